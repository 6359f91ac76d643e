/*
 * Reads a version info record from a SafeParcel by looping over tagged fields until the end offset
 * from the header. Ids 2 to 6 fill a version string, two ints and two booleans. Every other id, id
 * 1 included, is skipped. Fields that never appear keep null, 0 or false.
 */
package parcel.version;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import safeparcel.ParcelReader;

/**
 * Creates {@link VersionInfoParcel} from a SafeParcel.
 */
public final class VersionInfoCreator implements Parcelable.Creator {
  /**
   * Creates a {@link VersionInfoParcel} from a SafeParcel.
   *
   * @param in the SafeParcel from which a {@link VersionInfoParcel} is created.
   * @return Constructed {@link VersionInfoParcel}.
   */
  @Override
  public final Object createFromParcel(Parcel in) {
    String afmaVersion = null;
    int primaryVersion = 0;
    int secondaryVersion = 0;
    boolean primaryFlag = false;
    boolean secondaryFlag = false;
    int end = ParcelReader.readHeader(in);
    while (in.dataPosition() < end) {
      int code = in.readInt();
      // The char cast keeps the low 16 bits of the header, which the cases match as the field id.
      switch((char) code) {
        case 2:
          afmaVersion = ParcelReader.readString(in, code);
          break;
        case 3:
          primaryVersion = ParcelReader.readInt(in, code);
          break;
        case 4:
          secondaryVersion = ParcelReader.readInt(in, code);
          break;
        case 5:
          primaryFlag = ParcelReader.readBoolean(in, code);
          break;
        case 6:
          secondaryFlag = ParcelReader.readBoolean(in, code);
          break;
        // Skipping moves past the field's data so the loop stays aligned on the next header.
        default:
          ParcelReader.skipField(in, code);
          break;
      }
    }
    ParcelReader.ensureEnd(in, end);
    // Arguments follow field ids 2 to 6 in order.
    return new VersionInfoParcel(afmaVersion, primaryVersion, secondaryVersion, primaryFlag, secondaryFlag);
  }

  @Override
  public final Object[] newArray(int size) {
    return new VersionInfoParcel[size];
  }
}
