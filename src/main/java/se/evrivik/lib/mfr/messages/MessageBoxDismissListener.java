/*
 * Handles the dismiss button: marks the shown message alerted and removes it, then shows the next
 * one or hides the box. The order matters, as showCurrent picks the new list head.
 */
package se.evrivik.lib.mfr.messages;

import android.view.View;

class MessageBoxDismissListener implements View.OnClickListener
{
    final MessageBox b;

    MessageBoxDismissListener(MessageBox b_)
    {
        b = b_;
    }

    @Override
    public void onClick(View v_)
    {
        b.dismissCurrent();
        b.showCurrent();
    }
}
