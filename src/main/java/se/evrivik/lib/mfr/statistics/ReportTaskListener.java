package se.evrivik.lib.mfr.statistics;

import se.evrivik.lib.http.cache.StringConsumer;

/**
 * Listener for statistics reports.
 */
class ReportTaskListener implements StringConsumer {
    /**
     * Task for which to notify completion or failure.
     */
    final ReportSendTask task;

    /**
     * Creates a new listener.
     * @param task task for which to notify completion or failure
     */
    ReportTaskListener(final ReportSendTask task) {
        this.task = task;
    }

    @Override
    public void accept(final String data) {
        // Any non-null response, even an empty one, counts as success; null means failure.
        if (data != null) {
            task.complete();
        } else {
            task.fail();
        }
    }
}
