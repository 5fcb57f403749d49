/*
 * Keeps a sorted list of high priority messages that are neither read nor alerted and shows the
 * head of that list in a container view. refresh shows data the loader already holds, then starts
 * a load whose result comes back through MessageBoxCallback into updateList, which filters,
 * rebuilds, sorts and redisplays. attach may be called before or after data arrives; showCurrent
 * is the only place that picks current and toggles the container. Dismissing, by button or after
 * opening the message, marks the current message alerted and removes it so the next one shows.
 */
package se.evrivik.lib.mfr.messages;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import se.evrivik.lib.webview.MfrApplication;
import se.evrivik.lib.webview.ViewIds;
import se.evrivik.lib.mfr.plugin.MsgPlugin;
import se.evrivik.lib.mfr.plugin.PluginInfo;
import se.evrivik.lib.http.cache.CachePolicy;
import se.evrivik.lib.http.cache.RequestLoader;
import se.evrivik.lib.http.cache.ResultListener;

/**
 * A box that displays the first unread, not yet alerted high priority message.
 */
public class MessageBox
{
    /** Orders messages by priority, then by publish time, highest and newest first */
    private final Comparator order = new MessageOrder(this);

    /** The current visible list of messages */
    private final ArrayList messages = new ArrayList();

    final MfrApplication app;
    final PluginInfo plugin;
    /**
     * Set only by showCurrent, to the head of messages or to null when the list is empty.
     */
    Message current;
    View container;
    private View dismissButton;

    private final RequestLoader loader;
    private final MsgFilter filter;
    private final ResultListener listener;

    MessageBox(Context ctx_, MfrApplication app_, PluginInfo plugin_)
    {
        app = app_;
        plugin = plugin_;

        loader = MsgPlugin.createMsgLoader();
        filter = new MsgFilter();
        listener = new MessageBoxCallback(this);
    }

    /**
     * With a null view only the container is cleared, so later showCurrent calls update no view.
     * The view must contain the dismiss button, and showCurrent runs at once so a box attached
     * after loading displays immediately.
     */
    public void attach(View view_)
    {
        container = view_;
        if(container != null)
        {
            dismissButton = container.findViewById(ViewIds.msg_box_dismiss);

            bindButtons();

            showCurrent();
        }
    }

    private void bindButtons()
    {
        container.setOnClickListener(new MessageBoxClickListener(this));
        dismissButton.setOnClickListener(new MessageBoxDismissListener(this));
    }

    public void refresh()
    {
        loadMessages();
        load();
    }

    private void load()
    {
        Uri url = MsgPlugin.getMsgLoadUri();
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

        if(!data.isEmpty())
        {
            updateList(data);
        }
    }

    /**
     * Used both by refresh for cached data and by MessageBoxCallback for loaded data.
     */
    void updateList(List msgs_)
    {
        setMessages(filter.filter(msgs_));
        showCurrent();
    }

    /**
     * Keeps only messages that are high priority, not alerted and not read. Messages sharing a key
     * are merged: the first instance stays in the list and takes the later one's fields, so
     * entries for key k with priorities 150 then 200 leave one k with priority 200. The list is
     * then sorted by MessageOrder.
     */
    private void setMessages(List msgs_)
    {
        messages.clear();
        for(Message m : (List<Message>) msgs_)
        {
            if(m.isHighPriority() &&
                    !m.isAlerted(app) &&
                    !m.isRead(app))
            {
                boolean merged = false;
                for(Message old : (ArrayList<Message>) messages)
                {
                    if(old.getKey().equals(m.getKey()))
                    {
                        merged = true;
                        old.copyFrom(m);
                        break;
                    }
                }
                if(!merged)
                {
                    messages.add(m);
                }
            }
        }

        Collections.sort(messages, order);
    }

    /**
     * Marking alerted keeps the message out of future setMessages results; removing it lets the
     * next showCurrent move on. Callers follow with showCurrent.
     */
    final void dismissCurrent()
    {
        if(current != null)
        {
            current.markAlerted(app);
            messages.remove(current);
        }
    }

    /**
     * Binds without read colouring, so the box keeps its layout colours.
     */
    final void showCurrent()
    {
        if(messages.isEmpty())
        {
            current = null;
        }
        else
        {
            current = (Message) messages.get(0);
        }

        if(container != null)
        {
            if(current == null)
            {
                container.setVisibility(View.GONE);
            }
            else
            {
                container.setVisibility(View.VISIBLE);
                current.bindView(container, app, false, false);
            }
        }
    }
}
