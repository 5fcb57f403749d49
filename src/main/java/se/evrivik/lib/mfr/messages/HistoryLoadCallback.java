/*
 * Receives the loaded message list and lets the base handler process it. It then swaps the empty
 * label's loading text for the no-messages text and hands the list to the fragment to filter and
 * show.
 */
package se.evrivik.lib.mfr.messages;

import java.util.List;

import se.evrivik.lib.webview.StringResIds;
import se.evrivik.lib.mfr.plugin.MsgPluginListHandler;

/**
 * Display list container data loaded from the server.
 */
class HistoryLoadCallback extends MsgPluginListHandler {

    final MsgHistoryFragment fragment;

    HistoryLoadCallback(final MsgHistoryFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onResult(final List result) {

        super.onResult(result);
        fragment.emptyLabel.setText(StringResIds.msg_none);
        fragment.showList(result);
    }
}
