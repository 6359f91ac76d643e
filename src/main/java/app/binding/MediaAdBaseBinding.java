/*
 * Abstract base for a native ad binding with a media view, keeping the ad container,
 * call-to-action button, headline and media view as final fields that each subclass passes in.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public abstract class MediaAdBaseBinding extends ViewDataBinding {
  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final Button callToAction;

  @NonNull
  public final TextView headline;

  @NonNull
  public final MediaView mediaView;

  public MediaAdBaseBinding(@Nullable View view, @NonNull Button callToAction,
      @NonNull TextView headline, @NonNull MediaView mediaView, @NonNull NativeAdView adView) {
    // The root view, which may be null, goes to ViewDataBinding before the fields are stored.
    super(view);
    this.callToAction = callToAction;
    this.headline = headline;
    this.mediaView = mediaView;
    this.adView = adView;
  }
}
