package se.evrivik.lib.webview;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

/**
 * Implementation of negative geolocation permission listener.
 */
class GeolocationDenyListener implements DialogInterface.OnClickListener {

    //~ Instance/static variables .....................................................................................

    /** The parent chrome client.*/
    final WebChromeHandler chrome;

    final GeolocationPermissions.Callback callback;
    final String origin;

    //~ Constructors ..................................................................................................

    /**
     * Create a new GeolocationDenyListener instance.
     *
     * @param chrome The parent chrome client.
     */
    GeolocationDenyListener(WebChromeHandler chrome, GeolocationPermissions.Callback callback, String origin) {
        this.chrome = chrome;
        this.callback = callback;
        this.origin = origin;
    }

    //~ Methods .......................................................................................................

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Denies the request without keeping the choice. The origin is prompted again on its next
        // request rather than being blocked for good.
        callback.invoke(origin, false, false);
    }
}
