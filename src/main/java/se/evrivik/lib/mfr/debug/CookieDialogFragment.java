/*
 * Shows a cancelable dialog with all of one cookie's attributes, read as a string array from the
 * fragment arguments under COOKIE_VALUES. DebugCookiesFragment.showCookieDialog builds that array
 * and sets it as the arguments before showing the dialog.
 */
package se.evrivik.lib.mfr.debug;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import se.evrivik.lib.webview.LayoutIds;
import se.evrivik.lib.webview.StringResIds;
import se.evrivik.lib.webview.ViewIds;

public class CookieDialogFragment extends DialogFragment {

    /**
     * Argument key; the array stored under it must follow the same order as the fields array
     * below.
     */
    public static final String COOKIE_VALUES = "se.evrivik.lib.mfr.debug.CookieDialogFragment.CookieValues";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Bundle args = getArguments();

        String[] values = args.getStringArray(COOKIE_VALUES);

        View view = getActivity().getLayoutInflater().inflate(LayoutIds.debug_cookies_dialog, null, false);

        int fields[] = new int[] {
                ViewIds.cookie_name,
                ViewIds.cookie_value,
                ViewIds.cookie_domain,
                ViewIds.cookie_path,
                ViewIds.cookie_max_age,
                ViewIds.cookie_comment,
                ViewIds.cookie_comment_url,
                ViewIds.cookie_port_list,
                ViewIds.cookie_version,
                ViewIds.cookie_http_only,
                ViewIds.cookie_secure
        };

        // values[i] goes into fields[i], so the array needs at least 11 entries in this order:
        // name, value, domain, path, max age, comment, comment URL, port list, version, HTTP-only,
        // secure. A shorter array throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < fields.length; i ++) {

            DebugCookiesFragment.setText(values[i], fields[i], view);
        }

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(view)
                .setPositiveButton(StringResIds.close_button_label, null)
                .setCancelable(true)
                .create();

        return dialog;
    }
}
