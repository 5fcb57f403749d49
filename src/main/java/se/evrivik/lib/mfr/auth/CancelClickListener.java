/*
 * Click listener for the login screen's cancel button; it calls cancelAuthAndNotify on the
 * BaseAuthFragment it was built with.
 */
package se.evrivik.lib.mfr.auth;

import android.view.View;

/**
 * Listener for the cancel button click event.
 */
class CancelClickListener implements View.OnClickListener
{
	final BaseAuthFragment fragment;

	CancelClickListener(BaseAuthFragment fragment)
	{
		this.fragment = fragment;
	}

	//====================================================================================================================

	@Override
	public void onClick(View v)
	{
		this.fragment.cancelAuthAndNotify();
	}
}
