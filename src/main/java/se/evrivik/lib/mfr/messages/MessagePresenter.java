/*
 * Wires the message box and badge into a screen's view when the application enables them and a
 * MsgPlugin is registered, and forwards refresh to whichever exists. The box is created once and
 * reattached to each new view, keeping its list, while the badge is rebuilt on every bind.
 */
package se.evrivik.lib.mfr.messages;

import android.view.View;

import se.evrivik.lib.webview.MfrApplication;
import se.evrivik.lib.webview.ViewIds;
import se.evrivik.lib.mfr.plugin.MsgPlugin;

/**
 * Binds the message box and the message badge to a view.
 */
public class MessagePresenter
{
	protected final MfrApplication app;
	private MessageBox box;
	private MessageBadge badge;

    public MessagePresenter(MfrApplication app_)
	{
		app = app_;
	}

	public void bind(View view_)
	{
		bindBox(view_);
        bindBadge(view_);
	}

	/**
	 * Either part may be absent, as each is created only when enabled and a plugin exists.
	 */
	public void refresh()
	{
		if(box != null)
		{
			box.refresh();
		}

        if(badge != null)
        {
            badge.refresh();
        }
	}

	private void bindBox(View view_)
	{
		// The box needs usesMessageBox, and the badge needs usesMessageBadge. Each also
		// needs a registered MsgPlugin.
		if(app.usesMessageBox())
		{
			if(box == null)
			{
				MsgPlugin plugin = findPlugin();
				if(plugin != null)
				{
					box = new MessageBox(view_.getContext(), app, plugin);
				}
			}
			if(box != null)
			{
				box.attach(view_.findViewById(ViewIds.msg_box));
			}
		}
	}

    private void bindBadge(View view_)
    {
        if(app.usesMessageBadge())
        {
            MsgPlugin plugin = findPlugin();
            if(plugin != null)
            {
                View v = view_.findViewById(ViewIds.msg_badge);
                // The badge view is made visible only here, once a plugin is found.
                v.setVisibility(View.VISIBLE);
                badge = new MessageBadge(app, v, plugin);
            }
        }
    }

    private MsgPlugin findPlugin()
    {
        return (MsgPlugin) app.getPluginByClass(MsgPlugin.class);
    }
}
