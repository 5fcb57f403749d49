/*
 * Lets the user pick one feed of the RSS plugin and returns it to the target fragment. onCreate
 * reads the feeds from the plugin, onCreateView builds the list with its adapter and click
 * listener, and onResume fills the adapter once the view exists. A tap reaches onFeedPicked
 * through FeedItemClickListener, which sends the feed URL as an Intent extra with RESULT_OK and
 * pops the back stack. With no plugin, the target gets RESULT_CANCELED with null data and the
 * fragment pops at once.
 */
package se.evrivik.lib.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

import se.evrivik.lib.mfr.feed.FeedSource;
import se.evrivik.lib.mfr.plugin.RssPlugin;

public class NewsFeedPickerFragment extends PluginFragment
{

  /**
   * Raw list of FeedSource. It stays null when no plugin loaded, which onResume checks before
   * showing anything.
   */
  private List feeds;
  /**
   * Package-visible so FeedItemClickListener can look up the tapped item. It is set in
   * onCreateView.
   */
  FeedPickerAdapter adapter;

  @Override
  public void onCreate (Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Make sure a plugin instance is loaded.
    RssPlugin plugin = (RssPlugin) getPlugin();
    if (plugin == null) {
      // Forward null result to caller.
      if (getTargetFragment() != null) {
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, null);
      }
      // Pop self from stack.
      popBackStackToTag();
    } else {
      // Read feed configurations.
      feeds = plugin.getFeeds();
    }
  }

  @Override
  public void onResume ()
  {
    super.onResume();
    // Display loaded feeds.
    if (feeds != null) {
      showFeeds(feeds);
    }
  }

  @Override
  public View onCreateView (LayoutInflater inflater,
                 ViewGroup container, Bundle savedInstanceState)
  {
    View layout = inflater.inflate(LayoutIds.news_feed_picker_fragment, container, false);
    ListView list = (ListView) layout.findViewById(ViewIds.feeds_list);
    View emptyView = layout.findViewById(ViewIds.empty_label);
    // Shows the empty label while the adapter has no rows, for example when the plugin has zero
    // feeds.
    list.setEmptyView(emptyView);
    setupList(list);
    return (layout);
  }

  private void setupList (ListView list)
  {
    adapter = new FeedPickerAdapter(this, getActivity(), LayoutIds.news_feed_picker_item);
    list.setAdapter(adapter);
    AdapterView.OnItemClickListener itemClickListener = createItemClickListener();
    list.setOnItemClickListener(itemClickListener);
  }

  private AdapterView.OnItemClickListener createItemClickListener ()
  {
    return (new FeedItemClickListener(this));
  }

  /**
   * Callback method invoked from item click listeners.
   *
   * @param feed a feed source. Must not be null.
   */
  void onFeedPicked (FeedSource feed)
  {
    // Forward feed URI to caller.
    if (getTargetFragment() != null) {
      Intent data = new Intent();
      data.putExtra(EXTRA_FEED_URI, feed.getUrl().toString());
      getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
    }
    // Pop self from stack.
    popBackStackToTag();
  }

  private void showFeeds (List<FeedSource> feeds)
  {
    // Cleared first because onResume runs again each time the fragment resumes, and adding without
    // clearing would duplicate every row.
    adapter.clear();
    for (FeedSource feed : feeds) {
      adapter.add(feed);
    }
    adapter.notifyDataSetChanged();
  }

  private static final String EXTRA_FEED_URI = "se.evrivik.lib.mfr.NewsFeedUri";
}
