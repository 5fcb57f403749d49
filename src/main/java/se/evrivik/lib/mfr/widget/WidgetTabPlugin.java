/*
 * Parses a plugin's JSON parameters into a list of tab widget definitions and a flag for
 * scene-style tabs. It throws when no tab is configured, so a plugin whose parameters were
 * accepted has a non-empty tab list.
 */
package se.evrivik.lib.mfr.widget;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;

import log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.lib.mfr.plugin.InternalPlugin;

public class WidgetTabPlugin extends InternalPlugin
{
    private ArrayList<WidgetDefinition> tabs;
    private boolean scenes;

    public WidgetTabPlugin()
    {
    }

    public WidgetTabPlugin(final JSONObject json, final Uri uri) throws JSONException
    {
        super(json, uri);
    }

    @Override
    public void setParameters(final String parameters)
    {
        super.setParameters(parameters);

        // Both fields are reset first so a failed parse cannot keep earlier values.
        tabs = null;
        scenes = false;

        if (!TextUtils.isEmpty(parameters))
        {
            try
            {
                final JSONObject json = new JSONObject(parameters);

                final ArrayList<WidgetDefinition> array = WidgetDefinition.fromJsonArray(json.getJSONArray("widgets"));
                if (!array.isEmpty())
                {
                    tabs = array;
                }

                // A missing key gives false here, since scenes was just reset, and any nonzero
                // number means true.
                scenes = json.optInt("scenes", scenes ? 1 : 0) != 0;
            }
            catch (final Exception ex)
            {
                // A missing or malformed "widgets" array lands here, leaves tabs null and ends in
                // the throw below.
                Logger.error("Plugin " + getId() + " could not parse parameters: " + parameters, ex);
            }
        }

        if (tabs == null)
        {
            throw new IllegalArgumentException("No widgets configured in parameters!");
        }
    }

    @Override
    public TabPluginState createSettings()
    {
        return new TabPluginState();
    }

    public boolean isScenes()
    {
        return scenes;
    }

    public ArrayList<WidgetDefinition> getTabs()
    {
        return tabs;
    }
}
