/*
 * Opens the message shown in the box when the box is tapped, passing its key under the argument
 * name that MessageDetailsFragment reads, then hides it shortly afterwards.
 */
package se.evrivik.lib.mfr.messages;

import android.os.Bundle;
import android.view.View;

import se.evrivik.lib.mfr.statistics.StatisticsEvents;

class MessageBoxClickListener implements View.OnClickListener
{
    final MessageBox b;

    MessageBoxClickListener(MessageBox b_)
    {
        b = b_;
    }

    @Override
    public void onClick(View v_)
    {
        if(b.current != null)
        {
            StatisticsEvents.reportPluginStart(b.plugin.getPluginId(), "msg_box");
            Bundle args = new Bundle();
            args.putString("se.evrivik.lib.mfr.MsgDetailsFragment.MsgId", b.current.getKey());
            b.app.getPluginListener().launch(b.plugin, args);
            // After 100 ms the runnable dismisses whatever message is current then and shows the
            // next, so the opened message is marked alerted and leaves the box.
            b.container.postDelayed(new MessageBoxHideRunnable(this), 100);
        }
    }
}
