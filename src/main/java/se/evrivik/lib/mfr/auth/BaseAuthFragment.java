/*
 * Login screen for an auth plugin, built on AuthFragment. onCreateView finds the login and
 * password fields, the buttons and the save-credentials box, and fills in their labels through
 * getters that subclasses can override. It then wires the buttons to startLogin,
 * cancelAuthAndNotify and showLostPassword. startLogin shows progress, checks connectivity and
 * calls performLogin, whose outcome must come back through onLoginDone. A successful login saves
 * credentials, stores the data as not yet server-verified and sends an auth report, and
 * checkReportResult marks the data verified once that report goes through. Subclasses supply the
 * real login in performLogin and the credentials in getEncodable and onCredentialsLoaded.
 */
package se.evrivik.lib.mfr.auth;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import se.evrivik.lib.webview.LayoutIds;
import se.evrivik.lib.webview.ResourceIds;
import se.evrivik.lib.webview.StringResIds;
import se.evrivik.lib.webview.ViewIds;
import se.evrivik.lib.mfr.plugin.AuthPlugin;
import se.evrivik.lib.util.log.Logger;

/**
 * Fragment UI for MFR auth plugins that presents UI for login credentials (login name and password), to /from the service.
 */
public class BaseAuthFragment extends AuthFragment
{
    /**
     * Protected so subclasses can read the entered values; null if the layout has no such view.
     */
    protected EditText loginField;
    protected EditText passwordField;
    /**
     * setupListeners uses loginButton and cancelButton without null checks, so the layout must
     * contain both.
     */
    private View loginButton;
    private View cancelButton;
    private TextView lostPasswordButton;
    private CheckBox saveCredentialsBox;

    //====================================================================================================================
    // 
    // Implementation of AuthFragment
    //   

    @Override
    protected int getLayoutResId()
    {
        return LayoutIds.mfr_auth_login_fragment;
    }

    @Override
    protected String getLabelText()
    {
        return getString(StringResIds.mfr_auth_login_header);
    }

    @Override
    protected int getInfoColorResId()
    {
        return ResourceIds.mfr_auth_login_info;
    }

    @Override
    protected int getErrorColorResId()
    {
        return ResourceIds.mfr_auth_login_info_error;
    }

    protected CharSequence getLoginLabel()
    {
        return getString(StringResIds.mfr_auth_login_label);
    }

    /**
     * Null leaves the login field without a hint unless a subclass supplies one.
     */
    protected CharSequence getLoginHint()
    {
        return null;
    }

    protected CharSequence getPasswordLabel()
    {
        return getString(StringResIds.mfr_auth_password_label);
    }

    protected CharSequence getLostPasswordLabel()
    {
        return getText(StringResIds.mfr_auth_lost_password_label);
    }

    protected CharSequence getSaveCredentialsLabel()
    {
        return getString(StringResIds.mfr_auth_save_credentials_label);
    }

    protected int getInputType()
    {
        return InputType.TYPE_CLASS_TEXT;
    }

    protected String getLoginMessage()
    {
        return getString(StringResIds.mfr_auth_login_message);
    }

    /**
     * The link shows only when a plugin is set and its requiresAuth() returns true.
     */
    protected boolean isLostPasswordVisible()
    {
        AuthPlugin ap = (AuthPlugin) getPlugin();

        return (ap != null) ? ap.requiresAuth() : false;
    }

