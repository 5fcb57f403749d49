/*
 * Closes the open side menu when a press lands on the overlay outside the menu list. Every other
 * touch passes through, because the method returns false.
 */
package se.evrivik.lib.webview;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import se.evrivik.lib.mfr.statistics.StatisticsEvents;

/**
 * Handles touches on the overlay view.
 *
 */
class OverlayTouchListener
        implements View.OnTouchListener {
    final SideMenuController controller;

    OverlayTouchListener(final SideMenuController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        boolean handled  = false;

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            final Rect   hitRectangle = new Rect();
            final View menuList = controller.rootView.findViewById(ViewIds.menu_list);

            // The hit rectangle is in the list's parent coordinates and is compared with the
            // event's coordinates on this overlay. Only ACTION_DOWN is checked, so moves and lifts
            // are never consumed.
            menuList.getHitRect(hitRectangle);
            if (controller.isMenuVisible() && !hitRectangle.contains((int) event.getX(), (int) event.getY())) {
                controller.toggleMenu();
                StatisticsEvents.reportMenuClosedOutside();
                handled = true;
            }
        }

        return handled;
    }
}
