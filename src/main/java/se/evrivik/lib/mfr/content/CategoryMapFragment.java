/*
 * Shows a category's locations as markers on a Google Maps MapView and opens a plugin when a
 * marker's info window is clicked. onCreate takes the category, selected location and launch URI
 * from the arguments, then the plugin, then saved state, and creates a Scheduler, two result
 * holders and a layout Dependency. Each resume schedules a category load, a location load and a
 * markers update that uses both results and the dependency. A global layout listener completes the
 * dependency. The fragment forwards lifecycle calls to the MapView, resets the results on pause,
 * and finds clicked locations in locationsByMarker by marker id.
 */
package se.evrivik.lib.mfr.content;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.CameraPosition;

import java.util.HashMap;

import se.evrivik.common.util.StreamUtils;
import se.evrivik.lib.webview.BasePluginFragment;
import se.evrivik.lib.webview.CompanyHeaderConnection;
import se.evrivik.lib.webview.LayoutIds;
import se.evrivik.lib.webview.MfrApplication;
import se.evrivik.lib.webview.ViewIds;
import se.evrivik.lib.mfr.plugin.CategoryMapPlugin;
import se.evrivik.lib.mfr.plugin.PluginInfo;
import se.evrivik.lib.mfr.plugin.PluginManager;
import se.evrivik.lib.mfr.statistics.StatisticsEvents;
import se.evrivik.lib.task.Dependency;
import se.evrivik.lib.task.Scheduler;
import se.evrivik.lib.util.log.Logger;

