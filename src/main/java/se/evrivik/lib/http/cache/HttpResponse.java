package se.evrivik.lib.http.cache;

import java.io.IOException;

/** An HTTP request that is sent once and keeps its response.
 *
 */
public interface HttpResponse
{
    /** Sends the request and returns the body as a string, or null where there is none. */
    public String execute() throws IOException;

    /** The response's status code, -1 before a response was read. */
    public int getResponseCode();
}
