/*
 * Click listener for the login button; it starts the login flow of the BaseAuthFragment it was
 * built with.
 */
package se.evrivik.lib.mfr.auth;

import android.view.View;

/**
 * Listener for the login button click event.
 */
class LoginClickListener implements View.OnClickListener
{
	final BaseAuthFragment fragment;

	LoginClickListener(BaseAuthFragment fragment)
	{
		this.fragment = fragment;
	}

	//====================================================================================================================

	@Override
	public void onClick(View v)
	{
		this.fragment.startLogin();
	}
}
