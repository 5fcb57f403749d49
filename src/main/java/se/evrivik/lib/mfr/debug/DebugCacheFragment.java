/*
 * Debug screen for the HTTP cache directory, showing the directory path, the total size of its
 * files against the cache quota, an entry count and one list row per entry. The directory is read
 * once in onCreate. Every onResume, and ClearCacheClickListener after it deletes files, calls
 * refreshCacheInfo, which rewrites the summary and then rebuilds the list from the ".0" files.
 * listCacheFiles provides the directory contents for both the display and the clear button.
 */
package se.evrivik.lib.mfr.debug;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import se.evrivik.lib.webview.LayoutIds;
import se.evrivik.lib.webview.PluginFragment;
import se.evrivik.lib.webview.StringResIds;
import se.evrivik.lib.webview.ViewIds;
import se.evrivik.lib.http.cache.HttpCache;

public class DebugCacheFragment extends PluginFragment {

    /**
     * Null when HttpCache has no directory; every reader then treats the cache as empty.
     */
    File cacheDir;
    private ListView filesList;
    private CacheFileAdapter adapter;

    /**
     * The whole name must match: "abc.0" matches, while "abc.10" and "abc.0.tmp" do not.
     */
    final static Pattern zeroSuffixPattern = Pattern.compile(".*\\.0");
    final static Pattern oneSuffixPattern = Pattern.compile(".*\\.1");

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        cacheDir = HttpCache.getCacheDir();

        adapter = createAdapter();
    }

    @Override
    public void onResume() {

        super.onResume();

        // Sizes and list are recomputed on every onResume() call.
        refreshCacheInfo();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(LayoutIds.debug_cache_fragment, container, false);

        filesList = (ListView) view.findViewById(ViewIds.files_list);
        filesList.setAdapter(adapter);

        View button = view.findViewById(ViewIds.clear_cache_button);
        button.setOnClickListener(createClearListener());

        return view;
    }

    final void refreshCacheInfo() {

        // The container is looked up through the activity, so this relies on the fragment's view
        // already being in the activity's hierarchy.
        if (!isDetached()) {

            View layout = getActivity().findViewById(ViewIds.cache_fields_container);

            DebugCacheFragment.setText(cacheDir != null ? cacheDir.getPath() : "", ViewIds.cache_dir, layout);
            List<File> files = listCacheFiles();

            // each cache entry is kept in two files, a ".0" and a ".1" one
            int entries = files.size() / 2;

            long totalSize = 0;
            long quota = HttpCache.getCacheSize();

            for (File file : files) {

                totalSize += file.length();
            }

            // The total is the sum of file lengths in bytes; the format receives it, the quota and
            // the entry count in that order.
            String sizeLabel = getString(StringResIds.debug_cache_content_fmt, totalSize, quota, entries);

            DebugCacheFragment.setText(sizeLabel, ViewIds.cache_content, layout);

            refreshFileList();
        }
    }

    private void refreshFileList() {

        List<File> files = listCacheFiles();

        adapter.clear();

        for (File file : files) {

            // Only ".0" files are added, giving one row per entry; "x.0" and "x.1" together yield
            // the single row for "x.0".
            if (zeroSuffixPattern.matcher(file.getName()).matches()) {

                adapter.add(file);
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Package-private for ClearCacheClickListener. listFiles returns null when the path is not a
     * readable directory, and that is mapped to an empty list.
     */
    List<File> listCacheFiles() {

        if (cacheDir == null) {

            return Collections.emptyList();

        } else {

            File[] listed = cacheDir.listFiles();
            return listed == null ? Collections.<File>emptyList() : Arrays.asList(listed);
        }
    }

    private CacheFileAdapter createAdapter() {

        return new CacheFileAdapter(this, getActivity(), LayoutIds.debug_cache_list_item);

    }

    static void setText(String value, int id, View layout) {

        TextView text = (TextView) layout.findViewById(id);
        text.setText(value);
    }

    private View.OnClickListener createClearListener() {

        return new ClearCacheClickListener(this);

    }
}
