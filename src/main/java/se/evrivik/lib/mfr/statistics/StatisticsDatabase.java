package se.evrivik.lib.mfr.statistics;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.lib.webview.MfrApplication;
import se.evrivik.lib.webview.StringResIds;
import se.evrivik.lib.util.log.Logger;
import se.evrivik.lib.task.Scheduler;

/**
 * Keeps track of statistics events that are converted to JSON reports.
 */
public class StatisticsDatabase extends SQLiteOpenHelper {
    /**
     * {@code true} to enable {@link Logger debug logging}, {@code false} to disable.
     */
    public static final boolean LOGGING_ENABLED = false;

    /**
     * Shared instance, created on the first call to getInstance and never replaced afterwards.
     */
    private static StatisticsDatabase instance;
    /**
     * DB columns for report table.
     */
    private static final String[] reportColumns = {
            ReportColumn.ID.name(),
            ReportColumn.CREATED_TIME.name(),
            ReportColumn.LAST_SEND_ATTEMPT_TIME.name(),
    };
    /**
     * Database columns for event table.
     */
    private static final String[] eventColumns = {
            EventColumn.PLUGIN_ID.name(),
            EventColumn.NAME.name(),
            EventColumn.ORIGIN.name(),
            EventColumn.ORIENTATION.name(),
            EventColumn.TIME.name(),
            EventColumn.ARGS.name(),
            EventColumn.REPORT_ID.name(),
    };
    /**
     * SQL statement for creating report table.
     */
    private static final String createReportSql
            = "CREATE TABLE report ("
            + ReportColumn.ID.name() + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + ReportColumn.CREATED_TIME.name() + " INTEGER NOT NULL,"
            + ReportColumn.LAST_SEND_ATTEMPT_TIME.name() + " INTEGER"
            + ")";
    /**
     * SQL statement for creating event table.
     */
    private static final String createEventSql
            = "CREATE TABLE event ("
            + EventColumn.PLUGIN_ID.name() + " TEXT,"
            + EventColumn.NAME.name() + " TEXT NOT NULL,"
            + EventColumn.ORIGIN.name() + " TEXT,"
            + EventColumn.ORIENTATION.name() + " TEXT NOT NULL,"
            + EventColumn.TIME.name() + " INTEGER NOT NULL,"
            + EventColumn.ARGS.name() + " TEXT,"
            + EventColumn.REPORT_ID.name() + " INTEGER,"
            + "FOREIGN KEY(" + EventColumn.REPORT_ID.name() + ")"
            + " REFERENCES report(" + ReportColumn.ID.name() + ")"
            + ")";
    /**
     * Lock object serializing the sending of reports.
     */
    private final Object lock = new Object();
    /**
     * Application {@link Context}.
     */
    private final Context context;
    /**
     * {@code true} if sending reports is enabled.
     */
    private boolean sendingEnabled;
    /**
     * The number of unreported events at which a new report is created.
     */
    private int maxEventsPerReport = 100;
    /**
     * The age of the oldest unreported event at which a new report is created.
     */
    private long maxReportAgeMillis = 24 * 3600 * 1000; // one day

    /**
     * Returns the instance. If necessary, creates the instance.
     * @param context application context
     */
    public static StatisticsDatabase getInstance(Context context) {
        // The first context passed in is the one kept; later calls ignore their argument.
        if (instance == null) {
            instance = new StatisticsDatabase(context);
        }
        return instance;
    }

    /**
     * Creates a new instance.
     * <p>
     * Database is not created until needed, i.e. it is lazy.
     * </p>
     * @param context application context
     */
    private StatisticsDatabase(Context context) {
        // Database file "statistics" at schema version 1; onCreate runs only when the file does
        // not exist yet.
        super(context, "statistics", null, 1);
        this.context = context;
    }

    /**
     * Creates both tables on first open; event.REPORT_ID refers to report.ID, and a NULL REPORT_ID
     * marks an event not yet assigned to any report.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        if (LOGGING_ENABLED) Logger.verbose("Creating tables");
        db.execSQL(createReportSql);
        db.execSQL(createEventSql);
    }

    /**
     * With the version fixed at 1 in the constructor, this is never called.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns {@code true} if sending reports is enabled, {@code false} if disabled.
     */
    public boolean isSendingEnabled() {
        return sendingEnabled;
    }

    /**
     * Enables or disables sending reports.
     * <p>
     * While sending is disabled, reports that are due are deleted instead of sent.
     * </p>
     * @param sendingEnabled {@code true} to enable sending, {@code false} to disable
     */
    public void setSendingEnabled(boolean sendingEnabled) {
        // Read by sendReport when a report comes due, so a change applies to the next report
        // handled.
        this.sendingEnabled = sendingEnabled;
    }

