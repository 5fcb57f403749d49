/*
 * Shows a list of contacts for one category, loaded through a cached request loader and filtered
 * by category. onCreate resolves the settings from the arguments, falling back to the plugin's
 * values, and builds the load address, loader, filter, adapter and click listener. onCreateView
 * wires these into the list, and onResume calls refresh. refresh first shows whatever the loader
 * already holds, then asks for a load whose callback shows the new result. The package-private
 * fields and static row helpers are shared with the click, load and image listeners in this
 * package, which reach back into the fragment.
 */
package se.evrivik.lib.mfr.contacts;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import se.evrivik.lib.http.cache.CachePolicy;
import se.evrivik.lib.http.cache.ImageCallback;
import se.evrivik.lib.http.cache.RequestLoader;
import se.evrivik.lib.http.cache.ResultListener;
import se.evrivik.lib.mfr.content.CategoryFilter;
import se.evrivik.lib.webview.BasePluginFragment;
import se.evrivik.lib.webview.CompanyHeaderConnection;
import se.evrivik.lib.webview.LayoutIds;
import se.evrivik.lib.webview.MfrApplication;
import se.evrivik.lib.webview.StringResIds;
import se.evrivik.lib.webview.ViewIds;
import se.evrivik.lib.mfr.plugin.ContactsPlugin;

/**
 * Displays a configurable list of contacts.
 * <br/>
 * Arguments:
 * <ul>
 *     <li>
 *         'category_name' - Category of contacts to display (defaults to the plugin setting).
 *     </li>
 *     <li>
 *         'category_label' - label for category (to add in main view label).
 *     </li>
 *     <li>
 *         'confirm_call' - show a dialog before calling a phone number (defaults to the plugin setting).
 *     </li>
 * </ul>
 * <br/>
 */
public class ContactsFragment extends BasePluginFragment
{
    /**
     * Connection helper taken from the application; it must be set before createLoader hands it to
     * the loader.
     */
    private CompanyHeaderConnection store;

    private MfrApplication app;

    private Uri loadUri;

    private String categoryName;

    private String categoryLabel;

    /**
     * Package-private so the item click listener can read it; when true, a click on a contact with
     * a phone method opens the details dialog instead of acting directly.
     */
    boolean confirmCall;

    private RequestLoader contactsLoader;

    /**
     * Read by the click and image listeners to map list positions back to contacts.
     */
    ContactAdapter contactsAdapter;

    private CategoryFilter categoryFilter;

    private ResultListener loadCallback;

    private AdapterView.OnItemClickListener itemClickListener;

    private ImageCallback updateListener;

    /**
     * Serves as the list's empty view, so its text shows only while the adapter has no rows. It
     * reads as loading while a request runs, and the load callback switches it to the no-contacts
     * text.
     */
    TextView emptyLabel;

    ListView contactsList;

    /**
     * Called to initialize the fragment the first time it is used.
     *
     * @param savedInstanceState
     *  Instance state when creating the fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        ContactsPlugin plugin = (ContactsPlugin) getPlugin();
        // Without the plugin no settings can be resolved, so the fragment leaves and the other
        // fields stay null; refresh then returns early because contactsLoader is null.
        if (plugin == null)
        {
            popBackStackToTag();
        }
        else
        {
            app = (MfrApplication) getActivity().getApplication();

            // A missing string argument comes back null, which selects the plugin's value.
            categoryName = getArguments().getString("category_name");
            if (categoryName == null)
                categoryName = plugin.getCategoryName();

            categoryLabel = getArguments().getString("category_label");
            if (categoryLabel == null)
                categoryLabel = plugin.getCategoryLabel();

            // containsKey is needed because getBoolean returns false for a missing key, which
            // could not be told apart from an explicit false.
            if (getArguments().containsKey("confirm_call"))
                confirmCall = getArguments().getBoolean("confirm_call");
            else
                confirmCall = plugin.isConfirmCall();

            // The load address is the format string filled with the application's base URL and
            // company name.
            loadUri = Uri.parse(getString(StringResIds.mfr_contacts_load_url_fmt,
                                          app.getBaseUrl(), app.getCompanyName()));


            // loadStore must run before createLoader, which passes store on. categoryName is
            // already resolved here, so createCategoryFilter can select it.
            loadStore();
            createLoader();
            categoryFilter = createCategoryFilter();
            contactsAdapter = createAdapter();
            itemClickListener = createItemClickListener();
        }
    }

    /**
     * Called to instantiate the view when the fragment is used the first time.
     *
     * @param inflater
     *  Inflater used to create the view structure.
     *
     * @param container
     *  Parent view that the fragment's view is attached to.
     *
     * @param savedInstanceState
     *  Instance state when creating the fragment (ignored).
     *
     * @return
     *  The top level view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View                view;
        TextView            label;
        View                separator;

        view = inflater.inflate(LayoutIds.contacts_fragment, container, false);

        label = (TextView) view.findViewById(ViewIds.category_label);
        separator = view.findViewById(ViewIds.category_label_separator);

        // A null label hides both the label and its separator rather than leaving an empty header.
        if (categoryLabel != null)
        {
            label.setText(categoryLabel);
            label.setVisibility(View.VISIBLE);
            separator.setVisibility(View.VISIBLE);
        }
        else
        {
            label.setVisibility(View.GONE);
            separator.setVisibility(View.GONE);
        }

        emptyLabel = (TextView) view.findViewById(ViewIds.empty_label);
        contactsList = (ListView) view.findViewById(ViewIds.contacts_list);
        contactsList.setEmptyView(emptyLabel);
        contactsList.setAdapter(contactsAdapter);
        contactsList.setOnItemClickListener(itemClickListener);

        return view;
    }

    /**
     * Called when the fragment becomes visible.
     */
    @Override
    public void onResume()
    {
        super.onResume();

        // Runs on every resume, so contacts are requested again each time the fragment becomes
        // visible.
        refresh();
    }

