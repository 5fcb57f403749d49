/*
 * Shows one category's content in four sections: information, business hours, contacts and
 * locations. Each section has its own RequestLoader, CategoryFilter and adapter. onCreate takes
 * settings from the arguments, falling back to the plugin, and builds these objects; onCreateView
 * binds each adapter to a LinearLayout. On each resume, every section first shows what its loader
 * already holds, then requests the server. The server callback filters and shows the result and
 * sets one bit in loadedFlags, and updateEmptyLabel keeps the empty label in step with all four
 * adapters.
 */
package se.evrivik.lib.mfr.content;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import se.evrivik.common.util.StreamUtils;
import se.evrivik.lib.http.cache.CachePolicy;
import se.evrivik.lib.http.cache.DefaultLoadCallback;
import se.evrivik.lib.http.cache.ImageCallback;
import se.evrivik.lib.http.cache.ImageLoadTask;
import se.evrivik.lib.http.cache.RequestLoader;
import se.evrivik.lib.http.cache.ResultListener;
import se.evrivik.lib.webview.BasePluginFragment;
import se.evrivik.lib.webview.CompanyHeaderConnection;
import se.evrivik.lib.webview.LayoutIds;
import se.evrivik.lib.webview.MfrApplication;
import se.evrivik.lib.webview.ResourceIds;
import se.evrivik.lib.webview.StringResIds;
import se.evrivik.lib.webview.ViewIds;
import se.evrivik.lib.mfr.contacts.Contact;
import se.evrivik.lib.mfr.contacts.ContactAdapter;
import se.evrivik.lib.mfr.contacts.ContactClickListener;
import se.evrivik.lib.mfr.contacts.ContactDialogFragment;
import se.evrivik.lib.mfr.contacts.ContactMethod;
import se.evrivik.lib.mfr.hours.OpeningHour;
import se.evrivik.lib.mfr.hours.OpeningHourAdapter;
import se.evrivik.lib.mfr.plugin.CategoryContentsPlugin;
import se.evrivik.lib.mfr.plugin.PluginInfo;
import se.evrivik.lib.mfr.plugin.PluginManager;
import se.evrivik.lib.mfr.statistics.StatisticsEvents;
import se.evrivik.lib.util.AdapterViewBinder;
import se.evrivik.lib.util.log.Logger;

public class CategoryContentsFragment extends BasePluginFragment
{
  /**
   * Set only when onCreate finds a plugin; stays null otherwise.
   */
  MfrApplication            app;

  /**
   * Bit set of sections whose server callback has run since the last resume: 1 information, 2
   * business hours, 4 contacts, 8 locations.
   */
  private int               loadedFlags;

  private TextView          emptyLabel;

  private View              businessHoursLabel;

  private View              contactsLabel;

  private View              locationsLabel;

  private LinearLayout      informationList;

  private LinearLayout      businessHoursList;

  /**
   * Location of the list of contacts.
   */

  LinearLayout              contactsList;

  private LinearLayout      locationsList;

  private Uri               informationUri;

  private RequestLoader     informationLoader;

  private RequestLoader     businessHoursLoader;

  private RequestLoader     contactsLoader;

  private RequestLoader     locationsLoader;

  /**
   * Each filter only gets setSelectedId, never select, so it has no child list: an item is kept
   * when its id equals categoryName, and every item is kept when categoryName is null.
   */
  private CategoryFilter    informationFilter;

  private CategoryFilter    businessHoursFilter;

  private CategoryFilter    contactsFilter;

  private CategoryFilter    locationsFilter;

  private InformationAdapter          informationAdapter;

  /**
   * Adapter that contains the list of contacts.
   */

  ContactAdapter            contactsAdapter;

  private OpeningHourAdapter          businessHoursAdapter;

  private LocationAdapter             locationsAdapter;

  /**
   * Helper that assists in efficiently updating the contact list with new images
   * when they arrive from a web server.
   * 
   */

  AdapterViewBinder         contactsView;

  /**
   * The category name to filter content with.
   */

  String                    categoryName;

  /**
   * The label of the category.
   */

  private String            categoryLabel;

  /**
   * Callbacks are created lazily and kept, so every resume hands the same listener object to
   * whenReady.
   */
  private ResultListener    informationCallback;

  private ResultListener    businessHoursCallback;

  /**
   * The URI used to load the list of contacts.
   */

  private Uri               contactsUri;

  private ResultListener    contactsCallback;

  private Uri               locationsUri;

