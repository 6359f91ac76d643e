package p4;

import com.google.android.gms.ads.AdRequest;

/** Stand-in for Google Mobile Ads' AdRequest under its obfuscated name; a_2 is its Builder. */
public class g extends AdRequest {
    public g(a_2 builder) {
        super(builder);
    }

    public static class a_2 extends AdRequest.Builder {
    }
}
