/*
 * Main debug screen. onCreateView fills read-only fields with the library and app versions,
 * locale, server URL, company, push permission and registration id, the DEVICE_TOKEN cookie value,
 * the plugin count and whether statistics reports are sent, and then wires the buttons. The reset
 * and notification buttons act directly. The others open child screens through
 * ChildHeaderClickListener, each with its own number and header string. When TestHarness is
 * enabled, an extra section with a spinner of connection test cases is shown.
 */
package se.evrivik.lib.mfr.debug;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import se.evrivik.lib.webview.BasePluginFragment;
import se.evrivik.lib.webview.LayoutIds;
import se.evrivik.lib.webview.MainActivity;
import se.evrivik.lib.webview.MfrApplication;
import se.evrivik.lib.webview.PushListenerService;
import se.evrivik.lib.webview.StringResIds;
import se.evrivik.lib.webview.ViewIds;
import se.evrivik.lib.mfr.auth.ConnectionTestResult;
import se.evrivik.lib.mfr.auth.TestHarness;
import se.evrivik.lib.http.cache.Cookie;

public class DebugFragment extends BasePluginFragment {

    /**
     * Read by NotificationClickListener at click time; it is reset to "100" each time the view is
     * created.
     */
    EditText notificationBadgeInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(LayoutIds.debug_fragment, container, false);

        MfrApplication app = (MfrApplication) getActivity().getApplication();
        String mfrInfo = getMfrInfo();
        setText(mfrInfo, ViewIds.mfr_version, view);
        String appVersion = getAppVersion();
        setText(appVersion, ViewIds.app_version, view);
        // This field is always set to the release label.
        setText(getString(StringResIds.debug_compile_mode_release), ViewIds.compile_mode, view);

        // Combines the app_locale resource with the JVM default locale string, for example
        // "sv_SE".
        String locale = getString(StringResIds.debug_locale_fmt,
                getString(StringResIds.app_locale),
                java.util.Locale.getDefault().toString());

        setText(locale, ViewIds.locale, view);

        setText(app.getBaseUrl(), ViewIds.server_url, view);
        setText(app.getCompanyName(), ViewIds.company, view);

        // The push fields are read once when the view is built and are not refreshed while it
        // stays open.
        boolean hasPushPermission = MainActivity.hasPushPermission(getActivity());
        String pushPermission = getString(
                hasPushPermission ? StringResIds.debug_yes_label : StringResIds.debug_no_label);

        setText(pushPermission, ViewIds.push_enabled, view);

        String pushId = getPushId();

        setText(pushId, ViewIds.push_id, view);

        String deviceToken = getDeviceToken(app);

        setText(deviceToken, ViewIds.device_token, view);

        view.findViewById(ViewIds.msg_reset_button).setOnClickListener(
                createResetListener());

        view.findViewById(ViewIds.show_notification_button).setOnClickListener(
                createNotificationListener());

        notificationBadgeInput = (EditText) view.findViewById(ViewIds.notification_badge_number );
        notificationBadgeInput.setText("100");

        String servicesCount = getServicesCount();
        setText(servicesCount, ViewIds.debug_services_count, view);

        view.findViewById(ViewIds.preferences_button).setOnClickListener(
                createPreferencesListener());

        view.findViewById(ViewIds.services_button).setOnClickListener(
                createServicesListener());

        view.findViewById(ViewIds.cookies_button).setOnClickListener(
                createCookiesListener());

        view.findViewById(ViewIds.cache_button).setOnClickListener(
                createCacheListener());

        view.findViewById(ViewIds.log_button).setOnClickListener(
                createLogListener());

        // Without the harness, the off label and the test section stay as inflated, and the
        // spinner gets no adapter or listener.
        if (TestHarness.enabled) {

            View offLabel = view.findViewById(ViewIds.auth_test_off_label);
            offLabel.setVisibility(View.GONE);

            View authSection = view.findViewById(ViewIds.auth_test_section);
            authSection.setVisibility(View.VISIBLE);

            Spinner spinner = (Spinner) view.findViewById(ViewIds.auth_testcase_spinner);

            setupTestCaseSpinner(spinner);

        }

        // The auth list button is wired whether or not the test harness is enabled.
        view.findViewById(ViewIds.auth_list_button).setOnClickListener(
                createAuthListener());

        // Reads the statistics collector's sending flag once and shows it as yes or no inside the
        // reports format.
        boolean enabled = app.getStatsCollector().isSendingEnabled();
        String enabledString = getString(
                enabled ? StringResIds.debug_yes_label : StringResIds.debug_no_label);

        String statisticsEnabled = getString(StringResIds.debug_statistics_reports_enabled_fmt,
                enabledString);

        setText(statisticsEnabled, ViewIds.reports_enabled, view);

        view.findViewById(ViewIds.statistics_button).setOnClickListener(
                createStatisticsListener());

