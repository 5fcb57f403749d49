/*
 * Dismisses the given popup on click; PopupButton attaches it to the popup's close button.
 */
package se.evrivik.lib.mfr.settings;

import android.view.View;
import android.widget.PopupWindow;

class PopupCloseListener implements View.OnClickListener
{
	final PopupButton owner;
	final PopupWindow popup;

	PopupCloseListener( PopupButton owner, PopupWindow popup )
	{
		this.owner = owner;
		this.popup = popup;
	}

	@Override
	public void onClick( View v )
	{
		popup.dismiss();
	}
}
