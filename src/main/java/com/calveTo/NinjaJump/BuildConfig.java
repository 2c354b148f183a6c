package com.calveTo.NinjaJump;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
