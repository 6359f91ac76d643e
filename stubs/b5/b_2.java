package b5;

/** Stand-in for Google Mobile Ads' InterstitialAdLoadCallback under its obfuscated name. */
public abstract class b_2 {
    public void onAdLoaded(a_2 ad) {
    }

    public void onAdFailedToLoad(p4.l_2 error) {
    }
}
