/*
 * Holds the startup login and registration choices for an internal plugin, read from a JSON
 * parameter string. setParameters resets all three fields to defaults, then reads login_plugin,
 * register_plugin and login_popup. Parse errors are only logged, so when they leave login_plugin
 * unset, the closing check still rejects the configuration with an exception. The getters expose
 * the parsed values, and createSettings supplies the matching settings object.
 */
package se.evrivik.lib.mfr.plugin;

import android.net.Uri;
import android.text.TextUtils;

import settings.LoginStartScreenSettings;

import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.lib.mfr.PluginSettings;

import model.SettingsData;

import util.JsonUtils;

import logging.Log;

/**
 *  LoginStartScreenPlugin for controlling startup login/registration.
 */
@SuppressWarnings("unused")
public class LoginStartScreenPlugin extends InternalPlugin
{
    private String loginPlugin;

    private String registerPlugin;

    private boolean loginPopup;

    public LoginStartScreenPlugin()
    {
        super();
    }

    @Override
    public void
    setParameters(final String parameters)
    {
        super.setParameters(parameters);

        // Reset before parsing so that a later call with other or empty parameters does not keep
        // values from an earlier call.
        loginPlugin = null;
        registerPlugin = null;
        loginPopup = true;

        if (!TextUtils.isEmpty(parameters)) {
            try {
                final JSONObject json = new JSONObject(parameters);
                loginPlugin = JsonUtils.getString(json, "login_plugin");
                registerPlugin = JsonUtils.getString(json, "register_plugin");
                // The flag is an integer. When the key is absent it reads as 1, so the popup is on
                // by default. Only 0 turns it off, and any other number, for example 2, counts as
                // on.
                loginPopup = json.optInt("login_popup", 1) != 0;
            } catch (final Exception e) {
                Log.error("Plugin " + getName() + " could not parse parameters: " + parameters, e);
            }
        }

        // Empty parameters end here with loginPlugin null, so they throw.
        if (null == loginPlugin) {
            throw new IllegalArgumentException("Required parameter login_plugin not found!");
        }
    }

    public String getLoginPlugin()
    {
        return loginPlugin;
    }

    public String getRegisterPlugin()
    {
        return registerPlugin;
    }

    public boolean isLoginPopup()
    {
        return loginPopup;
    }

    @Override
    public PluginSettings<? extends SettingsData> createSettings()
    {
        return new LoginStartScreenSettings();
    }

    public LoginStartScreenPlugin(final JSONObject json,
                                  final Uri baseUri)
        throws JSONException
    {
        super(json, baseUri);
    }

}
