/*
 * Fragment that shows one news item's page in a web view. It inflates its layout and hands the web
 * container to the base class's setupWebView with a HostWebViewClient and a WebChromeHandler, and
 * the URL comes from the PARAM_URL argument.
 */
package se.evrivik.lib.webview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class NewsDetailsFragment extends BaseWebFragment implements FragmentMarker
{

  @Override
  public View onCreateView (LayoutInflater inflater,
                 ViewGroup container, Bundle savedInstanceState)
  {
    View layout = inflater.inflate(LayoutIds.news_details_fragment,
        container, false);
    ViewGroup webContainer = (ViewGroup) layout.findViewById(ViewIds.web_container);
    setupWebContainer(webContainer, savedInstanceState);
    return (layout);
  }

  @Override
  protected String getUrl ()
  {
    Bundle params = getArguments();
    // Requires the fragment to have been created with an arguments Bundle. A missing PARAM_URL
    // entry gives null.
    return (params.getString(PARAM_URL));
  }

  private void setupWebContainer (
      ViewGroup webContainer, Bundle savedInstanceState)
  {
    HostWebViewClient webViewClient = new HostWebViewClient(this);
    WebChromeHandler webChromeClient = new WebChromeHandler(this);
    super.setupWebView(webContainer, savedInstanceState,
        webViewClient, webChromeClient, null);
  }

  private static final String PARAM_URL
      = "se.evrivik.lib.mfr.NewsDetailsFragment.Link";
}
