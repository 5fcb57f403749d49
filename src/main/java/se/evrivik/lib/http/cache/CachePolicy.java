package se.evrivik.lib.http.cache;

/** How a request may use the HTTP response cache.
 *
 */
public enum CachePolicy
{
    /** A cached response is used while the cache allows it; otherwise the server is asked. */
    CacheOrServer(null),

    /** The cache is bypassed and the server is always asked. */
    NoCache("no-cache");

    private final String cacheControl;

    CachePolicy(String cacheControl)
    {
        this.cacheControl = cacheControl;
    }

    /** Adds this policy's headers to the request. */
    public void apply(HttpRequest request)
    {
        if (cacheControl != null)
            request.setHeader("Cache-Control", cacheControl);
    }
}
