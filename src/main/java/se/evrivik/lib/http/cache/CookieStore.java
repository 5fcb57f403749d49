package se.evrivik.lib.http.cache;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** The URLs that the app's web views have loaded, and the WebView cookies that belong to them.
 *
 */
public class CookieStore
{
    private static final Set<String> accessedUrls =
        Collections.synchronizedSet(new LinkedHashSet<String>());

    private CookieStore()
    {
    }

    /** Lets the WebView cookie manager accept cookies. */
    public static void initialize()
    {
        CookieManager.getInstance().setAcceptCookie(true);
    }

    public static void addAccessedUrl(String url)
    {
        if (!TextUtils.isEmpty(url))
            accessedUrls.add(url);
    }

    public static Set getAccessedUrls()
    {
        return new LinkedHashSet<String>(accessedUrls);
    }

    /** Records a loaded page and writes its cookies to storage. */
    public static void update(String url)
    {
        addAccessedUrl(url);
        CookieManager.getInstance().flush();
    }

    /** The hosts of the accessed URLs. */
    public static Set<String> getDomains()
    {
        Set<String> domains = new LinkedHashSet<String>();
        for (String url : (Set<String>) getAccessedUrls())
        {
            String host = Uri.parse(url).getHost();
            if (host != null)
                domains.add(host);
        }
        return domains;
    }

    /** The WebView cookies of the accessed URLs on the host. */
    public static List<Cookie> getCookies(String domain)
    {
        List<Cookie> cookies = new ArrayList<Cookie>();
        for (String url : (Set<String>) getAccessedUrls())
        {
            if (!domain.equalsIgnoreCase(Uri.parse(url).getHost()))
                continue;
            String header = CookieManager.getInstance().getCookie(url);
            if (header == null)
                continue;
            for (String pair : header.split(";"))
            {
                int eq = pair.indexOf('=');
                Cookie cookie = eq < 0
                    ? new Cookie(pair.trim(), "")
                    : new Cookie(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                cookie.setDomain(domain);
                if (!cookies.contains(cookie))
                    cookies.add(cookie);
            }
        }
        return cookies;
    }

    /** The names of the URI's query parameters. */
    public static Set getQueryNames(Uri uri)
    {
        return uri.isOpaque() ? Collections.emptySet() : uri.getQueryParameterNames();
    }
}
