package se.evrivik.lib.webview;

import android.view.View;

/**
 * Click listener that forwards to the given listener by
 * passing on the cell the click originates from.
 */
class SendMessageAttachmentClickDelegate implements View.OnClickListener
{
    final SendMessageAttachmentCell cell;
    final View.OnClickListener listener;

    SendMessageAttachmentClickDelegate(final SendMessageAttachmentCell cell, final View.OnClickListener listener)
    {
        this.cell = cell;
        this.listener = listener;
    }

    @Override
    public void onClick(final View view)
    {
        // Same behaviour as SendMessageAttachmentClickForwarder: the view argument is ignored and
        // the listener receives the cell instead.
        listener.onClick(cell);
    }
}
