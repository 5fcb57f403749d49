/*
 * Shows a BooleanSetting as one checkable label row and keeps its own copy of the checked state,
 * taken from the setting when constructed. A click toggles that copy, updates the view and
 * notifies the listener. saveState and restoreState carry the state across a Bundle, and nothing
 * here writes back to the setting.
 */
package se.evrivik.lib.mfr.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import se.evrivik.lib.webview.LayoutIds;
import se.evrivik.lib.webview.ViewIds;

/**
 * Boolean setting view.
 */
public class BooleanCell extends SettingCell implements View.OnClickListener
{
	private final int labelRes;
	private final int iconRes;
	private boolean checked;
	/**
	 * This stays null until inflate runs, and refreshView skips the view until then.
	 */
	private CheckedTextView checkView;

	public BooleanCell( BooleanSetting setting )
	{
		this.labelRes = setting.labelRes;
		this.iconRes = setting.iconRes;
		this.checked = setting.value;
	}

	public boolean isChecked()
	{
		return this.checked;
	}

	public void setChecked( boolean d )
	{
		this.checked = d;
		refreshView();
	}

	@Override
	public void inflate( LayoutInflater inflater, ViewGroup parent )
	{
		View cellView = inflateCell( inflater, LayoutIds.setting_bool, parent );
		checkView = (CheckedTextView) cellView.findViewById( ViewIds.setting_bool_label );
		checkView.setText( this.labelRes );
		checkView.setOnClickListener( this );

		// iconRes is -1 when the setting was built without an icon, so only positive ids are
		// drawn.
		if ( this.iconRes > 0 )
			setIconDrawable( checkView, this.iconRes );
		refreshView();
	}

	protected void refreshView()
	{
		if ( checkView != null )
			checkView.setChecked( this.checked );
	}

	@Override
	public void onClick( View v )
	{
		// The view is updated before the listener hears, so a listener reading isChecked sees the
		// new state.
		setChecked( !this.checked );
		notifyListener();
	}

	public void saveState( Bundle bundle, String stateName )
	{
		bundle.putBoolean( stateName, this.checked );
	}

	public void restoreState( Bundle bundle, String stateName )
	{
		if ( bundle.containsKey( stateName ) )
			setChecked( bundle.getBoolean( stateName ) );
	}
}
