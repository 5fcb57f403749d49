/*
 * Listener for the auth report batch that runs after re-registration. On success it sends the
 * ConfigChange to the listeners on RegistrationManager2's dispatcher. On failure it only logs, so
 * listeners hear nothing.
 */
package se.evrivik.lib.webview;

import se.evrivik.lib.util.log.Logger;
import se.evrivik.lib.task.TaskListener;

class RegistrationCallback2 implements TaskListener
{

  final RegistrationManager2 registrar;
  final ConfigChange change;

  RegistrationCallback2 (RegistrationManager2 registrar, ConfigChange change)
  {
    this.registrar = registrar;
    this.change = change;
  }

  @Override
  public void onFailure ()
  {
    Logger.error("Auth registration failed!");
  }

  @Override
  public void onSuccess ()
  {
    registrar.getResultCache().dispatch(change);
  }
}
