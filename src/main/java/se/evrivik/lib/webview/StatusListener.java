package se.evrivik.lib.webview;

/**
 * An interface used to notify the listener of the status of the
 * load operations.
 */
public interface StatusListener {

  /**
   * Inform the listener of a load status message.
   *
   * @param message A status message.
   */
  void onMessage(String message);

  /**
   * Request the listener to navigate to a new target.
   *
   * @param target The target to navigate to.
   */
  void onNavigate(NavigationTarget target);

}
