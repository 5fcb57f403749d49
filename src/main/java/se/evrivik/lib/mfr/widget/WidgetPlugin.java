/*
 * Turns a plugin's JSON parameter string into one widget layout per screen orientation and answers
 * layout lookups by orientation. setParameters is the only place the layout map is filled. It
 * resets the map, parses every entry of the "layout" array into a Layout holding an orientation,
 * an axis and widget definitions, and throws if nothing usable remains. As a result, a plugin
 * whose parameters were accepted has at least one layout. getLayout falls back from the requested
 * orientation to the Any entry, and Layout with its two enums holds the parsed values and the
 * rules for turning strings into enum values.
 */
package se.evrivik.lib.mfr.widget;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.EnumMap;

import log.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.lib.mfr.plugin.InternalPlugin;

public class WidgetPlugin extends InternalPlugin
{
    /**
     * Null until setParameters succeeds, and never empty once set. Keys come from
     * Orientation.fromString, so an entry with no recognised orientation is stored under Any.
     */
    private EnumMap<Layout.Orientation, Layout> layoutByOrientation;

    public WidgetPlugin()
    {
    }

    public WidgetPlugin(final JSONObject json, final Uri uri) throws JSONException
    {
        super(json, uri);
    }

    @Override
    public void setParameters(final String parameters)
    {
        super.setParameters(parameters);

        // Cleared first so that a failed re-parse keeps no stale layouts and ends in the exception
        // below.
        layoutByOrientation = null;

        if (!TextUtils.isEmpty(parameters))
        {
            try
            {
                final JSONObject json = new JSONObject(parameters);
                final EnumMap<Layout.Orientation, Layout> map = new EnumMap<>(Layout.Orientation.class);
                final JSONArray layout = json.getJSONArray("layout");
                for (int i = 0; i < layout.length(); ++i)
                {
                    final JSONObject layoutJson = layout.getJSONObject(i);

                    // optString gives an empty string for a missing key, which fromString maps to
                    // Any.
                    final Layout.Orientation orientation =
                        Layout.Orientation.fromString(layoutJson.optString("orientation"));

                    // The first entry for each orientation wins; for example, two "portrait"
                    // entries keep the first and log the second.
                    if (!map.containsKey(orientation))
                    {
                        final Layout.Axis axis =
                            Layout.Axis.fromString(layoutJson.optString("axis"), orientation.defaultAxis());

                        final ArrayList<WidgetDefinition> widgets =
                            WidgetDefinition.fromJsonArray(layoutJson.getJSONArray("widget"));

                        // An empty widget array makes the Layout constructor throw, and the catch
                        // below then drops every layout parsed so far.
                        map.put(orientation, new Layout(orientation, axis, widgets));
                    }
                    else
                    {
                        Logger.warn("Ignoring redefinition of layout for orientation: " + orientation);
                    }
                }

                if (!map.isEmpty())
                {
                    layoutByOrientation = map;
                }
            }
            catch (final Exception ex)
            {
                // Any JSON error or empty widget list lands here. The partly built map is
                // abandoned, so the throw below follows.
                Logger.error("Plugin " + getId() + " could not parse parameters: " + parameters, ex);
            }
        }

        if (layoutByOrientation == null)
        {
            throw new IllegalArgumentException("No layout configured in parameters!");
        }
    }

    /**
     * Returns the layout for the exact orientation, else the Any layout, else null. For example,
     * with only Any and Landscape defined, a Portrait request gets the Any layout.
     */
    public Layout getLayout(final Layout.Orientation orientation)
    {
        Layout layout = null;

        if (layoutByOrientation != null)
        {
            layout = layoutByOrientation.get(orientation);

            if (layout == null)
            {
                layout = layoutByOrientation.get(Layout.Orientation.Any);
            }
        }

        return layout;
    }

    @Override
    public WidgetPluginState createSettings()
    {
        return new WidgetPluginState();
    }

    //--------------------------------------------------------------------------------------------------

    public static class Layout
    {
        private final Orientation orientation;
        private final Axis axis;
        private final ArrayList<WidgetDefinition> widgets;

        public Axis getAxis()
        {
            return axis;
        }

        public Orientation getOrientation()
        {
            return orientation;
        }

        public ArrayList<WidgetDefinition> getWidgets()
        {
            return widgets;
        }

        /**
         * Private, so layouts come only from setParameters. It rejects an empty widget list, which
         * also aborts the whole parse.
         */
        private Layout(final Orientation orientation, final Axis axis, final ArrayList<WidgetDefinition> widgets)
        {
            if (widgets.isEmpty())
            {
                throw new IllegalArgumentException("No widget in layout");
            }

            this.orientation = orientation;
            this.axis = axis;
            this.widgets = widgets;
        }

        public enum Orientation
        {
            Any,
            Landscape,
            Portrait;

            /**
             * The match ignores case; null, empty or unrecognised text yields Any.
             */
            public static Orientation fromString(final String s)
            {
                if (Landscape.name().equalsIgnoreCase(s))
                {
                    return Landscape;
                }

                if (Portrait.name().equalsIgnoreCase(s))
                {
                    return Portrait;
                }

                return Any;
            }

            /**
             * Landscape defaults to Horizontal, while Portrait and Any default to Vertical.
             */
            public Axis defaultAxis()
            {
                return this == Landscape ? Axis.Horizontal : Axis.Vertical;
            }
        }

        public enum Axis
        {
            Horizontal,
            Vertical;

            /**
             * Matches ignoring case and otherwise returns the caller's default, which
             * setParameters takes from the orientation's defaultAxis.
             */
            public static Axis fromString(final String s, final Axis defaultValue)
            {
                if (Horizontal.name().equalsIgnoreCase(s))
                {
                    return Horizontal;
                }
                if (Vertical.name().equalsIgnoreCase(s))
                {
                    return Vertical;
                }
                return defaultValue;
            }
        }
    }
}
