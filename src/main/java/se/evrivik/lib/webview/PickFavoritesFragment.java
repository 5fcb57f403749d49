package se.evrivik.lib.webview;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import se.evrivik.common.util.ChangeListener;
import se.evrivik.lib.mfr.content.CategoryFilter;
import se.evrivik.lib.mfr.plugin.PickFavoritesPlugin;
import se.evrivik.lib.mfr.plugin.PluginInfo;
import se.evrivik.lib.mfr.plugin.PluginSnapshot;

/**
 * Fragment for letting the user pick-and-choose the available services.
 * 
 * 
 */
public class PickFavoritesFragment extends BasePluginFragment implements ChangeListener<PluginSnapshot> {

	/* Following package visibility because accessed from inner classes */
	MfrApplication app;
	boolean changed;
	boolean showBackground;
	boolean showIcons;
	CategoryFilter categoryFilter;
	PluginNameFilter filter;
	PickFavoritesAdapter adapter;
	ListView listView;
	ServiceFavStateStore favoritesStore;

	private EditText filterInput;

	private TextWatcher textWatcher;
	private TextView emptyLabel;

	private String categoryName;

	/**
	 * Callback for the "Launch" links.
	 */
	private View.OnClickListener clickListener;
	private int scrollIndex;
	private int scrollOffset;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		app = (MfrApplication) getActivity().getApplication();
		favoritesStore = new ServiceFavStateStore(app);

		PickFavoritesPlugin plugin = (PickFavoritesPlugin) getPlugin();

		// Without a plugin, icons and backgrounds stay off and the category filter has no
		// selection.
		if (plugin != null) {
			showIcons = plugin.isIconEnabled();
			showBackground = plugin.isIconBgEnabled();
			categoryName = plugin.getCategoryName();
		}
		categoryFilter = newCategoryFilter();
		filter = newPluginFilter();

		// The restored position is applied in showItems, clamped to the item count.
		if (savedInstanceState != null) {
			scrollIndex = savedInstanceState.getInt("se.evrivik.lib.mfr.PickFavorites.ScrollIndex", 0);
			scrollOffset = savedInstanceState.getInt("se.evrivik.lib.mfr.PickFavorites.ScrollOffset", 0);
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// Captured here as well as in onSaveInstanceState(), so the next reloadItems in onResume() can restore it.
		saveScrollPosition();
		filterInput.removeTextChangedListener(getTextWatcher());

		// The flag is reset so the toast shows once per batch of changes.
		if (changed) {
			changed = false;
			Toast.makeText(getActivity(), StringResIds.pick_favorites_stored_prefs, Toast.LENGTH_SHORT).show();
		}
		// Removed here and added in onResume(), so plugin updates only arrive between onResume() and onPause().
		app.getPluginManager().removeChangeListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();

		// The current input is applied before the watcher is attached, so text kept across
		// recreation filters the first reload.
		filter.setFilterText(filterInput.getText().toString());
		filterInput.addTextChangedListener(getTextWatcher());

		reloadItems();
		app.getPluginManager().addChangeListener(this);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		saveScrollPosition();
		outState.putInt("se.evrivik.lib.mfr.PickFavorites.ScrollIndex", scrollIndex);
		outState.putInt("se.evrivik.lib.mfr.PickFavorites.ScrollOffset", scrollOffset);
	}

