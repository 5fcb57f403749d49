package se.evrivik.lib.webview;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Simple listener for confirming the download of a file by returning the fragment arguments to the fragment that
 * created this fragment.
 */
class DownloadConfirmListener implements DialogInterface.OnClickListener {

    //~ Instance/static variables .....................................................................................

    /** The parent fragment */
    final DownloadConfirmFragment fragment;

    //~ Constructors ..................................................................................................

    /**
     * Create a new DownloadConfirmListener instance.
     *
     * @param fragment The parent fragment.
     */
    DownloadConfirmListener(DownloadConfirmFragment fragment) {
        this.fragment = fragment;
    }

    //~ Methods .......................................................................................................

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent data = new Intent();
        // The fragment's own arguments go back unchanged. They use the extra key
        // DownloadStartListener uses for its request bundle, so the caller can treat both the same
        // way.
        data.putExtra("se.evrivik.lib.mfr.WebViewFragment.ExtraFragmentArguments", fragment.getArguments());
        // Only RESULT_OK is ever sent from here. Declining sends nothing at all.
        fragment.getTargetFragment().onActivityResult(fragment.getTargetRequestCode(), Activity.RESULT_OK, data);
    }
}
