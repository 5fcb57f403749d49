/*
 * AsyncTask that sends one login report per AuthData in the background, one after another. When
 * all are sent, it calls complete() on the owning AuthReportBatchTask from onPostExecute.
 */
package se.evrivik.lib.mfr.auth;

import android.os.AsyncTask;

/**
 * Helper class that sends the reports for the auth plugins.
 */
class AuthReportRunner extends AsyncTask
{
    final AuthReportBatchTask task;

    //====================================================================================================================

    AuthReportRunner(AuthReportBatchTask task)
    {
        super();

        this.task = task;
    }

    //=====================================================================================================================
    //
    // Task Implementation
    //
  
    @Override
    protected Object doInBackground(Object[] datas)
    {
        // AuthReportBatchTask builds the argument as an AuthData[], so this cast holds for that
        // caller.
        return sendReports((AuthData[]) datas);
    }

    @Override
    protected void onPostExecute(Object v)
    {
        onReportsFinished((Void) v);
    }

    //=====================================================================================================================
    //
    // Operations
    //

    /**
     * Send reports for all auth plugins.
     *
     * @return Always null.
     */
    protected Void sendReports(AuthData... datas)
    {
        for (AuthData data : datas)
        {
            // Each report runs synchronously on this background thread with login set to true.
            // With requestId -1 and a null helper, no result is delivered, and the returned status
            // is not used.
            new AuthReportTask(data, true, -1, null, null).sendReport();
        }

        return null;
    }

    //=====================================================================================================================
    //
    // Callbacks
    //
   
    protected void onReportsFinished(Void done)
    {
        task.complete();
    }   
}
