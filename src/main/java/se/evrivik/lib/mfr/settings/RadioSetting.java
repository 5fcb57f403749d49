/*
 * Holds one selected option key as a string in the preference store. A default is used at first
 * and when the key is absent. createCell builds a RadioCell from the options and the current
 * value.
 */
package se.evrivik.lib.mfr.settings;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import se.evrivik.lib.webview.PreferenceStore;

/**
 * A setting with a single value from a set of possible values.
 */
public class RadioSetting extends OptionSetting
{
	private final String defaultValue;
	String value;

	public RadioSetting( String k, String defaultValue )
	{
		super( k );
		this.defaultValue = defaultValue;
		this.value = defaultValue;
	}

	public String getValue()
	{
		return this.value;
	}

	public void setValue( String d )
	{
		this.value = d;
	}

	@Override
	public void load( PreferenceStore prefs )
	{
		this.value = prefs.getString( getKey(), this.defaultValue );
	}

	@Override
	public void save( PreferenceStore prefs )
	{
		prefs.putString( getKey(), this.value );
	}

	/**
	 * The cell copies options and value when built, and its selection does not flow back to value
	 * here.
	 */
	public RadioCell createCell( LayoutInflater inflater, ViewGroup parent )
	{
		RadioCell sv = new RadioCell( this );
		sv.inflate( inflater, parent );
		return sv;
	}
}
