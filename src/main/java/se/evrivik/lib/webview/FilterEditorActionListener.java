package se.evrivik.lib.webview;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Listener for editor actions in the filter input.
 * 
 * 
 */
class FilterEditorActionListener implements TextView.OnEditorActionListener {

	final PickFavoritesFragment fragment;

	/**
	 * @param pf
	 */
	FilterEditorActionListener(PickFavoritesFragment pf) {
		fragment = pf;
	}

	@Override
	public boolean onEditorAction(final TextView view, final int actionId, final KeyEvent event) {
		// Filtering runs from the text watcher, so the action only hides the keyboard; returning
		// true consumes it.
		fragment.hideKeyboard();

		return true;
	}

}
