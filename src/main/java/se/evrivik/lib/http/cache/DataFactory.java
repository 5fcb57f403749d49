package se.evrivik.lib.http.cache;

/** Root interface for objects that create data objects.
 *
 */
public interface DataFactory
{
}
