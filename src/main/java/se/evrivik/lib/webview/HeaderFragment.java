package se.evrivik.lib.webview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import se.evrivik.lib.mfr.plugin.PluginInfo;

/**
 * The title bar above a plugin page: the plugin's title and, where the plugin has a settings page,
 * a button that opens it. The page reports to it as its StatusListener.
 */
public class HeaderFragment extends Fragment implements StatusListener {

    /// The header's view.
    View rootView;

    private TextView titleView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.header_fragment, container, false);
        titleView = (TextView) rootView.findViewById(ViewIds.header_label);
        if (titleView != null) {
            titleView.setText(getTitle());
        }
        View settingsButton = rootView.findViewById(ViewIds.settings_button);
        if (settingsButton != null) {
            if (hasSettings()) {
                settingsButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openSettings();
                    }
                });
            } else {
                settingsButton.setVisibility(View.GONE);
            }
        }
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutOnceListener(this));
        return rootView;
    }

    /**
     * The plugin whose page this header belongs to, or null.
     */
    protected PluginInfo getPlugin() {
        Bundle args = getArguments();
        String pluginId = args == null ? null : args.getString("se.evrivik.lib.mfr.PluginId");
        return ((MfrApplication) getActivity().getApplication()).getPlugin(pluginId);
    }

    protected String getTitle() {
        PluginInfo plugin = getPlugin();
        return plugin == null ? "" : plugin.getTitle();
    }

    /**
     * Whether the plugin has a settings page (its list view, type 1).
     */
    protected boolean hasSettings() {
        PluginInfo plugin = getPlugin();
        return plugin != null && plugin.createListFragment() != null;
    }

    private void openSettings() {
        Bundle args = new Bundle();
        args.putInt("view_type", 1);
        ((MfrApplication) getActivity().getApplication()).getPluginListener().launch(getPlugin(), args);
    }

    /**
     * Keeps the title centred: the space on both sides of it is that of the wider side.
     */
    void updateHeaderWidth() {
        if (titleView == null || !(rootView instanceof ViewGroup)) {
            return;
        }
        int left = titleView.getLeft();
        int right = rootView.getWidth() - titleView.getRight();
        int side = Math.max(left, right);
        int width = rootView.getWidth() - 2 * side;
        if (width > 0) {
            titleView.setMaxWidth(width);
        }
    }

    @Override
    public void onMessage(String message) {
        if (titleView != null) {
            titleView.setText(message);
        }
    }

    @Override
    public void onNavigate(NavigationTarget target) {
        // Back and Default only tell which target the page's own back step has (CategoriesFragment
        // reports Back while a sub-category is open); the back button performs it through the
        // page's back handler.
        if (target == NavigationTarget.Home && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).popAllFragments(getFragmentManager());
        }
    }
}
