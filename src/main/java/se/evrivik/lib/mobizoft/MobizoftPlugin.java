/*
 * Holds the plugin's configuration: a required list URL and an optional sort order, parsed from a
 * JSON parameter string. MobizoftListFragment reads both through the getters when it is created.
 */
package se.evrivik.lib.mobizoft;

import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.lib.webview.BasePluginFragment;
import se.evrivik.lib.mfr.plugin.InternalPlugin;
import se.evrivik.lib.util.log.Logger;

public class MobizoftPlugin extends InternalPlugin
{
    private String url;
    private MediaComparator order;

    /**
     * Delegates to createFragment, so overriding that one method changes both.
     */
    @Override public BasePluginFragment createDefaultFragment()
    {
        return createFragment();
    }

    public MobizoftPlugin()
    {
    }

    /**
     * Both constructors only delegate; configuration reaches the fields through parseParams.
     */
    public MobizoftPlugin(JSONObject pluginConfig, Uri dataUrl) throws JSONException
    {
        super(pluginConfig, dataUrl);
    }

    @Override
    public void parseParams(String params)
    {
        super.parseParams(params);
        // Both fields are reset first, so a later call with empty or unparsable params leaves no
        // stale values.
        url = null;
        order = null;
        if (!TextUtils.isEmpty(params))
        {
            try
            {
                JSONObject json = new JSONObject(params);
                // getString throws when "url" is missing, which leaves both fields null. A failure
                // after this line leaves url set and order null.
                url = json.getString("url");
                // optString with a null fallback returns null for an absent key. Given only
                // "orderby", SortDirection.fromString receives null.
                String orderField = json.optString("orderby", null);
                String orderDirection = json.optString("orderdir", null);
                if (orderField != null)
                {
                    order = new MediaComparator(SortField.fromString(orderField), SortDirection.fromString(orderDirection));
                }

            }
            catch (Exception e)
            {
                Logger.warn("Plugin " + getPluginId() + " could not parse parameters: " + params, e);
            }
        }
    }

    public String getUrl()
    {
        return url;
    }

    public MediaComparator getOrder()
    {
        return order;
    }

    public MobizoftListFragment createFragment()
    {
        return new MobizoftListFragment();
    }
}
