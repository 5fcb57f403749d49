/*
 * Shows a one-time dump of the device log and lets the user upload it. onCreateView reads the log
 * right away into logText and a TextView, then posts a scroll to the bottom. The send button later
 * calls sendLog. It builds a multipart form from the contact name, device and app version, fixed
 * fields and any plugin overrides, attaches logText as a text file and hands it to LogPostTask.
 * logText is the state shared between reading and sending, so the upload carries what was read
 * when the view was created.
 */
package se.evrivik.lib.mfr.debug;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import se.evrivik.util.io.StreamUtils;
import se.evrivik.lib.webview.FeedbackSettings;
import se.evrivik.lib.webview.LayoutIds;
import se.evrivik.lib.webview.PluginFragment;
import se.evrivik.lib.webview.StringResIds;
import se.evrivik.lib.webview.ViewIds;
import se.evrivik.lib.mfr.plugin.DebugPlugin;
import se.evrivik.lib.util.log.Logger;

public class DebugLogFragment extends PluginFragment {
    /** Empty until the log is read, so a log that could not be read is sent empty. */
    private String logText = "";

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState ) {

        View view = inflater.inflate( LayoutIds.debug_log_fragment, container, false );

        // Setup send log button
        view.findViewById( ViewIds.send_log_button ).setOnClickListener( createSendListener() );

        // Show device log
        TextView logView = (TextView) view.findViewById( ViewIds.log );
        showLog( logView );

        // Scroll to bottom
        ScrollView logScroller = (ScrollView) view.findViewById( ViewIds.log_scroller );
        // Posting defers the scroll until after layout, when the ScrollView knows its content
        // height; scrolling now could stop short of the end.
        logScroller.post( new ScrollToBottomRunnable( this, logScroller ) );

        return view;
    }

    private void showLog( TextView logView ) {
        Process process = null;
        try {
            // Get log output
            process = Runtime.getRuntime().exec( new String[] {
                    "logcat", "-d", "-v", "time"
            } );
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The whole log is held in memory, first as bytes and then as the logText string.
            StreamUtils.copy( process.getInputStream(), out, 1024 );

            // Show log
            logText = new String( out.toByteArray(), "UTF-8" );
            logView.setText( logText );
        } catch(IOException e) {
            // On failure logText keeps its previous value and the TextView keeps its previous
            // text.
            Logger.error( "Error accessing device log.", e );
        } finally {
            // Ends the logcat process whether or not the read succeeded; process stays null if
            // exec itself threw.
            if( process != null ) {
                process.destroy();
            }
        }
    }

    /**
     * Runs from the send button. Parameters go into a TreeMap, so form parts are added in key
     * order, and plugin parameters added later replace defaults with the same name.
     */
    void sendLog() {
        // Create parameter map
        TreeMap params = new TreeMap();
        params.put( "name", FeedbackSettings.getInstance().contactName.getValue() );
        // Example: manufacturer X, model Y, brand Z, codename REL and release 4.4 give "X Y Z (REL
        // 4.4)".
        String deviceInfo = String.format( Locale.US,
                "%s %s %s (%s %s)",
                Build.MANUFACTURER, Build.MODEL, Build.BRAND, Build.VERSION.CODENAME,
                Build.VERSION.RELEASE );
        String app = getString( StringResIds.app_name );
        try {
            // If this lookup fails, app stays the bare app name with no version.
            PackageInfo packageInfo = getActivity().getPackageManager().getPackageInfo( getActivity()
                    .getPackageName(), 0 );
            // E.g. app name Foo, versionName 1.2 and versionCode 12 give "Foo 1.2 (12)", so the
            // version field reads "X Y Z (REL 4.4), Foo 1.2 (12)".
            app = String.format( Locale.US,
                    "%s %s (%s)",
                    app, packageInfo.versionName, packageInfo.versionCode );
        } catch(PackageManager.NameNotFoundException e) {
            Logger.error( "Error getting package info", e );
        }
        params.put( "version",
                String.format( Locale.US, "%s, %s", deviceInfo, app ) );
        params.put( "to", "dev@mail.example" );
        params.put( "from", getString( StringResIds.app_name ) );
        params.put( "subject", "Loggfil" );

        String url = "https://app.example/app/message.php";
        // With no plugin, or a plugin whose URL is null, the default URL is kept.
        DebugPlugin plugin = (DebugPlugin) getPlugin();
        if( plugin != null ) {
            if( plugin.getUrl() != null ) {
                url = plugin.getUrl();
            }
            Map<String, String> pluginParams = plugin.getPostParams();
            if( pluginParams != null ) {
                // A plugin that supplies keys such as to, from or subject overrides those fixed
                // fields.
                params.putAll( pluginParams );
            }
        }

        // Create MIME entity
        org.apache.http.entity.mime.MultipartEntity mime = new org.apache.http.entity.mime.MultipartEntity( org.apache.http.entity.mime.HttpMultipartMode.BROWSER_COMPATIBLE );
        try {
            Charset charset = Charset.forName( "UTF-8" );
            for( Object o : params.entrySet() ) {
                Map.Entry entry = (Map.Entry) o;
                // The raw casts require every key and value to be a String; any other type throws
                // ClassCastException.
                mime.addPart( (String) entry.getKey(), new org.apache.http.entity.mime.content.StringBody( (String) entry.getValue(), charset ) );
            }
            ByteArrayInputStream logStream = new ByteArrayInputStream( logText.getBytes( "UTF-8" ) );
            // The log goes as a file part named logfile, with filename logcat.txt, encoded as
            // UTF-8 to match the declared charset.
            mime.addPart( "logfile", new org.apache.http.entity.mime.content.InputStreamBody( logStream, org.apache.http.entity.ContentType.parse( "text/plain;charset=utf-8" ), "logcat.txt" ) );
        } catch(UnsupportedEncodingException e) {
            Logger.error( "Could not create multipart entity", e );
        }

        // Send log
        LogPostTask task = new LogPostTask( getActivity(), url );
        // The upload runs off the main thread; the task reports the outcome with a toast.
        task.execute( mime );
    }

    private View.OnClickListener createSendListener() {
        return new SendLogClickListener( this );
    }
}
