package se.evrivik.lib.mfr.statistics;

import android.net.Uri;

import se.evrivik.lib.webview.DeviceRegistration;
import se.evrivik.lib.http.cache.ConnectionListener;
import se.evrivik.lib.http.cache.HttpClient;
import se.evrivik.lib.http.cache.PostRequest;
import se.evrivik.lib.task.Dependency;
import se.evrivik.lib.task.Task;

/**
 * Task that sends a statistics report via HTTP.
 */
public class ReportSendTask extends Task {
    /**
     * The report URI.
     */
    private final Uri uri;
    /**
     * The JSON body for the report.
     */
    private final String body;
    /**
     * Objects that this task requires.
     */
    private final Dependency[] dependencies;
    /**
     * The HTTP client used for sending.
     */
    private final HttpClient client;

    /**
     * Creates a new task.
     */
    public ReportSendTask(Uri uri, ConnectionListener connectionListener, String body) {
        this.uri = uri;
        this.body = body;
        // DeviceRegistration is declared as the task's only dependency.
        dependencies = new Dependency[]{DeviceRegistration.getInstance()};
        client = new HttpClient(connectionListener);
    }

    @Override
    protected Dependency[] getDependencies() {
        return dependencies;
    }

    @Override
    protected Dependency getDependency() {
        return null;
    }

    @Override
    public void onReady() {
        // Posts the body as JSON; ReportTaskListener then completes or fails this task from the
        // response.
        final PostRequest post = client.newJsonPost(uri, body);
        client.send(post, new ReportTaskListener(this));
    }

    @Override
    public void onDependencyFailed() {

    }


}
