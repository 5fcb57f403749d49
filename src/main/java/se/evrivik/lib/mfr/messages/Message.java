/*
 * Holds one server message parsed from JSON, binds it into a list or detail view, and records
 * per-device read and alerted state. The constructor fills the fields from a wrapper object
 * holding a "Message" object and a "Messagegroup" array. copyFrom and setValue overwrite an
 * existing instance in place, so cached objects keep their identity. Read and alerted state are
 * not fields: isRead, markRead, isAlerted and markAlerted each load a comma-joined id list from
 * the application's PreferenceStore under its own key, and the mark methods write it back.
 * getStore lazily supplies the shared parser that turns JSON lists into Message objects.
 */
package se.evrivik.lib.mfr.messages;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.lib.webview.MfrApplication;
import se.evrivik.lib.webview.PreferenceStore;
import se.evrivik.lib.webview.ResourceIds;
import se.evrivik.lib.webview.ViewIds;
import se.evrivik.lib.util.JsonHelper;
import se.evrivik.lib.http.cache.KeyedValue;
import se.evrivik.lib.json.JsonFactory;
import se.evrivik.lib.util.log.Logger;

public class Message implements KeyedValue
{
	/**
	 * Parses the "from" field as a plain calendar date; Locale.US keeps the parsing independent of
	 * the device locale.
	 */
	private static final SimpleDateFormat dateFormat =
			new SimpleDateFormat("yyyy-MM-dd", Locale.US);
	
	private String messageId;
	/**
	 * Stays 0 when the priority field is missing or not an integer; isHighPriority compares it
	 * against 100.
	 */
	private int priority;
	/**
	 * Null when the from field is missing or not in yyyy-MM-dd form; bindView then leaves the date
	 * view empty.
	 */
	private Date fromTime;
	private String title;
	private String body;
	/**
	 * Group names in the order of the Messagegroup array. setGroups and copyFrom store the given
	 * list itself, so two messages can share one list.
	 */
	private List groups;
	
	private static JsonFactory store;
	
	/**
	 * Lets the HTTP cache refresh a cached message in place; the item must be a Message or the
	 * cast throws ClassCastException.
	 */
	@Override
	public void setValue(Object item_)
	{
		copyFrom((Message) item_);
	}
	
	/**
	 * Throws JSONException when the "Message" object or the "Messagegroup" array is missing, since
	 * getJSONObject and getJSONArray require them; the string fields are read with getStringOrNull
	 * and may end up null.
	 */
	public Message(JSONObject json_) throws JSONException
	{
		JSONObject msgJson = json_.getJSONObject("Message");

		messageId = JsonHelper.getStringOrNull(msgJson, "id");
		
		// A failed parse is only logged, so a message without a numeric priority is still built,
		// with priority 0.
		try 
		{
			priority = Integer.parseInt(JsonHelper.getStringOrNull(msgJson, "priority"));
		}
		catch(Exception x_)
		{
			Logger.debug("Error parsing priority in msg JSON", x_);
		}
		
		try
		{
			fromTime = dateFormat.parse(JsonHelper.getStringOrNull(msgJson, "from"));
		}
		catch(Exception x_)
		{
			Log.d(null, "Error parsing from time in msg JSON", x_);
		}
		
		title = JsonHelper.getStringOrNull(msgJson, "title");
		body = JsonHelper.getStringOrNull(msgJson, "text");

		// Each group entry contributes its "name" string, so a two-entry array yields a
		// two-element list in the same order.
		JSONArray groupsJson = json_.getJSONArray("Messagegroup");
		ArrayList groups = new ArrayList(groupsJson.length());
		for(int i = 0; i < groupsJson.length(); i++)
		{
			JSONObject groupJson = groupsJson.getJSONObject(i);
			groups.add(JsonHelper.getStringOrNull(groupJson, "name"));
		}

		setGroups(groups);
	}
	
	public void setMessageId(String messageId)
	{
		this.messageId = messageId;
	}
	
	public void setPriority(int priority)
	{
		this.priority = priority;
	}
	
	public void setFromTime(Date fromTime)
	{
		this.fromTime = fromTime;
	}
	
	public void setTitle(String title)
	{
		this.title = title;
	}
	
	public void setBody(String body)
	{
		this.body = body;
	}

	public void setGroups(List groups)
	{
		this.groups = groups;
	}
	
	@Override
	public String getKey()
	{
		return messageId;
	}
	
	public int getPriority()
	{
		return priority;
	}

	public Date getFromTime()
	{
		return fromTime;
	}

	public String getTitle()
	{
		return title;
	}

	public String getBody()
	{
		return body;
	}

	public List getGroups()
	{
		return groups;
	}
	
	/**
	 * Copies every field, including the key, so the target takes on the source's identity; the
	 * groups list is shared, not duplicated.
	 */
	public void copyFrom(Message src_)
	{
		setMessageId(src_.getKey());
		setPriority(src_.getPriority());
		setFromTime(src_.getFromTime());
		setTitle(src_.getTitle());
		setBody(src_.getBody());
		setGroups(src_.getGroups());
	}

	/**
	 * Fills whichever of the title, body and date views exist under v_ and skips the rest. With
	 * applyColors_ set, read_ picks the read or unread colour resources for title and body; with
	 * it clear the views keep their current colours.
	 */
	public void bindView(View v_, Context ctx_, boolean read_, boolean applyColors_)
	{
		TextView title = (TextView) v_.findViewById(ViewIds.title);
		if(title != null)
		{
			title.setText(getTitle());
			if(applyColors_)
			{
				title.setTextColor(
						ctx_.getResources().getColor(
								read_?
										ResourceIds.mfr_msg_list_read_title :
										ResourceIds.mfr_msg_list_unread_title));
			}
		}

		TextView body = (TextView) v_.findViewById(ViewIds.body);
		if(body != null)
		{
			body.setText(getBody());
			if(applyColors_)
			{
				body.setTextColor(
						ctx_.getResources().getColor(
								read_?
										ResourceIds.mfr_msg_list_read_body :
										ResourceIds.mfr_msg_list_unread_body));
			}
		}

		TextView date = (TextView) v_.findViewById(ViewIds.published_time);
		if(date != null)
		{
			Date time = getFromTime();
			// A null from time sets null text instead of calling formatTime.
			date.setText(time != null? formatTime(ctx_, time) : null);
		}
	}
	
