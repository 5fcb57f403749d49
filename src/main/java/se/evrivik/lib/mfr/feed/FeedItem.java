package se.evrivik.lib.mfr.feed;

import android.content.Context;
import android.net.Uri;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.lib.webview.ViewIds;
import se.evrivik.lib.util.JsonHelper;
import se.evrivik.lib.json.JsonFactory;
import se.evrivik.lib.xml.XmlFactory;

/**
 * Basic RSS item information.
 */
public class FeedItem {

    /** JSON parser loader instance */
    private static JsonFactory parser;

    /**
     * English names are used whatever the device locale. The instance is shared, and
     * SimpleDateFormat is not thread-safe, so parsing must stay on one thread.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);

    private String title;

    private Uri link;

    private String description;

    /**
     * Publication date, may be null.
     */
    private Date publishedDate;

    /**
     * Leaves every field null.
     */
    public FeedItem() {
    }

    public FeedItem(final JSONObject fe) throws JSONException {

        title = JsonHelper.getStringOrNull(fe, "title");

        final String url = JsonHelper.getStringOrNull(fe, "link");

        // Without a link field the link stays null.
        if (url != null) {

            link = Uri.parse(url);

        }
        // Prefer the content snippet, fall back to the full content.
        final String desc = JsonHelper.getStringOrNull(fe, "contentSnippet");
        description = desc;
        // When both snippet and content are missing, the description stays null.
        if (description == null) {
            description = JsonHelper.getStringOrNull(fe, "content");

        }

        final String date = JsonHelper.getStringOrNull(fe, "publishedDate");

        // A missing or unparsable date leaves publishedDate null; bindView then shows no text and
        // the date comparator cannot be used.
        if (date != null) {
            try {

                publishedDate = dateFormat.parse(date);
            } catch (final ParseException e) {
                // No pub date
            }
        }
    }

    public String getTitle() {

        return title;
    }

    public void setTitle(final String title) {

        this.title = title;
    }

    public Uri getLink() {

        return link;
    }

    public void setLink(final Uri link) {

        this.link = link;
    }

    public String getDescription() {

        return description;
    }

    public void setDescription(final String description) {

        this.description = description;
    }

    public Date getPublishedDate() {

        return publishedDate;
    }

    public void setPublishedDate(final Date pubDate) {

        publishedDate = pubDate;
    }

    /**
     * Fill in the views describing this article.
     *
     * @param view
     *            The root view containing details of the article.
     * @param context
     *            The application context.
     */
    public void bindView(final View view, final Context context) {

        final TextView titleView = (TextView) view.findViewById(ViewIds.title);

        if (titleView != null) {

            titleView.setText(getTitle());
        }
        final TextView descriptionView = (TextView) view.findViewById(ViewIds.description);

        if (descriptionView != null) {

            descriptionView.setText(getDescription());
        }
        final TextView publishedView = (TextView) view.findViewById(ViewIds.published_date);

        if (publishedView != null) {

            final Date publishedDate = getPublishedDate();
            // A null date clears the text view instead of leaving the value from a recycled row.
            final CharSequence publishedText = publishedDate == null ? null : formatDate(context, publishedDate);
            publishedView.setText(publishedText);
        }
    }

    /**
     * Format the specified date with the default locale.
     *
     * @param date
     *            The date to format.
     * @return The formatted date string.
     */
    private CharSequence formatDate(final Context context, final Date date) {

        // Uses the user's short date format, with no time, and appends a trailing space.
        return date == null ? "" : (DateFormat.getDateFormat(context)).format(date) + " ";
    }

    /**
     * Get the shared JSON parser for feed item lists.
     *
     * @return The parser instance.
     */
    public static JsonFactory getParser() {

        // Created on first use and shared by all callers.
        if (parser == null) {

            parser = new FeedParser();
        }
        return parser;
    }

    public static XmlFactory createXmlParser() {

        // A new XML parser is returned on each call, unlike the shared JSON parser.
        return new FeedXmlParser();
    }
}
