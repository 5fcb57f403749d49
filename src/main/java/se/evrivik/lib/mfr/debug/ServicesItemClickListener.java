package se.evrivik.lib.mfr.debug;

import android.view.View;
import android.widget.AdapterView;

import se.evrivik.lib.mfr.plugin.PluginInfo;

/**
 * Listener used to respond to item clicks for the services list by showing a dialog.
 */
class ServicesItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Kept for access to the fragment's adapter and dialog.
     */
    final ServicesFragment fragment;

    /**
     * Create a new instance.
     *
     * @param servicesFragment
     *  Services fragment this is a handler for.
     */
    ServicesItemClickListener(ServicesFragment servicesFragment)
    {
        fragment = servicesFragment;
    }

    /**
     * Callback method to be invoked when an item in this AdapterView has
     * been clicked.
     * <p>
     * Implementers can call getItemAtPosition(position) if they need to access
     * the data associated with the selected item.
     *
     * @param parent   The AdapterView where the click happened.
     * @param view     The view within the AdapterView that was clicked (this
     *                 will be a view provided by the adapter)
     * @param position The position of the view in the adapter.
     * @param id       The row id of the item that was clicked.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        PluginInfo       item;

        // The position indexes the adapter directly, since the list adds no header rows. Each
        // click opens a new dialog for that service.
        item = (PluginInfo) fragment.servicesAdapter.getItem(position);
        fragment.showServiceDialog(item);
    }
}
