package com.PelteBex.AddonMapModMCPE;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.PelteBex.AddonMapModMCPE.CartoonCat";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 6;
  public static final String VERSION_NAME = "3.1";
}
