/*
 * Binds the media ad layout: views are found by id through a static table into a four-slot array,
 * then handed to MediaAdBaseBinding, and pending changes are tracked in a synchronized flag word.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.king.desy.xolo.R;

public final class MediaAdBinding extends MediaAdBaseBinding {
  public static final SparseIntArray viewIdToIndex = new SparseIntArray();

  public long dirtyFlags = -1L;

  // view ids mapped to their index in the bound views array
  static {
    // Slot 0 is the root, cast to NativeAdView; media, headline and action fill slots 1 to 3.
    viewIdToIndex.put(R.id.media, 1);
    viewIdToIndex.put(R.id.ad, 2);
    viewIdToIndex.put(R.id.action, 3);
  }

  public MediaAdBinding(View _rootView) {
    this(_rootView, ViewDataBinding.Q(_rootView, 4, viewIdToIndex));
  }

  private MediaAdBinding(View _rootView, Object[] views) {
    super(_rootView,
        (Button) views[3], (TextView) views[2], (MediaView) views[1], (NativeAdView) views[0]);
    this.adView.setTag(null);
    _rootView.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // Bit 1 marks the fresh binding as pending until N clears it.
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
