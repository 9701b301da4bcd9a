/*
 * Declares the app's custom permission names as string constants, each made of the package name
 * plus a permission suffix, so other code can refer to them by field instead of by literal text.
 */
package com.dorrezo.kuaidi;

public final class Manifest {
  /**
   * Grouping the names in a nested class lets callers write Manifest.permission.CAMERA; it holds
   * constants only.
   */
  public static final class permission {
    public static final String ACCESS_FINE_LOCATION = "com.dorrezo.kuaidi.permission.ACCESS_FINE_LOCATION";
    public static final String CALL_PHONE = "com.dorrezo.kuaidi.permission.CALL_PHONE";
    public static final String CAMERA = "com.dorrezo.kuaidi.permission.CAMERA";
    public static final String GET_ACCOUNTS = "com.dorrezo.kuaidi.permission.GET_ACCOUNTS";
    public static final String JPUSH_MESSAGE = "com.dorrezo.kuaidi.permission.JPUSH_MESSAGE";
    public static final String READ_LOGS = "com.dorrezo.kuaidi.permission.READ_LOGS";
    public static final String READ_PHONE_STATE = "com.dorrezo.kuaidi.permission.READ_PHONE_STATE";
    public static final String SET_DEBUG_APP = "com.dorrezo.kuaidi.permission.SET_DEBUG_APP";
    public static final String SYSTEM_ALERT_WINDOW = "com.dorrezo.kuaidi.permission.SYSTEM_ALERT_WINDOW";
    public static final String WRITE_EXTERNAL_STORAGE = "com.dorrezo.kuaidi.permission.WRITE_EXTERNAL_STORAGE";
  }
}
