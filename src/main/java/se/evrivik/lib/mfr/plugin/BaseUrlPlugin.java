package se.evrivik.lib.mfr.plugin;

import android.net.Uri;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.common.util.StreamUtils;
import se.evrivik.lib.util.JsonHelper;
import se.evrivik.lib.util.log.Logger;

/**
 * Represents base level plugins that expose a URL as the configured plugin option.
 */
public class BaseUrlPlugin extends PluginInfo {

    /** URL for this plugin. */
    private Uri url;

    public BaseUrlPlugin () {}

    public BaseUrlPlugin (JSONObject jObj, Uri imageRoot) throws JSONException {
        super (jObj, imageRoot);
    }

    /**
     * Get the URL for this plugin.
     *
     * @return Uri for this plugin location.
     */
    public Uri getUrl () {

        return url;
    }

    /**
     * Set the URL for this plugin.
     *
     * @param url Uri for this plugin location.
     */
    public void setUrl (Uri url) {

        this.url = url;
    }

    /**
     * Load the values configured for the plugin as configured using the plugin option objects
     * associated with this plugin.
     *
     * @param pluginOptionArray JSONArray containing the pluginoption objects.
     * @throws JSONException raised if there is a problem extracting the values from the plugin
     * object.
     */
    @Override
    protected void loadPluginValues (final JSONArray pluginOptionArray) throws JSONException {
        LinkType                linkType;
        String                    valueStr;
        // Starts as null, so a configuration without a "url" option clears any earlier URL.
        Uri                       newUrl = null;

        for (int i = 0; i < pluginOptionArray.length (); i++) {
            final JSONObject jObj = pluginOptionArray.getJSONObject (i);
            // A missing name gives a null valueStr, and toUpperCase then throws
            // NullPointerException, which the catch does not handle.
            valueStr = JsonHelper.getStringOrNull (jObj.getJSONObject ("Pluginoption"), "name");
            try {
                // Option names match case-insensitively, for example "url" matches URL. If "url"
                // appears twice, the last value wins.
                linkType = LinkType.valueOf (valueStr.toUpperCase(Locale.US));
                switch (linkType) {

                    case URL:
                        newUrl = getOptionalUri (jObj, "value");
                        break;
                }
            }
            catch (IllegalArgumentException e) {
                // Unknown names are logged here. ExternalPlugin also passes on names it did not
                // recognise.
                Logger.error ("Unknown base url plugin option name: " + valueStr, e);
            }
        }
        setUrl (newUrl);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean updateFrom(final PluginInfo update) {
        final BaseUrlPlugin        urlPlugin;
        boolean                     updated;

        // The URL check runs after the superclass comparison. Either one reporting a change makes
        // the result true.
        updated = super.updateFrom(update);
        if (update instanceof BaseUrlPlugin) {
            urlPlugin = (BaseUrlPlugin) update;
            if (!StreamUtils.areEqual (getUrl (), urlPlugin.getUrl ())) {
                setUrl (urlPlugin.getUrl ());
                updated = true;
            }
        }
        return updated;
    }
}
