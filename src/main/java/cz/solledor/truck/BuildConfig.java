package cz.solledor.truck;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "cz.solledor.truck";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "solledor";
  public static final int VERSION_CODE = 16;
  public static final String VERSION_NAME = "24.08.29";
  public static final int BRAND_ID = 1;
  public static final int APP_VERSION = 16;
}
