/*
 * Builds a cancelable dialog listing ten labelled fields of the AuthData restored from the
 * fragment arguments. Each row is inflated from the same item layout into the dialog's data
 * container. Its name comes from a string resource and its value from the matching AuthData
 * getter. The expiry time is formatted by formatDate and the external identifiers are joined into
 * one string. The caller must store the AuthData in the arguments in the form
 * AuthData.readFromBundle expects.
 */
package se.evrivik.lib.mfr.debug;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import se.evrivik.lib.webview.LayoutIds;
import se.evrivik.lib.webview.StringResIds;
import se.evrivik.lib.webview.ViewIds;
import se.evrivik.lib.mfr.auth.AuthData;

public class DebugDetailsDialogFragment extends DialogFragment {

    /**
     * Created on first use and then shared by every dialog instance in the process.
     */
    private static SimpleDateFormat dateFormat = null;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Bundle args = getArguments();

        // Reading from the arguments lets a recreated dialog show the same data, because a
        // DialogFragment keeps its arguments across recreation.
        AuthData authData = AuthData.readFromBundle(args);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(LayoutIds.debug_details_dialog, null, false);

        ViewGroup dataList = (ViewGroup) view.findViewById(ViewIds.data);

        // Inflating against dataList without attaching gives the row the container's layout
        // params; addView then attaches it, and rows appear in the order they are added.
        View item1 = inflater.inflate(LayoutIds.debug_details_item, dataList, false);
        dataList.addView(item1);

        AuthFragment.setTextField(getString(StringResIds.debug_auth_plugin_id), ViewIds.debug_detail_name, item1);
        AuthFragment.setTextField(authData.getPluginId(), ViewIds.debug_detail_value, item1);

        View item2 = inflater.inflate(LayoutIds.debug_details_item, dataList, false);
        dataList.addView(item2);

        AuthFragment.setTextField(getString(StringResIds.debug_auth_user_id), ViewIds.debug_detail_name, item2);
        AuthFragment.setTextField(authData.getUserId(), ViewIds.debug_detail_value, item2);

        View item3 = inflater.inflate(LayoutIds.debug_details_item, dataList, false);
        dataList.addView(item3);

        AuthFragment.setTextField(getString(StringResIds.debug_auth_user_name), ViewIds.debug_detail_name, item3);
        AuthFragment.setTextField(authData.getUserName(), ViewIds.debug_detail_value, item3);

        View item4 = inflater.inflate(LayoutIds.debug_details_item, dataList, false);
        dataList.addView(item4);

        AuthFragment.setTextField(getString(StringResIds.debug_auth_token_type), ViewIds.debug_detail_name, item4);
        AuthFragment.setTextField(authData.getTokenType(), ViewIds.debug_detail_value, item4);

        View item5 = inflater.inflate(LayoutIds.debug_details_item, dataList, false);
        dataList.addView(item5);

        AuthFragment.setTextField(getString(StringResIds.debug_auth_access_token), ViewIds.debug_detail_name, item5);
        AuthFragment.setTextField(authData.getToken(), ViewIds.debug_detail_value, item5);

        View item6 = inflater.inflate(LayoutIds.debug_details_item, dataList, false);
        dataList.addView(item6);

        AuthFragment.setTextField(getString(StringResIds.debug_auth_refresh_token), ViewIds.debug_detail_name, item6);
        AuthFragment.setTextField(authData.getRefreshToken(), ViewIds.debug_detail_value, item6);

        View item7 = inflater.inflate(LayoutIds.debug_details_item, dataList, false);
        dataList.addView(item7);

        AuthFragment.setTextField(getString(StringResIds.debug_auth_expire_time), ViewIds.debug_detail_name, item7);
        // A missing expiry date makes formatDate return null, which is passed on to the row
        // unchanged.
        AuthFragment.setTextField(formatDate(authData.getExpires()), ViewIds.debug_detail_value, item7);

        View item8 = inflater.inflate(LayoutIds.debug_details_item, dataList, false);
        dataList.addView(item8);

        AuthFragment.setTextField(getString(StringResIds.debug_auth_mfr_verified), ViewIds.debug_detail_name, item8);
        AuthFragment.setTextField(String.valueOf(authData.isMfrVerified()), ViewIds.debug_detail_value, item8);

        View item9 = inflater.inflate(LayoutIds.debug_details_item, dataList, false);
        dataList.addView(item9);

        AuthFragment.setTextField(getString(StringResIds.debug_auth_auto_logged_out), ViewIds.debug_detail_name, item9);
        AuthFragment.setTextField(String.valueOf(authData.isAutoLoggedOut()), ViewIds.debug_detail_value, item9);

        View item10 = inflater.inflate(LayoutIds.debug_details_item, dataList, false);
        dataList.addView(item10);

        AuthFragment.setTextField(getString(StringResIds.debug_auth_external_ids), ViewIds.debug_detail_name, item10);
        // Identifiers are joined with a comma and a space, so "a" and "b" become "a, b"; an empty
        // collection gives an empty string.
        AuthFragment.setTextField(TextUtils.join(", ", authData.getExternalIdentifiers()), ViewIds.debug_detail_value, item10);

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(view)
                .setPositiveButton(StringResIds.close_button_label, null)
                .setCancelable(true)
                .create();

        return dialog;
    }

    /**
     * Returns null for a null date. Otherwise it formats with yyyy-MM-dd HH:mm:ss in the device's
     * default time zone, where HH is the 24-hour clock, so two in the afternoon shows hour 14.
     * Locale.US keeps the digits fixed whatever the device locale.
     */
    private static String formatDate(Date date) {

        if (null == date) {

            return null;

        } else {

            if (null == dateFormat) {

                dateFormat = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss",
                        Locale.US);
            }

            return dateFormat.format(date);
        }
    }
}
