/*
 * Holds one contact built from a JSON record with Contact, Category, Contacttype, Contactvalue and
 * Image objects, and also serves as a cache entry. The constructor fills the plain fields, an
 * option set and a per-method map of ContactValue entries. ContactAdapter and
 * ContactDialogFragment later read these through hasOption, getContactMethodDisplay and
 * getContactMethodValue. The image load task is created lazily from the image URI, and copyFrom
 * drops it only when that URI changes. A single ContactJsonLoader, built on the first getCache
 * call, turns each list item into a Contact.
 */
package se.evrivik.lib.mfr.contacts;

import android.net.Uri;
import android.text.TextUtils;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.common.util.StreamUtils;
import se.evrivik.lib.mfr.content.Identifiable;
import se.evrivik.lib.util.JsonHelper;
import se.evrivik.lib.http.cache.ImageLoadTask;
import se.evrivik.lib.http.cache.KeyedValue;
import se.evrivik.lib.json.JsonFactory;
import se.evrivik.lib.util.log.Logger;

/**
 * Holds data for contact page.
 */
public class Contact implements KeyedValue, Identifiable
{
    /**
     * Category.name
     */
    private String categoryName;

    /**
     * Category.label
     */
    private String categoryLabel;

    /**
     * Contact.id
     */
    private String contactId;

    /**
     * Contact.name
     */
    private String name;

    /**
     * TITLE contact value.
     */
    private String title;

    /**
     * Contacttype.name
     */
    private ContactType type;

    /**
     * PHONE_HOURS contact value.
     */
    private String phoneHours;

    /**
     * Map of data by type.
     */
    private final EnumMap<ContactMethod, ContactValue> valuesByMethod = new EnumMap<>(ContactMethod.class);

    /**
     * The available contact options.
     */
    private final EnumSet<ContactOption> options = EnumSet.noneOf(ContactOption.class);

    /**
     * Image.imageurl resolved against the asset path.
     */
    private Uri imageUri;

    /**
     * The loaded contact image.
     */
    private ImageLoadTask image;

    /**
     * Cache update entry point from KeyedValue. The incoming value must be a Contact, otherwise
     * the cast throws ClassCastException. Its fields are merged into this instance by copyFrom, so
     * objects holding this instance see the new data.
     */
    @Override
    public void setValue(Object value)
    {
        copyFrom((Contact)value);
    }

