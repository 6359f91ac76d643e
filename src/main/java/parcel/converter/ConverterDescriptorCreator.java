/*
 * Rebuilds a converter descriptor from a SafeParcel. The header read gives the end offset, and the
 * loop reads tagged fields until it is reached: ids 1 to 3 give version code, string and converter
 * id, and other ids are skipped. Fields never seen keep 0 or null.
 */
package parcel.converter;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class ConverterDescriptorCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int versionCode = 0;
    String field = null;
    int idInConverter = 0;

    final int end = ParcelReader.readHeader(parcel);
    while(parcel.dataPosition() < end) {
      final int code = parcel.readInt();
      // Casting to char keeps the low 16 bits of the field header, which the switch uses as the
      // field id.
      switch((char)code) {
        case 1:
          versionCode = ParcelReader.readInt(parcel, code);
          break;
        case 2:
          field = ParcelReader.readString(parcel, code);
          break;
        case 3:
          idInConverter = ParcelReader.readInt(parcel, code);
          break;
        default:
          ParcelReader.skipField(parcel, code);
          break;
      }
    }

    ParcelReader.ensureEnd(parcel, end);
    // Arguments go version, converter id, then string, which is not the id order of the fields.
    return new com.google.android.gms.common.server.converter.zac(versionCode, idInConverter, field);
  }

  @Override
  public final Object[] newArray(int i) {
    return new com.google.android.gms.common.server.converter.zac[i];
  }
}
