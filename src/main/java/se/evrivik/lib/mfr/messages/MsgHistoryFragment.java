package se.evrivik.lib.mfr.messages;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import se.evrivik.lib.webview.BasePluginFragment;
import se.evrivik.lib.webview.LayoutIds;
import se.evrivik.lib.webview.StringResIds;
import se.evrivik.lib.webview.ViewIds;
import se.evrivik.lib.mfr.plugin.MsgPlugin;
import se.evrivik.lib.http.cache.CachePolicy;
import se.evrivik.lib.http.cache.RequestLoader;
import se.evrivik.lib.http.cache.ResultListener;

/**
 * Shows the message history list.
 */
public class MsgHistoryFragment extends BasePluginFragment {

    /** Message history loader instance. */
    private RequestLoader          msgLoader;
    private ResultListener         loaderCallback;
    ArrayAdapter                   adapter;
    private MsgFilter              filter;
    TextView                       emptyLabel;

    private AdapterView.OnItemClickListener itemClickListener;
    private ListView            listView;

    /*************************** Application Life-cycle methods ****************/

    @Override
    public void onAttach(final Activity activity) {

        super.onAttach(activity);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // All of these are built here, before onCreateView wires the adapter and click listener
        // into the list view.
        msgLoader = MsgPlugin.createMsgLoader();
        loaderCallback = createLoaderCallback();
        adapter = createAdapter();
        filter = new MsgFilter();
        itemClickListener = createItemClickListener();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle page) {

        final View out = inflater.inflate(LayoutIds.msg_history_fragment, container, false);
        emptyLabel = (TextView) out.findViewById(ViewIds.empty_label);
        listView = (ListView) out.findViewById(ViewIds.msg_list);
        // The empty label shows whenever the adapter has no rows; its text switches from loading
        // to none once a result arrives.
        listView.setEmptyView(emptyLabel);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        return out;
    }

    @Override
    public void onResume() {

        super.onResume();
        // The list is refreshed on every resume, not only when the fragment is first created.
        refresh();
    }

    /** Create the result callback for the loader.
     *
     * @return  The result callback instance for this component.
     */
    protected ResultListener createLoaderCallback() {

        return new HistoryLoadCallback(this);
    }

    /** Create the list adapter for this component.
     *
     * @return  The list adapter instance for this component.
     */
    private ArrayAdapter createAdapter() {

        return new HistoryAdapter(this, getActivity(), LayoutIds.msg_list_item);
    }

    /** Creates the listener to handle clicks on the list's content view.
     *
     * @return  The listener to handle clicks on the list items.
     */
    private AdapterView.OnItemClickListener createItemClickListener() {

        return new HistoryItemClickListener(this);
    }

    /** Opens the specified message in another plugin context.
     *
     * @param messageId    The identifier of the message to view.
     */
    void openMessage(final String messageId) {

        final Bundle savedState = new Bundle();
        // The same key is used in the launch URI built by MsgNotification.
        savedState.putString("se.evrivik.lib.mfr.MsgDetailsFragment.MsgId", messageId);
        initPlugin(savedState);
    }

    /*************************** Update Methods ****************/

    /** Show any cached messages, then reload the list from the server.
     */
    private void refresh() {

        // Cached rows are shown first so the list is not blank while the server request runs.
        showCachedList();
        loadFromServer();
    }

    /** Download the message list from the server.
     */
    private void loadFromServer() {

        final Uri msgUrl = MsgPlugin.getMsgLoadUri();

        // A load already running for another URL is cancelled; one for the same URL is left to
        // finish.
        if (msgLoader.isLoading() && msgUrl.equals(msgLoader.getUri()) == false) {

            msgLoader.cancel();
        }
        emptyLabel.setText(StringResIds.msg_loading);
        msgLoader.load(msgUrl, CachePolicy.CacheOrServer);
        msgLoader.whenReady(loaderCallback);
    }

    /** Show any cached message data.
     */
    private void showCachedList() {

        final List containers = msgLoader.getData();

        // An empty cache leaves the current rows in place instead of clearing them.
        if (containers.isEmpty() == false) {

            showList(containers);
        }
    }

    /** Refresh the display from the message list data.
     *
     * @param containers    The parsed containers in the list.
     */
    @SuppressWarnings("unchecked")
    void showList(final List containers) {

        // The filter works on a copy, so the loader's own list is never reduced.
        final List favouriteArticles = filter.filter(containers);
        // Rows are rebuilt on every call, so a server result replaces the cached rows instead of
        // being appended to them.
        adapter.clear();

        for (final Message container : (List<Message>) favouriteArticles) {

            adapter.add(container);
        }
        adapter.notifyDataSetChanged();
    }

}
