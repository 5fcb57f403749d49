package se.evrivik.lib.webview;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;

import se.evrivik.lib.http.cache.HttpClient;
import se.evrivik.lib.task.Dependency;
import se.evrivik.lib.task.Task;

/**
 * A task for unregistering from the MFR server.
 */
public class UnregisterDeviceTask extends Task {

  //------------------------------------------------------------------------
  // Instance data members
  //

  // Properties
  private final Context context;

  //------------------------------------------------------------------------
  // Constructors
  //

  /**
   * Create a new UnregisterDeviceTask instance.
   *
   * @param context    A runtime context.
   * @param depends    Optional dependencies all of which have to complete before
   *                   continuing.
   */
  public UnregisterDeviceTask(Context context, Dependency... depends) {
    this.context = context;
    // With push permission the report has to complete first as well.
    if (MainActivity.hasPushPermission(context)) {
      if (depends == null) {
        depends = new Dependency[1];
      }
      else {
        Dependency[]  tmp = new Dependency[depends.length + 1];
        System.arraycopy(depends, 0, tmp, 0, depends.length);
        depends = tmp;
      }
      depends[depends.length - 1] = PushUnregistration.getInstance();
    }
    super.setDependencies(depends);
    super.setDependency(DeviceUnregistration.getInstance());
  }

  //------------------------------------------------------------------------
  // Other public methods
  //

  /**
   * The task is ready to execute so post the unregistration request.
   */
  @Override public void onReady() {
    MfrApplication app = MfrApplication.getInstance();
    HttpClient connection = new HttpClient(CompanyHeaderConnection.getInstance(context));

    Uri url = Uri.parse(app.getString(StringResIds.mfr_device_unregistration_url_fmt, app.getBaseUrl()));
    connection.send(connection.newFormPost(url, new HashMap<String, String>()), new UnregisterCallback(this));
  }

}
