package com.belnevio.mobile;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.belnevio.mobile";
    public static final String BUILD_TYPE = "debug";
    public static final int VERSION_CODE = 104;
    public static final String VERSION_NAME = "1.0.4";
    public static final boolean DEBUG = Boolean.parseBoolean("true");
}
