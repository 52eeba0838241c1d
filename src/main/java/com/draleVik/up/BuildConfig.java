package com.draleVik.up;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
