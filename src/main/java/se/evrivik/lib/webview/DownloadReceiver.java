package se.evrivik.lib.webview;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import se.evrivik.lib.util.log.Logger;

/**
 * A class for monitoring a file download by the download manager.
 */
public class DownloadReceiver extends BroadcastReceiver {

  //------------------------------------------------------------------------
  // Instance data members
  //

  // Properties
  private final Context context;
  private final DownloadManager downloadManager;
  private final TaskHelperFragment taskHelper;
  private final RequestCode callback;
  private final String action;
  private final DownloadManager.Request request;
  private final int requestCode;
  private long downloadId;

  //------------------------------------------------------------------------
  // Constructors
  //

  /**
   * Monitor a file download.
   *
   * @param taskHelper  A fragment to send the result to.
   * @param callback    A callback to receive the result.
   * @param requestCode A code to identify the request when the
   *                    result is returned.
   * @param action      The action to specify in the result when delivered to the downloaded file.
   * @param request     The download request.
   */
  public DownloadReceiver(TaskHelperFragment taskHelper, RequestCode callback, int requestCode, String action, DownloadManager.Request request) {
    this.context = taskHelper.getActivity();
    this.downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    this.taskHelper = taskHelper;
    this.callback = callback;
    this.requestCode = requestCode;
    this.action = action;
    this.request = request;
  }

  //------------------------------------------------------------------------
  // Public methods
  //

  /**
   * Start the download.
   */
  public void start() {
    registerReceiver();
    downloadId = downloadManager.enqueue(request);
  }

  /**
   * Register as a listener for the download completion.
   */
  private void registerReceiver() {
    IntentFilter filter = new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE");
    context.registerReceiver(this, filter);
  }

  /**
   * No longer interested in download completion intents.
   */
  private void unregisterReceiver() {
    context.unregisterReceiver(this);
  }

  /**
   * Handle the android.intent.action.DOWNLOAD_COMPLETE event for the download manager event
   * for this download.
   *
   * @param context An application context.
   * @param intent  The intent to be delivered.
   */
  @Override public void onReceive(Context context, Intent intent) {
    if (intent != null && DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction()) &&
            intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) == downloadId) {
      unregisterReceiver();
      handleDownloadComplete();
    }
  }

  /**
   * Handle the local file for the download completing.
   */
  protected void handleDownloadComplete() {
    int     resultCode = Activity.RESULT_CANCELED;
    Intent  resultIntent = null;
    Cursor  cursor = null;
    try {
      DownloadManager.Query query = new DownloadManager.Query();
      query.setFilterById(downloadId);
      cursor = downloadManager.query(query);
      if (cursor != null && cursor.moveToFirst()) {
        String uri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
        String type = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE));
        if (uri != null && type != null) {
          resultIntent = new Intent(action);
          resultIntent.setDataAndType(Uri.parse(uri), type);
          resultCode = Activity.RESULT_OK;
        }
      }
    }
    catch (Exception exp) {
      Logger.error("Error handling downloaded file", exp);
    }
    finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    deliverResult(resultCode, resultIntent);
  }

  /**
   * Convenience method to deliver the result to the fragment where the request originated.
   *
   * @param resultCode A code indicating the success or failure of the request.
   * @param data       An Intent describing the result.
   */
  protected void deliverResult(int resultCode, Intent data) {
    taskHelper.deliverResult(callback, requestCode, resultCode, data);
  }

  /**
   * Make the completion notification visible when the platform supports it.
   *
   * @param request The request to make the notification visible.
   */
  public static void makeNotificationVisible(DownloadManager.Request request) {
    int value = 1;
    try {
      Field field = request.getClass().getField("VISIBILITY_VISIBLE_NOTIFY_COMPLETED");
      if (field != null) {
        value = (field.getInt(request));
      }
    }
    catch (Exception exp) {
      // Ignore
    }
    try {
      Method method = request.getClass().getMethod("setNotificationVisibility", Integer.TYPE);
      if (method != null) {
        method.invoke(request, value);
      }
    }
    catch (Exception exp) {
      // Ignore
    }
  }

}
