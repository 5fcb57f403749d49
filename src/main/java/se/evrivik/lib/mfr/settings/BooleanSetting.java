/*
 * Holds a boolean value stored under its key, which starts at a default and falls back to it when
 * loading. createCell builds a BooleanCell that copies the label, icon and current value.
 */
package se.evrivik.lib.mfr.settings;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import se.evrivik.lib.webview.PreferenceStore;

/**
 * A setting with a boolean value.
 */
public class BooleanSetting extends Setting
{
	private final boolean defaultValue;
	/**
	 * These fields are package-private so BooleanCell can read them, and iconRes is -1 when there
	 * is no icon.
	 */
	final int labelRes;
	final int iconRes;
	boolean value;

	public BooleanSetting( String k, boolean defaultValue, int labelRes )
	{
		this( k, defaultValue, labelRes, -1 );
	}

	public BooleanSetting( String k, boolean defaultValue, int labelRes, int iconRes )
	{
		super( k );
		this.defaultValue = defaultValue;
		this.labelRes = labelRes;
		this.iconRes = iconRes;
		this.value = defaultValue;
	}

	public boolean getValue()
	{
		return this.value;
	}

	public void setValue( boolean d )
	{
		this.value = d;
	}

	@Override
	public void load( PreferenceStore prefs )
	{
		this.value = prefs.getBoolean( getKey(), this.defaultValue );
	}

	@Override
	public void save( PreferenceStore prefs )
	{
		prefs.putBoolean( getKey(), this.value );
	}

	/**
	 * The cell is added to parent during inflate; later clicks change only the cell, not value.
	 */
	public BooleanCell createCell( LayoutInflater inflater, ViewGroup parent )
	{
		BooleanCell sv = new BooleanCell( this );
		sv.inflate( inflater, parent );
		return sv;
	}
}
