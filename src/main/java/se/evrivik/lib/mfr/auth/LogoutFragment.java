package se.evrivik.lib.mfr.auth;

import se.evrivik.lib.webview.StringResIds;

/**
 * Fragment shown for logging out of the MFR account.
 */
public class LogoutFragment extends BaseCredentialsFragment {

  //------------------------------------------------------------------------
  // Overridden methods
  //

  /**
   * Get the label text to show as the page header.
   *
   * @return The label text to show as the page header.
   */
  @Override protected String getLabelText() {
    return getString(StringResIds.mfr_auth_mfr_logout_header);
  }

  /**
   * Complete the logout, reporting a successful logout to the base fragment.
   */
  @Override protected void completeLogout() {
    onLogoutDone(true);
  }

}
