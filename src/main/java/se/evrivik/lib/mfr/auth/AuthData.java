package se.evrivik.lib.mfr.auth;

import android.os.Bundle;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.lib.util.log.Logger;

/**
 * Credentials and verification flags for one auth plugin; the plugin id is fixed at construction.
 * Serialized to JSON and into Bundles.
 */
public class AuthData
{
  private final String pluginId;
  private String userId;
  private String userName;
  private String tokenType;
  private String token;
  private String refreshToken;
  private Date expires;
  /**
   * A set, so duplicate identifiers collapse and their serialized order is not kept.
   */
  private final HashSet externalIdentifiers = new HashSet();
  private boolean mfrVerified;
  private boolean autoLoggedOut;

  public AuthData(String pluginId)
  {
    this.pluginId = pluginId;
  }

  /////////////////////////////////////////////////////////////////////////////
  // Properties.

  public String getPluginId()
  {
    return pluginId;
  }

  public String getUserId()
  {
    return userId;
  }

  public void setUserId(String userId)
  {
    this.userId = userId;
  }

  public String getUserName()
  {
    return userName;
  }

  public void setUserName(String userName)
  {
    this.userName = userName;
  }

  public String getTokenType()
  {
    return tokenType;
  }

  public void setTokenType(String tokenType)
  {
    this.tokenType = tokenType;
  }

  public String getToken()
  {
    return token;
  }

  public void setToken(String token)
  {
    this.token = token;
  }

  public String getRefreshToken()
  {
    return refreshToken;
  }

  public void setRefreshToken(String refreshToken)
  {
    this.refreshToken = refreshToken;
  }

  public Date getExpires()
  {
    return expires;
  }

  public void setExpires(Date expires)
  {
    this.expires = expires;
  }

  public boolean isMfrVerified()
  {
    return mfrVerified;
  }

  public void setMfrVerified(boolean mfrVerified)
  {
    this.mfrVerified = mfrVerified;
  }

  public boolean isAutoLoggedOut()
  {
    return autoLoggedOut;
  }

  public void setAutoLoggedOut(boolean autoLoggedOut)
  {
    this.autoLoggedOut = autoLoggedOut;
  }

  /**
   * Returns the live set, so changes made through it change this object.
   */
  public Set getExternalIdentifiers()
  {
    return externalIdentifiers;
  }

  public void addExternalIdentifier(String identifier)
  {
    externalIdentifiers.add(identifier);
  }

  /////////////////////////////////////////////////////////////////////////////
  // JSON serialization.

  @Override
  public String toString()
  {
    // Includes the refresh token and both flags; returns null if encoding fails.
    return toJsonWithState();
  }

  /**
   * Omits the refresh token and the mfr_verified and auto_logged_out flags; toJsonWithState adds
   * them.
   */
  public String toJson()
  {
    final JSONObject obj = buildJsonObject();

    return obj.toString();
  }

  /// <summary>
  /// Create a JSON object containing the authentication data, or null if it could not be generated.
  /// </summary>
  private JSONObject buildJsonObject()
  {
    JSONObject obj = null;

    try
    {
      obj = new JSONObject();

      // Add properties to the auth data JSON object if the property has a values.

    obj.put("auth_plugin_id", this.pluginId);

      if (userId != null)
      {
      obj.put("user_id", userId);
      }

      if (userName != null)
      {
      obj.put("user_name", userName);
      }

      if (tokenType != null)
      {
      obj.put("token_type", tokenType);
      }

      if (token != null)
      {
      obj.put("token", token);
      }

      if (expires != null)
      {
      // Stored as whole seconds since the epoch, so milliseconds are dropped: 1500 ms becomes 1.
      obj.put("expires", expires.getTime() / 1000);
      }

      // Add external identifiers to the auth data JSON object if there are entries in the external identifiers list.

      if(!externalIdentifiers.isEmpty())
      {
        final JSONArray externalIdentifierArray = new JSONArray();

        for(Object entry : externalIdentifiers)
        {
          externalIdentifierArray.put((String)entry);
        }

        obj.put("external_identifiers", externalIdentifierArray);
      }
    }
    catch (JSONException ex)
    {
      Logger.error("Error generating auth report JSON", ex);
      // Callers get null instead of a partly built object.
      obj = null;
    }

    return obj;
  }

  /**
   * Creates a string report on the user data and the authorisation state.
   * @return The authentication state as a json string.
   */
  public String toJsonWithState()
  {
    String jsonReport = null;

    // Generate a JSON object with tokens and other external identifiers.

    final JSONObject obj = buildJsonObject();

    // Add properties such as refresh tokens and mfr service status.

    if(obj != null)
    {
      try
      {
        obj.put("mfr_verified", this.mfrVerified);
        obj.put("auto_logged_out", this.autoLoggedOut);

        if (refreshToken != null)
        {
          obj.put("refresh_token", this.refreshToken);
        }

        jsonReport = obj.toString();
      }
      catch (JSONException ex)
      {
        Logger.error("Error encoding auth report data", ex);
      }
    }

    return jsonReport;
  }

