/*
 * Classifies an HTTP status code: 401 is Unauthorized, 404 is NotFound, and 500 through 599 is
 * ServerError. Every other code, such as 403 or 200, is Unknown.
 */
package se.evrivik.lib.http.cache;

import java.net.HttpURLConnection;

public enum HttpErrorKind {
    NotFound, ServerError, Unauthorized, Unknown;

    public static HttpErrorKind fromStatusCode(int code) {
        HttpErrorKind result;
        if(code == HttpURLConnection.HTTP_UNAUTHORIZED)
            result = Unauthorized;
        else
        if(code == HttpURLConnection.HTTP_NOT_FOUND)
            result = NotFound;
        else
        if(code >= 500 && code < 600)
            result = ServerError;
        else
            result = Unknown;
        return result;
    }

}
