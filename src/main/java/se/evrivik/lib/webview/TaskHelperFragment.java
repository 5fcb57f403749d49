/*
 * Five maps, all keyed by a RequestCode id, hold the helper's state: the codes, the fragment
 * receiving each request's results, the running task and results not yet delivered. A client gets
 * the helper with getInstance and takes a code with restoreRequestCode. It then registers itself,
 * hands its task to setRunningTask and opens showProgress. The task ends in deliverResult, which
 * closes the dialog. Only the pending results are written to the saved state; the other maps live
 * as long as the retained instance.
 */
package se.evrivik.lib.webview;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Headless retained fragment that carries background work across activity changes: it hands out
 * request codes, keeps the task that runs for each, shows its busy dialog, and delivers the
 * task's result to the fragment registered for the request, keeping it until one is.
 */
public class TaskHelperFragment extends Fragment {

    /**
     * Fragment tag under which getInstance looks up and adds the single helper.
     */
    private static final String TAG = "se.evrivik.lib.mfr.TaskHelper";

    /**
     * Bundle key for a client's request code id, written by saveRequestCode.
     */
    private static final String STATE_REQUEST_CODE = "se.evrivik.lib.mfr.TaskHelper.RequestCode";

    private static final String STATE_PENDING = "se.evrivik.lib.mfr.TaskHelper.Pending";

    /**
     * Lets isActive turn a running task's id back into its code and its dialog tag.
     */
    private final Map<Integer, RequestCode> requestCodes = new HashMap<Integer, RequestCode>();

    /**
     * At most one receiver per id; a later register replaces the earlier one.
     */
    private final Map<Integer, Fragment> receivers = new HashMap<Integer, Fragment>();

    private final Map<Integer, AsyncTask> runningTasks = new HashMap<Integer, AsyncTask>();

    /**
     * Results in arrival order, kept while no added receiver exists.
     */
    private final Map<Integer, List<Result>> pendingResults = new HashMap<Integer, List<Result>>();

