package com.daltevik.shayari;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
