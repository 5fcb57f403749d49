/*
 * Adapts ResultCallback to a TaskHelperFragment: onSuccess delivers RESULT_OK and onFailure
 * delivers RESULT_CANCELED. Each carries the request code, request id and intent fixed at
 * construction.
 */
package se.evrivik.lib.mfr.auth;

import android.app.Activity;
import android.content.Intent;

import se.evrivik.lib.webview.RequestCode;
import se.evrivik.lib.webview.TaskHelperFragment;

/**
 * Implementation of the ResultCallback interface that delivers the result to a TaskHelperFragment.
 */
public class TaskResultCallback implements ResultCallback
{
	private final TaskHelperFragment helper;
	private final RequestCode requestCode;
	private final int requestId;
	private final Intent intent;

	//====================================================================================================================

	public TaskResultCallback(TaskHelperFragment helper, RequestCode requestCode, int requestId, Intent intent)
	{
		this.helper = helper;
		this.requestCode = requestCode;
		this.requestId = requestId;
		this.intent = intent;
	}

	//====================================================================================================================
	//
	// Implementation of the ResultCallback interface
	//

	@Override
	public void onSuccess()
	{
		helper.deliverResult(requestCode, requestId, Activity.RESULT_OK, intent);
	}

	@Override
	public void onFailure()
	{
		// The failure path passes the same intent as the success path, so a non-null intent does
		// not by itself mean success.
		helper.deliverResult(requestCode, requestId, Activity.RESULT_CANCELED, intent);
	}
}
