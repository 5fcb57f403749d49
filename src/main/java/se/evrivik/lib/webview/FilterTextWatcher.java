/*
 * Of its three callbacks, only afterTextChanged acts, once per edit, using the whole text.
 */
package se.evrivik.lib.webview;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Refilters the favorites list whenever the filter input changes.
 */
class FilterTextWatcher implements TextWatcher {

	final PickFavoritesFragment fragment;

	FilterTextWatcher(PickFavoritesFragment pf) {
		fragment = pf;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		fragment.filter.setFilterText(s);
		// Reloading runs after setFilterText so the list uses the new filter text.
		fragment.reloadItems();
	}
}
