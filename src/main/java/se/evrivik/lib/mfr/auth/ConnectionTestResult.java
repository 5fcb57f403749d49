/*
 * Declares a closed set of outcome constants, grouped by name prefix into login, logout, auth
 * report and resource cases.
 */
package se.evrivik.lib.mfr.auth;

public enum ConnectionTestResult
{
    /**
     * Declared first, so its ordinal is 0; ordinals follow declaration order, so reordering
     * constants shifts later ones.
     */
    NoTest,
    LoginNoConnectivity,
    LoginUnreachable,
    LoginUnauthorized,
    LoginServerError,
    LogoutNoConnectivity,
    LogoutUnreachable,
    LogoutServerError,
    AuthReportNoConnectivity,
    AuthReportUnreachable,
    AuthReportUnauthorized,
    AuthReportServerError,
    ResourceUnauthorized,
    ResourceUnauthorized_Second,
    ResourceUnauthorized_Third,
    ResourceUnauthorized_RefreshNoConnectivity,
    ResourceUnauthorized_RefreshUnreachable,
    ResourceUnauthorized_RefreshUnauthorized,
    ResourceUnauthorized_RefreshServerError,
    ResourceUnauthorized_AuthReportNoConnectivity,
    ResourceUnauthorized_AuthReportUnreachable,
    ResourceUnauthorized_AuthReportUnauthorized,
    ResourceUnauthorized_AuthReportServerError,
    ResourceUnauthorized_RefreshUnauthorized_LoginNoConnectivity,
    ResourceUnauthorized_RefreshUnauthorized_LoginAuthReportNoConnectivity,
    /**
     * A trailing comma after the last constant is legal Java.
     */
    ResourceUnauthorized_RefreshUnauthorized_CancelAuthReportNoConnectivity,
}
