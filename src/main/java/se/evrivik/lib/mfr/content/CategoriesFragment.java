package se.evrivik.lib.mfr.content;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import se.evrivik.common.util.StreamUtils;
import se.evrivik.lib.http.cache.CachePolicy;
import se.evrivik.lib.http.cache.RequestLoader;
import se.evrivik.lib.http.cache.ResultListener;
import se.evrivik.lib.webview.BasePluginFragment;
import se.evrivik.lib.webview.CompanyHeaderConnection;
import se.evrivik.lib.webview.LayoutIds;
import se.evrivik.lib.webview.MfrApplication;
import se.evrivik.lib.webview.NavigationTarget;
import se.evrivik.lib.webview.StringResIds;
import se.evrivik.lib.webview.ViewIds;
import se.evrivik.lib.mfr.plugin.CategoriesPlugin;
import se.evrivik.lib.mfr.plugin.PluginInfo;
import se.evrivik.lib.mfr.plugin.PluginManager;
import se.evrivik.lib.mfr.statistics.StatisticsEvents;
import se.evrivik.lib.util.log.Logger;

/**
 * Fragment to display category tree.
 */
public class CategoriesFragment extends BasePluginFragment {

//------------------------------------------------------------
// Fields.
//------------------------------------------------------------

    /** Application instance. */
    private MfrApplication m_app;
    /** Launch URI to start when a leaf is clicked. */
    private String m_launchUri;
    /** Load request URL. */
    private Uri m_loadUri;
    /** Listener for data load. */
    private ResultListener m_callback;
    /** Title label. */
    private TextView m_titleView;
    /** Empty list label. */
    TextView m_emptyLabel;
    /** Categories list. */
    private ListView m_listView;
    /** Cache key for company specific data. */
    private CompanyHeaderConnection m_cacheKey;
    /** Categories adapter. */
    CategoryAdapter m_adapter;
    /** Data loader. */
    private RequestLoader m_loader;
    /** Navigate back stack. */
    final Stack<String> m_categoryStack = new Stack<>();

//------------------------------------------------------------
// BasePluginFragment implementation.
//------------------------------------------------------------

    /**
     * Initialize plugin.
     *
     * @param savedInstance Current state.
     */
    @Override
    public void onCreate(final Bundle savedInstance) {
        super.onCreate(savedInstance);

        final CategoriesPlugin plugin = (CategoriesPlugin) getPlugin();
        if (null == plugin) {
            popBackStackToTag();
        } else {
            // Arguments take precedence over the plugin's values, both for the category name and
            // for the launch URI.
            String categoryName = getArguments().getString("category_name");
            if (null == categoryName) {
                categoryName = plugin.getCategoryName();
            }

            m_launchUri = getArguments().getString("launch_uri");
            if (null == m_launchUri) {
                m_launchUri = plugin.getLaunchUri();
            }

            m_app = (MfrApplication) getActivity().getApplication();

            initCacheKey();
            initLoader();

            m_adapter = createAdapter();

            // A missing category name becomes an empty string, so the URL format still receives a
            // value.
            if (null == categoryName) {
                categoryName = "";
            }
            m_loadUri = Uri.parse(getString(
                    StringResIds.mfr_category_load_url_fmt,
                    m_app.getBaseUrl(),
                    m_app.getCompanyName(),
                    categoryName));
        }
    }

//------------------------------------------------------------
// Fragment implementation.
//------------------------------------------------------------

    /**
     * Create fragment view on activity creation.
     *
     * @param inflater           Layout inflater.
     * @param container          Parent view.
     * @param savedInstanceState Current state.
     * @return The fragment view.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Create view
        final View ret = inflater.inflate(LayoutIds.category_list_fragment, container, false);

        m_titleView = (TextView) ret.findViewById(ViewIds.mfr_categories_title);

        // Get categories list and label to display when empty.
        m_emptyLabel = (TextView) ret.findViewById(ViewIds.empty_label);
        m_listView = (ListView) ret.findViewById(ViewIds.mfr_categories_list);

        // Configure list.
        m_listView.setEmptyView(m_emptyLabel);
        m_listView.setAdapter(m_adapter);
        m_listView.setOnItemClickListener(createItemClickListener());


        // The navigation stack is restored here, before onResume calls refresh, so the first
        // display opens the same sub-category again. The saved list runs from bottom to top, so
        // addAll rebuilds the same order.
        if (null != savedInstanceState) {
            final ArrayList<String> list =
                    savedInstanceState.getStringArrayList(SavedState.CATEGORY_STACK);
            if (null != list) {
                m_categoryStack.addAll(list);
            }
        }

        return ret;
    }

    /**
     * Save fragment state.
     *
     * @param outState State save container.
     */
    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // A Stack iterates from bottom to top, so the copy keeps the push order for restoring.
        outState.putStringArrayList(SavedState.CATEGORY_STACK, new ArrayList<>(m_categoryStack));
    }

    /**
     * Post resume handling.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Every resume shows the cached tree first, then requests fresh data.
        refresh();
    }

//------------------------------------------------------------
// Internal operations.
//------------------------------------------------------------

    /**
     * Init cache key.
     */
    private void initCacheKey() {
        m_cacheKey = m_app.getConnectionHelper();
    }

    /**
     * Init data loader.
     */
    private void initLoader() {
        m_loader = RequestLoader.getInstance(
                getActivity().getApplicationContext(),
                Category.class,
                Category.getCache(),
                m_cacheKey);
    }

    /**
     * Create instance for display adapter.
     *
     * @return Adapter instance.
     */
    private CategoryAdapter createAdapter() {
        return new CategoryAdapter(this, getActivity(), LayoutIds.category_list_item);
    }

    /**
     * Create item click handler.
     *
     * @return Listener instance.
     */
    private AdapterView.OnItemClickListener createItemClickListener() {
        return new CategoryClickListener(this);
    }

    /**
     * Refresh data.
     */
    private void refresh() {
        // A fragment that is leaving the screen for want of its plugin has no loader.
        if (m_loader == null) {
            return;
        }
        showCached();
        requestLoad();
    }

    /**
     * Request data load.
     */
    private void requestLoad() {
        // The loading text stays in the empty view until the callback sets the no-categories text.
        m_emptyLabel.setText(StringResIds.categories_loading);
        m_loader.load(m_loadUri, CachePolicy.CacheOrServer);
        m_loader.whenReady(createCallback());
    }

    /**
     * Show cached data.
     */
    private void showCached() {
        final List data = m_loader.getData();
        // An empty cache is still passed on. This clears the list and the title.
        showCategories(data);
    }

