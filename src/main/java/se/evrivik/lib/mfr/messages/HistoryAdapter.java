/*
 * Supplies the rows of the message history list. A row view is reused when the list offers one, or
 * else inflated from the layout given at construction. The row is then filled from the Message at
 * that position. The owning fragment's activity is used both to inflate rows and to check whether
 * a message has been read.
 */
package se.evrivik.lib.mfr.messages;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import se.evrivik.lib.webview.ViewIds;

/**
 * List adapter for the message history items.
 */
class HistoryAdapter extends ArrayAdapter {

    final MsgHistoryFragment fragment;
    private final int layoutRes;

    HistoryAdapter(final MsgHistoryFragment fragment, final Context context, final int layoutRes) {

        // getView binds each row itself through Message.bindView, so the base adapter's text
        // binding on ViewIds.title is not used.
        super(context, layoutRes, ViewIds.title);
        this.fragment = fragment;
        this.layoutRes = layoutRes;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {

        View out;

        if (convertView == null) {

            out = fragment.getActivity().getLayoutInflater().inflate(layoutRes, parent, false);

        } else {

            out = convertView;
        }

        final Message message = (Message) getItem(position);

        message.bindView(out, getContext(), message.isRead(fragment.getActivity()), true);

        final View urgentIcon = out.findViewById(ViewIds.urgent_icon);

        if (urgentIcon != null) {

            // GONE rather than INVISIBLE leaves no space for the icon on normal-priority rows.
            // Setting the visibility on every call matters because a recycled row may still show
            // the icon from an earlier urgent message.
            urgentIcon.setVisibility(message.isHighPriority() ? View.VISIBLE : View.GONE);
        }
        return out;
    }
}
