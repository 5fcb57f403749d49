package se.evrivik.lib.mfr.statistics;

import se.evrivik.lib.util.log.Logger;
import se.evrivik.lib.task.TaskListener;

/**
 * Callback for JSON stats report sending.
 */
class ReportSendCallback implements TaskListener {
    /**
     * The owning object.
     */
    final StatisticsDatabase owner;
    /**
     * ID of the report to delete when sending succeeds.
     */
    final long reportId;
    /**
     * The listener for the stats report.
     */
    final ReportResultListener listener;

    /**
     * Creates a new callback.
     * @param owner owning object
     * @param reportId ID of report to send
     * @param listener listener for report sending or {@code null} for none
     */
    ReportSendCallback(StatisticsDatabase owner, long reportId, ReportResultListener listener) {
        // Holds only the report ID; success deletes that report and the events assigned to it.
        this.owner = owner;
        this.reportId = reportId;
        this.listener = listener;
    }

    /**
     * The report and its events are removed before the listener hears SENT.
     */
    @Override
    public void onSuccess() {
        // done: delete report + events
        owner.deleteReport(reportId);
        if (StatisticsDatabase.LOGGING_ENABLED) Logger.debug("Sent and deleted statistics report " + reportId);
        if (listener != null) listener.onResult(ReportResult.SENT);
    }

    /**
     * Failure leaves the report in place; its recorded attempt time makes it due for resend one
     * minute later.
     */
    @Override
    public void onFailure() {
        if (StatisticsDatabase.LOGGING_ENABLED) Logger.debug("Could not send statistics report " + reportId);
        if (listener != null) listener.onResult(ReportResult.FAILED);
    }

}
