/*
 * Builds the About page once per view creation. The banner goes first, then one section for each
 * plugin item in list order. The banner's extra-info label depends on whether the app is
 * debuggable. Each section hides the views for parts its block lacks.
 */
package se.evrivik.lib.webview;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import se.evrivik.lib.mfr.plugin.AboutPlugin;
import se.evrivik.lib.mfr.plugin.PluginInfoBlock;

/**
 * The About page: a banner with the app and MFR versions, then one section per item of the
 * AboutPlugin. A section's link starts the app its intent URI names; a tap on the banner's extra
 * info shows the server configuration.
 */
public class AboutFragment extends BasePluginFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.about_fragment, container, false);
        // The banner and the sections are added to this container in order, so the banner always
        // stays on top.
        ViewGroup sections = (ViewGroup) view.findViewById(ViewIds.about_sections);

        sections.addView(createBanner(inflater, sections));

        // If there is no plugin, or its item list is null, the page shows only the banner.
        AboutPlugin plugin = (AboutPlugin) getPlugin();
        List items = (plugin != null) ? plugin.getItems() : null;
        if (items != null) {
            for (Object item : items) {
                // Each item must be a PluginInfoBlock; any other type throws ClassCastException
                // here.
                sections.addView(createItem(inflater, sections, (PluginInfoBlock) item));
            }
        }
        return view;
    }

    private View createBanner(LayoutInflater inflater, ViewGroup parent) {
        View banner = inflater.inflate(LayoutIds.about_banner, parent, false);

        ((TextView) banner.findViewById(ViewIds.app_version)).setText(getAppVersion());
        ((TextView) banner.findViewById(ViewIds.mfr_version)).setText(getString(StringResIds.mfr_version_fmt,
                getString(StringResIds.mfr_name), getString(StringResIds.mfr_version)));

        TextView extraInfo = (TextView) banner.findViewById(ViewIds.extra_info);
        // This tests the FLAG_DEBUGGABLE bit of the application flags; the result chooses between
        // the debug and release labels.
        boolean debug = (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        extraInfo.setText(debug ? StringResIds.about_extra_info_label_debug : StringResIds.about_extra_info_label_release);
        // The listener receives the fragment, not the view.
        extraInfo.setOnClickListener(new ServerConfigClickListener(this));
        return banner;
    }

    private String getAppVersion() {
        // The fallback is kept when the package lookup throws. Otherwise versionName "2.1" and
        // versionCode 14 give "2.1 (14)".
        String appVersion = "x.x (?)";
        try {
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            appVersion = pInfo.versionName + " (" + pInfo.versionCode + ")";
        } catch (PackageManager.NameNotFoundException e) {
        }
        // The version string is then combined with the app name through a format resource.
        return getString(StringResIds.mfr_app_version_fmt, getString(StringResIds.app_name), appVersion);
    }

    /**
     * A section shows only the parts its block has; the link row needs a URI.
     */
    private View createItem(LayoutInflater inflater, ViewGroup parent, PluginInfoBlock block) {
        View item = inflater.inflate(LayoutIds.about_item, parent, false);

        setText(item, ViewIds.header, block.getHeader());
        setText(item, ViewIds.text, block.getData());
        setText(item, ViewIds.footer, block.getFooter());

        View uriGroup = item.findViewById(ViewIds.uri_group);
        if (block.getUri() != null) {
            ((TextView) item.findViewById(ViewIds.uri_title)).setText(
                    block.getUriTitle() != null ? block.getUriTitle() : block.getUri());
            uriGroup.setOnClickListener(new IntentLinkClickListener(this, block.getUri()));
            uriGroup.setVisibility(View.VISIBLE);
        } else {
            uriGroup.setVisibility(View.GONE);
        }
        // The separator parts the text from the link row, so it shows only when both do.
        item.findViewById(ViewIds.separator).setVisibility(
                (block.getData() != null && block.getUri() != null) ? View.VISIBLE : View.GONE);
        return item;
    }

    private static void setText(View item, int id, String text) {
        TextView view = (TextView) item.findViewById(id);
        view.setText(text);
        // GONE removes the view from layout, so a null header, text or footer leaves no empty gap.
        view.setVisibility(text != null ? View.VISIBLE : View.GONE);
    }
}
