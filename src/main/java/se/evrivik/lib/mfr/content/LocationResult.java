/*
 * Holds the location list that a LocationLoadTask delivers and is passed as a Dependency to
 * MarkersUpdateTask; the list stays null until the load callback sets it.
 */
package se.evrivik.lib.mfr.content;

import java.util.List;

import se.evrivik.lib.task.Dependency;

/**
 * LocationItem load result.
 */
public class LocationResult extends Dependency
{
    private List locations;

    public List getLocations()
    {
        return locations;
    }

    public void setLocations(List locations)
    {
        this.locations = locations;
    }
}
