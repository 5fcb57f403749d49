/*
 * Turns an XML string into a list of MediaItems with a SAX parser, handing its image width and
 * height to the handler for splash tasks. One handler serves every call, so the returned list is
 * that handler's own list and the next call clears and refills it.
 */
package se.evrivik.lib.mobizoft;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import se.evrivik.lib.xml.XmlFactory;

public class XmlMediaParser implements XmlFactory {

    final int width;
    final int height;
    private  final MediaXmlHandler handler;

    public XmlMediaParser(int imageWidth, int imageHeight) {
        this.width = imageWidth;
        this.height = imageHeight;
        this.handler = new MediaXmlHandler(this);
    }

    @Override
    public List parseList(String xmlString) throws IOException {
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // External entity and external DTD loading are switched off where the parser supports
            // these features.
            disableFeature(factory, "http://xml.org/sax/features/external-general-entities");
            disableFeature(factory, "http://xml.org/sax/features/external-parameter-entities");
            disableFeature(factory, "http://apache.org/xml/features/nonvalidating/load-external-dtd");
            SAXParser parser = factory.newSAXParser();
            handler.mediaFiles.clear();
            // The string is encoded as UTF-8 bytes before parsing, so its text reaches the SAX
            // parser as UTF-8.
            parser.parse(new ByteArrayInputStream(xmlString.getBytes("UTF-8")), handler);
            return handler.mediaFiles;
        }
        catch (Exception e) {
            // Any failure, including the handler's IllegalArgumentException or
            // NumberFormatException, reaches the caller as an IOException carrying the original
            // cause.
            IOException ioe = new IOException();
            ioe.initCause(e);
            throw ioe;
        }
    }

    private static void disableFeature(SAXParserFactory factory, String feature) {
        try {
            factory.setFeature(feature, false);
        }
        catch (Exception e) {
            // feature not supported by this parser implementation
        }
    }

}
