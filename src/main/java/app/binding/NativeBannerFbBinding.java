/*
 * Holds the Facebook native banner's views, among them a MediaView and the NativeAdLayout, as
 * final fields of an abstract ViewDataBinding. Views are handed in, never found, so a concrete
 * subclass or caller supplies each one.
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
 * Views of the Facebook native banner layout (znative_banner_fb); FacebookAdChoicesBinding fills
 * them.
 */
public abstract class NativeBannerFbBinding extends ViewDataBinding {
    public final Button callToAction;
    public final TextView adLabel;
    public final LinearLayout adChoicesContainer;
    public final TextView bodyText;
    public final MediaView mediaView;
    public final LinearLayout mediaContainer;
    public final NativeAdLayout nativeAdLayout;
    public final TextView advertiserName;

    /**
     * The nine arguments map one to one onto fields in parameter order. Several share a type, so
     * swapping two LinearLayout or TextView arguments still compiles but binds the wrong views.
     */
    public NativeBannerFbBinding(View root, Button callToAction, TextView adLabel,
            LinearLayout adChoicesContainer, TextView bodyText, MediaView mediaView,
            LinearLayout mediaContainer, NativeAdLayout nativeAdLayout, TextView advertiserName) {
        super(root);
        this.callToAction = callToAction;
        this.adLabel = adLabel;
        this.adChoicesContainer = adChoicesContainer;
        this.bodyText = bodyText;
        this.mediaView = mediaView;
        this.mediaContainer = mediaContainer;
        this.nativeAdLayout = nativeAdLayout;
        this.advertiserName = advertiserName;
    }
}
