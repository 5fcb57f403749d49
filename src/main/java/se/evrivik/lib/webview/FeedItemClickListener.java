/*
 * Turns a tap on a row of the feed picker's list into a call to the picker's onFeedPicked with the
 * FeedSource at that position in the picker's adapter.
 */
package se.evrivik.lib.webview;

import android.view.View;
import android.widget.AdapterView;

import se.evrivik.lib.mfr.feed.FeedSource;

class FeedItemClickListener implements AdapterView.OnItemClickListener
{

  final NewsFeedPickerFragment picker;

  FeedItemClickListener (NewsFeedPickerFragment fragment)
  {
    this.picker = fragment;
  }

  @Override
  public void onItemClick (
      AdapterView<?> parent, View view,
      int index, long id)
  {
    FeedSource feed = (FeedSource) picker.adapter.getItem(index);
    picker.onFeedPicked(feed);
  }
}
