/*
 * Shows one row per cache file handed to it, labelled with the file's first line of text. getView
 * reuses or inflates the row through the owning DebugCacheFragment's activity. readFirstLine opens
 * the file and returns its name instead when reading fails.
 */
package se.evrivik.lib.mfr.debug;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import se.evrivik.lib.webview.ViewIds;

class CacheFileAdapter extends ArrayAdapter {

    final DebugCacheFragment fragment;

    private final int layoutRes;

    CacheFileAdapter(DebugCacheFragment fragment, Context context, int layoutRes) {

        super(context, layoutRes, ViewIds.file_name);
        this.fragment = fragment;
        this.layoutRes = layoutRes;

    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        final View view;

        if (null == convertView) {

            LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
            view = inflater.inflate(layoutRes, parent, false);

        } else {

            view = convertView;
        }

        File file = (File) getItem(position);

        String contentLabel = readFirstLine(file);

        DebugCacheFragment.setText(contentLabel, ViewIds.file_name, view);

        return view;

    }

    /**
     * An empty file gives null, since readLine returns null at end of stream, and that null is
     * passed on to the row's TextView.
     */
    private String readFirstLine(File file) {

        BufferedReader in = null;

        try {

            in = new BufferedReader(new FileReader(file));

            String result = in.readLine();

            return result;

        } catch (IOException e) {

            // Any IOException, including a file deleted after it was listed, falls back to the
            // bare file name.
            return file.getName();

        } finally {

            if (null != in) {

                // Close failures are swallowed so they cannot replace the value already being
                // returned.
                try {

                    in.close();

                } catch (Exception e) {

                }
            }
        }
    }

}
