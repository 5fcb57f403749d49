/*
 * Collects form fields for a registration request together with an optional account task that
 * RegistrationCallback completes or fails.
 */
package se.evrivik.lib.mfr.registration;

import java.util.HashMap;
import java.util.Map;

import se.evrivik.lib.task.Task;

public class RegistrationParams
{
	private final Task account;
	private final HashMap params;
	
	public RegistrationParams()
	{
		// Without an account task the registration outcome is reported to nobody.
		this(null);
	}
	
	public RegistrationParams(Task account)
	{
		this.account = account;
		this.params = new HashMap();
	}

	public Task getAccount()
	{
		return account;
	}
	
	/**
	 * A repeated name replaces the earlier value.
	 */
	public void putParam(final String name, final String value)
	{
		params.put(name, value);
	}
	
	/**
	 * Returns the live map, not a copy.
	 */
	public Map getParams()
	{
		return params;
	}
}
