/*
 * Base for objects bound to one plugin. Two holders are equal only when they are of exactly the
 * same class and their plugins share a plugin id, and the hash uses that id too.
 */
package se.evrivik.lib.mfr.plugin;

import se.evrivik.lib.http.cache.ImageCallback;

public abstract class PluginHolder implements ImageCallback {
	
	protected final PluginInfo plugin;
	
	public PluginHolder(PluginInfo plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean equals(Object o) {
		if (o != null && o.getClass().equals(this.getClass())) {
			return this.plugin.getPluginId().equals(((PluginHolder) o).plugin.getPluginId());
		} else {
			return false;
		}
	}
	
	@Override
	public int hashCode() {
		return this.plugin.getPluginId().hashCode();
	}
}
