/*
 * Shows the popup centered in the window of the clicked view, with no offset; PopupButton attaches
 * it to its button.
 */
package se.evrivik.lib.mfr.settings;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

class PopupOpenListener implements View.OnClickListener
{
	final PopupButton owner;
	final PopupWindow popup;

	PopupOpenListener( PopupButton owner, PopupWindow popup )
	{
		this.owner = owner;
		this.popup = popup;
	}

	@Override
	public void onClick( View v )
	{
		popup.showAtLocation( v, Gravity.CENTER, 0, 0 );
	}
}
