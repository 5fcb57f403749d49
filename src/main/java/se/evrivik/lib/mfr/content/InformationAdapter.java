package se.evrivik.lib.mfr.content;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import se.evrivik.lib.webview.ViewIds;

/**
 * Adapter for information entry.
 */
public class InformationAdapter extends ArrayAdapter {

//------------------------------------------------------------
// Constructors.
//------------------------------------------------------------

    /**
     * Constructor.
     *
     * @param context              The context.
     * @param textViewResourceId   Primary text view layout id.
     */
    public InformationAdapter(final Context context, final int textViewResourceId) {
        // ArrayAdapter fills ViewIds.title from toString(). getView then replaces it with the
        // item's title.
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

        final InformationItem information = (InformationItem) getItem(position);

        final TextView title = (TextView) ret.findViewById(ViewIds.title);
        // The null checks let a row layout leave out either view. A null title or text is shown as
        // empty.
        if (null != title) {
            title.setText(information.getTitle());
        }

        final TextView text = (TextView) ret.findViewById(ViewIds.text);
        if (null != text) {
            text.setText(information.getText());
        }

        return ret;
    }
}
