package se.evrivik.lib.webview;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

/**
 * Simple listener for canceling the Geolocation permission dialog.
 */
class GeolocationCancelListener implements DialogInterface.OnCancelListener {

    //~ Instance/static variables .....................................................................................

    /** The parent chrome client.*/
    final WebChromeHandler chrome;

    final GeolocationPermissions.Callback callback;
    final String origin;

    //~ Constructors ..................................................................................................

    /**
     * Create a new GeolocationCancelListener instance.
     *
     * @param chrome The parent chrome client.
     */
    GeolocationCancelListener(WebChromeHandler chrome, GeolocationPermissions.Callback callback, String origin) {
        this.chrome = chrome;
        this.callback = callback;
        this.origin = origin;
    }

    //~ Methods .......................................................................................................

    @Override
    public void onCancel(DialogInterface dialog) {
        // Dismissing the dialog denies the request without keeping the choice, so the same origin
        // is asked again next time.
        callback.invoke(origin, false, false);
    }
}
