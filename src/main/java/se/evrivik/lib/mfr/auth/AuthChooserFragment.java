/*
 * Shows a list of auth plugins for the user to pick from, built on PluginListFragment. onCreate
 * reads a chooser-mode flag and an optional list of allowed plugin ids from the fragment
 * arguments. onPluginsLoaded then keeps only the AuthPlugin entries that pass that PluginFilter
 * before handing them to the superclass. In chooser mode, a back press, a dismiss check or an
 * empty result reports a CANCELLED auth result to the auth manager. Taps on items go to a
 * ChooserItemClickListener, which reads chooserMode directly.
 */
package se.evrivik.lib.mfr.auth;

import android.os.Bundle;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import se.evrivik.lib.webview.PluginListFragment;
import se.evrivik.lib.mfr.plugin.AuthPlugin;
import se.evrivik.lib.mfr.plugin.PluginInfo;

public class AuthChooserFragment extends PluginListFragment
{
    /**
     * Null when the arguments carry no id list; every AuthPlugin is then listed and
     * cancelSelection reports nothing.
     */
    private PluginFilter filter;

    //====================================================================================================================

    boolean chooserMode;

    //====================================================================================================================

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        chooserMode = getArguments().getBoolean("se.evrivik.lib.mfr.auth.FragmentArgChooserMode", false);

        ArrayList<String> ids = getArguments().getStringArrayList("se.evrivik.lib.mfr.auth.FragmentArgFilterIds");

        if (ids != null)
        {
            this.filter = new PluginFilter();
            this.filter.setFilterIds(ids);
        }
    }

    //====================================================================================================================

    @Override
    public boolean handleBackPress()
    {
        // Returns false in both modes; in chooser mode the cancel is reported first.
        if (chooserMode)
        {
            cancelSelection();
        }

        return false;
    }

    @Override
    protected boolean isDismissable()
    {
        if (chooserMode)
        {
            cancelSelection();
        }

        return false;
    }

    @Override
    protected boolean isFilterCategoryEnabled()
    {
        return false;
    }

    @Override
    protected void onPluginsLoaded(List plugins)
    {
        ArrayList list = new ArrayList();

        for (Object o : plugins)
        {
            PluginInfo pi = (PluginInfo) o;

            if (!(pi instanceof AuthPlugin))
            {
                continue;
            }
            if (filter != null)
            {
                if (!filter.matches(pi))
                {
                    continue;
                }
            }

            list.add(pi);
        }

        // With nothing to choose, chooser mode pops the back stack and reports a cancel, and the
        // empty list is still passed on to the superclass.
        if (chooserMode && list.isEmpty())
        {
            popBackStackToTag();

            cancelSelection();
        }

        super.onPluginsLoaded(list);
    }

    //====================================================================================================================
    //
    // Event listener
    //

    @Override
    protected AdapterView.OnItemClickListener createItemClickListener()
    {
        return new ChooserItemClickListener(this);
    }

    //------------------------------------------------------------------------------------------------------------
    // Helpers
    //

    /**
     * Cancels selection of an auth plugin.
     */
    private void cancelSelection()
    {
        if (filter != null)
        {
            // The cancel is reported under the first id in the argument list, e.g. "a" for the ids
            // [a, b].
            String id = (String) filter.getFilterIds().iterator().next();

            app.getAuthManager().onAuthComplete(new AuthData(id), AuthState.CANCELLED);
        }
    }
}
