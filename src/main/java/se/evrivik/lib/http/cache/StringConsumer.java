/*
 * Single-method callback that receives one String.
 */
package se.evrivik.lib.http.cache;

public interface StringConsumer
{
    public void accept(String s);
}
