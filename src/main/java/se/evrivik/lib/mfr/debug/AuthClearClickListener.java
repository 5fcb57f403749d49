package se.evrivik.lib.mfr.debug;

import android.view.View;
import android.widget.Toast;

import se.evrivik.lib.webview.MfrApplication;
import se.evrivik.lib.webview.StringResIds;

/**
 * Clears all stored auth data items.
 */
class AuthClearClickListener implements View.OnClickListener {

    final AuthFragment fragment;

    /**
     * Create a new instance.
     *
     * @param authFragment
     *  Auth fragment this is a handler for.
     */
    AuthClearClickListener(AuthFragment authFragment)
    {
        fragment = authFragment;
    }

    /**
     * Callback method to be invoked when the view has been clicked.
     *
     * @param view
     *  The clicked view.
     */
    @Override
    public void onClick(View view)
    {
        MfrApplication          application;

        application = (MfrApplication) fragment.getActivity().getApplication();

        // The clear goes through the service helper; the list is then reread from storage.
        application.getAuthManager().resetAll();

        Toast.makeText(view.getContext(), StringResIds.debug_auth_cleared_msg,
                       Toast.LENGTH_SHORT).show();

        // Reloaded after clearing so the list shows what storage holds now.
        fragment.reloadAuths();
    }
}
