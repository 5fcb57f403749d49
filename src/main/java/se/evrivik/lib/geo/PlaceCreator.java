/*
 * Rebuilds Place objects from a Parcel through Place's Parcel constructor, and gives the framework
 * Place arrays of the requested size.
 */
package se.evrivik.lib.geo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a Place from what Place.writeToParcel wrote.
 */
class PlaceCreator implements Parcelable.Creator<Place> {

    @Override
    public Place createFromParcel(Parcel in) {
        // The constructor must read values in the same order that Place.writeToParcel wrote them.
        return new Place(in);
    }

    @Override
    public Place[] newArray(int size) {
        return new Place[size];
    }

}
