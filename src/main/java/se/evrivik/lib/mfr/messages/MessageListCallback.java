package se.evrivik.lib.mfr.messages;

import java.util.List;

import android.view.View;

import se.evrivik.lib.http.cache.DefaultLoadCallback;

/**
 * Hides the empty label and shows the loaded list in the settings fragment.
 */
class MessageListCallback extends DefaultLoadCallback
{
	/**
	 * emptyLabel must be set by the time a result arrives. It is hidden even when data_ is empty.
	 */
	final MsgSettingsFragment f;

	MessageListCallback(MsgSettingsFragment f_) 
	{
		f = f_;
	}
	
	@Override
	public void onResult(List data_) 
	{
		// The screen may have been left before the groups arrived.
		if (f.getActivity() == null)
		{
			return;
		}
		f.emptyLabel.setVisibility(View.GONE);
		f.showGroups(data_);
	}
}
