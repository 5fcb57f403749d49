package se.evrivik.lib.mfr.statistics;

/**
 * Methods called on final result for sending stats reports.
 */
public interface ReportResultListener {
    /**
     * Invoked at the end of a report operation.
     * @param result operation result
     */
    void onResult(ReportResult result);
}
