/*
 * Stores a set of selected keys in the preference store as one string, using ',' as separator and
 * '\\' as escape character. When the key is absent, loading falls back to a default set.
 */
package se.evrivik.lib.mfr.settings;

import java.util.HashSet;
import java.util.Set;

import se.evrivik.common.util.StreamUtils;
import se.evrivik.lib.webview.PreferenceStore;

/**
 * A setting where zero, one or several values from a validValues list can be selected.
 */
public class MultiChoiceSetting extends OptionSetting
{
	private final Set defaultValues = new HashSet();
	final Set values = new HashSet();

	public MultiChoiceSetting( String k, Set defaultValues )
	{
		super( k );

		// A null set passed here counts as empty.
		if ( defaultValues != null )
		{
			this.defaultValues.addAll( defaultValues );
			this.values.addAll( defaultValues );
		}
	}

	public Set getValues()
	{
		return this.values;
	}

	public void setValues( Set selectedKeys )
	{
		this.values.clear();
		this.values.addAll( selectedKeys );
	}

	@Override
	public void load( PreferenceStore prefs )
	{
		this.values.clear();

		// An absent key restores the defaults, while a stored empty string goes to splitEscaped
		// instead.
		String savedValue = prefs.getString( getKey(), null );
		if ( savedValue == null )
		{
			if ( this.defaultValues != null )
				this.values.addAll( this.defaultValues );
		}
		else
			StreamUtils.splitEscaped( this.values, savedValue, '\\', ',' );
	}

	@Override
	public void save( PreferenceStore prefs )
	{
		// The order follows HashSet iteration, so the stored string may list keys in any order.
		String value = StreamUtils.joinEscaped( this.values, '\\', ',' );
		prefs.putString( getKey(), value.toString() );
	}
}
