// Stand-in for Google Play services (play-services-gcm), used because the real library can't be
// had here (gcm is not served; location's androidx dependencies clash with the support-v4 resources).
package com.google.android.gms.gcm;

/**
 * Google Cloud Messaging constants.
 */
public class GoogleCloudMessaging {

    /** The InstanceID scope of GCM tokens. */
    public static final String INSTANCE_ID_SCOPE = "GCM";
}
