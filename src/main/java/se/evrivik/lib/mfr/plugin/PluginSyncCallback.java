package se.evrivik.lib.mfr.plugin;

import se.evrivik.common.util.SyncCallback;

/**
 * Adapts the untyped SyncCallback to PluginInfo. Any other object type throws ClassCastException.
 */
class PluginSyncCallback implements SyncCallback {
    @Override
    public void activate(Object target) {
        activate((PluginInfo) target);
    }

    @Override
    public boolean isSamePlugin(Object source, Object target) {
        return isSamePlugin((PluginInfo) source, (PluginInfo) target);
    }

    @Override
    public void deactivate(Object target) {
        deactivate((PluginInfo) target);
    }

    @Override
    public boolean isEquivalent(Object source, Object target) {
        return isEquivalent((PluginInfo) source, (PluginInfo) target);
    }

    public boolean isSamePlugin(PluginInfo source, PluginInfo target) {
        // Plugins count as the same when their IDs are equal.
        return source.getPluginId().equals(target.getPluginId());
    }

    public boolean isEquivalent(PluginInfo source, PluginInfo target) {
        // The result of updateFrom decides equivalence.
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
