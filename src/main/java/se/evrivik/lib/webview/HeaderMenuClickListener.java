package se.evrivik.lib.webview;

import android.view.View;

import se.evrivik.lib.mfr.statistics.StatisticsEvents;

/**
 * Event handler for showing the side menu.
 */
class HeaderMenuClickListener implements View.OnClickListener {
    /// The parent link.
    final HomeScreenHeaderFragment header;

    /**
     * Basic constructor.
     *
     * @param header The home screen fragment.
     */
    HeaderMenuClickListener(HomeScreenHeaderFragment header) {
        this.header = header;
    }

    /**
     * The listener is only installed when the header has a menu, so menu is not null here. The
     * state is read before toggling so the event names the action taken.
     */
    @Override
    public void onClick(View view) {
        if (header.menu.isMenuVisible()) {
            StatisticsEvents.reportMenuClosedByButton();
        } else {
            StatisticsEvents.reportMenuOpened();
        }
        header.menu.toggleMenu();
    }
}
