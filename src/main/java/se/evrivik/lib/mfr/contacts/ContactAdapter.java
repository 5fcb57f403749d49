/*
 * Binds Contact items to list rows: the name, an optional title, formatted phone hours, an email
 * line and a phone line each with an icon, and the contact image. Each optional view is looked up
 * by id and skipped when the layout lacks it. Empty texts take the visibility set by
 * setEmptyVisibility (INVISIBLE unless changed), while fields whose option is absent are hidden
 * with GONE. Images are loaded through the ImageCallback given at construction.
 */
package se.evrivik.lib.mfr.contacts;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import se.evrivik.lib.webview.DrawableIds;
import se.evrivik.lib.webview.StringResIds;
import se.evrivik.lib.webview.ViewIds;
import se.evrivik.lib.http.cache.ImageCallback;
import se.evrivik.lib.http.cache.ImageLoadTask;
import se.evrivik.lib.http.cache.ImageOptions;

/**
 * Contact list view customisation.
 */
public class ContactAdapter extends ArrayAdapter
{
    /**
     * Visibility for views with empty text. INVISIBLE keeps the view's space in the row, while
     * GONE would collapse it.
     */
    private int emptyVisibility = View.INVISIBLE;

    private final ImageCallback imageLoader;

    /**
     * Initialise with the list view.
     *
     * @param context        The activity context.
     * @param layout_id      The layout for instances.
     * @param image_loader   The image loader instance.
     */
    public ContactAdapter(Context context, int layout_id, ImageCallback image_loader)
    {
        // ViewIds.name is the text view that ArrayAdapter fills with the item's toString; getView
        // then overwrites it with the contact name.
        super(context, layout_id, ViewIds.name);
        imageLoader = image_loader;
    }

    public void setEmptyVisibility(int visibility)
    {
        emptyVisibility = visibility;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        // The superclass inflates or reuses the row and fills ViewIds.name. Every other view must
        // be reset below, because a reused row still shows the previous contact's state.
        view = super.getView(position, view, parent);
        final Contact item = (Contact)getItem(position);

        setTextOrHide((TextView)view.findViewById(ViewIds.name), item.getName());

        final TextView titleview = (TextView)view.findViewById(ViewIds.title);
        if (titleview != null)
        {
            if (item.hasOption(ContactOption.TITLE))
            {
                setTextOrHide(titleview, item.getTitle());
            }
            else
            {
                titleview.setVisibility(View.GONE);
            }
        }

        final TextView hoursview = (TextView)view.findViewById(ViewIds.phone_hours);
        if (hoursview != null)
        {
            if (item.hasOption(ContactOption.PHONE_HOURS))
            {
                String hours = item.getPhoneHours();
                // Only non-empty hours go through the format string. Empty or null hours pass
                // unchanged, so setTextOrHide applies the empty visibility instead of showing a
                // bare template.
                hours = (!TextUtils.isEmpty(hours))
                        ? getContext().getString(StringResIds.mfr_contacts_phone_hours_fmt, hours)
                        : hours;
                setTextOrHide(hoursview, hours);
            }
            else
            {
                hoursview.setVisibility(View.GONE);
            }
        }

        // The text view is kept from the previous method when a method has no views of its own.
        TextView textView = null;
        // For each method the text shows the display text or the raw value, and the icon copies
        // the text view's resulting visibility. A contact with the PHONE option but an empty
        // number gets the empty visibility on both the phone text and its icon; one without the
        // option gets GONE on both.
        for (ContactMethod method: ContactMethod.values())
        {
            View iconView = null;
            boolean isAvailable = false;

            switch (method)
            {
                case EMAIL:
                    textView = (TextView)view.findViewById(ViewIds.email_method);
                    iconView = view.findViewById(ViewIds.email_icon);
                    isAvailable = item.hasOption(ContactOption.EMAIL);
                    break;

                case PHONE:
                    textView = (TextView)view.findViewById(ViewIds.phone_method);
                    iconView = view.findViewById(ViewIds.phone_icon);
                    isAvailable = item.hasOption(ContactOption.PHONE);
                    break;

                default:
                    break;
            }

            // Stays GONE when the row has no text view for this method, which also hides the icon.
            int visibility = View.GONE;
            if (textView != null)
            {
                setTextOrHide(textView, item.getContactMethodDisplay(method));

                if (!isAvailable)
                {
                    textView.setVisibility(View.GONE);
                }
                visibility = textView.getVisibility();
            }
            if (iconView != null)
            {
                iconView.setVisibility(visibility);
            }
        }

        final ImageView image = (ImageView)view.findViewById(ViewIds.image);
        if (image != null)
        {
            // A null task from getOrCreateImage is passed on as it is; the options name
            // mfr_no_image as the empty-state drawable.
            ImageLoadTask.display(
                    item.getOrCreateImage(), image,
                    new ImageOptions().setEmptyRes(DrawableIds.mfr_no_image),
                    imageLoader);
        }

        return view;
    }

    /**
     * Set the view text value if provided otherwise hide the view.
     *
     * @param view  The view to set text.
     * @param text  The text value.
     */
    private void setTextOrHide(TextView view, String text)
    {
        // A null view is ignored so that layouts without the field still work. The text is cleared
        // as well as hidden, so a reused row does not keep old text.
        if (view != null)
        {
            if (TextUtils.isEmpty(text))
            {
                view.setVisibility(emptyVisibility);
                view.setText("");
            }
            else
            {
                view.setVisibility(View.VISIBLE);
                view.setText(text);
            }
        }
    }
}
