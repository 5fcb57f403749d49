/*
 * Opens the cookie detail dialog for a tapped row in either of DebugCookiesFragment's two cookie
 * lists.
 */
package se.evrivik.lib.mfr.debug;

import android.view.View;
import android.widget.AdapterView;

import se.evrivik.lib.http.cache.Cookie;

class CookieItemClickListener implements AdapterView.OnItemClickListener {

    final DebugCookiesFragment fragment;

    CookieItemClickListener(DebugCookiesFragment fragment) {

        this.fragment = fragment;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // One listener serves both lists, so the parent is compared by identity to pick the
        // adapter; any other parent is treated as the WebView list.
        if (parent == fragment.systemCookiesList) {

            fragment.showCookieDialog((Cookie) fragment.systemAdapter.getItem(position));

        } else {

            fragment.showCookieDialog((Cookie) fragment.webViewAdapter.getItem(position));
        }
    }
}
