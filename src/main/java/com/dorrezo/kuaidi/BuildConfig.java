package com.dorrezo.kuaidi;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yingyongbao";
  public static final int VERSION_CODE = 1512091633;
  public static final String VERSION_NAME = "2.1.4";
  public static final boolean LOG_DEBUG = false;
}
