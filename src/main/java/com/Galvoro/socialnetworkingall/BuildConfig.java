package com.Galvoro.socialnetworkingall;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
