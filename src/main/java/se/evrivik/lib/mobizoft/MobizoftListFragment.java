/*
 * Shows a list of media items fetched from the URL configured in the owning MobizoftPlugin.
 * onCreate reads that configuration and builds the loader, adapter and click listener, and
 * onCreateView attaches the adapter and listener to the ListView. Each onResume first shows
 * whatever the loader already holds, then starts a cache-or-server load whose result reaches
 * LibraryLoadListener. The load listener and the other helper listeners feed items back through
 * showItems, and the static helpers let them check and redraw single visible rows.
 */
package se.evrivik.lib.mobizoft;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import se.evrivik.lib.http.cache.CachePolicy;
import se.evrivik.lib.http.cache.ImageCallback;
import se.evrivik.lib.http.cache.RequestLoader;
import se.evrivik.lib.http.cache.ResultListener;
import se.evrivik.lib.webview.BasePluginFragment;
import se.evrivik.lib.webview.CompanyHeaderConnection;
import se.evrivik.lib.webview.MfrApplication;

public class MobizoftListFragment extends BasePluginFragment
{
    private MfrApplication app;
    private Uri uri;
    private RequestLoader loader;
    private MediaComparator comparator;
    private CompanyHeaderConnection connection;
    private ImageCallback splashCallback;
    MediaListAdapter adapter;
    private AdapterView.OnItemClickListener itemClickListener;
    private ResultListener loadCallback;

    ListView mediaList;
    TextView emptyLabel;

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        app = (MfrApplication) getActivity().getApplication();
        final MobizoftPlugin plugin = (MobizoftPlugin) getPlugin();

        // With no plugin or no url the fragment leaves the screen and every other field stays unset.
        if (plugin == null || plugin.getUrl() == null)
        {
            popBackStackToTag();
        }
        else
        {
            uri = Uri.parse(plugin.getUrl());
            comparator = plugin.getOrder();
            // The connection must exist before the loader, which is built with it.
            initConnection();
            // The loader is built with the thumbnail size in pixels, so each MediaItem it creates
            // is made for the list's splash image dimensions.
            initLoader();
            adapter = createAdapter();
            itemClickListener = createClickListener();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs on every resume, so the list is refilled and a new load starts each time. A fragment
        // that is leaving the screen has no loader.
        if (loader != null)
        {
            reload();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(LayoutRes.mobizoft_library_fragment, container, false);
        emptyLabel = (TextView) view.findViewById(IdRes.empty_label);
        mediaList = (ListView) view.findViewById(IdRes.media_list);
        mediaList.setEmptyView(emptyLabel);
        mediaList.setAdapter(adapter);
        mediaList.setOnItemClickListener(itemClickListener);
        return view;
    }

    private void reload()
    {
        loadFromCache();
        startLoad();
    }

    /**
     * Needs emptyLabel from onCreateView, which the fragment lifecycle runs before onResume. The
     * label text only appears while the list is empty, so it says "loading" until rows arrive.
     */
    private void startLoad()
    {
        emptyLabel.setText(MobizoftStringIds.mobizoft_library_loading);
        // CacheOrServer lets a cached copy answer before the server is asked, and the same lazily
        // created listener is registered on every reload.
        loader.load(uri, CachePolicy.CacheOrServer);
        loader.whenReady(getLoadCallback());
    }

    /**
     * Gives the list something to show at once. On an empty result the adapter keeps its current
     * rows and the empty label keeps its loading text.
     */
    private void loadFromCache()
    {
        List<MediaItem> items = loader.getData();
        if (!items.isEmpty())
        {
            showItems(items);
        }
    }

    /**
     * Clears first, so repeated reloads replace the rows instead of appending duplicates. Sorting
     * runs only when the plugin configured an order.
     */
    void showItems(List<MediaItem> items)
    {
        adapter.clear();
        for (MediaItem item : items)
        {
            adapter.add(item);
        }

        if (comparator != null)
        {
            adapter.sort(comparator);
        }

        adapter.notifyDataSetChanged();
    }

    private void initConnection()
    {
        connection = app.getConnectionHelper();
    }

    private void initLoader()
    {
        int thumbnailWidth = getResources().getDimensionPixelSize(Dimens.mobizoft_list_splash_width);
        int thumbnailHeight = getResources().getDimensionPixelSize(Dimens.mobizoft_list_splash_height);
        loader = RequestLoader.getInstance(getActivity().getApplicationContext(), MediaItem.class, MediaItem.createFactory(thumbnailWidth, thumbnailHeight), connection);
    }

    /**
     * Created once and reused, so every reload hands the loader the same listener instance.
     */
    protected ResultListener getLoadCallback()
    {
        if (loadCallback == null)
        {
            loadCallback = new LibraryLoadListener(this);
        }

        return loadCallback;
    }

    /**
     * Both ends are inclusive: with rows 3 to 8 on screen, position 8 gives true and 9 gives
     * false.
     */
    static boolean isVisible(int position, ListView listView)
    {
        return position >= listView.getFirstVisiblePosition() && position <= listView.getLastVisiblePosition();
    }

    // Rebinds the row view currently shown for the given adapter position.
    static void refreshItem(int position, ListView listView)
    {
        // Child views are indexed from the first visible row. Position 10 with row 7 at the top
        // gives child index 3. For a position off screen getChildAt returns null and the adapter
        // would build a view that is never attached, so callers check isVisible first.
        int offset = listView.getFirstVisiblePosition();
        View view = listView.getChildAt(position - offset);
        ListAdapter adapter = listView.getAdapter();
        adapter.getView(position, view, listView);
    }

    /**
     * Lazily created once and shared by every row, like the load callback.
     */
    final ImageCallback getSplashCallback()
    {
        if (splashCallback == null)
        {
            splashCallback = new ItemSelectionListener(this);
        }

        return splashCallback;
    }

    private MediaListAdapter createAdapter()
    {
        return new MediaListAdapter(this, getActivity(), LayoutRes.mobizoft_library_list_item);
    }

    private AdapterView.OnItemClickListener createClickListener()
    {
        return new PlayerItemClickListener(this);
    }
}
