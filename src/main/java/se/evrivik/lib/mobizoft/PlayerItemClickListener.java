/*
 * On a row click, takes the clicked MediaItem from the owner's adapter and looks for a view intent
 * built from one of the item's player URLs that some installed activity can handle. When one is
 * found the owner starts it; otherwise a short toast reports that no player was found.
 */
package se.evrivik.lib.mobizoft;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class PlayerItemClickListener implements AdapterView.OnItemClickListener {

    final MobizoftListFragment owner;

    PlayerItemClickListener(MobizoftListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position indexes the owner's adapter directly.
        MediaItem item = (MediaItem)owner.adapter.getItem(position);
        Intent intent = resolveIntent(item);
        if (intent != null) {
            owner.startActivity(intent);
        }
        else {
            Toast.makeText(view.getContext(), MobizoftStringIds.mobizoft_error_no_player_found, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tries the item's URL for each player type in order and returns the first view intent that some activity
     * can handle. If no activity can be found null is returned.
     */
    private Intent resolveIntent(MediaItem item) {
        PackageManager packageManager = owner.getActivity().getPackageManager();
        // Declaration order of PlayerType sets which player URL is tried first.
        for (PlayerType playerType : PlayerType.values()) {
            String mediaUrl = item.getUrl(playerType);
            if (mediaUrl != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(mediaUrl), playerType.getMimeType());
                // Checked first so startActivity is only given an intent some activity can
                // resolve.
                if (packageManager.resolveActivity(intent, 0) != null) {
                    return intent;
                }
            }
        }
        return null;
    }
}
