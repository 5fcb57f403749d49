/*
 * Wires the message-history plugin into the app. By default it opens the message list, it opens
 * the details page when the launch arguments carry a message id, and it offers the message
 * settings page as its list fragment. onSelected loads the shared MessageSettings and registers
 * this plugin's settings listener and request-queue observer; onReset unregisters the same two
 * objects, so the calls are meant to come in pairs. The static helpers build the request loader
 * and the load URI for messages from the application singleton.
 */
package se.evrivik.lib.mfr.plugin;

import android.net.Uri;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.common.util.Handler;
import se.evrivik.lib.webview.BasePluginFragment;
import se.evrivik.lib.webview.CompanyHeaderConnection;
import se.evrivik.lib.webview.MfrApplication;
import se.evrivik.lib.webview.SaveOnBackFragment;
import se.evrivik.lib.webview.StringResIds;
import se.evrivik.lib.mfr.messages.Message;
import se.evrivik.lib.mfr.messages.MessageDetailsFragment;
import se.evrivik.lib.mfr.messages.MessageSettings;
import se.evrivik.lib.mfr.messages.MessageSettingsListener;
import se.evrivik.lib.mfr.messages.MsgHistoryFragment;
import se.evrivik.lib.mfr.messages.MsgSettingsFragment;
import se.evrivik.lib.http.cache.RequestLoader;

/**
 * Plugin that displays message history.
 *
 */
public class MsgPlugin
        extends InternalPlugin {

    public MsgPlugin()
    {
    }

    /**
     * Constructor.
     */
    public MsgPlugin(
            final JSONObject values,
            final Uri        uri )
            throws JSONException
    {
        super( values, uri );
    }

    @Override
    public BasePluginFragment createFragment( final Bundle arguments )
    {
        // Null arguments, or arguments without the message id key, fall through to the parent's
        // choice of fragment.
        if ( (arguments != null)
             && arguments.containsKey( "se.evrivik.lib.mfr.MsgDetailsFragment.MsgId" ) )
        {
            return new MessageDetailsFragment();
        }
        else
        {
            return super.createFragment( arguments );
        }
    }

    public MsgHistoryFragment createMsgListFragment()
    {
        return new MsgHistoryFragment();
    }

    public MsgSettingsFragment createMsgSettingsFragment()
    {
        return new MsgSettingsFragment();
    }

    @Override
    public BasePluginFragment createDefaultFragment()
    {
        return createMsgListFragment();
    }

    @Override
    public boolean isDirectlyLaunchable()
    {
        return true;
    }

    @Override
    public SaveOnBackFragment createListFragment()
    {
        return createMsgSettingsFragment();
    }

    /**
     * Both callbacks are created once per instance and kept in fields because onReset must pass
     * the very same objects that onSelected registered.
     */
    private MessageSettingsListener listener = new MessagePluginListener( this );
    private Handler observer = new MessageParamsWriter( this );

    @Override
    public void onSelected()
    {
        final MfrApplication app = getApplication();
        MessageSettings msgSettings = MessageSettings.getInstance();
        msgSettings.loadSettings( app );
        msgSettings.addListener( listener );
        app.getRequestQueue().addQueueListener( observer );
    }

    @Override
    public void onReset()
    {
        MfrApplication app = getApplication();
        MessageSettings.getInstance().removeListener( listener );
        app.getRequestQueue().removeQueueListener( observer );
    }

    static MfrApplication getApplication()
    {
        return MfrApplication.getInstance();
    }

    public static RequestLoader createMsgLoader()
    {
        final MfrApplication application = getApplication();
        final CompanyHeaderConnection connectionHelper = application.getConnectionHelper();
        return RequestLoader.getInstance(
                application,
                Message.class,
                Message.getStore(),
                connectionHelper );
    }

    public static Uri getMsgLoadUri()
    {
        final MfrApplication app = getApplication();
        // The string resource is a format that takes the base URL and the company name as its two
        // arguments, in that order; the formatted result is parsed into a Uri.
        return Uri.parse( app.getString( StringResIds.mfr_msg_load_url_fmt, app.getBaseUrl(), app.getCompanyName() ) );
    }
}
