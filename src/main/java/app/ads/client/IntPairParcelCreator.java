/*
 * Rebuilds a zzfv from a tagged-field parcel by reading the header's end position and looping over
 * the fields. The values of field ids 1 and 2 are read as ints, and any other id is skipped.
 */
package app.ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.zzfv;

import safeparcel.ParcelReader;

public final class IntPairParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int t = ParcelReader.readHeader(parcel);
        // A field that is missing from the parcel leaves its value at 0, and if an id repeats, the
        // later value wins.
        int i = 0;
        int i2 = 0;

        while (parcel.dataPosition() < t) {
            int k = parcel.readInt();

            // Casting to char keeps the low 16 bits of the field header, which this loop compares
            // as the field id.
            char c = (char) k;
            if (c == 1) {
                i = ParcelReader.readInt(parcel, k);
            } else if (c != 2) {
                ParcelReader.skipField(parcel, k);
            } else {
                i2 = ParcelReader.readInt(parcel, k);
            }
        }

        // Runs once the read position has reached the end position taken from the header.
        ParcelReader.checkEnd(parcel, t);
        return new zzfv(i, i2);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzfv[i];
    }
}
