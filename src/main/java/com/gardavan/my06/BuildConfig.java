package com.gardavan.my06;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.gardavan.my06";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 20240147;
  public static final String VERSION_NAME = "2024.001.047";
}
