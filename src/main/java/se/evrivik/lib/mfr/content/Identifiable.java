package se.evrivik.lib.mfr.content;

/**
 * Interface for objects that can provide a string identity.
 */

public interface Identifiable
{
  /**
   * @return The identifier.
   */

  String getId();
}
