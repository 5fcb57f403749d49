/*
 * Opens an InfoDialogFragment for the plugin stored as the clicked view's tag. The plugin's title
 * and description become the dialog's title and message.
 */
package se.evrivik.lib.webview;

import android.os.Bundle;
import android.view.View;

import se.evrivik.lib.mfr.plugin.PluginInfo;

class PluginInfoClickListener implements View.OnClickListener {
    final PluginListFragment fragment;

    PluginInfoClickListener(PluginListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PluginInfo plugin;
        Bundle args;
        InfoDialogFragment dialog;

        // A null tag, or any tag that is not a PluginInfo, makes the click do nothing.
        if (!(v.getTag() instanceof PluginInfo))
            return;
        plugin = (PluginInfo) v.getTag();
        args = new Bundle();
        args.putString("DialogTitle", plugin.getTitle());
        args.putString("DialogMessage", plugin.getDescription());
        dialog = new InfoDialogFragment();
        dialog.setArguments(args);
        // The fragment must still be attached, because getActivity() returns null once it is
        // detached.
        dialog.show(fragment.getActivity().getSupportFragmentManager(), "InfoDialog");
    }
}
