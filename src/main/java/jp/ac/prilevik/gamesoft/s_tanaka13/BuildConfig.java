package jp.ac.prilevik.gamesoft.s_tanaka13;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = true;
}
