package se.evrivik.lib.mfr.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import se.evrivik.lib.webview.MfrApplication;
import se.evrivik.lib.webview.PluginFragment;
import se.evrivik.lib.webview.ResourceIds;
import se.evrivik.lib.webview.RequestCode;
import se.evrivik.lib.webview.StringResIds;
import se.evrivik.lib.webview.ViewIds;
import se.evrivik.lib.mfr.plugin.AuthPlugin;
import se.evrivik.lib.util.ConnectivityChecker;
import se.evrivik.lib.util.log.Logger;

/**
 * Abstract super class for fragments that perform authentication.
 */
public abstract class AuthFragment extends PluginFragment
{
  /**
   * These keys share the Bundle with the AuthData keys written in onSaveInstanceState.
   */
  private static final String STATE_KEY_AUTH_RESULT = "se.evrivik.lib.mfr.auth.StateKeyAuthResult";
  private static final String STATE_KEY_FIELDS_ENABLED = "se.evrivik.lib.mfr.auth.StateKeyFieldsEnabled";
  private static final String STATE_KEY_ACTIVITY_BAR_VISIBLE = "se.evrivik.lib.mfr.auth.StateKeyActivityBarVisible";
  private static final String STATE_KEY_DISPLAYS_ERROR = "se.evrivik.lib.mfr.auth.StateKeyDisplaysError";

  /**
   * Tasks deliver their results under these codes to onActivityResult.
   */
  private static final int REQUEST_CODE_AUTH_REPORT = 1001;
  private static final int REQUEST_CODE_RELOAD_PLUGINS = 1002;

  protected AuthState state;
  protected AuthData authData;
  protected String pluginId;
  private boolean fieldsEnabled = true;
  private boolean displaysError;
  protected RequestCode authController;
  private String labelText;
  private TextView infoView;
  private View activityBar;
  private ConnectivityChecker connectivity;

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    // Get the plugin id from the plugin properties.

    AuthPlugin plugin = (AuthPlugin)getPlugin();

    if(plugin != null)
    {
      // Without a plugin the id stays null, and the auth manager then returns no data.
      this.pluginId = plugin.getPluginId();
    }

    // Get the label text from the subclass.

    this.labelText = getLabelText();

    // Initialize the connectivity checker with the current activity.

    connectivity = new se.evrivik.lib.util.ConnectivityChecker(getActivity());

    // Restore the request code from the saved state.

    this.authController = getTaskHelper().restoreRequestCode(savedInstanceState);

