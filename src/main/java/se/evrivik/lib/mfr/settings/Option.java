/*
 * Serializable key, label and icon holder, so that option lists fit in a Bundle.
 */
package se.evrivik.lib.mfr.settings;

import java.io.Serializable;

public class Option implements Serializable
{
	public String label;
	public String key;
	public int iconRes;

	protected Option()
	{
	}
}
