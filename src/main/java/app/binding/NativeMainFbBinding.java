/*
 * Holds the Facebook native main layout's views as final fields over an abstract ViewDataBinding.
 * It performs no lookups, so every view comes from its caller.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;

/**
 * Views of the Facebook native main layout (znative_main_fb); FacebookAdBinding fills them.
 */
public abstract class NativeMainFbBinding extends ViewDataBinding {
    public final Button callToAction;
    public final TextView adLabel;
    public final LinearLayout adChoicesContainer;
    public final TextView bodyText;
    public final MediaView iconView;
    public final MediaView mediaView;
    public final NativeAdLayout nativeAdLayout;
    public final TextView advertiserName;

    /**
     * iconView and mediaView are both MediaView and sit next to each other in the list, so passing
     * them in the wrong order compiles yet puts the icon in the media slot. The same holds for the
     * three TextView arguments.
     */
    public NativeMainFbBinding(View root, Button callToAction, TextView adLabel,
            LinearLayout adChoicesContainer, TextView bodyText, MediaView iconView,
            MediaView mediaView, NativeAdLayout nativeAdLayout, TextView advertiserName) {
        super(root);
        this.callToAction = callToAction;
        this.adLabel = adLabel;
        this.adChoicesContainer = adChoicesContainer;
        this.bodyText = bodyText;
        this.iconView = iconView;
        this.mediaView = mediaView;
        this.nativeAdLayout = nativeAdLayout;
        this.advertiserName = advertiserName;
    }
}
