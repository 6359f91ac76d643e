/*
 * Shared helpers the app's screens call from their own code. AdjustActivty and BlurAllActivity
 * call setupWindow and loadBanner right after setContentView, and their close paths end in
 * exitEditor. ScreenShort and saveImageToInternalStorage together turn a laid-out view into the
 * path of a PNG file.
 */
package com.king.desy.xolo.Base;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import ads.BannerAdManager;
import ads.InterstitialAdManager;
import ads.NativeAdHelper;

/**
 * Base of the app's screens: the action bar switch, the ad slot, leaving a screen, and the
 * capture helpers.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Called with false right after setContentView: the screen draws its own top bar.
     */
    public void setupWindow(boolean showActionBar) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (showActionBar)
                actionBar.show();
            else
                actionBar.hide();
        }
    }

    /**
     * Type 1 puts a banner in the frame, type 2 a native ad.
     */
    public void loadBanner(FrameLayout frame, int type) {
        // Any type other than 1 or 2 leaves the frame untouched.
        if (type == 1) {
            BannerAdManager.getInstance().showBannerAd(this, frame, true);
        } else if (type == 2) {
            NativeAdHelper.getInstance().showNativeAd(this, frame);
        }
    }

    /**
     * Leaves the screen, now and then with an interstitial between screens.
     */
    public void exitEditor() {
        // Called before finish so the ad manager gets an activity that is still running.
        InterstitialAdManager.getInstance().maybeShowInterstitial(this);
        finish();
    }

    /**
     * Draws the view at its laid-out size into a new bitmap.
     */
    public Bitmap ScreenShort(View view) {
        // The view must already be laid out; a width or height of 0 makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Writes the bitmap as PNG under the app's files folder and returns its path.
     */
    public String saveImageToInternalStorage(Bitmap bitmap, String name) {
        // A name that is already used overwrites that file.
        File file = new File(getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The path is returned even when the write failed; a failure only prints a stack trace.
        return file.getAbsolutePath();
    }
}
