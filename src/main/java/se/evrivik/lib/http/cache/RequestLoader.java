package se.evrivik.lib.http.cache;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import se.evrivik.lib.json.JsonFactory;
import se.evrivik.lib.json.JsonLoader;
import se.evrivik.lib.xml.XmlFactory;
import se.evrivik.lib.xml.XmlLoader;

/** Root class for loaders which performs two types of actions: 1) run an
 * {@link AsyncTask} to load data from server, and 2) merging previous and
 * current data; allowing leniency in timing and access to previous data
 * when requesting new data in repeated or different scenarios.
 *
 * <p><b>Threading:</b> All methods should be accessed from within the UI
 * thread, especially the factory method.</p>
 *
 */
public abstract class RequestLoader
{
////////////////////////////////////////////////////////////////
// CONSTANTS
////////////////////////////////////////////////////////////////

////////////////////////////////////////////////////////////////
// CLASS VARIABLES
////////////////////////////////////////////////////////////////

    private static final HashMap instances = new HashMap();

////////////////////////////////////////////////////////////////
// INSTANCE VARIABLES
////////////////////////////////////////////////////////////////

    /** Class of the loaded data; also the key of the shared loader
     * instance.
     */
    protected final Class dataClass;

    /**
     * Set only when a load starts; changing it during a load is rejected.
     */
    protected Uri uri;

    protected final ResultListener resultReceiver;

    protected AsyncTask currentTask;

    /** Callbacks waiting for the current load to finish. */
    protected final List pendingCallbacks = new ArrayList();

    protected final Context context;

    protected final ConnectionListener connListener;

    protected final List data = new ArrayList();

    /**
     * Collects the results of the current load; cleared when a new load starts.
     */
    protected final List pendingData = new ArrayList();

    /**
     * True from load() until a result, a failure or cancel() arrives.
     */
    protected boolean loading;

    /**
     * Shared flag variable which makes the loader keep previous results
     * instead of replacing them, so that next loads merge with previous
     * ones.
     */
    protected boolean retainData;

////////////////////////////////////////////////////////////////
// CONSTRUCTORS
////////////////////////////////////////////////////////////////

    @SuppressWarnings("unchecked")
    public static RequestLoader getInstance(
        Context ctx,
        Class cls,
        DataFactory factory,
        ConnectionListener connListener)
    {
        // One loader per data class for the whole process. When one exists, ctx, factory and
        // connListener are ignored, so the first call fixes them.
        RequestLoader loader = (RequestLoader)instances.get(cls);
        if (loader == null)
        {
            // A factory is needed only when no loader exists yet for cls.
            if (factory instanceof JsonFactory)
            {
                loader = new JsonLoader(ctx, cls, (JsonFactory)factory, connListener);
            }
            else if (factory instanceof XmlFactory)
            {
                loader = new XmlLoader(ctx, cls, (XmlFactory)factory, connListener);
            }
            else throw new IllegalArgumentException(
                "Unknown data factory type: " + factory.getClass().getName());

            instances.put(cls, loader);
        }

        return loader;
    }

    protected RequestLoader(
        Context ctx,
        Class cls,
        ConnectionListener connListener)
    {
        this.context = ctx;
        this.dataClass = cls;
        this.connListener = connListener;
        // The receiver holds this loader and updates its state directly.
        this.resultReceiver = createReceiver();
    }

////////////////////////////////////////////////////////////////
// PUBLIC METHODS
////////////////////////////////////////////////////////////////

    public Uri getUri()
    {
        return uri;
    }

    /** Loads the provided URI, temporarily suspending any previous data and
     * clearing it down once new results are received.
     *
     * @param uri Requested resource; may not be null. If it is the same as
     * the provided (last) request any currently running tasks will be
     * allowed to continue.
     * @param cachePolicy Policy that modifies requests to re-use cached
     * results on client side and/or server side.
     */
    public void load(Uri uri, CachePolicy cachePolicy)
    {
        load(uri, cachePolicy, false);
    }

    protected void load(Uri uri, CachePolicy cachePolicy, boolean retainData)
    {
        if (uri == null) throw new NullPointerException("Invalid URI: null");
        // A repeated call for the same URI during a load is ignored, and the running task
        // continues.
        if (!isLoading())
        {
            this.uri = uri;
            this.retainData = retainData;
            this.loading = true;
            // Results of an earlier load must not leak into this one.
            this.pendingData.clear();
            this.currentTask = createTask(this.uri, this.resultReceiver, this.connListener, cachePolicy);
        }
        else if (!uri.equals(this.uri))
        {
            throw new IllegalStateException(
                "Cannot change URI while loading; old: " + this.uri + ", new: " + uri);
        }
    }

