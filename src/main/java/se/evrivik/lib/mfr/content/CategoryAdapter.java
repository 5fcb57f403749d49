/*
 * Renders Category items in a list. A row is inflated from the given layout only when no recycled
 * view is passed in. The row shows the category label, and shows the sub-category indicator only
 * when the category has children.
 */
package se.evrivik.lib.mfr.content;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import se.evrivik.lib.webview.ViewIds;

class CategoryAdapter extends ArrayAdapter
{
    private final int layoutId;
    final CategoriesFragment fragment;

    CategoryAdapter( CategoriesFragment fragment, Context context, int layoutId )
    {
        super( context, layoutId, ViewIds.title );
        this.fragment = fragment;
        this.layoutId = layoutId;
    }

    public View getView( int position, View target, ViewGroup parent )
    {
        if( target == null )
        {
            // A non-null target is a recycled row and is reused; only new rows are inflated, using
            // the fragment's activity inflater.
            final LayoutInflater inflater = fragment.getActivity().getLayoutInflater();

            target = inflater.inflate( layoutId, parent, false );
        }

        Category item = ( Category )getItem( position );

        TextView label = ( TextView )target.findViewById( ViewIds.label );

        // The label and indicator views are each optional in the layout, so each is touched only
        // when found.
        if( label != null )
        {
            label.setText( item.getLabel() );
        }

        View child = target.findViewById( ViewIds.enter_sub_category );

        if( child != null )
        {
            // Leaves use GONE so the hidden indicator takes no space in the row.
            int visibility = item.isLeaf() ? View.GONE : View.VISIBLE;
            child.setVisibility( visibility );
        }

        return target;
    }
}
