/*
 * Parses each item of the "contacts" JSON list into a Contact, resolving image URLs against the
 * base URI given at construction.
 */
package se.evrivik.lib.mfr.contacts;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.lib.json.JsonListParser;

/**
 * Load contacts from JSON data.
 */
final class ContactJsonLoader extends JsonListParser
{
    final Uri baseUri;

    ContactJsonLoader(String name, Uri _baseUri)
    {
        super(name);
        baseUri = _baseUri;
    }

    @Override
    public Object parseItem(JSONObject json) throws JSONException
    {
        // Returns a Contact, so every list entry this parser produces is a Contact instance.
        return parseContact(json);
    }

    public Contact parseContact(JSONObject json) throws JSONException
    {
        return new Contact(json, baseUri);
    }
}
