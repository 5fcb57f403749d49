package se.evrivik.lib.json;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import se.evrivik.lib.http.cache.CachePolicy;
import se.evrivik.lib.http.cache.ConnectionListener;
import se.evrivik.lib.http.cache.RequestLoader;
import se.evrivik.lib.http.cache.ResultListener;

/**
 *  Activity loader for JSON data.
 */
public class JsonLoader extends RequestLoader {
    
    /** Data factory for loaded data. */
    private final JsonFactory factory;
    
    /**
     * Create a loader for a list of data; may need to perform network access.
     *
     * @param context context of the loader.
     * @param dataClass class of the loaded data.
     * @param factory data factory for loaded objects.
     * @param connectionListener listener for state of network connection.
     */
    public JsonLoader(Context context,
                      Class dataClass,
                      JsonFactory factory,
                      ConnectionListener connectionListener) {
        
        super(context, dataClass, connectionListener);
        
        // The same factory instance is shared by every task this loader creates.
        this.factory = factory;
    }
    
    /**
     * Create a JSON loader task.
     *
     * @param uri  URI of data to be loaded.
     * @param receiver  result receiver.
     * @param connListener network connection.
     * @param cachePolicy policy for caching loaded data.
     * @return the created task.
     */
    @Override protected AsyncTask createTask(Uri uri,
                                             ResultListener receiver,
                                             ConnectionListener connListener,
                                             CachePolicy cachePolicy) {
        // Each request builds a new task through JsonTasks, which rejects a null receiver or
        // factory. A loader built with a null factory therefore fails only when a task is created,
        // not in the constructor.
        return JsonTasks.load(uri, receiver, factory, connListener, cachePolicy);
    }
}
