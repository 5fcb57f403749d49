/*
 * Shows every detail of one service in a closable alert dialog. ServicesFragment.showServiceDialog
 * packs 21 strings under the ClassName-prefixed key. This fragment writes them by position into
 * the 21 text views of its layout, using ServicesFragment.setTextField.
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

/**
 * Dialog showing details about a service.
 */
public class ServiceDialogFragment extends DialogFragment
{
    /**
     * Prefix shared with the sender, so both build the same argument key.
     */
    static final String ClassName = "se.evrivik.lib.mfr.debug.ServiceDialogFragment";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        AlertDialog         dialog;

        View                view;
        String[]            value;
        int[]               viewId;

        AlertDialog.Builder builder;

        value = getArguments().getStringArray(ClassName + ".ServiceValues");
        // Inflated without a parent because the dialog supplies the frame when setView attaches
        // it.
        view = getActivity().getLayoutInflater().inflate(LayoutIds.debug_services_dialog, null, false);

        // Paired with value by index, so this order must match the array built in
        // showServiceDialog; for example, the plugin id goes to the second view and getId to the
        // third. Adding a field means adding it at the same position in both arrays, since a
        // shorter value array throws when indexed.
        viewId = new int[] {ViewIds.service_class,
                            ViewIds.service_id,
                            ViewIds.service_category,
                            ViewIds.service_title,
                            ViewIds.service_description,
                            ViewIds.service_icon_label,
                            ViewIds.service_icon_url,
                            ViewIds.service_list_index,
                            ViewIds.service_initial_favorite,
                            ViewIds.service_locked_favorite,
                            ViewIds.service_home_screen,
                            ViewIds.service_start_screen,
                            ViewIds.service_appearance_mask,
                            ViewIds.service_background_color,
                            ViewIds.service_icon_shadow_color,
                            ViewIds.service_icon_corner_radius,
                            ViewIds.service_url,
                            ViewIds.service_native_url,
                            ViewIds.service_app_id,
                            ViewIds.service_auth_method,
                            ViewIds.service_params};

        // Each id must name a TextView in the dialog layout for the cast in setTextField to
        // succeed.
        for (int i = 0; i < viewId.length; i++)
            ServicesFragment.setTextField(value[i], viewId[i], view);


        builder = new AlertDialog.Builder(getActivity()).
            setView(view).
            setPositiveButton(StringResIds.close_button_label, null).
                          setCancelable(true);

        dialog = builder.create();

        return dialog;
    }
}
