/*
 * Rebuilds a StringToIntConverter from a SafeParcel. Tagged fields are read up to the end offset
 * from the header. Id 1 gives the version code, and id 2 gives a typed list read with zac.CREATOR.
 * Unknown ids are skipped, and an absent list leaves null.
 */
package parcel.converter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.converter.StringToIntConverter;
import com.google.android.gms.common.server.converter.zac;

import java.util.ArrayList;

import safeparcel.ParcelReader;

public final class StringToIntConverterCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int versionCode = 0;
    ArrayList list = null;

    int end = ParcelReader.readHeader(parcel);
    while(parcel.dataPosition() < end) {
      int code = parcel.readInt();
      switch((char)code) {
        case 1:
          versionCode = ParcelReader.readInt(parcel, code);
          break;
        case 2:
          // Each list element is parsed by zac.CREATOR, the same type that
          // ConverterDescriptorCreator builds.
          list = ParcelReader.readTypedList(parcel, code, zac.CREATOR);
          break;
        default:
          ParcelReader.skipField(parcel, code);
          break;
      }
    }

    ParcelReader.ensureEnd(parcel, end);
    return new StringToIntConverter(versionCode, list);
  }

  @Override
  public final Object[] newArray(int i) {
    return new StringToIntConverter[i];
  }
}
