package se.evrivik.lib.mfr.content;

import java.util.List;

import se.evrivik.lib.http.cache.DefaultLoadCallback;
import se.evrivik.lib.webview.StringResIds;

/**
 * Handles category data loads.
 */
class CategoriesCallback extends DefaultLoadCallback {

//------------------------------------------------------------
// Fields.
//------------------------------------------------------------

    /** Fragment that holds view fields to update. */
    final CategoriesFragment fragment;

//------------------------------------------------------------
// Constructors.
//------------------------------------------------------------

    /**
     * Constructor.
     *
     * @param fragment Fragment that holds view fields to update.
     */
    CategoriesCallback(
            final CategoriesFragment fragment) {
        this.fragment = fragment;
    }

//------------------------------------------------------------
// DefaultLoadCallback overrides.
//------------------------------------------------------------

    /**
     * Handle load result.
     *
     * @param result Loaded result.
     */
    @Override
    public void onResult(final List result) {
        // The text changes before the categories are shown. An empty result therefore shows the
        // no-categories message instead of the loading text.
        fragment.m_emptyLabel.setText(StringResIds.categories_none);
        fragment.showCategories(result);
    }
}
