package p4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import admob.AdManager;
import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for Google Mobile Ads' BaseAdView under its obfuscated name: an empty view whose load,
 * a(request), completes on the main looper as filled.
 */
public class j_2 extends FrameLayout {
    public String adUnitId;
    public AdManager adSize;
    public d_2 adListener;

    public j_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdManager adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(d_2 listener) {
        adListener = listener;
    }

    /**
     * The request is ignored and onAdFailedToLoad is never reached, unlike the real view, which
     * sends the request and can report a failure.
     */
    public void a(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) adListener.onAdLoaded();
        });
    }
}
