/*
 * Delivers finished message loads to a MessageBadge: after the base handler runs, the data goes
 * through the badge's filter, replaces the badge's list and refreshes the counter.
 */
package se.evrivik.lib.mfr.messages;

import java.util.List;

import se.evrivik.lib.mfr.plugin.MsgPluginListHandler;

class MessageBadgeCallback extends MsgPluginListHandler
{
    final MessageBadge b;

    MessageBadgeCallback(MessageBadge b_)
    {
        b = b_;
    }

    @Override
    public void onResult(List data_)
    {
        super.onResult(data_);

        List filtered = b.filter.filter(data_);
        b.setMessages(filtered);
        b.updateBadge();
    }
}
