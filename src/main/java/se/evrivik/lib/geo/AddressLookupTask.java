/*
 * Geocodes a free-text address on a background thread and, on success, moves PickLocation's camera
 * and marker to the first match; otherwise it shows a short toast. onPreExecute marks the tag
 * "SearchingAddressDialog" active in the shared TaskFragment and shows a progress dialog under
 * that same tag. onPostExecute clears the tag and dismisses the dialog in a finally block, so both
 * happen even when no activity is attached. The activity is fetched from the TaskFragment when the
 * task completes rather than held, so a rotation during the lookup delivers the result to
 * whichever PickLocation is then attached.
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

class AddressLookupTask
        extends AsyncTask<Void, Void, String> {

    private final TaskFragment taskFragment;

    private final String addressQuery;

    private final Context appContext;

    /**
     * Set only in doInBackground when a match has both coordinates; onPostExecute reads it only
     * when the returned message is null.
     */
    private Address address;

    public AddressLookupTask(Context context, TaskFragment taskFragment, String addressQuery) {
        this.taskFragment = taskFragment;
        this.addressQuery = addressQuery;
        // Keeps the application context, not the activity, so the background run does not depend
        // on the activity that started it.
        this.appContext = context.getApplicationContext();
    }

    @Override
    protected void onPreExecute() {
        taskFragment.setTaskActive("SearchingAddressDialog", true);
        SearchingDialogFragment dialog = new SearchingDialogFragment();
        dialog.show(taskFragment.getFragmentManager(), "SearchingAddressDialog");
    }


    @Override
    protected String doInBackground(Void... params) {
        String message;
        try {
            Geocoder geocoder = new Geocoder(appContext);
            // Asks for at most one result; an IOException here means the geocoder failed, which
            // gets a different message than finding no match.
            List<Address> result = geocoder.getFromLocationName(addressQuery, 1);
            if (result == null || result.isEmpty()) {
                message = appContext.getString(StringIds.pick_location_address_not_found_message);
            } else {
                Address candidate = result.get(0);
                if (candidate.hasLatitude() && candidate.hasLongitude()) {
                    address = candidate;
                    message = null;
                } else {
                    message = appContext.getString(StringIds.pick_location_address_not_found_message);
                }
            }
        } catch (IOException e) {
            Logger.info("Could not lookup location '" + addressQuery + "'", e);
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
                PickLocation.moveCamera(activity, new LatLng(address.getLatitude(), address.getLongitude()));
            } else {
                Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
            }
        } finally {
            taskFragment.setTaskActive("SearchingAddressDialog", false);
            SearchingDialogFragment dialog = (SearchingDialogFragment) taskFragment.getFragmentManager().findFragmentByTag("SearchingAddressDialog");
            if (dialog != null && dialog.isResumed()) {
                dialog.dismiss();
            }
        }
    }

}