  private ResultListener    locationsCallback;

  private Uri               businessHoursUri;
  

  /**
   * Connection helper passed to every RequestLoader; it must be set before any loader is created.
   */
  private CompanyHeaderConnection          settings;

  /**
   * Click listener for contacts in the contacts list.
   */

  AdapterView.OnItemClickListener          contactsClickListener;

  /**
   * Click listener for locations in the locations list.
   */

  private AdapterView.OnItemClickListener locationsClickListener;

  /**
   * Whether a phone call should be confirmed before it is made.
   */

  boolean                   confirmCall;

  /**
   * URI used to launch the mapping feature.
   */

  String                    mapLaunchUri;

  private ImageCallback     contactsListener;

  @Override
  public void
  onCreate( Bundle savedState )
  {
    super.onCreate( savedState );
    
    // Without a plugin none of the loaders, filters or adapters are built; onCreateView and
    // onResume check for that and do nothing.
    CategoryContentsPlugin plugin = ( CategoryContentsPlugin )getPlugin();
    
    if( plugin == null )
    {
      popBackStackToTag();
    }
    else
    {
      this.app = ( MfrApplication )getActivity().getApplication();

      // Each argument overrides the plugin value on its own; a null string means the argument was
      // not given.
      this.categoryName = getArguments().getString( "category_name" );

      if( this.categoryName == null )
      {
        this.categoryName = plugin.getCategoryName();
      }

      this.categoryLabel = getArguments().getString( "category_label" );

      if( this.categoryLabel == null )
      {
        this.categoryLabel = plugin.getCategoryLabel();
      }

      this.mapLaunchUri = getArguments().getString( "map_launch_uri" );

      if( this.mapLaunchUri == null )
      {
        this.mapLaunchUri = plugin.getMapLaunchUri();
      }

      // containsKey is needed because getBoolean returns false for a missing key, which would look
      // the same as an explicit false.
      if( getArguments().containsKey( "confirm_call" ) )
      {
        this.confirmCall = getArguments().getBoolean( "confirm_call" );
      }
      else
      {
        this.confirmCall = plugin.isConfirmCall();
      }

      // Must run before the load*Loader calls below, which pass settings to RequestLoader.
      this.loadSettings();
      
      // Each section's URI is formatted from the app's base URL and company name with its own
      // string resource.
      this.informationUri = 
      Uri.parse( getString( StringResIds.mfr_information_load_url_fmt, app.getBaseUrl(), app.getCompanyName() ) );

      this.loadInformationLoader();
      this.informationFilter = this.createInformationFilter();
      this.informationAdapter = this.createInformationAdapter();

      this.businessHoursUri = 
      Uri.parse( getString( StringResIds.mfr_business_hours_load_url_fmt, app.getBaseUrl(), app.getCompanyName() ) );


      this.loadBusinessHoursLoader();
      this.businessHoursFilter = this.createBusinessHoursFilter();
      this.businessHoursAdapter = this.createBusinessHoursAdapter();

      this.contactsUri = 
      Uri.parse( getString( StringResIds.mfr_contacts_load_url_fmt, app.getBaseUrl(), app.getCompanyName() ) );

      this.loadContactsLoader();
      this.contactsFilter = this.createContactsFilter();
      // The contacts adapter is given the image callback, so rows can be rebuilt when contact
      // images arrive.
      this.contactsAdapter = this.createContactsAdapter();
      this.contactsClickListener = this.createContactsClickListener();

      this.locationsUri = 
      Uri.parse( getString( StringResIds.mfr_location_load_url_fmt, app.getBaseUrl(), app.getCompanyName() ) );
      
      this.loadLocationsLoader();
      this.locationsFilter = this.createLocationsFilter();
      this.locationsAdapter = this.createLocationsAdapter();
      this.locationsClickListener = this.createLocationsClickListener();
    }
  }

