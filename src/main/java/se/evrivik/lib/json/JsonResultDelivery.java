package se.evrivik.lib.json;

import android.net.Uri;

import java.util.List;
import java.util.concurrent.ExecutionException;

import se.evrivik.lib.http.cache.BytesLoadTask;
import se.evrivik.lib.http.cache.HttpClient;
import se.evrivik.lib.http.cache.HttpErrorKind;
import se.evrivik.lib.http.cache.LoaderListener;
import se.evrivik.lib.http.cache.ResultListener;
import se.evrivik.lib.util.log.Logger;

/**
 * Callback to deliver the data loaded by a JSON data loader task.
 */
class JsonResultDelivery implements LoaderListener
{
    final ResultListener receiver;

    final Uri uri;

    /**
     * Initialize this instance.
     *
     * @param receiver receiver for the loaded data.
     * @param uri URI of loaded json object.
     */
    JsonResultDelivery(ResultListener receiver, Uri uri) {
        this.receiver = receiver;
        this.uri = uri;
    }

    /**
     * Loading finished; retrieve the loaded data from the loader and deliver it
     * to the receiver.
     *
     * @param loader loader task that has completed its background work.
     */
    @Override public void onLoaderFinished(BytesLoadTask loader) {
        try {
            // Data is read only for a success status. Any other code goes to onFailure, with the
            // kind mapped from the status code, and the loaded list is left unread.
            if (HttpClient.isSuccessCode(loader.getStatusCode())) {
                // Exceptions here, including those thrown by the receiver's own callbacks, are
                // logged and not rethrown. If retrieval fails, the receiver gets onFailure.
                receiver.onResult((List)loader.get());
            } else {
                receiver.onFailure(
                        HttpErrorKind.fromStatusCode(loader.getStatusCode()));
            }
        } catch (ExecutionException ex) {
            Logger.error("Error retrieving data from loader of: " + uri, ex);
            receiver.onFailure(
                    HttpErrorKind.fromStatusCode(loader.getStatusCode()));
        } catch (Exception ex) {
            Logger.error("Error in callback from loader of: " + uri, ex);
        }
    }
}
