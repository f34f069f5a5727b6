package com.valtavik.basketball;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
