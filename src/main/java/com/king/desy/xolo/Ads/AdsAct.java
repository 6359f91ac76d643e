/*
 * A plain Activity, not a BaseActivity, with a fixed layout; its only wired control is the close
 * button, whose click goes to ScreenActionListener kind 0.
 */
package com.king.desy.xolo.Ads;

import android.app.Activity;
import android.os.Bundle;

import com.king.desy.xolo.R;

import ads.ScreenActionListener;

/** The house interstitial screen InterstitialAdManager.showHouseAd opens; its close button leaves it. */
public class AdsAct extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads);
        findViewById(R.id.close).setOnClickListener(new ScreenActionListener(this, 0));
    }
}
