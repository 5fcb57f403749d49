/*
 * Tracks the set of checked option keys separately from the MultiChoiceSetting it was built from.
 * A click toggles a key in that set, refreshes every check mark and notifies the listener. State
 * saving adds the set to the options that OptionCell saves.
 */
package se.evrivik.lib.mfr.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * A settings view where zero, one or several values from a validValues list can be selected.
 */
public class MultiChoiceCell extends OptionCell
{
	/**
	 * The set is copied from the setting, so toggles here leave setting.values unchanged.
	 */
	private final HashSet selected;

	public MultiChoiceCell( MultiChoiceSetting setting )
	{
		super( setting.options );
		selected = new HashSet( setting.values );
	}

	public Set getSelected()
	{
		return selected;
	}

	public void setSelected( Set values )
	{
		selected.clear();
		selected.addAll( values );
		refreshChecks();
	}

	/**
	 * inflate must have run first, because the keys are read from the tags of optionViews, not
	 * from options.
	 */
	public void selectAll()
	{
		selected.clear();

		for ( Iterator iterator = optionViews.iterator(); iterator.hasNext(); )
		{
			CheckedTextView optionView = (CheckedTextView) iterator.next();
			selected.add( optionView.getTag().toString() );
		}

		refreshChecks();
	}

	@Override
	protected boolean isOptionChecked( String key )
	{
		return selected.contains( key );
	}

	@Override
	public void onClick( View v )
	{
		CheckedTextView checkView = (CheckedTextView) v;
		Object tag = checkView.getTag();
		String key = tag.toString();

		if ( selected.contains( key ) )
			selected.remove( key );
		else
			selected.add( key );

		refreshChecks();
		notifyListener();
	}

	@Override
	public void saveState( Bundle bundle, String stateName )
	{
		super.saveState( bundle, stateName );
		bundle.putSerializable( stateName, selected );
	}

	@Override
	public void restoreState( Bundle bundle, String stateName )
	{
		super.restoreState( bundle, stateName );

		// super restores the options first, and the selection is replaced only when stateName is
		// present.
		if ( bundle.containsKey( stateName ) )
			setSelected( (HashSet) bundle.getSerializable( stateName ) );
	}
}
