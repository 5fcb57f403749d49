package se.evrivik.lib.webview;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import se.evrivik.lib.util.log.Logger;

/**
 * Async task to load and format a picked image into a bitmap.
 */
public class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {
    /// The context used to resolve the contents of the uri.
    private final Context context;
    /// The location of the picked image.
    private final Uri uri;
    /// The target image width
    private int targetWidth;
    /// The target image height
    private int targetHeight;
    /// True to crop the image to the specified target size.
    private boolean crop;
    /// The callback to the UI to return the loaded image to.
    private BitmapCallback callback;
    /// True when the asynch task has finished.
    private boolean finished;

    /**
     * Constructor taking all source data needed to load the image from.
     *
     * @param context      The calling activity context.
     * @param uri          The image uri to load.
     * @param targetWidth  The width of the loaded scaled bitmap.
     * @param targetHeight The target height of the scaled bitmap.
     * @param crop         true to crop the image to exactly match the width and height.
     */
    public ImageLoadTask(Context context, Uri uri, int targetWidth, int targetHeight, boolean crop) {
        this.context = context;
        this.uri = uri;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.crop = crop;
    }

    /**
     * Sets the callback to deliver the loaded image back to the UI thread to. The callback may
     * be set after the task has finished loading.
     *
     * @param callback The UI callback to notify when the task has finished.
     */
    public void setCallback(BitmapCallback callback) {
        // If the task already finished, the stored result is delivered at once on the calling
        // thread; otherwise deliver passes it on later.
        this.callback = callback;
        if (finished) {
            callback.onBitmapLoaded(getResult());
        }
    }

    /**
     * Check if the task has finished loading the image data or has been cancelled.
     *
     * @return true if loading is done.
     */
    public boolean isFinished() {
        // A cancelled task counts as finished even though deliver, which sets the flag, runs only
        // from onPostExecute.
        return finished || isCancelled();
    }

    /**
     * Return the fished loaded bitmap, if any.
     *
     * @return The loaded bitmap, or null if failed or not finished yet.
     */
    public Bitmap getResult() {
        Bitmap result = null;
        try {
            // get() waits for the background result. Any failure, cancellation or interruption is
            // logged and turned into null.
            result = get();
        } catch (Exception e) {
            Logger.error("Error retrieving resulting bitmap from image loader.");
        }
        return result;
    }

    /**
     * Called on the UI thread before the bitmap is loaded.
     */
    @Override
    protected void onPreExecute() {
    }

    /**
     * Called by the system on a background thread to load the bitmap.
     *
     * @param params ignored.
     * @return The resulting bitmap, or null if failed.
     */
    @Override
    protected Bitmap doInBackground(Void... params) {
        return loadBitmap(params);
    }

