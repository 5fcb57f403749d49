package se.evrivik.lib.json;

import android.net.Uri;
import android.os.AsyncTask;

import se.evrivik.lib.http.cache.CachePolicy;
import se.evrivik.lib.http.cache.ConnectionListener;
import se.evrivik.lib.http.cache.ResultListener;

/**
 * Factory for JSON data loader tasks.
 */
public class JsonTasks {

    /**
     * Load data set from a web server.
     * @param uri URI of JSON object to load.
     * @param receiver receiver for the loaded data.
     * @param factory factory that creates data objects of the loaded data.
     * @param cachePolicy policy for caching loaded data.
     * @return the created loader task.
     */
    public static AsyncTask load(
            Uri uri,
            ResultListener receiver,
            JsonFactory factory,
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

        // The returned task has already been started.
        return new JsonTask(uri,
                            receiver,
                            factory,
                            connectionListener,
                            cachePolicy).executeOnPool();
    }
}
