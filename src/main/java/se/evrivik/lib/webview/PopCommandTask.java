/*
 * Runnable that asks the application's navigator activity to pop unauthorized fragments. Any
 * exception is logged rather than propagated.
 */
package se.evrivik.lib.webview;

import se.evrivik.lib.util.log.Logger;

class PopCommandTask implements Runnable
{

  final MfrApplication app;

  PopCommandTask (MfrApplication app)
  {
    this.app = app;
  }

  @Override
  public void run ()
  {
    try {
      app.navigator.popUnauthorizedFragments(null);
    } catch (Exception e) {
      Logger.debug("Error in pop command", e);
    }
  }
}