    /**
     * Construct from JSON data.
     *
     * @param json       The JSON data.
     * @param assetUri   the asset path for images.
     */
    public Contact(JSONObject json, Uri assetUri) throws JSONException
    {
        // getJSONObject and getJSONArray throw JSONException when a key is missing or holds
        // another type, so a record without Contact, Category, Contacttype, Contactvalue or Image
        // fails the whole constructor.
        final JSONObject c = json.getJSONObject("Contact");
        setContactId(JsonHelper.getStringOrNull(c, "id"));
        setName(JsonHelper.getStringOrNull(c, "name"));

        final JSONObject category = json.getJSONObject("Category");
        if (category != null)
        {
            setCategoryName(JsonHelper.getStringOrNull(category, "name"));
            setCategoryLabel(JsonHelper.getStringOrNull(category, "label"));
        }

        final JSONObject contactType = json.getJSONObject("Contacttype");
        try
        {
            // The name is matched against ContactType by upper-casing it with Locale.US, so locale
            // rules such as the Turkish dotless i cannot change the letters; "mechanic" becomes
            // MECHANIC. A missing name (which fails in toUpperCase) or a name with no enum
            // constant is logged and falls back to DEFAULT.
            setType(ContactType.valueOf(JsonHelper.getStringOrNull(contactType, "name").toUpperCase(Locale.US)));
        }
        catch (Exception e)
        {
            Logger.error("Unknown contact type: " + contactType, e);
            setType(ContactType.DEFAULT);
        }

        // Each entry names its field in Contactfield.name, and that name selects a ContactOption.
        // The option is recorded in options even when its value is empty, so hasOption reports
        // that the field is present, not that it holds usable data.
        final JSONArray values = json.getJSONArray("Contactvalue");
        for (int i = 0; i < values.length(); i++)
        {
            final JSONObject value = values.getJSONObject(i);
            final JSONObject field = value.getJSONObject("Contactfield");
            final String name = JsonHelper.getStringOrNull(field, "name");

            try
            {
                // valueOf throws IllegalArgumentException for names that are not ContactOption
                // constants; such entries are logged below and skipped, and the loop goes on with
                // the next entry.
                ContactOption option = ContactOption.valueOf(name.toUpperCase(Locale.US));
                options.add(option);

                switch (option)
                {
                    case TITLE:
                        setTitle(JsonHelper.getStringOrNull(value, "value"));
                        break;

                    case EMAIL:
                    {
                        String val = JsonHelper.getStringOrNull(value, "value");
                        // An empty or missing value creates no EMAIL entry, so hasContactMethod
                        // stays false and the dialog offers no email button.
                        if (!TextUtils.isEmpty(val))
                        {
                            setContactMethodValues(ContactMethod.EMAIL, val, null);
                        }
                        break;
                    }
                    // PHONE and PHONE_DISPLAYED feed the same PHONE entry: one sets the value to
                    // act on, the other sets the display text. Their order in the array does not
                    // matter; PHONE "0123" plus PHONE_DISPLAYED "012 3" gives value "0123" and
                    // display "012 3" either way.
                    case PHONE:
                    {
                        String val = JsonHelper.getStringOrNull(value, "value");
                        if (!TextUtils.isEmpty(val))
                        {
                            setContactMethodValues(ContactMethod.PHONE, val, null);
                        }
                        break;
                    }
                    // A display text on its own still creates a PHONE entry whose value stays
                    // null, so getContactMethodValue can return null while hasContactMethod is
                    // true.
                    case PHONE_DISPLAYED:
                    {
                        String val = JsonHelper.getStringOrNull(value, "value");
                        if (!TextUtils.isEmpty(val))
                        {
                            setContactMethodValues(ContactMethod.PHONE, null, val);
                        }
                        break;
                    }
                    case PHONE_HOURS:
                        setPhoneHours(JsonHelper.getStringOrNull(value, "value"));
                        break;

                    default:
                        break;
                }
            }
            catch (IllegalArgumentException e)
            {
                Logger.error("Unknown contact option name: " + name, e);
            }
        }

        // The image URL is relative and is appended to the asset URI by Uri.withAppendedPath.
        // Without one the image URI is null, and createImage later returns null.
        final JSONObject image = json.getJSONObject("Image");
        String url = JsonHelper.getStringOrNull(image, "imageurl");
        if (url != null)
        {
            setImageUri(Uri.withAppendedPath(assetUri, url));
        }
        else
        {
            setImageUri((Uri)null);
        }
    }

    // ////
    // Simple accessors.

    @Override
    public String getKey()
    {
        // The cache key is the contact id, while getId below returns the category name; the two
        // identify different things.
        return contactId;
    }

    public void setContactId(String contactId)
    {
        this.contactId = contactId;
    }

    @Override
    public String getId()
    {
        return categoryName;
    }

    public void setCategoryName(String name)
    {
        this.categoryName = name;
    }

    public void setCategoryLabel(String label)
    {
        this.categoryLabel = label;
    }

    public ContactType getType()
    {
        return type;
    }

