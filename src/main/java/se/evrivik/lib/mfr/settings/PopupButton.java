/*
 * Adds a button to a settings layout and places a setting cell inside a full-window popup that the
 * button opens. inflate must run before setLabel, since the button is created there.
 */
package se.evrivik.lib.mfr.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import se.evrivik.lib.webview.LayoutIds;
import se.evrivik.lib.webview.ViewIds;

public class PopupButton
{
	private TextView button;

	public void inflate( LayoutInflater inflater, ViewGroup parent, SettingCell cell )
	{
		button = (TextView) inflater.inflate( LayoutIds.setting_popup_button, parent, false );
		parent.addView( button );

		View popupView = inflater.inflate( LayoutIds.setting_popup_content, parent, false );
		// The cell inflates into the popup's content container, not into parent.
		cell.inflate( inflater, (ViewGroup) popupView.findViewById( ViewIds.popup_content ) );
		View closeButton = popupView.findViewById( ViewIds.popup_close_button );

		PopupWindow popup = new PopupWindow( popupView );
		// The popup fills the window in both directions.
		popup.setWidth( ViewGroup.LayoutParams.MATCH_PARENT );
		popup.setHeight( ViewGroup.LayoutParams.MATCH_PARENT );
		// The popup is focusable so views inside it, such as a TextCell's EditText, can take
		// input.
		popup.setFocusable( true );

		button.setOnClickListener( new PopupOpenListener( this, popup ) );
		closeButton.setOnClickListener( new PopupCloseListener( this, popup ) );
	}

	public void setLabel( String label )
	{
		button.setText( label );
	}
}
