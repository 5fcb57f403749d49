/*
 * Collects a user name and password, runs an asynchronous LoginTask against the attached plugin's
 * URL, and turns the delivered result into an auth state for the base class. onCreate must run
 * first, so that serviceUri is set from the plugin before performLogin uses it. When the result
 * arrives, its JSON extra is parsed into an AuthData holding the token, the typed user name and
 * one external identifier per named available service, and onLoginDone receives the state, data
 * and error code. Saved credentials are copied back into the two input fields by
 * onCredentialsLoaded.
 */
package se.evrivik.lib.veltatia;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.net.HttpURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

import se.evrivik.lib.mfr.auth.AuthData;
import se.evrivik.lib.mfr.auth.AuthState;
import se.evrivik.lib.mfr.auth.AuthStorage;
import se.evrivik.lib.mfr.auth.BaseAuthFragment;
import se.evrivik.lib.mfr.auth.Encodable;
import se.evrivik.lib.util.JsonHelper;
import se.evrivik.lib.util.log.Logger;

/**
 * Login form for the Veltatia auth plugin. Logins go through LoginTask, and results come back
 * through onActivityResult under request code 1.
 */
public class LoginFragment extends BaseAuthFragment {

    // Instance Variables

    private Uri                         serviceUri;

    // Constructors

    public LoginFragment() {

        super();

    }

    // Overrides for Parent Class

    @Override
    protected Encodable getEncodable() {
        // Builds fresh Credentials from the current field contents on each call, so the encoding
        // reflects whatever is typed at that moment.
        return readCredentials();
    }

    @Override
    protected String getLabelText() {

        return getString(VeltatiaResourceIds.veltatia_auth_login_header);
    }

    @Override
    protected String getLoginMessage() {

        return getString(VeltatiaResourceIds.veltatia_login_message);
    }

    @Override
    protected CharSequence getLoginLabel() {

        return getString(VeltatiaResourceIds.veltatia_login_label);
    }

    @Override
    protected CharSequence getLoginHint() {

        return getString(VeltatiaResourceIds.veltatia_login_field_hint);
    }

    @Override
    protected CharSequence getPasswordLabel() {

        return getString(VeltatiaResourceIds.veltatia_password_label);
    }

    @Override
    protected CharSequence getLostPasswordLabel() {

        return getText(VeltatiaResourceIds.veltatia_lost_password_label);
    }

    @Override
    protected CharSequence getSaveCredentialsLabel() {

        return getString(VeltatiaResourceIds.veltatia_save_credentials_label);
    }

    /**
     * Create the fragment.
     *
     * @param savedInstanceState This is the Fragment's previously saved
     *                           state, or null if this is a new Fragment.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The attached plugin must be a VeltatiaAuthPlugin, or this cast throws ClassCastException.
        final VeltatiaAuthPlugin plugin = (VeltatiaAuthPlugin) getPlugin();
        // With no plugin attached, serviceUri stays null and is passed to LoginTask as it is.
        if (plugin != null) {
            serviceUri = Uri.parse(plugin.getUrl());
        }
    }

    @Override
    protected void performLogin() {

        final Credentials cr = readCredentials();
        // Both fields must be non-empty; a blank user name or password shows the
        // missing-credentials error and starts no request.
        if ((!TextUtils.isEmpty(cr.username)) &&
                (!TextUtils.isEmpty(cr.password))) {
            // false means the task shows no progress dialog, and the null token makes LoginTask
            // send the encoded credentials with newLogin set to 1.
            new LoginTask(
                    getTaskHelper(), authController,
                    false, 1,
                    serviceUri, cr, null).execute();
        } else {
            showError(getString(VeltatiaResourceIds.mfr_auth_login_error_missing_credentials));
        }
    }

    @Override
    public void onActivityResult(
            final int requestCode, final int resultCode, final Intent data) {

        switch (requestCode) {

            case 1: {

                // Starts as CANCELLED, so an intent whose JSON has a non-zero isError leaves the
                // state CANCELLED with no data, and errorCode keeps the raw result code.
                AuthState authState = AuthState.CANCELLED;
                AuthData authData = null;
                String errorCode = Integer.toString(resultCode);

                if(data != null) {

                    try {
                        JSONObject jsonResult = new JSONObject
                                (data.getStringExtra("LoginTaskExtraLoginResultJson"));

                        if ((jsonResult.optInt
                                ("isError", 0)) == 0) {

                            authData = new AuthData(pluginId);
                            authData.setToken(
                                    JsonHelper.getStringOrNull
                                            (jsonResult, "token"));

                            // The user id is re-read from the form, not from the response, so it
                            // is whatever the fields hold when the result arrives.
                            authData.setUserId(readCredentials().username);

                            final JSONArray ja = jsonResult.optJSONArray
                                    ("AvailableServices");
                            if (ja != null) {
                                for (int index = 0; index < ja.length();
                                        index++) {

                                    // getJSONObject throws if an entry is not an object; that
                                    // lands in the catch below and turns the whole result into a
                                    // server error with code -2.
                                    String srvName = ja.getJSONObject
                                            (index).optString
                                            ("serviceName");
                                    if (!TextUtils.isEmpty(srvName)) {
                                        authData.addExternalIdentifier
                                                (srvName);
                                    }
                                }
                            }

                            authState = AuthState.LOGGED_IN;
                        } else {

                            authData = null;
                        }
                    } catch (Exception ex) {
                        Logger.error("Error extracting login result", ex);
                        authState = AuthState.SERVER_ERROR;
                        errorCode = "-2";
                    }
                } else if (resultCode == HttpURLConnection.HTTP_FORBIDDEN)
				{
					authState = AuthState.INVALID_CREDENTIALS;
				} else {
					authState = AuthState.SERVER_ERROR;
                    errorCode = "-1";
                }

                onLoginDone(authState, authData, errorCode);
            }
            break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    protected void onCredentialsLoaded() {

        super.onCredentialsLoaded();

        final Credentials cr = new Credentials();
        // Loads the stored values into a separate object rather than reading the fields, then
        // copies them into both inputs.
        AuthStorage.loadCredentials(getActivity(), pluginId, cr);
        loginField.setText(cr.username);
        passwordField.setText(cr.password);
    }

    // Protected Methods

    protected Credentials readCredentials() {

        return new Credentials
                (loginField.getText().toString(),
                        passwordField.getText().toString());
    }

}
