/*
 * Binds Cookie items to list rows showing each cookie's name and value. Recycled rows are reused,
 * and new ones are inflated from the given layout through the owning DebugCookiesFragment's
 * activity. DebugCookiesFragment creates two instances, one per cookie list.
 */
package se.evrivik.lib.mfr.debug;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import se.evrivik.lib.webview.ViewIds;
import se.evrivik.lib.http.cache.Cookie;

class CookieAdapter extends ArrayAdapter {

    final DebugCookiesFragment fragment;

    private final int layoutRes;

    CookieAdapter(DebugCookiesFragment fragment, Context context, int layoutRes) {

        super(context, layoutRes, ViewIds.cookie_name);
        this.fragment = fragment;
        this.layoutRes = layoutRes;

    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        final View view;

        if (null == convertView) {

            LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
            view = inflater.inflate(layoutRes, parent, false);

        } else {

            view = convertView;
        }

        // Items must be Cookie objects; the raw adapter returns Object, so an item of another type
        // fails here.
        Cookie cookie = (Cookie) getItem(position);

        // Both fields are written on every bind so a recycled row never keeps another cookie's
        // text.
        DebugCookiesFragment.setText(cookie.getName(), ViewIds.cookie_name, view);
        DebugCookiesFragment.setText(cookie.getValue(), ViewIds.cookie_value, view);

        return view;

    }

}
