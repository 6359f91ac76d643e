package com.king.desy.xolo.Ads;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.king.desy.xolo.R;

import ads.InterstitialAdManager;
import ads.MirrorItemClickListener;
import ads.ScreenActionListener;
import app.startup.AppConfig;

/**
 * The house interstitial screen InterstitialAdManager.showHouseAd opens: the current entry's image,
 * which opens its link when tapped, and a close button that leaves it.
 */
public class AdsAct extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads);
        AppConfig config = AppConfig.getInstance();
        ImageView image = findViewById(R.id.image);
        Glide.with(this).load(config.interstitialAds.get(config.interstitialIndex).image).into(image);
        image.setOnClickListener(new MirrorItemClickListener(InterstitialAdManager.getInstance(), this, config.interstitialIndex));
        findViewById(R.id.close).setOnClickListener(new ScreenActionListener(this, 0));
    }
}
