package de.miverix.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean PRODUCTION = true;
  public static final boolean DEVELOPER_MODE = true;
  public static final String SECRET_KEY = "YOUR_SECRET_KEY";
  public static final String APPLICATION_ID = "de.miverix.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "miverix";
  public static final int VERSION_CODE = 1022;
  public static final String VERSION_NAME = "6.7.10";
}
