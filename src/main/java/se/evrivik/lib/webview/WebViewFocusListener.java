package se.evrivik.lib.webview;

import android.view.MotionEvent;
import android.view.View;

/**
 * Listens to touch events on the webView and ensures that the view
 * gets focus when touched.
 */
class WebViewFocusListener
        implements View.OnTouchListener {
    final BaseWebFragment owner;

    WebViewFocusListener(final BaseWebFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                if (!v.hasFocus()) {
                    v.requestFocus();
                }
                break;
        }

        return false;
    }
}