    /**
     * Shows lost password UI.
     */
    protected void showLostPassword()
    {
        Bundle initData = new Bundle();

        // initPlugin receives a bundle that holds only this view_type entry.
        initData.putInt("view_type", 5);

        initPlugin(initData);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        loginField = (EditText) v.findViewById(ViewIds.login_field);
        passwordField = (EditText) v.findViewById(ViewIds.password_field);
        loginButton = v.findViewById(ViewIds.login_button);
        cancelButton = v.findViewById(ViewIds.cancel_button);
        lostPasswordButton = (TextView) v.findViewById(ViewIds.lost_password_button);

        if (lostPasswordButton != null)
        {
            lostPasswordButton.setVisibility((isLostPasswordVisible()) ? View.VISIBLE : View.GONE);
            lostPasswordButton.setText(getLostPasswordLabel());
        }

        saveCredentialsBox = (CheckBox) v.findViewById(ViewIds.save_credentials_box);

        // The stored flag defaults to true when it was never set, so on a first visit the box
        // starts checked and onCredentialsLoaded runs. The flag drives the prefill even when the
        // layout has no checkbox.
        boolean saveCredentials = AuthStorage.isSaveCredentials(getActivity(), pluginId);

        if (saveCredentialsBox != null)
        {
            saveCredentialsBox.setChecked(saveCredentials);
        }
        if (saveCredentials)
        {
            onCredentialsLoaded();
        }

        TextView label;

        label = (TextView) v.findViewById(ViewIds.login_label);
        if (label != null)
        {
            label.setText(getLoginLabel());
        }

        label = (TextView) v.findViewById(ViewIds.password_label);
        if (label != null)
        {
            label.setText(getPasswordLabel());
        }

        // A CheckBox is a TextView, so the save box's id is looked up again here to set its text.
        label = (TextView) v.findViewById(ViewIds.save_credentials_box);
        if (label != null)
        {
            label.setText(getSaveCredentialsLabel());
        }

        if (loginField != null)
        {
            loginField.setHint(getLoginHint());
            loginField.setInputType(getInputType());
        }

        // Must run after the view lookups above, since the listeners are attached to those views.
        setupListeners();

        // When the current auth data carries the auto-logged-out flag, the screen opens showing
        // the matching error message.
        if (authData != null && authData.isAutoLoggedOut())
        {
            showError(getString(StringResIds.mfr_auth_auto_logged_out_msg));
        }

        return v;
    }

    //-----------------------------------------------------------------------------------------------------------------

    @Override
    protected boolean cancelAuth(boolean popBackStack)
    {
        // Cancelling with auto-logged-out data clears the flag and stores the data as LOGGED_OUT.
        // If online, it also sends a report with state CANCELLED and returns true without calling
        // the superclass. When offline, or when the flag was not set, the superclass cancel runs
        // instead.
        if (authData != null && authData.isAutoLoggedOut())
        {
            if (TestHarness.enabled)
            {
                Logger.debug("Login cancelled (auto-logged-out), data: " + authData);
            }

            authData.setAutoLoggedOut(false);

            applyResult(AuthState.LOGGED_OUT, authData, true);

            boolean connected = isConnected();

            if (TestHarness.enabled)
            {
                // The harness may replace the real connectivity for the MFR server; the login path
                // checks the auth provider instead.
                connected = TestHarness.nextConnectivity(ProviderType.MFR_SERVER, connected, this);
            }

            if (connected)
            {
                this.state = AuthState.CANCELLED;

                sendAuthReport();

                return true;
            }
        }

        return super.cancelAuth(popBackStack);
    }

    //====================================================================================================================
    // 
    //  Operations
    //  

    /**
     * Starts the login process. Subclasses implements the actual login method performLogin.
     */
    protected final void startLogin()
    {
        if (TestHarness.enabled)
        {
            Logger.debug("Login start");
        }

        // Progress is shown and the keyboard hidden before the connectivity check, so both the
        // offline error and performLogin start from the progress state.
        showLoginProgress();

        hideKeyboard();

        boolean connected = isConnected();

        if (TestHarness.enabled)
        {
            connected = TestHarness.nextConnectivity(ProviderType.AUTH_PROVIDER, connected, this);
        }

        if (!connected)
        {
            showErrorAndHide(getString(StringResIds.mfr_auth_login_error_offline));
        }
        else
        {
            performLogin();
        }
    }

    //-----------------------------------------------------------------------------------------------------------------

    /**
     * Displays progress when the login is started.
     */
    protected void showLoginProgress()
    {
        showProgress(getLoginMessage());
    }

    /**
     * Performs the actual login. Default implementation reports a successful login.
     */
    protected void performLogin()
    {
        // The default reports LOGGED_IN with an AuthData that carries only the plugin id.
        onLoginDone(AuthState.LOGGED_IN, new AuthData(this.pluginId), null);
    }

