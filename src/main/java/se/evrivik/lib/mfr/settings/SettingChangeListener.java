package se.evrivik.lib.mfr.settings;

/**
 * Listens to changes in settings cells.
 */
public interface SettingChangeListener
{
	/**
	 * Triggered when the value of a setting has been changed.
	 */
	public void onChanged( SettingCell source );
}
