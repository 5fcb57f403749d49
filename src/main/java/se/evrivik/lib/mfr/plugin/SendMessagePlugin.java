package se.evrivik.lib.mfr.plugin;

import android.net.Uri;
import android.text.TextUtils;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.lib.webview.BasePluginFragment;
import se.evrivik.lib.webview.ContactField;
import se.evrivik.lib.webview.FeedbackMethod;
import se.evrivik.lib.webview.SendMessageFragment;
import se.evrivik.lib.webview.SendMessageSecondaryFragment;
import se.evrivik.lib.util.JsonHelper;
import se.evrivik.lib.util.log.Logger;

/**
 * Plugin that implements a form to submit a feedback message.
 *
 */
public class SendMessagePlugin
        extends InternalPlugin {

    /**
     * Hint text to display in the header of the form.
     */
    private String hint;

    /**
     * Text to be displayed to the user.
     */
    private String helpText;

    /**
     * Indicates when the help text should be displayed.
     */
    private ShowCondition showWhen;

    /**
     * URL where the feedback data should be posted.
     */
    private String postUrl;

    /**
     * Parameters that should be posted to the {@link #postUrl URL}.
     */
    private TreeMap postParams;

    /**
     * Validations for fields in the plugin.
     */
    private TreeMap validations;

    /**
     * Indicates what ways the user are allowed to leave feedback.
     *
     * The EnumMap uses contains methods specified by the user with the associated contact field values
     * required by those methods.
     */
    private EnumMap feedbackEnabled;

    /**
     * Specifies the default feedback method to use.
     */
    private FeedbackMethod feedbackDefault;

    /**
     * Indicates if the method should be used every time or only to prefill the feedback method
     * form.
     */
    private boolean everyTime;

    public final DeferredBoolean config = new DeferredBoolean();

    /**
     * Default constructor.
     */
    public SendMessagePlugin()
    {
    }

    /**
     * Constructor.
     */
    public SendMessagePlugin(
            final JSONObject values,
            final Uri        uri )
            throws JSONException
    {
        super( values, uri );
    }

    /**
     * @return Returns the hint text to display in the header of the form.
     */
    public String getHint()
    {
        return hint;
    }

    /**
     * @return Text to be displayed to the user.
     */
    public String getHelpText()
    {
        return helpText;
    }

    public ShowCondition getShowWhen()
    {
        return showWhen;
    }

    /**
     * @return URL where the feedback data should be posted.
     */
    public String getPostUrl()
    {
        return postUrl;
    }

    /**
     * @return Post parameters that should be posted to the {@link #getPostUrl posturl}.
     */
    public Map getPostParams()
    {
        return postParams;
    }

    /**
     * @return Validations for fields in the plugin.
     */
    public Map getValidations()
    {
        return validations;
    }

    /**
     * @return Indicates what ways the user are allowed to leave feedback.
     */
    public EnumMap getFeedbackEnabled()
    {
        return feedbackEnabled;
    }

    /**
     * @return feedbackDefault Specifies the default feedback method to use.
     */
    public FeedbackMethod getFeedbackDefault()
    {
        return feedbackDefault;
    }

    public boolean isEveryTime()
    {
        return everyTime;
    }

    @Override
    public void parseParams( final String params )
    {
        super.parseParams( params );

        hint = null;
        helpText = null;
        // Defaults are: show the help once per instance, enable all four methods from
        // defaultFeedbackEnabled, use NONE as the default method, and everyTime off.
        showWhen = ShowCondition.ONCE_PER_INSTANCE;
        postUrl = null;
        postParams = null;
        validations = null;
        // A new map is built on each parse, so a map returned earlier by getFeedbackEnabled is not
        // altered by later parses.
        feedbackEnabled = defaultFeedbackEnabled();
        feedbackDefault = FeedbackMethod.NONE;
        everyTime = false;

        if ( !TextUtils.isEmpty( params ) )
        {
            try
            {
                // Each section is optional and handled in turn. The first exception ends parsing,
                // so sections already read keep their values and later sections keep their
                // defaults.
                JSONObject obj = new JSONObject( params );
                {
                    hint = JsonHelper.getStringOrNull( obj, "hint" );
                }
                // show_when changes only if it is present. Otherwise the help stays
                // ONCE_PER_INSTANCE.
                if ( obj.has( "help" ) )
                {
                    final JSONObject h = obj.getJSONObject( "help" );
                    helpText = JsonHelper.getStringOrNull( h, "text" );
                    String s = JsonHelper.getStringOrNull( h, "show_when" );
                    if ( s != null )
                    {
                        showWhen = ShowCondition.parseShowCondition( s );
                    }
                }
                if ( obj.has( "feedback_enabled" ) )
                {
                    final JSONArray array = obj.getJSONArray( "feedback_enabled" );
                    // When this key is present, the listed methods replace the defaults entirely,
                    // and unlisted methods are not enabled. An empty array gives an empty map and
                    // leaves the default method as NONE.
                    final EnumMap fields = new EnumMap<>( FeedbackMethod.class );
                    for ( int i = 0; i < array.length(); ++i )
                    {
                        final JSONObject jo = array.getJSONObject( i );
                        FeedbackMethod fm = FeedbackMethod.parse( jo.getString( "method" ) );
                        // The first listed method becomes the default. "feedback_default" below is
                        // parsed later and can override it. For example, two entries give a map
                        // with two methods, and the first one is the default.
                        if ( i == 0 )
                        {
                            feedbackDefault = fm;
                        }
                        // "require" is optional, and a missing array gives an empty field set. If
                        // a method is listed twice, the later entry's set replaces the earlier
                        // one.
                        final JSONArray requires = jo.optJSONArray( "require" );
                        EnumSet fieldValues = EnumSet.noneOf( ContactField.class );
                        if ( requires != null )
                        {
                            for ( int j = 0; j < requires.length(); ++j )
                            {
                                final String s = requires.getString( j );
                                fieldValues.add( ContactField.parse( s ) );
                            }
                        }
                        fields.put( fm, fieldValues );
                    }

                    feedbackEnabled = fields;
                }
                if ( obj.has( "feedback_default" ) )
                {
                    // every_time is read only when a method is given here. Otherwise everyTime
                    // stays false.
                    final JSONObject fd = obj.getJSONObject( "feedback_default" );

                    String s = JsonHelper.getStringOrNull( fd, "method" );
                    if ( s != null )
                    {
                        feedbackDefault = FeedbackMethod.parse( s );
                        if ( fd.has( "every_time" ) )
                        {
                            everyTime = (fd.getInt( "every_time" ) != 0);
                        }
                    }
                }
                if ( obj.has( "post" ) )
                {
                    final JSONObject p = obj.getJSONObject( "post" );
                    // postUrl is null when the post object has no url.
                    postUrl = JsonHelper.getStringOrNull( p, "url" );

                    // Without "params", postParams stays null even when a url is set.
                    if ( p.has( "params" ) )
                    {
                        if ( postParams == null )
                        {
                            postParams = new TreeMap();
                        }
                        else
                        {
                            postParams.clear();
                        }

                        postParams = new TreeMap();
                        final JSONObject pm = p.getJSONObject( "params" );
                        final Iterator iter = pm.keys();
                        while ( iter.hasNext() )
                        {
                            String pn = iter.next().toString();
                            // Values are stored as their toString text, so {"a":1,"b":true} gives
                            // "1" and "true". The TreeMap keeps the keys in sorted order.
                            String pv = pm.get( pn ).toString();
                            postParams.put( pn, pv );
                        }
                    }
                }
                // validations is reset at the start of parseParams. A params string without
                // this key therefore leaves it null.
                if ( obj.has( "validations" ) )
                {
                    if ( validations == null )
                    {
                        validations = new TreeMap();
                    }
                    else
                    {
                        validations.clear();
                    }

                    validations = new TreeMap();
                    final JSONObject pm = obj.getJSONObject( "validations" );
                    final Iterator iter = pm.keys();
                    while ( iter.hasNext() )
                    {
                        String pn = iter.next().toString();
                        String pv = pm.get( pn ).toString();
                        validations.put( pn, pv );
                    }
                }
            }
            catch ( final Exception e )
            {
                Logger.warn( "Plugin " + getPluginId() + " could not parse send message parameters: " + getParams(), e );
            }
        }
    }

    /**
     * Returns a new map on each call. Every method is mapped to the contact fields it needs: NONE
     * needs none, EMAIL needs EMAIL, PHONE needs PHONE, and MAIL needs name, address, zip code and
     * city.
     */
    private static EnumMap defaultFeedbackEnabled()
    {
        final EnumMap fe = new EnumMap<>( FeedbackMethod.class );
        fe.put( FeedbackMethod.NONE, EnumSet.noneOf( ContactField.class ) );
        fe.put( FeedbackMethod.EMAIL, EnumSet.of( ContactField.EMAIL ) );
        fe.put( FeedbackMethod.PHONE, EnumSet.of( ContactField.PHONE ) );
        fe.put( FeedbackMethod.MAIL, EnumSet.of(
                ContactField.NAME,
                ContactField.ADDRESS,
                ContactField.ZIPCODE,
                ContactField.CITY ) );

        return fe;
    }

    @Override
    public BasePluginFragment createFragmentForType( final int type )
    {
        switch ( type )
        {
            // In this plugin, type 2 selects the secondary send-message page. Every other type is
            // passed to the superclass.
            case 2:
                return new SendMessageSecondaryFragment();

            default:
                return super.createFragmentForType( type );
        }
    }

    public SendMessageFragment createSendMessageFragment()
    {
        return new SendMessageFragment();
    }

    @Override
    public BasePluginFragment createDefaultFragment()
    {
        return createSendMessageFragment();
    }
}
