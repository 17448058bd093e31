package com.taltalia.qvfun;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final long BUILD_TIMESTAMP = 1728456250188L;
  public static final String APPLICATION_ID = "com.avidsen.protecthome";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "5.1.20.33";
  public static final int VERSION_CODE = 33;
  public static final boolean LOG_DEBUG = false;
}