  public View
  onCreateView( LayoutInflater inflater, ViewGroup parent, Bundle savedState )
  {
    // A fragment that is leaving the screen for want of its plugin has no adapters.
    if( this.informationAdapter == null )
    {
      // Returning null leaves the fragment without a view.
      return null;
    }

    View v = inflater.inflate( LayoutIds.category_contents_fragment, parent, false );

    // Set the category label.

    TextView categoryHeader = ( TextView )v.findViewById( ViewIds.category_label );

    // With no label from the arguments or the plugin, the header is removed from the layout.
    if( this.categoryLabel != null )
    {
      categoryHeader.setText( categoryLabel );
      categoryHeader.setVisibility( View.VISIBLE );
    }
    else
    {
      categoryHeader.setVisibility( View.GONE );
    }
    
    // Kept because updateEmptyLabel changes its text and visibility on every cache and server
    // result.
    this.emptyLabel = ( TextView )v.findViewById( ViewIds.empty_label );

    // Find the list of informations and bind the adapter to it.

    this.informationList = ( LinearLayout )v.findViewById( ViewIds.information_list );
    new AdapterViewBinder( this.informationList, this.informationAdapter );

    // Find the list of business hours and bind the adapter to it.

    this.businessHoursList = ( LinearLayout )v.findViewById( ViewIds.business_hours_list );
    new AdapterViewBinder( this.businessHoursList, this.businessHoursAdapter );

    this.businessHoursLabel = v.findViewById( ViewIds.business_hours_label );

    // Find the list of contacts and bind the adapter to it.

    this.contactsList = ( LinearLayout )v.findViewById( ViewIds.contacts_list );
    // Only the contacts binder is kept, because the image callback uses it to rebuild single rows.
    this.contactsView = new AdapterViewBinder( this.contactsList, this.contactsAdapter );
    this.contactsView.setOnItemClickListener( this.contactsClickListener );

    this.contactsLabel = v.findViewById( ViewIds.contacts_label );

    // Find the list of locations and bind the adapter to it.

    this.locationsList = ( LinearLayout )v.findViewById( ViewIds.locations_list );
    // Clicks on location rows go to the listener that opens the map plugin.
    final AdapterViewBinder avb = new AdapterViewBinder( this.locationsList, this.locationsAdapter );
    avb.setOnItemClickListener( this.locationsClickListener );

    this.locationsLabel = v.findViewById( ViewIds.locations_label );

    return v;
  }

  @Override
  public void
  onResume()
  {
    super.onResume();

    // Same guard as onCreateView: the loaders exist only when onCreate found a plugin.
    if( this.informationLoader == null )
    {
      return;
    }
    
    // Reset on every onResume() so the "no contents" text waits for all four loads of this round.
    this.loadedFlags = 0;
 
    // Each call shows cached data at once, then starts its server request; the callbacks may run
    // in any order.
    this.refreshInformation();
    this.loadBusinessHours();
    this.loadContacts();
    this.loadLocations();
  }

  private void
  loadSettings()
  {
    this.settings = this.app.getConnectionHelper();
  }

  /**
   * Update the visibility of the empty text label depending on whether any
   * result has been returned from the load handlers.
   */
  
  private void
  updateEmptyLabel( int loadedFlag )
  {
    // Cache paths pass 0, so they update visibility without counting a section as loaded.
    this.loadedFlags |= loadedFlag;
    
    // Example: if contacts arrive first with 3 matching items, hasData is true and the label is
    // hidden at once, whatever the other sections later hold.
    boolean hasData = !this.informationAdapter.isEmpty() 
                    || !this.businessHoursAdapter.isEmpty()
                    || !this.contactsAdapter.isEmpty()
                    || !this.locationsAdapter.isEmpty();
    
    int visibility = View.GONE;

    // With no data the label stays visible, but the "no contents" text is set only once all four
    // bits are set. For example, after information (1) and contacts (4) the flags are 5, so the
    // text is not set yet.
    if( !hasData )
    {
      visibility = View.VISIBLE;
      
      // Each server callback sets its own bit; 15 means all four lists have loaded.

      if( this.loadedFlags == 15 )
      {
        this.emptyLabel.setText( StringResIds.mfr_category_contents_none );
      }
    }

    this.emptyLabel.setVisibility( visibility );
  }

  private void
  loadInformationLoader()
  {
    // The loader is built with the application context, so it does not hold on to the activity.
    this.informationLoader = RequestLoader.getInstance( 
                              this.getActivity().getApplicationContext(),
                              InformationItem.class, 
                              InformationItem.getCache(),
                              this.settings );
  }

  private CategoryFilter
  createInformationFilter()
  {
    CategoryFilter filter = new CategoryFilter();
    filter.setSelectedId( this.categoryName );
    
    return filter;
  }
  
  private InformationAdapter
  createInformationAdapter()
  {
    return new InformationAdapter( this.getActivity(), LayoutIds.category_contents_information_list_item );
  }
  
  private void
  refreshInformation()
  {
    this.applyInformationCache();
    
    this.loadInformationData();
  }

