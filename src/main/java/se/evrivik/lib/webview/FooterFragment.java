package se.evrivik.lib.webview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment used to show the current fragments footer area.
 */
public class FooterFragment extends Fragment {

  //------------------------------------------------------------------------
  // Overridden Fragment methods
  //

  /**
   * Called to have the fragment instantiate its user interface view.
   *
   * @param inflater The LayoutInflater object that can be used to inflate any views in the fragment,
   * @param container If non-null, this is the parent view that the fragment's UI should be attached to.
   * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state as given here.
   * @return Returns the View for the fragment's UI.
   */
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(getLayoutId(), container, false);
  }

  //------------------------------------------------------------------------
  // Protected methods
  //

  /**
   * Get the layout id of the resource used to create the footer view.
   *
   * @return the layout id of the resource used to create the footer view.
   */
  protected int getLayoutId() {
    return LayoutIds.footer_fragment;
  }

}
