/*
 * Base for setting views: it holds at most one change listener. It also offers helpers that add an
 * inflated row to a parent and put an icon to the left of a label.
 */
package se.evrivik.lib.mfr.settings;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import se.evrivik.lib.webview.MfrDimensions;

/**
 * Base class for setting views.
 */
public abstract class SettingCell
{
	private SettingChangeListener listener;

	/**
	 * This replaces any earlier listener, and null turns notifications off.
	 */
	public void setListener( SettingChangeListener listener )
	{
		this.listener = listener;
	}

	protected void notifyListener()
	{
		if ( listener != null )
			listener.onChanged( this );
	}

	public abstract void inflate( LayoutInflater inflater, ViewGroup parent );

	protected static View inflateCell( LayoutInflater inflater, int layout, ViewGroup parent )
	{
		// Inflating without attaching returns the row itself, which is then added, so callers get
		// the row rather than parent.
		View v = inflater.inflate( layout, parent, false );
		parent.addView( v );
		return v;
	}

	protected static void setIconDrawable( TextView label, int iconRes )
	{
		Drawable icon = label.getResources().getDrawable( iconRes );
		// Intrinsic bounds size the icon by its own dimensions, and the padding sets the gap
		// between icon and text.
		label.setCompoundDrawablesWithIntrinsicBounds( icon, null, null, null );
		label.setCompoundDrawablePadding( label.getResources().getDimensionPixelOffset(
				MfrDimensions.mfr_settings_cell_icon_spacing ) );
	}
}
