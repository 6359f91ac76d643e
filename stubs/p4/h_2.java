package p4;

import android.content.Context;

import admob.AdManager;
import adsize.AdSize;

/** Stand-in for Google Mobile Ads' AdSize under its obfuscated name: a(width, ctx), o = BANNER. */
public final class h_2 extends AdSize {
    public static final h_2 o = new h_2(320, 50);

    public h_2(int width, int height) {
        super(width, height);
    }

    public static AdManager a(int width, Context context) {
        return forWidth(width, context);
    }
}
