package com.ra.android.ec;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
