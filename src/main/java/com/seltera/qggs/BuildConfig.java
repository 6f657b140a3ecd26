package com.seltera.qggs;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
