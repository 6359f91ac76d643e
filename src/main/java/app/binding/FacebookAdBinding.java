/*
 * Wraps a native-ad layout with a media view and an ad-choices container for the base
 * NativeMainFbBinding. Q fills a slot array from ID_MAP, and the private constructor casts each
 * slot to the base constructor's parameter types. A dirty flag held under the instance lock is set
 * on construction, cleared by N and tested by O.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.king.desy.xolo.R;

public final class FacebookAdBinding extends NativeMainFbBinding {
    /**
     * Slots run 1 to 9, hence the count of 10 passed to Q; slot 0 has no entry and is cast to
     * NativeAdLayout.
     */
    public static final SparseIntArray ID_MAP;
    public long mDirtyFlags = -1L;

    static {
        ID_MAP = new SparseIntArray();
        ID_MAP.put(R.id.ad, 1);
        ID_MAP.put(R.id.ad_choice_container, 2);
        ID_MAP.put(R.id.media, 3);
        ID_MAP.put(R.id.icon_linear, 4);
        ID_MAP.put(com.unity3d.ads.R.id.icon, 5);
        ID_MAP.put(R.id.title_linear, 6);
        ID_MAP.put(com.unity3d.ads.R.id.title, 7);
        ID_MAP.put(R.id.body, 8);
        ID_MAP.put(R.id.action, 9);
    }

    public FacebookAdBinding(View view) {
        this(view, ViewDataBinding.Q(view, 10, ID_MAP));
    }

    // The views are mapped once and then handed to the base binding
    private FacebookAdBinding(View view, Object[] bindings) {
        // Both MediaView arguments come from slots 5 and 3, the icon and media ids, and swapping
        // them would still compile.
        super(
                view,
                (Button) bindings[9],
                (TextView) bindings[1],
                (LinearLayout) bindings[2],
                (TextView) bindings[8],
                (MediaView) bindings[5],
                (MediaView) bindings[3],
                (NativeAdLayout) bindings[0],
                (TextView) bindings[7]);
        nativeAdLayout.setTag(null);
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
            // Any nonzero value, including the initial -1 and the 1 set in the constructor, makes
            // O return true, and only N brings it back to false.
            if (mDirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }
}
