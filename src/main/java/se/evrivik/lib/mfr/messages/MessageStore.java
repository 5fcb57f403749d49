package se.evrivik.lib.mfr.messages;

import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.lib.json.JsonListParser;

/**
 * Turns each list item into a Message, and JSON errors from its constructor propagate.
 */
final class MessageStore extends JsonListParser
{
	MessageStore(String tag_)
	{
		super(tag_);
	}

	@Override
	public Object parseItem(JSONObject json_) throws JSONException
	{
		return parseMessage(json_);
	}
	
	public Message parseMessage(JSONObject json_) throws JSONException
	{
		return new Message(json_);
	}
}
