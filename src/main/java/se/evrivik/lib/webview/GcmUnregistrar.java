package se.evrivik.lib.webview;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import se.evrivik.lib.http.cache.HttpClient;
import se.evrivik.lib.util.log.Logger;
import se.evrivik.lib.task.Dependency;
import se.evrivik.lib.task.Task;

/**
 * <p>Handles server unregistration for the GCM push notification scheme.</p>
 *
 * <p>The unregistration is posted to the URL given by
 * {@code mfr_push_unregistration_url_fmt}, the parameters are:
 * </p><ul>
 * <li><code>company_name</code></li>
 * <li><code>type</code></li>
 * <li><code>identifier</code></li>
 * </ul>
 */
public class GcmUnregistrar extends Task {

    /**
     * The same lazy singleton as GcmRegistrar: the first Context passed is kept.
     */
    private static GcmUnregistrar instance;

    public static GcmUnregistrar getInstance(Context context) {
        if (instance == null) {
            instance = new GcmUnregistrar(context);
        }
        return instance;
    }

    private final Context context;

    /**
     * Create a new instance.
     * @param context the context.
     */
    private GcmUnregistrar(Context context) {
        this.context = context;
        // onReady reads the token, so a switch made before the token is known waits for it.
        setDependencies(new Dependency[] {PushToken.getInstance()});
        // Its outcome resolves PushUnregistration, which the device unregistration waits on.
        setDependency(PushUnregistration.getInstance());
    }

    @Override
    public void onReady() {
        // The same stored id used for registration identifies the device to remove.
        String registrationId = PushToken.getInstance().getValue();
        unregisterOnServer(context, registrationId);
    }

    /**
     * <p>Does the actual unregistration by posting the parameters specified in the
     * description of this class to the correct URL.</p>
     * @param context a {@link Context}.
     * @param registrationId the GCM registration identifier.
     */
    private void unregisterOnServer(Context context, String registrationId) {
        HttpClient httpClient = new HttpClient(CompanyHeaderConnection.getInstance(context));
        Logger.debug("Attempting to unregister GCM device from server: registrationId=" + registrationId);

        Map<String,String> params = new HashMap<String,String>();

        addUnregistrationParams(context, registrationId, params);

        String baseUrl = ((MfrApplication) context.getApplicationContext()).getBaseUrl();
        Uri unregistrationUrl = Uri.parse(context.getString(
                StringResIds.mfr_push_unregistration_url_fmt, baseUrl));
        httpClient.send(httpClient.newFormPost(unregistrationUrl, params),
                new GcmUnregisterCallback(this, context, registrationId));
    }

    /**
     * Only company, type and identifier are sent. Device and version details go with registration
     * alone.
     */
    private static void addUnregistrationParams(Context context,
            String registrationId, Map<String, String> params)
    {
        String company = ((MfrApplication) context.getApplicationContext()).getCompanyName();
        params.put("company_name", company);
        params.put("type", "GCM");
        params.put("identifier", registrationId);
    }
}
