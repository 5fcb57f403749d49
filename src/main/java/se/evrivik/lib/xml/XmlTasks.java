package se.evrivik.lib.xml;

import android.net.Uri;
import android.os.AsyncTask;

import se.evrivik.lib.http.cache.CachePolicy;
import se.evrivik.lib.http.cache.ConnectionListener;
import se.evrivik.lib.http.cache.ResultListener;

/**
 * Factory for XML data loader tasks.
 */
public class XmlTasks {

    /**
     * Load data set from a web server.
     * @param uri URI of XML object to load.
     * @param receiver receiver for the loaded data.
     * @param factory factory that creates data objects of the loaded data.
     * @param cachePolicy policy for caching loaded data.
     * @return the created loader task.
     */
    public static AsyncTask load(
            Uri uri,
            ResultListener receiver,
            XmlFactory factory,
            ConnectionListener connectionListener,
            CachePolicy cachePolicy)
    {
        // Both are checked here because later on, a null receiver or factory would only be logged
        // by the task's catch-all handlers and never reported to the caller.
        if (receiver == null) {
            throw new NullPointerException("Null receiver.");
        } else if (factory == null) {
            throw new NullPointerException("Null data factory.");
        }

        // This task is started with execute(), whereas JsonTasks uses executeOnPool(). The empty
        // Void[] is what BytesLoadTask.doInBackground casts its params to.
        return new XmlTask(uri,
                           receiver,
                           factory,
                           connectionListener,
                           cachePolicy)
            .execute(new Void[0]);
    }
}
