// Stand-in for Google Play services (play-services-base), used because the real library can't be
// had here (maps is not served; location's androidx dependencies clash with the support-v4 resources).
package com.google.android.gms.common.api;

/**
 * Names an API that a GoogleApiClient is built for.
 */
public final class Api<O extends Api.ApiOptions> {

    /** Options an API takes when it is added to a client. */
    public interface ApiOptions {

        /** Options that may be left out. */
        interface NotRequiredOptions extends ApiOptions {
        }

        /** For APIs that take no options. */
        final class NoOptions implements NotRequiredOptions {
            private NoOptions() {
            }
        }
    }

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
