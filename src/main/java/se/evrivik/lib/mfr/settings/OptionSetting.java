/*
 * Base for settings that choose among a list of options. Cells copy this list when they are built,
 * so options added afterwards don't reach an existing cell.
 */
package se.evrivik.lib.mfr.settings;

import java.util.ArrayList;

/**
 * A setting that contains a set of possible values.
 */
public abstract class OptionSetting extends Setting
{
	protected final ArrayList options = new ArrayList();

	protected OptionSetting( String k )
	{
		super( k );
	}

	public void clearOptions()
	{
		options.clear();
	}

	public void addOption( String key, String label )
	{
		// -1 means no icon, since cells draw only positive ids.
		addOption( key, label, -1 );
	}

	public void addOption( String key, String label, int iconResource )
	{
		Option option = new Option();
		option.label = label;
		option.key = key;
		option.iconRes = iconResource;

		options.add( option );
	}
}
