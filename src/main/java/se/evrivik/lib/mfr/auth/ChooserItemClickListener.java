/*
 * Handles a tap in the auth plugin list. If the row's tag is an AuthPlugin, it pops the back stack
 * in chooser mode and records a plugin-start statistic with source "auth_list". It then asks the
 * application's plugin listener to launch the plugin with an empty state bundle.
 */
package se.evrivik.lib.mfr.auth;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import se.evrivik.lib.mfr.plugin.AuthPlugin;
import se.evrivik.lib.mfr.statistics.StatisticsEvents;

/**
 * Listener for selection of a plugin in the list view.
 */
class ChooserItemClickListener implements AdapterView.OnItemClickListener
{
    final AuthChooserFragment fragment;

    ChooserItemClickListener(AuthChooserFragment fragment)
    {
        this.fragment = fragment;
    }

    //====================================================================================================================

    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id)
    {
        // Rows whose tag is not an AuthPlugin are ignored.
        if (v.getTag() instanceof AuthPlugin)
        {
            AuthPlugin plugin = (AuthPlugin) v.getTag();

            if (this.fragment.chooserMode)
            {
                fragment.popBackStackToTag();
            }

            Bundle state = new Bundle();

            StatisticsEvents.reportPluginStart(plugin.getPluginId(), "auth_list");
        
            fragment.app.getPluginListener().launch(plugin, state);
        }
    }
}
