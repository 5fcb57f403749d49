/*
 * Grants a WebView geolocation permission request when the dialog's positive button is clicked.
 * The callback and origin are captured when WebChromeHandler builds the dialog, so the answer goes
 * to the request that opened it.
 */
package se.evrivik.lib.webview;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

/**
 * Implementation of the positive geolocate permission listener.
 */
class GeolocationAllowListener implements DialogInterface.OnClickListener {

    //~ Instance/static variables .....................................................................................

    final WebChromeHandler chrome;
    final GeolocationPermissions.Callback callback;
    final String origin;

    //~ Constructors ..................................................................................................

    GeolocationAllowListener(WebChromeHandler chrome, GeolocationPermissions.Callback callback, String origin) {
        this.chrome = chrome;
        this.callback = callback;
        this.origin = origin;
    }

    //~ Methods .......................................................................................................

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The first true grants access for the origin and the second asks WebView to retain that
        // decision.
        callback.invoke(origin, true, true);
    }
}
