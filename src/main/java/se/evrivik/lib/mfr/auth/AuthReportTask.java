/*
 * Posts an AuthData as JSON to the login or logout report URL and turns the HTTP status into a
 * result for a TaskHelperFragment. The URL is fixed in the constructor. sendReport makes the
 * request and can be called directly on a worker thread, as AuthReportRunner does. It can also run
 * through execute(), where onPostExecute passes its status to onReportSent. When the test harness
 * is enabled, it may replace the real status before negative values are clamped.
 */
package se.evrivik.lib.mfr.auth;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;

import se.evrivik.lib.webview.CompanyHeaderConnection;
import se.evrivik.lib.webview.MfrApplication;
import se.evrivik.lib.webview.RequestCode;
import se.evrivik.lib.webview.StringResIds;
import se.evrivik.lib.webview.TaskHelperFragment;
import se.evrivik.lib.http.cache.HttpClient;
import se.evrivik.lib.http.cache.PostRequest;

/**
 * Task class that sends reports for logged in or logged out auth plugins.
 */
public class AuthReportTask extends AsyncTask
{
    final private AuthData authData;
    private final boolean login;
    private final MfrApplication app;
    private final Uri url;
    private final int requestId;
    /**
     * May be null; onReportSent then delivers nothing.
     */
    private final TaskHelperFragment helper;
    private final RequestCode requestCode;

    //====================================================================================================================

    public AuthReportTask(AuthData authData, boolean login, int requestId, 
        TaskHelperFragment helper, RequestCode requestCode)
    {
        this.authData = authData;
        this.login = login;
        this.app = MfrApplication.getInstance();
        // The login flag picks one of two format strings, and both are filled with the application
        // base URL.
        this.url = Uri.parse(app.getString((login) ?
            StringResIds.mfr_auth_report_login_url_fmt : StringResIds.mfr_auth_report_logout_url_fmt, app.getBaseUrl()));
        this.requestId = requestId;
        this.helper = helper;
        this.requestCode = requestCode;
    }

    //=====================================================================================================================
    //
    // Task Implementation
    //
    @Override
    protected Object doInBackground(Object[] voids)
    {
        return sendReport();
    }

    @Override
    protected void onPostExecute(Object statusCode)
    {
        onReportSent((Integer) statusCode);
    }

    //=====================================================================================================================
    //
    // Operations
    //

    /**
     * Send report for the auth plugin and account.
     *
     * @return The HTTP status code of the response, 0 if it is negative.
     */
    protected Integer sendReport(Void... vargs)
    {
        final String body = authData.toJson();
        CompanyHeaderConnection connection = app.getConnectionHelper();
        HttpClient httpClient = new HttpClient(connection);
        PostRequest req = httpClient.newJsonPost(url, body);

        httpClient.execute(req);

        int status = req.getResponseCode();

        if (TestHarness.enabled)
        {
            status = TestHarness.nextStatus(ProviderType.MFR_SERVER, status, this);
        }
        // A negative code becomes 0, so callers see either 0 or a real HTTP status; for example,
        // -1 becomes 0.
        if (status < 0)
        {
            status = 0;
        }

        return status;
    }

    //=====================================================================================================================
    //
    // Callbacks
    //
   
    protected void onReportSent(Integer status)
    {
        // Success is delivered as Activity.RESULT_OK; any other status goes through as is, e.g.
        // 500, or 0 when there was none.
        int result = (HttpClient.isSuccessCode(status)) ? Activity.RESULT_OK : status;

        // Without a helper the result is dropped, which is what happens on the batch path where
        // the helper is null.
        if (helper != null)
        {
            helper.deliverResult(requestCode, requestId, result, null);
        }
    }   
}
