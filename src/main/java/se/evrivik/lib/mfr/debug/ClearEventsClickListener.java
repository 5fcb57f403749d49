package se.evrivik.lib.mfr.debug;

import android.view.View;

/**
 * Clears all stored statistics events from the database.
 */
class ClearEventsClickListener implements View.OnClickListener {

    final StatisticsFragment fragment;

    /**
     * Create a new instance.
     *
     * @param statisticsFragment
     *  Statistics fragment this is a handler for.
     */
    ClearEventsClickListener(StatisticsFragment statisticsFragment)
    {
        fragment = statisticsFragment;
    }

    /**
     * Callback method to be invoked when the view has been clicked.
     *
     * @param view
     *  The clicked view.
     */
    @Override
    public void onClick(View view)
    {
        // Delete first, then reload, so the list matches the database.
        fragment.statistics.deleteUnreportedEvents();
        fragment.reloadEvents();
    }
}
