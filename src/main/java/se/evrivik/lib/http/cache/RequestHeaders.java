/*
 * Builds a fixed map of identifying request headers once, at construction: platform, locales, app
 * id and version, OS and device. On each connecting callback it stamps the current time and copies
 * every map entry onto the connection. The map is protected, so subclasses can add or replace
 * entries. onConnected does nothing.
 */
package se.evrivik.lib.http.cache;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import se.evrivik.lib.util.ResourceIds;
import se.evrivik.lib.util.log.Logger;

public class RequestHeaders implements ConnectionListener {

	protected final HashMap headers = new HashMap();

	/**
	 * Creates a new instance in the specified context.
	 */
	protected RequestHeaders(Context context) {
		// Define static request headers

		// Platform & System
		headers.put("se-evrivik-Platform", "Android");
		headers.put("se-evrivik-System-Locale", Locale.getDefault().toString());

		// App
		headers.put("se-evrivik-App-Locale", context.getString(ResourceIds.app_locale));
		headers.put("se-evrivik-App-Id", context.getPackageName());
		// The test flag is always reported as false.
		headers.put("se-evrivik-App-Is-Test", String.valueOf(false));
		// If the package info cannot be read, both version headers are left out and the other
		// headers are still sent.
		try {
		    PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		    headers.put("se-evrivik-App-Version-Nr", String.valueOf(pkgInfo.versionCode));
		    headers.put("se-evrivik-App-Version-Label", pkgInfo.versionName);
		}
		catch (PackageManager.NameNotFoundException e) {
		    Logger.warn("Could not get package info", e);
		}

		// OS
		headers.put("se-evrivik-Os-Info", Build.VERSION.CODENAME);
		headers.put("se-evrivik-Os-Version-Nr", String.valueOf(Build.VERSION.SDK_INT));
		headers.put("se-evrivik-Os-Version-Label", Build.VERSION.RELEASE);

		// Device
		headers.put("se-evrivik-Hardware-Manufacturer", Build.MANUFACTURER);
		headers.put("se-evrivik-Hardware-Model", Build.MODEL);
		headers.put("se-evrivik-Hardware-Brand", Build.BRAND);
	}

	// @see ConnectionListener#onConnecting(java.net.HttpURLConnection)
	@Override
	public void onConnecting(HttpURLConnection connection) {
		// Add dynamic request headers

		long systemTime = System.currentTimeMillis();
		// The time is in milliseconds since the epoch and is read per connection, so each request
		// carries its own time.
		connection.setRequestProperty("se-evrivik-Time", String.valueOf(systemTime));

		// Add static request headers
		for(Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
			// setRequestProperty replaces any earlier value for the same key. A map entry with the
			// time header's name would therefore override the time set above.
			connection.setRequestProperty((String)entry.getKey(), (String)entry.getValue());
		}
	}

	// @see ConnectionListener#onConnected(java.net.HttpURLConnection)
	@Override
	public void onConnected(HttpURLConnection connection) {
		// nothing to do
	}

}
