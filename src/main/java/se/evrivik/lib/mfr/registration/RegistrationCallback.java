/*
 * Receives the answer to a registration POST and settles the account task from the HTTP status: a
 * success code completes it and anything else fails it. The response body passed to accept is not
 * read, and with no account task the response is ignored.
 */
package se.evrivik.lib.mfr.registration;

import android.net.Uri;

import se.evrivik.lib.http.cache.HttpClient;
import se.evrivik.lib.http.cache.HttpResponse;
import se.evrivik.lib.http.cache.StringConsumer;
import se.evrivik.lib.task.Task;

/**
 * Completes or fails the account task depending on the registration response code.
 */
class RegistrationCallback implements StringConsumer
{
	final RegistrationTask task;
	final Uri url;
	final HttpResponse response;
	final RegistrationParams params;
	
	RegistrationCallback(
			RegistrationTask task_, Uri url_, HttpResponse response_, RegistrationParams params_)
	{
		task = task_;
		url = url_;
		response = response_;
		params = params_;
	}
	
	@Override
	public void accept(final String v_)
	{
		Task account = params.getAccount();
		if(account != null)
		{
			if(HttpClient.isSuccessCode(response.getResponseCode()))
			{
				account.complete();
			}
			else
			{
				account.fail();
			}
		}
	}
}
