package se.evrivik.lib.mfr.messages;

/**
 * Callback for message settings changes.
 */
public interface MessageSettingsListener
{
	/**
	 * Called after values are saved. A RuntimeException thrown here is logged and ignored.
	 */
	public void onSettingsChanged(MessageSettings settings_);
}
