package se.evrivik.lib.webview;

import android.view.ViewTreeObserver;

/**
 * Listener that runs once after the header view has been laid out.
 */
class LayoutOnceListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /// The parent link.
    final HeaderFragment mTarget;

    /**
     * Constructor.
     *
     * @param target The parent fragment.
     */
    LayoutOnceListener(HeaderFragment target) {
        this.mTarget = target;
    }

    /**
     * Unregisters before updating the width, so the update runs for the first layout pass only and
     * any relayout it causes does not call back here.
     */
    @Override
    public void onGlobalLayout() {
        // Unregister from the observer.
        mTarget.rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        mTarget.updateHeaderWidth();
    }
}
