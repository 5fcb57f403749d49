package se.evrivik.lib.webview;

import android.view.View;

/**
 * Click listener that forwards to the given listener by
 * passing on the cell the click originates from.
 */
class SendMessageAttachmentClickForwarder implements View.OnClickListener
{
    final SendMessageAttachmentCell cell;
    final View.OnClickListener listener;

    SendMessageAttachmentClickForwarder(final SendMessageAttachmentCell cell, final View.OnClickListener listener)
    {
        this.cell = cell;
        this.listener = listener;
    }

    @Override
    public void onClick(final View view)
    {
        // The clicked view is dropped, and the listener always receives the cell, whichever view
        // this was registered on.
        listener.onClick(cell);
    }
}
