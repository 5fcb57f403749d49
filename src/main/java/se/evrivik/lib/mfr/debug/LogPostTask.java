/*
 * Posts a prepared HTTP entity to a URL on a background thread and reports the outcome with a
 * toast. doInBackground hands the entities to postLog, which sends the first one with a fresh HTTP
 * client, reads the reply and parses it as JSON. The Boolean result then goes to onPostExecute and
 * showResult on the main thread. Success needs both HTTP 200 and a success key in the JSON reply;
 * every other handled outcome gives false.
 */
package se.evrivik.lib.mfr.debug;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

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

import se.evrivik.lib.webview.StringResIds;
import se.evrivik.lib.util.log.Logger;

class LogPostTask extends AsyncTask<HttpEntity, Void, Boolean> {
    private final Context context;
    private final String  url;

    LogPostTask( Context context, String url ) {
        this.context = context;
        this.url = url;
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected Boolean doInBackground( HttpEntity... postEntity ) {
        return postLog( postEntity );
    }

    @Override
    protected void onPostExecute( Boolean result ) {
        showResult( result );
    }

    /**
     * Only postEntity[0] is sent; extra entities are ignored, and a call with none throws.
     */
    protected Boolean postLog( HttpEntity... postEntity ) {
        boolean result = false;

        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost( url );
        try {

            httpPost.setEntity( postEntity[ 0 ] );
            HttpResponse response = httpClient.execute( httpPost );
            int statusCode = response.getStatusLine().getStatusCode();
            // A status other than 200 is logged and leaves result false; the body is not read.
            if( statusCode != HttpStatus.SC_OK ) {
                Logger.error( "Received error (" + statusCode + ", "
                        + response.getStatusLine().getReasonPhrase()
                        + ") when posting message." );
            } else {
                InputStream inputStream = response.getEntity().getContent();

                int b;
                ByteArrayOutputStream outputBuffer = new ByteArrayOutputStream();
                // Reads byte by byte to end of stream, then decodes the whole body as UTF-8.
                while( (b = inputStream.read()) != -1 ) {
                    outputBuffer.write( b );
                }
                JSONObject responseData = new JSONObject( outputBuffer.toString( "UTF-8" ) );
                // Only the presence of the success key counts; its value is not checked.
                if( responseData.has( "success" ) ) {
                    Logger.info( "Log POST succeeded" );
                    result = true;
                } else if( responseData.has( "error" ) ) {
                    Logger.info( "Log POST error: " + responseData.get( "error" ) );
                }
            }
        } catch(UnsupportedEncodingException e) {
            Logger.error( "Could not create POST request" );
        } catch(IOException e) {
            Logger.error( "Could not send POST request", e );
        } catch(JSONException e) {
            Logger.error( "Could not parse POST response", e );
        } finally {
            // Shutting down the connection manager releases the connection whether the request
            // succeeded or threw.
            httpClient.getConnectionManager().shutdown();
        }

        return result;
    }

    protected void showResult( Boolean result ) {
        int msg;

        // result is unboxed here; postLog always returns a non-null value, so the unboxing does
        // not fail.
        if( result ) {
            msg = StringResIds.debug_log_send_success_msg;
        } else {
            msg = StringResIds.debug_log_send_failure_msg;
        }
        Toast.makeText( context, msg, Toast.LENGTH_SHORT ).show();

    }
}
