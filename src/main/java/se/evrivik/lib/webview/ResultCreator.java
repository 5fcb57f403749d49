/*
 * Rebuilds TaskHelperFragment.Result objects from a Parcel through its Parcel constructor, and
 * makes typed arrays of a requested size. The interface methods delegate to the public helpers.
 */
package se.evrivik.lib.webview;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for task results.
 */
final class ResultCreator implements Parcelable.Creator<TaskHelperFragment.Result> {
    @Override
    public TaskHelperFragment.Result createFromParcel(final Parcel p) {
        return fromParcel(p);
    }

    public TaskHelperFragment.Result fromParcel(final Parcel p) {
        return new TaskHelperFragment.Result(p);
    }

    @Override
    public TaskHelperFragment.Result[] newArray(final int size) {
        return newResultArray(size);
    }

    public TaskHelperFragment.Result[] newResultArray(final int size) {
        return new TaskHelperFragment.Result[size];
    }
}
