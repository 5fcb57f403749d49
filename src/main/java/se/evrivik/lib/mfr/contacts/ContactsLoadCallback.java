package se.evrivik.lib.mfr.contacts;

import java.util.List;

import se.evrivik.lib.http.cache.DefaultLoadCallback;
import se.evrivik.lib.webview.StringResIds;

/**
 * Displays the loaded contacts.
 */
class ContactsLoadCallback extends DefaultLoadCallback {

    final ContactsFragment fragment;

    /**
     * Create a new instance of a callback.
     *
     * @param fragment
     *  Fragment being observed.
     */
    ContactsLoadCallback(ContactsFragment fragment )
    {
        this.fragment = fragment;
    }

    /**
     * Call back invoked when the contacts were loaded.
     *
     * @param loadedItem
     *  Set of loaded items.
     */
    @Override
    public void onResult(List loadedItem)
    {
        // The text is switched before rows are added, so an empty result reads as no contacts
        // rather than still loading.
        fragment.emptyLabel.setText(StringResIds.mfr_contacts_none);
        fragment.showContacts(loadedItem);
    }
}
