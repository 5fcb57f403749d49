package se.evrivik.lib.mfr.auth;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;

import java.util.concurrent.CountDownLatch;

import se.evrivik.lib.webview.MfrApplication;
import se.evrivik.lib.webview.RequestCode;
import se.evrivik.lib.webview.StringResIds;
import se.evrivik.lib.webview.TaskHelperFragment;
import se.evrivik.lib.mfr.plugin.PluginManager;
import se.evrivik.lib.http.cache.CachePolicy;
import se.evrivik.lib.util.log.Logger;

/**
 * An asynchronous task to reload the MFR plugins bypassing the cache.
 */
public class PluginReloadTask extends AsyncTask<Void, Void, Boolean> {

  //------------------------------------------------------------------------
  // Instance data members
  //

  // The code used to identify the request when the result is sent.
  private final int requestCode;

  // A task helper fragment to deliver the result.
  private final TaskHelperFragment taskHelper;

  // A callback to share the result.
  private final RequestCode callback;

  // Counted down when the reload has finished.
  private final CountDownLatch latch = new CountDownLatch(1);

  //------------------------------------------------------------------------
  // Constructors
  //

  /**
   * Create a new instance of the asynchronous reload task.
   *
   * @param requestCode An integer code used to identify the request when the result is sent.
   * @param taskHelper  A task helper fragment to send the result to.
   * @param callback    A callback to receive the sent result.
   */
  public PluginReloadTask(int requestCode, TaskHelperFragment taskHelper, RequestCode callback) {
    this.requestCode = requestCode;
    this.taskHelper = taskHelper;
    this.callback = callback;
  }

  //------------------------------------------------------------------------
  // Methods override from AsyncTask
  //

  /**
   * Start the reload on the UI thread, where cancelLoading ends an ongoing load at once, so the
   * load without the cache always starts.
   */
  @Override protected void onPreExecute() {
    MfrApplication app = MfrApplication.getInstance();
    PluginManager pluginMgr = app.getPluginManager();

    // Cancel any ongoing loading operation and load again without the cache.
    Uri url = Uri.parse(app.getString(StringResIds.mfr_plugin_url_fmt, app.getBaseUrl(), app.getCompanyName()));
    if (pluginMgr.isLoading()) {
      pluginMgr.cancelLoading();
    }
    pluginMgr.startLoad(url, CachePolicy.NoCache);
    pluginMgr.addLoadCallback(new PluginReloadLatchCallback(this, latch));
  }

  /**
   * Wait on a background thread for the reload to finish.
   *
   * @param params The parameters of the task.
   * @return {@code true} if the plugins were reloaded.
   */
  @Override protected Boolean doInBackground(Void... params) {
    return reloadPlugins(params);
  }

  /**
   * Deliver the result on the UI thread.
   *
   * @param Boolean The result of the operation computed by #doInBackground.
   */
  @Override protected void onPostExecute(Boolean reloaded) {
    deliverResult(reloaded);
  }

  //------------------------------------------------------------------------
  // Protected methods
  //

  /**
   * Wait for the reload of the plugins from the MFR server, started in onPreExecute, to finish.
   *
   * @param params Unused.
   * @return {@code true} if the plugins were successfully reloaded.
   */
  protected Boolean reloadPlugins(Void... params) {
    // Now wait for it to finish reloading before returning.
    boolean status = true;
    try {
      latch.await();
    }
    catch (InterruptedException exp) {
      Logger.warn("Task interrupted while waiting for plugins to reload.", exp);
      status = false;
    }

    return status;

  }

  /**
   * Convenience method for posting the result of completing this AsyncTask.
   *
   * @param success Whether the operation was successful or not
   */
  protected void deliverResult(Boolean success) {
    int resultCode = (success ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
    taskHelper.deliverResult(callback, requestCode, resultCode, null);
  }

}
