package se.evrivik.lib.mfr.contacts;

import se.evrivik.lib.http.cache.ImageCallback;
import se.evrivik.lib.http.cache.ImageLoadTask;

/**
 * Listener invoked when an image has been loaded.
 * Updates the view to display the loaded image.
 */
class ContactsUpdateListener implements ImageCallback {

    final ContactsFragment fragment;

    /**
     * Create a new instance of the listener.
     *
     * @param fragment
     *  Fragment that displays the contacts.
     */
    ContactsUpdateListener(ContactsFragment fragment )
    {
        this.fragment = fragment;
    }


    /**
     * Method is invoked to notify the observer that the image was loaded.
     *
     * @param task
     *  Image load task that completed.
     */
    @Override
    public void onLoaded(ImageLoadTask task)
    {
        // The image can finish after the fragment is detached, when the list is no longer shown.
        if (fragment.isAdded())
        {
            for (int i = 0; i < fragment.contactsAdapter.getCount(); i++)
            {
                Contact     contact;

                contact = (Contact) fragment.contactsAdapter.getItem(i);
                // Matched by identity with each contact's image task. Only visible rows are
                // redrawn; the others get the image when they are next bound.
                if (task == contact.getImage())
                {
                    if (ContactsFragment.isPositionVisible(i, fragment.contactsList))
                        ContactsFragment.refreshRow(i, fragment.contactsList);
                }
            }
        }
    }
}
