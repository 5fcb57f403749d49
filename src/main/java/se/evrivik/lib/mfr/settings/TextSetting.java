/*
 * Holds a string value stored under its key, with a default used at first and when the key is
 * absent. createCell builds a TextCell that copies the label, input type and current value.
 */
package se.evrivik.lib.mfr.settings;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import se.evrivik.lib.webview.PreferenceStore;

/**
 * A setting with a text string value.
 */
public class TextSetting extends Setting
{
	private final String defaultValue;
	final int labelRes;
	/**
	 * This is passed to EditText.setInputType, so it takes InputType flags such as text or number.
	 */
	final int inputType;
	String value;

	public TextSetting( String key, String defaultValue, int labelRes, int inputType )
	{
		super( key );
		this.defaultValue = defaultValue;
		this.labelRes = labelRes;
		this.inputType = inputType;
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
	 * Nothing in the cell writes back to value; only the cell's copy changes as the user types.
	 */
	public TextCell createCell( LayoutInflater inflater, ViewGroup parent )
	{
		TextCell sv = new TextCell( this );
		sv.inflate( inflater, parent );
		return sv;
	}
}
