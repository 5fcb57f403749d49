/*
 * Reads an optional default_text from the plugin's JSON parameters and pairs the plugin with its
 * settings class. setParameters clears the text first, so empty, unparsable or keyless parameters
 * leave it null without raising an error.
 */
package se.evrivik.lib.mfr.plugin;

import android.net.Uri;
import android.text.TextUtils;

import settings.MfrAuthGeneratorSettings;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Log;

@SuppressWarnings("unused")
public class MfrAuthGeneratorPlugin extends InternalPlugin
{
    private String defaultText;

    public MfrAuthGeneratorPlugin()
    {
        super();
    }

    @Override
    public void
    setParameters(final String parameters)
    {
        super.setParameters(parameters);

        defaultText = null;

        if (!TextUtils.isEmpty(parameters)) {
            try {
                final JSONObject json = new JSONObject(parameters);
                // Checking has() first keeps defaultText null when the key is absent, instead of
                // whatever fallback optString would give.
                if (json.has("default_text")) {
                    defaultText = json.optString("default_text");
                }
            } catch (final Exception e) {
                Log.error("Plugin " + getName() + " could not parse parameters: " + parameters, e);
            }
        }
    }

    public String getDefaultText()
    {
        return defaultText;
    }

    @Override
    public MfrAuthGeneratorSettings createSettings()
    {
        return new MfrAuthGeneratorSettings();
    }

    public MfrAuthGeneratorPlugin(final JSONObject json,
                                  final Uri baseUri)
        throws JSONException
    {
        super(json, baseUri);
    }

}
