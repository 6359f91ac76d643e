package dynamic;

import android.os.IInterface;

/** Stand-in for Google Play services' IObjectWrapper under a renamed package. */
public interface WrappedObject extends IInterface {
}
