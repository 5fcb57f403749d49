package se.evrivik.lib.mfr.hours;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.lib.http.cache.KeyedValue;
import se.evrivik.lib.json.JsonFactory;
import se.evrivik.lib.webview.StringResIds;
import se.evrivik.lib.mfr.content.Identifiable;
import se.evrivik.lib.util.JsonHelper;

/**
 * Business hours model.
 */
public class OpeningHour implements KeyedValue, Identifiable {

//------------------------------------------------------------
// Constants.
//------------------------------------------------------------
    /** Time format. */
    private final static SimpleDateFormat m_timeFormat =
            new SimpleDateFormat("HH:mm:ss", Locale.US);
    /** Short time format. */
    private final static SimpleDateFormat m_shortTimeFormat =
            new SimpleDateFormat("HH:mm", Locale.US);
    /** Hour format. */
    private final static SimpleDateFormat m_hourFormat =
            new SimpleDateFormat("H", Locale.US);

//------------------------------------------------------------
// Fields.
//------------------------------------------------------------
    /** Parser for cache. */
    private static JsonFactory s_cache;

//------------------------------------------------------------
// Fields.
//------------------------------------------------------------
    /** Identifier. */
    private String m_id;
    /** Category name. */
    private String m_categoryName;
    /** Category label. */
    private String m_categoryLabel;
    /** Days. */
    private String m_days;
    /** Start time. */
    private Date m_from;
    /** End time. */
    private Date m_to;
    /** Closed all day if true. */
    private boolean m_closed;
    /** True if temporary. */
    private boolean m_temporary;

//------------------------------------------------------------
// KeyedValue interface implementation.
//------------------------------------------------------------

    /**
     * Init from another object.
     *
     * @param value Other object to copy.
     */
    @Override
    public void setValue(final Object value) {
        // The value must be an OpeningHour; any other type fails the cast with a
        // ClassCastException.
        copyFrom((OpeningHour) value);
    }

//------------------------------------------------------------
// Constructors.
//------------------------------------------------------------

