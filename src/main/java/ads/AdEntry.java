package ads;

/**
 * One house-ad entry of AppConfig's interstitialAds, rewardedAds and openAds lists. The first
 * commit keeps no fields for it (its image and link are gone) and nothing fills the lists.
 */
public final class AdEntry {
}
