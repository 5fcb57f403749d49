/*
 * Passes finished message loads, after the base handler has run, to MessageBox.updateList, which
 * filters, sorts and redisplays the box.
 */
package se.evrivik.lib.mfr.messages;

import java.util.List;

import se.evrivik.lib.mfr.plugin.MsgPluginListHandler;

class MessageBoxCallback extends MsgPluginListHandler
{
    final MessageBox b;

    MessageBoxCallback(MessageBox b_)
    {
        b = b_;
    }

    @Override
    public void onResult(List data_)
    {
        super.onResult(data_);
        b.updateList(data_);
    }
}
