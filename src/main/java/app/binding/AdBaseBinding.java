/*
 * A base that stores the views of an AdMob native ad layout next to the root kept by
 * ViewDataBinding; subclasses look the views up and pass them in.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Views of an AdMob native layout without the icon row container; IconAdBinding fills them.
 */
public abstract class AdBaseBinding extends ViewDataBinding {
    public final Button callToAction;
    public final TextView adLabel;
    public final TextView body;
    public final ImageView iconView;
    public final NativeAdView adView;
    public final TextView headline;

    /**
     * Each view is stored as passed, so a subclass that cannot find one leaves that field null.
     */
    public AdBaseBinding(View root, Button callToAction, TextView adLabel, TextView body,
            ImageView iconView, NativeAdView adView, TextView headline) {
        // ViewDataBinding receives and keeps the root.
        super(root);
        this.callToAction = callToAction;
        this.adLabel = adLabel;
        this.body = body;
        this.iconView = iconView;
        this.adView = adView;
        this.headline = headline;
    }
}
