package adsize;

import android.content.Context;

import admob.AdManager;

/** Stand-in for Google Mobile Ads' AdSize (adaptive banner size for a width in dp). */
public class AdSize extends AdManager {
    public AdSize(int width, int height) {
        super(width, height);
    }

    /** Anchored adaptive size: about 15% of the width, kept between 50 and 90 dp. */
    public static AdSize forWidth(int width, Context context) {
        return new AdSize(width, Math.max(50, Math.min(90, Math.round(width * 0.15f))));
    }
}
