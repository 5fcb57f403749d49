package se.evrivik.lib.mobizoft;

import java.util.List;

import se.evrivik.lib.http.cache.DefaultLoadCallback;

/**
 * Load listener for the mobizoft library.
 */
class LibraryLoadListener extends DefaultLoadCallback {

    /**
     * The fragment whose empty label and item list this callback updates.
     */
    final MobizoftListFragment owner;

    /**
     * Constructor assigning final fields.
     *
     * @param owner owner fragment.
     */
    LibraryLoadListener(MobizoftListFragment owner) {
        super();

        this.owner = owner;
    }

    /**
     * Callback invoked when the library has been loaded.
     *
     * @param data loaded items.
     */
    @Override
    public void onResult(List data) {
        // This changes the empty label's text before the items are handed over, so the label
        // already shows this text when showItems runs. The value passed is a string id, not a
        // literal string.
        owner.emptyLabel.setText(MobizoftStringIds.mobizoft_library_none);
        // The raw List is passed through unchanged. Its element type and how an empty list is
        // handled are left to showItems.
        owner.showItems(data);
    }

}