        return view;
    }

    private void setText(String value, int id, View layout) {

        TextView text = (TextView) layout.findViewById(id);
        text.setText(value);
    }

    /**
     * Falls back to "x.x (?)" if the package lookup fails. Otherwise versionName 1.2 with
     * versionCode 34 gives "1.2 (34)", which is then placed into the app version format together
     * with the app name.
     */
    private String getAppVersion() {

        String appName = getString(StringResIds.app_name);
        String appVersion = "x.x (?)";

        try {

            PackageManager packageManager = getActivity().getPackageManager();
            PackageInfo pInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);

            appVersion = pInfo.versionName + " (" + pInfo.versionCode + ")";

        } catch (PackageManager.NameNotFoundException e) {

        }

        return getString(StringResIds.mfr_app_version_fmt, appName, appVersion);

    }

    private String getMfrInfo() {

        String mfrName = getString(StringResIds.mfr_name);
        String mfrVersion = getString(StringResIds.mfr_version);

        return getString(StringResIds.mfr_version_fmt, mfrName, mfrVersion);
    }

    private String getPushId() {

        // TextUtils.isEmpty covers both null and "", so an unregistered device shows "-".
        String pushId = PushListenerService.getRegistrationId(getActivity());

        if (TextUtils.isEmpty(pushId)) {

            pushId = "-";
        }

        return pushId;
    }

    /**
     * Scans the app's cookies for the base URL and returns the value of the first one named
     * DEVICE_TOKEN in any letter case, or "-" when none matches.
     */
    private String getDeviceToken(MfrApplication app) {

        List<Cookie> cookies = getCookies(app);
        String token = "-";

        for (Cookie cookie : cookies) {

            if (cookie.getName().equalsIgnoreCase("DEVICE_TOKEN")) {

                token = cookie.getValue();
                break;
            }
        }

        return token;
    }

    /**
     * Returns a raw List that the caller uses as List<Cookie> without a check. URI.create throws
     * IllegalArgumentException when the base URL is not a valid URI.
     */
    private List getCookies(MfrApplication app) {

        return app.getCookieStorage().getCookies(URI.create(app.getBaseUrl()));
    }

    private String getServicesCount() {

        MfrApplication app = (MfrApplication) getActivity().getApplication();
        // Counts every plugin the plugin manager holds.
        int servicesCount = app.getPluginManager().getPlugins().size();

        String msg = getString(StringResIds.debug_services_count_fmt, servicesCount);

        return msg;
    }

    private View.OnClickListener createResetListener() {

        return new ResetMessageClickListener(this);
    }

    private View.OnClickListener createNotificationListener() {

        return new NotificationClickListener(this);
    }

    private View.OnClickListener createPreferencesListener() {

        return new ChildHeaderClickListener(this,
                2,
                StringResIds.debug_preferences_header);
    }

    private View.OnClickListener createServicesListener() {

        return new ChildHeaderClickListener(this,
                3,
                StringResIds.debug_services_header);
    }

    private View.OnClickListener createCookiesListener() {

        return new ChildHeaderClickListener(this,
                4,
                StringResIds.debug_cookies_header);
    }

    private View.OnClickListener createCacheListener() {

        return new ChildHeaderClickListener(this,
                5,
                StringResIds.debug_cache_header);
    }

    private View.OnClickListener createLogListener() {

        return new ChildHeaderClickListener(this,
                6,
                StringResIds.debug_log_header);
    }

    private View.OnClickListener createAuthListener() {

        return new ChildHeaderClickListener(this,
                7,
                StringResIds.debug_auth_header);
    }

    /**
     * Lists the names of all ConnectionTestResult constants in declaration order and preselects
     * NoTest.
     */
    private void setupTestCaseSpinner(Spinner spinner) {

        List<String> testCases = new ArrayList<>();

        for (ConnectionTestResult result : ConnectionTestResult.values()) {

            testCases.add(result.name());
        }

        ArrayAdapter spinnerAdapter = new ArrayAdapter(
                spinner.getContext(),
                LayoutIds.debug_spinner_item_multiline,
                testCases);

        spinnerAdapter.setDropDownViewResource(LayoutIds.debug_spinner_dropdown_item_multiline);

        spinner.setAdapter(spinnerAdapter);

        String tag = ConnectionTestResult.NoTest.name();

        // The listener starts with NoTest as its last value, so the callback the spinner fires for
        // this initial selection leaves TestHarness unchanged; only a later pick of a different
        // name changes it.
        spinner.setOnItemSelectedListener(
                new TestCaseSelectedListener(this, tag));

        // NoTest is itself a constant, so indexOf finds it and never returns -1 here.
        int index = testCases.indexOf(tag);

        spinner.setSelection(index);
    }

    private View.OnClickListener createStatisticsListener() {

        return new ChildHeaderClickListener(this,
                8,
                StringResIds.debug_statistics_header);
    }

}
