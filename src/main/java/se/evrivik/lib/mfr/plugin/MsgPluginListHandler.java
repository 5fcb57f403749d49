package se.evrivik.lib.mfr.plugin;

import java.util.List;

import se.evrivik.lib.http.cache.DefaultLoadCallback;
import se.evrivik.lib.mfr.messages.Message;

public class MsgPluginListHandler extends DefaultLoadCallback {

    @Override
    public void onResult(List entities) {

        // Read ids of messages that are no longer in the loaded list are dropped.
        Message.markAllRead(MsgPlugin.getApplication(), entities);
    }
}
