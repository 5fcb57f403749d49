package se.evrivik.lib.mfr.plugin;

import java.util.List;

/**
 * Class for holding the list of plugins passed to change listeners.
 */
public class PluginSnapshot {
    /**
     * Holds the list it was given, not a copy.
     */
    private final List plugins;

    public PluginSnapshot(List plugins) {
        this.plugins = plugins;
    }

    public List getPlugins() {
        return plugins;
    }
}
