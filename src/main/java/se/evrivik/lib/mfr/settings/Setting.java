package se.evrivik.lib.mfr.settings;

import se.evrivik.lib.webview.PreferenceStore;

/**
 * A setting stored under a key in the preference store.
 */
public abstract class Setting
{
	/**
	 * The value is read and written in the preference store under this key.
	 */
	private final String key;

	protected Setting( String k )
	{
		this.key = k;
	}

	protected String getKey()
	{
		return this.key;
	}

	/**
	 * True whenever the store has an entry for the key, even one equal to the default.
	 */
	public boolean hasValue( PreferenceStore prefs )
	{
		return prefs.contains( getKey() );
	}

	public abstract void load( PreferenceStore prefs );

	public abstract void save( PreferenceStore prefs );
}
