/*
 * Debug screen with two cookie lists. One holds the entries from the application's cookie storage
 * for its base URL; the other holds the cookies of every domain known to CookieStore. The adapters
 * and one shared click listener are created in onCreate, attached to the lists in onCreateView,
 * and refilled by loadCookies on every onResume. Tapping a row goes through
 * CookieItemClickListener to showCookieDialog, which flattens the cookie into strings for
 * CookieDialogFragment.
 */
package se.evrivik.lib.mfr.debug;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import se.evrivik.lib.webview.LayoutIds;
import se.evrivik.lib.webview.MfrApplication;
import se.evrivik.lib.webview.PluginFragment;
import se.evrivik.lib.webview.ViewIds;
import se.evrivik.lib.http.cache.Cookie;
import se.evrivik.lib.http.cache.CookieStore;

public class DebugCookiesFragment extends PluginFragment {
    /**
     * Package-private so CookieItemClickListener can tell which list was tapped and read the
     * matching adapter.
     */
    ListView systemCookiesList;
    CookieAdapter systemAdapter;

    CookieAdapter webViewAdapter;

    private AdapterView.OnItemClickListener itemClickListener;

    private ListView webViewCookiesList;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        systemAdapter = createAdapter();
        webViewAdapter = createAdapter();

        itemClickListener = createItemClickListener();
    }

    @Override
    public void onResume() {

        super.onResume();

        // Both lists are reloaded on every onResume() call.
        loadCookies();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(LayoutIds.debug_cookies_fragment, container, false);

        systemCookiesList = (ListView) view.findViewById(ViewIds.system_cookies_list);
        // Each list shows its own empty label whenever its adapter has no items.
        systemCookiesList.setEmptyView(view.findViewById(ViewIds.system_empty_label));
        systemCookiesList.setAdapter(systemAdapter);
        systemCookiesList.setOnItemClickListener(itemClickListener);

        webViewCookiesList = (ListView) view.findViewById(ViewIds.webview_cookies_list);
        webViewCookiesList.setEmptyView(view.findViewById(ViewIds.webview_empty_label));
        webViewCookiesList.setAdapter(webViewAdapter);
        webViewCookiesList.setOnItemClickListener(itemClickListener);

        return view;
    }

    private AdapterView.OnItemClickListener createItemClickListener() {

        return new CookieItemClickListener(this);
    }

    void showCookieDialog(Cookie cookie) {

        Bundle args = new Bundle();
        // The order must match CookieDialogFragment's fields array. Non-string values are
        // formatted: a max age of 3600 becomes "3600 s", version 1 becomes "v1", and each flag
        // becomes "HTTP" or "HTTPS" when set and "ANY" otherwise.
        String[] values = {
                cookie.getName(),
                cookie.getValue(),
                cookie.getDomain(),
                cookie.getPath(),
                cookie.getMaxAge() + " s",
                cookie.getComment(),
                cookie.getCommentUrl(),
                cookie.getPortList(),
                "v" + cookie.getVersion(),
                cookie.isHttpOnly() ? "HTTP" : "ANY",
                cookie.getSecure() ? "HTTPS" : "ANY"
        };

        args.putStringArray(CookieDialogFragment.COOKIE_VALUES, values);

        CookieDialogFragment dialog = new CookieDialogFragment();

        dialog.setArguments(args);

        // Shown through the activity's support fragment manager under the tag "CookieDialog".
        dialog.show(getActivity().getSupportFragmentManager(), "CookieDialog");

    }

    private void loadCookies() {

        List<Cookie> cookies = fetchAppCookies((MfrApplication) getActivity().getApplication());

        // Each list is cleared before it is refilled, so repeated resumes do not duplicate rows.
        systemAdapter.clear();

        for (Cookie cookie : cookies) {

            systemAdapter.add(cookie);
        }

        systemAdapter.notifyDataSetChanged();

        List<Cookie> webviewCookies = collectWebViewCookies();

        webViewAdapter.clear();

        for (Cookie cookie : webviewCookies) {

            webViewAdapter.add(cookie);
        }

        webViewAdapter.notifyDataSetChanged();

    }

    private List fetchAppCookies(MfrApplication app) {

        // URI.create throws IllegalArgumentException if the base URL is not a valid URI.
        return app.getCookieStorage().getCookies(URI.create(app.getBaseUrl()));
    }

    private List<Cookie> collectWebViewCookies() {

        List<Cookie> cookies = new ArrayList<>();

        Set<String> domains = CookieStore.getDomains();

        for (String domain : domains) {

            List<Cookie> values = CookieStore.getCookies(domain);

            for (Cookie cookie : values) {

                // Each cookie is tagged with the domain it was listed under before being merged
                // into one flat list.
                cookie.setStoreKey(domain);
            }

            cookies.addAll(values);
        }
        return cookies;
    }

    private CookieAdapter createAdapter() {

        return new CookieAdapter(this, getActivity(), LayoutIds.debug_cookies_list_item);

    }

    static void setText(String value, int id, View layout) {

        TextView text = (TextView) layout.findViewById(id);
        text.setText(value);
    }

}
