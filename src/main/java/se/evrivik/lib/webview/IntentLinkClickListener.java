/*
 * Opens a link from the about screen on click. The text is parsed into an Intent, and the activity
 * is started only if the fragment is still attached and some activity resolves the intent with
 * MATCH_DEFAULT_ONLY. Otherwise the click does nothing.
 */
package se.evrivik.lib.webview;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import java.net.URISyntaxException;

import se.evrivik.lib.util.log.Logger;

class IntentLinkClickListener implements View.OnClickListener {

    final AboutFragment owner;
    final String uriText;

    IntentLinkClickListener(AboutFragment owner, String uriText) {
        this.owner = owner;
        this.uriText = uriText;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = Intent.parseUri(uriText, 0);
            if (owner.isAdded()) {
                PackageManager packageManager = owner.getActivity().getPackageManager();
                ResolveInfo match = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                if (match != null) {
                    owner.startActivity(intent);
                }
            }
        } catch (URISyntaxException e) {
            // A malformed URI is only logged, and the user sees no error.
            Logger.debug("Could not parse intent link URI '" + uriText + "'", e);
        }
    }
}
