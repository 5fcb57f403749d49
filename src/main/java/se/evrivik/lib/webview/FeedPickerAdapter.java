/*
 * List adapter for the feed picker that shows each FeedSource by its title. Rows are built from
 * the layout given at construction, and recycled rows are reused.
 */
package se.evrivik.lib.webview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import se.evrivik.lib.mfr.feed.FeedSource;

class FeedPickerAdapter extends ArrayAdapter
{

  final NewsFeedPickerFragment picker;
  private final int itemLayoutId;

  FeedPickerAdapter (NewsFeedPickerFragment picker, Context context, int layoutId)
  {
    // ViewIds.title is given as the text field id, but getView below sets the title itself, so the
    // item's toString text is never shown.
    super(context, layoutId, ViewIds.title);
    this.picker = picker;
    this.itemLayoutId = layoutId;
  }

  @Override
  public View getView (int position, View view, ViewGroup parent)
  {
    // Inflates only when the list offers no recycled row to reuse.
    if (view == null) {
      LayoutInflater inflater = picker.getActivity().getLayoutInflater();
      view = inflater.inflate(itemLayoutId, parent, false);
    }
    FeedSource feed = (FeedSource) getItem(position);
    TextView titleView = (TextView) view.findViewById(ViewIds.title);
    titleView.setText(feed.getTitle());
    return (view);
  }
}