	/**
	 * Save position in the view.
	 */
	private void saveScrollPosition() {
		if (listView != null) {
			scrollIndex = listView.getFirstVisiblePosition();
			scrollOffset = getFirstOffset();
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View view = inflater.inflate(LayoutIds.pick_favorites_fragment, container, false);

		setupList(view);
		setupFilter(view);

		return view;
	}

	private void setupList(View view) {
		listView = (ListView) view.findViewById(ViewIds.list);
		adapter = new PickFavoritesAdapter(this, listView.getContext());

		listView.setAdapter(adapter);

		emptyLabel = (TextView) view.findViewById(ViewIds.empty_label);
		listView.setEmptyView(emptyLabel);
		listView.setOnItemClickListener(new PickFavoritesItemClickListener(this));
	}

	private void setupFilter(View view) {
		filterInput = (EditText) view.findViewById(ViewIds.filter);
		filterInput.setOnEditorActionListener(new FilterEditorActionListener(this));
	}

	/**
	 * Returns listener for filter text changes, creating it if necessary.
	 * 
	 * @return
	 */
	private TextWatcher getTextWatcher() {
		// The same instance must be returned each time, or removeTextChangedListener in onPause() would
		// not find it.
		if (textWatcher == null) {
			textWatcher = new FilterTextWatcher(this);
		}
		return textWatcher;
	}

	/**
	 * Returns the launch button click listener, creating it if necessary.
	 * 
	 * @return
	 */
	final View.OnClickListener getClickListener() {
		if (clickListener == null) {
			clickListener = new FavoriteLaunchClickListener(this);
		}
		return clickListener;
	}

	/**
	 * Creates new category filter and sets it up to select current category.
	 * 
	 * @return
	 */
	private CategoryFilter newCategoryFilter() {
		final CategoryFilter filter = new CategoryFilter();
		/* Use the category currently selected. */
		if (categoryName != null) {
			filter.setSelectedId(categoryName);
		}
		return filter;
	}

	/**
	 * Creates a new plugin name filter.
	 * 
	 * @return
	 */
	private PluginNameFilter newPluginFilter() {
		return new PluginNameFilter();
	}

	/**
	 * Reload items from plugin manager and update list UI.
	 */
	final void reloadItems() {
		showItems(app.getPluginManager().getPlugins());
	}

	/**
	 * Filter, sort and bind given items to list UI.
	 * 
	 * @param plugins
	 */
	private void showItems(final List<PluginInfo> plugins) {
		// Sorted and filtered on a copy so the caller's list is left as it is.
		List<PluginInfo> filtered = new ArrayList<PluginInfo>(plugins);

		categoryFilter.filter(filtered);

		if (!filter.isEmpty()) {
			filter.filter(filtered);
		}

		emptyLabel.setText(StringResIds.pick_favorites_none);
		adapter.clear();

		for (final PluginInfo info : filtered) {
			// Only plugins listed in the home screen are offered.
			if (info.isListedInHomeScreen()) {
				adapter.add(info);
			}
		}

		adapter.notifyDataSetChanged();
		restoreScroll(scrollIndex, scrollOffset);
	}

	@Override
	public boolean onDataChanged(final PluginSnapshot snapshot) {
		showItems(snapshot.getPlugins());
		return false;
	}

	/**
	 * Restore scroll support for navigating back from details.
	 * 
	 * @param index
	 * @param offset
	 */
	private void restoreScroll(int index, int offset) {
		// A saved position past the end, e.g. index 12 when the filter leaves 5 rows, restarts at
		// the top.
		if (index >= adapter.getCount()) {
			index = offset = 0;
		}

		listView.setSelectionFromTop(index, offset);
	}

	/**
	 * Returns the top offset of the first visible list row.
	 * 
	 * @return
	 */
	private int getFirstOffset() {
		final View v = listView.getChildAt(0);
		return v != null ? v.getTop() : 0;
	}

	/**
	 * Check if a item in a listview is currently visible.
	 * 
	 * @param itemPosition
	 * @param listView
	 * @return
	 */
	static boolean isVisible(int itemPosition, final ListView listView) {
		// Inclusive range; -1 from getPosition for a missing item always falls outside it.
		return itemPosition >= listView.getFirstVisiblePosition() && itemPosition <= listView.getLastVisiblePosition();
	}

	/**
	 * Force a refresh of the view at the specified position in the given list view, by recreating it.
	 * 
	 * @param position
	 * @param listView
	 */
	static void refreshRow(int position, final ListView listView) {
		/* Convert the adapter position to the index of the visible child view. */
		int offset = listView.getFirstVisiblePosition();
		// E.g. adapter position 15 with first visible row 12 is child 3.
		int view_position = position - offset;

		final View v = listView.getChildAt(view_position);
		// The returned view is ignored, so this relies on the adapter rebinding the given child in
		// place.
		listView.getAdapter().getView(position, v, listView);
	}
}
