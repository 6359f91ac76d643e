/*
 * Holds app-wide settings in one lazily created shared object, plus static fields for data shared
 * across screens. RemoteConfigManager takes this object as its settings, and ConfigFetchListener
 * writes the remote ad ids, flags and backupUrl into it. The methods link a TabLayout to a
 * RecyclerView, open a web or store link, build a timestamped picture path in a public folder, and
 * scale text against a 720-pixel design width.
 */
package app.startup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks2.MultiTouchListener2;

import com.google.android.material.tabs.TabLayout;

import ads.AdEntry;

import admob.AdManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class AppConfig {

    /**
     * Static, so ConfigFetchListener can set it from the remote key "bu" without going through the
     * instance.
     */
    public static String backupUrl = "";
    /**
     * The width that scaleText multiplies by before dividing by 720, so the default of 720 leaves
     * sizes unchanged.
     */
    public int designWidth = 720;
    public int designHeight = 1280;
    public String appId = "YOUR_UNITY_GAME_ID";
    public String interstitialAdUnit = "Interstitial_Android";
    public String rewardedAdUnit = "Rewarded_Android";
    /**
     * Name of the subfolder under the public Pictures directory that getOutputPath creates and
     * writes into.
     */
    public String folderName = "PicXo";
    public static AdManager adManager;
    /**
     * ConfigFetchListener sets this to false when the app's version is not below the remote cutoff
     * "da".
     */
    public boolean adsEnabled = true;
    public boolean rewardedEnabled = true;
    public Typeface typeface = Typeface.SERIF;
    public String label = "";

    public static int counter;
    public static Bitmap originalBitmap;
    public static Bitmap editedBitmap;
    public static Bitmap resultBitmap;
    /**
     * The one bitmap handed between screens: set before a screen starts and read in its onCreate,
     * set again by that screen before it finishes and read by its caller on return.
     */
    public static Bitmap bitmapE;
    public static Bitmap cropBitmap;
    public static Bitmap eraseBitmap;

    public static AppConfig instance;

    /**
     * Creates the object on the first call and returns that same object afterwards; scaleText
     * reads the static field directly, so this must have run first.
     */
    public static AppConfig getInstance() {
        if (instance == null)
            instance = new AppConfig();
        return instance;
    }

    /**
     * Filled from the optional key "isu" (false when absent) and forced back to false together
     * with adsEnabled.
     */
    public boolean isUpdateEnabled = false;
    public boolean showAppOpen = true;

    /**
     * The three ad config strings come from the remote keys "bf", "if" and "nf"; fallbackEnabled
     * and adRetries come from "fb" and "ar".
     */
    public String adConfigA;
    public String adConfigB;
    public String adConfigC;
    public boolean fallbackEnabled;
    public int adRetries;

    public ArrayList<AdEntry> interstitialAds = new ArrayList<>();
    public int interstitialIndex = 0;
    public ArrayList<AdEntry> rewardedAds = new ArrayList<>();
    public int rewardedIndex = 0;
    public ArrayList<AdEntry> openAds = new ArrayList<>();
    public int openIndex = 0;

    /**
     * Ad unit ids, filled from the remote keys "b", "i", "n", "v" and "o"; they stay empty until a
     * fetch succeeds.
     */
    public String bannerId = "";
    public String interstitialId = "";
    public String nativeId = "";
    public String videoId = "";
    public String openAppId = "";


    /**
     * One shared boolean array ties the three listeners together: it is true while the list is
     * idle, so tab taps move the list, and false while it is dragging or settling, so list
     * scrolling moves the tabs. This keeps each side from feeding back into the other.
     */
    public static void bindTabSync(TabLayout tabs, RecyclerView recyclerView, LinearLayoutManager layoutManager, int[] tabOffsets) {
        boolean[] userScrolling = {true};
        recyclerView.setOnTouchListener(new MultiTouchListener2(userScrolling, 2));
        recyclerView.addOnScrollListener(new TabScrollSyncListener(userScrolling, layoutManager, tabOffsets, tabs));
        tabs.addOnTabSelectedListener(new TabSelectSyncListener(userScrolling, layoutManager, tabOffsets));
    }

    /**
     * Anything starting with "http" is opened as a URL; anything else is taken as a package id and
     * opened in the store app. The Play web page is tried only if starting the store intent
     * throws. NEW_TASK lets the context be a non-Activity.
     */
    public static void openLink(Context context, String name) {
        if (name.startsWith("http")) {
            try {
                Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(name));
                viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(viewIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + name));
                viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(viewIntent);
            } catch (Exception e) {
                try {
                    Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + name));
                    viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(viewIntent);
                } catch (Exception ce2) {
                    ce2.printStackTrace();
                }
            }
        }
    }


    /**
     * The folder is created if it is missing. With onlyFolderPath the folder path is returned;
     * otherwise a name such as 20240101_120000.png is added, so two calls in the same second give
     * the same path.
     */
    public final String getOutputPath(boolean onlyFolderPath) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName);
        if (!folder.exists())
            folder.mkdirs();

        if (onlyFolderPath)
            return folder.getAbsolutePath();

        String format = "yyyyMMdd_HHmmss";
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.ENGLISH);
        String fileName = dateFormat.format(new Date());

        return folder.getAbsolutePath() + File.separator + fileName + ".png";
    }

    /**
     * The size is integer pixels of designWidth * textSize / 720, e.g. width 1080 and size 30 give
     * 45 px, while width 1000 and size 13 give 13000 / 720 = 18 px.
     */
    public final void scaleText(TextView view, int textSize) {
        if (view instanceof TextView) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, instance.designWidth * textSize / 720);
            view.setTypeface(typeface);
        } else if (view instanceof EditText) {
            EditText tempView = (EditText) view;
            tempView.setTextSize(TypedValue.COMPLEX_UNIT_PX, instance.designWidth * textSize / 720);
            tempView.setTypeface(typeface);
        } else if (view instanceof Button) {
            Button tempView = (Button) view;
            tempView.setTextSize(TypedValue.COMPLEX_UNIT_PX, instance.designWidth * textSize / 720);
            tempView.setTypeface(typeface);
        } else if (view instanceof RadioButton) {
            RadioButton tempView = (RadioButton) view;
            tempView.setTextSize(TypedValue.COMPLEX_UNIT_PX, instance.designWidth * textSize / 720);
            tempView.setTypeface(typeface);
        } else if (view instanceof CheckBox) {
            CheckBox tempView = (CheckBox) view;
            tempView.setTextSize(TypedValue.COMPLEX_UNIT_PX, instance.designWidth * textSize / 720);
            tempView.setTypeface(typeface);
        }
    }
}
