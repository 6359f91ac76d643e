/*
 * Wraps a native-ad layout for the base NativeBannerBinding. The public constructor hands the root
 * view, a slot count and ID_MAP to ViewDataBinding.Q, and the private one casts the returned slots
 * to the types the base expects. A dirty flag is guarded by the instance lock: it is set on
 * construction, cleared by N and read by O.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.king.desy.xolo.R;

public final class AdMobNativeBinding extends NativeBannerBinding {
    /**
     * Slots run 1 to 7, so the count passed to Q is 8; slot 0 has no entry here and is read back
     * as the NativeAdView.
     */
    public static final SparseIntArray ID_MAP;
    public long mDirtyFlags = -1L;

    static {
        ID_MAP = new SparseIntArray();
        ID_MAP.put(R.id.ad, 1);
        ID_MAP.put(R.id.icon_linear, 2);
        ID_MAP.put(com.unity3d.ads.R.id.icon, 3);
        ID_MAP.put(R.id.title_linear, 4);
        ID_MAP.put(com.unity3d.ads.R.id.title, 5);
        ID_MAP.put(R.id.body, 6);
        ID_MAP.put(R.id.action, 7);
    }

    public AdMobNativeBinding(View view) {
        this(view, ViewDataBinding.Q(view, 8, ID_MAP));
    }

    // The views are mapped once and then handed to the base binding
    private AdMobNativeBinding(View view, Object[] bindings) {
        super(
                view,
                (Button) bindings[7],
                (TextView) bindings[1],
                (TextView) bindings[6],
                (ImageView) bindings[3],
                (LinearLayout) bindings[2],
                (NativeAdView) bindings[0],
                (TextView) bindings[5]);
        nativeAdView.setTag(null);
        // Storing the binding under the dataBinding key lets code that holds only the root view
        // fetch it with getTag.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        R();
    }

    @Override
    public void N() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean O() {
        synchronized (this) {
            // Any nonzero value counts as dirty, so O is true after construction and false after
            // N.
            if (mDirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }
}
