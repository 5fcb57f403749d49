/*
 * Feeds a list of AuthData entries into rows inflated from a layout resource, one row per entry.
 * For each row, getView reuses or inflates the view and looks up the plugin registered under the
 * entry's plugin id in the application's plugin manager. It then fills the icon label, auth
 * method, plugin id and verified flag. The owning AuthFragment supplies the activity's inflater,
 * the not-found string and the static text setter.
 */
package se.evrivik.lib.mfr.debug;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import se.evrivik.lib.webview.MfrApplication;
import se.evrivik.lib.webview.StringResIds;
import se.evrivik.lib.webview.ViewIds;
import se.evrivik.lib.mfr.auth.AuthData;
import se.evrivik.lib.mfr.plugin.AuthPlugin;

class AuthPluginAdapter extends ArrayAdapter {

    final AuthFragment fragment;
    private final int layoutRes;

    AuthPluginAdapter(AuthFragment fragment, Context context, int layoutRes) {

        super(context, layoutRes, ViewIds.plugin_id);
        this.fragment = fragment;
        this.layoutRes = layoutRes;

    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        final View view;

        if (null == convertView) {

            // Rows are inflated through the fragment's activity, so getView needs the fragment to
            // be attached.
            LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
            view = inflater.inflate(layoutRes, parent, false);

        } else {

            view = convertView;
        }

        // The adapter is raw, so items come back as Object; each item must be an AuthData or this
        // cast throws.
        final AuthData authData = (AuthData) getItem(position);

        final String pluginId = authData.getPluginId();
        final AuthPlugin plugin = (AuthPlugin)
                MfrApplication.getInstance().getPluginManager().getPluginById(pluginId);

        // When no plugin is registered for the id, the icon label gets the not-found text and
        // the auth method is cleared.
        if (plugin != null) {

            AuthFragment.setTextField(plugin.getIconLabel(), ViewIds.icon_label, view);
            AuthFragment.setTextField(plugin.getAuthMethod(), ViewIds.auth_method, view);

        } else {

            final String notFound = fragment.getString(StringResIds.debug_auth_plugin_not_found);
            AuthFragment.setTextField(notFound, ViewIds.icon_label, view);
            // Clearing the field matters because a recycled row may still show the previous
            // plugin's auth method.
            AuthFragment.setTextField("", ViewIds.auth_method, view);
        }

        AuthFragment.setTextField(pluginId, ViewIds.plugin_id, view);
        // The boolean is shown as the literal text "true" or "false".
        AuthFragment.setTextField(String.valueOf(authData.isMfrVerified()), ViewIds.mfr_verified, view);

        return view;

    }
}
