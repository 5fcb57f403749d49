/*
 * Loads the content categories for the owning fragment's category name through a RequestLoader and
 * delivers them into a CategoryResult via CategoryLoadCallback. The constructor builds the request
 * URL and the loader; onReady starts the load and registers the callback.
 */
package se.evrivik.lib.mfr.content;

import android.net.Uri;

import se.evrivik.lib.webview.CompanyHeaderConnection;
import se.evrivik.lib.webview.StringResIds;
import se.evrivik.lib.http.cache.CachePolicy;
import se.evrivik.lib.http.cache.RequestLoader;
import se.evrivik.lib.task.Task;

/**
 * Load the list of defined content categories.
 */
class CategoryLoadTask extends Task
{
    final CategoryMapFragment owner;

    final CategoryResult categoryResult;

    private final RequestLoader loader;

    private final Uri url;

    public CategoryLoadTask(CategoryMapFragment _owner, CompanyHeaderConnection connection, CategoryResult result)
    {
        owner = _owner;
        categoryResult = result;
        // The result object is set as this task's dependency; MarkersUpdateTask lists the same
        // object among its own, which links the two tasks.
        setDependency(result);

        // The URL comes from the mfr_category_load_url_fmt resource, filled with the base URL,
        // company name and category name in that argument order.
        url = Uri.parse(owner.getString(
                StringResIds.mfr_category_load_url_fmt, owner.app.getBaseUrl(), owner.app.getCompanyName(),
                owner.categoryName));

        loader = RequestLoader.getInstance(
                owner.getActivity().getApplicationContext(),
                Category.class, Category.getCache(), connection);
    }

    @Override
    public void onReady()
    {
        loader.load(url, CachePolicy.CacheOrServer);
        loader.whenReady(new CategoryLoadCallback(this));
    }
}
