/*
 * Extends the shared request-header hook so that each connection passed to onConnecting also
 * carries the company name in a custom header. The name is read from MfrApplication at connect
 * time, not cached.
 */
package se.evrivik.lib.webview;

import android.content.Context;

import java.net.HttpURLConnection;

import se.evrivik.lib.http.cache.RequestHeaders;

public class CompanyHeaderConnection extends RequestHeaders
{

  private static CompanyHeaderConnection instance;

  private CompanyHeaderConnection (Context context)
  {
    super(context);
  }

  public static CompanyHeaderConnection getInstance (Context context)
  {
    if (instance == null) {
      instance = new CompanyHeaderConnection(context);
    }
    return (instance);
  }

  @Override
  public void onConnecting (HttpURLConnection connection)
  {
    super.onConnecting(connection);
    // Read on every connection, so a registration change applies from the next request.
    String company = MfrApplication.getInstance().getCompanyName();
    connection.setRequestProperty("se-evrivik-Company-Name", company);
  }
}
