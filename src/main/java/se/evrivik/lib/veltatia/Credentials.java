package se.evrivik.lib.veltatia;

/**
 * Veltatia credentials differ from the shared type only in the separator.
 */
public class Credentials extends se.evrivik.lib.mfr.auth.Credentials {

    public Credentials() {}

    public Credentials(final String userName, final String password) {

        super(userName, password);
    }

    /**
     * Get the separator to use for delimiting the user name from the
     * password.
     *
     * @return the user name / password separator string.
     */
    @Override
    protected String separator() {

        // This string joins user name and password when the credentials are encoded.
        return "|";
    }
}
