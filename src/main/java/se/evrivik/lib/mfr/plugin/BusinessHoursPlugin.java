package se.evrivik.lib.mfr.plugin;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.lib.webview.BasePluginFragment;
import se.evrivik.lib.mfr.hours.OpeningHoursFragment;

/**
 * Plugin object representing a page showing the business opening hours configured for the instance.
 */
public class BusinessHoursPlugin extends CategoryActionPlugin {

    @Override
    public BasePluginFragment createDefaultFragment () {
        // Category name and label are parsed by CategoryActionPlugin. This class only chooses the
        // page.
        return createPage ();
    }

    public BusinessHoursPlugin () {}

    public BusinessHoursPlugin (final JSONObject jObject, final Uri imageRoot) throws JSONException {
        super (jObject, imageRoot);
    }

    /**
     * Create a page fragment to display the Opening Hours.
     *
     * @return OpeningHoursFragment object representing the page.
     */
    public OpeningHoursFragment createPage () {

        return new OpeningHoursFragment ();
    }
}
