package se.evrivik.lib.mfr.auth;

import android.text.TextUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import se.evrivik.lib.webview.MfrApplication;
import se.evrivik.lib.mfr.plugin.PluginInfo;
import se.evrivik.lib.util.log.Logger;

/**
 * Manages the authorization data of the auth plugins.
 */
public class AuthManager
{
  private final MfrApplication app;

  /**
   * Plugin id to callback; one callback may be registered under several ids.
   */
  private final HashMap handlers = new HashMap();
  private final HashMap authDataByPlugin = new HashMap();

  public AuthManager(MfrApplication application)
  {
    app = application;

    // Loads stored data at construction so lookups work straight away.
    reload();
  }

  private void loadStoredAuthData()
  {
    final Iterable pluginIdSet = AuthStorage.getStoredPluginIds(app);

    // Loop through all stored plugin ids and add the authentication data that corresponds to the plugin.

    for(Object entry : pluginIdSet)
    {
      final String pluginId = (String)entry;
      final AuthData data = AuthStorage.loadAuthData(app, pluginId);

      // Add authorisation data to the map.

      authDataByPlugin.put(pluginId, data);

      if (TestHarness.enabled)
      {
        Logger.debug("Init " + data);
      }
    }
  }

  /**
   * Any in-memory data not yet in storage is dropped.
   */
  public void reload()
  {
    // Clear the loaded authentication data.

    authDataByPlugin.clear();

    // Add the stored authentication data.

    loadStoredAuthData();
  }

  /**
   * Determines whether the plugin can be used without further authentication.
   * @param plugin The plugin to be checked.
   * @return True if none of the plugin's authorizations is missing.
   */
  public static boolean isAuthNotRequired(PluginInfo plugin)
  {
    // Get the auth manager via the MfrApplication.

    final MfrApplication app = MfrApplication.getInstance();
    final AuthManager manager = app.getAuthManager();

    // Get a list of unauthorized credentials (if there is no authorization, the returned list will be empty).

    final List unauthorizations = manager.getUnauthorizedFor(plugin);

    // The plugin does not require authentication if the list is empty.

    return unauthorizations.isEmpty();
  }

  /**
   * Returns an empty list if the plugin lists no authorizations or any one is fulfilled; otherwise
   * returns the plugin's whole list, not only the failing entries.
   */
  public List getUnauthorizedFor(PluginInfo plugin)
  {
    List unauthorizations = Collections.emptyList();
    final List authorizations = plugin.getAuthorizations();

    // The plugin is authorized if any one of its authorizations is fulfilled.

    if (authorizations != null && !authorizations.isEmpty())
    {
      boolean isAuthorized = false;

      // Look for a fulfilled authorization.

      for(Object entry : authorizations)
      {
        final AuthIdentity identity = (AuthIdentity)entry;

        if(isAuthorized(identity))
        {
          isAuthorized = true;
          break;
        }
      }

      if(!isAuthorized)
      {
        unauthorizations = authorizations;
      }
    }

    //  Returns an empty list if there are no unauthorized credentials.

    return unauthorizations;
  }

  /**
   * Missing, unverified or auto-logged-out data always fails. An empty user id then accepts any
   * verified user; otherwise the id must be among the external identifiers.
   */
  public boolean isAuthorized(AuthIdentity identity)
  {
    final AuthData authData = (AuthData)authDataByPlugin.get(identity.getPluginId());

    if(authData == null)
    {
      // No credentials exist for the plugin.

      return false;
    }

    if(!authData.isMfrVerified())
    {
      // MFR has not verified the user session.

      return false;
    }

    if(authData.isAutoLoggedOut())
    {
      // The user has been logged out automatically.

      return false;
    }

    if(TextUtils.isEmpty(identity.getExternalIdentifier()))
    {
      // No specific user is required, any verified user is authorized.

      return true;
    }

    // The user is authorized if the required identifier is among the external identifiers.

    return authData.getExternalIdentifiers().contains(identity.getExternalIdentifier());
  }

