package se.evrivik.lib.mfr.hours;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import se.evrivik.lib.webview.ResourceIds;
import se.evrivik.lib.webview.ViewIds;

/**
 * Adapter for business hour opening time.
 */
public class OpeningHourAdapter extends ArrayAdapter {

//------------------------------------------------------------
// Fields.
//------------------------------------------------------------

    /** Text color for normal opening hours. */
    private int m_normalColor = ResourceIds.mfr_business_hours_normal;
    /** Text color for closed days. */
    private int m_closedColor = ResourceIds.mfr_business_hours_closed;
    /** Text color for temporary hours. */
    private int m_temporaryColor = ResourceIds.mfr_business_hours_temporary;

//------------------------------------------------------------
// Constructors.
//------------------------------------------------------------

    /**
     * Constructor.
     *
     * @param context              The context.
     * @param textViewResourceId   Primary text view layout id.
     */
    public OpeningHourAdapter(final Context context, final int textViewResourceId) {
        // ArrayAdapter fills ViewIds.title from the item's toString(). getView then overwrites it
        // with the days text.
        super(context, textViewResourceId, ViewIds.title);
    }

    /**
     * Text color for normal opening hours.
     *
     * @param id Resource id.
     */
    public void setNormalColor(final int id) {
        m_normalColor = id;
    }

    /**
     * Text color for closed opening hours.
     *
     * @param id Resource id.
     */
    public void setClosedColor(final int id) {
        m_closedColor = id;
    }

    /**
     * Text color for temporary opening hours.
     *
     * @param id Resource id.
     */
    public void setTemporaryColor(final int id) {
        m_temporaryColor = id;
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
        // The superclass may hand back a recycled row. Every field set below must therefore be set
        // on each call, or text and color from an earlier row remain.
        final View ret = super.getView(position, convertView, parent);

        final OpeningHour opening = (OpeningHour) getItem(position);

        final TextView title = (TextView) ret.findViewById(ViewIds.title);
        // The null checks let a row layout leave out the title or the time view.
        if (null != title) {
            title.setText(opening.getDays());
        }

        final TextView time = (TextView) ret.findViewById(ViewIds.time);
        if (null != time) {
            final String  timeText = opening.describe(getContext());
            time.setText(timeText);
            // Color is applied on every bind because a recycled row keeps the previous row's
            // color.
            applyColor(time, opening);
        }

        return ret;
    }

//------------------------------------------------------------
// Operations.
//------------------------------------------------------------

    /**
     * Apply text color if applicable.
     *
     * @param view    The time view.
     * @param opening Opening hours data.
     */
    private void applyColor(final TextView view, final OpeningHour opening) {
        // Closed takes precedence over temporary, so an entry that is both gets the closed color.
        // The fields hold color resource ids, which are resolved here.
        if (opening.isClosed()) {
            view.setTextColor(view.getResources().getColor(m_closedColor));
        } else if (opening.isTemporary()) {
            view.setTextColor(view.getResources().getColor(m_temporaryColor));
        } else {
            view.setTextColor(view.getResources().getColor(m_normalColor));
        }
    }
}
