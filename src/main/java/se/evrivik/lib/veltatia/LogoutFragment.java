package se.evrivik.lib.veltatia;

import se.evrivik.lib.mfr.auth.BaseCredentialsFragment;

/**
 * Fragment shown for logging out.
 */
public class LogoutFragment extends BaseCredentialsFragment {

    // Constructors

    /**
     * Construct the fragment.
     */
    public LogoutFragment() {

        super();
    }

    // Overrides for Parent Class

    @Override
    protected String getLabelText() {
        return getString(VeltatiaResourceIds.veltatia_auth_logout_header);
    }

    @Override
    protected String getLogoutMessage() {

        return getString(VeltatiaResourceIds.veltatia_logout_message);
    }

    @Override
    protected void completeLogout() {

        // Completes the logout directly; no server request is made here.
        onLogoutDone(true);
    }

}
