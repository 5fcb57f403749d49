/*
 * Delivers loaded feed items to a NewsFragment, but only while the feed this callback was created
 * for is still the fragment's current feed.
 */
package se.evrivik.lib.webview;

import java.util.List;

import se.evrivik.lib.http.cache.DefaultLoadCallback;
import se.evrivik.lib.mfr.feed.FeedItem;
import se.evrivik.lib.mfr.feed.FeedSource;

/**
 * Callback for feed data loads.
 *
 */
class NewsFeedLoadCallback extends DefaultLoadCallback<FeedItem> {

	private final FeedSource feed;
	final NewsFragment fragment;


	/**
	 * @param fragment
	 * @param feed
	 */
	public NewsFeedLoadCallback(final NewsFragment fragment, FeedSource feed) {
		super();

		this.feed = feed;
		this.fragment = fragment;
	}

	@Override
	public void onResult(List data) {
		// Identity comparison, so a result for a feed the user has since switched away from is
		// dropped.
		if (feed == fragment.currentFeed) {
			fragment.setEmptyText(fragment.emptyText, StringResIds.news_none);
			fragment.showItems(data);
		}
	}

}
