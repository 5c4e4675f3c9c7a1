package kr.welmenia;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "kr.welmenia";

  public static final String BUILD_TYPE = "release";

  public static final String VERSION_NAME = "5.32";

  public static final int VERSION_CODE = 49;
}
