/*
 * Refreshes the application's request queue on every message settings change; neither the passed
 * settings nor the stored plugin is read.
 */
package se.evrivik.lib.mfr.plugin;

import se.evrivik.lib.mfr.messages.MessageSettings;
import se.evrivik.lib.mfr.messages.MessageSettingsListener;

/**
 * Listen to message settings changes.
 */
class MessagePluginListener implements MessageSettingsListener {

    final MsgPlugin plugin;

    MessagePluginListener(MsgPlugin plugin) {
        this.plugin = plugin;
    }
    @Override
    public void onSettingsChanged(MessageSettings settings) {

        MsgPlugin.getApplication().getRequestQueue().refresh();
    }
}
