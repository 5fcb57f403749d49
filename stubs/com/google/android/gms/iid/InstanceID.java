// Stand-in for Google Play services (play-services-iid), used because the real library can't be
// had here (gcm/iid are not served; location's androidx dependencies clash with the support-v4 resources).
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

/**
 * This app install's identity for push. A token is made once per authorized entity and scope
 * (random UUID based) and kept in the app's SharedPreferences, so the same one comes back until
 * the app's data is cleared.
 */
public class InstanceID {

    private static final String PREFERENCES = "com.google.android.gms.appid";

    private static InstanceID instance;

    private final Context context;

    private InstanceID(Context context) {
        this.context = context;
    }

    public static synchronized InstanceID getInstance(Context context) {
        if (instance == null) {
            instance = new InstanceID(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * @param authorizedEntity the sender the token is for
     * @param scope the token's use, e.g. GoogleCloudMessaging.INSTANCE_ID_SCOPE
     * @throws IOException if a new token could not be stored
     */
    public synchronized String getToken(String authorizedEntity, String scope) throws IOException {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String key = "token|" + authorizedEntity + "|" + scope;
        String token = preferences.getString(key, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            if (!preferences.edit().putString(key, token).commit()) {
                throw new IOException("Could not store the instance ID token");
            }
        }
        return token;
    }
}
