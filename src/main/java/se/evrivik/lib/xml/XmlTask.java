package se.evrivik.lib.xml;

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
 * A background task that loads a data set from the web in XML format.
 */
class XmlTask extends BytesLoadTask
{
    /** Data factory for the loaded objects. */
    private final XmlFactory factory;

    /**
     * Initialize this instance.
     *
     * @param uri URI of XML data to load.
     * @param receiver receiver for loaded data.
     * @param factory data factory for the loaded objects.
     * @param cachePolicy Policy for caching loaded data.
     */
    XmlTask(Uri uri,
            ResultListener receiver,
            XmlFactory factory,
            ConnectionListener connectionListener,
            CachePolicy cachePolicy)
    {
        // Results reach the receiver through the delivery object built here. The factory is needed
        // only when decoding.
        super(uri,
              new XmlResultDelivery(receiver, uri),
              connectionListener,
              cachePolicy);

        this.factory = factory;
    }

    @Override
    protected Object decode(byte[] bytes) {
        // This returns the list from parse, which is never null.
        return parse(bytes);
    }

    /**
     * Parse the list of data objects from the XML loaded from server.
     * @param bytes the loaded bytes.
     * @return the parsed list of data objects.
     */
    protected List parse(byte[] bytes) {
        List list = null;

        // Null bytes skip parsing and yield an empty list.
        if (bytes != null) {
            try {
                // UTF-8 is a charset every Java runtime must support. The broad handler below logs
                // the factory's IOException or anything else it throws.
                list = factory.parseList(new String(bytes, "UTF-8"));
            } catch (UnsupportedEncodingException ex) {
                Logger.error("Error decoding XML data string from: " + getUri(),
                             ex);
            } catch (Exception ex) {
                Logger.error("Error parsing XML data from: " + getUri(), ex);
            }
        }

        // Callers always get a list, never null. Subclasses may override emptyList() to pick the
        // failure result.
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
