/*
 * Deletes the cache files whose names end in ".0" or ".1" and refreshes the fragment's size and
 * list display. It then clears the WebView cache and shows a confirmation toast.
 */
package se.evrivik.lib.mfr.debug;

import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import java.io.File;

import se.evrivik.lib.webview.StringResIds;

class ClearCacheClickListener implements View.OnClickListener {

    final DebugCacheFragment fragment;

    ClearCacheClickListener(DebugCacheFragment fragment) {

        this.fragment = fragment;

    }

    @Override
    public void onClick(View view) {

        for (File file : fragment.listCacheFiles()) {

            if (DebugCacheFragment.zeroSuffixPattern.matcher(file.getName()).matches()) {

                file.delete();

            } else if (DebugCacheFragment.oneSuffixPattern.matcher(file.getName()).matches()) {

                file.delete();
            }
        }

        // Refreshing after the loop makes the displayed size, count and rows reflect the
        // deletions.
        fragment.refreshCacheInfo();

        // WebView's cache is shared by the whole application, so a throwaway instance is enough to
        // clear it.
        new WebView(view.getContext()).clearCache(true);

        Toast.makeText(fragment.getActivity(), StringResIds.debug_cache_clear_msg, Toast.LENGTH_SHORT).show();
    }
}
