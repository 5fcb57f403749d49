package se.evrivik.lib.webview;

/**
 * The navigation targets that a listener can be asked to navigate to.
 */
public enum NavigationTarget {

  /**
   * The default navigation.
   */
  Default,

  /**
   * Navigate to the application home.
   */
  Home,

  /**
   * Navigate one step back.
   */
  Back

}
