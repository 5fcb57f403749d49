package se.evrivik.lib.mfr.debug;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import se.evrivik.lib.webview.StringResIds;
import se.evrivik.lib.webview.ViewIds;
import se.evrivik.lib.mfr.statistics.StatisticsEvent;

/**
 * Displays a list of recorded statistics events.
 */
class EventAdapter extends ArrayAdapter {

    final StatisticsFragment fragment;

    private final int itemLayout;

    /**
     * Called to initialize the adapter.
     *
     * @param statisticsFragment
     *  Statistics fragment this is a view adapter for.
     *
     * @param context
     *  Context in which the adapter is used.
     *
     * @param itemLayoutId
     *  Layout used to render the item.
     *
     */
    EventAdapter(StatisticsFragment statisticsFragment, Context context, int itemLayoutId)
    {
        // The text field id serves only the base adapter's own row views; getView below fills
        // every field itself.
        super(context, itemLayoutId, ViewIds.name);

        fragment = statisticsFragment;
        itemLayout = itemLayoutId;
    }

    /**
     * Invoked to prepare the row view.
     *
     * @param pos
     *  Position of row.
     *
     * @param view
     *  Existing view object.
     *
     * @param root
     *   Root of view hierarchy.
     *
     * @return
     *  Prepared view object
     */
    public View getView(int pos,  View view, ViewGroup root)
    {
        View                view2;
        StatisticsEvent     event;

        if (view == null)
            view2 = fragment.getActivity().getLayoutInflater().inflate(itemLayout, root, false);
        else
            view2 = view;

        event = (StatisticsEvent) getItem(pos);

        // Numbered from one, e.g. position 0 shows "1". Numbers follow list order, not any id
        // stored with the event.
        StatisticsFragment.setTextField("" + (pos + 1), ViewIds.sequence_nr, view2);
        StatisticsFragment.setTextField(event.pluginId, ViewIds.plugin, view2);
        StatisticsFragment.setTextField(event.name, ViewIds.name, view2);
        StatisticsFragment.setTextField(event.origin, ViewIds.origin, view2);
        StatisticsFragment.setTextField(event.orientation, ViewIds.orientation, view2);
        StatisticsFragment.setTextField(StatisticsFragment.formatTime(view2.getContext(), event.time), ViewIds.time, view2);
        // Shows only whether arguments exist; the full text appears in the details dialog.
        StatisticsFragment.setTextField((event.args != null) ? getContext().getString(StringResIds.debug_yes_label) : null, ViewIds.args, view2);

        return  view2;
    }
}
