/*
 * Case-insensitive substring filter for plugins: setFilterText compiles the text as a quoted
 * literal, and a plugin matches when its icon label or description contains it.
 */
package se.evrivik.lib.webview;

import java.util.regex.Pattern;

import se.evrivik.common.util.ItemFilter;
import se.evrivik.lib.mfr.plugin.PluginInfo;

/**
 * Matches plugins whose label or description contains the filter text.
 * 
 * 
 */
class PluginNameFilter extends ItemFilter<PluginInfo> {

	private Pattern pattern;

	public void setFilterText(final CharSequence text) {
		if (text.length() > 0) {
			// Quoting makes characters such as "." match literally, e.g. "a.b" does not match
			// "axb".
			pattern = Pattern.compile(Pattern.quote(String.valueOf(text)), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
		} else {
			pattern = null;
		}
	}

	public boolean isEmpty() {
		return pattern == null;
	}

	@Override
	public boolean matches(final PluginInfo info) {
		return isEmpty() || matchesText(info.getIconLabel()) || matchesText(info.getDescription());
	}

	private boolean matchesText(final String string) {
		return string == null ? false : pattern.matcher(string).find();
	}
}
