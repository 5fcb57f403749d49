/*
 * Builds MediaItems from SAX events. Character data is gathered into one buffer that each start
 * tag clears and each end tag reads, trimmed, as the element's content. A MEDIAFILE start creates
 * the current item and its end appends it to the list, so every other tag assumes it sits inside a
 * MEDIAFILE. FILE elements go to quality URLs or player URLs depending on whether they sit inside
 * STREAMFILES or DOWNLOADFILES, and NAME and VALUE are held until PARAMETER closes and applies
 * them as a pair.
 */
package se.evrivik.lib.mobizoft;

import android.net.Uri;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import se.evrivik.lib.http.cache.ImageLoadTask;

class MediaXmlHandler extends DefaultHandler {

    /**
     * Reused across parses; XmlMediaParser clears it before each parse and returns this same list.
     */
    final List mediaFiles = new ArrayList();
    final XmlMediaParser parser;
    private final StringBuilder text = new StringBuilder();

    private String clName;
    private MediaItem currentMedia;
    private String currentParamName;
    private String currentParamValue;
    private boolean inDownloadFiles;
    private boolean inStreamFiles;

    MediaXmlHandler(final XmlMediaParser parser) {
        super();
        this.parser = parser;
    }

    @Override
    public void startElement(String uri, String localName, String xmlTagName, Attributes attributes) {
        // Clearing here means an enclosing element's end tag sees only text that follows its last
        // child.
        text.setLength(0);
        XmlTag tag = XmlTag.fromString(xmlTagName);
        switch (tag) {
            case MEDIAFILE:
                currentMedia = new MediaItem();
                break;
            case STREAMFILES:
                inStreamFiles = true;
                break;
            case DOWNLOADFILES:
                inDownloadFiles = true;
                break;
            case FILE:
                // Read now because the attribute is only available at the start tag but is needed
                // when FILE closes.
                clName = attributes.getValue("clname");
                break;
        }
    }

    @Override
    public void endElement(String uri, String localName, String xmlTagName) {
        String content = text.toString().trim();
        XmlTag tag = XmlTag.fromString(xmlTagName);
        switch (tag) {
            case MEDIAFILE:
                mediaFiles.add(currentMedia);
                break;
            case STREAMFILES:
                inStreamFiles = false;
                break;
            case DOWNLOADFILES:
                inDownloadFiles = false;
                break;
            case FILE:
                // A FILE outside both lists is ignored.
                if (inStreamFiles) {
                    StreamQuality quality = StreamQuality.fromString(clName);
                    // An unknown or missing clname maps to UNKNOWN and the URL is dropped.
                    if (quality != StreamQuality.UNKNOWN) {
                        currentMedia.putQualityUrl(quality, content);
                    }
                }
                else if (inDownloadFiles) {
                    PlayerType playerType = PlayerType.fromString(clName);
                    if (playerType != PlayerType.UNKNOWN) {
                        currentMedia.setUrl(playerType, content);
                    }
                }
                break;
            case UID:
                currentMedia.setUid(content);
                break;
            case MEDIATYPE:
                currentMedia.setMediaType(content);
                break;
            case TIMESTAMP:
                try {
                    // An unparseable timestamp becomes IllegalArgumentException, which stops the
                    // parse and reaches the caller wrapped in an IOException.
                    currentMedia.setTimestamp(MediaItem.TIMESTAMP_FORMAT.parse(content));
                }
                catch (ParseException e) {
                    throw new IllegalArgumentException(e);
                }
                break;
            case STATUS:
                // Non-numeric status text throws NumberFormatException, which ends the parse the
                // same way.
                currentMedia.setStatus(Integer.parseInt(content));
                break;
            case PLAYMEDIAURL:
                currentMedia.setPlayMediaUrl(content);
                break;
            case SPLASHURL:
                // The splash task is sized with the image dimensions the parser was created with.
                currentMedia.setSplash(new ImageLoadTask(parseSplashUri(content), parser.width, parser.height));
                break;
            case ASPECTRATIO:
                currentMedia.setAspectRatio(content);
                break;
            case NAME:
                currentParamName = content;
                break;
            case VALUE:
                currentParamValue = content;
                break;
            case PARAMETER:
                // FILENAME and unknown names fall through the switch and are ignored.
                ParameterName name = ParameterName.fromString(currentParamName);
                switch(name) {
                    case TITLE:
                        currentMedia.setTitle(currentParamValue);
                        break;
                    case DESCRIPTION:
                        currentMedia.setDescription(currentParamValue);
                        break;
                    case LANG:
                        currentMedia.setLang(currentParamValue);
                        break;
                    case DURATION:
                        currentMedia.setDuration(currentParamValue);
                        break;
                }
        }
    }

    /**
     * Drops everything from "?aid=" on, e.g. "img.jpg?aid=7" gives "img.jpg"; text without it is
     * parsed unchanged.
     */
    private Uri parseSplashUri(String uri) {
        int index = uri.indexOf("?aid=");
        return Uri.parse(index != -1 ? uri.substring(0, index) : uri);
    }

    @Override
    public void characters(char[] characters, int start, int length) {
        // SAX may deliver one element's text in several chunks, so chunks are appended rather than
        // assigned.
        text.append(characters, start, length);
    }
}
