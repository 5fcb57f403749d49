/*
 * Sends and records cookies for HTTP connections through one shared CookieStorage and a fixed
 * CookiePolicy. get builds a single Cookie request header from the stored cookies whose path is a
 * prefix of the request path. put reads Set-Cookie and Set-Cookie2 response headers and parses
 * each value. It fills in a missing domain or path, then saves each cookie that the policy
 * accepts.
 */
package se.evrivik.lib.util.http;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import se.evrivik.lib.http.cache.Cookie;
import se.evrivik.lib.http.cache.CookieStorage;
import se.evrivik.lib.util.log.Logger;

/** The process-wide cookie handler of HttpURLConnection, keeping cookies in a CookieStorage.
 *
 */
public class StoreCookieHandler extends CookieHandler
{
    private final CookieStorage store;
    private final CookiePolicy policy;

    /** @param policy which cookies to accept; null accepts those of the original server. */
    public StoreCookieHandler(CookieStorage store, CookiePolicy policy)
    {
        this.store = store;
        this.policy = policy != null ? policy : CookiePolicy.ACCEPT_ORIGINAL_SERVER;
    }

    public CookieStorage getStore()
    {
        return store;
    }

    @Override
    public Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders)
        throws IOException
    {
        // A null or empty path is treated as "/", so cookies with path "/" still match a bare host
        // URI.
        String requestPath = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
        StringBuilder header = new StringBuilder();
        for (Object item : store.getCookies(uri))
        {
            Cookie cookie = (Cookie) item;
            // The path test is a plain string prefix: cookie path "/a" matches "/a", "/a/b" and
            // also "/abc". A cookie with a null path matches every request.
            if (cookie.getPath() != null && !requestPath.startsWith(cookie.getPath()))
                continue;
            if (header.length() > 0)
                header.append("; ");
            // Matching cookies are joined in store order, for example "a=1; b=2".
            header.append(cookie.getName()).append('=').append(cookie.getValue());
        }
        // With no match, an empty map is returned so no Cookie header is added.
        if (header.length() == 0)
            return Collections.emptyMap();
        List<String> values = new ArrayList<String>();
        values.add(header.toString());
        return Collections.singletonMap("Cookie", values);
    }

    @Override
    public void put(URI uri, Map<String, List<String>> responseHeaders) throws IOException
    {
        for (Map.Entry<String, List<String>> entry : responseHeaders.entrySet())
        {
            String name = entry.getKey();
            // Header names are compared case-insensitively, and every other response header is
            // skipped.
            if (!"Set-Cookie".equalsIgnoreCase(name) && !"Set-Cookie2".equalsIgnoreCase(name))
                continue;
            for (String value : entry.getValue())
            {
                List<HttpCookie> cookies;
                try
                {
                    // One header value can yield several cookies.
                    cookies = HttpCookie.parse(value);
                }
                catch (IllegalArgumentException ex)
                {
                    // A malformed value is logged and dropped; the other values and headers are
                    // still processed.
                    Logger.warn("Invalid cookie from " + uri + ": " + value);
                    continue;
                }
                for (HttpCookie parsed : cookies)
                {
                    // Without a Domain attribute the cookie belongs to the host that set it.
                    if (parsed.getDomain() == null)
                        parsed.setDomain(uri.getHost());
                    // A missing path defaults to "/", so with the prefix test in get the cookie is
                    // sent for every path on its host.
                    if (parsed.getPath() == null)
                        parsed.setPath("/");
                    // The policy runs after the defaults are filled in, so it sees the defaulted
                    // domain and path.
                    if (policy.shouldAccept(uri, parsed))
                        store.saveCookie(uri, new Cookie(parsed));
                }
            }
        }
    }
}
