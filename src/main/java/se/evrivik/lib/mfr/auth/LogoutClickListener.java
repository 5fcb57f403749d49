package se.evrivik.lib.mfr.auth;

import android.view.View;

/**
 * Click listener for the event when the logout button is clicked.
 */
class LogoutClickListener implements View.OnClickListener
{
	final BaseCredentialsFragment fragment;

	LogoutClickListener(BaseCredentialsFragment fragment)
	{
		this.fragment = fragment;
	}

	//====================================================================================================================

	@Override
	public void onClick(View v)
	{
		// startLogout is final; it shows progress and sends the logout report right away.
		this.fragment.startLogout();
	}
}
