package com.torvavan.android;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("true");
    public final static String BUILD_TYPE = "debug";
    public final static String FLAVOR = "";
    public final static String PACKAGE_NAME = "com.torvavan.android";
    public final static int VERSION_CODE = 2;
    public final static String VERSION_NAME = "1.1";
    public final static boolean LOG_CRASHES = false;
}
