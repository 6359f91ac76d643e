package admob;

/** Stand-in for Google Mobile Ads' AdSize under the name AppConfig declares: a banner size in dp. */
public class AdManager {
    public final int width;
    public final int height;

    public AdManager(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
