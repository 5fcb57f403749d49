package se.evrivik.lib.mfr.hours;

import java.util.List;

import se.evrivik.lib.http.cache.DefaultLoadCallback;
import se.evrivik.lib.webview.StringResIds;

/**
 * Handles data loads.
 */
class OpeningHoursCallback extends DefaultLoadCallback {

//------------------------------------------------------------
// Fields.
//------------------------------------------------------------

    /** Fragment that holds view fields to update. */
    final OpeningHoursFragment fragment;

//------------------------------------------------------------
// Constructors.
//------------------------------------------------------------

    /**
     * Constructor.
     *
     * @param fragment Fragment that holds view fields to update.
     */
    OpeningHoursCallback(
            final OpeningHoursFragment fragment) {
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
    public void onResult(List result) {
        // The text changes before the rows are shown. An empty result therefore shows the no-hours
        // message instead of the loading text.
        fragment.m_emptyLabel.setText(StringResIds.business_hours_none);
        fragment.showHours(result);
    }
}
