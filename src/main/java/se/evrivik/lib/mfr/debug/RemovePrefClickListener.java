/*
 * Handles the dialog's remove button by deleting the preference whose key was passed in the
 * dialog's arguments.
 */
package se.evrivik.lib.mfr.debug;

import android.content.DialogInterface;

class RemovePrefClickListener
implements DialogInterface.OnClickListener
{
    final PrefDialogFragment dialog;

    RemovePrefClickListener( PrefDialogFragment dialog )
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick( DialogInterface p1, int p2 )
    {
        // Both callback parameters are ignored; the key comes from the fragment's arguments.
        dialog.removePref( dialog.getArguments().getString( PrefDialogFragment.PREF_KEY ) );
    }
}
