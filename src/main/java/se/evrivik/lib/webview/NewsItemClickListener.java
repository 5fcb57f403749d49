package se.evrivik.lib.webview;

import android.view.View;
import android.widget.AdapterView;

import se.evrivik.lib.mfr.feed.FeedItem;

/**
 * Listener called when a news item in the list is clicked.
 *
 *
 */
class NewsItemClickListener implements AdapterView.OnItemClickListener {

	final NewsFragment fragment;


	/**
	 * @param nf
	 */
	NewsItemClickListener(NewsFragment nf) {
		fragment = nf;

	}

	@Override
	public void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
		FeedItem item = fragment.adapter.getItem(position);

		// Items without a link are ignored, as there is nothing to open in the details view.
		if (item.getLink() != null) {
			fragment.showDetails(item.getLink().toString());
		}
	}

}
