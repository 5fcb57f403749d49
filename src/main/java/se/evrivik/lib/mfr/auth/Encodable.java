package se.evrivik.lib.mfr.auth;

/**
 * Interface for objects the can be persistently stored, i.e. have state that can be written and read to and from to 
 * external storage.
 */
public interface Encodable
{
    /**
     * Reads state of a Encodable instance from a string. 
     *
     * @param str The string to read from, must not be null.
     */
    void decode(String str);

    /**
     * Serialises the state of the Encodable instance as a string.
     *
     * @param persist Hint to the Encodable implementation if state is needed to be saved across multiple sessions.
     *
     * @return The serialised data as a String.
     */
    String encode(boolean persist);
}
