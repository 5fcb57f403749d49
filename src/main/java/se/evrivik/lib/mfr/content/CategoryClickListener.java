package se.evrivik.lib.mfr.content;

import android.view.View;
import android.widget.AdapterView;

/**
 * Displays sub-category children.
 */
class CategoryClickListener implements AdapterView.OnItemClickListener {

//------------------------------------------------------------
// Fields.
//------------------------------------------------------------

    /** Fragment that holds view fields to update. */
    final CategoriesFragment fragment;

//------------------------------------------------------------
// Constructors.
//------------------------------------------------------------

    /**
     * Constructor.
     *
     * @param fragment Fragment that holds view fields to update.
     */
    CategoryClickListener(
            final CategoriesFragment fragment) {
        this.fragment = fragment;
    }

//------------------------------------------------------------
// AdapterView.OnItemClickListener implementation.
//------------------------------------------------------------

    /**
     * List item click handler.
     *
     * @param parent     The container view.
     * @param view       The click view.
     * @param position   Selected view position.
     * @param identifier Adapter id.
     */
    @Override
    public void onItemClick(final AdapterView<?> parent,
                            final View view,
                            final int position,
                            final long identifier) {
        // A leaf starts a plugin, while any other category opens in place. The name is pushed
        // before showCategory, so the navigation target turns to back and later redraws select
        // this category.
        final Category category = (Category) fragment.m_adapter.getItem(position);
        if (category.isLeaf()) {
            fragment.launchCategory(category);
        } else {
            fragment.m_categoryStack.push(category.getName());
            fragment.showCategory(category);
        }
    }
}
