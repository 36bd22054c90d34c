package com.stack.ledshow;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.stack.ledshow";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "v1.1.4";
  public static final int VERSION_CODE = 18;
}
