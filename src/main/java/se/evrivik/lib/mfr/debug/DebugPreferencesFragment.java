/*
 * Lists every entry of the app's default SharedPreferences, sorted by key, and lets the user
 * delete one. The adapter is built in onCreate, refilled on each onResume and bound to the list in
 * onCreateView. A tap on a row goes through PrefItemClickListener to showPrefDialog, which opens
 * PrefDialogFragment with this fragment as target and request code 1. After the dialog deletes the
 * preference, it calls onActivityResult here, and that method drops the matching row without
 * reloading the list.
 */
package se.evrivik.lib.mfr.debug;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Comparator;
import java.util.Map;

import se.evrivik.lib.webview.LayoutIds;
import se.evrivik.lib.webview.PluginFragment;
import se.evrivik.lib.webview.ViewIds;

public class DebugPreferencesFragment extends PluginFragment {
    /**
     * One shared comparator that sorts entries by key in ascending order.
     */
    private static final Comparator keyComparator = createComparator( true );
    private ListView     listView;
    PrefsAdapter adapter;

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        // The adapter is created before onCreateView binds it, so the list view gets an existing
        // adapter.
        adapter = createAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume picks up changes made while the fragment was hidden.
        loadPrefs();
    }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        // Request code 1 matches the code set in showPrefDialog; other results are ignored.
        if( requestCode == 1 && resultCode == Activity.RESULT_OK && data != null ) {
            String key = data.getStringExtra( "PrefKey" );
            if( key != null ) {
                // Remove row
                for( int i = 0; i < adapter.getCount(); i++ ) {
                    Map.Entry entry = (Map.Entry) adapter.getItem( i );
                    if( key.equals( entry.getKey() ) ) {
                        adapter.remove( entry );
                        break;
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState ) {
        // Inflate layout
        View view = inflater.inflate( LayoutIds.debug_preferences_fragment, container, false );

        listView = (ListView) view.findViewById( ViewIds.prefs_list );
        listView.setAdapter( adapter );
        listView.setOnItemClickListener( createItemClickListener() );

        return view;
    }

    private void loadPrefs() {
        // Get preferences
        Map prefs = getPrefs();

        // Clearing first keeps rows from being duplicated when onResume runs again.
        adapter.clear();

        for( Object o : prefs.entrySet() ) {
            Map.Entry entry = (Map.Entry) o;

            // Add row to table
            adapter.add( entry );
        }

        // Sort on key
        adapter.sort( keyComparator );

        // Notify table
        adapter.notifyDataSetChanged();
    }

    private Map getPrefs() {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences( getActivity() );
        // getAll returns values of mixed types, which is why entries are raw Map.Entry objects and
        // values are shown with String.valueOf.
        return prefs.getAll();
    }

    private PrefsAdapter createAdapter() {
        return new PrefsAdapter( this, getActivity(), LayoutIds.debug_preferences_list_item );
    }

    private AdapterView.OnItemClickListener createItemClickListener() {
        return new PrefItemClickListener( this );
    }

    void showPrefDialog( Map.Entry entry ) {
        // Create arguments
        Bundle args = new Bundle();
        args.putString( PrefDialogFragment.PREF_KEY,
                (String) entry.getKey() );
        // String.valueOf turns booleans, numbers or string sets into text, and a null value into
        // "null".
        args.putString( PrefDialogFragment.PREF_VALUE,
                String.valueOf( entry.getValue() ) );

        // Show dialog
        PrefDialogFragment dialog = new PrefDialogFragment();
        dialog.setArguments( args );
        // The target fragment plus request code 1 let the dialog call onActivityResult on this
        // fragment.
        dialog.setTargetFragment( this, 1 );
        dialog.show( getActivity().getSupportFragmentManager(), "PrefDialog" );
    }

    /**
     * The found view is cast to TextView, so viewId must name a TextView inside view.
     */
    static void setTextOnView( String text, int viewId, View view ) {
        TextView textView = (TextView) view.findViewById( viewId );
        textView.setText( text );
    }

    private static Comparator createComparator( boolean ascending ) {
        return new PrefKeyComparator( ascending );
    }
}
