/*
 * Holds the single instance of the message filter settings: whether all groups are shown and which
 * groups are chosen. SettingSection persists the two settings returned by getSettings, and after
 * each saveSettings the registered listeners are told of the change.
 */
package se.evrivik.lib.mfr.messages;

import android.content.Context;

import java.util.ArrayList;

import se.evrivik.lib.webview.StringResIds;
import se.evrivik.lib.mfr.settings.BooleanSetting;
import se.evrivik.lib.mfr.settings.MultiChoiceSetting;
import se.evrivik.lib.mfr.settings.Setting;
import se.evrivik.lib.mfr.settings.SettingSection;
import se.evrivik.lib.util.log.Logger;

/**
 * Global container for message settings.
 */
public class MessageSettings extends SettingSection
{
	static final MessageSettings INSTANCE = new MessageSettings();
	private final ArrayList listeners = new ArrayList();
	
	public final BooleanSetting allGroupsSetting;
	public final MultiChoiceSetting groupsSetting;

	private final Setting[] settings;
	
	public static MessageSettings getInstance()
	{
		return INSTANCE;
	}

	private MessageSettings()
	{
		// Defaults to showing all groups.
		allGroupsSetting = new BooleanSetting(
				"msg_filter_all_groups", true, StringResIds.pref_msg_all_groups_title);
		groupsSetting = new MultiChoiceSetting("msg_filter_groups", null);

		settings = new Setting[]
				{
						allGroupsSetting, groupsSetting
				};
	}

	public void addListener(MessageSettingsListener listener_)
	{
		// Adding a listener twice keeps one entry, so it is notified once per save.
		if(!listeners.contains(listener_))
		{
			listeners.add(listener_);
		}
	}
	
	public void removeListener(MessageSettingsListener listener_)
	{
		listeners.remove(listener_);
	}

	@Override
	public void saveSettings(Context ctx_)
	{
		// Listeners run after the base save, so they see the new values.
		super.saveSettings(ctx_);
		for(Object o : listeners)
		{
			// A listener that throws a RuntimeException is logged and skipped; the remaining
			// listeners are still notified.
			try
			{
				((MessageSettingsListener) o).onSettingsChanged(this);
			}
			catch(RuntimeException x_)
			{
				Logger.error("Error during callback to settings listener.", x_);
			}
		}
	}

	@Override
	protected Setting[] getSettings()
	{
		return settings;
	}
}
