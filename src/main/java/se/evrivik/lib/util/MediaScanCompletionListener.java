/*
 * A media scanner callback that writes the stored description onto the scanned file's media row
 * through MediaUtils.updateDescription.
 */
package se.evrivik.lib.util;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.net.Uri;

final class MediaScanCompletionListener implements MediaScannerConnection.OnScanCompletedListener {

    final Activity activity;
    final MediaType mediaType;
    final String description;

    MediaScanCompletionListener(Activity activity, MediaType mediaType, String description) {
        this.activity = activity;
        this.mediaType = mediaType;
        this.description = description;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // A null URI means the file was not added to the media store, so there is no row to
        // update.
        if(uri != null) {
            MediaUtils.updateDescription(activity, uri, mediaType, description);
        }
    }

}
