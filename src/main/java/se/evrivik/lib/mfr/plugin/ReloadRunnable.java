/*
 * Finishes a cancelled load by handing the manager an empty result.
 */
package se.evrivik.lib.mfr.plugin;

import java.util.ArrayList;

class ReloadRunnable implements Runnable {
    final PluginManager manager;

    ReloadRunnable(PluginManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // Plugins stay unchanged, but queued callbacks still run.
        manager.onResult(new ArrayList());
        manager.loading = false;
    }
}