    /**
     * Returns the activity's helper, adding it when there is none yet.
     */
    public static TaskHelperFragment getInstance(final FragmentManager fm) {
        TaskHelperFragment helper = (TaskHelperFragment) fm.findFragmentByTag(TAG);
        if (helper == null) {
            helper = new TaskHelperFragment();
            // commitAllowingStateLoss lets the helper be added even after the activity has saved
            // its state.
            fm.beginTransaction().add(helper, TAG).commitAllowingStateLoss();
        }
        return helper;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance is not created again on a configuration change, so this restore runs
        // when the helper itself is rebuilt from saved state.
        setRetainInstance(true);
        if (savedInstanceState != null) {
            final ArrayList<FragmentState> states = savedInstanceState.getParcelableArrayList(STATE_PENDING);
            if (states != null) {
                for (final FragmentState state : states) {
                    pendingResults.put(state.requestId, state.results);
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        final ArrayList<FragmentState> states = new ArrayList<FragmentState>();
        for (final Map.Entry<Integer, List<Result>> entry : pendingResults.entrySet()) {
            // Each list is copied so the saved state is a snapshot of the results at this moment.
            states.add(new FragmentState(entry.getKey(), new ArrayList<Result>(entry.getValue())));
        }
        outState.putParcelableArrayList(STATE_PENDING, states);
    }

    /**
     * Returns the request code saved in the state, or a new one.
     */
    public RequestCode restoreRequestCode(final Bundle savedInstanceState) {
        RequestCode code = null;
        // The key check is needed because getInt returns 0 for a missing key, which would be read
        // as a saved id.
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_REQUEST_CODE)) {
            final int savedId = savedInstanceState.getInt(STATE_REQUEST_CODE);
            code = requestCodes.get(savedId);
            if (code == null) {
                // In a recreated process the saved id is taken up again, so the results restored
                // under it still reach the fragment.
                code = new RequestCode(savedId);
                requestCodes.put(savedId, code);
            }
        }
        // The new code is registered under the id it reports.
        if (code == null) {
            code = new RequestCode();
            requestCodes.put(code.getId(), code);
        }
        return code;
    }

    public void saveRequestCode(final Bundle outState, final RequestCode code) {
        outState.putInt(STATE_REQUEST_CODE, code.getId());
    }

    /**
     * Forgets the request: its task is cancelled and undelivered results are dropped.
     */
    public void releaseRequestCode(final RequestCode code) {
        // Cancelling first still finds the task and the dialog tag before the code's entries are
        // removed.
        cancel(code);
        requestCodes.remove(code.getId());
        receivers.remove(code.getId());
        pendingResults.remove(code.getId());
    }

    /**
     * Makes the fragment the receiver of the request's results and delivers those that waited.
     */
    public void register(final Fragment fragment, final RequestCode code) {
        receivers.put(code.getId(), fragment);
        // Results are removed before they are delivered, so each one reaches a fragment once;
        // unlike deliverResult, this does not check isAdded.
        final List<Result> results = pendingResults.remove(code.getId());
        if (results != null) {
            for (final Result result : results) {
                fragment.onActivityResult(result.requestId, result.resultCode, result.data);
            }
        }
    }

    public void unregister(final Fragment fragment, final RequestCode code) {
        // Identity check: a late unregister from an old fragment does not remove a newer fragment
        // registered for the same id.
        if (receivers.get(code.getId()) == fragment) {
            receivers.remove(code.getId());
        }
    }

    public void setRunningTask(final RequestCode code, final AsyncTask task) {
        if (task == null) {
            runningTasks.remove(code.getId());
        } else {
            runningTasks.put(code.getId(), task);
        }
    }

    /**
     * Cancels the request's running task and closes its busy dialog.
     */
    public void cancel(final RequestCode code) {
        // Removing the task means isActive no longer reports it; the dialog is closed even when no
        // task was stored.
        final AsyncTask task = runningTasks.remove(code.getId());
        if (task != null) {
            task.cancel(true);
        }
        hideProgress(code);
    }

    /**
     * True while the request whose busy dialog has the tag still runs.
     */
    public boolean isActive(final String tag) {
        // Linear scan over the running ids; an id whose code was released is skipped.
        for (final Integer id : runningTasks.keySet()) {
            final RequestCode code = requestCodes.get(id);
            if (code != null && BusyDialogFragment.tagFor(code).equals(tag)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the request's busy dialog with the message.
     */
    public void showProgress(final int messageId, final RequestCode code, final Object[] formatArgs) {
        final FragmentManager fm = getFragmentManager();
        // Without a fragment manager, for example while the helper is not attached, no dialog is
        // shown.
        if (fm == null) {
            return;
        }
        final Bundle args = new Bundle();
        args.putString("se.evrivik.lib.mfr.TaskHelper.BusyDialog.FragmentArgMessage",
                formatArgs == null ? getString(messageId) : getString(messageId, formatArgs));
        final BusyDialogFragment dialog = new BusyDialogFragment();
        dialog.setArguments(args);
        // The tag comes from the code, so hideProgress and isActive can find this dialog again.
        fm.beginTransaction().add(dialog, BusyDialogFragment.tagFor(code)).commitAllowingStateLoss();
    }

    private void hideProgress(final RequestCode code) {
        final FragmentManager fm = getFragmentManager();
        if (fm != null) {
            final Fragment dialog = fm.findFragmentByTag(BusyDialogFragment.tagFor(code));
            // The instanceof check also covers the case where no dialog has that tag.
            if (dialog instanceof DialogFragment) {
                ((DialogFragment) dialog).dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Hands a result to the request's fragment, or keeps it until one registers.
     */
    public void deliverResult(final RequestCode code, final int requestId, final int resultCode, final Intent data) {
        // The dialog closes whether the result is delivered now or kept for later.
        hideProgress(code);
        final Fragment receiver = receivers.get(code.getId());
        // A receiver that is registered but not added gets nothing now; the result waits for the
        // next register call for this code.
        if (receiver != null && receiver.isAdded()) {
            receiver.onActivityResult(requestId, resultCode, data);
        } else {
            List<Result> results = pendingResults.get(code.getId());
            if (results == null) {
                results = new ArrayList<Result>();
                pendingResults.put(code.getId(), results);
            }
            results.add(new Result(requestId, resultCode, data));
        }
    }

    /**
     * The undelivered results of one request, as saved with the helper's state.
     */
    public static class FragmentState implements Parcelable {

        public static final Parcelable.Creator<FragmentState> CREATOR = new FragmentStateCreator();

        final int requestId;

        final List<Result> results;

        FragmentState(final int requestId, final List<Result> results) {
            this.requestId = requestId;
            this.results = results;
        }

        /**
         * Reads the fields in the order writeToParcel writes them.
         */
        FragmentState(final Parcel p) {
            requestId = p.readInt();
            results = new ArrayList<Result>();
            p.readTypedList(results, Result.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            dest.writeInt(requestId);
            dest.writeTypedList(results);
        }
    }

    /**
     * One undelivered result.
     */
    public static class Result implements Parcelable {

        public static final Parcelable.Creator<Result> CREATOR = new ResultCreator();

        final int requestId;

        final int resultCode;

        final Intent data;

        Result(final int requestId, final int resultCode, final Intent data) {
            this.requestId = requestId;
            this.resultCode = resultCode;
            this.data = data;
        }

        Result(final Parcel p) {
            requestId = p.readInt();
            resultCode = p.readInt();
            // An int flag comes before the intent, so a null data survives the parcel; it matches
            // the flag written in writeToParcel.
            data = p.readInt() != 0 ? Intent.CREATOR.createFromParcel(p) : null;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            dest.writeInt(requestId);
            dest.writeInt(resultCode);
            dest.writeInt(data != null ? 1 : 0);
            if (data != null) {
                data.writeToParcel(dest, flags);
            }
        }
    }
}
