package com.google.android.gms.common.server.converter;

import android.os.Parcelable;

import parcel.converter.ConverterDescriptorCreator;

/** Stand-in for one StringToIntConverter entry; its CREATOR is the app's creator. */
public final class zac {
    public static final Parcelable.Creator<zac> CREATOR = new ConverterDescriptorCreator();
    public final int versionCode;
    public final int id;
    public final String name;

    public zac(int versionCode, int id, String name) {
        this.versionCode = versionCode;
        this.id = id;
        this.name = name;
    }
}
