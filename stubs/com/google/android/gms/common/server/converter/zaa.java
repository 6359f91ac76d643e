package com.google.android.gms.common.server.converter;

/** Stand-in for Google Play services' converter wrapper around a StringToIntConverter. */
public final class zaa {
    public final int versionCode;
    public final StringToIntConverter converter;

    public zaa(int versionCode, StringToIntConverter converter) {
        this.versionCode = versionCode;
        this.converter = converter;
    }
}
