/*
 * Lists the services held by the application's plugin manager and shows a details dialog for the
 * one tapped. onCreate builds the adapter and click listener, onCreateView attaches them to the
 * list, and onResume reloads the plugins into the adapter each time the fragment becomes visible.
 * A tap reaches showServiceDialog through ServicesItemClickListener, which turns the plugin into
 * an ordered string array for ServiceDialogFragment. describeType and setTextField are shared with
 * the adapter and that dialog.
 */
package se.evrivik.lib.mfr.debug;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import se.evrivik.lib.webview.LayoutIds;
import se.evrivik.lib.webview.MfrApplication;
import se.evrivik.lib.webview.PluginFragment;
import se.evrivik.lib.webview.StringResIds;
import se.evrivik.lib.webview.ViewIds;
import se.evrivik.lib.mfr.plugin.AuthPlugin;
import se.evrivik.lib.mfr.plugin.BaseUrlPlugin;
import se.evrivik.lib.mfr.plugin.ExternalPlugin;
import se.evrivik.lib.mfr.plugin.InternalPlugin;
import se.evrivik.lib.mfr.plugin.PluginInfo;
import se.evrivik.lib.mfr.plugin.WebAppPlugin;

/**
 * Displays a list of the services
 */
public class ServicesFragment extends PluginFragment
{
    /**
     * Package-private so the click listener can look up the tapped plugin by position.
     */
    ServicesAdapter         servicesAdapter;

    /**
     * Made once in onCreate and attached again each time the view is created.
     */
    private AdapterView.OnItemClickListener itemClickListener;

    private ListView servicesList;


    /**
     * Called to initialize the fragment when it is first used.
     *
     * @param savedInstanceState
     *  Instance state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Built here so onCreateView, which runs later, can attach both to the list.
        servicesAdapter = createAdapter();
        itemClickListener = createItemClickListener();
    }

    /**
     * Called when the fragment becomes visible.
     */
    @Override
    public void onResume()
    {
        super.onResume();

        // Reloading on each resume picks up plugins added or removed while the fragment was
        // hidden.
        reloadServices();
    }

