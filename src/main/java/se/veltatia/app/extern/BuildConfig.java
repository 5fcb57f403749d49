package se.veltatia.app.extern;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "se.veltatia.app.extern";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 7;
  public static final String VERSION_NAME = "1.3";
  public static final String[] LIBRARIES = new String[5];
  static {
    LIBRARIES[0] = "se.evrivik.lib.android.common.common:2.5.2";
    LIBRARIES[1] = "se.evrivik.lib.android.common.geo:2.3";
    LIBRARIES[2] = "se.evrivik.lib.android.emc.mfr:5.5.2";
    LIBRARIES[3] = "se.evrivik.lib.android.emc.mobizoft:1.5.1";
    LIBRARIES[4] = "se.evrivik.common.util:1.2";
  }
}
