package se.evrivik.lib.mfr.hours;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import se.evrivik.lib.http.cache.CachePolicy;
import se.evrivik.lib.http.cache.RequestLoader;
import se.evrivik.lib.http.cache.ResultListener;
import se.evrivik.lib.webview.BasePluginFragment;
import se.evrivik.lib.webview.CompanyHeaderConnection;
import se.evrivik.lib.webview.LayoutIds;
import se.evrivik.lib.webview.MfrApplication;
import se.evrivik.lib.webview.StringResIds;
import se.evrivik.lib.webview.ViewIds;
import se.evrivik.lib.mfr.content.CategoryFilter;
import se.evrivik.lib.mfr.plugin.BusinessHoursPlugin;

/**
 * Fragment to display list of company's business hours.
 */
public class OpeningHoursFragment extends BasePluginFragment {
//------------------------------------------------------------
// Fields.
//------------------------------------------------------------

    /** Application instance. */
    private  MfrApplication m_app;
    /** Loader request URL. */
    private  Uri m_loadUri;
    /** Empty list label. */
    TextView m_emptyLabel;
    /** Business hours list. */
    private ListView m_listView;
    /** Category label. */
    private  String m_categoryLabel;
    /** Cache key for company specific data. */
    private CompanyHeaderConnection m_cacheKey;
    /** Category name. */
    private String m_categoryName;
    /** Hours category filter. */
    private CategoryFilter m_filter;
    /** Load result callback. */
    private ResultListener m_callback;
    /** Data loader. */
    private RequestLoader m_loader;
    /** Displayed business hours. */
    private OpeningHourAdapter m_adapter;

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
        // Without a BusinessHoursPlugin the fragment pops back, and none of the fields below are
        // set.
        super.onCreate(savedInstance);

        final BusinessHoursPlugin plugin = (BusinessHoursPlugin) getPlugin();
        if (null == plugin) {
            popBackStackToTag();
        } else {
            m_app = (MfrApplication) getActivity().getApplication();

            // Fragment arguments take precedence. The plugin's values are used only when an
            // argument is absent. A null label hides the label row in onCreateView.
            m_categoryName = getArguments().getString("category_name");
            if (null == m_categoryName) {
                m_categoryName = plugin.getCategoryName();
            }

            m_categoryLabel = getArguments().getString("category_label");
            if (null == m_categoryLabel) {
                m_categoryLabel = plugin.getCategoryLabel();
            }

            // The URL is built from the base URL and the company name only. Category selection is
            // applied to the loaded list in showHours.
            m_loadUri = Uri.parse(getString(
                    StringResIds.mfr_business_hours_load_url_fmt,
                    m_app.getBaseUrl(),
                    m_app.getCompanyName()));

            // Order matters here. The loader needs the cache key, and the adapter must exist
            // before onCreateView attaches it to the list.
            initCacheKey();
            initLoader();
            m_filter = createFilter();
            m_adapter = createAdapter();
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
        final View ret = inflater.inflate(LayoutIds.business_hours_fragment, container, false);

        // Get category label and separator.
        final TextView categoryLabel = (TextView) ret.findViewById(ViewIds.category_label);
        final View categorySeparator = ret.findViewById(ViewIds.category_label_separator);

        // Display/hide category label if applicable.
        if (null != m_categoryLabel) {
            categoryLabel.setText(m_categoryLabel);
            categoryLabel.setVisibility(View.VISIBLE);
            categorySeparator.setVisibility(View.VISIBLE);
        } else {
            categoryLabel.setVisibility(View.GONE);
            categorySeparator.setVisibility(View.GONE);
        }

        // Get hours list and label to display when empty.
        m_emptyLabel = (TextView) ret.findViewById(ViewIds.empty_label);
        m_listView = (ListView) ret.findViewById(ViewIds.business_hours_list);

        // Configure list.
        m_listView.setEmptyView(m_emptyLabel);
        m_listView.setAdapter(m_adapter);

        return ret;
    }

    /**
     * Post resume handling.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Every resume shows cached rows first, then requests fresh data.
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
                OpeningHour.class,
                OpeningHour.getCache(),
                m_cacheKey);
    }

    /**
     * Create hours sorter and filter.
     *
     * @return Instance.
     */
    private CategoryFilter createFilter() {
        final CategoryFilter ret = new CategoryFilter();
        // Selects the category name resolved in onCreate, which may be null.
        ret.setSelectedId(m_categoryName);
        return ret;
    }

    /**
     * Create instance for display adapter.
     *
     * @return Adapter instance.
     */
    private OpeningHourAdapter createAdapter() {
        return new OpeningHourAdapter(getActivity(), LayoutIds.business_hours_list_item);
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
        // The empty view shows the loading text until the callback replaces it with the no-hours
        // text.
        m_emptyLabel.setText(StringResIds.business_hours_loading);
        m_loader.load(m_loadUri, CachePolicy.CacheOrServer);
        // The same callback instance is passed on every request (see createCallback).
        m_loader.whenReady(createCallback());
    }

    /**
     * Show cached data.
     */
    private void showCached() {
        final List data = m_loader.getData();
        // An empty cache leaves the current rows in place instead of clearing them.
        if (!data.isEmpty()) {
            showHours(data);
        }
    }

//------------------------------------------------------------
// Operations.
//------------------------------------------------------------

    /**
     * Show hours.
     *
     * @param hours Hours to display.
     */
    void showHours(final List hours) {
        // Rows are rebuilt from scratch on each call.
        m_adapter.clear();
        // Filtering runs on a copy, so whatever the filter does to the list leaves the loader's
        // data untouched.
        ArrayList list = new ArrayList(hours);
        m_filter.filter(list);
        for (Object o : list) {
            m_adapter.add((OpeningHour) o);
        }
        m_adapter.notifyDataSetChanged();
    }

//------------------------------------------------------------
// Operations.
//------------------------------------------------------------

    /**
     * Create hour listener.
     *
     * @return The callback.
     */
    protected ResultListener createCallback() {
        // One callback per fragment, reused across all loads.
        if (null == m_callback) {
            m_callback = new OpeningHoursCallback(this);
        }
        return m_callback;
    }

}