  private void
  loadInformationData()
  {
    // The result comes back through the callback registered by whenReady just after this call.
    this.informationLoader.load( this.informationUri, CachePolicy.CacheOrServer );
    this.informationLoader.whenReady( this.getInformationCallback() );
  }

  private void
  applyInformationCache()
  {
    // getData must not return null here, since isEmpty is called on it directly; an empty list
    // leaves the section as it was.
    List data = this.informationLoader.getData();

    if( !data.isEmpty() )
    {
      this.showInformation( data );
      this.updateEmptyLabel( 0 );
    }
  }

  private void
  showInformation( List data )
  {
    // Cleared first so repeated cache and server results replace the rows instead of adding to
    // them.
    this.informationAdapter.clear();
    
    // The filter gets a copy, so whatever it does to the list leaves the loader's own list
    // untouched.
    ArrayList items = new ArrayList( data );
    
    this.informationFilter.filter( items );
    
    // Unchecked cast; every item left after filtering must be an InformationItem, or the loop
    // throws ClassCastException.
    for( InformationItem i : ( ArrayList<InformationItem> )items )
    {
      this.informationAdapter.add( i );
    }
    
    this.informationAdapter.notifyDataSetChanged();
  }

  protected ResultListener
  getInformationCallback()
  {
    if( this.informationCallback == null )
    {
      this.informationCallback = new DefaultLoadCallback()
      {
        @Override
        public void
        onResult( List data )
        {
          showInformation( data );
          // Marks information as loaded with bit 1 after its rows are shown.
          updateEmptyLabel( 1 );
        }
      };
    }

    return this.informationCallback;
  }

  private void
  loadBusinessHoursLoader()
  {
    this.businessHoursLoader = RequestLoader.getInstance( 
                                this.getActivity().getApplicationContext(),
                                OpeningHour.class,
                                OpeningHour.getCache(),
                                this.settings );
  }

  private CategoryFilter
  createBusinessHoursFilter()
  {
    CategoryFilter filter = new CategoryFilter();
    filter.setSelectedId( this.categoryName );
    
    return filter;
  }
  
  private OpeningHourAdapter
  createBusinessHoursAdapter()
  {
    OpeningHourAdapter adapter = new OpeningHourAdapter( 
                                  this.getActivity(), 
                                  LayoutIds.category_contents_business_hours_list_item );
    // Colour resources the adapter uses for normal, closed and temporary hours.
    adapter.setNormalColor( ResourceIds.mfr_category_contents_business_hours_normal );
    adapter.setClosedColor( ResourceIds.mfr_category_contents_business_hours_closed );
    adapter.setTemporaryColor( ResourceIds.mfr_category_contents_business_hours_temporary );

    return adapter;
  }

  /**
   * Start loading the business hours from the web server. The method will also
   * ask the loader for any value as has been cached.
   */

  private void
  loadBusinessHours()
  {
    this.applyBusinessHoursCache();
    this.requestBusinessHours();
  }

  private void
  requestBusinessHours()
  {
    this.businessHoursLoader.load( businessHoursUri, CachePolicy.CacheOrServer );
    this.businessHoursLoader.whenReady( this.getBusinessHoursCallback() );
  }

  /**
   * Update the opening hours list with any objects that has been found in the
   * cache.
   */

  private void
  applyBusinessHoursCache()
  {
    List data = this.businessHoursLoader.getData();

    // Same pattern as the information cache: show cached hours only when some exist.
    if( !data.isEmpty() )
    {
      this.showBusinessHours( data );
      this.updateEmptyLabel( 0 );
    }
  }

  /**
   * Show any data that has become available and make the related UI component
   * visible.
   * 
   * @param data
   *          The list of new data.
   */

  private void
  showBusinessHours( List data )
  {
    this.businessHoursAdapter.clear();
    
    ArrayList items = new ArrayList( data );
    
    this.businessHoursFilter.filter( items );

    for( OpeningHour i : (ArrayList<OpeningHour>) items )
    {
      this.businessHoursAdapter.add( i );
    }

    this.businessHoursAdapter.notifyDataSetChanged();
    // The header is hidden when no hours match the category, so an empty section takes no space.
    this.businessHoursLabel.setVisibility( items.isEmpty() ? View.GONE : View.VISIBLE );
  }