    private void loadStore()
    {
        store = app.getConnectionHelper();
    }

    private void createLoader()
    {
        Uri baseUri;

        baseUri = Uri.parse(app.getBaseUrl());

        // The loader is made for Contact items, with the cache that Contact.getCache returns for
        // the base URI and the application's connection helper.
        contactsLoader = RequestLoader.getInstance(getActivity().getApplicationContext(), Contact.class,
                                                   Contact.getCache(baseUri), store);
    }

    private CategoryFilter createCategoryFilter()
    {
        CategoryFilter      filter;

        filter = new CategoryFilter();
        filter.setSelectedId(categoryName);

        return filter;
    }

    private ContactAdapter createAdapter()
    {
        return new ContactAdapter(getActivity(), LayoutIds.contacts_list_item, getUpdateListener());
    }

    private AdapterView.OnItemClickListener createItemClickListener()
    {
        return new ContactsItemClickListener(this);
    }

    private void refresh()
    {
        // Null only when onCreate found no plugin.
        if (contactsLoader == null)
            return;

        // Cached data is shown first so the list fills at once; the load callback later replaces
        // it with the loaded result.
        applyCachedList();
        requestLoad();
    }

    private void requestLoad()
    {
        emptyLabel.setText(StringResIds.mfr_contacts_loading);

        // getLoadCallback returns the same lazily made instance on every call.
        contactsLoader.load(loadUri, CachePolicy.CacheOrServer);
        contactsLoader.whenReady(getLoadCallback());
    }

    private void applyCachedList()
    {
        List        cachedContacts;

        cachedContacts = contactsLoader.getData();

        // An empty cache leaves the adapter as it is, so the empty label stays the only thing
        // shown.
        if ( !cachedContacts.isEmpty())
            showContacts(cachedContacts);
    }

    void showContacts(List contacts)
    {
        ArrayList<Contact>      filteredContacts;

        contactsAdapter.clear();

        // The filter works on a copy, so the list passed in, which applyCachedList takes straight
        // from the loader, keeps its contents.
        filteredContacts = new ArrayList<>(contacts);

        categoryFilter.filter(filteredContacts);

        for (Contact contact : filteredContacts)
            contactsAdapter.add(contact);

        contactsAdapter.notifyDataSetChanged();
    }

    static boolean isPositionVisible(int pos, ListView listView)
    {
        int     first;
        int     last;

        first = listView.getFirstVisiblePosition();
        last = listView.getLastVisiblePosition();

        // The range is inclusive: with first 3 and last 7, positions 3 and 7 are visible and 8 is
        // not.
        return (pos >= first) && (pos <= last);
    }

    static void refreshRow(int pos, ListView listView)
    {
        View            view;

        // Child views are indexed from the first visible row, so position 5 with first 3 is child
        // 2. Callers check isPositionVisible first, because getChildAt covers only the rows on
        // screen. Passing the existing view lets the adapter rebind that row in place.
        view = listView.getChildAt(pos - listView.getFirstVisiblePosition());
        listView.getAdapter().getView(pos, view, listView);
    }

    private ImageCallback getUpdateListener()
    {
        // Created on first use and kept, so later calls return the same instance.
        if (updateListener == null)
            updateListener = new ContactsUpdateListener(this);

        return updateListener;
    }

    protected ResultListener getLoadCallback()
    {
        // Created on first use and kept, so every load request registers the same callback object.
        if (loadCallback == null)
            loadCallback = new ContactsLoadCallback(this);

        return loadCallback;
    }

}
