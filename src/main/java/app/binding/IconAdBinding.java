/*
 * Binds a native ad layout's views into the ad base binding's fields, finding each view by id
 * through a static id-to-slot table and tracking pending changes in a synchronized dirty-flag
 * word.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.unity3d.ads.R;

public final class IconAdBinding extends AdBaseBinding {
  public static final SparseIntArray viewIdToIndex = new SparseIntArray();

  public long dirtyFlags = -1L;

  // view ids mapped to their index in the bound views array
  static {
    // Slot 0 is left for the root, cast to NativeAdView below; this table fills slots 1 to 7.
    viewIdToIndex.put(R.id.icon, 1);
    viewIdToIndex.put(com.king.desy.xolo.R.id.icon_linear, 2);
    viewIdToIndex.put(com.king.desy.xolo.R.id.title_linear, 3);
    viewIdToIndex.put(R.id.title, 4);
    viewIdToIndex.put(com.king.desy.xolo.R.id.ad, 5);
    viewIdToIndex.put(com.king.desy.xolo.R.id.body, 6);
    viewIdToIndex.put(com.king.desy.xolo.R.id.action, 7);
  }

  public IconAdBinding(View _rootView) {
    // Eight slots cover the root plus the seven table entries.
    this(_rootView, ViewDataBinding.Q(_rootView, 8, viewIdToIndex));
  }

  private IconAdBinding(View _rootView, Object[] views) {
    super(_rootView,
        (Button) views[7], (TextView) views[5], (TextView) views[6], (ImageView) views[1], (NativeAdView) views[0], (TextView) views[4]);
    this.adView.setTag(null);
    _rootView.setTag(com.king.desy.xolo.R.id.dataBinding, this);
    synchronized(this) {
        // Bit 1 marks the fresh binding as pending; N clears it and O then reports false.
        this.dirtyFlags = 0x1L;
    }
    R();
  }

  @Override
  public final void N() {
    synchronized(this) {
        dirtyFlags = 0x0L;
    }
  }

  @Override
  public final boolean O() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
}
