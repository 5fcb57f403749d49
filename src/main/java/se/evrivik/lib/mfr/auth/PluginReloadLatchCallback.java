package se.evrivik.lib.mfr.auth;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import se.evrivik.lib.http.cache.DefaultLoadCallback;

class PluginReloadLatchCallback extends DefaultLoadCallback {

  //------------------------------------------------------------------------
  // Instance data members
  //

  // Properties
  final PluginReloadTask owner;
  final CountDownLatch latch;

  //------------------------------------------------------------------------
  // Constructors
  //

  PluginReloadLatchCallback(PluginReloadTask owner, CountDownLatch latch) {
    this.owner = owner;
    this.latch = latch;
  }

  //------------------------------------------------------------------------
  // Other public methods
  //

  /**
   * Called when the plugins have been loaded.
   *
   * @param plugins The loaded plugins.
   */
  @Override public void onResult(List plugins) {
    latch.countDown();
  }

}
