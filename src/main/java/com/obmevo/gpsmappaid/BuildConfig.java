package com.obmevo.gpsmappaid;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
