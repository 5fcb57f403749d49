/*
 * Media kinds for MediaUtils.updateDescription: Image sets DESCRIPTION and Audio sets TITLE.
 */
package se.evrivik.lib.util;

public enum MediaType {
    Audio,
    Image;

}
