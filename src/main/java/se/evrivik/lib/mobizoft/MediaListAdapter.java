/*
 * Fills one row view per MediaItem for a list owned by MobizoftListFragment: title, date,
 * description, a formatted duration with a spoken description, and a splash image loaded through
 * ImageLoadTask. Rows are inflated from the layout given at construction and reused when the list
 * recycles them.
 */
package se.evrivik.lib.mobizoft;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Date;

import se.evrivik.lib.http.cache.ImageLoadTask;
import se.evrivik.lib.http.cache.ImageOptions;

class MediaListAdapter extends ArrayAdapter {

    private final int layoutResId;
    final MobizoftListFragment owner;

    MediaListAdapter(MobizoftListFragment owner, Context context, int layoutResId) {
        // The text view id only satisfies ArrayAdapter's constructor; getView below does all the
        // binding itself.
        super(context, layoutResId, IdRes.file_name);
        this.owner = owner;
        this.layoutResId = layoutResId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; every field is set again below so no stale values
        // remain.
        if (convertView == null) {
            convertView = owner.getActivity().getLayoutInflater().inflate(layoutResId, parent, false);
        }
        MediaItem item = (MediaItem) getItem(position);
        ((TextView)convertView.findViewById(IdRes.title))
                .setText(item.getTitle());

        ((TextView)convertView.findViewById(IdRes.date))
                .setText(formatDate(owner.getActivity(), item.getTimestamp()));

        ((TextView)convertView.findViewById(IdRes.description))
                .setText(item.getDescription());

        TextView durationTextView = (TextView)convertView.findViewById(IdRes.duration);

        // Shows seconds as elapsed time, e.g. 245 gives "04:05" and 3723 gives "1:02:03".
        durationTextView.setText(DateUtils.formatElapsedTime(item.getDurationSeconds()));

        // Hours fold into minutes here, e.g. 3723 seconds gives 62 minutes and 3 seconds, each put
        // into a plural-aware phrase.
        int minutes = (int)(item.getDurationSeconds() / 60);
        int seconds = (int)(item.getDurationSeconds() % 60);
        durationTextView.setContentDescription(
                getContext().getString(MobizoftStringIds.content_desc_mobizoft_duration_fmt,
                        getContext().getResources().getQuantityString(StringRes.content_desc_mobizoft_duration_minutes_fmt, minutes, minutes),
                        getContext().getResources().getQuantityString(StringRes.content_desc_mobizoft_duration_seconds_fmt, seconds, seconds)));
        ImageView splashView = (ImageView)convertView.findViewById(IdRes.splash);
        // The image is hidden from accessibility services so screen readers skip it.
        android.support.v4.view.ViewCompat.setImportantForAccessibility(splashView, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        // The owner's splash callback is passed along with the image request.
        ImageLoadTask.display(item.getSplash(), splashView,
                new ImageOptions().setEmptyRes(DrawableRes.mfr_no_image), owner.getSplashCallback());

        return convertView;
    }

    private CharSequence formatDate(final Context context, final Date date) {
        // A trailing space separates the date from any text that follows; a null timestamp shows
        // as an empty string.
        return date != null ? (DateFormat.getDateFormat(context).format(date) + " ") : "";
    }

}