    public boolean isLoading()
    {
        return loading;
    }

    public void cancel()
    {
        if (currentTask != null)
        {
            currentTask.cancel(true);
            currentTask = null;
        }

        // Keep current data and release pending callbacks
        retainData = true;
        // Merging with retainData set leaves the existing data in place, and the receiver hands it
        // to waiting callbacks.
        resultReceiver.onResult(new ArrayList());

        // Flag as done, so the currently loaded data is available.
        // All future loads should change this.
        loading = false;
    }

    /** Registers a callback to receive the data. If the loader is loading
     * when this method is invoked the callback is added to a list of
     * callbacks, which are invoked when the loader has finished loading;
     * otherwise it is invoked immediately.
     *
     * @param c Callback to receive the data.
     */
    public void whenReady(final ResultListener c)
    {
        // Safe as long as the task is always finished in the UI thread and
        // this is called only from the UI thread too.
        if (loading)
            pendingCallbacks.add(c);
        else
            c.onResult(data);
    }

    /**
     * Returns the live list, not a copy; it changes on the next merge.
     */
    public List getData()
    {
        return data;
    }

    /** Traverses all objects and fetches an object by the provided key,
     * assuming that all objects implements the KeyedValue interface.
     *
     * <p>Recommended only to be used when last load instance specifically
     * fetches only a single KeyedValue from the server, as the method
     * linearly always traverses all objects.</p>
     *
     * @param id Requested key, may not be null.
     * @return First matching instance or null.
     */
    public Object findByKey(String id)
    {
        Iterator i = data.iterator();
        while (i.hasNext())
        {
            Object o = i.next();
            if (o instanceof KeyedValue)
            {
                // Linear scan; if keys repeat, the first match wins.
                if (((KeyedValue)o).getKey().equals(id))
                    return o;
            }
        }

        return null;
    }

////////////////////////////////////////////////////////////////
// PRIVATE METHODS
////////////////////////////////////////////////////////////////

    /** To ensure that every factory receives the listener in the same way,
     * we create it here.
     *
     * @return Configured result receiver implementation.
     */
    private ResultListener createReceiver()
    {
        return new LoaderResultReceiver(this);
    }

    /**
     * <p>Note: Only KeyedValues are merged with current instances, other
     * objects are taken as they are.</p>
     *
     * @param pendingItems Newly loaded items.
     */
    protected void mergeData(List pendingItems)
    {
        // Items to become the current data...
        List currentItems = new ArrayList();

        // ... iterate the new data...
        Iterator i = pendingItems.iterator();
        // Merging is done against the current data before it is cleared, so existing objects are
        // updated in place and anyone holding them sees the new values.
        while (i.hasNext())
        {
            Object pendingObject = i.next();
            if (pendingObject instanceof KeyedValue)
            {
                // ... and look for the previous instance.
                Object currentObject = findByKey(
                    ((KeyedValue)pendingObject).getKey());

                // Example: data [A(k1)], new [B(k1), C(k2)]. A.setValue(B) runs. Without
                // retainData the data becomes [A, C]; with it the data stays [A] and C is dropped.
                if (currentObject != null)
                {
                    // Update existing value with new data.
                    ((KeyedValue)currentObject).setValue(pendingObject);
                    // The old instance, not the new one, goes into the result list.
                    currentItems.add(currentObject);
                }
                else currentItems.add(pendingObject);
            }
            else currentItems.add(pendingObject);
        }

        // Clear down any current instance.
        if (!retainData)
            data.clear();

        // NOTE: New items are only added when there is no current data; when
        // retaining data, only merged instances are updated.
        if (data.isEmpty())
            data.addAll(currentItems);
    }

    /**
     * The returned task reports its results through resultReceiver.
     */
    protected abstract AsyncTask createTask(
        Uri uri,
        ResultListener resultReceiver,
        ConnectionListener connListener,
        CachePolicy cachePolicy);

////////////////////////////////////////////////////////////////
// INNER CLASSES
////////////////////////////////////////////////////////////////

////////////////////////////////////////////////////////////////
// ACCESSOR METHODS
////////////////////////////////////////////////////////////////

}
