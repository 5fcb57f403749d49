/*
 * Adapts device registration to InputTask: createInput makes empty params, while validateInput and
 * submit cast their argument to RegistrationParams and delegate. register posts the params as a
 * form to the registration URL and reports the outcome only through the params' account task via
 * RegistrationCallback.
 */
package se.evrivik.lib.mfr.registration;

import android.net.Uri;

import java.util.HashMap;

import se.evrivik.common.task.InputTask;
import se.evrivik.lib.webview.CompanyHeaderConnection;
import se.evrivik.lib.webview.MfrApplication;
import se.evrivik.lib.webview.StringResIds;
import se.evrivik.lib.http.cache.HttpClient;
import se.evrivik.lib.http.cache.PostRequest;

/**
 * Task that posts the device registration parameters to the server.
 */
public class RegistrationTask implements InputTask
{
	private final MfrApplication app;

	public RegistrationTask(MfrApplication app)
	{
		this.app = app;
	}

    @Override
    public Object createInput()
    {
        return createParams();
    }

    @Override
    public boolean validateInput(Object val_)
    {
        return validate((RegistrationParams) val_);
    }

    @Override
    public boolean submit(Object val_)
    {
        return register((RegistrationParams) val_);
    }

    public RegistrationParams createParams()
	{
		return new RegistrationParams();
	}
	
	/**
	 * Verifies user input. No checks are made, so this always returns false.
	 */
	public boolean validate(RegistrationParams params_)
	{
		return false;
	}    
	
	public boolean register(RegistrationParams params_)
	{
		HttpClient http = new HttpClient(CompanyHeaderConnection.getInstance(app));
		// Copies the parameters at this point, so later putParam calls do not reach this request.
		HashMap map = new HashMap();
		map.putAll(params_.getParams());

		// The URL comes from a format string resource filled with the application's base URL.
		Uri url = Uri.parse(app.getString(StringResIds.mfr_device_registration_url_fmt,
				app.getBaseUrl()));
		
		PostRequest post = http.newFormPost(url, map);
		RegistrationCallback callback = new RegistrationCallback(this, url, post, params_);

		http.send(post, callback);
		
		// The return value carries no result; success or failure reaches the account task through
		// the callback.
		return false;
	}
}
