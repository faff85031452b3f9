package com.fennoto.HiddenObjectVampiresTemple;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.fennoto.HiddenObjectVampiresTemple";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "comFennotoHiddenObjectVampiresTemple";
  public static final int VERSION_CODE = 16;
  public static final String VERSION_NAME = "2.0";
}
