package se.evrivik.lib.webview;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.widget.Toast;

import se.evrivik.lib.util.log.Logger;

/**
 * Download listener that starts file downloads from a web view.
 */
public class DownloadStartListener implements DownloadListener {

    //~ Instance/static variables .....................................................................................

    /** The fragment that handles downloads */
    private final TaskHelperFragment fragment;
    /**
     * Request code passed on with every result sent or download started by this listener.
     */
    private final RequestCode downloadCallback;

    //~ Constructors ..................................................................................................

    /**
     * Create a new DownloadStartListener instance.
     *
     * @param fragment The fragment that handles downloads
     */
    public DownloadStartListener(TaskHelperFragment fragment, RequestCode downloadCallback) {
        this.fragment = fragment;
        this.downloadCallback = downloadCallback;
    }

    //~ Methods .......................................................................................................

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType,
            long contentLength)
    {
        // Cookies for the URL are read from the WebView's cookie store, so the download carries
        // the same session as the page.
        String cookies = CookieManager.getInstance().getCookie(url);

        // A null action means no installed app can open this mime type. The user is then asked to
        // confirm before anything is downloaded.
        String viewAction = findViewerAction(fragment.getActivity(), mimeType);

        String filename = URLUtil.guessFileName(url, contentDisposition, mimeType);

        if (viewAction != null) {
            // A viewer exists, so the download starts at once and the action found is handed on.
            startDownload(
                    fragment,
                    downloadCallback,
                    1,
                    viewAction,
                    url,
                    cookies,
                    userAgent,
                    filename,
                    mimeType);
        }
        else {
            // These keys match the ones DownloadConfirmFragment reads and DownloadConfirmListener
            // returns under. Renaming a key on one side breaks the round trip.
            Bundle bundle = new Bundle();
            bundle.putString("se.evrivik.lib.mfr.WebViewFragment.FragmentArgFilename", filename);
            bundle.putString("se.evrivik.lib.mfr.WebViewFragment.FragmentArgUrl", url);
            bundle.putString("se.evrivik.lib.mfr.WebViewFragment.FragmentArgCookieHeader", cookies);
            bundle.putString("se.evrivik.lib.mfr.WebViewFragment.FragmentArgUserAgentHeader", userAgent);
            bundle.putString("se.evrivik.lib.mfr.WebViewFragment.FragmentArgMimeType", mimeType);

            Intent data = new Intent();
            data.putExtra("se.evrivik.lib.mfr.WebViewFragment.ExtraFragmentArguments", bundle);
            fragment.deliverResult(downloadCallback, 1, 10, data);
        }
    }

    /**
     * Find an action (VIEW or OPEN_DOCUMENT) that can handle the given mime type.
     *
     * @param context  The context that will be used to find the activity.
     * @param mimeType The mime type of the content.
     *
     * @return The action or null if no activity using the given mime type was found.
     */
    private String findViewerAction(Activity context, String mimeType) {
        // VIEW is tried before OPEN_DOCUMENT. The same intent is reused, so only the action
        // changes and the mime type stays set.
        Intent intent = new Intent(Intent.ACTION_VIEW);

        intent.setType(mimeType);
        try {
            // MATCH_DEFAULT_ONLY limits the lookup to activities that accept implicit intents.
            if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                return intent.getAction();
            }
        }
        catch (RuntimeException e) {
            // A failing lookup is logged and counts as no match, so the next action is still
            // tried.
            Logger.warn("Error resolving activity for file with action VIEW", e);
        }

        intent.setAction(Intent.ACTION_OPEN_DOCUMENT);

        try {
            if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                return intent.getAction();
            }
        }
        catch (RuntimeException e) {
            Logger.warn("Error resolving activity for file with action OPEN_DOCUMENT", e);
        }

        return null;
    }

    /**
     * Start downloading a file with the download manager. If no download request can be created for the URL, the URL
     * is opened in a viewer instead.
     */
    static void startDownload(TaskHelperFragment fragment, RequestCode callback, int requestCode, String viewAction,
            String url, String cookies, String userAgent, String filename, String mimeType)
    {
        // DownloadManager.Request accepts only http and https URIs and throws
        // IllegalArgumentException for any other scheme. Such URLs go to a viewer instead. If
        // there is no viewer, a toast naming the file is shown.
        Uri uri = Uri.parse(url);
        DownloadManager.Request request;

        try {
            request = new DownloadManager.Request(uri);
        } catch (IllegalArgumentException e) {
            Logger.warn("Error creating download manager request", e);
            Intent view = new Intent(Intent.ACTION_VIEW);
            view.setData(uri);

            Activity activity = fragment.getActivity();
            try {
                fragment.getActivity().startActivity(view);
                return;
            } catch (ActivityNotFoundException e1) {
                // No viewer found, report the failure below
            }

            Toast.makeText(
                    activity,
                    activity.getString(StringResIds.mfr_download_file_failed, filename),
                    Toast.LENGTH_LONG)
                 .show();
            return;
        }

        // Cookie and User-Agent are copied from the WebView so the server sees the download as
        // part of the same session.
        request.addRequestHeader("Cookie", cookies);
        request.addRequestHeader("User-Agent", userAgent);
        request.setMimeType(mimeType);
        request.setTitle(filename);
        request.setDescription(url);
        // The file is saved under its guessed name in the public Downloads folder.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);

        DownloadReceiver.makeNotificationVisible(request);

        final DownloadReceiver receiver = new DownloadReceiver(
                fragment,
                callback,
                requestCode,
                viewAction,
                request);

        receiver.start();
    }
}
