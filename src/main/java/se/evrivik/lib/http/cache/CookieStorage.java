package se.evrivik.lib.http.cache;

import java.net.URI;
import java.util.List;

/** Persistent store of the cookies that servers set.
 *
 */
public interface CookieStorage
{
    /** Saves the cookie that the server at the URI set. */
    public void saveCookie(URI uri, Cookie cookie);

    /** The cookies to send with a request to the URI. */
    public List getCookies(URI uri);
}
