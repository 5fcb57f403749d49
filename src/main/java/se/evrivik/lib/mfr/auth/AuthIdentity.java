package se.evrivik.lib.mfr.auth;

import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.lib.util.JsonHelper;

/**
 * Encapsulates information about an authenticated identity.
 */
public class AuthIdentity
{
    /**
     * Plugin id, display label, description and external identifier of one authenticated identity.
     */
    private String pluginId;
    private String label;
    private String description;
    private String externalIdentifier;

    //----------------------------------------------------------------------------------------------------------------
    // Constructor
    //

    public AuthIdentity(JSONObject json) throws JSONException
    {

        // Missing keys give null for these three fields. A malformed object makes the constructor
        // throw JSONException.
        setPluginId(JsonHelper.getStringOrNull(json, "plugin_id"));
        setLabel(JsonHelper.getStringOrNull(json, "label"));
        setDescription(JsonHelper.getStringOrNull(json, "description"));
        // The external identifier is read through getTrimmedString.
        setExternalIdentifier(JsonHelper.getTrimmedString(json, "external_identifier"));
    }

    /**
     * Sets only the plugin id; the other fields stay null.
     */
    public AuthIdentity(String id)
    {
        this.pluginId = id;
    }

    //----------------------------------------------------------------------------------------------------------------

    /**
     * Gets the plugin id.
     *
     * @return The id as a String.
     */
    public String getPluginId()
    {
        return pluginId;
    }

    /**
     * Sets the plugin id.
     *
     * @param pluginId The id as a String.
     */
    public void setPluginId(String pluginId)
    {
        this.pluginId = pluginId;
    }

    /**
     * Sets display label. 
     *
     * @param label The label as a String.
     */
    public void setLabel(String label)
    {
        this.label = label;
    }

    /**
     * Sets the description. 
     *
     * @param description The description as a String.
     */
    public void setDescription(String description)
    {
        this.description = description;
    }

    /**
     * Gets the external identifier, i.e. an id for the identity. 
     *
     * @return The id as a String.
     */
    public String getExternalIdentifier()
    {
        return externalIdentifier;
    }

    /**
     * Sets the external identifier, i.e. an id for the identity. 
     *
     * @param externalIdentifier The id as a String.
     */
    public void setExternalIdentifier(String externalIdentifier)
    {
        this.externalIdentifier = externalIdentifier;
    }
}
