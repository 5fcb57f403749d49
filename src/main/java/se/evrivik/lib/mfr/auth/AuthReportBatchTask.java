/*
 * Task that, once its dependencies are ready, collects the stored AuthData of every plugin id kept
 * in AuthStorage. It then hands them to an AuthReportRunner, which posts each one as a login
 * report off the main thread and then calls complete() on this task.
 */
package se.evrivik.lib.mfr.auth;

import android.content.Context;

import java.util.ArrayList;

import se.evrivik.lib.webview.DeviceRegistration;
import se.evrivik.lib.webview.AuthReport;
import se.evrivik.lib.webview.MfrApplication;
import se.evrivik.lib.task.Dependency;
import se.evrivik.lib.task.Task;

/**
 * Sends login auth reports for all auth plugins with stored auth data on each run of the task.
 */
public class AuthReportBatchTask extends Task
{
    private final Context context;

    //====================================================================================================================

    public AuthReportBatchTask(Context context)
    {
        this.context = context;

        setDependencies(new Dependency[]{
            DeviceRegistration.getInstance()
        });
        setDependency(AuthReport.getInstance());
    }

    @Override
    public void onReady()
    {
        ArrayList data = new ArrayList();
        AuthManager am = MfrApplication.getInstance().getAuthManager();

        am.reload();

        // Ids come from the stored AuthData preference keys. An empty set still starts the runner
        // with an empty array, which sends nothing and completes the task.
        for (String id : (Iterable<String>) AuthStorage.getStoredPluginIds(context))
        {
            AuthData d = am.getAuthData(id);

            data.add(d);
        }

        reportAll(data);
    }

    /**
     * Sends report for a list of AuthData instances.
     */
    private void reportAll(ArrayList data)
    {
        AuthReportRunner reporter = new AuthReportRunner(this);

        reporter.execute(data.toArray(new AuthData[data.size()]));
    }
}
