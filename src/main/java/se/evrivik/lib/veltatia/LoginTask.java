/*
 * Sends one login request in the background and reports the outcome to the owner through the
 * helper fragment. The JSON body is built in the constructor, so the credentials are encoded
 * before execute is called. doInBackground posts the body and records the HTTP status in
 * statusCode, and onPostExecute reads that field on the main thread. The response is expected to
 * be JSON whose string member d holds another JSON object. When that object's isError is zero, the
 * inner string is delivered with RESULT_OK; otherwise the delivered code is the parsed errorCode,
 * or 500 if it cannot be read.
 */
package se.evrivik.lib.veltatia;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.lib.webview.RequestCode;
import se.evrivik.lib.webview.TaskHelperFragment;
import se.evrivik.lib.mfr.auth.ProviderType;
import se.evrivik.lib.mfr.auth.TestHarness;
import se.evrivik.lib.http.cache.HttpClient;
import se.evrivik.lib.http.cache.PostRequest;
import se.evrivik.lib.util.log.Logger;

public class LoginTask extends AsyncTask<Void, Void, String> {

    private final TaskHelperFragment    helperFragment;

    private final RequestCode           owner;

    private final boolean               showProgress;

    private final int                   requestCode;

    private final String                requestBody;

    private final Uri                   loginUri;

    /**
     * Written by the background step and read in handleResponse afterwards; it stays 0 if the post
     * throws before a response code is read.
     */
    private int                         statusCode;

    public LoginTask(
            final TaskHelperFragment helperFragment,
            final RequestCode owner,
            final boolean showProgress,
            final int requestCode,
            final Uri loginUri,
            final Credentials credentials,
            final String token) {

        this.helperFragment = helperFragment;
        this.owner = owner;
        this.showProgress = showProgress;
        this.requestCode = requestCode;
        this.loginUri = loginUri;

        this.requestBody = buildLoginJson(credentials, token);
    }

    @Override
    protected void onPreExecute() {

        if (showProgress) {
            helperFragment.showProgress(VeltatiaResourceIds.veltatia_login_message, owner, null);
        }
    }

    @Override
    protected String doInBackground(Void... params) {

        return sendLoginRequest(params);
    }

    @Override
    protected void onPostExecute(String result) {

        handleResponse(result);
    }

    // Build the JSON parameters

    private String buildLoginJson(
            final Credentials credentials, final String token) {

        try {
            final JSONObject jso = new JSONObject();
            jso.put ("userName", "");
            jso.put ("userPassword", "");
            // A token selects a resumed login with empty credentials and newLogin 0; without one,
            // the credentials are encoded and newLogin is 1. userName and userPassword are always
            // sent empty.
            if (token != null) {
                jso.put("token", token);
                jso.put("credentials", "");
                jso.put("newLogin", 0);
            } else {
                jso.put("token", "");
                jso.put("credentials", credentials.encode(false));
                jso.put("newLogin", 1);
            }

            return jso.toString();

        } catch (Exception ex) {
            Logger.error("Error generating login JSON", ex);
        }

        return null;
    }

    // Post the requst

    protected String sendLoginRequest(final Void... params) {

        String result = null;

        try {
            PostRequest req = new HttpClient().newJsonPost(
                    loginUri, requestBody);
            req.setBinaryOnly(true);

            req.execute();
            statusCode = req.getResponseCode();

            if (TestHarness.enabled) {
                statusCode = TestHarness.nextStatus(
                        ProviderType.AUTH_PROVIDER, statusCode, this);
                // Under the test harness, a simulated 401 is mapped to 403, which LoginFragment
                // treats as invalid credentials.
                if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    statusCode = HttpURLConnection.HTTP_FORBIDDEN;
                }
            }

            // Only a success status yields a body; otherwise result stays null and handleResponse
            // passes the bare status code on.
            if (HttpClient.isSuccessCode(statusCode)) {

                result = new String(req.getBody(), "UTF-8");
            }
        } catch (Exception ex) {

            Logger.error("Error posting login data", ex);
        }

        return result;
    }

    protected void handleResponse(final String result) {

        // When result is null, after a failed post or a non-success status, resultCode stays the
        // raw HTTP status and no intent is delivered.
        int resultCode = statusCode;
        Intent resultdata = null;

        try {
            if(result != null) {

                try {

                    JSONObject jsonObject = new JSONObject(result);
                    String d = jsonObject.getString("d");

                    if(d != null) {

                        JSONObject jsonResult = new JSONObject(d);
                        Boolean isError = jsonResult.optInt("isError", 0) != 0;

                        if(isError) {

                            try {

                                // A missing or non-numeric errorCode falls back to 500.
                                resultCode = Integer.parseInt(jsonResult.getString("errorCode"));
                            }catch (Exception ignore) {
                                resultCode = HttpURLConnection.HTTP_INTERNAL_ERROR;
                            }
                        } else {

                            resultCode = Activity.RESULT_OK;
                            resultdata = new Intent();
                            resultdata.putExtra("LoginTaskExtraLoginResultJson", jsonObject.getString("d"));
                        }
                    }
                } catch (JSONException e) {

                    Logger.error("Error parsing login response as JSON", e);
                    resultCode = HttpURLConnection.HTTP_INTERNAL_ERROR;
                }
            }

            helperFragment.deliverResult(owner, requestCode, resultCode, resultdata);
        } finally {
            // Runs even if delivery throws, so the owner's running-task slot is always cleared.
            helperFragment.setRunningTask(owner, null);
        }
    }
}
