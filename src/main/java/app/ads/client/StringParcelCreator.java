/*
 * Uses the same tagged-field loop as IntPairParcelCreator, but builds a zzfx from the string
 * stored under field id 15.
 */
package app.ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.zzfx;

import safeparcel.ParcelReader;

public final class StringParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int t = ParcelReader.readHeader(parcel);
        // The value stays null when field 15 is missing, so zzfx can be constructed with null.
        String str = null;

        while (parcel.dataPosition() < t) {
            int k = parcel.readInt();

            // Every id other than 15 is skipped, and if field 15 appears more than once, its last
            // value is kept.
            if ((char) k != 15)
                ParcelReader.skipField(parcel, k);
            else
                str = ParcelReader.readString(parcel, k);
        }

        ParcelReader.checkEnd(parcel, t);
        return new zzfx(str);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzfx[i];
    }
}
