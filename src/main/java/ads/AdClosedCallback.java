/*
 * Callback attached to each loaded AdMob interstitial: when its b() hook runs, it starts the
 * manager's 45-second cooldown and loads the next AdMob interstitial.
 */
package ads;

import android.content.Context;

public final class AdClosedCallback extends p4.k_2 {
  public final InterstitialAdManager owner;
  public final Context context;

  public AdClosedCallback(InterstitialAdManager owner, Context context) {
    this.owner = owner;
    this.context = context;
  }

  @Override
  public final void b() {
    owner.startCooldown();
    owner.loadAdMobAd(context);
  }

}