    /**
     * Init from JSON object.
     *
     * @param json Object to init from.
     * @throws JSONException Parse error.
     */
    public OpeningHour(final JSONObject json) throws JSONException {
        // The "Openinghour" and "Category" objects are both required. A missing one throws
        // JSONException and the whole item is rejected.
        final JSONObject openingHour = json.getJSONObject("Openinghour");

        setId(JsonHelper.getStringOrNull(openingHour, "id"));
        setDays(JsonHelper.getStringOrNull(openingHour, "days"));
        // "closed" and "temporary" must be present as integers. Any non-zero value counts as true.
        setClosed(0 != openingHour.getInt("closed"));

        final String fromText = JsonHelper.getStringOrNull(openingHour, "from");
        final String toText = JsonHelper.getStringOrNull(openingHour, "to");

        // Times are expected as "HH:mm:ss", e.g. "08:30:00". Missing or unparsable text leaves the
        // field null, so describe shows no time range for it.
        if (fromText != null) {
            try {
                setFrom(m_timeFormat.parse(fromText));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (toText != null) {
            try {
                setTo(m_timeFormat.parse(toText));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        setTemporary(0 != openingHour.getInt("temporary"));

        final JSONObject category = json.getJSONObject("Category");
        if (category != null) {
            setCategoryName(JsonHelper.getStringOrNull(category, "name"));
            setCategoryLabel(JsonHelper.getStringOrNull(category, "label"));
        }
    }

//------------------------------------------------------------
// KeyedValue interface implementation.
//------------------------------------------------------------

    /**
     * Get identifier.
     *
     * @return Identifier.
     */
    @Override
    public String getKey() {
        // The key is the item's own id. getId below returns the category name instead, so the two
        // are not interchangeable.
        return m_id;
    }

    /**
     * Set identifier.
     *
     * @param id Identifier.
     */
    public void setId(final String id) {
        m_id = id;
    }

//------------------------------------------------------------
// Accessors.
//------------------------------------------------------------

    /**
     * Get category name.
     *
     * @return Name.
     */
    @Override
    public String getId() {
        // Returns the category name, not m_id.
        return m_categoryName;
    }

    /**
     * Set category name.
     *
     * @param name Value.
     */
    public void setCategoryName(final String name) {
        m_categoryName = name;
    }

    /**
     * Set category label.
     *
     * @param label Value.
     */
    public void setCategoryLabel(final String label) {
        m_categoryLabel = label;
    }

    /**
     * Get days.
     *
     * @return Value.
     */
    public String getDays() {
        return m_days;
    }

    /**
     * Set days.
     *
     * @param days Value.
     */
    public void setDays(final String days) {
        m_days = days;
    }

    /**
     * Get start time.
     *
     * @return Time value.
     */
    public Date getFrom() {
        return m_from;
    }

    /**
     * Set start time.
     *
     * @param from Time value.
     */
    public void setFrom(final Date from) {
        m_from = from;
    }

    /**
     * Get end time.
     *
     * @return Time value.
     */
    public Date getTo() {
        return m_to;
    }

    /**
     * Set end time.
     *
     * @param to Time value.
     */
    public void setTo(final Date to) {
        m_to = to;
    }

    /**
     * Check if closed all day.
     *
     * @return True if closed.
     */
    public boolean isClosed() {
        return m_closed;
    }

    /**
     * Set closed all day.
     *
     * @param closed True if closed.
     */
    public void setClosed(final boolean closed) {
        m_closed = closed;
    }

    /**
     * Check if temporary.
     *
     * @return True if temporary.
     */
    public boolean isTemporary() {
        return m_temporary;
    }

    /**
     * Set temporary.
     *
     * @param temporary True if temporary.
     */
    public void setTemporary(final boolean temporary) {
        m_temporary = temporary;
    }

//------------------------------------------------------------
// Operations.
//------------------------------------------------------------

    /**
     * Init from another object.
     *
     * @param src Object to copy from.
     */
    public void copyFrom(final OpeningHour src) {
        // Fields are copied one by one. The Date objects are shared with src, not cloned.
        setId(src.getKey());
        setCategoryName(src.getId());
        setDays(src.getDays());
        setFrom(src.getFrom());
        setTo(src.getTo());
        setClosed(src.isClosed());
        setTemporary(src.isTemporary());
    }

    /**
     * Parse opening hours and format for display.
     *
     * @param context Context to get string formatting resources.
     * @return Display string.
     */
    public String describe(final Context context) {
        // The range is formatted first so a closed entry can still show its hours inside the
        // closed template. With no times it gets an empty string.
        final String hours = formatRange(context, m_from, m_to);
        if (isClosed()) {
            return context.getString(StringResIds.business_hours_closed_fmt, hours);
        } else {
            return hours;
        }
    }

    /**
     * Format time range.
     *
     * @param context Context to get string formatting resources.
     * @param from    Start time.
     * @param to      End time.
     * @return Display string.
     */
    private String formatRange(final Context context, final Date from, final Date to) {
        String ret = "";

        // Both times are needed. If either is null the result is the empty string.
        if (null != from && null != to) {
            final Calendar cal = Calendar.getInstance();
            cal.setTime(from);
            final int fromMinn = cal.get(Calendar.MINUTE);
            cal.setTime(to);
            final int toMinn = cal.get(Calendar.MINUTE);

            final SimpleDateFormat format;
            // Whole hours use the shorter form. 08:00 to 17:00 gives "8" and "17", while 08:30 to
            // 17:00 gives "08:30" and "17:00" for both ends.
            if (fromMinn == 0 && toMinn == 0) {
                format = m_hourFormat;
            } else {
                format = m_shortTimeFormat;
            }

            // The time format resource receives the start time first, then the end time.
            ret = context.getString(
                    StringResIds.business_hours_time_fmt,
                    format.format(from),
                    format
                            .format(to));
        }
        return ret;
    }

    /**
     * Return instance of parser.
     *
     * @return Parser.
     */
    public static JsonFactory getCache() {
        // Created on the first call and then shared by all callers. "openinghours" names the JSON
        // list element the parser reads.
        if (null == s_cache) {
            s_cache = new OpeningHourParser("openinghours");
        }
        return s_cache;
    }

}
