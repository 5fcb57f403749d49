/*
 * Handles the send button by calling send on its secondary fragment.
 */
package se.evrivik.lib.webview;

import android.view.View;

class SendButtonClickListener implements View.OnClickListener {

    final SendMessageSecondaryFragment fragment;

    SendButtonClickListener(SendMessageSecondaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.send();
    }

}