public class CategoryMapFragment 
  extends BasePluginFragment
    implements com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener
{
  MfrApplication                  app;

  private CompanyHeaderConnection settings;

  /**
   * Template URI for info window clicks; when null, those clicks do nothing.
   */
  private String                  launchUri;

  /**
   * The name of the category that will be loaded.
   */

  String                          categoryName;

  /**
   * The name of the selected location.
   */

  String                          selectedLocationName;

  /**
   * Camera position read back from saved state in onCreate.
   */
  CameraPosition                  cameraPosition;

  /**
   * Dependency that is marked complete with the load scheduler once the
   * fragment's view has been laid out.
   */

  Dependency                      layoutDone;

  /**
   * Scheduler for the tasks that load the map data.
   */

  Scheduler                       mapLoaders;

  /**
   * Result object which the category loader will write its
   * result to.
   */

  private CategoryResult          categoryResult;

  /**
   * Result object which the location loader will write
   * its result to.
   */

  private LocationResult          locationResult;

  /**
   * Map view that shows the locations.
   */

  MapView                         mapView;

  /**
   * Mapping of marker key to the associated location data.
   */

  final HashMap         locationsByMarker = new HashMap();

  @Override
  public void
  onCreate( Bundle savedState )
  {
    super.onCreate( savedState );
    
    // Initialises the maps library before any map object is created.
    MapsInitializer.initialize( this.getActivity() );
    
    CategoryMapPlugin plugin = (CategoryMapPlugin)getPlugin();
    
    if( plugin == null )
    {
      this.popBackStackToTag();
    }
    else
    {
      this.app = ( MfrApplication )getActivity().getApplication();
      this.settings = app.getConnectionHelper();

      this.mapLoaders = new Scheduler();
      this.categoryResult = new CategoryResult();
      this.locationResult = new LocationResult();

      this.layoutDone = new Dependency();

      this.categoryName = getArguments().getString( "category_name" );

      if( this.categoryName == null )
      {
        this.categoryName = plugin.getCategoryName();
      }

      this.selectedLocationName = getArguments().getString( "selected_location_name" );

      if( this.selectedLocationName == null )
      {
        this.selectedLocationName = plugin.getSelectedLocationName();
      }

      this.launchUri = getArguments().getString( "launch_uri" );

      if( this.launchUri == null )
      {
        this.launchUri = plugin.getLaunchUri();
      }

      // Saved state is read last, so its values replace those from the arguments and the plugin.
      if( savedState != null )
      {
        this.cameraPosition = ( CameraPosition )savedState.getParcelable( "se.evrivik.lib.mfr.category.CategoryMapFragment.MapCameraPosition" );
        this.selectedLocationName = savedState.getString( "se.evrivik.lib.mfr.category.CategoryMapFragment.SelectedLocationName" );
      }
    }
  }

  public View
  onCreateView( LayoutInflater inflater, ViewGroup parent, Bundle savedState )
  {
    // A null scheduler means onCreate found no plugin, so no view is made.
    if( this.mapLoaders == null )
    {
      return null;
    }

    // Reset for each new view so the markers task waits for this view's layout rather than an
    // earlier one.
    this.layoutDone.reset();

    View v = inflater.inflate( LayoutIds.category_map_fragment, parent, false );

    ViewTreeObserver.OnGlobalLayoutListener l = new ViewTreeObserver.OnGlobalLayoutListener()
    {
      public void
      onGlobalLayout()
      {
        // The listener stays registered, so this runs on every layout pass of the view tree and
        // hands completion to the scheduler.
        layoutDone.markComplete( mapLoaders );
      }
    };

    v.getViewTreeObserver().addOnGlobalLayoutListener( l );

    // Find the map view.

    if( this.mapView != null )
    {
      // A MapView from an earlier view of this fragment is destroyed before the field is replaced.
      this.mapView.onDestroy();
    }

    this.mapView = ( MapView )v.findViewById( ViewIds.map );
    // Hide the map view initially.

    this.mapView.setVisibility( View.INVISIBLE );
    // MapView needs its lifecycle calls forwarded; onCreate gets the bundle that
    // onSaveInstanceState filled.
    this.mapView.onCreate( savedState );

    // getMap can return null, so the map listeners are set only when a map exists.
    GoogleMap map = this.mapView.getMap();

    if( map != null )
    {
      map.setMyLocationEnabled( true );
      map.setOnInfoWindowClickListener( this );
      // Marker clicks go to a separate listener that is given this fragment.
      map.setOnMarkerClickListener( new MarkerClickListener( this ) );
    }

    return v;
  }

  @Override
  public void
  onResume()
  {
    super.onResume();

    if( mapView != null )
    {
      mapView.onResume();
    }

    // All three tasks are scheduled on every onResume(). The markers task uses both results and the
    // layout dependency.
    if( mapLoaders != null )
    {
      // The load tasks write into the shared result objects that the markers task reads.
      mapLoaders.schedule( new CategoryLoadTask( this, settings, categoryResult ) );
      mapLoaders.schedule( new LocationLoadTask( this, settings, locationResult ) );
      mapLoaders.schedule( new MarkersUpdateTask( this, categoryResult, locationResult, layoutDone ) );
    }
  }

  @Override
  public void
  onPause()
  {
    // Results are reset before pausing so the next onResume() waits for freshly loaded results.
    if( this.mapLoaders != null )
    {
      this.categoryResult.reset();
      this.locationResult.reset();
    }

    if( mapView != null )
    {
      mapView.onPause();
    }

    super.onPause();
  }

  @Override
  public void
  onDestroy()
  {
    if( mapView != null )
    {
      // Forwarded so the MapView frees its resources with the fragment.
      mapView.onDestroy();
    }

    super.onDestroy();
  }

  @Override
  public void
  onSaveInstanceState( Bundle out )
  {

    super.onSaveInstanceState( out );

    if( mapView != null )
    {
      // The MapView stores its own state in the same bundle as the fragment.
      mapView.onSaveInstanceState( out );

      GoogleMap map = mapView.getMap();
      // The position is null when no map is available.
      CameraPosition position = map != null ? map.getCameraPosition() : null;

      // These keys must match the ones read back in onCreate(Bundle).
      out.putParcelable( "se.evrivik.lib.mfr.category.CategoryMapFragment.MapCameraPosition", position );
      out.putString( "se.evrivik.lib.mfr.category.CategoryMapFragment.SelectedLocationName", selectedLocationName );
    }
  }

  @Override
  public void
  onLowMemory()
  {
    super.onLowMemory();

    if( mapView != null )
    {
      mapView.onLowMemory();
    }
  }

  @Override
  public void 
  onInfoWindowClick( com.google.android.gms.maps.model.Marker marker )
  {
    if( launchUri != null )
    {
      // Marker ids map to locations; a marker without an entry is ignored.
      LocationItem location = ( LocationItem )this.locationsByMarker.get( marker.getId() );
      
      if( location != null )
      {
        HashMap parameters = new HashMap();
  
        // CATEGORY_NAME gets the location's id, not the fragment's categoryName.
        parameters.put( "CATEGORY_NAME", Uri.encode( location.getId() ) );
        parameters.put( "CATEGORY_LABEL", Uri.encode( location.getCategoryLabel() ) );
        parameters.put( "SELECTED_LOCATION_NAME", Uri.encode( location.getName() ) );
        parameters.put( "SELECTED_LOCATION_LABEL", Uri.encode( location.getLabel() ) );

        String url = StreamUtils.replaceVariables( launchUri, parameters );

        Uri uri = Uri.parse( url );

        PluginManager pm = this.app.getPluginManager();
        PluginInfo plugin = pm.getPluginForUri( uri );

        if( plugin != null )
        {
          Bundle pluginParameters = new Bundle();
  
          // Query parameters of the resolved URI are copied into the plugin's launch bundle.
          pm.addUriParameters( uri, pluginParameters );
  
          StatisticsEvents.reportPluginStartFromUri( plugin.getPluginId(), 
                                                     "category_map", 
                                                     uri );
          
          this.app.getPluginListener().launch( plugin, pluginParameters );
        }
        else
        {
          // A URI no plugin handles is only logged, so the click has no visible effect.
          Logger.error( "Plugin not found for map marker action: " + url );
        }
      }
    }
  }
}
