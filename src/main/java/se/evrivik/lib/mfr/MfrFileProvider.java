package se.evrivik.lib.mfr;

import android.content.Context;
import android.net.Uri;

import android.support.v4.content.FileProvider;

import java.io.File;

import se.evrivik.lib.webview.R;

/**
 * This is the MFR Sub-Class of the FileProvider.
 *
 * It's role is to obtain a File URI that can be sent in to other Application Activities for them
 * to access a file that is associated with this Application.
 *
 */
public class MfrFileProvider extends FileProvider {

  /**
   * Get the File URI given a context and a File.
   *
   * @param context - The context of the calling Activity.
   * @param file - The File object we want to expose.
   * @return The File URI.
   */
  public static Uri getFileUri(Context context, File file) {
    // The authority is the application package name plus a suffix string and must match the
    // provider declared in the manifest. The file must lie under one of the provider's configured
    // paths, otherwise getUriForFile throws IllegalArgumentException.
    return FileProvider.getUriForFile(
        context,
        context.getApplicationContext().getPackageName() + context.getString(R.string.file_provider_authority_suffix),
        file);
  }

}
