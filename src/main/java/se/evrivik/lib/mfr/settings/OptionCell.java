/*
 * Base for cells that show a list of options as checkable rows, with separators between them. It
 * copies the setting's option list at construction. inflate then builds one CheckedTextView per
 * option, tagged with the option key. Subclasses hold the selection, answer isOptionChecked for
 * each key and handle clicks. refreshChecks has to run after any change to the selection so the
 * marks follow it.
 */
package se.evrivik.lib.mfr.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import se.evrivik.lib.webview.LayoutIds;
import se.evrivik.lib.webview.ViewIds;

/**
 * Base functionality for option setting cells.
 */
public abstract class OptionCell extends SettingCell implements View.OnClickListener
{
	protected final ArrayList options;
	/**
	 * This is null until inflate runs, and refreshChecks does nothing while it is null.
	 */
	protected ArrayList optionViews;

	protected OptionCell( List options )
	{
		// This is a shallow copy: the Option objects are shared with the setting, but adding or
		// clearing here leaves the setting's list alone.
		this.options = new ArrayList( options );
	}

	/**
	 * clearOptions and addOption change only the list; rows already inflated stay until inflate
	 * runs again.
	 */
	public void clearOptions()
	{
		options.clear();
	}

	public void addOption( String key, String label )
	{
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

	/**
	 * A linear search that returns the label of the first match, or null when none matches; key
	 * must be non-null.
	 */
	public String getLabel( String key )
	{
		String label = null;
		for ( Iterator iterator = options.iterator(); iterator.hasNext(); )
		{
			Option option = (Option) iterator.next();
			if ( key.equals( option.key ) )
			{
				label = option.label;
				break;
			}
		}

		return label;
	}

	@Override
	public void inflate( LayoutInflater inflater, ViewGroup parent )
	{
		optionViews = new ArrayList();
		// first becomes true after the first option, so separators go only between rows, e.g.
		// three options give two separators.
		boolean first = false;

		for ( Iterator iterator = options.iterator(); iterator.hasNext(); )
		{
			Option option = (Option) iterator.next();
			if ( !first )
				first = true;
			else
				SettingSection.addSeparator( inflater, parent );

			View optionView = inflateCell( inflater, LayoutIds.setting_bool, parent );
			final CheckedTextView label = (CheckedTextView) optionView.findViewById( ViewIds.setting_bool_label );

			int checkDrawable = getCheckDrawable();
			// -1 keeps the layout's own check mark, while RadioCell supplies its own drawable.
			if ( checkDrawable != -1 )
				label.setCheckMarkDrawable( checkDrawable );
			label.setOnClickListener( this );
			label.setText( option.label );
			label.setTag( option.key );

			if ( option.iconRes > 0 )
				setIconDrawable( label, option.iconRes );

			optionViews.add( label );
		}

		refreshChecks();
	}

	protected abstract boolean isOptionChecked( String key );

	protected void refreshChecks()
	{
		if ( optionViews != null )
		{
			Iterator i = optionViews.iterator();
			while ( i.hasNext() )
			{
				CheckedTextView checkView = (CheckedTextView) i.next();
				checkView.setChecked( isOptionChecked( checkView.getTag().toString() ) );
			}
		}
	}

	protected int getCheckDrawable()
	{
		return -1;
	}

	public void saveState( Bundle bundle, String stateName )
	{
		// The suffix keeps the option list apart from the value a subclass stores under stateName
		// itself, e.g. "lang" and "lang_VALID_VALUES".
		bundle.putSerializable( stateName + "_VALID_VALUES", options );
	}

	public void restoreState( Bundle bundle, String stateName )
	{
		// Rows are not rebuilt here; only a later inflate shows the restored options.
		if ( bundle.containsKey( stateName + "_VALID_VALUES" ) )
		{
			this.options.clear();
			this.options.addAll( (ArrayList) bundle.getSerializable( stateName + "_VALID_VALUES" ) );
		}
	}
}
