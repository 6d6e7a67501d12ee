package com.braleto.ringtonesglobal;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
