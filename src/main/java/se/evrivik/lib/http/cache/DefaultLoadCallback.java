package se.evrivik.lib.http.cache;

import java.util.ArrayList;
import java.util.List;

/** Base of the load callbacks: subclasses override onResult. A failed load ends the load for the
 * callback too, with an empty result.
 *
 */
public abstract class DefaultLoadCallback<T> implements ResultListener
{
    @Override
    public void onResult(List result)
    {
    }

    @Override
    public void onFailure(HttpErrorKind error)
    {
        onResult(new ArrayList<T>());
    }
}
