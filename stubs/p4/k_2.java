package p4;

import com.google.android.gms.ads.FullScreenContentCallback;

/** Stand-in for Google Mobile Ads' FullScreenContentCallback under its obfuscated name. */
public abstract class k_2 extends FullScreenContentCallback {
}