    // A new fragment starts CANCELLED with the manager's stored data, which may be null. A
    // restored one keeps state only if it was saved, and authData is null when the Bundle holds no
    // auth data.
    if(savedInstanceState == null)
    {
      // Initialize a new auth state.

      this.state = AuthState.CANCELLED;

      this.authData = getAuthManager().getAuthData(pluginId);
    }
    else
    {
      // Get the auth state from the bundle.

      if(savedInstanceState.containsKey(STATE_KEY_AUTH_RESULT))
      {
        // valueOf throws if the saved name is not an AuthState constant, so renaming constants
        // breaks restoring older saved state.
        this.state = AuthState.valueOf(savedInstanceState.getString(STATE_KEY_AUTH_RESULT));
      }

      // Restore the data value.

      this.authData = AuthData.readFromBundle(savedInstanceState);
    }
  }

  private AuthManager getAuthManager()
  {
    MfrApplication application = (MfrApplication)getActivity().getApplication();

    return application.getAuthManager();
  }

  @Override
  public void onResume()
  {
    super.onResume();

    // Attach this fragment to the pending request.

    getTaskHelper().register(this, authController);
  }

  @Override
  public void onPause()
  {
    super.onPause();

    // Detach this fragment from the pending request.

    getTaskHelper().unregister(this, authController);
  }

  /**
   * cancelAuth always returns false, so the back press is never consumed: cancellation is reported
   * and the request code is always released.
   */
  @Override
  public boolean handleBackPress()
  {
    // Cancel the authentication procedure.

    boolean isCancelled = cancelAuth(false);

    if(!isCancelled)
    {
      // The back press is not consumed - release the request code.

      releaseController();
    }

    return isCancelled;
  }

  @Override
  protected boolean isDismissable()
  {
    // Always false, but calling it still reports a cancellation to the auth manager.
    return cancelAuth(false);
  }

  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);

    getTaskHelper().saveRequestCode(outState, authController);

    // If the authorization result is set, save it to the bundle.

    if(state != null)
    {
    outState.putString(STATE_KEY_AUTH_RESULT, state.name());
    }

    // If one authData object has been initialized, save it to the bundle.

    if(authData != null)
    {
      this.authData.writeToBundle(outState);
    }

    outState.putBoolean(STATE_KEY_FIELDS_ENABLED, fieldsEnabled);
    // A missing activity bar is saved as hidden.
    outState.putBoolean(STATE_KEY_ACTIVITY_BAR_VISIBLE, (activityBar != null ? activityBar.getVisibility() == View.VISIBLE : false));
    outState.putBoolean(STATE_KEY_DISPLAYS_ERROR, displaysError);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    switch (requestCode)
    {
      case REQUEST_CODE_AUTH_REPORT:

        // Check the result of the authentication report ad apply the appropriate result.

        final boolean isVerified = resultCode == Activity.RESULT_OK;

        checkReportResult(state, authData, isVerified, resultCode);

        break;
      case REQUEST_CODE_RELOAD_PLUGINS:

        onReportResult(resultCode == Activity.RESULT_OK);
        break;
      default:
        super.onActivityResult(requestCode, resultCode, data);
        break;
    }
  }

  /////////////////////////////////////////////////////////////////////////////
  // View creation.

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    final View view = inflater.inflate(getLayoutResId(), container, false);

    setLabelText(view, ViewIds.auth_label);

    bindViews(view);

    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);

    // Restored here rather than in onCreate because the views are bound only in onCreateView.
    if (savedInstanceState != null)
    {
      // Restore form fields states from the bundle.

      setFieldsEnabled(savedInstanceState.getBoolean(STATE_KEY_FIELDS_ENABLED, true));

      // Get the visibility of the activity bar, hidden by default.

      final boolean activityBarVisible = savedInstanceState.getBoolean(STATE_KEY_ACTIVITY_BAR_VISIBLE, false);

      if(activityBar != null)
      {
        // INVISIBLE rather than GONE keeps the bar's layout space.
        activityBar.setVisibility(activityBarVisible ? View.VISIBLE : View.INVISIBLE);
      }

      // Restore the color used for the informational label.

      displaysError = savedInstanceState.getBoolean(STATE_KEY_DISPLAYS_ERROR, false);

      if(infoView != null)
      {
        updateInfoColor();
      }
    }
  }

  @Override
  public void popBackStackToTag()
  {
    // The request code is released after the back stack is popped.
    super.popBackStackToTag();

    // Release the request code.

    releaseController();
  }

  private void releaseController()
  {
    getTaskHelper().releaseRequestCode(authController);
  }

  protected abstract int getLayoutResId();
  protected abstract String getLabelText();

  protected void setLabelText(View view, int viewIdLabel)
  {
    // The layout must contain a view with this id, or setText throws.
    TextView label = (TextView)view.findViewById(viewIdLabel);

    label.setText(labelText);
  }

  protected void bindViews(View view)
  {
    activityBar = view.findViewById(ViewIds.activity_bar);
    infoView = (TextView)view.findViewById(ViewIds.info);

    if(infoView != null)
    {
      // The view keeps its own text across recreation; only the colour is restored by hand.
      infoView.setFreezesText(true);
      updateInfoColor();
    }
  }

  protected void showInfo(String text)
  {
    if(infoView != null)
    {
      displaysError = false;

      infoView.setText(text);
      updateInfoColor();
    }
  }

  protected void showError(String errorText)
  {
    if(infoView != null)
    {
      displaysError = true;

      infoView.setText(errorText);
      updateInfoColor();
    }
  }

  protected int getInfoColorResId()
  {
    return ResourceIds.mfr_auth_info;
  }

  protected int getErrorColorResId()
  {
    return ResourceIds.mfr_auth_info_error;
  }

  private void updateInfoColor()
  {
    // Subclasses may override either resource id.
    final int resId = displaysError ? getErrorColorResId() : getInfoColorResId();

    infoView.setTextColor(getResources().getColor(resId));
  }

  /////////////////////////////////////////////////////////////////////////////
  // State handling

  protected void cancelAuthAndNotify()
  {
    cancelAuth(true);
  }

  /**
   * Always reports CANCELLED with empty data for this plugin and returns false.
   */
  protected boolean cancelAuth(boolean popBackStack)
  {
    if(TestHarness.enabled)
    {
      Logger.debug("Auth cancelled - " + state + ", data: " + authData);
    }

    // Add empty credential data object to notify the auth cancellation.

    completeCancelled(popBackStack);

    return false;
  }

  private void completeCancelled(boolean popBackStack)
  {
    // Empty data carrying only the plugin id lets the manager find the handler; both flags are
    // false.
    completeAuth(AuthState.CANCELLED, new AuthData(pluginId), popBackStack);
  }

  private void completeAuth(AuthState state, AuthData authData, boolean popBackStack)
  {
    // The back stack is popped before the manager is told the result.
    if(popBackStack)
    {
      popBackStackToTag();
    }

    if(TestHarness.enabled)
    {
      Logger.debug("Auth complete - " + state + ", data: " + authData);
    }

    // Report the result of the authentication procedure to the auth manager.

    getAuthManager().onAuthComplete(authData, state);
  }

  /**
   * Always stores locally, but the manager stores or deletes the data only when popBackStack is
   * true.
   */
  protected void applyResult(AuthState state, AuthData authData, boolean popBackStack)
  {
    // Store auth data and notify auth manager.

    this.state = state;
    this.authData = authData;

    if(popBackStack)
    {
      // Notify the auth manager of a changed authorization data.

      getAuthManager().onStateChanged(authData, state);
    }
  }

  /////////////////////////////////////////////////////////////////////////////
  // Authentication report.

  protected boolean isConnected()
  {
    return connectivity.hasConnectedNetwork();
  }

  protected void sendAuthReport()
  {
    boolean hasNetwork = isConnected();

    if(TestHarness.enabled)
    {
      // The test harness may override the real connectivity result.
      hasNetwork = TestHarness.nextConnectivity(ProviderType.MFR_SERVER, hasNetwork, this);
    }

    if(!hasNetwork)
    {
      showErrorAndHide(getString(StringResIds.mfr_auth_report_error_offline));
    }
    else
    {
        if(TestHarness.enabled)
        {
          Logger.debug("Sending auth report - " + state + ", data: " + authData);
        }

        // Send the authentication report for the current plugin.

        final boolean isLogin = state == AuthState.LOGGED_IN;
        new AuthReportTask(authData, isLogin, REQUEST_CODE_AUTH_REPORT, getTaskHelper(), authController).execute();
    }
  }

  protected void checkReportResult(AuthState state, AuthData authData, boolean hasSucceeded, int resultCode)
  {
    if(!hasSucceeded)
    {
      // Get the error string by the result code and the login state.

      final String message;

      // A cancelled result gets a generic message; any other code is formatted into the login or
      // logout message.
      if(resultCode == Activity.RESULT_CANCELED)
      {
        message = getString(StringResIds.mfr_auth_report_error);
      }
      else if(state == AuthState.LOGGED_IN)
      {
        message = getString(StringResIds.mfr_auth_report_error_login_fmt, resultCode);
      }
      else
      {
        message = getString(StringResIds.mfr_auth_report_error_logout_fmt, resultCode);
      }

      // Report error string to user and hide progress

      showErrorAndHide(message);
    }
  }

  protected void requestRefresh()
  {
    // The result arrives as REQUEST_CODE_RELOAD_PLUGINS and goes to onReportResult.
    new PluginReloadTask(REQUEST_CODE_RELOAD_PLUGINS, getTaskHelper(), authController).execute();
  }

  /**
   * The success flag is ignored; the procedure completes either way.
   */
  protected void onReportResult(boolean success)
  {
    finishAuthReport();
  }

  protected void finishAuthReport()
  {
    // Conclude the authentication procedure with the current data.

    hideProgress();

    completeAuth(state, authData, true);
  }

  protected void showErrorAndHide(String errorMessage)
  {
    showError(errorMessage);
    hideProgress();
  }

  protected void showProgress(String message)
  {
    if(activityBar != null)
    {
      activityBar.setVisibility(View.VISIBLE);
    }

    showInfo(message);
    // Only records the flag; subclasses override setFieldsEnabled to apply it to their views.
    setFieldsEnabled(false);
  }

  protected void hideProgress()
  {
    if(activityBar != null)
    {
    activityBar.setVisibility(View.INVISIBLE);
    }

    setFieldsEnabled(true);
  }

  protected void setFieldsEnabled(boolean enabled)
  {
    fieldsEnabled = enabled;
  }
}
