/*
 * Callback with no-argument hooks reporting success or failure of an operation.
 */
package se.evrivik.lib.mfr.auth;

public interface ResultCallback {
  public void onSuccess();
  public void onFailure();
}
