package se.evrivik.lib.webview;

import android.view.View;

/**
 * Listener called when the feed pick button is pressed.
 *
 *
 */
class NewsFeedPickListener implements View.OnClickListener {

	final NewsFragment fragment;

	/**
	 * @param nf
	 */
	NewsFeedPickListener(NewsFragment nf) {
		fragment = nf;
	}

	@Override
	public void onClick(final View view) {
		// Opens the feed picker; its result comes back under request code 1.
		fragment.showFeedPicker();
	}

}
