package se.evrivik.lib.webview;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import java.util.Locale;

/**
 * The modal busy dialog to display when a task is executed.
 */
public class BusyDialogFragment extends DialogFragment {
    /**
     * Gets the tag used to discover previous busy dialogs.
     *
     * @param request The request code used to identify the task.
     * @return The tag for the owned busy dialog.
     */
    public static String tagFor(final RequestCode request) {
        return String.format(Locale.US, "se.evrivik.lib.mfr.TaskHelper.BusyDialog.%d",
                Integer.valueOf(request.getId()));
    }

    @Override
    public void onResume() {
        super.onResume();
        final TaskHelperFragment taskHelper = ((MainActivity) getActivity()).getTaskHelper();
        if (taskHelper != null) {
            if (!taskHelper.isActive(getTag())) {
                dismiss();
            }
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Dialog dialog = new ProgressDialog(getActivity());

        final String message = getArguments().getString(
                "se.evrivik.lib.mfr.TaskHelper.BusyDialog.FragmentArgMessage");
        if (message != null) {
            dialog.setTitle(message);
        }
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }
}
