package se.evrivik.lib.mfr.content;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import se.evrivik.lib.webview.StringResIds;
import se.evrivik.lib.webview.ViewIds;

/**
 * Adapter for location entry.
 */
public class LocationAdapter extends ArrayAdapter {

//------------------------------------------------------------
// Constructors.
//------------------------------------------------------------

    /**
     * Constructor.
     *
     * @param context              The context.
     * @param textViewResourceId   Primary text view layout id.
     */
    public LocationAdapter(final Context context, final int textViewResourceId) {
        // ArrayAdapter fills ViewIds.title from toString(). getView then replaces it with the
        // location label.
        super(context, textViewResourceId, ViewIds.title);
    }

//------------------------------------------------------------
// ArrayAdapter overrides.
//------------------------------------------------------------

    /**
     * Get view for entry to display.
     *
     * @param position Entry position.
     * @param convertView The view to convert.
     * @param parent The parent view.
     *
     * @return The updated view.
     */
    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        final View ret = super.getView(position, convertView, parent);

        final LocationItem location = (LocationItem) getItem(position);

        final TextView title = (TextView) ret.findViewById(ViewIds.title);
        if (null != title) {
            title.setText(location.getLabel());
        }

        // The address parts go to location_address_fmt in the order address, postal code, city.
        // The resource's placeholders must follow that order.
        final TextView text = (TextView) ret.findViewById(ViewIds.address);
        if (null != text) {
            final String address = getContext().getString(
                    StringResIds.location_address_fmt,
                    location.getAddress(),
                    location.getPostalCode(),
                    location.getCity());
            text.setText(address);
        }

        return ret;
    }
}
