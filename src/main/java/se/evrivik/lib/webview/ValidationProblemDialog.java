/*
 * Alert dialog that shows the validation problem messages passed in its arguments, one per line,
 * with a single neutral OK button.
 */
package se.evrivik.lib.webview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Dialog fragment that lists the problems found when validating settings.
 */

public class ValidationProblemDialog extends android.support.v4.app.DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(StringResIds.pref_value_invalid)
                .setMessage(buildMessage())
                .setNeutralButton(StringResIds.ok_button_label, null).create();
    }

    /**
     * Joins the messages with newlines and no trailing newline. For example, ["a", "b"] gives
     * "a\nb".
     */
    private String buildMessage() {
        StringBuilder buf = new StringBuilder();
        ArrayList<String> msgs = getArguments()
                .getStringArrayList("se.evrivik.lib.mfr.SettingsFragment.validationProblems");
        for (String msg : msgs) {
            if (buf.length() > 0) {
                buf.append("\n");
            }
            buf.append(msg);
        }
        return buf.toString();
    }

}
