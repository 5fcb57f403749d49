package se.evrivik.lib.webview;

import android.graphics.Bitmap;

/**
 * Public interface used to deliver a bitmap instance back to the UI thread.
 */
public interface BitmapCallback {
    /**
     * Hook to receive the loaded bitmap instance. The bitmap may be null upon failure.
     *
     * @param bitmap The resulting bitmap.
     */
    void onBitmapLoaded(Bitmap bitmap);
}