  protected ResultListener
  getBusinessHoursCallback()
  {
    if( this.businessHoursCallback == null )
    {
      this.businessHoursCallback = new DefaultLoadCallback()
      {
        @Override
        public void
        onResult( List data )
        {
          showBusinessHours( data );
          // Bit 2 marks business hours as loaded.
          updateEmptyLabel( 2 );
        }
      };
    }

    return this.businessHoursCallback;
  }

  private void
  loadContactsLoader()
  {
    // Unlike the other caches, the contacts cache is built from the app's base URL parsed as a
    // Uri.
    this.contactsLoader = RequestLoader.getInstance( 
                              this.getActivity().getApplicationContext(), 
                              Contact.class,
                              Contact.getCache(Uri.parse( this.app.getBaseUrl() )),
                              settings );
  }

  private CategoryFilter
  createContactsFilter()
  {
    CategoryFilter filter = new CategoryFilter();
    filter.setSelectedId( this.categoryName );
    
    return filter;
  }
  
  private ContactAdapter
  createContactsAdapter()
  {
    ContactAdapter adapter = new ContactAdapter( 
                              this.getActivity(), 
                              LayoutIds.category_contents_contacts_list_item, 
                              getContactsListener() );

    // Passed to ContactAdapter, which decides what GONE applies to.
    adapter.setEmptyVisibility( View.GONE );

    return adapter;
  }
  
  /**
   * Start loading the contacts from the web server. The method will also
   * ask the loader for any value as has been cached.
   */

  private void
  loadContacts()
  {
    this.applyContactsCache();
    this.requestContacts();
  }

  private void
  requestContacts()
  {
    this.contactsLoader.load( this.contactsUri, CachePolicy.CacheOrServer );
    this.contactsLoader.whenReady( this.getContactsCallback() );
  }

  /**
   * Update the contacts list with any objects that has been found in the cache.
   */

  private void
  applyContactsCache()
  {
    List data = this.contactsLoader.getData();

    if( !data.isEmpty() )
    {
      this.showContacts( data );
      this.updateEmptyLabel( 0 );
    }
  }

  /**
   * Show any data that has become available and make the related UI component
   * visible.
   * 
   * @param data
   *          The list of new data.
   */

  private void
  showContacts( List data )
  {
    // Clearing before adding also drops rows whose images were still loading; the image callback
    // then finds no match for them.
    this.contactsAdapter.clear();
    
    ArrayList items = new ArrayList( data );
    
    this.contactsFilter.filter( items );

    for( Contact contact : (ArrayList<Contact>) items )
    {
      this.contactsAdapter.add( contact );
    }

    this.contactsAdapter.notifyDataSetChanged();
    // The contacts header is shown only when at least one contact matches.
    this.contactsLabel.setVisibility( items.isEmpty() ? View.GONE : View.VISIBLE );
  }

  protected ResultListener
  getContactsCallback()
  {
    if( this.contactsCallback == null )
    {
      this.contactsCallback = new DefaultLoadCallback()
      {
        @Override
        public void
        onResult( List data )
        {
          showContacts( data );
          // Bit 4 marks contacts as loaded.
          updateEmptyLabel( 4 );
        }
      };
    }

    return contactsCallback;
  }

  private ImageCallback
  getContactsListener()
  {
    if( this.contactsListener == null )
    {
      this.contactsListener = new ImageCallback()
      {
        @Override
        public void
        onLoaded( ImageLoadTask result )
        {
          // Rows are rebuilt only while isAdded() holds.
          if( isAdded() )
          {
            // Compares each contact's image task with the finished one by reference and rebuilds
            // every row that matches, so duplicates are all updated.
            for( int i = 0; i < contactsAdapter.getCount(); i++ )
            {
              if( result == ( ( Contact )contactsAdapter.getItem( i ) ).getImage() )
              {
                // Relies on contactsView and contactsList, which onCreateView sets.
                contactsView.replaceViewAt( i, contactsList, contactsAdapter );
              }
            }
          }
        }
      };
    }

    return contactsListener;
  }

