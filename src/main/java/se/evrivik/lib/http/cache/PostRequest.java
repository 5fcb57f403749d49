/*
 * Builds an HTTP POST whose payload is either URL-encoded form fields or a JSON string, both
 * stored as UTF-8 in the inherited body field. execute in HttpRequest calls prepareConnection,
 * which sends that payload with a matching Content-Type and Content-Length before the response
 * code is read.
 */
package se.evrivik.lib.http.cache;

import android.net.Uri;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

/** Simple helper class for executing an HTTP POST request.
 *
 */
public class PostRequest extends HttpRequest
{
////////////////////////////////////////////////////////////////
// CONSTANTS
////////////////////////////////////////////////////////////////

////////////////////////////////////////////////////////////////
// CLASS VARIABLES
////////////////////////////////////////////////////////////////

////////////////////////////////////////////////////////////////
// INSTANCE VARIABLES
////////////////////////////////////////////////////////////////

    private final String contentType;

////////////////////////////////////////////////////////////////
// CONSTRUCTORS
////////////////////////////////////////////////////////////////

    public PostRequest(HttpClient client, Uri uri, Map params)
    {
        // Null query params keep the fields out of the URL; they go only in the body.
        super(client, uri, null);

        try
        {
            // Build form data
            StringBuilder postData = new StringBuilder();

            // params may not be null. Entries are joined in the map's iteration order, e.g. {"a
            // b": "x&y"} becomes "a+b=x%26y".
            Iterator i = params.entrySet().iterator();
            while (i.hasNext())
            {
                Map.Entry entry = (Map.Entry)i.next();
                if (postData.length() > 0)
                    postData.append('&');

                postData.append(URLEncoder.encode((String)entry.getKey(), "UTF-8"));
                postData.append('=');
                postData.append(URLEncoder.encode((String)entry.getValue(), "UTF-8"));
            }

            // Set props, convert post-data to bytes
            contentType = "application/x-www-form-urlencoded";
            // The same field is replaced by the response bytes once execute reads a 200 response,
            // so getBody returns the reply afterwards.
            body = postData.toString().getBytes("UTF-8");
        }
        catch (UnsupportedEncodingException ex)
        {
            // UTF-8 is a charset every Java platform must support, so this is only a guard.
            throw new IllegalStateException("UTF-8 character encoding not found!?");
        }
    }

    /**
     * postData is sent as given with the JSON content type; its text is not checked.
     */
    public PostRequest(HttpClient client, Uri uri, String postData)
    {
        super(client, uri, null);

        // Set content type
        contentType = "application/json";

        try
        {
            body = postData.getBytes("UTF-8");
        }
        catch (UnsupportedEncodingException ex)
        {
            throw new IllegalStateException("UTF-8 character encoding not found!?");
        }
    }

////////////////////////////////////////////////////////////////
// PUBLIC METHODS
////////////////////////////////////////////////////////////////

////////////////////////////////////////////////////////////////
// PRIVATE METHODS
////////////////////////////////////////////////////////////////

    @Override
    protected void prepareConnection(HttpURLConnection connection) throws IOException
    {
        // Both output and input
        connection.setDoOutput(true);
        // Input is enabled so that execute reads the reply body on a 200.
        connection.setDoInput(true);

        // Set content type
        connection.setRequestProperty("Content-Type", contentType);
        // The length counts UTF-8 bytes, not characters: "é" gives 2.
        connection.setRequestProperty("Content-Length", Integer.toString(body.length));

        // Write post data
        connection.getOutputStream().write(body);
    }

////////////////////////////////////////////////////////////////
// INNER CLASSES
////////////////////////////////////////////////////////////////

////////////////////////////////////////////////////////////////
// ACCESSOR METHODS
////////////////////////////////////////////////////////////////

}
