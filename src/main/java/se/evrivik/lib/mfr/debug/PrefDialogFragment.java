/*
 * Confirms the deletion of one preference. It reads the key and value from its arguments, shows
 * them as "key = value" over three lines, and offers remove and cancel buttons. Remove runs
 * RemovePrefClickListener, which calls removePref. That method deletes the key from the default
 * SharedPreferences and then reports the key to the target fragment through onActivityResult.
 */
package se.evrivik.lib.mfr.debug;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;

import se.evrivik.lib.webview.LayoutIds;
import se.evrivik.lib.webview.StringResIds;
import se.evrivik.lib.webview.ViewIds;

public class PrefDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog( Bundle savedInstanceState ) {
        LayoutInflater inflater = getActivity().getLayoutInflater();

        // Create content
        View view = inflater.inflate( LayoutIds.debug_preferences_dialog, null, false );

        // The arguments must hold PREF_KEY and PREF_VALUE, as showPrefDialog sets them; a missing
        // one shows as null.
        DebugPreferencesFragment.setTextOnView(
                getArguments().getString( PrefDialogFragment.PREF_KEY ) + "\n = \n"
                        + getArguments().getString( PrefDialogFragment.PREF_VALUE ),
                ViewIds.pref, view );

        return new AlertDialog.Builder( getActivity() )
                .setView( view )
                .setPositiveButton( StringResIds.remove_button_label, new RemovePrefClickListener( this ) )
                .setNegativeButton( StringResIds.cancel_button_label, null )
                .setCancelable( true )
                .create();
    }

    void removePref( String pref ) {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences( getActivity() );
        // commit writes at once, so the key is gone from storage before the target removes its
        // row.
        prefs.edit().remove( pref ).commit();
        Intent data = new Intent( Intent.ACTION_DELETE );
        data.putExtra( "PrefKey", pref );
        // Calls the target directly, so setTargetFragment must have been called beforehand.
        getTargetFragment().onActivityResult( getTargetRequestCode(), Activity.RESULT_OK, data );
    }

    static final String PREF_KEY   = "se.evrivik.lib.mfr.debug.PrefDialogFragment.PrefKey";
    static final String PREF_VALUE = "se.evrivik.lib.mfr.debug.PrefDialogFragment.PrefValue";
}
