package se.evrivik.lib.webview;

import android.graphics.Bitmap;

/**
 * Tells the cell to update its image when a bitmap has been loaded.
 */
class SendMessageAttachmentImageCallback implements BitmapCallback
{
    final SendMessageAttachmentCell cell;

    SendMessageAttachmentImageCallback(final SendMessageAttachmentCell cell)
    {
        this.cell = cell;
    }

    @Override
    public void onBitmapLoaded(final Bitmap bitmap)
    {
        // A null bitmap is ignored, so the cell keeps whatever image it already shows.
        if (bitmap != null)
            cell.updateImage();
    }
}
