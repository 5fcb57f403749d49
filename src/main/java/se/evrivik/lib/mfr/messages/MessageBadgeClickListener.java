/*
 * Handles a tap on the message badge by reporting a plugin start tagged "msg_badge" and launching
 * the badge's plugin with no arguments, so no particular message is opened.
 */
package se.evrivik.lib.mfr.messages;

import android.view.View;

import se.evrivik.lib.mfr.statistics.StatisticsEvents;

class MessageBadgeClickListener implements View.OnClickListener
{
    final MessageBadge b;

    MessageBadgeClickListener(MessageBadge b_)
    {
        b = b_;
    }

    @Override
    public void onClick(View v_)
    {
        StatisticsEvents.reportPluginStart(b.plugin.getPluginId(), "msg_badge");
        b.app.getPluginListener().launch(b.plugin, null);
    }
}
