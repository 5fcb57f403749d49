package se.evrivik.lib.mfr.auth;

/**
 * Kinds of services the application connects to.
 */
public enum ProviderType
{
  AUTH_PROVIDER,
  RESOURCE_PROVIDER,
  /**
   * MFR_SERVER is the kind passed when checking connectivity before an auth report.
   */
  MFR_SERVER
}
