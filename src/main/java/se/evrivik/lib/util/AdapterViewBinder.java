/*
 * Mirrors an Adapter into a plain ViewGroup and turns child clicks into OnItemClickListener calls.
 * On each data change it removes every child and builds one fresh view per item. Nothing is shown
 * until the adapter first notifies its observers, because the constructor only registers this
 * observer.
 */
package se.evrivik.lib.util;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Adapter;
import android.widget.AdapterView;

public class AdapterViewBinder extends DataSetObserver implements View.OnClickListener {

    private final ViewGroup container;
    private final Adapter adapter;
    private AdapterView.OnItemClickListener itemClickListener;

    public AdapterViewBinder(ViewGroup container, Adapter adapter) {
        this.adapter = adapter;
        this.container = container;

        adapter.registerDataSetObserver(this);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    // @see DataSetObserver#onChanged()
    @Override
    public void onChanged() {
        container.removeAllViews();

        int itemCount = adapter.getCount();

        for(int i = 0; i < itemCount; i++) {
            // No convertView is passed, so views are never recycled and each change rebuilds every
            // item.
            View itemView = adapter.getView(i, null, container);
            itemView.setOnClickListener(this);

            container.addView(itemView);
        }
    }

    // @see DataSetObserver#onInvalidated()
    @Override
    public void onInvalidated() {
        container.removeAllViews();
    }

    @Override
    public void onClick(View v) {
        if(itemClickListener != null) {
            ViewParent parent = v.getParent();

            if(parent == null || !(parent instanceof ViewGroup)) {
                return;
            }

            // The position is the child's index in its parent. That equals the adapter position
            // only while the container holds just these item views, in order. There is no
            // AdapterView, so null and id -1 are reported.
            ViewGroup vg = (ViewGroup)parent;
            int len = vg.getChildCount();

            for(int i = 0; i < len; i++) {
                View child = vg.getChildAt(i);

                if(child == v) {
                    itemClickListener.onItemClick(null, v, i, -1L);

                    break; // Done
                }
            }
        }
    }

    /**
     * Works on the container and adapter passed in, not the bound ones. position must be a valid
     * child index.
     */
    public void replaceViewAt(int position, ViewGroup container, Adapter adapter) {
        container.removeViewAt(position);

        View view = adapter.getView(position, null, container);
        view.setOnClickListener(this);

        container.addView(view, position);
    }

}
