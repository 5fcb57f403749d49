package se.evrivik.lib.webview;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import se.evrivik.lib.http.cache.HttpClient;
import se.evrivik.lib.util.log.Logger;
import se.evrivik.lib.task.Dependency;
import se.evrivik.lib.task.Task;

/**
 * <p>Handles server registration for the GCM push notification scheme.</p>
 *
 * <p>The registration is posted to the URL given by
 * {@code mfr_push_registration_url_fmt}, the parameters are:
 * </p><ul>
 * <li><code>company_name</code></li>
 * <li><code>type</code></li>
 * <li><code>identifier</code></li>
 * <li><code>locale</code></li>
 * <li><code>sw</code></li>
 * <li><code>hw</code></li>
 * <li><code>version</code></li>
 * </ul>
 */
public class GcmRegistrar extends Task {

    /**
     * One shared instance. The Context from the first call is kept, and later arguments are
     * ignored.
     */
    private static GcmRegistrar instance;

    public static GcmRegistrar getInstance(Context context) {
        if (instance == null) {
            instance = new GcmRegistrar(context);
        }
        return instance;
    }

    private final Context context;

    /**
     * Create a new instance.
     * @param context the context.
     */
    private GcmRegistrar(Context context) {
        this.context = context;
        // onReady reads PushToken, which is why that task is listed among the
        // dependencies.
        setDependencies(new Dependency[] {
                PushToken.getInstance(),
                DeviceRegistration.getInstance(),
        });
        setDependency(PushRegistration.getInstance());
    }

    @Override
    public void onReady() {
        String registrationId = PushToken.getInstance().getValue();

        registerOnServer(context, registrationId);
    }

    /**
     * <p>Does the actual registration by posting the parameters specified in the
     * description of this class to the correct URL.</p>
     * @param context the application context.
     * @param registrationId the GCM registration identifier.
     */
    private void registerOnServer(Context context, String registrationId) {
        HttpClient httpClient = new HttpClient(CompanyHeaderConnection.getInstance(context));
        Logger.debug("Attempting to register GCM device on server: registrationId=" + registrationId);

        Map<String,String> params = new HashMap<String,String>();

        addRegistrationParams(context, registrationId, params);

        // The base URL fills the format resource, so the endpoint follows whichever server the
        // application uses.
        String baseUrl = ((MfrApplication) context.getApplicationContext()).getBaseUrl();
        Uri registrationUrl = Uri.parse(context.getString(
                StringResIds.mfr_push_registration_url_fmt, baseUrl));
        // The outcome arrives asynchronously in GcmRegisterCallback, which completes or fails this
        // task.
        httpClient.send(httpClient.newFormPost(registrationUrl, params),
                new GcmRegisterCallback(this, context, registrationId));
    }

    private static void addRegistrationParams(Context context,
            String registrationId, Map<String, String> params)
    {
        String company = ((MfrApplication) context.getApplicationContext()).getCompanyName();
        params.put("company_name", company);
        params.put("type", "GCM");
        params.put("identifier", registrationId);
        // Locale.getDefault().toString() gives forms such as "sv_SE".
        params.put("locale", Locale.getDefault().toString());

        // Locale.US keeps the digits in ASCII whatever the device locale. For example, it gives
        // "REL 4.4.2 (19)".
        String sw = String.format(Locale.US, "%s %s (%d)", Build.VERSION.CODENAME,
                Build.VERSION.RELEASE, Build.VERSION.SDK_INT);
        params.put("sw", sw);

        // Manufacturer and model, with the brand in parentheses.
        String hw = String.format(Locale.US, "%s %s (%s)", Build.MANUFACTURER, Build.MODEL, Build.BRAND);
        params.put("hw", hw);

        try {
            PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // For example, versionCode 12 and versionName "1.3" give "12 (1.3)".
            String version = String.format(Locale.US, "%s (%s)", pkgInfo.versionCode, pkgInfo.versionName);
            params.put("version", version);
        }
        catch (PackageManager.NameNotFoundException e) {
            Logger.warn("Could not get package info", e);
        }
    }
}
