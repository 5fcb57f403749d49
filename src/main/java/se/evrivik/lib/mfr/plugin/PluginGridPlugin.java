/*
 * Shows the plugin menu as a grid by returning a PluginGridFragment as the default page; icon
 * flags and always-visible behaviour come from the parent menu plugin.
 */
package se.evrivik.lib.mfr.plugin;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.lib.webview.BasePluginFragment;
import se.evrivik.lib.webview.PluginGridFragment;

/**
 * Plugin to display plugins as a grid.
 *
 */
public class PluginGridPlugin
        extends PluginMenuPlugin {

    /**
     * Default constructor.
     */
    public PluginGridPlugin()
    {
    }

    /**
     * Constructor.
     */
    public PluginGridPlugin(final JSONObject values, final Uri uri)
            throws JSONException
    {
        super( values, uri );
    }

    public PluginGridFragment createGridFragment()
    {
        return new PluginGridFragment();
    }

    @Override
    public BasePluginFragment createDefaultFragment()
    {
        // Delegates to createGridFragment, so a subclass that overrides that factory changes the
        // default page.
        return createGridFragment();
    }
}