    /**
     * Returns the number of unreported events at which a new report is created.
     */
    public int getMaxEventsPerReport() {
        return maxEventsPerReport;
    }

    /**
     * Sets the number of unreported events at which a new report is created.
     * @param count the count to set
     */
    public void setMaxEventsPerReport(int count) {
        // A value of 1 makes any single unreported event due, which sendAllNow relies on.
        maxEventsPerReport = count;
    }

    /**
     * Sets the age of the oldest unreported event at which a new report is created.
     * @param millis the time in milliseconds
     */
    public void setMaxReportAgeMillis(long millis) {
        // Compared against now minus the oldest unreported event time; the default is 86,400,000
        // ms.
        maxReportAgeMillis = millis;
    }

    /**
     * Records an event in the database.
     * @param pluginId the plugin ID, or {@code null}
     * @param name the event name
     * @param origin the event origin, or {@code null} if unspecified
     * @param orientation the event orientation
     * @param time the event time
     * @param args the event arguments, or {@code null} for no arguments
     * @return {@code true} if the event was stored, {@code false} on failure
     */
    public boolean recordEvent(String pluginId, String name, String origin, String orientation, long time, final JsonValueMap args) {
        // Used only in log messages; it holds full event detail only when debug logging is on.
        String eventStr;
        if (LOGGING_ENABLED) {
            eventStr = "[pluginId=" + pluginId
                    + ",name=" + name
                    + ",origin=" + origin
                    + ",orientation=" + orientation
                    + ",time=" + new Date(time)
                    + ",args=" + args
                    + "]";
        } else {
            eventStr = name;
        }
        ContentValues v = new ContentValues();
        v.put(EventColumn.PLUGIN_ID.name(), pluginId);
        v.put(EventColumn.NAME.name(), name);
        v.put(EventColumn.ORIGIN.name(), origin);
        v.put(EventColumn.ORIENTATION.name(), orientation);
        v.put(EventColumn.TIME.name(), time);
        // JsonValueMap ignores the "args" key and writes its entries straight into json, so
        // putInt("n", 3) stores the text {"n":3}.
        if (args != null) {
            try {
                JSONObject json = new JSONObject();
                args.writeTo(json, "args");
                v.put(EventColumn.ARGS.name(), json.toString());
            } catch (JSONException e) {
                // A failed conversion stores nothing: the event is dropped and false returned.
                Logger.warn("Could not generate JSON args for event: " + eventStr, e);
                return false;
            }
        }
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            long id = db.insert("event", null, v);
            // -1 means the row was not written; returning before setTransactionSuccessful rolls
            // the transaction back.
            if (id == -1) {
                Logger.warn("Could not create statistics event in DB: " + eventStr);
                return false;
            } // else succeeded
            db.setTransactionSuccessful();
            if (LOGGING_ENABLED) Logger.verbose("Created statistics event: " + eventStr);
            return true;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Sends reports if they are due to be sent.
     * <p>
     * If reports are sent, they are deleted from the database if this succeeds. If sending fails, they will be retried later.
     * </p>
     * <p>
     * The listener can be at most notified once.
     * </p>
     * @param listener result listener or {@code null} for none
     */
    public void sendReports(ReportResultListener listener) {
        // One timestamp for the whole pass, used for the resend cutoff, the age check,
        // CREATED_TIME and LAST_SEND_ATTEMPT_TIME.
        final long now = System.currentTimeMillis();
        long reportId = -1;
        // Serialises passes on this instance so two callers do not build or resend reports at the
        // same time.
        synchronized (lock) {
            SQLiteDatabase db = getWritableDatabase();
            // send any old reports (where old means that one minute has elapsed from last time they were sent)
            db.beginTransaction();
            try {
                // A report never attempted is judged by CREATED_TIME; the argument is bound as
                // text, so CAST makes the comparison numeric. Example: now 1,000,000 gives cutoff
                // 940,000, so a report last tried at 950,000 is skipped.
                String selection = "IFNULL(" + ReportColumn.LAST_SEND_ATTEMPT_TIME.name() + "," + ReportColumn.CREATED_TIME.name() + ")<CAST(? AS INTEGER)";
                String[] selectionArgs = {String.valueOf(now - 60 * 1000)};
                Cursor reports = db.query("report", reportColumns, selection, selectionArgs, null, null, ReportColumn.ID.name());
                if (reports.moveToFirst()) {
                    do {
                        // Reading by ordinal works because reportColumns lists the columns in
                        // ReportColumn order.
                        reportId = reports.getLong(ReportColumn.ID.ordinal());
                        // Resent reports get no listener, so the listener hears at most one
                        // result, for the new report.
                        sendReport(db, reportId, now, null);
                        if (LOGGING_ENABLED) Logger.verbose("Resent report " + reportId);
                    } while (reports.moveToNext());
                }
                reports.close();
                db.setTransactionSuccessful();
            } catch (RuntimeException e) {
                // The listener is told FAILED before rethrowing; endTransaction then rolls back.
                if (listener != null) listener.onResult(ReportResult.FAILED);
                throw e;
            } finally {
                db.endTransaction();
            }
            // Reset so that -1 below means no new report was created in this pass.
            reportId = -1;
            db.beginTransaction();
            try {
                String selection = EventColumn.REPORT_ID.name() + " IS NULL";
                Cursor events = db.query("event", new String[] {
                        "MIN(" + EventColumn.TIME.name() + ")",
                        "COUNT(*)"
                }, selection, null, null, null, EventColumn.NAME.name());
                // No row or NULL aggregates mean there are no unreported events.
                if (events.moveToFirst() && !events.isNull(0) && !events.isNull(1)) {
                      long minTime = events.getLong(0);
                      long eventCount = events.getLong(1);
                    // Due when either limit is reached. Example: limit 100, 40 events, oldest 25
                    // hours old with the one-day default gives due.
                    if (eventCount >= maxEventsPerReport || (now - minTime) >= maxReportAgeMillis) {
                        // too old or full report of unreported events so far: create new report and send it
                        ContentValues v = new ContentValues();
                        v.put(ReportColumn.CREATED_TIME.name(), now);
                        // The new AUTOINCREMENT ID also becomes the report's "seq" value.
                        reportId = db.insert("report", null, v);
                        // add unreported events to new report
                        v = new ContentValues();
                        v.put(EventColumn.REPORT_ID.name(), reportId);
                        // The same selection moves every currently unreported event into the new
                        // report.
                        int count = db.update("event", v, selection, null);
                        if (LOGGING_ENABLED) Logger.verbose("Sending " + count + " events in new report " + reportId);
                        // Committed only when a report was created; otherwise the transaction ends
                        // with nothing written.
                        db.setTransactionSuccessful();
                    } // else too few or too new
                } // else there are no unreported events
                events.close();
            } catch (RuntimeException e) {
                if (listener != null) listener.onResult(ReportResult.FAILED);
                throw e;
            } finally {
                db.endTransaction();
            }
            // The send starts after endTransaction, so the new report and its events are committed
            // first.
            if (reportId != -1) {
                // don't try to send while a BEGUN transaction is active!
                sendReport(db, reportId, now, listener);
            } else if (listener != null) {
                listener.onResult(ReportResult.IGNORED); // no reports sent, so no result
            }
        } // post: no active transaction
    }

    /**
     * Sends reports for all events, <em>ignoring the maximum event limit</em>, with sending temporarily enabled.
     */
    public void sendAllNow(ReportResultListener listener) {
        // Saved so the previous limit and sending flag are restored after the pass.
        int maxCount = getMaxEventsPerReport();
        boolean sending = isSendingEnabled();
        // A limit of 1 makes any unreported event due regardless of its age.
        setMaxEventsPerReport(1);
        setSendingEnabled(true);
        sendReports(listener);
        // Restoring immediately is enough because sendReport reads sendingEnabled before it
        // schedules the upload.
        setMaxEventsPerReport(maxCount);
        setSendingEnabled(sending);
    }

    /**
     * Returns a collection of all unsent events in chronological order.
     */
    public List<StatisticsEvent> getUnsentEvents() {
        // Ordered by TIME ascending; the list is empty when there are no unsent events.
        List<StatisticsEvent> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("event",
                eventColumns,
                EventColumn.REPORT_ID.name() + " IS NULL", null,
                null, null, EventColumn.TIME.name());
        if (cursor.moveToFirst()) {
            do {
                // Works because eventColumns lists the columns in the EventColumn order that
                // StatisticsEvent reads by ordinal.
                list.add(new StatisticsEvent(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Sends a report and records the time of the send attempt.
     * <p>
     * If sending is disabled, the report is deleted instead and reported as {@link ReportResult#DELETED}.
     * </p>
     * <p>
     * When sending succeeds, the report is deleted.
     * </p>
     * @param db the database in which to use to send the report
     * @param reportId ID of the report to send
     * @param time the time value of the send attempt
     * @param listener result listener or {@code null} for none
     */
    private void sendReport(SQLiteDatabase db, long reportId, long time, ReportResultListener listener) {
        // Disabled: the report and its events are deleted without upload, and no send time is
        // recorded.
        if (!sendingEnabled) {
            if (LOGGING_ENABLED) Logger.debug("Just deleting report (" + reportId + ") since sending is disabled");
            deleteReport(reportId);
            if (listener != null) listener.onResult(ReportResult.DELETED);
            return;
        } // else sending enabled
        // generate report JSON for report
        JSONArray reportJson;
        String idStr = String.valueOf(reportId);
        Cursor events = db.query("event",
                eventColumns,
                EventColumn.REPORT_ID.name() + "=?", new String[] { idStr },
                null, null, EventColumn.TIME.name());
        // With no events, reportJson stays null, and putting null leaves "stats" out of the
        // report.
        if (events.moveToFirst()) {
            reportJson = new JSONArray();
            do {
                String pluginId = events.getString(EventColumn.PLUGIN_ID.ordinal());
                String name = events.getString(EventColumn.NAME.ordinal());
                String origin = events.getString(EventColumn.ORIGIN.ordinal());
                String orientation = events.getString(EventColumn.ORIENTATION.ordinal());
                long eventTime = events.getLong(EventColumn.TIME.ordinal());
                String args = events.getString(EventColumn.ARGS.ordinal());
                JSONObject eventJson = new JSONObject();
                try {
                    // A null pluginId likewise leaves "plugin_id" out, because putting null
                    // removes the key.
                    eventJson.put("plugin_id", pluginId);
                    eventJson.put("name", name);
                    if (origin != null) eventJson.put("origin", origin);
                    eventJson.put("orientation", orientation);
                    eventJson.put("time", eventTime);
                    // The stored args text is parsed back so it nests as an object rather than as
                    // a quoted string.
                    if (args != null) eventJson.put("args", new JSONObject(args));
                    reportJson.put(eventJson);
                    if (LOGGING_ENABLED) Logger.verbose("Sending event: " + name);
                } catch (JSONException e) {
                    // An event that fails conversion is left out of the report but is still
                    // deleted with it on success.
                    Logger.error("Could not create JSON data for event: " + name, e);
                }
            } while (events.moveToNext());
        } else {
            reportJson = null;
        }
        events.close();
        JSONObject report = new JSONObject();
        try {
            // The AUTOINCREMENT report ID serves as the sequence number and grows with each new
            // report.
            report.put("seq", reportId);
            report.put("stats", reportJson);
        } catch (JSONException e) {
            Logger.error("Could not create JSON report for ID " + reportId, e);
            if (listener != null) listener.onResult(ReportResult.FAILED);
            return;
        }
        ContentValues v = new ContentValues();
        // Recorded before scheduling, so the next pass skips this report for one minute whether or
        // not the upload finishes.
        v.put(ReportColumn.LAST_SEND_ATTEMPT_TIME.name(), time);
        int count = db.update("report", v, ReportColumn.ID.name() + "=?", new String[]{idStr});
        if (LOGGING_ENABLED) Logger.verbose("Updated time of last send attempt for report " + reportId + " (" + count + " rows)");
        if (LOGGING_ENABLED) Logger.debug("Sending report JSON: " + report);
        // The application object must be an MfrApplication, or this cast throws.
        MfrApplication app = (MfrApplication)context.getApplicationContext();
        Uri reportUri = Uri.parse(context.getString(StringResIds.mfr_stats_report_url_fmt, app.getBaseUrl()));
        ReportSendTask task = new ReportSendTask(reportUri, app.getConnectionHelper(), report.toString());
        // On success the callback deletes the report; on failure the report stays for a later
        // resend.
        task.setListener(new ReportSendCallback(this, reportId, listener));
        // The upload runs asynchronously; any listener result arrives later through the callback.
        Scheduler.getInstance().schedule(task);
    }

    /**
     * Deletes a complete report including all its events.
     * @param reportId ID of report to delete
     */
    void deleteReport(long reportId) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            String[] selectionArgs = {String.valueOf(reportId)};
            // Events are deleted before their report, so no event is left referencing a removed
            // report.
            db.delete("event", EventColumn.REPORT_ID.name() + "=?", selectionArgs);
            db.delete("report", ReportColumn.ID.name() + "=?", selectionArgs);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Deletes all unreported events.
     */
    public void deleteUnreportedEvents() {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // Events already assigned to a report are not affected.
            db.delete("event", EventColumn.REPORT_ID.name() + " IS NULL", null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

}
