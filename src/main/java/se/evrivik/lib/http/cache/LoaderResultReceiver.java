/*
 * Finishes a RequestLoader's load: results are added to its pendingData and merged into its data,
 * and every waiting callback then gets the data. On failure the callbacks get the error instead.
 */
package se.evrivik.lib.http.cache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class LoaderResultReceiver implements ResultListener
{
////////////////////////////////////////////////////////////////
// CONSTANTS
////////////////////////////////////////////////////////////////

    final RequestLoader loader;

////////////////////////////////////////////////////////////////
// CONSTRUCTORS
////////////////////////////////////////////////////////////////

    LoaderResultReceiver(RequestLoader loader)
    {
        this.loader = loader;
    }

////////////////////////////////////////////////////////////////
// PUBLIC METHODS
////////////////////////////////////////////////////////////////

    @Override
    public void onResult(List result)
    {
        // List of loaded items.
        loader.pendingData.addAll(result);
        loader.mergeData(loader.pendingData);

        // Loader has its data, flag as done!
        List pendingCallbacks = new ArrayList();
        // Callbacks are copied and the loader is marked idle before any of them runs. A callback
        // that calls whenReady is then answered at once, and one that starts a new load queues
        // into the cleared list, not the one being iterated.
        pendingCallbacks.addAll(loader.pendingCallbacks);

        loader.pendingCallbacks.clear();
        loader.loading = false;

        Iterator i = pendingCallbacks.iterator();
        while (i.hasNext())
        {
            ResultListener c = (ResultListener)i.next();
            c.onResult(loader.data);
        }
    }

    @Override
    public void onFailure(HttpErrorKind error)
    {
        // Same release as onResult, but the loader's data is left as it was.
        List pendingCallbacks = new ArrayList();
        pendingCallbacks.addAll(loader.pendingCallbacks);

        loader.pendingCallbacks.clear();
        loader.loading = false;

        Iterator i = pendingCallbacks.iterator();
        while (i.hasNext())
        {
            ResultListener c = (ResultListener)i.next();
            c.onFailure(error);
        }
    }
}
