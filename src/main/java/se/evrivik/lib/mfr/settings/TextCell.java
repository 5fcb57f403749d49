/*
 * Edits a TextSetting's string in an EditText and keeps its own copy of the value, taken from the
 * setting when constructed. Every text change updates that copy and notifies the listener. Tapping
 * anywhere on the row focuses the field and shows the keyboard. saveState and restoreState carry
 * the value across a Bundle.
 */
package se.evrivik.lib.mfr.settings;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import se.evrivik.lib.webview.LayoutIds;
import se.evrivik.lib.webview.ViewIds;

/**
 * Text setting view.
 */
public class TextCell extends SettingCell implements TextWatcher, View.OnClickListener
{
	private final int labelRes;
	private final int inputType;
	private String value;

	private EditText editText;

	public TextCell( TextSetting setting )
	{
		this.labelRes = setting.labelRes;
		this.inputType = setting.inputType;
		this.value = setting.value;
	}

	public String getValue()
	{
		return this.value;
	}

	public void setValue( String d )
	{
		// refreshText calls setText, which fires afterTextChanged, so once the cell is inflated
		// setValue also notifies the listener.
		this.value = d;
		refreshText();
	}

	/**
	 * True for both null and "".
	 */
	public boolean isEmpty()
	{
		return TextUtils.isEmpty( this.value );
	}

	@Override
	public void inflate( LayoutInflater inflater, ViewGroup parent )
	{
		View cellView = inflateCell( inflater, LayoutIds.setting_text, parent );
		cellView.setOnClickListener( this );

		TextView label = (TextView) cellView.findViewById( ViewIds.setting_text_label );
		label.setText( this.labelRes );

		editText = (EditText) cellView.findViewById( ViewIds.setting_text_value );
		editText.setInputType( this.inputType );
		// The watcher is added before refreshText, so the initial setText already runs
		// afterTextChanged. A null value becomes "" at that point, because setText shows null as
		// empty text.
		editText.addTextChangedListener( this );

		refreshText();
	}

	protected void refreshText()
	{
		if ( editText != null )
			editText.setText( this.value );
	}

	@Override
	public void onTextChanged( CharSequence s, int start, int before, int count )
	{
	}

	@Override
	public void beforeTextChanged( CharSequence s, int start, int count, int after )
	{
	}

	@Override
	public void afterTextChanged( Editable s )
	{
		// This runs on every edit, whether typed or set in code, so the listener hears each
		// keystroke.
		this.value = s.toString();
		notifyListener();
	}

	@Override
	public void onClick( View v )
	{
		// inflate assigns editText and also registers this click listener, so editText is non-null
		// here.
		editText.requestFocus();
		InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
									 Context.INPUT_METHOD_SERVICE );
		// requestFocus alone does not open the soft keyboard, so it is asked for explicitly.
		imm.showSoftInput( editText, InputMethodManager.SHOW_FORCED );
	}

	public void saveState( Bundle bundle, String stateName )
	{
		bundle.putString( stateName, this.value );
	}

	public void restoreState( Bundle bundle, String stateName )
	{
		if ( bundle.containsKey( stateName ) )
			setValue( bundle.getString( stateName ) );
	}
}
