/*
 * Static helpers over the platform content resolver, package manager and media scanner. They cover
 * camera detection, MIME type and display-name lookups, stream opening, and writing a description
 * into the media store. scanMedia and updateDescription work as a pair: the scan's completion
 * listener calls updateDescription with the content URI that the scanner assigns.
 */
package se.evrivik.lib.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

import se.evrivik.lib.util.log.Logger;

public class MediaUtils {

    public static boolean hasCamera(Context context) {
        // True if the device reports a back, front or any camera.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA) ||
                context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT) ||
                context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    public static void scanMedia(Activity activity, Uri uri, MediaType mediaType, String description) {
        MediaScanCompletionListener listener = new MediaScanCompletionListener(activity, mediaType, description);
        // The URI's path is used as a file system path, so a file URI is expected. A null MIME
        // type array lets the scanner infer the type from the file extension.
        MediaScannerConnection.scanFile(activity, new String[] { uri.getPath() }, null, listener);
    }

    public static InputStream openInputStream(Context context, Uri uri) throws FileNotFoundException {
        ContentResolver resolver = context.getContentResolver();
        return resolver.openInputStream(uri);
    }

    public static String getMimeType(Context context, Uri uri, String defaultValue) {
        ContentResolver resolver = context.getContentResolver();
        String result = resolver.getType(uri);

        // Falls back to defaultValue when the resolver knows no type for the URI.
        return result == null ? defaultValue : result;
    }

    public static String getDisplayName(Context context, Uri mediaUri) {
        String displayName = null;

        if("file".equals(mediaUri.getScheme())) {
            displayName = mediaUri.getLastPathSegment();
        }
        else {
            ContentResolver resolver = context.getContentResolver();

            Cursor cursor = resolver.query(mediaUri, new String[] { MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA }, null, null, null);

            if(cursor != null) {
                // An empty cursor has no row to read and counts as a missing column.
                int columnIndex = cursor.moveToFirst() ? cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME) : -1;
                if(columnIndex != -1) {
                    displayName = cursor.getString(columnIndex);

                    if(displayName == null) {
                        // When DISPLAY_NAME is null, the name comes from the DATA path, but only
                        // if that file exists on disk.
                        columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                        if(columnIndex != -1) {
                            String path = cursor.getString(columnIndex);

                            if(path != null) {
                                File file = new File(path);

                                if(file.exists()) {
                                    displayName = file.getName();
                                }
                            }
                        }
                    }
                }
                cursor.close();
            }
        }

        // Null when the provider returns no cursor or no row, lacks the column, or neither source
        // yields a name.
        return displayName;
    }

    public static boolean updateDescription(Context context, Uri uri, MediaType mediaType, String description) {
        // no need to update file URIs
        if("file".equals(uri.getScheme())) {
            return false;
        }

        // A null description also returns false and leaves the row untouched.
        if(description == null) {
            return false;
        }

        ContentValues values = new ContentValues();

        switch(mediaType) {
            case Image:
                values.put(MediaStore.Images.ImageColumns.DESCRIPTION, description);
                break;
            case Audio:
                values.put(MediaStore.Audio.AudioColumns.TITLE, description);
                // TITLE_KEY is derived from the same text through MediaStore.Audio.keyFor, so it
                // matches the new TITLE.
                values.put(MediaStore.Audio.AudioColumns.TITLE_KEY, MediaStore.Audio.keyFor(description));
                break;
        }

        String[] selectionArgs = new String[] { Long.toString(ContentUris.parseId(uri)) };
        int res = context.getContentResolver().update(uri, values, "_id=?", selectionArgs);

        if(res != 1) {
            Logger.warn("Updated " + mediaType + " description with '" + description + "' but " + res + " row(s) were updated");
        }

        // Success means exactly one row changed. Zero rows or several rows are logged and return
        // false.
        return res == 1;
    }

}
