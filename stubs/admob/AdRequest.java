package admob;

/** Stand-in for Google Mobile Ads' AdRequest under the renamed package the start-up imports. */
public class AdRequest extends com.google.android.gms.ads.AdRequest {
    public AdRequest(Builder builder) {
        super(builder);
    }

    public static class Builder extends com.google.android.gms.ads.AdRequest.Builder {
    }
}
