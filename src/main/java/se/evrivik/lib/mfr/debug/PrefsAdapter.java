package se.evrivik.lib.mfr.debug;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.Map;

import se.evrivik.lib.webview.ViewIds;

/**
 * Displays a list of preferences as "key = value" rows.
 */
class PrefsAdapter extends ArrayAdapter {

    /**
     * Used only to reach the activity's inflater for new rows.
     */
    final DebugPreferencesFragment fragment;

    private final int itemLayout;

    /**
     * Called to initialize the adapter.
     *
     * @param prefsFragment
     *  Preferences fragment this is a view adapter for.
     *
     * @param context
     *  Context in which the adapter is used.
     *
     * @param itemLayoutId
     *  Layout used to render the item.
     *
     */
    PrefsAdapter(DebugPreferencesFragment prefsFragment, Context context, int itemLayoutId)
    {
        // The text field id serves only the base adapter's own row views; getView below fills the
        // rows itself.
        super(context, itemLayoutId, ViewIds.pref);

        fragment = prefsFragment;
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
        Map.Entry           data;

        // A recycled row view is reused; a new one is inflated only when none is given.
        if (view == null)
            view2 = fragment.getActivity().getLayoutInflater().inflate(itemLayout, root, false);
        else
            view2 = view;

        // Items must be Map.Entry with String keys. The value is concatenated, so null shows as
        // text, e.g. "timeout = null".
        data = (Map.Entry) getItem(pos);

        DebugPreferencesFragment.setTextOnView((String) data.getKey() + " = " + data.getValue(), ViewIds.pref, view2);

        return  view2;
    }
}
