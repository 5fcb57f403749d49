/*
 * List adapter for feed items: rows are inflated from the given layout when no recycled view is
 * passed and filled by each FeedItem's bindView, while findPosition maps a saved link back to a
 * row index for scroll restore.
 */
package se.evrivik.lib.webview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import se.evrivik.lib.mfr.feed.FeedItem;

/**
 * Adapter for rss items.
 *
 */
class NewsItemAdapter extends ArrayAdapter<FeedItem> {

	final NewsFragment fragment;
	private final int layoutId;


	NewsItemAdapter(final NewsFragment fragment, final Context context, int layoutId) {
		super(context, layoutId, ViewIds.title);

		this.fragment = fragment;
		this.layoutId = layoutId;
	}

	/**
	 * Returns the position of the item with the given link, or 0 if there is none.
	 *
	 * @param uri
	 * @return
	 */
	int findPosition(String uri) {
		// Links are compared by their string form; items without a link never match, and a null or
		// unmatched uri yields 0, the first row.
		if (uri != null) {
			for (int i = 0; i < getCount(); ++i) {
				if (getItem(i).getLink() != null && uri.equals(getItem(i).getLink().toString())) {
					return i;
				}
			}
		}
		return 0;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		View view = convertView;

		if (view == null) {
			final LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
			view = inflater.inflate(layoutId, parent, false);
		}

		final FeedItem item = getItem(position);
		item.bindView(view, getContext());

		return view;
	}
}
