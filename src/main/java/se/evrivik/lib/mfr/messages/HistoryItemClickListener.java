package se.evrivik.lib.mfr.messages;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the message clicked in the history list.
 */
class HistoryItemClickListener implements AdapterView.OnItemClickListener {

    final MsgHistoryFragment fragment;

    HistoryItemClickListener(final MsgHistoryFragment fragment) {

        this.fragment = fragment;
    }

    /** Handle selection of a message item.
     *
     * @param parent    The parent being clicked on.
     * @param view      The view being clicked on.
     * @param position  The clicked position.
     * @param id        The ID of the element being clicked on.
     */
    @Override
    public void onItemClick(final AdapterView parent,
                            final View view,
                            final int position,
                            final long id) {

        // The position indexes the adapter's filtered rows, so the message is read from the
        // adapter and not from the loader's full list.
        final Message message = (Message) fragment.adapter.getItem(position);

        // Opening goes through the fragment, which passes the id under the details key.
        fragment.openMessage(message.getKey());

    }
}
