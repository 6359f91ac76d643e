/*
 * Carries the seven views of a native banner ad as final fields over a ViewDataBinding root.
 * Unlike the screen bindings, it looks nothing up: the views arrive through the constructor, so
 * whoever builds the concrete subclass decides where they come from.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Views of the AdMob native banner layout (znative_banner); AdMobNativeBinding fills them.
 */
public abstract class NativeBannerBinding extends ViewDataBinding {
    public final Button callToAction;
    public final TextView adLabel;
    public final TextView body;
    public final ImageView iconView;
    public final LinearLayout mediaContainer;
    public final NativeAdView nativeAdView;
    public final TextView headline;

    /**
     * Arguments are stored exactly as given, with no null check, and root goes only to the
     * superclass.
     */
    public NativeBannerBinding(View root, Button callToAction, TextView adLabel, TextView body,
            ImageView iconView, LinearLayout mediaContainer, NativeAdView nativeAdView,
            TextView headline) {
        super(root);
        this.callToAction = callToAction;
        this.adLabel = adLabel;
        this.body = body;
        this.iconView = iconView;
        this.mediaContainer = mediaContainer;
        this.nativeAdView = nativeAdView;
        this.headline = headline;
    }
}
