/*
 * Handles the export, confirm and back clicks of several editing screens, casting host to the
 * screen that actionId names. Finished images are handed on through the static AppConfig.bitmapE,
 * while the intent carries only a "done" extra, and the screen then returns with setResult(-1) and
 * finish. Where a screen has a source value, 1 leads to EditorNextActivity and 2 to
 * CollageEditorActivity. Other cases gate on permissions or connectivity, show an interstitial or
 * start its fallback timer, or share a saved image through a FileProvider URI.
 */
package app.editor.clicks;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.king.desy.xolo.BaseApplication;
import com.king.desy.xolo.Blur.BlurAllActivity;
import com.king.desy.xolo.BodyShape.BodyMainActivity;
import com.king.desy.xolo.College.CollageEditorActivity;
import com.king.desy.xolo.Crop.CropperActivity;
import com.king.desy.xolo.Cutout.RemoveActivity;
import com.king.desy.xolo.Effect.Glitch.GlitchActivity;
import com.king.desy.xolo.Effect.Silhouette.SilhoetteActivity;
import com.king.desy.xolo.Filter.FilterActivty;
import com.king.desy.xolo.Main.EditorNextActivity;
import com.king.desy.xolo.Main.MainActivity;
import com.king.desy.xolo.Main.PhotoActivity;
import com.king.desy.xolo.R;
import com.king.desy.xolo.Share.ShareActivity;
import com.king.desy.xolo.Sticker.StickerActivity;
import com.king.desy.xolo.desy.DesyActivity;

import java.io.File;
import java.util.Timer;

import ads.InterstitialAdManager2;
import ads.TickTask;
import app.callbacks2.ToolCallback;
import dialog.LoadingDialog;
import app.startup.AppConfig;
import androidx.core.app.ActivityCompat;

// One listener class serves several screens; actionId picks the handler.
public final class ExportActionListener implements View.OnClickListener {
  /**
   * Cast in onClick to the type tied to actionId, and a mismatch throws ClassCastException at
   * click time. Any id below 0 or above 11 lands in default and expects a DesyActivity.
   */
  public final Object host;
  public final int actionId;

  public ExportActionListener(Object host, int actionId) {
    this.actionId = actionId;
    this.host = host;
  }

