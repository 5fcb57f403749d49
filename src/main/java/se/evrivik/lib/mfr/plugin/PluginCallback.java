package se.evrivik.lib.mfr.plugin;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public interface PluginCallback {
    void onAuthenticated( PluginInfo plugin, Bundle args );
    /**
     * Overload of onAuthenticated that also passes a Fragment.
     */
    void onAuthenticated( PluginInfo plugin, Bundle args, Fragment f );
}
