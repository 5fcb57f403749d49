/*
 * Receives the loaded category list, stores it in the task's CategoryResult and then completes the
 * task. The list is set first, so it is already in place when completion is signalled.
 */
package se.evrivik.lib.mfr.content;

import java.util.List;

import se.evrivik.lib.http.cache.DefaultLoadCallback;

/**
 * Category load callback.
 */
class CategoryLoadCallback extends DefaultLoadCallback
{
    final CategoryLoadTask task;

    CategoryLoadCallback(CategoryLoadTask _task)
    {
        task = _task;
    }

    @Override
    public void onResult(List list)
    {
        task.categoryResult.setCategories(list);
        task.complete();
    }
}