  @Override
  public final void onClick(View v) {
    switch (actionId) {
      case 0: {
        BlurAllActivity blurAllActivity = (BlurAllActivity) host;
        // The loader is shown before the source check. Only sourceTypes 1 and 2 hide it and
        // finish, so any other value leaves the loader up and the screen open.
        blurAllActivity.progressLoader.show();
        int sourceType = blurAllActivity.sourceType;
        if (sourceType == 1) {
          AppConfig.bitmapE = blurAllActivity.binding.blurView.getCurrentBitmap();
          Intent intent = new Intent(blurAllActivity, EditorNextActivity.class);
          intent.putExtra("done", "done");
          blurAllActivity.setResult(-1, intent);
          // When openNext is true, the result intent is also started directly as the next screen.
          // Otherwise the screen only finishes, and the caller receives the result.
          if (blurAllActivity.openNext) {
            blurAllActivity.startActivity(intent);
            blurAllActivity.progressLoader.hide();
            blurAllActivity.finish();
          } else {
            blurAllActivity.progressLoader.hide();
            blurAllActivity.finish();
          }
        } else if (sourceType == 2) {
          AppConfig.bitmapE = blurAllActivity.binding.blurView.getCurrentBitmap();
          Intent intent = new Intent(blurAllActivity, CollageEditorActivity.class);
          intent.putExtra("done", "done");
          blurAllActivity.setResult(-1, intent);
          if (blurAllActivity.openNext) {
            blurAllActivity.startActivity(intent);
            blurAllActivity.progressLoader.hide();
            blurAllActivity.finish();
          } else {
            blurAllActivity.progressLoader.hide();
            blurAllActivity.finish();
          }
        }
        break;
      }
      case 1: {
        BodyMainActivity bodyMainActivity = (BodyMainActivity) host;
        // Reverses the body screen's case in EditorActionListener: the current tool is deactivated
        // and the button bar gives way to the row layout.
        ToolCallback shapeEditorBase = bodyMainActivity.currentTool;
        if (shapeEditorBase != null) {
          shapeEditorBase.setActive(false);
        }
        if (bodyMainActivity.binding.columnLinear.getVisibility() == View.VISIBLE) {
          bodyMainActivity.binding.columnLinear.setVisibility(View.GONE);
        }
        bodyMainActivity.binding.buttonLinear.setVisibility(View.GONE);
        bodyMainActivity.binding.rowLinear.setVisibility(View.VISIBLE);
        break;
      }
      case 2: {
        CollageEditorActivity collageEditorActivity = (CollageEditorActivity) host;
        collageEditorActivity.binding.menuLayout.setVisibility(View.GONE);
        collageEditorActivity.binding.editLayout.setVisibility(View.VISIBLE);
        break;
      }
      case 3: {
        CropperActivity cropperActivity = (CropperActivity) host;
        cropperActivity.onBackPressed();
        break;
      }
      case 4: {
        RemoveActivity removeActivity = (RemoveActivity) host;
        removeActivity.onClick(v);
        break;
      }
      case 5: {
        GlitchActivity glitchActivity = (GlitchActivity) host;
        glitchActivity.progressLoader.show();
        // Both source types run the same SaveTask with no arguments. For any other value the
        // loader is shown but nothing is saved.
        int sourceType = glitchActivity.sourceType;
        if (sourceType == 1) {
          glitchActivity.new SaveTask().execute(new String[0]);
        } else if (sourceType == 2) {
          glitchActivity.new SaveTask().execute(new String[0]);
        }
        break;
      }
      case 6: {
        SilhoetteActivity silhoetteActivity = (SilhoetteActivity) host;
        silhoetteActivity.onBackPressed();
        break;
      }
      case 7: {
        FilterActivty filterActivty = (FilterActivty) host;
        filterActivty.onBackPressed();
        break;
      }
      case 8: {
        MainActivity mainActivity = (MainActivity) host;
        // counter is set to 1 before the permission check, so it keeps that value even when a
        // permission request is made instead.
        AppConfig.counter = 1;
        if (mainActivity.hasPermissions(mainActivity.getPermissions())) {
          mainActivity.startActivity(new Intent(mainActivity, PhotoActivity.class));
        } else {
          int requestCode = mainActivity.permissionRequestCode;
          // When permissions are missing, PhotoActivity is not opened. The activity's own
          // permissionRequestCode goes to ActivityCompat.requestPermissions.
          ActivityCompat.requestPermissions(mainActivity, mainActivity.getPermissions(), requestCode);
        }
        break;
      }
      case 9: {
        LoadingDialog loadingDialog = (LoadingDialog) host;
        // "connectivity" is the CONNECTIVITY_SERVICE name. When the manager or the active network
        // is missing, or the network is not connected, nothing happens and the dialog stays open.
        ConnectivityManager connectivityManager = (ConnectivityManager) loadingDialog.context.getSystemService("connectivity");
        NetworkInfo activeNetworkInfo;
        boolean connected = connectivityManager != null && (activeNetworkInfo = connectivityManager.getActiveNetworkInfo()) != null && activeNetworkInfo.isConnected();
        if (connected) {
          // Pro users skip the ad. The dialog is dismissed here and again after this branch.
          if (BaseApplication.isProUser()) {
            loadingDialog.dismiss();
          } else {
            InterstitialAdManager2 interstitialAdManager2 = loadingDialog.adManager;
            if (BaseApplication.isProUser()) {
              interstitialAdManager2.grantReward();
            } else if ((interstitialAdManager2.interstitialAd != null || interstitialAdManager2.loaded)) {
              interstitialAdManager2.showInterstitial();
            } else {
              interstitialAdManager2.helper.show();
              // tickCount restarts from zero and any earlier timer is cancelled first, so a
              // repeated click never leaves two TickTasks running.
              interstitialAdManager2.tickCount = 0;
              Timer timer = interstitialAdManager2.timer;
              if (timer != null) {
                timer.cancel();
                interstitialAdManager2.timer = null;
              }
              // Restart the one-second timer
              Timer timer2 = new Timer();
              interstitialAdManager2.timer = timer2;
              // The first tick comes after 1000 ms, then one every 1000 ms at a fixed rate on the
              // timer's own thread.
              timer2.scheduleAtFixedRate(new TickTask(interstitialAdManager2), 1000L, 1000L);
            }
          }
          // Reached on every connected path, so the dialog closes whether an ad, the helper or
          // nothing was shown.
          loadingDialog.dismiss();
        }
        break;
      }
      case 10: {
        ShareActivity shareActivity = (ShareActivity) host;
        File file = new File(shareActivity.imagePath);
        // The authority string has to match a FileProvider declared for the app, and the file has
        // to lie under one of its configured paths. Otherwise getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(shareActivity, "com.king.desy.xolo.fileprovider", file);
        Intent intent = new Intent("android.intent.action.SEND");
        // 268435456 is FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(268435456);
        intent.setType("image/text");
        intent.putExtra("android.intent.extra.SUBJECT", shareActivity.getResources().getString(R.string.app_name));
        // The share text is the store listing address formed from this app's package name.
        StringBuilder builder = new StringBuilder("https://play.google.com/store/apps/details?id=");
        builder.append(shareActivity.getPackageName());
        intent.putExtra("android.intent.extra.TEXT", builder.toString());
        intent.putExtra("android.intent.extra.STREAM", uri);
        // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the chosen app read the content URI
        // passed in EXTRA_STREAM.
        intent.addFlags(1);
        shareActivity.startActivity(Intent.createChooser(intent, "Share by..."));
        break;
      }
      case 11: {
        StickerActivity stickerActivity = (StickerActivity) host;
        // The edit controls are hidden and the handled sticker is cleared before canvasLayout is
        // drawn, so the snapshot is taken in that state. A zero-sized layout makes createBitmap
        // throw.
        stickerActivity.binding.editControls.setVisibility(View.GONE);
        stickerActivity.binding.stickerView.setHandlingSticker(null);
        Bitmap bitmap = Bitmap.createBitmap(stickerActivity.binding.canvasLayout.getWidth(), stickerActivity.binding.canvasLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        stickerActivity.binding.canvasLayout.draw(canvas);
        AppConfig.bitmapE = bitmap;
        Intent intent = new Intent(stickerActivity, EditorNextActivity.class);
        intent.putExtra("done", "done");
        stickerActivity.setResult(-1, intent);
        stickerActivity.finish();
        break;
      }
      default: {
        DesyActivity desyActivity = (DesyActivity) host;
        // DesyActivity keeps its source value in counter: 1 returns toward EditorNextActivity, 2
        // toward CollageEditorActivity, and other values leave the screen open. The preview must
        // hold a BitmapDrawable or the cast throws.
        int sourceType = desyActivity.counter;
        if (sourceType == 1) {
          AppConfig.bitmapE = ((BitmapDrawable) desyActivity.binding.previewImage.getDrawable()).getBitmap();
          Intent intent = new Intent(desyActivity, EditorNextActivity.class);
          intent.putExtra("done", "done");
          desyActivity.setResult(-1, intent);
          desyActivity.finish();
        } else if (sourceType == 2) {
          AppConfig.bitmapE = ((BitmapDrawable) desyActivity.binding.previewImage.getDrawable()).getBitmap();
          Intent intent = new Intent(desyActivity, CollageEditorActivity.class);
          intent.putExtra("done", "done");
          desyActivity.setResult(-1, intent);
          desyActivity.finish();
        }
        break;
      }
    }
  }
}
