package se.evrivik.lib.mfr.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;

import java.util.Iterator;

import se.evrivik.lib.webview.DrawableIds;

/**
 * A single choice view.
 */
public class RadioCell extends OptionCell
{
	private String selectedValue;

	public RadioCell( RadioSetting setting )
	{
		super( setting.options );
		// A copy of the setting's value, which may be null.
		this.selectedValue = setting.value;
	}

	public String getSelectedValue()
	{
		return this.selectedValue;
	}

	public void setSelectedValue( String selected )
	{
		this.selectedValue = selected;
		refreshChecks();
	}

	/**
	 * Replace the selected option if it's not one of the allowed ones.
	 * @param replacement Replacement selected option.
	 * @return True if the current value is one of the allowed options and was kept.
	 */
	public boolean replaceIfUnlisted( String replacement )
	{
		boolean listed = false;
		// With no options nothing is listed, so the replacement is always used.
		for ( Iterator iterator = options.iterator(); iterator.hasNext(); )
		{
			Option option = (Option) iterator.next();
			String key = option.key;
			// A null current selection is never listed.
			if ( this.selectedValue != null && this.selectedValue.equals( key ) )
			{
				listed = true;
				break;
			}
		}
		if ( !listed )
			this.selectedValue = replacement;

		return listed;
	}

	@Override
	protected boolean isOptionChecked( String key )
	{
		boolean selected = false;
		// A null selection leaves every option unchecked.
		if ( this.selectedValue != null )
			selected = this.selectedValue.equals( key );
		return selected;
	}

	@Override
	protected int getCheckDrawable()
	{
		// The radio drawable replaces the layout's check mark.
		return DrawableIds.mfr_radio_bg;
	}

	@Override
	public void onClick( View v )
	{
		CheckedTextView checkView = (CheckedTextView) v;
		Object tag = checkView.getTag();
		String key = tag.toString();
		// Clicking the selected option keeps it selected, since nothing deselects here. The
		// listener is notified either way.
		this.setSelectedValue( key );
		notifyListener();
	}

	@Override
	public void saveState( Bundle bundle, String stateName )
	{
		super.saveState( bundle, stateName );
		// The selection is saved under stateName and the options under the suffixed key.
		bundle.putString( stateName, this.selectedValue );
	}

	@Override
	public void restoreState( Bundle bundle, String stateName )
	{
		super.restoreState( bundle, stateName );

		if ( bundle.containsKey( stateName ) )
			setSelectedValue( bundle.getString( stateName ) );
	}
}
