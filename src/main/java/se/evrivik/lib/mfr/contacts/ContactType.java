package se.evrivik.lib.mfr.contacts;

/**
 * Contact categories.
 */
public enum ContactType
{
    /**
     * Default category.
     */
    DEFAULT,

    /**
     * Mechanics style contact.
     */
    MECHANIC;
}
