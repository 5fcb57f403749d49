/*
 * Shows one statistics event's fields in a closable alert dialog. The caller puts the values in a
 * string array under the ClassName-prefixed key, and this fragment copies them by index into the
 * text views of its layout.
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
 * Dialog showing details about a recorded statistics event.
 */
public class EventDialogFragment extends DialogFragment
{
    /**
     * Prefix for the argument key; the sender builds the same key from this constant.
     */
    static final String ClassName = "se.evrivik.lib.mfr.debug.EventDialogFragment";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        AlertDialog         dialog;

        View                view;
        String[]            value;
        int[]               viewId;

        AlertDialog.Builder builder;

        value = getArguments().getStringArray(ClassName + ".EventValues");
        // Inflated without a parent because the dialog supplies the frame when setView attaches
        // it.
        view = getActivity().getLayoutInflater().inflate(LayoutIds.debug_statistics_dialog, null, false);

        // Paired with value by index, so the order must match the array built by
        // StatisticsFragment.showEventDialog: plugin, name, origin, orientation, formatted time,
        // args.
        viewId = new int[] {ViewIds.plugin,
                            ViewIds.name,
                            ViewIds.origin,
                            ViewIds.orientation,
                            ViewIds.time,
                            ViewIds.args};

        for (int i = 0; i < viewId.length; i++)
            StatisticsFragment.setTextField(value[i], viewId[i], view);


        builder = new AlertDialog.Builder(getActivity()).
            setView(view).
            setPositiveButton(StringResIds.close_button_label, null).
                          setCancelable(true);

        dialog = builder.create();

        return dialog;
    }
}