//------------------------------------------------------------
// Operations.
//------------------------------------------------------------

    /**
     * Show categories.
     *
     * @param categories Categories to display.
     */
    void showCategories(final List categories) {
        // The top of the navigation stack is selected if there is one, otherwise the first root
        // category. For example, a stack of [a, b] selects b. An empty stack together with an
        // empty list leaves selected null, which gives an empty title and an empty list.
        String selected = null;
        if (!m_categoryStack.isEmpty()) {
            selected = m_categoryStack.peek();
        } else if (!categories.isEmpty()) {
            selected = ((Category) categories.listIterator().next()).getName();
        }

        // The search covers the whole tree. A name that is no longer present yields null and an
        // empty view.
        final Category category = findCategory(categories, selected);
        showCategory(category);
    }

    /**
     * Find category in tree.
     *
     * @param categories Categories in category.
     * @param name       Name of category to find.
     * @return Found category.
     */
    private Category findCategory(final List categories, final String name) {
        // The search is depth-first in list order, and the first match wins if names repeat.
        // Leaves are not searched into.
        for (Object o : categories) {
            final Category category = (Category) o;
            if (category.getName().equals(name)) {
                return category;
            } else if (!category.isLeaf()) {
                final Category child = findCategory(category.getChildren(), name);
                if (null != child) {
                    return child;
                }
            }
        }
        return null;
    }

    /**
     * Display given category.
     *
     * @param category The category to display.
     */
    void showCategory(final Category category) {
        // The list shows the category's children, with the category's own label as the title.
        m_adapter.clear();

        if (null == category) {
            m_titleView.setText("");
        } else {
            m_titleView.setText(category.getLabel());

            for (Category child : category.getChildren()) {
                m_adapter.add(child);
            }
        }
        m_adapter.notifyDataSetChanged();

        // The host shows a back target only while the stack holds a sub-category.
        if (null != getHeaderListener()) {
            final NavigationTarget target =
                    m_categoryStack.isEmpty() ? NavigationTarget.Default : NavigationTarget.Back;
            getHeaderListener().onNavigate(target);
        }
    }

    /**
     * Launch plugin for given category.
     *
     * @param category The category to launch.
     */
    void launchCategory(final Category category) {
        // Without a launch URI, clicking a leaf does nothing.
        if (null != m_launchUri) {
            final Map<String, String> params = new HashMap<>();
            // Values are URI-encoded before substitution, e.g. "A & B" becomes "A%20%26%20B", so
            // each one stays a single URI component.
            params.put("CATEGORY_NAME", Uri.encode(category.getName()));
            params.put("CATEGORY_LABEL", Uri.encode(category.getLabel()));

            final Uri uri = Uri.parse(StreamUtils.replaceVariables(m_launchUri, params));
            final PluginManager pluginManager = m_app.getPluginManager();
            final PluginInfo plugin = pluginManager.getPluginForUri(uri);

            // If no plugin matches the built URI, the click only logs an error.
            if (plugin != null) {
                final Bundle pluginArgs = new Bundle();
                pluginManager.addUriParameters(uri, pluginArgs);

                StatisticsEvents.reportPluginStartFromUri(
                        plugin.getPluginId(), "category_browser", uri);
                m_app.getPluginListener().launch(plugin, pluginArgs);
            } else {
                Logger.error("Plugin not found for launch URI: " + uri);
            }
        }
    }

//------------------------------------------------------------
// Operations.
//------------------------------------------------------------

    /**
     * Create load listener.
     *
     * @return The callback.
     */
    protected ResultListener createCallback() {
        // One callback per fragment, reused across all loads.
        if (null == m_callback) {
            m_callback = new CategoriesCallback(this);
        }
        return m_callback;
    }

    /**
     * Get dismissable state.
     *
     * @return True if back navigation was consumed.
     */
    @Override
    public boolean isDismissable() {
        // Asking for dismissability also performs back navigation. With a non-empty stack it pops
        // one level and returns true.
        return handleBackPress();
    }

    /**
     * Handle backwards navigation.
     *
     * @return True if consumed.
     */
    @Override
    public boolean handleBackPress() {
        // An empty stack means the root is shown, so back handling is left to the host. Otherwise
        // the top entry is dropped and the parent is redrawn from cached data, without a new
        // request.
        if (m_categoryStack.isEmpty()) {
            return false;
        } else {
            m_categoryStack.pop();
            showCached();
            return true;
        }
    }

//------------------------------------------------------------
// Types.
//------------------------------------------------------------

    /**
     * Handles activity save and restore.
     */
    static class SavedState {

        /**
          * Category stack.
          */
         static final String CATEGORY_STACK = "se.evrivik.lib.mfr.category.CategoriesFragment.CategoryStack";

    }


}
