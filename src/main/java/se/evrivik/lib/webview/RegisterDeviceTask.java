package se.evrivik.lib.webview;

import android.content.Context;

import se.evrivik.lib.mfr.registration.RegistrationParams;
import se.evrivik.lib.task.Task;

/**
 * A task for registering with the MFR server.
 */
public class RegisterDeviceTask extends Task {

  //------------------------------------------------------------------------
  // Instance data members
  //

  // Properties
  private final Context context;

  //------------------------------------------------------------------------
  // Constructors
  //

  /**
   * Create a new RegisterDeviceTask instance.
   *
   * @param context A runtime context.
   */
  public RegisterDeviceTask(Context context) {
    this.context = context;
    super.setDependency(DeviceRegistration.getInstance());
  }

  //------------------------------------------------------------------------
  // Other public methods
  //

  /**
   * The task is ready to execute so queue the registration request.
   */
  @Override public void onReady() {
    MfrApplication app = (MfrApplication) context.getApplicationContext();
    RegistrationParams params = new RegistrationParams(this);
    app.getRequestQueue().add(params);
  }

}
