package se.evrivik.lib.xml;

import java.io.IOException;
import java.util.List;

import se.evrivik.lib.http.cache.DataFactory;

/**
 * Data factory interface for data provided as a XML string.
 */
public interface XmlFactory extends DataFactory {

    /**
     * Parse a list of data objects from a data string.
     *
     * @param data data string with list of objects.
     * @return list of parsed data objects.
     * @throws IOException
     */
    List parseList(String data) throws IOException;
}
