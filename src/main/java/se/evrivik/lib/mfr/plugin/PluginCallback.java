package se.evrivik.lib.mfr.plugin;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public interface PluginCallback {
    void launch( PluginInfo plugin, Bundle args );
    /**
     * Overload of launch that also passes a Fragment.
     */
    void launch( PluginInfo plugin, Bundle args, Fragment f );
}
