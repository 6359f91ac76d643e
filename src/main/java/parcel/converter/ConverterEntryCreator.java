/*
 * Rebuilds a converter entry from a SafeParcel by reading tagged fields up to the end offset from
 * the header. Id 1 is the version code, and id 2 is a nested StringToIntConverter parsed by its
 * own creator. Other ids are skipped, and missing fields stay 0 or null.
 */
package parcel.converter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.converter.StringToIntConverter;

import safeparcel.ParcelReader;

public final class ConverterEntryCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int versionCode = 0;
    StringToIntConverter converter = null;

    int end = ParcelReader.readHeader(parcel);
    while(parcel.dataPosition() < end) {
      int code = parcel.readInt();
      switch((char)code) {
        case 1:
          versionCode = ParcelReader.readInt(parcel, code);
          break;
        case 2:
          // The nested object is parsed in place by StringToIntConverter.CREATOR, which ends at
          // that field's end.
          converter = ParcelReader.readParcelable(parcel, code, com.google.android.gms.common.server.converter.StringToIntConverter.CREATOR);
          break;
        default:
          ParcelReader.skipField(parcel, code);
          break;
      }
    }

    ParcelReader.ensureEnd(parcel, end);
    return new com.google.android.gms.common.server.converter.zaa(versionCode, converter);
  }

  @Override
  public final Object[] newArray(int i) {
    return new com.google.android.gms.common.server.converter.zaa[i];
  }
}
