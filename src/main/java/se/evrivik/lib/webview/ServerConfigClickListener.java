/*
 * On any click, shows a new AboutDialogFragment with the tag "ServerConfigDialog" through the
 * AboutFragment's activity. The clicked view itself is ignored.
 */
package se.evrivik.lib.webview;

import android.view.View;

class ServerConfigClickListener implements View.OnClickListener {
    final AboutFragment fragment;

    ServerConfigClickListener(AboutFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AboutDialogFragment dialog;

        dialog = new AboutDialogFragment();
        dialog.show(fragment.getActivity().getSupportFragmentManager(), "ServerConfigDialog");
    }
}
