/*
 * Logout screen for an auth plugin, built on AuthFragment. Tapping logout shows progress, applies
 * a LOGGED_OUT AuthData that holds only the plugin id with the last argument false, and sends an
 * auth report. When the report succeeds, checkReportResult clears credentials, applies the result
 * again with true and refreshes through completeLogout. The clear-credentials box starts
 * unchecked, since AuthStorage.getClearCredentials returns false. Its state decides whether stored
 * credentials are also removed from preferences or only from the in-memory cache.
 */
package se.evrivik.lib.mfr.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import se.evrivik.lib.webview.LayoutIds;
import se.evrivik.lib.webview.ResourceIds;
import se.evrivik.lib.webview.StringResIds;
import se.evrivik.lib.webview.ViewIds;
import se.evrivik.lib.util.log.Logger;

/**
 * Fragment UI for logging out of MFR auth plugins.
 */
public class BaseCredentialsFragment extends AuthFragment
{
    /**
     * setFieldsEnabled uses all three views without null checks, so the layout must contain them.
     */
    private CheckBox clearCredentialsBox;
    private View logoutButton;
    private View cancelButton;

    //====================================================================================================================
    // 
    // Implementation of AuthFragment
    //   

    @Override
    protected int getLayoutResId()
    {
        return LayoutIds.mfr_auth_logout_fragment;
    }

    @Override
    protected String getLabelText()
    {
        return getString(StringResIds.mfr_auth_logout_header);
    }

    @Override
    protected int getInfoColorResId()
    {
        return ResourceIds.mfr_auth_logout_info;
    }

    @Override
    protected int getErrorColorResId()
    {
        return ResourceIds.mfr_auth_logout_info_error;
    }

    protected String getLogoutMessage()
    {
        return getString(StringResIds.mfr_auth_logout_message);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        logoutButton = v.findViewById(ViewIds.logout_button);
        cancelButton = v.findViewById(ViewIds.cancel_button);
        clearCredentialsBox = (CheckBox) v.findViewById(ViewIds.clear_credentials_box);

        if (clearCredentialsBox != null)
        {
            clearCredentialsBox.setChecked(AuthStorage.getClearCredentials(getActivity(), this.pluginId));
        }

        setupListeners();

        return v;
    }

    //====================================================================================================================
    // 
    //  Operations
    //  

    /**
     * Starts the logout process.
     */
    protected final void startLogout()
    {
        if (TestHarness.enabled)
        {
            Logger.debug("Logout start");
        }

        showLogoutProgress();

        // Applied with false here, and with true only after the report has gone through.
        applyResult(AuthState.LOGGED_OUT, new AuthData(this.pluginId), false);

        sendAuthReport();
    }

    /**
     * Displays progress for logout.
     */
    protected void showLogoutProgress()
    {
        showProgress(getLogoutMessage());
    }

    /**
     * Completes the logout, by performing post-logout action and then calling the listener.
     */
    protected void completeLogout()
    {
        // Always passes true. Subclasses can override this to run a post-logout step before
        // onLogoutDone.
        onLogoutDone(true);
    }

    /**
     * Handles the completion of a logout.
     */
    protected void onLogoutDone(boolean logoutOk)
    {
        if (TestHarness.enabled)
        {
            Logger.debug("Logout done, successful: " + logoutOk);
        }

        // logoutOk is only logged; either value leads to a refresh.
        requestRefresh();
    }

    @Override
    protected void checkReportResult(AuthState result, AuthData data, boolean reported, int statusCode)
    {
        if (TestHarness.enabled)
        {
            Logger.debug("Auth report done (logout) - " + result + ", data: " + data + ", successful: " + reported +
                ", errorCode: " + statusCode);
        }

        super.checkReportResult(result, data, reported, statusCode);

        // If the report failed, nothing below runs: credentials stay and no refresh is requested
        // here.
        if (reported)
        {
            clearCredentials();

            applyResult(result, data, true);

            completeLogout();
        }
    }

    //------------------------------------------------------------------------------------------------------------------

    protected boolean isClearChecked()
    {
        return (clearCredentialsBox != null) ? clearCredentialsBox.isChecked() : false;
    }

    /**
     * Removes the saved credentials for the auth plugin.
     */
    protected void clearCredentials()
    {
        // Unchecked removes credentials only from the in-memory cache, while checked also removes
        // them from preferences; the checked state is stored as the clear flag.
        final boolean clear = isClearChecked();

        AuthStorage.setClearCredentials(getActivity(), this.pluginId, clear);
        AuthStorage.removeCredentials(getActivity(), this.pluginId, clear);
    }

    //------------------------------------------------------------------------------------------------------------------
    //
    // Implementation of AuthFragment
    // 

    @Override
    protected void setFieldsEnabled(boolean enabled)
    {
        super.setFieldsEnabled(enabled);

        logoutButton.setEnabled(enabled);
        cancelButton.setEnabled(enabled);
        clearCredentialsBox.setEnabled(enabled);
    }

    //------------------------------------------------------------------------------------------------------------------

    private void setupListeners()
    {
        logoutButton.setOnClickListener(new LogoutClickListener(this));
        // The cancel button gets a ButtonClickListener, not the CancelClickListener used on the
        // login screen.
        cancelButton.setOnClickListener(new ButtonClickListener(this));
    }
}
