package se.evrivik.lib.http.cache;

import android.os.AsyncTask;

import java.io.IOException;

import se.evrivik.lib.util.log.Logger;

/** Sends requests, at once or in the background.
 *
 */
public class RequestBase
{
    /** Sends the request on the calling thread and returns its body, or null on failure. */
    public String execute(HttpResponse request)
    {
        try
        {
            return request.execute();
        }
        catch (IOException ex)
        {
            Logger.warn("Request failed: " + request, ex);
            return null;
        }
    }

    /** Sends the request in the background; the consumer gets the body, or null on failure, on
     * the main thread. */
    public void send(final HttpResponse request, final StringConsumer consumer)
    {
        new AsyncTask<Void, Void, String>()
        {
            @Override
            protected String doInBackground(Void... params)
            {
                return RequestBase.this.execute(request);
            }

            @Override
            protected void onPostExecute(String result)
            {
                if (consumer != null)
                    consumer.accept(result);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
