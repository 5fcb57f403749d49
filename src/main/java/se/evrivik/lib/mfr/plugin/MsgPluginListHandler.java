package se.evrivik.lib.mfr.plugin;

import java.util.List;

import se.evrivik.lib.http.cache.DefaultLoadCallback;
import se.evrivik.lib.mfr.messages.Message2;

public class MsgPluginListHandler extends DefaultLoadCallback {

    @Override
    public void onResult(List entities) {

        // Every loaded batch is marked read as soon as it arrives.
        Message2.markAllRead(MsgPlugin.getApplication(), entities);
    }
}
