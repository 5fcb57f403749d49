/*
 * An internal plugin that reads a required widgets JSON array from its parameters into
 * WidgetDefinition objects and supplies CarouselSettings. setParameters clears the list, then
 * parses it. It throws IllegalArgumentException when the parameters are empty or unparsable, lack
 * the array, or yield no definitions; parse errors are logged first.
 */
package se.evrivik.lib.mfr.widget;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.lib.mfr.plugin.InternalPlugin;

import logging.Log;

/**
 * Plugin showing the configured widgets in a carousel.
 */
@SuppressWarnings("unused")
public class CarouselPlugin extends InternalPlugin
{
    private ArrayList<WidgetDefinition> widgets;

    public CarouselPlugin()
    {
        super();
    }

    @Override
    public void
    setParameters(final String parameters)
    {
        super.setParameters(parameters);

        // Cleared first so that a failed reconfiguration cannot leave the earlier list in place.
        widgets = null;

        if (!TextUtils.isEmpty(parameters)) {
            try {
                final JSONObject json = new JSONObject(parameters);
                final ArrayList<WidgetDefinition> definitions = WidgetDefinition
                    .fromJsonArray(json.getJSONArray("widgets"));

                // An empty list is treated the same as a missing one and leads to the exception
                // below.
                if (!definitions.isEmpty()) {
                    this.widgets = definitions;
                }

            } catch (final Exception e) {
                Log.error("Plugin " + getName() + " could not parse parameters: " + parameters, e);
            }
        }

        if (null == this.widgets) {
            throw new IllegalArgumentException("No widgets configured in parameters!");
        }
    }

    @Override
    public CarouselSettings
    createSettings()
    {
        return new CarouselSettings();
    }

    public ArrayList<WidgetDefinition>
    getWidgets()
    {
        return widgets;
    }

    public CarouselPlugin(final JSONObject json, final Uri baseUri) throws JSONException
    {
        super(json, baseUri);
    }
}
