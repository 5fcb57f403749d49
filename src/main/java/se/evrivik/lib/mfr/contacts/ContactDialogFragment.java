/*
 * Shows a dialog that lets the user email or call one contact. show stores the contact name and
 * each method's raw value in the fragment arguments, and onCreateDialog rebuilds the title,
 * message and buttons from those arguments alone, so the fragment manager can recreate the dialog.
 * Email goes on the neutral button and phone on the positive one, and a cancel button is always
 * added. Each action button hands its value to a ContactClickListener.
 */
package se.evrivik.lib.mfr.contacts;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;

import se.evrivik.lib.webview.StringResIds;

/**
 * Dialog for contact method choice.
 */
public class ContactDialogFragment extends DialogFragment
{
    /**
     * Contact name key.
     */
    private static final String BUNDLE_NAME =
            "se.evrivik.lib.mfr.ContactsFragment.contactName";

    /**
     * Get the bundle key for a contact method.
     *
     * @param method The contact method.
     */
    public static String getMethodArgumentKey(ContactMethod method)
    {
        // Keys are namespaced and end with the enum constant name, for example
        // ...contactMethod.EMAIL, so each method has its own argument.
        return "se.evrivik.lib.mfr.ContactsFragment.contactMethod." + method.name();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.support.v4.app.DialogFragment#onCreateDialog(android.os.Bundle)
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        String name = getArguments().getString(BUNDLE_NAME);

        AlertDialog.Builder builder =
                new AlertDialog.Builder(getActivity())
                        .setTitle(getString(StringResIds.mfr_contacts_dialog_title_fmt, name))
                        .setNegativeButton(StringResIds.cancel_button_label, null)
                        .setCancelable(true);

        // A method counts as available only when its stored value is non-empty. A missing key
        // gives null, which TextUtils.isEmpty also treats as empty.
        final boolean email =
                !TextUtils.isEmpty(getArguments().getString(getMethodArgumentKey(ContactMethod.EMAIL)));
        final boolean phone =
                !TextUtils.isEmpty(getArguments().getString(getMethodArgumentKey(ContactMethod.PHONE)));

        // With neither method available no message is set, and only the cancel button appears.
        if (email && phone)
        {
            builder.setMessage(getString(StringResIds.mfr_contacts_dialog_message_choose_fmt, name));
        }
        else if (email)
        {
            builder.setMessage(getString(StringResIds.mfr_contacts_dialog_message_email_fmt, name));
        }
        else if (phone)
        {
            builder.setMessage(getString(StringResIds.mfr_contacts_dialog_message_phone_fmt, name));
        }

        for (ContactMethod method: ContactMethod.values())
        {
            int which = -1;
            int label = -1;

            switch (method)
            {
                case EMAIL:
                    which = DialogInterface.BUTTON_NEUTRAL;
                    // The email label depends on whether a phone button is also offered:
                    // mfr_contacts_email_button_label when both are, otherwise
                    // mfr_contacts_write_button_label. The phone label is chosen the same way from
                    // the email flag.
                    label =
                            phone
                                    ? StringResIds.mfr_contacts_email_button_label
                                    : StringResIds.mfr_contacts_write_button_label;
                    break;

                case PHONE:
                    which = DialogInterface.BUTTON_POSITIVE;
                    label =
                            email
                                    ? StringResIds.mfr_contacts_phone_button_label
                                    : StringResIds.mfr_contacts_call_button_label;

                    break;

                default:
                    break;
            }

            String value = getArguments().getString(getMethodArgumentKey(method));
            if (!TextUtils.isEmpty(value))
            {
                ContactClickListener listener =
                        new ContactClickListener(name, method, value, getActivity());

                // Any method that is not PHONE goes on the neutral button.
                if (which == DialogInterface.BUTTON_POSITIVE)
                {
                    builder.setPositiveButton(label, listener);
                }
                else
                {
                    builder.setNeutralButton(label, listener);
                }
            }
        }

        return builder.create();
    }

    /**
     * Show a contact method selection.
     *
     * @param contact  The contact to display.
     * @param target   The target the dialog is shown with.
     */
    public static void show(Contact contact, android.support.v4.app.FragmentManager target)
    {
        Bundle args = new Bundle();
        // Only methods with an entry are stored, and the raw value from getContactMethodValue is
        // used rather than the display text, so the click listener receives the value to dial or
        // mail. An entry with only display text stores null and gets no button.
        args.putString(BUNDLE_NAME, contact.getName());

        for (ContactMethod method: ContactMethod.values())
        {
            if (contact.hasContactMethod(method))
            {
                args.putString(getMethodArgumentKey(method), contact.getContactMethodValue(method));
            }
        }

        ContactDialogFragment dialog = new ContactDialogFragment();
        dialog.setArguments(args);
        // The tag "ContactDialog" identifies this fragment in the given manager.
        dialog.show(target, "ContactDialog");
    }
}
