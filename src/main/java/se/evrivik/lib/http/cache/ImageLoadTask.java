package se.evrivik.lib.http.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import se.evrivik.lib.util.log.Logger;

/** Cached image loader, convenience class which decodes the bitmap for the
 * array loaded from HTTP.
 *
 */
public class ImageLoadTask extends BytesLoadTask
{
////////////////////////////////////////////////////////////////
// CONSTANTS
////////////////////////////////////////////////////////////////

////////////////////////////////////////////////////////////////
// CLASS VARIABLES
////////////////////////////////////////////////////////////////

////////////////////////////////////////////////////////////////
// INSTANCE VARIABLES
////////////////////////////////////////////////////////////////

    private boolean done;

    /**
     * Registered ImageCallbacks, without duplicates. They are notified when loading finishes, or
     * when the task is cancelled for a null URI.
     */
    private final List callbacks = new ArrayList();
    private final int requestWidth;
    private final int requestHeight;

////////////////////////////////////////////////////////////////
// CONSTRUCTORS
////////////////////////////////////////////////////////////////

////////////////////////////////////////////////////////////////
// PUBLIC METHODS
////////////////////////////////////////////////////////////////

    /** Convenience method for loading images into a view.
     *
     * @param task Pending or null task for loading image.
     * @param imageView Targeted view for image, may not be null.
     * @param opts Placeholder resources, may not be null.
     * @param callback Callback for bitmap changes.
     */
    public static void display(ImageLoadTask task, ImageView imageView, ImageOptions opts, ImageCallback callback)
    {
        // Resource ids greater than 0 count as set, and 0 means unset. This must run on the UI
        // thread, since it touches the view and may start the task.
        if (task == null)
        {
            if (opts.emptyRes > 0)
                imageView.setImageResource(opts.emptyRes);
            else
                imageView.setImageBitmap(null);
        }
        else
        if (task.isCancelled())
        {
            // A cancelled task prefers the empty placeholder, while a finished task with no bitmap
            // prefers the failed one.
            if (opts.emptyRes > 0)
                imageView.setImageResource(opts.emptyRes);
            else if (opts.failedRes > 0)
                imageView.setImageResource(opts.failedRes);
            else
                imageView.setImageBitmap(null);
        }
        else
        {
            if (task.isFinished())
            {
                // done is set in onPostExecute, so the result is ready and get() returns without
                // blocking.
                Bitmap bitmap = task.getBitmap();
                if (bitmap != null)
                    imageView.setImageBitmap(bitmap);
                else if (opts.failedRes > 0)
                    imageView.setImageResource(opts.failedRes);
                else if (opts.emptyRes > 0)
                    imageView.setImageResource(opts.emptyRes);
                else
                    imageView.setImageBitmap(null);
            }
            else
            {
                // Show loading placeholder until loaded
                if (opts.loadingRes > 0)
                    imageView.setImageResource(opts.loadingRes);
                else
                    imageView.setImageBitmap(null);

                // The callback is registered before execution so it cannot miss the result.
                if (callback != null)
                    task.addCallback(callback);

                // Only a pending task is started, since AsyncTask rejects a second execute() with
                // an exception.
                if (task.getStatus() == AsyncTask.Status.PENDING)
                    task.execute(new Void[] { null });
            }
        }
    }

////////////////////////////////////////////////////////////////
// PRIVATE METHODS
////////////////////////////////////////////////////////////////

    /**
     * @param w Requested image resource width.
     * @param h Requested image resource height.
     */
    public ImageLoadTask(Uri uri, int w, int h, ConnectionListener connListener, CachePolicy cachePolicy)
    {
        super(uri, null, connListener, cachePolicy);

        this.requestWidth = w;
        this.requestHeight = h;
    }

    public ImageLoadTask(Uri uri, int w, int h)
    {
        this(uri, w, h, null, null);
    }

    @Override
    protected Object decode(byte[] body)
    {
        return decodeBytes(body);
    }

    @Override
    protected void onPostExecute(Object result)
    {
        deliver((Bitmap)result);
    }

    /** Returns the loaded image bitmap.
     *
     * @return Loaded or null if failed bitmap.
     */
    public Bitmap getBitmap()
    {
        try
        {
            return (Bitmap)get();
        }
        catch (Exception ex)
        {
            Logger.error("Error retrieving resulting bitmap from image loader.");
            return null;
        }
    }