  /**
   * Memory and storage are changed together so they stay in step.
   */
  private void setAuthorized(AuthData data, boolean isAuthorized)
  {
    if(TestHarness.enabled)
    {
      Logger.debug("setAuthorized - " + isAuthorized + ", data: " + data);
    }

    if(isAuthorized)
    {
      // Adds authorization data to the application.

      authDataByPlugin.put(data.getPluginId(), data);

      // Store the auth data for the plugin.

      AuthStorage.saveAuthData(app, data.getPluginId(), data);
    }
    else
    {
      // Remove the authentication data and its stored copy.

      authDataByPlugin.remove(data.getPluginId());

      AuthStorage.removeAuthData(app, data.getPluginId());
    }
  }

  /////////////////////////////////////////////////////////////////////////////
  // State handling.

  public AuthData getAuthData(String pluginId)
  {
    // A null id returns null without a map lookup.
    return (pluginId == null ? null : (AuthData)authDataByPlugin.get(pluginId));
  }

  /**
   * This method is used to report that the authentication state has changed.
   * @param state
   */
  public void onStateChanged(AuthData data, AuthState state)
  {
    // Other states, such as CANCELLED, change nothing here.
    switch (state)
    {
      case LOGGED_IN:
      case LOGGED_OUT:

        // Store or remove the auth data depending on the login state.

        final boolean isAuthorized = state == AuthState.LOGGED_IN;
        setAuthorized(data, isAuthorized);

        break;
    }
  }

  /**
   * This method is used to seal the result of the authentication procedure.
   * @param state
   */
  public void onAuthComplete(AuthData data, AuthState state)
  {
    // Get the result handler from the registrations and remove the registration.
    final ResultCallback handler = removeHandler(data.getPluginId());

    if(TestHarness.enabled)
    {
      Logger.debug("Auth complete for " + data.getPluginId() + ", result: " + state + ", handler: " + handler);
    }

    switch(state)
    {
      case CANCELLED:

        // The user has cancelled the authentication procedure. Notify the result handler and navigate back.

        if(handler != null)
        {
          handler.onFailure();
        }

        // Navigates back even when no handler was registered.
        app.navigateBack();

        break;
      case LOGGED_IN:
      case LOGGED_OUT:

        // The authentication procedure has been completed. Notify the result handler.

        if (handler != null)
        {
          handler.onSuccess();
        }
        break;
    }
  }

  public void registerHandler(ResultCallback handler, Collection pluginIdCollection)
  {
    if(TestHarness.enabled)
    {
      Logger.debug("Registering auth completion handler: " + handler + " for: " + pluginIdCollection);
    }

    for (Object entry : pluginIdCollection)
    {
      final String pluginId = (String)entry;
      // A later registration for the same id replaces the earlier handler.
      handlers.put(pluginId, handler);
    }
  }

  private ResultCallback removeHandler(String pluginId)
  {
    ResultCallback handler = (ResultCallback)handlers.remove(pluginId);

    if(handler != null)
    {
      // Remove the handler's registrations for all other plugins too.

      final Iterator handlerIt = handlers.entrySet().iterator();

      while (handlerIt.hasNext())
      {
        final Map.Entry entry = (Map.Entry)handlerIt.next();

        // Compared by identity, so only this exact callback instance is dropped.
        if(handler == (ResultCallback)entry.getValue())
        {
          handlerIt.remove();
        }
      }
    }

    return handler;
  }

  public void resetAll()
  {
    if(!TestHarness.enabled)
    {
      Logger.debug("Reset auth failed, auth debug is not enabled");
      return;
    }

    // A copy of the keys is needed because setAuthorized removes entries from the map during the
    // loop.
    final HashSet pluginIdSet = new HashSet();

    pluginIdSet.addAll(authDataByPlugin.keySet());

    for(Object entry : pluginIdSet)
    {
      final String pluginId = (String)entry;
      AuthData data = new AuthData(pluginId);

      setAuthorized(data, false);
    }
  }
}
