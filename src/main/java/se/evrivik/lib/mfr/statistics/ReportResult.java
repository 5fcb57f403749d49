package se.evrivik.lib.mfr.statistics;

/**
 * Possible outcomes of an operation to send event data as a JSON report.
 */
public enum ReportResult {
    /**
     * No report was due to be sent.
     */
    IGNORED,
    /**
     * Report was sent successfully. Data was deleted.
     */
    SENT,
    /**
     * Sending was disabled so report was deleted. Note that this result is only given when the report is to be
     * sent; when sending is disabled and no report is sent, {@link #IGNORED} is given instead.
     */
    DELETED,
    /**
     * The operation failed.
     */
    FAILED

}
