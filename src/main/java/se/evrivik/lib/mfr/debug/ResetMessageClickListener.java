/*
 * Resets the stored message id lists from the debug screen's reset button.
 */
package se.evrivik.lib.mfr.debug;

import android.view.View;
import android.widget.Toast;

import se.evrivik.lib.webview.StringResIds;
import se.evrivik.lib.mfr.messages.Message;

/**
 * Calls Message.clearIdLists for the clicked view's context, then confirms with a short toast.
 */
class ResetMessageClickListener implements View.OnClickListener {

    /**
     * Used only to resolve the confirmation text from string resources.
     */
    final DebugFragment fragment;

    ResetMessageClickListener(DebugFragment fragment) {

        this.fragment = fragment;

    }

    @Override
    public void onClick(View v) {

        Message.clearIdLists(v.getContext());

        Toast.makeText(v.getContext(),
                fragment.getString(StringResIds.debug_msg_reset_msg),
                Toast.LENGTH_SHORT).show();
    }

}
