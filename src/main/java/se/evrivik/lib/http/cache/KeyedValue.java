package se.evrivik.lib.http.cache;

/** Interface for objects with both a key and a value.
 *
 */
public interface KeyedValue
{
    public String getKey();
    /**
     * RequestLoader.mergeData passes the newly loaded object with the same key here.
     */
    public void setValue(Object value);
}
