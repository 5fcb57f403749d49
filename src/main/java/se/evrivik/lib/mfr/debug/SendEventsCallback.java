package se.evrivik.lib.mfr.debug;

import se.evrivik.lib.mfr.statistics.ReportResult;
import se.evrivik.lib.mfr.statistics.ReportResultListener;

/**
 * Refreshes the list after the events have been sent.
 */
class SendEventsCallback implements ReportResultListener {

    final SendEventsClickListener listener;

    /**
     * Create a new instance.
     *
     * @param clickListener
     *  Listener this is a callback for.
     */
    SendEventsCallback(SendEventsClickListener clickListener)
    {
        listener = clickListener;
    }

    /**
     * Method is invoked to notify the observer that the report operation has completed.
     *
     * @param result
     *  Result of the report operation.
     */
    @Override
    public void onResult(ReportResult result)
    {
        // Reloads whatever the result is, so events that are still unsent stay listed.
        listener.fragment.reloadEvents();
    }
}
