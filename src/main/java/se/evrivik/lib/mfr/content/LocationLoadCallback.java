/*
 * Receives the loaded location list, stores it in the task's LocationResult and then completes the
 * task. The list is set before completion, so it is in place when completion is signalled.
 */
package se.evrivik.lib.mfr.content;

import java.util.List;

import se.evrivik.lib.http.cache.DefaultLoadCallback;

/**
 * Location load callback.
 */
class LocationLoadCallback extends DefaultLoadCallback
{
    final LocationLoadTask task;

    LocationLoadCallback(LocationLoadTask _task)
    {
        task = _task;
    }

    @Override
    public void onResult(List list)
    {
        task.locationResult.setLocations(list);
        task.complete();
    }
}
