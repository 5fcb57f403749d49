package se.evrivik.lib.http.cache;

import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import se.evrivik.util.io.StreamUtils;
import se.evrivik.lib.util.log.Logger;

/**
 * Base of one-shot HTTP requests. The URL and default headers are fixed at construction; execute()
 * performs the call and keeps the response code, headers and body for later reads.
 */
public abstract class HttpRequest implements HttpResponse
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

    final HttpClient client;
    private final String url;
    private final HashMap requestHeaders;
    private final HashMap responseHeaders;
    private int responseCode;
    protected byte[] body;
    private boolean binaryOnly;

////////////////////////////////////////////////////////////////
// CONSTRUCTORS
////////////////////////////////////////////////////////////////

    public HttpRequest(HttpClient client, Uri uri, Map params)
    {
        this.client = client;
        // -1 marks that no response code has been received yet; execute() checks it in finally.
        responseCode = -1;

        // Create uri with parameters
        Uri.Builder uriBuilder = uri.buildUpon();
        // Null or empty params leave the URI unchanged. Keys and values must be Strings.
        if (params != null && !params.isEmpty())
        {
            Iterator i = params.entrySet().iterator();
            while (i.hasNext())
            {
                Map.Entry entry = (Map.Entry)i.next();
                uriBuilder.appendQueryParameter(
                    (String)entry.getKey(),
                    (String)entry.getValue());
            }
        }

        // Create url
        this.url = uriBuilder.build().toString();
        
        this.requestHeaders = new HashMap();

        // Request gzip to save on transfer data; a compressed response
        // is decoded when read.
        requestHeaders.put("Accept-Encoding", "gzip");

        this.responseHeaders = new HashMap();
    }

////////////////////////////////////////////////////////////////
// PUBLIC METHODS
////////////////////////////////////////////////////////////////

    /**
     * When set, the response is only kept as bytes (see getBody())
     * and execute() returns null instead of the decoded string.
     *
     * @param binaryOnly true if only byte response is expected
     */
    public void setBinaryOnly(boolean binaryOnly)
    {
        this.binaryOnly = binaryOnly;
    }

    /**
     * Sets a request header, replacing any previous value for
     * the same name.
     *
     * <p>Note: This method does not escape the header
     * value.</p>
     *
     * @param headerName Name of header
     * @param headerValue Value of header
     */
    public void setHeader(String headerName, String headerValue)
    {
        // HashMap keys are case-sensitive, so "accept-encoding" would not replace
        // "Accept-Encoding"; both would be sent.
        requestHeaders.put(headerName, headerValue);
    }

    @Override
    public String execute() throws IOException
    {
        URL urlObj = new URL(url);
        // Opening does not connect yet, so the headers and listener setup below still apply.
        HttpURLConnection connection = (HttpURLConnection)urlObj.openConnection();
        try
        {
            // The listener sees the connection before any header or body is set on it.
            if (client.listener != null)
                client.listener.onConnecting(connection);

            // Add request headers
            Iterator i = requestHeaders.entrySet().iterator();
            // Headers go in before prepareConnection(), since a POST connects when it writes its
            // body and later headers would be rejected.
            while (i.hasNext())
            {
                Map.Entry entry = (Map.Entry)i.next();
                connection.setRequestProperty((String)entry.getKey(), (String)entry.getValue());
            }

            // Subclasses do configure according to request type
            prepareConnection(connection);

            // Fetch response code (connects)
            responseCode = connection.getResponseCode();

            if (client.listener != null)
                client.listener.onConnected(connection);

            // Fetch response headers
            responseHeaders.putAll(connection.getHeaderFields());

            // Only 200 reads a body. Other codes, including 201 or 204, are only logged, and
            // execute() then returns null.
            switch (responseCode)
            {
                // "OK"
                case HttpURLConnection.HTTP_OK:
                {
                    // Fetch contents, if input is enabled
                    if (connection.getDoInput())
                    {
                        // Optimization: allocate array from content length!
                        int length = connection.getContentLength();
                        // -1 means the length is unknown, as with chunked responses, so 1024 is
                        // only a starting capacity. With gzip the given length is the compressed
                        // size, so the buffer may grow.
                        if (length == -1)
                            length = 1024;

                        ByteArrayOutputStream baos = new ByteArrayOutputStream(length);
                        InputStream is = connection.getInputStream();

                        // Since we sent "Accept-Encoding" header, check if
                        // we have received compressed HTTP stream instead,
                        // and decode if necessary.
                        String contentEncoding = connection.getContentEncoding();
                        // The Accept-Encoding header is set by hand, so a gzip response is
                        // unwrapped here rather than by the connection.
                        if ("gzip".equalsIgnoreCase(contentEncoding))
                            is = new GZIPInputStream(is);

                        StreamUtils.copy(is, baos, 1024);
                        body = baos.toByteArray();
                        // The body is kept as bytes first so binary-only callers can use
                        // getBody(). Text is decoded as UTF-8 whatever charset the response
                        // declares.
                        return binaryOnly ? null : new String(body, "UTF-8");
                    }

                    break;
                }

                default:
                {
                    Logger.warn("Error, status code (" + responseCode + ") for: " + urlObj);
                    break;
                }
            }
        }
        catch (IOException ex)
        {
            // Errors are logged and rethrown; the finally block still runs.
            Logger.warn("Error executing HTTP request", ex);
            throw ex;
        }
        catch (RuntimeException ex)
        {
            Logger.warn("Error executing HTTP request", ex);
            throw ex;
        }
        finally
        {
            // No response code yet means the request failed before it.
            if (responseCode == -1)
            {
                try
                {
                    responseCode = connection.getResponseCode();
                }
                catch (Exception ignored)
                {
                    // Keep -1; the exception already being thrown is the one reported.
                }
            }

            // Release the connection.
            connection.disconnect();
        }

        // Reached for non-200 codes, or when input is disabled.
        return null;
    }

    @Override
    public int getResponseCode()
    {
        return responseCode;
    }

    public byte[] getBody()
    {
        return body;
    }

////////////////////////////////////////////////////////////////
// PRIVATE METHODS
////////////////////////////////////////////////////////////////

    @Override
    public String toString()
    {
        return url;
    }

    protected abstract void prepareConnection(HttpURLConnection connection) throws IOException;

////////////////////////////////////////////////////////////////
// INNER CLASSES
////////////////////////////////////////////////////////////////

////////////////////////////////////////////////////////////////
// ACCESSOR METHODS
////////////////////////////////////////////////////////////////

}