    public void setType(ContactType type)
    {
        this.type = type;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getPhoneHours()
    {
        return phoneHours;
    }

    public void setPhoneHours(String phoneHours)
    {
        this.phoneHours = phoneHours;
    }

    public boolean hasOption(ContactOption option)
    {
        return options.contains(option);
    }

    public Uri getImageUri()
    {
        return imageUri;
    }

    public void setImageUri(Uri imageUri)
    {
        this.imageUri = imageUri;
    }

    public ImageLoadTask getImage()
    {
        return image;
    }

    public void setImage(ImageLoadTask image)
    {
        this.image = image;
    }

    /**
     * Get or create the image loaded for this item.
     *
     * @return The image task instance.
     */
    public ImageLoadTask getOrCreateImage()
    {
        // The task is created once and kept on the contact, so list rows redrawn for the same
        // contact reuse it until copyFrom clears it.
        ImageLoadTask task = getImage();
        if (task == null)
        {
            task = createImage(this);
            setImage(task);
        }
        return task;
    }

    /**
     * Create a default image load task.
     *
     * @param contact The contact.
     *
     * @return An image load task or {@code null}.
     */
    private static ImageLoadTask createImage(Contact contact)
    {
        // Returns null when the contact has no image URI; ContactAdapter passes that null task on
        // to ImageLoadTask.display.
        return (contact.getImageUri() == null)
               ? null
               : new ImageLoadTask(contact.getImageUri(),-1, -1);
    }

    // ////
    // Contact method management.

    public boolean hasContactMethod(ContactMethod type)
    {
        return valuesByMethod.containsKey(type);
    }

    public void setContactMethod(ContactMethod type, ContactValue value)
    {
        valuesByMethod.put(type, value);
    }

    /**
     * Creates the entry for a method on first use, then updates only the parts given as non-null.
     * Two calls can therefore fill the value and the display text separately without erasing each
     * other.
     */
    private void setContactMethodValues(ContactMethod type, String actual, String displayed)
    {
        ContactValue values = valuesByMethod.get(type);
        if (values == null)
        {
            values = new ContactValue();
            setContactMethod(type, values);
        }

        if (actual != null)
        {
            values.setValue(actual);
        }

        if (displayed != null)
        {
            values.setDisplayText(displayed);
        }
    }

    public int getContactMethodCount()
    {
        // Counts only methods that have an entry, so it is at most the number of ContactMethod
        // constants.
        return valuesByMethod.size();
    }

    public String getContactMethodValue(ContactMethod type)
    {
        ContactValue values = valuesByMethod.get(type);
        return (values != null) ? values.getValue() : null;
    }

    public String getContactMethodDisplay(ContactMethod type)
    {
        ContactValue values = valuesByMethod.get(type);
        String result = (values != null) ? values.getDisplayText() : null;
        // Prefers the display text and falls back to the raw value. An entry with value "0123" and
        // no display text returns "0123"; one with display "012 3" returns that; a method without
        // an entry returns null.
        return (values == null || result != null) ? result : valuesByMethod.get(type).getValue();
    }

    /**
     * Copy from another contact instance.
     * @param other The other instance.
     */
    public void copyFrom(Contact other)
    {
        // Takes over the other contact's fields. The ContactValue objects are put into this map as
        // the same instances, so both contacts share them after the copy.
        setContactId(other.getKey());
        setCategoryName(other.getId());
        setType(other.getType());
        setTitle(other.getTitle());
        setName(other.getName());
        setPhoneHours(other.getPhoneHours());

        // Options are replaced rather than merged, so options absent from the other contact
        // disappear here.
        options.clear();
        options.addAll(other.options);

        // Each method is either copied or removed, so after the loop this map has exactly the
        // other contact's keys.
        for (ContactMethod type: ContactMethod.values())
        {
            if (other.hasContactMethod(type))
            {
                setContactMethod(type, other.valuesByMethod.get(type));
            }
            else
            {
                valuesByMethod.remove(type);
            }
        }

        // The loaded image is kept when the URI is unchanged. Only a different URI clears the
        // task, so that getOrCreateImage builds a new one.
        if (!StreamUtils.areEqual(getImageUri(), other.getImageUri()))
        {
            setImageUri(other.getImageUri());
            setImage((ImageLoadTask)null);
        }
    }

    private static JsonFactory cache;

    /**
     * The loader is built on the first call and held in a static field. The uri of later calls is
     * ignored, so every contact parsed through it resolves images against the first asset URI.
     */
    public static JsonFactory getCache(Uri uri)
    {
        return cache = (cache != null) ? cache : new ContactJsonLoader("contacts", uri);
    }
}