    /**
     * Returns null when the uri cannot be opened or the data cannot be decoded. Rotation makes an
     * extra copy only when the orientation matrix is not the identity.
     */
    protected Bitmap loadBitmap(Void... params) {
        Bitmap result = null;
        try {
            Matrix m = getUriOrientationMatrix(uri, context);
            if (swapsAxes(m)) {
                int width = targetWidth;
                targetWidth = targetHeight;
                targetHeight = width;
            }
            Bitmap scaledBitmap = loadScaledBitmap(uri);
            if (scaledBitmap == null) {
                Logger.error("Failed decoding image data of uri: " + uri);
            } else {
                if (!m.isIdentity()) {
                    result = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), m, true);
                } else {
                    result = scaledBitmap;
                }
            }
        } catch (FileNotFoundException e) {
            Logger.error("Error loading image from uri: " + uri, e);
        }
        return result;
    }

    /**
     * Called on the UI thread after the image has been loaded. The task may have been canceled
     * in which case the parameter value may be null.
     *
     * @param bitmap The resulting bitmap.
     */
    @Override
    protected void onPostExecute(Bitmap bitmap) {
        deliver(bitmap);
    }

    /**
     * Delivers a loaded bitmap back to the UI. The callback may not exist yet in which case
     * the bitmap is saved and supplied when it is set.
     *
     * @param bitmap The resulting bitmap.
     */
    protected void deliver(Bitmap bitmap) {
        // The flag is set even when no callback is attached yet, so a later setCallback fetches
        // the result itself.
        finished = true;
        if (callback != null) {
            callback.onBitmapLoaded(bitmap);
        }
    }

    /**
     * Load and scale a bitmap into the configured size. The bitmap data may well be larger than
     * this but they will be loaded as smaller images to fit in into the specified size.
     *
     * @param uri The uri of the image.
     * @return A new scaled bitmap instance.
     * @throws FileNotFoundException Thrown if the uri has no associated data.
     */
    private Bitmap loadScaledBitmap(Uri uri) throws FileNotFoundException {
        // The sample size is the smaller of the two whole-number ratios, so the decoded image
        // stays at least the target size in both directions. Example: a 4000x3000 raw image with a
        // 1000x1000 target gives 4 and 3, so 3. An image smaller than the target gives 0, which
        // the decoder treats as no subsampling. Target width and height must not be zero, because
        // they are divisors.
        Rect rect = readBounds(uri);
        int rawWidth = rect.width();
        int rawHeight = rect.height();
        int widthSampleSize = rawWidth / targetWidth;
        int heightSampleSize = rawHeight / targetHeight;
        int sampleSize = Math.min(widthSampleSize, heightSampleSize);
        Bitmap resampled = decodeSampled(uri, sampleSize);
        Bitmap scaled = resampled;
        // A decode failure yields null. An exact-size result is returned as decoded, and anything
        // else goes through scaleBitmap.
        if (resampled == null) {
            scaled = null;
        } else if (resampled.getWidth() != targetWidth || resampled.getHeight() != targetHeight) {
            scaled = scaleBitmap(resampled, targetWidth, targetHeight);
        }
        return scaled;
    }

    /**
     * Wrap scale the provided bitmap to fit into the requested size.
     *
     * @param src          The source image.
     * @param targetWidth  The requested width of the resulting image.
     * @param targetHeight The requested height of the resulting image.
     * @return A new scaled bitmap instance.
     */
    Bitmap scaleBitmap(Bitmap src, int targetWidth, int targetHeight) {
        // The larger ratio is used so the result covers the target in both directions. Example:
        // 2000x1500 to 1000x1000 gives ratios 0.5 and 0.667, so the scale is 0.667 and the result
        // is 1333x1000.
        double widthRatio = (double) targetWidth / (double) src.getWidth();
        double heightRatio = (double) targetHeight / (double) src.getHeight();
        double scale = Math.max(widthRatio, heightRatio);
        int scaledWidth = (int) Math.round(src.getWidth() * scale);
        int scaledHeight = (int) Math.round(src.getHeight() * scale);
        Bitmap scaled = Bitmap.createScaledBitmap(src, scaledWidth, scaledHeight, false);
        // With crop, the centre is cut out: for 1333x1000 the x offset is (1333-1000)/2 = 166 and
        // y is 0. Without crop, one side may exceed the target.
        return crop ?
                Bitmap.createBitmap(scaled,
                        Math.max(0, (scaledWidth - targetWidth) / 2),
                        Math.max(0, (scaledHeight - targetHeight) / 2),
                        targetWidth, targetHeight) :
                scaled;
    }

    /**
     * Loads and scales an image file decoding the provided content have it decoded resampled into
     * the requested size. The image size will be the image divided by the sample size giving a
     * size close but not exact to the target size.
     *
     * @param uri        The location of the image file to load.
     * @param sampleSize The factor to shrink the image by.
     * @return A new scaled bitmap instance.
     * @throws FileNotFoundException Thrown if the uri has no associated data.
     */
    private Bitmap decodeSampled(Uri uri, int sampleSize) throws FileNotFoundException {
        Bitmap raw;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The sample size decides how much memory the decode uses. decodeStream returns null for
        // undecodable data, and loadScaledBitmap passes that on.
        opts.inSampleSize = sampleSize;
        InputStream in = getContentResolver().openInputStream(uri);
        try {
            raw = BitmapFactory.decodeStream(in, null, opts);
        } finally {
            closeQuietly(in);
        }
        return raw;
    }

    private ContentResolver getContentResolver() {
        return context.getContentResolver();
    }

    private static void closeQuietly(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                Logger.debug("Error closing image stream.", e);
            }
        }
    }

    private static boolean swapsAxes(Matrix m) {
        float[] v = new float[9];
        m.getValues(v);
        return Math.abs(v[Matrix.MSCALE_X]) < Math.abs(v[Matrix.MSKEW_X]);
    }

    /**
     * Read the width and height of the image located at the provided Uri.
     *
     * @param uri The image uri to load.
     * @return A rectangle representing the size of the image.
     * @throws FileNotFoundException Thrown if no data exists at the Uri.
     */
    private Rect readBounds(Uri uri) throws FileNotFoundException {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Reads only the header sizes without allocating pixels. The stream is consumed, so
        // decodeSampled opens the uri again for the real decode.
        opts.inJustDecodeBounds = true;
        InputStream in = getContentResolver().openInputStream(uri);
        try {
            BitmapFactory.decodeStream(in, null, opts);
        } finally {
            closeQuietly(in);
        }
        Rect bounds = new Rect();
        bounds.top = 0;
        bounds.bottom = opts.outHeight;
        bounds.left = 0;
        bounds.right = opts.outWidth;
        return bounds;
    }

    /**
     * Get the correct translation matrix of the image correctly aligned to the phone screen.
     *
     * @param uri     The image location.
     * @param context The current app.
     * @return A matrix representing the transformation.
     */
    public static Matrix getUriOrientationMatrix(Uri uri, Context context) {
        // Only content and file uris carry orientation data here. Any other scheme gets an
        // identity matrix, and the image is left unrotated.
        String scheme = uri.getScheme();
        Matrix result;

        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            result = getContentOrientationMatrix(uri, context);
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            result = getFileOrientationMatrix(uri.getPath());
        } else {
            Logger.debug("Unhandled uri scheme: " + scheme);
            result = new Matrix();
        }
        return result;
    }

    /**
     * Get the correct translation matrix of the image correctly aligned that is declared in
     * a meta data <i>orientation</i> field of a content provider.
     *
     * @param uri     The image location.
     * @param context The current app.
     * @return A translation matrix representing any needed rotation.
     */
    public static Matrix getContentOrientationMatrix(Uri uri, Context context) {
        Matrix result = new Matrix();
        // The orientation column is used as a rotation in degrees. An empty result or 0 leaves the
        // matrix as identity.
        String[] filterColumn = {MediaStore.Images.Media.ORIENTATION};
        Cursor cursor = context.getContentResolver().query(uri, filterColumn, null, null, null);
        if (cursor == null) {
            Logger.debug("Failed opening DB cursor for uri: " + uri);
        } else {
            int angle;
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                angle = cursor.getInt(0);
            } else {
                angle = 0;
            }
            // Closed on every path that got a cursor, before the rotation is applied.
            cursor.close();
            if (angle != 0) {
                result.postRotate(angle);
            }
        }
        return result;
    }

    /**
     * Instantiate a rotation or translation matrix based on EXIF orientation data of an image
     * file. The matrix can be used for example to align image size and orientation to a device
     * screen.
     *
     * @param filePath The fully qualified file path.
     * @return The created Matrix. The created matrix will be empty if no rotation or translation
     * was needed to position the image correctly.
     */
    public static Matrix getFileOrientationMatrix(String filePath) {
        Matrix matrix = new Matrix();
        ExifInterface exif;
        // Stays undefined when the header cannot be read, which the switch treats as no change.
        int orientation = ExifInterface.ORIENTATION_UNDEFINED;
        try {
            exif = new ExifInterface(filePath);
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        } catch (IOException e) {
            Logger.debug("Error parsing image header in JPEG file: " + filePath, e);
        }
        switch (orientation) {
            case ExifInterface.ORIENTATION_UNDEFINED:
            case ExifInterface.ORIENTATION_NORMAL:
                break;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                // Mirroring uses preScale, so it is applied to the image before any rotation added
                // with postRotate.
                matrix.preScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.preScale(1, -1);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                // Mirror, then rotate 90 degrees. The order matters because matrix operations do
                // not commute.
                matrix.preScale(1, -1);
                matrix.postRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postRotate(90);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.preScale(-1, 1);
                matrix.postRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                // A turn of -90 degrees is the same as 270.
                matrix.postRotate(-90);
                break;
            default:
                // Unknown values are only logged and leave the matrix unchanged.
                Logger.warn("Unhandled EXIF orientation value: " + orientation);
                break;
        }
        return matrix;
    }

}
