package se.evrivik.lib.mfr.statistics;

import android.database.Cursor;

/**
 * Provides access to data for stored statistics events.
 */
public class StatisticsEvent {
    /**
     * The plugin ID
     */
    public final String pluginId;
    /**
     * The event's name.
     */
    public final String name;
    /**
     * The event's origin.
     */
    public final String origin;
    /**
     * The event's orientation.
     */
    public final String orientation;
    /**
     * The event's time value.
     */
    public final long time;
    /**
     * The event's arguments.
     */
    public final String args;

    /**
     * Creates a new event from the current position of a cursor.
     * @param cursor current position of cursor is cursor for an event
     */
    StatisticsEvent(Cursor cursor) {
        // Expects a cursor queried with eventColumns, so ordinals match the column positions.
        // REPORT_ID is not read, and NULL text columns stay null.
        pluginId = cursor.getString(EventColumn.PLUGIN_ID.ordinal());
        name = cursor.getString(EventColumn.NAME.ordinal());
        origin = cursor.getString(EventColumn.ORIGIN.ordinal());
        orientation = cursor.getString(EventColumn.ORIENTATION.ordinal());
        time = cursor.getLong(EventColumn.TIME.ordinal());
        args = cursor.getString(EventColumn.ARGS.ordinal());
    }
}
