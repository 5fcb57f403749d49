/*
 * Shows a non-cancelable progress dialog while a lookup task runs, and dismisses itself on resume
 * if the retained TaskFragment no longer lists its tag as active. That covers a task that finished
 * while the dialog was not resumed, in which case the task itself skips the dismiss.
 */
package se.evrivik.lib.geo;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class SearchingDialogFragment
    extends DialogFragment {

    @Override
    public void onResume() {
        super.onResume();
        TaskFragment taskFragment
                = (TaskFragment) getFragmentManager().findFragmentByTag("TaskFragment");
        if (taskFragment != null && !taskFragment.isTaskActive(getTag())) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog progress = new ProgressDialog(getActivity());
        progress.setTitle(StringIds.pick_location_searching_label);
        progress.setCancelable(false);
        progress.setCanceledOnTouchOutside(false);
        return progress;
    }

}
