/*
 * Checks network state through the system ConnectivityManager and manages a dialog that asks the
 * user to enable data. When that dialog closes, its dismiss listener sets hasRequestedData.
 * saveState and restoreState carry that flag through a Bundle. The positive button opens wireless
 * settings and the negative button does nothing. If the connectivity service is missing, both
 * network checks return false.
 */
package se.evrivik.lib.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import se.evrivik.lib.util.log.Logger;

public class ConnectivityChecker {

    private static final int REQUEST_DATA_CONNECTIVITY_DIALOG_ID = 100;

    private final ConnectivityManager connectivityManager;
    /**
     * Package-private so that WirelessSettingsListener can start the settings activity from it.
     */
    final Context context;
    /**
     * Written by ConnectivityDismissListener when the dialog closes, and by restoreState.
     */
    boolean hasRequestedData;

    public ConnectivityChecker(Context context) {
        this.context = context;

        connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connectivityManager == null) {
            Logger.warn("Network system service not available!");
        }
    }

    public boolean isConnectivityAvailable() {
        return connectivityManager != null;
    }

    /**
     * True once any network reports a connection; an empty network array gives false.
     */
    public boolean hasConnectedNetwork() {
        if(!isConnectivityAvailable()) {
            return false;
        }

        NetworkInfo[] networks = connectivityManager.getAllNetworkInfo();
        for(NetworkInfo network : networks) {
            if(network.isConnected()) {
                return true;
            }
        }

        return false;
    }

    /**
     * A weaker test than hasConnectedNetwork: true when any network is available, even if it is
     * not yet connected.
     */
    public boolean hasAvailableNetwork() {
        if(!isConnectivityAvailable()) {
            return false;
        }

        NetworkInfo[] networks = connectivityManager.getAllNetworkInfo();
        for(NetworkInfo network : networks) {
            if(network.isAvailable()) {
                return true;
            }
        }

        return false;
    }

    public boolean getHasRequestedData() {
        return hasRequestedData;
    }

    public void saveState(Bundle state) {
        state.putBoolean("Connectivity.HasRequestedData", hasRequestedData);
        Logger.debug("Connectivity [" + hashCode() + "] saved state; hasRequestedData: " + hasRequestedData);
    }

    public void restoreState(Bundle state) {
        // Defaults to false when the bundle lacks the key, as on a first start.
        hasRequestedData = state.getBoolean("Connectivity.HasRequestedData", false);
        Logger.debug("Connectivity [" + hashCode() + "] restored state; hasRequestedData: " + hasRequestedData);
    }

    /**
     * Only ID 100 builds a dialog; any other ID is logged and returns null.
     */
    public Dialog createDialog(int id) {
        Dialog dialog;
        switch(id) {
            case REQUEST_DATA_CONNECTIVITY_DIALOG_ID:
                dialog = new AlertDialog.Builder(context)
                        .setTitle(ResourceIds.request_data_connectivity_title)
                        .setMessage(ResourceIds.request_data_connectivity_message)
                        .setPositiveButton(ResourceIds.yes_button_label, createPositiveListener())
                        .setNegativeButton(ResourceIds.no_button_label, createNegativeListener())
                        .create();
                // The listener is set on the dialog rather than on the buttons, so the flag is
                // raised however the dialog closes, including button clicks and cancel.
                dialog.setOnDismissListener(createDismissListener());
                break;
            default:
                Logger.warn("Unhandled dialog ID: " + id);
                dialog = null;
        }
        return dialog;
    }

    /**
     * Returns the listener for the positive dialog button.
     */
    private DialogInterface.OnClickListener createPositiveListener() {
        return new WirelessSettingsListener(this);
    }

    /**
     * Returns the listener for the negative dialog button.
     */
    private DialogInterface.OnClickListener createNegativeListener() {
        return new NoopClickListener(this);
    }

    private DialogInterface.OnDismissListener createDismissListener() {
        return new ConnectivityDismissListener(this);
    }

}
