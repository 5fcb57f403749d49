package se.evrivik.lib.mfr.auth;

/**
 * Enumerated constants that represent the state of auth. 
 */
public enum AuthState
{
    /**
     * Result states shared by login, logout, cancel and report handling.
     */
    LOGGED_IN,
    LOGGED_OUT,
    CANCELLED,
    INVALID_CREDENTIALS,
    SERVER_ERROR
}
