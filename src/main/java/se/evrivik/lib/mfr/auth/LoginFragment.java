package se.evrivik.lib.mfr.auth;

import android.os.Bundle;
import android.util.Base64;

import java.util.ArrayList;
import java.util.regex.Pattern;

import se.evrivik.common.text.ByteUtils;
import se.evrivik.lib.webview.StringResIds;
import se.evrivik.lib.mfr.plugin.MfrAuthPlugin;

/**
 * Fragment showing fields for entering MFR credentials in order to log-in to
 * the application.
 */
public class LoginFragment extends BaseAuthFragment {

  //------------------------------------------------------------------------
  // Instance data members
  //

  private Pattern   separatorPattern;

  //------------------------------------------------------------------------
  // Overridden methods
  //

  /**
   * Create an instance of {@link se.evrivik.lib.mfr.auth.Encodable} to be used
   * to share authentication credentials.
   *
   * @return An instance of {@link se.evrivik.lib.mfr.auth.Encodable}.
   */
  @Override protected Encodable getEncodable() {
    return getCredentials();
  }

  /**
   * Build the separator pattern from the auth plugin, if there is one.
   *
   * @param savedState Saved state data
   */
  @Override public void onCreate(Bundle savedState) {
    super.onCreate(savedState);
    MfrAuthPlugin   plugin = (MfrAuthPlugin) getPlugin();
    if (plugin != null) {
      separatorPattern = buildPattern(plugin.getExternalIdSeparators());
    }
  }

  /**
   * Build a pattern to split values before adding to the external id list.
   *
   * @param separators  A list of values to split on.
   *
   * @return A pattern to split on any of the supplied values or {@code null}
   *         if no values are specified.
   */
  private static Pattern buildPattern(ArrayList separators) {

    Pattern pattern = null;
    if (separators != null && !separators.isEmpty()) {
      StringBuilder   buf = new StringBuilder();
      for (String value : (ArrayList<String>) separators) {
        if (buf.length() > 0) {
          buf.append('|');
        }
        buf.append(Pattern.quote(value));
      }
      buf.insert(0, '(').append(")+");
      pattern = Pattern.compile(buf.toString());
    }

    return pattern;
  }

  /**
   * Get the label text to show as the page header.
   *
   * @return The label text to show as the page header.
   */
  @Override protected String getLabelText() {
    return getString(StringResIds.mfr_auth_mfr_login_header);
  }

  /**
   * Get the credentials from the associated fields.
   *
   * @return The credentials.
   */
  protected Credentials getCredentials() {
    return new Credentials(loginField.getText().toString(), passwordField.getText().toString());
  }

  /**
   * Perform the login operation and post the status to the callback.
   */
  @Override protected void performLogin() {
    // First validate the credentials.
    AuthState state = checkCredentials();

    // Auth data is only created for a successful login.
    AuthData data = null;
    if (state == AuthState.LOGGED_IN) {
      data = new AuthData(pluginId);
      Credentials credentials = getCredentials();
      data.setUserId(credentials.username);
      data.setUserName(credentials.username);
      addPatternMatches(data, credentials.username);
    }
    onLoginDone(state, data, null);
  }

  /**
   * Check if the supplied username and password are valid.
   *
   * @return An {@link se.evrivik.lib.mfr.auth.AuthState} describing the result of the
   * operation.
   */
  private AuthState checkCredentials() {
    AuthState state;
    Credentials cred = getCredentials();

    // The password has to match the unpadded Base64 encoding of the username bytes.
    if (Base64.encodeToString(ByteUtils.toBytes(cred.username), Base64.NO_WRAP|Base64.NO_PADDING).equals(cred.password)) {
      state = AuthState.LOGGED_IN;
    }
    else {
      state = AuthState.INVALID_CREDENTIALS;
    }

    return state;
  }

  /**
   * Restore the text field values from persisted app data.
   */
  @Override protected void onCredentialsLoaded() {
    super.onCredentialsLoaded();
    Credentials cred = new Credentials();
    AuthStorage.loadCredentials(getActivity(), pluginId, cred);
    loginField.setText(cred.username);
    passwordField.setText(cred.password);
  }

  /**
   * Add the login and its parts split on the separator pattern as external identifiers.
   *
   * @param data  The auth data to receive the values.
   * @param login The supplied login to be split.
   */
  private void addPatternMatches(AuthData data, String login) {
    // Add the user login first then any components matching the supplied pattern.
    data.addExternalIdentifier(login);
    if (separatorPattern != null) {
      String[]  ids = separatorPattern.split(login);
      for (String id : ids) {
        data.addExternalIdentifier(id);
      }
    }
  }
}