    /**
     * Handles the result of a login.
     */
    protected void onLoginDone(AuthState result, AuthData data, String error)
    {
        if (TestHarness.enabled)
        {
            Logger.debug("Login done - " + result + ", data: " + data + ", errorCode: " + error);
        }

        switch (result)
        {

            case LOGGED_IN:
                // Credentials are saved before the result is applied. The data stays marked
                // unverified until checkReportResult sees a successful report.
                saveCredentials();

                data.setMfrVerified(false);

                applyResult(result, data, true);

                sendAuthReport();

                break;

            // LOGGED_OUT is not an expected login outcome: it only logs a warning and leaves the
            // screen as it is.
            case LOGGED_OUT:

                Logger.warn("Unexpected login result: " + result);

                break;

            case CANCELLED:

                showErrorAndHide(getString(StringResIds.mfr_auth_login_cancelled));

                break;

            case INVALID_CREDENTIALS:

                showErrorAndHide(getString(StringResIds.mfr_auth_login_error_invalid_credentials));

                break;

            case SERVER_ERROR:

                showErrorAndHide(getString(StringResIds.mfr_auth_login_error_fmt, error));

                break;
        }
    }

    @Override
    protected void checkReportResult(AuthState result, AuthData data, boolean reported, int statusCode)
    {
        if (TestHarness.enabled)
        {
            Logger.debug("Auth report done (login) - " + result + ", data: " + data + ", successful: " + reported +
                ", errorCode: " + statusCode);
        }

        // Data still flagged auto-logged-out only triggers a refresh. Otherwise the superclass
        // check runs, and a successful report marks the data verified and stores it again before
        // refreshing.
        if (data.isAutoLoggedOut())
        {
            requestRefresh();
        }
        else
        {
            super.checkReportResult(result, data, reported, statusCode);

            if (reported)
            {
                data.setMfrVerified(true);

                applyResult(result, data, true);

                requestRefresh();
            }
        }
    }

    //-----------------------------------------------------------------------------------------------------------------

    protected boolean isSaveChecked()
    {
        // Without a checkbox this is false, so saveCredentials keeps credentials only in the
        // in-memory cache and removes them from preferences.
        return (saveCredentialsBox != null) ? saveCredentialsBox.isChecked() : false;
    }

    /**
     * Gets the credentials to save, or null if there are none.
     */
    protected Encodable getEncodable()
    {
        // Null makes saveCredentials store only the save flag.
        return null;
    }

    /**
     * Saves the credentials when the login is successful.
     */
    protected void saveCredentials()
    {
        final boolean save = isSaveChecked();

        // The flag is stored even when there is nothing to encode. It decides both the prefill on
        // the next visit and whether credentials are kept in preferences.
        AuthStorage.setSaveCredentials(getActivity(), this.pluginId, save);

        final Encodable values = getEncodable();

        if (values != null)
        {
            AuthStorage.saveCredentials(getActivity(), this.pluginId, values, save);
        }
    }

    /**
     * Called when saved credentials may be used for pre-filling the login fields.
     */
    protected void onCredentialsLoaded()
    {
    }

    //------------------------------------------------------------------------------------------------------------------
    //
    // Implementation of AuthFragment
    // 

    @Override
    protected void setFieldsEnabled(boolean enabled)
    {
        // Each view is null-checked, so this works even if the layout lacks any of them.
        super.setFieldsEnabled(enabled);

        if (loginField != null)
        {
            loginField.setEnabled(enabled);
        }
        if (passwordField != null)
        {
            passwordField.setEnabled(enabled);
        }
        if (loginButton != null)
        {
            loginButton.setEnabled(enabled);
        }
        if (cancelButton != null)
        {
            cancelButton.setEnabled(enabled);
        }
        if (lostPasswordButton != null)
        {
            lostPasswordButton.setEnabled(enabled);
        }
        if (saveCredentialsBox != null)
        {
            saveCredentialsBox.setEnabled(enabled);
        }
    }

    //------------------------------------------------------------------------------------------------------------------

    private void setupListeners()
    {
        loginButton.setOnClickListener(new LoginClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));

        if (lostPasswordButton != null)
        {
            lostPasswordButton.setOnClickListener(new LostPasswordClickListener(this));
        }
    }
}
