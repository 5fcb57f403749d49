/*
 * Scrolls a ScrollView to its end when run; the log fragment posts it so that it runs after
 * layout.
 */
package se.evrivik.lib.mfr.debug;

import android.widget.ScrollView;

class ScrollToBottomRunnable implements Runnable {
    final DebugLogFragment logFragment;
    final ScrollView       scroller;

    ScrollToBottomRunnable( DebugLogFragment logFragment, ScrollView scroller ) {
        this.logFragment = logFragment;
        this.scroller = scroller;
    }

    @Override
    public void run() {
        // FOCUS_DOWN jumps to the bottom, where the newest log lines are.
        scroller.fullScroll( ScrollView.FOCUS_DOWN );
    }
}
