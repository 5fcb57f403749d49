/*
 * Shows a counter of unread messages on a badge view and launches the message plugin when the
 * badge is tapped. refresh first fills the list from whatever the loader already holds, then
 * starts a cache-or-server load whose result reaches MessageBadgeCallback, which filters, stores
 * and recounts. The count comes from the stored read ids via Message.isRead, so a message marked
 * read elsewhere is reflected on the next updateBadge.
 */
package se.evrivik.lib.mfr.messages;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import se.evrivik.lib.webview.MfrApplication;
import se.evrivik.lib.webview.ViewIds;
import se.evrivik.lib.mfr.plugin.MsgPlugin;
import se.evrivik.lib.mfr.plugin.PluginInfo;
import se.evrivik.lib.http.cache.CachePolicy;
import se.evrivik.lib.http.cache.RequestLoader;
import se.evrivik.lib.http.cache.ResultListener;

/**
 * A message icon, displaying the number of unread messages.
 */
public class MessageBadge
{
    /** The current visible list of messages */
    private final ArrayList messages = new ArrayList();

    /**
     * Package-visible so the callback and click listener can reach the application, plugin and
     * filter.
     */
    final MfrApplication app;
    final PluginInfo plugin;
    final MsgFilter filter;
    private final View view;
    private final TextView counterView;
    private final RequestLoader loader;
    private final ResultListener listener;

    MessageBadge(MfrApplication app_, View v_, PluginInfo plugin_)
    {
        app = app_;
        view = v_;
        plugin = plugin_;

        counterView = (TextView) view.findViewById(ViewIds.msg_badge_counter);

        loader = MsgPlugin.createMsgLoader();
        listener = createListener();

        filter = new MsgFilter();

        bindClick();
    }

    private void bindClick()
    {
        view.setOnClickListener(new MessageBadgeClickListener(this));
    }

    private ResultListener createListener()
    {
        return new MessageBadgeCallback(this);
    }

    /**
     * Shows loader data already present before requesting, so the badge updates without waiting
     * for the network.
     */
    public void refresh()
    {
        loadMessages();
        load();
    }

    private void load()
    {
        Uri url = MsgPlugin.getMsgLoadUri();
        // A running load for the same URI is left alone; only one for a different URI is cancelled
        // before the new request.
        if(loader.isLoading() &&
                !url.equals(loader.getUri()))
        {
            loader.cancel();
        }
        loader.load(url, CachePolicy.CacheOrServer);
        loader.whenReady(listener);
    }

    private void loadMessages()
    {
        List data = loader.getData();

        // Empty data leaves the previous list and counter untouched.
        if(!data.isEmpty())
        {
            setMessages(filter.filter(data));
            updateBadge();
        }
    }

    /**
     * Replaces the whole list; synchronized on the badge so two calls cannot interleave their
     * clear and addAll.
     */
    final synchronized void setMessages(List msgs_)
    {
        messages.clear();
        messages.addAll(msgs_);
    }

    final void updateBadge()
    {
        int unread = countUnread();
        // A count of zero hides the counter; the text is set either way.
        if(unread ==0)
        {
            counterView.setVisibility(View.INVISIBLE);
        }
        else
        {
            counterView.setVisibility(View.VISIBLE);
        }
        counterView.setText(Integer.toString(unread));
    }

    private int countUnread()
    {
        int unread = 0;
        // Calls isRead per message, and each call reloads the read id list from preferences.
        for(Message m : (ArrayList<Message>) messages)
        {
            unread += !m.isRead(app)? 1 : 0;
        }
        return unread;
    }
}
