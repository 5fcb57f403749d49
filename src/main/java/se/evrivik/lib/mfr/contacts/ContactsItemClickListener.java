package se.evrivik.lib.mfr.contacts;

import android.view.View;
import android.widget.AdapterView;

/**
 * Shows name and phone number details in a dialog, if needed.
 */
class ContactsItemClickListener implements AdapterView.OnItemClickListener {

    final ContactsFragment fragment;

    /**
     * Create a new instance of a click listener.
     *
     * @param fragment
     *  Fragment being observed.
     */
    ContactsItemClickListener(ContactsFragment fragment )
    {
        this.fragment = fragment;
    }

    /**
     * Method invoked when the user clicks on a contact.
     *
     * @param parent
     *  Event source (ignored).
     *
     * @param view
     *  Event target (ignored).
     *
     * @param position
     *  Position of the list item.
     *
     * @param id
     *  Identity of the selected item (ignored).
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        Contact         contact;

        // A dialog is needed when there is a choice of methods, or when calls must be confirmed
        // and a phone number exists.
        contact = (Contact) fragment.contactsAdapter.getItem(position);
        if (contact.getContactMethodCount() > 1 ||
            (fragment.confirmCall && contact.hasContactMethod(ContactMethod.PHONE)))
        {
            ContactDialogFragment.show(contact, fragment.getActivity().getSupportFragmentManager());
        }
        else
        {
            // At most one method remains here, so its action fires directly with no dialog; a
            // contact with no methods does nothing.
            for (ContactMethod type : ContactMethod.values())
            {
                if (contact.hasContactMethod(type))
                {
                    new ContactClickListener(contact.getName(), type,
                                             contact.getContactMethodValue(type),
                                             fragment.getActivity()).onClick(null, 0);
                }
            }
        }


    }
}