  /**
   * Keys missing from the JSON leave fields unchanged rather than clearing them, and identifiers
   * are added to the existing set. The plugin id is never read. On malformed input, fields set
   * before the failure are kept.
   */
  public void fromJson(String json)
  {
    try
    {
      JSONObject obj = new JSONObject(json);

      // Add identifier and tokens if they exist.

      if(obj.has("user_id"))
      {
        setUserId(obj.getString("user_id"));
      }

      if(obj.has("user_name"))
      {
        setUserName(obj.getString("user_name"));
      }

      if(obj.has("token_type"))
      {
        setTokenType(obj.getString("token_type"));
      }

      if(obj.has("token"))
      {
        setToken(obj.getString("token"));
      }

      if(obj.has("refresh_token"))
      {
        setRefreshToken(obj.getString("refresh_token"));
      }

      if(obj.has("expires"))
      {
        // Seconds back to milliseconds; sub-second precision lost on write stays lost.
        setExpires(new Date(obj.getLong("expires") * 1000));
      }

      // Get the authentication state by default false

      if(obj.has("mfr_verified"))
      {
        setMfrVerified(obj.getBoolean("mfr_verified"));
      }

      // Get the state of auto logout property.

      if(obj.has("auto_logged_out"))
      {
        setAutoLoggedOut(obj.getBoolean("auto_logged_out"));
      }

      // Add external identifiers if they exist

      if(obj.has("external_identifiers"))
      {
        final JSONArray externalIdentifierArray = obj.getJSONArray("external_identifiers");

        for(int index = 0; index < externalIdentifierArray.length(); index++)
        {
          addExternalIdentifier(externalIdentifierArray.getString(index));
        }
      }
    }
    catch (JSONException ex)
    {
      Logger.error("Error decoding data as JSON", ex);
    }
  }

  /////////////////////////////////////////////////////////////////////////////
  // Bundle serialization.

  private static String bundleKey(String key)
  {
    // The prefix keeps these keys apart from other entries in the same Bundle, such as the
    // fragment's own state keys.
    return "se.evrivik.lib.mfr.auth." + key;
  }

  public void writeToBundle(Bundle bundle)
  {
    // Always written, because readFromBundle treats this key as the marker that auth data is
    // present.
    bundle.putString(bundleKey("auth_plugin_id"), pluginId);

    if (userId != null)
    {
      bundle.putString(bundleKey("user_id"), userId);
    }

    if (userName != null)
    {
      bundle.putString(bundleKey("user_name"), userName);
    }

    if (tokenType != null)
    {
      bundle.putString(bundleKey("token_type"), tokenType);
    }

    if (token != null)
    {
      bundle.putString(bundleKey("token"), token);
    }

    if (refreshToken != null)
    {
      bundle.putString(bundleKey("refresh_token"), refreshToken);
    }

    if (expires != null)
    {
      bundle.putLong(bundleKey("expires"), expires.getTime() / 1000);
    }

    bundle.putBoolean(bundleKey("mfr_verified"), mfrVerified);
    bundle.putBoolean(bundleKey("auto_logged_out"), autoLoggedOut);

    if(!externalIdentifiers.isEmpty())
    {
      // Passing a String[] makes toArray return a String[], so the cast holds for the raw set.
      String[] externalIdentifiersArray = (String[])externalIdentifiers.toArray(
              new String[externalIdentifiers.size()]);

      bundle.putStringArray(bundleKey("external_identifiers"), externalIdentifiersArray);
    }
  }

  /**
   * Generate an auth data object from a Bundle. If the bundle does not contain authentication data, it will return null.
   * @param bundle
   * @return AuthData object or null if the bundle contains no authentication data.
   */
  public static AuthData readFromBundle(Bundle bundle)
  {
    // Absent string keys read as null and both flags default to false.
    AuthData data = null;

    // If the bundle does not contain auth data, null is returned.

    if(bundle.containsKey(bundleKey("auth_plugin_id")))
    {
    data = new AuthData(bundle.getString(bundleKey("auth_plugin_id")));

    data.setUserId(bundle.getString(bundleKey("user_id")));
    data.setUserName(bundle.getString(bundleKey("user_name")));
    data.setTokenType(bundle.getString(bundleKey("token_type")));
    data.setToken(bundle.getString(bundleKey("token")));
    data.setRefreshToken(bundle.getString(bundleKey("refresh_token")));

    // Checked first because getLong would return 0 for a missing key, giving an epoch date instead
    // of null.
    if(bundle.containsKey(bundleKey("expires")))
    {
      data.setExpires(new Date(bundle.getLong(bundleKey("expires")) * 1000));
    }

      data.setMfrVerified(bundle.getBoolean(bundleKey("mfr_verified"), false));
      data.setAutoLoggedOut(bundle.getBoolean(bundleKey("auto_logged_out"), false));

      String[] externalIdentifiers = bundle.getStringArray(bundleKey("external_identifiers"));

      if(externalIdentifiers != null)
      {
        for(String externalIdentifier : externalIdentifiers)
        {
          data.addExternalIdentifier(externalIdentifier);
        }
      }
    }

    return data;
  }
}
