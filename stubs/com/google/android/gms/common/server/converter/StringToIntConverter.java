package com.google.android.gms.common.server.converter;

import android.os.Parcelable;

import java.util.ArrayList;

import parcel.converter.StringToIntConverterCreator;

/** Stand-in for Google Play services' StringToIntConverter; its CREATOR is the app's creator. */
public final class StringToIntConverter {
    public static final Parcelable.Creator<StringToIntConverter> CREATOR = new StringToIntConverterCreator();
    public final int versionCode;
    public final ArrayList entries;

    public StringToIntConverter(int versionCode, ArrayList entries) {
        this.versionCode = versionCode;
        this.entries = entries;
    }
}
