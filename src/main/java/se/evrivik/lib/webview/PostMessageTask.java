/*
 * Sends a message entity as an HTTP POST on a background thread and reports success to a
 * DeferredBoolean on the UI thread. doInBackground posts the first entity and parses the JSON
 * reply. onPostExecute passes the outcome to the deferred's secondary value, where
 * SendMessageFragment's listener shows the result dialog.
 */
package se.evrivik.lib.webview;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.lib.mfr.plugin.DeferredBoolean;
import se.evrivik.lib.util.log.Logger;

class PostMessageTask extends AsyncTask<HttpEntity, Void, Boolean> {

    /**
     * The deferred whose secondary value receives the outcome.
     */
    private final DeferredBoolean plugin;
    private final String url;

    PostMessageTask(DeferredBoolean plugin, String url) {
        this.plugin = plugin;
        this.url = url;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Boolean doInBackground(HttpEntity... params) {
        // Runs off the UI thread.
        return postMessage(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // Runs on the UI thread, so the secondary listener can touch views.
        notifyResult(result);
    }

    /**
     * The result is true only for HTTP 200 with a JSON body that has a "success" key. A body with
     * "error" is logged, any other JSON gives false, and every exception gives false.
     */
    protected Boolean postMessage(HttpEntity... params) {
        Boolean result = false;
        // A new client is made for each call and shut down in finally.
        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(url);
        try {
            // Only the first entity is used, so the task must be started with at least one.
            post.setEntity(params[0]);

            HttpResponse response = client.execute(post);
            int code = response.getStatusLine().getStatusCode();
            if (code == HttpStatus.SC_OK) {
                InputStream is = response.getEntity().getContent();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                int chr;
                // The body is read byte by byte into a buffer and then decoded as UTF-8 text.
                while ((chr = is.read()) != -1) {
                    baos.write(chr);
                }
                JSONObject object = new JSONObject(baos.toString("UTF-8"));
                if (object.has("success")) {
                    Logger.info("Message POST succeeded");
                    result = true;
                }
                else if (object.has("error")) {
                    Logger.info("Message POST error: " + object.get("error"));
                }
            }
            else {
                Logger.error("Received error (" + code + ", "
                        + response.getStatusLine().getReasonPhrase()
                        + ") when posting message.");
            }
        }
        catch (UnsupportedEncodingException e) {
            Logger.error("Could not create POST request");
        }
        catch (IOException e) {
            Logger.error("Could not send POST request", e);
        }
        catch (JSONException e) {
            Logger.error("Could not parse POST response", e);
        }
        finally {
            client.getConnectionManager().shutdown();
        }
        return result;
    }

    protected void notifyResult(Boolean result) {
        plugin.setSecondary(result);
    }
}
