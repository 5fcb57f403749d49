/*
 * Finishes a detail view whose message was not cached: when the load completes it looks the id up
 * in the loader and either shows the message and marks it read or reports it as not found.
 */
package se.evrivik.lib.mfr.messages;

import java.util.List;

import se.evrivik.lib.mfr.plugin.MsgPluginListHandler;
import se.evrivik.lib.http.cache.RequestLoader;

class MessageDetailsCallback extends MsgPluginListHandler
{
    final MessageDetailsFragment fragment;
    final RequestLoader loader;
    final String messageId;

    MessageDetailsCallback(MessageDetailsFragment fragment_, RequestLoader loader_,
            String messageId_)
    {
        fragment = fragment_;
        loader = loader_;
        messageId = messageId_;
    }

    @Override
    public void onResult(List data_)
    {
        super.onResult(data_);
        // Skips all work once the fragment is detached, since both branches use the activity as
        // context.
        if(fragment.getActivity() == null)
        {
            return;
        }
        // Searches the loader by key rather than the delivered list.
        fragment.message = (Message) loader.findByKey(messageId);
        if(fragment.message == null)
        {
            fragment.showNotFound(messageId);
        }
        else
        {
            fragment.bindMessage();
        }
    }
}
