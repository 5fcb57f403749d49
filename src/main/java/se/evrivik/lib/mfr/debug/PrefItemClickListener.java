/*
 * Forwards a tap on a row to the fragment, which opens the removal dialog for the entry at the
 * tapped position.
 */
package se.evrivik.lib.mfr.debug;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class PrefItemClickListener implements AdapterView.OnItemClickListener {
    final DebugPreferencesFragment fragment;

    PrefItemClickListener( DebugPreferencesFragment fragment ) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick( AdapterView<?> adapterView, View view, int i, long l ) {
        // Position i indexes the same adapter the list shows.
        fragment.showPrefDialog( (Map.Entry) fragment.adapter.getItem( i ) );
    }
}
