/*
 * Connects the send button to the fragment's log upload; each click starts a new upload.
 */
package se.evrivik.lib.mfr.debug;

import android.view.View;

class SendLogClickListener
implements View.OnClickListener {
    final DebugLogFragment fragment;

    SendLogClickListener( DebugLogFragment fragment ) {
        this.fragment = fragment;
    }

    @Override
    public void onClick( View arg ) {
        fragment.sendLog();
    }
}
