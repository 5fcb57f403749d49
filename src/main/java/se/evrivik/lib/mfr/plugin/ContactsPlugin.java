package se.evrivik.lib.mfr.plugin;

import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.lib.webview.BasePluginFragment;
import se.evrivik.lib.mfr.contacts.ContactsFragment;
import se.evrivik.lib.util.log.Logger;

/**
 * Plugin object to represent a list page of the contact details entries for an instance.
 */
public class ContactsPlugin extends CategoryActionPlugin {

    /** Option to check for confirmation on call button. */
    private boolean confirmCall;

    public ContactsPlugin () {}

    public ContactsPlugin (final JSONObject jObject, final Uri imageRoot) throws JSONException {
        super (jObject, imageRoot);
    }

    @Override
    public BasePluginFragment createDefaultFragment() {
        return createPage ();
    }

    /**
     * Parse the parameter values for this plugin.
     *
     * @param params String containing the plugin parameters.
     */
    @Override
    public void parseParams (final String params) {

        // Category fields are parsed first by CategoryActionPlugin.
        super.parseParams (params);
        // Confirmation defaults to on. Only an explicit confirm_call of 0 turns it off.
        confirmCall = true;
        if (!TextUtils.isEmpty (params)) {
            try {
                final JSONObject jObj = new JSONObject (params);
                if (jObj.has ("confirm_call")) {
                    // Numeric strings such as "0" are accepted. A value such as "no" throws, is
                    // logged, and leaves confirmation on.
                    confirmCall = jObj.getInt ("confirm_call") != 0;
                }
            }
            catch (Exception e) {
                Logger.warn ("Plugin " + getPluginId () + " could not parse parameters: " + params, e);
            }
        }
    }

    /**
     * Test the option to display a confirmation dialog for calling an entry.
     *
     * @return True if a call confirmation dialog is to be displayed.
     */
    public boolean isConfirmCall () {

        return confirmCall;
    }

    /**
     * Create the page fragment represented by this plugin.
     *
     * @return ContactsFragment object representing the page.
     */
    public ContactsFragment createPage () {

        return new ContactsFragment ();
    }
}
