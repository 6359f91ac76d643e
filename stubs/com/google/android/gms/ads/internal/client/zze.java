package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for Google Mobile Ads' internal ad-error parcel. */
public final class zze implements Parcelable {
    public final int code;
    public final String message;

    public zze(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(code);
        out.writeString(message);
    }

    public static final Parcelable.Creator<zze> CREATOR = new Parcelable.Creator<zze>() {
        @Override
        public zze createFromParcel(Parcel in) {
            return new zze(in.readInt(), in.readString());
        }

        @Override
        public zze[] newArray(int size) {
            return new zze[size];
        }
    };
}
