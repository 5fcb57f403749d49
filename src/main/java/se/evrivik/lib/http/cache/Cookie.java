package se.evrivik.lib.http.cache;

import java.net.HttpCookie;

/** A cookie with the attributes that are stored for it.
 *
 */
public class Cookie
{
    private final String name;
    private final String value;
    private String domain;
    private String path;
    private long maxAge = -1;
    private boolean secure;
    private boolean httpOnly;
    private int version;
    private String comment;
    private String commentUrl;
    private String portList;
    private String storeKey;

    public Cookie(String name, String value)
    {
        this.name = name;
        this.value = value;
    }

    /** A cookie with the attributes of a parsed Set-Cookie header. */
    public Cookie(HttpCookie cookie)
    {
        this(cookie.getName(), cookie.getValue());
        domain = cookie.getDomain();
        path = cookie.getPath();
        maxAge = cookie.getMaxAge();
        secure = cookie.getSecure();
        httpOnly = cookie.isHttpOnly();
        version = cookie.getVersion();
        comment = cookie.getComment();
        commentUrl = cookie.getCommentURL();
        portList = cookie.getPortlist();
    }

    /** Whether a cookie for the domain may be sent to the host (RFC 2965 domain matching). */
    public static boolean domainMatches(String domain, String host)
    {
        if (domain == null || host == null)
            return false;
        String d = domain.startsWith(".") ? domain.substring(1) : domain;
        return host.equalsIgnoreCase(d)
            || host.toLowerCase().endsWith("." + d.toLowerCase());
    }

    public String getName() { return name; }

    public String getValue() { return value; }

    public String getDomain() { return domain; }

    public void setDomain(String domain) { this.domain = domain; }

    public String getPath() { return path; }

    public void setPath(String path) { this.path = path; }

    /** Seconds until the cookie expires; negative for a session cookie. */
    public long getMaxAge() { return maxAge; }

    public void setMaxAge(long maxAge) { this.maxAge = maxAge; }

    public boolean getSecure() { return secure; }

    public void setSecure(boolean secure) { this.secure = secure; }

    public boolean isHttpOnly() { return httpOnly; }

    public int getVersion() { return version; }

    public void setVersion(int version) { this.version = version; }

    public String getComment() { return comment; }

    public String getCommentUrl() { return commentUrl; }

    public String getPortList() { return portList; }

    /** The key under which a cookie store listed this cookie. */
    public void setStoreKey(String storeKey) { this.storeKey = storeKey; }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof Cookie))
            return false;
        Cookie c = (Cookie) o;
        return name.equals(c.name)
            && (domain == null ? c.domain == null : domain.equalsIgnoreCase(c.domain))
            && (path == null ? c.path == null : path.equals(c.path));
    }

    @Override
    public int hashCode()
    {
        return name.hashCode();
    }

    /** The cookie in Set-Cookie form, as a WebView's cookie manager takes it. */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder(name).append('=').append(value);
        if (domain != null)
            sb.append("; domain=").append(domain);
        if (path != null)
            sb.append("; path=").append(path);
        if (secure)
            sb.append("; secure");
        return sb.toString();
    }
}
