package se.evrivik.lib.webview;

import se.evrivik.lib.http.cache.StringConsumer;

class UnregisterCallback implements StringConsumer {

  //------------------------------------------------------------------------
  // Instance data members
  //

  // Listeners

  final UnregisterDeviceTask owner;

  //------------------------------------------------------------------------
  // Constructors
  //

  UnregisterCallback(UnregisterDeviceTask owner) {
    this.owner = owner;
  }

  //------------------------------------------------------------------------
  // Other public methods
  //

  /**
   * Called when the unregistration request has completed.
   *
   * @param result The resulting string.
   */
  @Override public void accept(String result) {
    owner.complete();
    DeviceRegistration.getInstance().reset();
  }

}
