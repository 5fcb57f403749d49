/*
 * On a click, asks the owning DebugFragment to start a plugin, passing a Bundle that holds the
 * stored view type and the title text resolved from the stored resource id.
 */
package se.evrivik.lib.mfr.debug;

import android.os.Bundle;
import android.view.View;

class ChildHeaderClickListener implements View.OnClickListener {
    final DebugFragment fragment;
    private final int    viewType;
    private final int    titleId;

    public ChildHeaderClickListener( DebugFragment fragment, int viewType, int titleId ) {
        this.fragment = fragment;
        this.viewType = viewType;
        this.titleId = titleId;
    }

    @Override
    public void onClick( View view ) {
        Bundle args = new Bundle();
        args.putInt( "view_type", viewType );
        // The title text is looked up from titleId on each click, so the listener holds only the
        // resource id, not the string.
        args.putString( "se.evrivik.lib.mfr.ChildHeaderFragment.Title",
                fragment.getString( titleId ) );
        fragment.initPlugin( args );
    }

}