  private AdapterView.OnItemClickListener
  createContactsClickListener()
  {
    return new AdapterView.OnItemClickListener()
    {

      public void
      onItemClick( AdapterView parent, View view, int position, long id )
      {
        Contact c = ( Contact )contactsAdapter.getItem( position );

        // && binds tighter than ||, so the dialog opens for more than one method, or for a phone
        // method when calls need confirming. Example: a single phone method with confirmCall false
        // skips the dialog.
        if( c.getContactMethodCount() > 1
         || confirmCall && c.hasContactMethod( ContactMethod.PHONE ) )
        {
          ContactDialogFragment.show( c, getActivity().getSupportFragmentManager() );
        }
        else
        {
          // With at most one method present, this loop runs that method directly; a contact with
          // none does nothing.
          for( ContactMethod m : ContactMethod.values() )
          {
            if( c.hasContactMethod( m ) )
            {
              ContactClickListener l = new ContactClickListener( c.getName(),
                                                               m,
                                                               c.getContactMethodValue( m ),
                                                               getActivity() );

              // Invoked directly with a null dialog and index 0, as if chosen from a dialog.
              l.onClick( null, 0 );
            }
          }
        }
      }
    };
  }

  private AdapterView.OnItemClickListener
  createLocationsClickListener()
  {
    return new AdapterView.OnItemClickListener()
    {
      @Override
      public void
      onItemClick( AdapterView parent, View view, int position, long id )
      {
        // Without a map launch URI, clicks on locations do nothing.
        if( mapLaunchUri != null )
        {
          LocationItem l = ( LocationItem )locationsAdapter.getItem( position );

          HashMap parameters = new HashMap();
          // Values are URI-encoded before substitution, so spaces or slashes in names stay inside
          // one parameter.
          parameters.put( "CATEGORY_NAME", Uri.encode( categoryName ) );
          parameters.put( "SELECTED_LOCATION_NAME", Uri.encode( l.getName() ) );

          // Fills the template's variables from the map to build the target URI.
          String url = StreamUtils.replaceVariables( mapLaunchUri, parameters );
          Uri uri = Uri.parse( url );

          PluginManager pm = app.getPluginManager();
          // The URI decides which plugin opens; a null result means no plugin handles it.
          PluginInfo plugin = pm.getPluginForUri( uri );

          if( plugin != null )
          {
            Bundle pluginParameters = new Bundle();

            // Query parameters of the URI are copied into the bundle that the plugin is launched
            // with.
            pm.addUriParameters( uri, pluginParameters );

            StatisticsEvents.reportPluginStartFromUri( plugin.getPluginId(), 
                                                       "category_contents", 
                                                       uri );
            app.getPluginListener().launch( plugin, pluginParameters );
          }
          else
          {
            // An unresolved URI is only logged; the click has no other effect.
            Logger.warn( "Plugin for map launch URI not found: " + uri );
          }
        }
      }
    };
  }

  private void
  loadLocations()
  {
    this.applyLocationsCache();
    this.requestLocations();
  }

  private void
  requestLocations()
  {
    // Same load-then-whenReady order as the other sections.
    this.locationsLoader.load( this.locationsUri, CachePolicy.CacheOrServer );
    this.locationsLoader.whenReady( this.getLocationsCallback() );
  }

  private void
  applyLocationsCache()
  {
    List data = this.locationsLoader.getData();

    if( !data.isEmpty() )
    {
      this.showLocations( data );
      this.updateEmptyLabel( 0 );
    }
  }

  private void
  showLocations( List data )
  {
    this.locationsAdapter.clear();
    
    ArrayList items = new ArrayList( data );
    
    this.locationsFilter.filter( items );

    for( LocationItem i : (ArrayList<LocationItem>) items )
    {
      this.locationsAdapter.add( i );
    }

    this.locationsAdapter.notifyDataSetChanged();
    // The locations header is hidden when no location matches the category.
    this.locationsLabel.setVisibility( items.isEmpty() ? View.GONE : View.VISIBLE );
  }

  protected ResultListener
  getLocationsCallback()
  {
    if( this.locationsCallback == null )
    {
      this.locationsCallback = new DefaultLoadCallback()
      {
        @Override
        public void
        onResult( List data )
        {
          showLocations( data );
          // Bit 8 marks locations as loaded; with the other three this makes 15.
          updateEmptyLabel( 8 );
        }
      };
    }

    return this.locationsCallback;
  }

  private void
  loadLocationsLoader()
  {
    this.locationsLoader = RequestLoader.getInstance( 
                            this.getActivity().getApplicationContext(), 
                            LocationItem.class,
                            LocationItem.getCache(),
                            this.settings );
  }

  private CategoryFilter
  createLocationsFilter()
  {
    CategoryFilter filter = new CategoryFilter();
    filter.setSelectedId( this.categoryName );
    
    return filter;
  }
 
  private LocationAdapter
  createLocationsAdapter()
  {
    return new LocationAdapter( 
                this.getActivity(), 
                LayoutIds.category_contents_location_list_item );
  }

}
