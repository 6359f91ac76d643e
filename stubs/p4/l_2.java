package p4;

import com.google.android.gms.ads.LoadAdError;

/** Stand-in for Google Mobile Ads' LoadAdError under its obfuscated name. */
public class l_2 extends LoadAdError {
}
