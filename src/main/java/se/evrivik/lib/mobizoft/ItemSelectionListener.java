package se.evrivik.lib.mobizoft;

import se.evrivik.lib.http.cache.ImageCallback;
import se.evrivik.lib.http.cache.ImageLoadTask;

/**
 * Listener for splash image load requests.
 */
class ItemSelectionListener implements ImageCallback {
    /** Reference to owner fragment. */
    final MobizoftListFragment owner;

    /**
     * Constructor assigning final fields.
     *
     * @param owner fragment holding the media list.
     */
    ItemSelectionListener(MobizoftListFragment owner) {
        // The owner is only stored here and is first used when a load finishes.
        this.owner = owner;
    }

    /**
     * Method called by a load task once a photo has been loaded.
     *
     * @param task load task responsible for the loading the image.
     */
    @Override
    public void onLoaded(ImageLoadTask task) {
        // Stop listening to this task.
        task.removeCallback(this);
        // Refresh the visible rows whose splash is loaded by this task.
        if (owner.isAdded()) {
            // Every adapter row is scanned, not just the first match, because one load task can
            // back several items. getCount() is read again on each pass, so this loop never
            // indexes past the adapter's current size.
            for (int itemIndex = 0; itemIndex < owner.adapter.getCount(); itemIndex++) {
                // This cast assumes every adapter item is a MediaItem; any other element type
                // throws ClassCastException here. The == check matches the identical task object,
                // not an equal one.
                if (task == ((MediaItem) owner.adapter.getItem(itemIndex)).getSplash()
                        && MobizoftListFragment.isVisible(itemIndex, owner.mediaList)) {
                    // Only rows that are both on screen and backed by this task are refreshed.
                    // Off-screen rows pick up the image when they are next bound. If the fragment
                    // is detached, nothing is refreshed, but the callback has already been
                    // removed.
                    MobizoftListFragment.refreshItem(itemIndex, owner.mediaList);
                }
            }
        }
    }

}
