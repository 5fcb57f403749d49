/*
 * Fetches one URI over HTTP GET on a background thread and converts the bytes into a result.
 * doInBackground calls load, which passes the output of fetchBytes to decode; the base decode
 * returns null, so subclasses override it. fetchBytes stores the HTTP status for getStatusCode,
 * and onPostExecute then tells the optional listener on the UI thread.
 */
package se.evrivik.lib.http.cache;

import android.net.Uri;
import android.os.AsyncTask;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;

import se.evrivik.lib.util.log.Logger;

/** Cached resource loader.
 *
 */
public class BytesLoadTask extends AsyncTask
{
////////////////////////////////////////////////////////////////
// CONSTANTS
////////////////////////////////////////////////////////////////

    /** Set true to enable verbose debug logs. */
    private static final boolean debug = false;

////////////////////////////////////////////////////////////////
// CLASS VARIABLES
////////////////////////////////////////////////////////////////

////////////////////////////////////////////////////////////////
// INSTANCE VARIABLES
////////////////////////////////////////////////////////////////

    private final Uri uri;
    private final LoaderListener callback;
    private final CachePolicy cachePolicy;
    protected final ConnectionListener connListener;
    /**
     * Written by fetchBytes on the worker thread; it stays 0 until a fetch has run.
     */
    private int statusCode;

////////////////////////////////////////////////////////////////
// CONSTRUCTORS
////////////////////////////////////////////////////////////////

    protected BytesLoadTask(
        Uri uri, 
        LoaderListener callback, 
        ConnectionListener connListener, 
        CachePolicy cachePolicy)
    {
        if (debug)
            Logger.debug("New loader for: " + uri);

        this.uri = uri;
        this.callback = callback;
        this.connListener = connListener;
        this.cachePolicy = cachePolicy;
    }

////////////////////////////////////////////////////////////////
// PUBLIC METHODS
////////////////////////////////////////////////////////////////

    public Uri getUri()
    {
        return uri;
    }

    /** Executes on the thread pool executor where available (looked up by
     * reflection), else with the default execute().
     */
    public AsyncTask executeOnPool()
    {
        // Looks up AsyncTask's pool executor and executeOnExecutor by reflection, so the same code
        // runs where they are absent. Any lookup or invoke failure falls back to execute with an
        // empty argument array.
        try
        {
            Field f = BytesLoadTask.class.
                getField("THREAD_POOL_EXECUTOR");

            Method m = BytesLoadTask.class.
                getMethod("executeOnExecutor", Executor.class, Object[].class);

            return (AsyncTask)m.invoke(this, f.get(null), null);
        }
        catch (Exception ex)
        {
            return execute(new Void[0]);
        }
    }

    public int getStatusCode()
    {
        return statusCode;
    }

////////////////////////////////////////////////////////////////
// PRIVATE METHODS
////////////////////////////////////////////////////////////////

    @Override
    protected Object doInBackground(Object[] params)
    {
        return load((Void[])params);
    }

    @Override
    protected void onPreExecute() 
    {
    }

    /**
     * Subclasses may override this to fetch with extra headers; the base fetch sends none.
     */
    protected Object load(Void... params) 
    {
        return decode(fetchBytes(uri, null));
    }

    @Override
    protected void onPostExecute(Object result)
    {
        // Runs on the UI thread after doInBackground returns; the listener gets the task itself
        // and can read getStatusCode from it.
        if (callback != null)
            callback.onLoaderFinished(this);
    }

    protected byte[] fetchBytes(Uri uri, Map headers)
    {
        HttpClient client = new HttpClient(connListener);
        GetRequest get = client.newGet(uri, null);

        if (headers != null)
        {
            // Copies each caller header onto the request; keys and values must be Strings or the
            // cast fails.
            Iterator i = headers.entrySet().iterator();
            while (i.hasNext())
            {
                Map.Entry entry = (Map.Entry)i.next();
                get.setHeader((String)entry.getKey(), (String)entry.getValue());
            }
        }

        // Apply the cache policy
        if (cachePolicy != null)
            cachePolicy.apply(get);

        // With this set, execute skips building the UTF-8 string and only fills getBody.
        get.setBinaryOnly(true);

        try
        {
            get.execute();
        }
        catch (IOException ex)
        {
            // A failed request is only logged; the method goes on to record the status and return
            // whatever body the request holds.
            Logger.error("HTTP GET request failed, response code: " + get.getResponseCode(), ex);
        }

        // Read after the try so the code is stored whether or not execute threw.
        statusCode = get.getResponseCode();
        return get.getBody();
    }

    protected Object decode(byte[] body)
    {
        return null;
    }

////////////////////////////////////////////////////////////////
// INNER CLASSES
////////////////////////////////////////////////////////////////

////////////////////////////////////////////////////////////////
// ACCESSOR METHODS
////////////////////////////////////////////////////////////////

}
