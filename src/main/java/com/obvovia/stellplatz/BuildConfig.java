package com.obvovia.stellplatz;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obvovia.stellplatz.free";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "stellplatzfree";
  public static final int VERSION_CODE = 227;
  public static final String VERSION_NAME = "2.45";
}
