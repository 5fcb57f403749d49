package se.evrivik.lib.mfr.auth;

import java.util.Collection;

import se.evrivik.lib.mfr.plugin.PluginInfo;
import se.evrivik.common.util.ItemFilter;

/**
 * Helper class that filters auth plugins that can be used for the service. If no filter ids are set all auth plugins are
 * acceptable.
 */
class PluginFilter extends ItemFilter
{
    /**
     * Null means no filtering, so every plugin matches.
     */
    private Collection filterIds;

    //====================================================================================================================
    //
    // Implementation of ItemFilter
    //

    @Override
    public boolean matches(Object entity)
    {
        // Entities must be PluginInfo instances; anything else fails the cast.
        return matches((PluginInfo) entity);
    }

    //====================================================================================================================
    //
    // Operations
    //

    /**
     * Sets the plugin ids that can be used for the service.
     *
     * @param ids An Iterable (Collection)instance of strings.
     */
    public void setFilterIds(Collection ids)
    {
        // The collection is kept by reference, so later changes to it change what matches.
        this.filterIds = ids;
    }

    /**
     * Gets the ids of the auth plugins that can be used, may return null if no filtering is needed.
     *
     * @return The list.
     */
    public Collection getFilterIds()
    {
        return this.filterIds;
    }

    /**
     * Checks if a plugin is accepted by the filter.
     *
     * @param pi The PluginInfo instance to check.
     *
     * @return true/false.
     */
    public boolean matches(PluginInfo pi)
    {
        if (filterIds == null)
        {
            return true;
        }

        // Exact match on plugin id, using the collection's contains.
        if (filterIds.contains(pi.getPluginId()))
        {
            return true;
        }

        return false;
    }
}
