/*
 * Shows one message, identified by the id in the fragment arguments, and marks it read once bound.
 * onCreateView first tries the loader's cached data; on a miss it starts a load and
 * MessageDetailsCallback later binds the message or reports it missing. A null or unknown id shows
 * a toast and pops the back stack.
 */
package se.evrivik.lib.mfr.messages;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import se.evrivik.lib.webview.LayoutIds;
import se.evrivik.lib.webview.PluginFragment;
import se.evrivik.lib.webview.StringResIds;
import se.evrivik.lib.webview.ViewIds;
import se.evrivik.lib.mfr.plugin.MsgPlugin;
import se.evrivik.lib.http.cache.CachePolicy;
import se.evrivik.lib.http.cache.RequestLoader;
import se.evrivik.lib.util.log.Logger;

/**
 * Message details fragment, showing the message whose id is passed in the arguments.
 */
public class MessageDetailsFragment extends PluginFragment
{
    /**
     * Set from the cache in loadMessage or by MessageDetailsCallback; null until found.
     */
    Message message;
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater_, ViewGroup parent_, Bundle state_)
    {
        View root = inflater_.inflate(LayoutIds.msg_details_fragment, parent_, false);

        view = root.findViewById(ViewIds.msg);
        loadMessage(getArguments().getString("se.evrivik.lib.mfr.MsgDetailsFragment.MsgId"));
        // Binds at once when the cache held the message; otherwise message is still null and this
        // does nothing until the callback runs.
        bindMessage();

        if(getHeaderListener() != null)
        {
            getHeaderListener().onMessage(getString(StringResIds.msg_details_header));
        }

        return root;
    }

    private void loadMessage(String messageId_)
    {
        // With no id in the arguments the fragment gives up during view creation.
        if(messageId_ == null)
        {
            showNotFound(messageId_);
        }
        else
        {
            RequestLoader loader = MsgPlugin.createMsgLoader();
            message = (Message) loader.findByKey(messageId_);
            if(message == null)
            {
                Uri url = MsgPlugin.getMsgLoadUri();
                // Only a running load for a different URI is cancelled.
                if(loader.isLoading() &&
                        !url.equals(loader.getUri()))
                {
                    loader.cancel();
                }
                loader.load(url, CachePolicy.CacheOrServer);
                loader.whenReady(new MessageDetailsCallback(this, loader, messageId_));
            }
        }
    }

    void showNotFound(String id_)
    {
        Logger.error("Msg not found, ID: " + id_);
        Toast.makeText(getActivity(), StringResIds.msg_not_found, Toast.LENGTH_SHORT).show();
        popBackStackToTag();
    }

    /**
     * Requires both the message and the inflated view. Binding also marks the message read, so
     * opening the details makes it stop counting as unread in the badge.
     */
    void bindMessage()
    {
        if(message != null &&
                view != null)
        {
            message.bindView(view, getActivity(), false, false);
            message.markRead(getActivity());
        }
    }
}
