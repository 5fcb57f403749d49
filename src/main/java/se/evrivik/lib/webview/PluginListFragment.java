/*
 * Shows the plugin menu as a scrolling list that keeps its scroll position across pauses,
 * configuration changes and reloads. The position is captured as the item count, the first visible
 * index and the pixel offset of the first child. It is kept in fields on pause and in the
 * saved-state bundle. After each load it is re-applied only if the list still has the same number
 * of items. The plugin's settings also decide whether rows show an info button, and the shared
 * info click listener is created lazily.
 */
package se.evrivik.lib.webview;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

import se.evrivik.lib.mfr.plugin.PluginListPlugin;

public class PluginListFragment extends PluginMenuFragment {
    /**
     * PluginListAdapter reads this flag, and it stays false when there is no plugin.
     */
    boolean showInfoButton;
    /**
     * This is the item count at save time. Restoring is skipped when the reloaded list has a
     * different count, since the saved index may then point at another plugin.
     */
    private int scrollItems;
    private int scrollIndex;
    /**
     * The pixel top of the first visible child relative to the list. It is negative when that row
     * is partly scrolled off.
     */
    private int scrollOffset;
    private View.OnClickListener infoClickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PluginListPlugin plugin;

        plugin = (PluginListPlugin) getPlugin();
        if (plugin != null)
            showInfoButton = plugin.isInfoEnabled();
        // Reads back the values written by onSaveInstanceState, each defaulting to 0 if missing.
        if (savedInstanceState != null) {
            scrollItems = savedInstanceState.getInt("se.evrivik.lib.mfr.PluginList.ScrollItems", 0);
            scrollIndex = savedInstanceState.getInt("se.evrivik.lib.mfr.PluginList.ScrollIndex", 0);
            scrollOffset = savedInstanceState.getInt("se.evrivik.lib.mfr.PluginList.ScrollOffset", 0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        saveScrollPosition();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The fields are refreshed from the live list first, so the bundle holds the current
        // position even if onPause has not run.
        saveScrollPosition();
        outState.putInt("se.evrivik.lib.mfr.PluginList.ScrollItems", scrollItems);
        outState.putInt("se.evrivik.lib.mfr.PluginList.ScrollIndex", scrollIndex);
        outState.putInt("se.evrivik.lib.mfr.PluginList.ScrollOffset", scrollOffset);
    }

    private void saveScrollPosition() {
        // Before onCreateView has set the list, the fields keep their last values.
        if (listView != null) {
            scrollItems = listView.getCount();
            scrollIndex = listView.getFirstVisiblePosition();
            scrollOffset = getFirstChildTop();
        }
    }


    private void restoreScrollPosition(int top, int offset) {
        // For example, a saved index of 12 against a list of 10 items resets to the top with
        // offset 0.
        if (top >= listView.getAdapter().getCount()) {
            /* Position past the end of the list: go back to the top */
            top = 0;
            offset = 0;
        }

        ((ListView) listView).setSelectionFromTop(top, offset);
    }

    private int getFirstChildTop() {
        View firstChild;

        firstChild = listView.getChildAt(0);
        // An empty or not yet laid-out list gives an offset of 0.
        return (firstChild != null) ? firstChild.getTop() : 0;
    }


    @Override
    protected void onPluginsLoaded(List plugins) {
        // A list that already shows rows holds the live position, so take that one instead. Rows
        // of a list not laid out yet have no position to take.
        if (listView.getChildCount() > 0)
            saveScrollPosition();
        super.onPluginsLoaded(plugins);
        // For example, if 20 items were saved and 20 load, index 5 is restored at offset -30. If
        // 21 load, no restore is attempted.
        if ((scrollItems == listView.getCount()))
            restoreScrollPosition(scrollIndex, scrollOffset);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.plugin_list_fragment;
    }

    @Override
    protected ArrayAdapter createAdapter() {
        return new PluginListAdapter(this, getActivity(), LayoutIds.plugin_list_item);
    }

    @Override
    protected AdapterView.OnItemClickListener createItemClickListener() {
        return new PluginItemClickListener(this);
    }

    /**
     * The listener is created on first use and then reused by every row's info button.
     */
    final View.OnClickListener getInfoClickListener() {
        if (infoClickListener == null)
            infoClickListener = new PluginInfoClickListener(this);
        return infoClickListener;
    }
}