    /**
     * Called to instantiate the view when the fragment is used the first time.
     *
     * @param inflater
     *  Inflater used to create the view structure.
     *
     * @param container
     *  Parent view that the fragment's view is attached to.
     *
     * @param savedInstanceState
     *  Instance state when creating the fragment (ignored).
     *
     * @return
     *  The top level view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View            view;

        view = inflater.inflate(LayoutIds.debug_services_fragment, container, false);

        servicesList = (ListView) view.findViewById(ViewIds.services_list);
        servicesList.setAdapter(servicesAdapter);
        servicesList.setOnItemClickListener(itemClickListener);

        return view;
    }

    private AdapterView.OnItemClickListener createItemClickListener()
    {
        return new ServicesItemClickListener(this);
    }

    /**
     * Displays details about the selected service in a dialog.
     *
     * @param service
     *  Selected service.
     */
    void showServiceDialog(PluginInfo service)
    {
        ServiceDialogFragment dialog;
        Bundle                argument;
        String                url;
        String                nativeUrl;
        String                appId;
        String                auth;
        String                params;
        String[]           value;

        // Fields that a plugin type lacks are shown as "-". String.valueOf turns a null URL into
        // the text "null" rather than failing.
        if (service instanceof BaseUrlPlugin)
            url = String.valueOf(((BaseUrlPlugin) service).getUrl());
        else
            url = "-";

        if (service instanceof ExternalPlugin)
            nativeUrl = String.valueOf(((ExternalPlugin) service).getNativeUrl());
        else
            nativeUrl = "-";

        appId = "-";
        params = "-";
        if (service instanceof InternalPlugin)
        {
            InternalPlugin   internalPlugin;

            internalPlugin = (InternalPlugin) service;
            appId = internalPlugin.getInternalAppId();
            params = internalPlugin.getParams();
        }

        auth = "-";
        // An AuthPlugin overrides url, appId and params even if earlier checks set them, and it is
        // the only source of an auth method.
        if (service instanceof AuthPlugin)
        {
            AuthPlugin          authPlugin;

            authPlugin = (AuthPlugin) service;

            url = authPlugin.getUrl();
            appId = authPlugin.getAppId();
            auth = authPlugin.getAuthMethod();
            params = authPlugin.getParams();
        }

        // Positional, matching the view id array in ServiceDialogFragment. Appearance 5 becomes
        // "101", a background color 0xFF00FF00 becomes "ff00ff00", and 0x0000FF becomes "ff"
        // because toHexString drops leading zeros.
        value = new String[] {service.getClass().getSimpleName() + " (" + describeType(service) + ")",
                              service.getPluginId(),
                              service.getId(),
                              service.getTitle(),
                              service.getDescription(),
                              service.getIconLabel(),
                              String.valueOf(service.getIconImageUri()),
                              String.valueOf(service.getSortOrder()),
                              String.valueOf(service.isInitialFavorite()),
                              String.valueOf(service.isLockedFavorite()),
                              String.valueOf(service.isHomeScreen()),
                              String.valueOf(service.isStartScreen()),
                              Integer.toBinaryString(service.getAppearance()),
                              Integer.toHexString(service.getIconBackgroundColor()),
                              Integer.toHexString(service.getIconShadowColor()),
                              String.valueOf(service.getIconCornerRadius()),
                              url,
                              nativeUrl,
                              appId,
                              auth,
                              params};

        argument = new Bundle();
        // The key must match the one ServiceDialogFragment reads, so it is built from the same
        // ClassName constant.
        argument.putStringArray(ServiceDialogFragment.ClassName + ".ServiceValues", value);

        dialog = new ServiceDialogFragment();
        dialog.setArguments(argument);
        dialog.show(getActivity().getSupportFragmentManager(), "ServiceDialog");
    }

    /**
     * Loads the plugins and displays the result in the view.
     */
    void reloadServices()
    {
        List<PluginInfo>    plugins;

        // The plugins are fetched before clear, so the adapter is emptied only once a replacement
        // list is in hand.
        plugins = loadPlugins();

        // Clearing first makes each reload replace the rows rather than append; an empty plugin
        // list leaves the list empty.
        servicesAdapter.clear();

        for (PluginInfo plugin : plugins)
            servicesAdapter.add(plugin);

        servicesAdapter.notifyDataSetChanged();
    }

    private List<PluginInfo> loadPlugins()
    {
        // Needs the fragment attached to an activity whose application is an MfrApplication.
        return ((MfrApplication) getActivity().getApplication()).getPluginManager().getPlugins();
    }

    String describeType(PluginInfo service)
    {
        String              value;

        // The first matching check wins, so a plugin that is an instance of more than one of these
        // types gets the earliest label; any other type is labeled unknown.
        if (service instanceof InternalPlugin)
            value = getString(StringResIds.debug_services_type_internal);
        else if (service instanceof WebAppPlugin)
            value = getString(StringResIds.debug_services_type_webapp);
        else if (service instanceof ExternalPlugin)
            value = getString(StringResIds.debug_services_type_external);
        else if (service instanceof AuthPlugin)
            value = getString(StringResIds.debug_services_type_auth);
        else
            value = getString(StringResIds.debug_services_type_unknown);

        return value;
    }

    private ServicesAdapter createAdapter()
    {
        return new ServicesAdapter(this, getActivity(), LayoutIds.debug_services_list_item);
    }

    /**
     * Shared by ServicesAdapter and ServiceDialogFragment. The id must name a TextView under root,
     * otherwise the cast or the setText call fails.
     */
    static void setTextField(String text, int viewId, View root)
    {
        TextView            target;

        target = (TextView) root.findViewById(viewId);
        target.setText(text);
    }

}
