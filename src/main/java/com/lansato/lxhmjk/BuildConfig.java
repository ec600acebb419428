package com.lansato.lxhmjk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "com.lansato.lxhmjk";
  public static final String FLAVOR = "xiaomi";
  public static final String HOST_URL = "http://203.0.113.10:8081/";
  public static final int VERSION_CODE = 103;
  public static final String VERSION_NAME = "1.0.3";
  public static final boolean LOG_ENABLE = true;
  public static final String agentId = "xiaomi";
}
