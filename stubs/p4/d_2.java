package p4;

/** Stand-in for Google Mobile Ads' AdListener (banner events) under its obfuscated name. */
public abstract class d_2 {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(l_2 error) {
    }
}
