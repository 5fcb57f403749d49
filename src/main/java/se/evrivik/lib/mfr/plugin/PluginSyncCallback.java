/*
 * Adapts the untyped SyncCallback interface to plugins: each Object overload casts its arguments
 * to PluginInfo, so other types throw ClassCastException, and then calls the typed method of the
 * same name. Plugins count as the same item when their plugin IDs are equal, and updates are
 * delegated to updateFrom.
 */
package se.evrivik.lib.mfr.plugin;

import se.evrivik.common.util.SyncCallback;

class PluginSyncCallback implements SyncCallback {
    @Override
    public void activate(Object target) {
        activate((PluginInfo) target);
    }

    @Override
    public boolean isSameItem(Object source, Object target) {
        return isSameItem((PluginInfo) source, (PluginInfo) target);
    }

    @Override
    public void deactivate(Object target) {
        deactivate((PluginInfo) target);
    }

    @Override
    public boolean update(Object source, Object target) {
        return update((PluginInfo) source, (PluginInfo) target);
    }

    public boolean isSameItem(PluginInfo source, PluginInfo target) {
        // A plugin whose ID is null makes this throw NullPointerException.
        return source.getPluginId().equals(target.getPluginId());
    }

    public boolean update(PluginInfo source, PluginInfo target) {
        // The result of updateFrom says whether the plugin changed.
        return source.updateFrom(target);
    }

    /**
     * An added plugin is selected, a removed one reset.
     */
    public void activate(PluginInfo target) {
        target.onSelected();
    }

    public void deactivate(PluginInfo target) {
        target.onReset();
    }
}
