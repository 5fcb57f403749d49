package se.evrivik.lib.mfr.feed;

import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.lib.json.JsonFactory;
import se.evrivik.lib.util.log.Logger;

/** Parser for a repeating Feed data. */

final class FeedParser implements JsonFactory {

    @Override
    public Object parseItem(final JSONObject jsonObject) throws JSONException {

        return parseFeedItem(jsonObject);
    }

    /** Parse the feed data, as JSON or else as XML.

     * @param text  The feed data to parse.

     * @return  The parsed feed item list.
     */
    @SuppressWarnings("synthetic-access")
    @Override
    public List parseList(String text) {

        // A leading byte order mark would make the JSON parse fail and send valid JSON down the
        // XML path. The isEmpty check keeps charAt off empty text.
        if (!TextUtils.isEmpty(text) && text.charAt(0) == '\uFEFF') {

            // Strip a leading byte order mark.
            text = text.substring(1);
        }

        final List out = new ArrayList();
        try {
            final JSONObject j = new JSONObject(text);
            // Expected shape is responseData.feed.entries; any missing level throws and hands the
            // whole text to the XML parser.
            final JSONArray entries = j.getJSONObject("responseData").getJSONObject("feed").getJSONArray("entries");
            for (int i = 0; i < entries.length(); i++) {
                final JSONObject je = entries.getJSONObject(i);
                // A malformed entry is logged and skipped, and the remaining entries still parse.
                try {

                    out.add(parseFeedItem(je));
                } catch (final JSONException e1) {

                    Logger.error("Error parsing RSS item from JSON (" + je + ")", e1);
                }
            }
        } catch (final Exception e) {

            // Any failure outside a single entry, including null or empty input, falls through to
            // the XML parser.
            Logger.error("Error parsing RSS data as JSON", e);
            // It may still be XML, so test it as XML.
            try {

                return FeedItem.createXmlParser().parseList(text);
            } catch (final IOException e1) {

                // If XML parsing also fails, any entries collected from JSON before the failure
                // are returned, possibly none.
                Logger.error("Error parsing RSS data as XML too", e1);

            }
        }
        return out;
    }

    /** Parse an element containing the JSON data for a list item.
     *
     * @param jsonObject    The data element to parse.
     *
     * @return  The parsed list data item.
     *
     * @throws JSONException    On an error parsing the JSON object.
     */
    public FeedItem parseFeedItem(final JSONObject jsonObject) throws JSONException {

        return new FeedItem(jsonObject);
    }

}
