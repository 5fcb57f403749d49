/*
 * Rebuilds TaskHelperFragment.FragmentState objects from a Parcel through its Parcel constructor,
 * and makes typed arrays of a requested size. Each interface method delegates to the matching
 * public helper.
 */
package se.evrivik.lib.webview;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for fragment states.
 */
final class FragmentStateCreator implements Parcelable.Creator<TaskHelperFragment.FragmentState> {
    @Override
    public TaskHelperFragment.FragmentState createFromParcel(final Parcel p) {
        return fromParcel(p);
    }

    public TaskHelperFragment.FragmentState fromParcel(final Parcel p) {
        return new TaskHelperFragment.FragmentState(p);
    }

    @Override
    public TaskHelperFragment.FragmentState[] newArray(final int size) {
        return newStateArray(size);
    }

    public TaskHelperFragment.FragmentState[] newStateArray(final int size) {
        return new TaskHelperFragment.FragmentState[size];
    }
}
