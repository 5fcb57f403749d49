/*
 * A plugin-list plugin whose settings object is a new, empty SettingsList. Both constructors only
 * pass through to PluginListPlugin, so all parameter handling is inherited unchanged.
 */
package se.evrivik.lib.mfr.plugin;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.lib.mfr.SettingsList;

@SuppressWarnings("unused")
public class PluginSettingsListPlugin extends PluginListPlugin
{
    public PluginSettingsListPlugin()
    {
        super();
    }

    @Override
    public SettingsList<? extends PluginSettingsListPlugin> createSettings()
    {
        return new SettingsList<>();
    }

    public PluginSettingsListPlugin(final JSONObject json,
                                    final Uri baseUri)
        throws JSONException
    {
        super(json, baseUri);
    }
}
