package se.evrivik.lib.mfr.debug;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import se.evrivik.lib.webview.ViewIds;
import se.evrivik.lib.mfr.plugin.PluginInfo;

/**
 * Displays a list of the defined services.
 */
class ServicesAdapter extends ArrayAdapter {

    final ServicesFragment fragment;

    private final int itemLayout;

    /**
     * Called to initialize the adapter.
     *
     * @param servicesFragment
     *  Services fragment this is a view adapter for.
     *
     * @param context
     *  Context in which the adapter is used.
     *
     * @param itemLayoutId
     *  Layout used to render the item.
     *
     */
    ServicesAdapter(ServicesFragment servicesFragment, Context context, int itemLayoutId)
    {
        // The text field id serves only the base adapter's own row views; getView below fills
        // every field itself.
        super(context, itemLayoutId, ViewIds.service_name);

        fragment = servicesFragment;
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
        PluginInfo          item;
        String              name;
        String              type;
        String              appearance;

        // A recycled row view is reused; a new one is inflated only when none is given.
        if (view == null)
            view2 = fragment.getActivity().getLayoutInflater().inflate(itemLayout, root, false);
        else
            view2 = view;

        item = (PluginInfo) getItem(pos);

        name = item.getIconLabel();
        type = fragment.describeType(item);
        // The leading "" makes the chars join as text; without it, 'M' + '-' would add as numbers.
        // The flags are menu, home listing, home screen and start screen, e.g. "M--S".
        appearance = "" + (item.isListedInMenu() ? 'M' : '-') +
                     (item.isListedInHomeScreen() ? 'G' : '-') +
                     (item.isHomeScreen() ? 'H' : '-') +
                     (item.isStartScreen() ? 'S' : '-');

        ServicesFragment.setTextField(appearance, ViewIds.service_appearance, view2);
        ServicesFragment.setTextField(type, ViewIds.service_type, view2);
        ServicesFragment.setTextField(name, ViewIds.service_name, view2);

        return  view2;
    }
}
