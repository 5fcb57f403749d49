package se.evrivik.lib.json;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import se.evrivik.lib.http.cache.BytesLoadTask;
import se.evrivik.lib.http.cache.CachePolicy;
import se.evrivik.lib.http.cache.ConnectionListener;
import se.evrivik.lib.http.cache.ResultListener;
import se.evrivik.lib.util.log.Logger;

/**
 * A background task that loads a data set in JSON object format from the web.
 */
class JsonTask extends BytesLoadTask
{
    /** Data factory for the loaded objects. */
    private final JsonFactory factory;

    /**
     * Initialize this instance.
     *
     * @param uri URI of JSON data to load.
     * @param receiver receiver for loaded data.
     * @param factory data factory for the loaded objects.
     * @param cachePolicy Policy for caching loaded data.
     */
    JsonTask(
            Uri uri,
            ResultListener receiver,
            JsonFactory factory,
            ConnectionListener connectionListener,
            CachePolicy cachePolicy)
    {
        // Results reach the receiver through the delivery object built here. The factory itself is
        // needed only when decoding.
        super(uri,
              new JsonResultDelivery(receiver, uri),
              connectionListener,
              cachePolicy);

        this.factory = factory;
    }

    /**
     * Decode the loaded bytes as a string and parse the list of data objects
     * from the JSON data string.
     *
     * @param bytes loaded bytes with list of data object as a JSON data string.
     * @return loaded and parsed data objects.
     */
    @Override protected Object decode(byte[] bytes) {
        return parse(bytes);
    }

    /**
     * Parse the list of data objects from the JSON data string loaded from
     * server.
     * @param bytes the loaded bytes.
     * @return the parsed list of data objects.
     */
    protected List parse(byte[] bytes) {
        List list = null;

        // Null bytes skip parsing and yield an empty list.
        if (bytes != null) {
            try {
                // UTF-8 is a charset every Java runtime must support. The broad handler below logs
                // anything thrown by the factory and falls back to an empty list.
                list = factory.parseList(new String(bytes, "UTF-8"));
            } catch (UnsupportedEncodingException ex) {
                Logger.error("Error decoding JSON data string from: " + getUri(),
                             ex);
            } catch (Exception ex) {
                Logger.error("Error parsing JSON data from: " + getUri(), ex);
            }
        }

        // Callers always get a list, never null. Subclasses may override emptyList() to choose the
        // list returned on failure.
        return list != null ? list : emptyList();
    }

    /**
     * Create an empty list of data objects.
     *
     * @return a new empty list.
     */
    protected List emptyList() {
        return new ArrayList();
    }
}
