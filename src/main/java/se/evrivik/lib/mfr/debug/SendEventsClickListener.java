package se.evrivik.lib.mfr.debug;

import android.view.View;

/**
 * Initiates sending of all stored events from the database.
 */
class SendEventsClickListener implements View.OnClickListener {

    final StatisticsFragment fragment;

    /**
     * Create a new instance.
     *
     * @param statisticsFragment
     *  Statistics fragment this is a handler for.
     */
    SendEventsClickListener(StatisticsFragment statisticsFragment)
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
        // Sending finishes later; the callback reloads the list at that point.
        fragment.statistics.sendAllNow(new SendEventsCallback(this));
    }
}
