/*
 * Survives activity recreation through setRetainInstance and gives the lookup tasks two things:
 * the currently attached PickLocation, which is null between detach and the next attach, and the
 * dialog tags whose tasks are still running. Tags are stored without duplicates, so marking one
 * active twice and then inactive once clears it.
 */
package se.evrivik.lib.geo;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

public class TaskFragment
    extends Fragment {

    private PickLocation activity;

    private final ArrayList<String> activeTaskTags = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (PickLocation) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }

    public PickLocation getPickLocation() {
        return activity;
    }

    public void setTaskActive(String dialogTag, boolean setActive) {
        if (setActive) {
            if (!activeTaskTags.contains(dialogTag)) {
                activeTaskTags.add(dialogTag);
            }
        } else {
            activeTaskTags.remove(dialogTag);
        }
    }

    public boolean isTaskActive(String dialogTag) {
        return activeTaskTags.contains(dialogTag);
    }

}
