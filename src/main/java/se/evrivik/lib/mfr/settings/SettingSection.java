/*
 * Loads or saves every setting a subclass returns from getSettings, using the application's
 * preference store. The application context must be an MfrApplication, or the cast in
 * getSettingsStore throws.
 */
package se.evrivik.lib.mfr.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import se.evrivik.lib.webview.LayoutIds;
import se.evrivik.lib.webview.MfrApplication;
import se.evrivik.lib.webview.PreferenceStore;

/**
 * A settings section. Loads and saves all its settings from and to the preference store.
 */
public abstract class SettingSection
{
	public void loadSettings( Context c )
	{
		PreferenceStore store = getSettingsStore( c );
		Setting[] settings = getSettings();
		// Settings are loaded in array order, and saveSettings uses the same order.
		for ( Setting s : settings )
			s.load( store );
	}

	public void saveSettings( Context c )
	{
		PreferenceStore store = getSettingsStore( c );
		Setting[] settings = getSettings();
		for ( Setting s : settings )
			s.save( store );
	}

	protected abstract Setting[] getSettings();

	/**
	 * OptionCell uses this to place a separator row between options.
	 */
	public static View addSeparator( LayoutInflater inflater, ViewGroup parent )
	{
		View separatorView = inflater.inflate( LayoutIds.setting_separator, parent, false );
		parent.addView( separatorView );
		return separatorView;
	}

	private static PreferenceStore getSettingsStore( Context c )
	{
		return ( (MfrApplication) c.getApplicationContext() ).getPreferences();
	}
}