    /**
     * Formats with the device's short date format and appends a trailing space; the null branch
     * returns an empty string, though bindView never passes null.
     */
    private CharSequence formatTime(Context ctx_, Date date_)
    {
    	return 
    			date_ != null? 
    					android.text.format.DateFormat.getDateFormat(ctx_).format(date_) + " " : "";
    }

	/**
	 * Strictly above 100: priority 100 is normal, 101 is high. MessageBox shows only high priority
	 * messages.
	 */
	public boolean isHighPriority()
	{
		return getPriority() > 100;
	}
	
	/**
	 * Reads the stored read list anew on every call, so a message marked read elsewhere is seen at
	 * once.
	 */
	public boolean isRead(Context ctx_)
	{
		return getReadIds(getSettings(ctx_)).contains(getKey());
	}

	/**
	 * Appends the key only when absent, so repeated calls store it once; the list is saved only
	 * when it changed.
	 */
	public void markRead(Context ctx_)
	{
		PreferenceStore settings = getSettings(ctx_);
		List ids = getReadIds(settings);
		if(!ids.contains(getKey()))
		{
			ids.add(getKey());
			saveReadIds(ids, settings);
		}
	}

	private static PreferenceStore getSettings(Context ctx_)
	{
		return
				((MfrApplication) ctx_.getApplicationContext()).
						getPreferences();
	}

	/**
	 * Prunes rather than adds: it drops stored read ids whose message is not in msgs_ and saves
	 * the rest. For stored ids a,b,c and messages with keys b and d, the saved list becomes b.
	 */
	public static void markAllRead(Context ctx_, Collection msgs_)
	{
		PreferenceStore settings = getSettings(ctx_);
		List ids = getReadIds(settings);
		retainIds(ids, msgs_);
		saveReadIds(ids, settings);
	}

	private static List getReadIds(PreferenceStore settings_)
	{
		return loadIds(settings_, "se.evrivik.lib.mfr.Msg.ReadMessageIds");
	}

	private static void saveReadIds(List ids_, PreferenceStore settings_)
	{
		saveIds(ids_, settings_, "se.evrivik.lib.mfr.Msg.ReadMessageIds");
	}

	public boolean isAlerted(Context ctx_)
	{
		return getAlertedIds(getSettings(ctx_)).contains(getKey());
	}

	/**
	 * Alerted state is kept apart from read state, so dismissing a message in MessageBox does not
	 * make it count as read in MessageBadge.
	 */
	public void markAlerted(Context ctx_)
	{
		PreferenceStore settings = getSettings(ctx_);
		List ids = getAlertedIds(settings);
		if(!ids.contains(getKey()))
		{
			ids.add(getKey());
			saveAlertedIds(ids, settings);
		}
	}

	private static List getAlertedIds(PreferenceStore settings_)
	{
		return loadIds(settings_, "se.evrivik.lib.mfr.Msg.AlertedMessageIds");
	}

	private static void saveAlertedIds(List ids_, PreferenceStore settings_)
	{
		saveIds(ids_, settings_, "se.evrivik.lib.mfr.Msg.AlertedMessageIds");
	}

	/**
	 * Splits the stored comma-joined string; an absent key gives the empty default, which splits
	 * into no ids. Ids must not contain commas, since a stored "a,b" always comes back as two ids.
	 */
	private static List loadIds(PreferenceStore store_, String key_)
	{
		String idStr = store_.getString(key_, "");
		ArrayList arr = new ArrayList();
		String[] parts = TextUtils.split(idStr, ",");
		for(String p : parts)
		{
			arr.add(p);
		}
		return arr;
	}

	/**
	 * Writes the list as one comma-joined string, e.g. [a, b] becomes "a,b", replacing any earlier
	 * value.
	 */
	private static void saveIds(List ids_, PreferenceStore settings_, String key_)
	{
		settings_.putString(key_, TextUtils.join(",", ids_));
	}

	/** Keeps only the ids of the given messages */
	private static void retainIds(List ids_, Collection msgs_)
	{
		// Collects the keys in a set so retainAll checks membership without scanning msgs_ for
		// each stored id.
		HashSet keys = new HashSet();
		// msgs_ must hold only Message items, or the cast throws.
		for(Message msg : (Collection<Message>) msgs_)
		{
			keys.add(msg.getKey());
		}
		ids_.retainAll(keys);
	}

	/**
	 * Clears the lists of read and alerted messages (see {@link #isRead} and {@link #isAlerted})
	 */
	public static void clearIdLists(Context ctx_)
	{
		// Removes both preference entries, so afterwards every message reads as unread and not
		// alerted.
		PreferenceStore settings = getSettings(ctx_);
		settings.remove("se.evrivik.lib.mfr.Msg.ReadMessageIds");
		settings.remove("se.evrivik.lib.mfr.Msg.AlertedMessageIds");
	}

	/**
	 * Creates the MessageStore on the first call, tagged "messages", and returns the same instance
	 * afterwards.
	 */
	public static JsonFactory getStore()
	{
		if(store == null)
		{
			store = new MessageStore("messages");
		}
		return store;
	}
	
}
