package ads;

/**
 * One house-ad entry of AppConfig's interstitialAds, rewardedAds and openAds lists: the image
 * shown and the link (a web address or a store package) that a tap opens. Nothing in the app
 * fills the lists.
 */
public final class AdEntry {
    public String image;
    public String link;
}
