/*
 * Reverse-geocodes a map position on a background thread and writes the resulting address text
 * into PickLocation's search field, or shows a toast when nothing is found or the lookup fails.
 * While it runs, the tag "SearchingCoordinateDialog" is marked active in the shared TaskFragment
 * and a progress dialog under that tag is shown; onPostExecute clears both in a finally block. The
 * activity is fetched from the TaskFragment at completion, so a result arriving while no activity
 * is attached is dropped, yet the dialog state is still cleaned up.
 */
package se.evrivik.lib.geo;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;

import se.evrivik.lib.util.log.Logger;

class CoordinateLookupTask
        extends AsyncTask<Void, Void, String> {

    private final TaskFragment taskFragment;

    private final LatLng position;

    private final Context appContext;

    /**
     * Filled only on success; a null returned message tells onPostExecute to read it.
     */
    private String addressText;

    public CoordinateLookupTask(Context context, TaskFragment taskFragment, LatLng position) {
        this.taskFragment = taskFragment;
        this.position = position;
        this.appContext = context.getApplicationContext();
    }

    @Override
    protected void onPreExecute() {
        taskFragment.setTaskActive("SearchingCoordinateDialog", true);
        SearchingDialogFragment dialog = new SearchingDialogFragment();
        dialog.show(taskFragment.getFragmentManager(), "SearchingCoordinateDialog");
    }

    @Override
    protected String doInBackground(Void... params) {
        String message = null;
        try {
            Geocoder geocoder = new Geocoder(appContext);
            List<Address> result
                        = geocoder.getFromLocation(position.latitude, position.longitude, 1);
            if (result == null || result.isEmpty()) {
                message = appContext.getString(StringIds.pick_location_coordinate_not_found_message);
            } else {
                StringBuilder address = new StringBuilder();
                Address addressElements = result.get(0);
                // getMaxAddressLineIndex is inclusive, hence the <=; lines are joined with ", ",
                // so the lines "1 Main St" and "Town" give "1 Main St, Town". An index of -1 skips
                // the loop and leaves the text empty.
                for (int i = 0; i <= addressElements.getMaxAddressLineIndex(); i++) {
                    if (address.length() > 0) {
                        address.append(", ");
                    }
                    address.append(addressElements.getAddressLine(i));
                }
                addressText = address.toString();
            }
        } catch (IOException e) {
            Logger.info("Could not lookup position '" + position + "'", e);
            message = appContext.getString(StringIds.pick_location_search_failed_message);
        }
        return message;
    }

    @Override
    protected void onPostExecute(String message) {
        try {
            PickLocation activity = taskFragment.getPickLocation();
            if (activity == null) {
                return;
            }
            if (message == null) {
                activity.setAddressText(addressText);
            } else {
                Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
            }
        } finally {
            taskFragment.setTaskActive("SearchingCoordinateDialog", false);
            SearchingDialogFragment dialog
                    = (SearchingDialogFragment) taskFragment.getFragmentManager().findFragmentByTag("SearchingCoordinateDialog");
            if (dialog != null && dialog.isResumed()) {
                dialog.dismiss();
            }
        }
    }

}