    /** Registers a callback that is to be invoked when the loaded image is available.
     *
     * @param callback Instance to callback when loaded. If already loaded
     * the callback is invoked immediately.
     */
    public void addCallback(ImageCallback callback)
    {
        if (!callbacks.contains(callback))
            callbacks.add(callback);

        // A late registration is still notified at once. A callback that was already registered is
        // called here, not again on finish.
        if (done)
            callback.onLoaded(this);
    }

    /** Removes a callback from the loading list.
     *
     * @param callback Instance to remove, if it exists.
     */
    public void removeCallback(ImageCallback callback)
    {
        callbacks.remove(callback);
    }

    public boolean isFinished()
    {
        // Cancelled counts as finished, so display() shows a placeholder instead of waiting.
        return done || isCancelled();
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();

        // A null URI cannot be fetched. Cancelling and notifying lets callbacks see isFinished()
        // true right away.
        if (getUri() == null)
        {
            cancel(true);
            notifyCallbacks();
        }
    }

    /** Delivers the loaded bitmap to the callback.
     *
     * <p>Note: Does not kill or cancel the underlying task.</p>
     *
     * @param bitmap Result to return to callback.
     */
    protected void deliver(Bitmap bitmap)
    {
        super.onPostExecute(bitmap);

        // Set before notifying, so callbacks see isFinished() true and any addCallback() during
        // notification fires at once.
        done = true;

        notifyCallbacks();
    }

    /** Notifies all callbacks about finished load.
     */
    private void notifyCallbacks()
    {
        // Iterates over a copy, so callbacks may add or remove themselves during notification.
        Iterator i = new ArrayList(callbacks).iterator();
        while (i.hasNext())
        {
            ImageCallback callback = (ImageCallback)i.next();
            callback.onLoaded(this);
        }
    }

    protected Bitmap decodeBytes(byte[] body)
    {
        Bitmap result = null;
        try
        {
            if (body != null)
            {
                // generate bitmap from bytes
                InputStream bais = new ByteArrayInputStream(body);
                // The bounds pass reads the stream, so it is rewound with reset() to position 0
                // before the real decode.
                Rect bounds = readBounds(bais);
                int w = bounds.width();
                int h = bounds.height();

                // figure scaling values from bitmap dimensions and requested
                // dims; an unset dimension follows the other one
                int wf = (requestWidth != -1) ? w / requestWidth : 1;
                int hf = (requestHeight != -1)
                    ? h / requestHeight
                    : wf;
                if (requestWidth == -1)
                    wf = hf;
                // The smaller factor keeps both sides at least as large as requested. A result of
                // 0, for an image smaller than requested, decodes at full size.
                int scale = Math.min(wf, hf);

                // Reset
                bais.reset();

                result = decodeStream(bais, scale);
            }
        }
        catch (IllegalStateException e)
        {
            Logger.error("Error loading bitmap from data, uri: " + getUri(), e);
        }
        catch (IOException e)
        {
            Logger.error("Error loading bitmap from data, uri: " + getUri(), e);
        }
        catch (OutOfMemoryError e)
        {
            // Running out of memory on a large image gives a null bitmap instead of ending the
            // task.
            Logger.error("Error loading bitmap from data, uri: " + getUri(), e);
        }

        return result;
    }

    protected Bitmap decodeStream(InputStream bais, int scale)
    {
        BitmapFactory.Options bopts = new BitmapFactory.Options();
        // BitmapFactory treats values below 1 as 1 and rounds others down to a power of 2, so
        // scale 3 decodes at half size.
        bopts.inSampleSize = scale;

        return BitmapFactory.decodeStream(bais, null, bopts);
    }

    private Rect readBounds(InputStream is)
    {
        BitmapFactory.Options bopts = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        bopts.inJustDecodeBounds = true;

        // reads bitmap size into bounds
        BitmapFactory.decodeStream(is, null, bopts);

        Rect bounds = new Rect();
        bounds.top = 0;
        bounds.bottom = bopts.outHeight;
        
        bounds.left = 0;
        bounds.right = bopts.outWidth;

        return bounds;
    }

////////////////////////////////////////////////////////////////
// INNER CLASSES
////////////////////////////////////////////////////////////////

////////////////////////////////////////////////////////////////
// ACCESSOR METHODS
////////////////////////////////////////////////////////////////

}
