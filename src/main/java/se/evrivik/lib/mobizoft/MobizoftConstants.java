/*
 * Declares an empty final class with no constants.
 */
package se.evrivik.lib.mobizoft;

public final class MobizoftConstants {

}
