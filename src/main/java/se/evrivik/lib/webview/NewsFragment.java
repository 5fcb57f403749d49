package se.evrivik.lib.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import se.evrivik.lib.http.cache.CachePolicy;
import se.evrivik.lib.http.cache.RequestLoader;
import se.evrivik.lib.util.log.Logger;
import se.evrivik.lib.mfr.feed.FeedItem;
import se.evrivik.lib.mfr.feed.FeedSource;
import se.evrivik.lib.mfr.plugin.RssPlugin;

/**
 * Fragment showing the items of the RSS feeds configured for a plugin.
 */
public class NewsFragment extends BasePluginFragment {

    String emptyText;
    private String loadingMessage;

    private String headerTitle;

    private String feedUriKey;
    private List<FeedSource> feeds;
    private RequestLoader feedLoader;

    private String savedFeedTitle;
    private String savedFeedLink;
    private int savedScrollY;

    FeedSource currentFeed;

    private CompanyHeaderConnection requestHeaders;

    /** UI references. */
    private ListView listView;
    private TextView titleView;
    private TextView emptyView;
    NewsItemAdapter adapter;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a plugin the fragment pops back and leaves the feed list empty.
        final RssPlugin plugin = (RssPlugin) getPlugin();

        if (plugin == null) {
            feeds = new ArrayList<FeedSource>();
            popBackStackToTag();

        } else {
            // The key includes the plugin ID, so each news plugin remembers its own selected feed.
            feedUriKey = "se.evrivik.lib.mfr.NewsFeedUri." + plugin.getPluginId();

            loadingMessage = plugin.getLoadText();
            emptyText = plugin.getEmptyText();
            headerTitle = plugin.getPickFeedText();

            // A plugin without its own pick-feed text falls back to the string resource.
            if (headerTitle == null) {
                headerTitle = getString(StringResIds.news_pick_feed_header);
            }

            // initRequestHeaders must run before loadFeeds, which passes requestHeaders to the item loader.
            initRequestHeaders();
            loadFeeds();

            // Restored values are only applied once items of a feed with the same title are shown,
            // in showItems.
            if (savedInstanceState != null) {
                savedFeedTitle = savedInstanceState.getString("News.StateRssFeed");
                savedFeedLink = savedInstanceState.getString("News.StateRssLink");
                savedScrollY = savedInstanceState.getInt("News.StateRssY", 0);
            }
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        // Refresh the saved values from the list first so the bundle matches what is on screen
        // now.
        saveScrollState();

        outState.putString("News.StateRssFeed", savedFeedTitle);
        outState.putString("News.StateRssLink", savedFeedLink);
        outState.putInt("News.StateRssY", savedScrollY);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The feed saved in preferences wins; otherwise the first configured feed, or null when
        // there are none.
        final FeedSource feed = feeds.isEmpty() ? null : findCurrentFeed();

        /* Without any configured feed there is nothing to bind. */
        if (feed != null) {
            bindFeed(feed);
        }

    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        switch (requestCode) {
            // Request code 1 is the one showFeedPicker starts the feed picker with.
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // The pick is only stored here; findCurrentFeed reads it back on the next onResume().
                    final String feedUri = data.getStringExtra("se.evrivik.lib.mfr.NewsFeedUri");

                    if (feedUri != null) {
                        // If a feed was picked in the list, save the selection.
                        saveFeedUri(feedUri);
                    }
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(LayoutIds.news_fragment, container, false);

        titleView = (TextView) view.findViewById(ViewIds.title);
        emptyView = (TextView) view.findViewById(ViewIds.empty_label);

        final ViewGroup buttonBar = (ViewGroup) view.findViewById(ViewIds.button_bar);

        // With exactly one feed there is nothing to pick, so the bar is hidden; with none the
        // empty label says so.
        if (feeds.size() > 1) {
            buttonBar.setVisibility(View.VISIBLE);

            buttonBar.findViewById(ViewIds.pick_button).setOnClickListener(new NewsFeedPickListener(this));

        } else {
            buttonBar.setVisibility(View.GONE);
            if (feeds.isEmpty()) {
                Logger.warn("No RSS feeds configured for plugin ID: " + getArguments().getString("se.evrivik.lib.mfr.PluginId"));
                setEmptyText(emptyText, StringResIds.news_none);
            }
        }

        listView = (ListView) view.findViewById(ViewIds.news_list);
        setupList(listView);

        return view;
    }

    /** Save scroll state for the currently shown feed for to return to the same state later. */
    private void saveScrollState() {
        // Nothing is saved while the list is empty, so earlier values survive a reload in
        // progress.
        if (listView != null && !adapter.isEmpty()) {
            savedFeedTitle = currentFeed.getTitle();
            // Position and offset together, e.g. row 5 scrolled 40 px above the top saves 5 and
            // -40, which setSelectionFromTop(5, -40) restores.
            int position = listView.getFirstVisiblePosition();
            final FeedItem item = adapter.getItem(position);
            savedFeedLink = item.getLink() != null ? item.getLink().toString() : null;
            View childAt = listView.getChildAt(0);
            savedScrollY = childAt == null ? 0 : childAt.getTop();
        }
    }

    /** Lookup the current company header data connection. */
    private void initRequestHeaders() {
        final MfrApplication app = (MfrApplication) getActivity().getApplication();
        requestHeaders = app.getConnectionHelper();
    }

    /**
     * Create the feed item loader and load the list of feeds configured for the plugin.
     */
    private void loadFeeds() {
        feedLoader = RequestLoader.getInstance(getActivity().getApplicationContext(), FeedItem.class, FeedItem.getParser(),
                requestHeaders);

        final RssPlugin plugin = (RssPlugin) getPlugin();
        List<FeedSource> source = plugin != null ? plugin.getFeeds() : null;

        // The plugin's list is copied, and a null list becomes an empty one.
        feeds = source == null ? new ArrayList<FeedSource>() : new ArrayList<>(source);
    }

    /** Sets up adapter, empty view and click listener of the news list. */
    private void setupList(final ListView list) {
        adapter = new NewsItemAdapter(this, getActivity(), LayoutIds.news_list_item);
        list.setEmptyView(emptyView);
        list.setAdapter(adapter);
        list.setOnItemClickListener(createItemClickListener());
    }

    private AdapterView.OnItemClickListener createItemClickListener() {
        return new NewsItemClickListener(this);
    }

    void showDetails(String link) {
        // Saved before leaving so coming back lands on the same row.
        saveScrollState();

        final Bundle args = new Bundle();
        args.putString("se.evrivik.lib.mfr.NewsDetailsFragment.Link", link);
        initPlugin(args);
    }

    final void showFeedPicker() {
        // Saved before leaving so coming back from the picker lands on the same row.
        saveScrollState();

        final Bundle args = new Bundle();
        args.putInt("view_type", 2);
        args.putString("se.evrivik.lib.mfr.ChildHeaderFragment.Title", headerTitle);
        startPluginRequest(1, args);
    }

    /** Initiate load of the feed URL and bind the feeds content to the feed view ({@link #titleView} and the details list-view ( {@link #listView} ). */
    private void bindFeed(FeedSource feed) {
        // The list is only cleared and set to the loading text when the feed differs from
        // currentFeed by resolved URL.
        if (currentFeed == null || !currentFeed.getResolvedUrl().equals(feed.getResolvedUrl())) {
            setEmptyText(loadingMessage, StringResIds.news_loading);
            adapter.clear();
            adapter.notifyDataSetChanged();
        }

        currentFeed = feed;
        titleView.setText(currentFeed.getTitle());

        // Cached items are shown at once; the load that follows may replace them.
        showCachedItems();
        loadFeedItems();
    }

    private void loadFeedItems() {
        // The loading text is set even when a load of the same feed is already running, in which
        // case no new load or callback is started.
        setEmptyText(loadingMessage, StringResIds.news_loading);

        // A running load of another feed is cancelled first; the loader takes no new URI while
        // loading.
        if (feedLoader.isLoading() && !currentFeed.getResolvedUrl().equals(feedLoader.getUri())) {
            feedLoader.cancel();
        }
        if (!feedLoader.isLoading()) {
            feedLoader.load(currentFeed.getResolvedUrl(), CachePolicy.CacheOrServer);
            feedLoader.whenReady(new NewsFeedLoadCallback(this, currentFeed));
        }
    }

    private void showCachedItems() {
        /* Check if there are loaded feed items available. */
        if (currentFeed.getResolvedUrl().equals(feedLoader.getUri())) {
            final List<FeedItem> items = feedLoader.getData();

            // An empty cache is skipped because showItems would take it for an empty proxied feed
            // and reload.
            if (!items.isEmpty()) {
                showItems(items);
            }
        }
    }

    /**
     * Bind the given feed items to the feed list ({@link #listView}).
     *
     * @param items
     */
    void showItems(List<FeedItem> items) {
        /* If no posts were found in a proxied feed, then load the feed again without the proxy. */
        if (items.isEmpty() && currentFeed.isProxied()) {
            // The flag is cleared first, so a second empty result takes the else branch and the
            // retry happens once.
            currentFeed.setProxied(false);
            loadFeedItems();

        } else {
            adapter.clear();

            for (final FeedItem item : items) {
                adapter.add(item);
            }

            // Without a comparator items keep the order the loader gave them.
            if (currentFeed.getComparator() != null) {
                adapter.sort(currentFeed.getComparator());
            }

            adapter.notifyDataSetChanged();

            /* If there as a feed title stored, and it is the same as name of the feed shown, restore selected post. */
            if (savedFeedTitle != null && savedFeedTitle.equals(currentFeed.getTitle())) {
                // findPosition gives 0 for an unknown link, so a vanished post restores to the
                // first row with the saved offset.
                final int position = adapter.findPosition(savedFeedLink);
                listView.setSelectionFromTop(position, savedScrollY);
            }
        }
    }

    /**
     * Text from the plugin wins over the default string resource.
     */
    void setEmptyText(final String text, final int defaultResId) {
        if (text != null) {
            emptyView.setText(text);

        } else {
            emptyView.setText(defaultResId);
        }
    }

    private FeedSource findCurrentFeed() {
        final String selectedFeed = loadSavedFeedUri();
        FeedSource result = null;

        if (selectedFeed != null) {
            for (final FeedSource feed : feeds) {
                // The saved string is compared with getUrl(), not with the resolved URL.
                if (selectedFeed.equals(feed.getUrl().toString())) {
                    result = feed;
                    break;
                }
            }
        }
        /* If no saved feed could be found, then select the first feed in the list of feeds available. */
        if (result == null && !feeds.isEmpty()) {
            result = feeds.get(0);
        }

        return result;
    }

    private String loadSavedFeedUri() {
        return prefs().getString(feedUriKey, null);
    }

    private void saveFeedUri(final String uri) {
        prefs().putString(feedUriKey, uri);
    }

    private PreferenceStore prefs() {
        return ((MfrApplication) getActivity().getApplication()).getPreferences();
    }

}
