/*
 * Click handler shared by several screens, where mode is fixed at construction and decides how
 * target is cast and which action runs. Mode 0 starts hiding a SearchView, mode 1 flips the crop
 * image and mode 2 forwards to EraseActivity. Modes 3 to 5 and the default finish an editing
 * screen: they publish the result bitmap in the static AppConfig.bitmapE and return RESULT_OK with
 * a "done" extra. Each finishing branch assigns that field before setResult and finish, and the
 * intent carries only the marker. A target of the wrong type for the mode fails with
 * ClassCastException.
 */
package com.google.android.material.search;

import android.animation.AnimatorSet;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;

import color.photo.cropview.CropImageView;

import com.king.desy.xolo.Crop.CropperActivity;
import com.king.desy.xolo.Cutout.EraseActivity;
import com.king.desy.xolo.Effect.Motion.MotionActivity;
import com.king.desy.xolo.Effect.PixLab.PixLabActivity;
import com.king.desy.xolo.Effect.Splash.PolishSplashView;
import com.king.desy.xolo.Effect.Splash.SplashEffectActivity;
import com.king.desy.xolo.Main.EditorNextActivity;
import com.king.desy.xolo.Square.SquareEditActivity;

import app.binding.SquareEditBinding;
import app.startup.AppConfig;

public final class e_2 implements View.OnClickListener {
  public final int mode;
  public final KeyEvent.Callback target;

  public e_2(KeyEvent.Callback callback, int mode) {
    this.mode = mode;
    this.target = callback;
  }

  @Override
  public final void onClick(View view) {
    switch (this.mode) {
      case 0:
        {
          SearchView searchView = (SearchView) this.target;
          // Clicks made while the view is already HIDDEN or HIDING do nothing, so repeated taps
          // never start a second hide animation.
          if (!searchView.y.equals(SearchView.TransitionState.HIDDEN) && !searchView.y.equals(SearchView.TransitionState.HIDING)) {
            r_2 searchTransitionController = searchView.o;
            // Both branches first call b() when c() is true. They then build an AnimatorSet with
            // argument false and start it with a listener; which builder and listener class are
            // used depends on whether m is null.
            if (searchTransitionController.m != null) {
              if (searchTransitionController.a.c()) {
                searchTransitionController.a.b();
              }
              AnimatorSet animatorSet = searchTransitionController.c(false);
              animatorSet.addListener(new o_2(searchTransitionController));
              animatorSet.start();
            } else {
              if (searchTransitionController.a.c()) {
                searchTransitionController.a.b();
              }
              AnimatorSet animatorSet = searchTransitionController.g(false);
              animatorSet.addListener(new q(searchTransitionController));
              animatorSet.start();
            }
            // Accessibility modality is dropped as soon as hiding starts, not when the animation
            // ends.
            searchView.setModalForAccessibility(false);
          }
          return;
        }
      case 1:
        {
          CropperActivity cropperActivity = (CropperActivity) this.target;
          CropImageView cropImageView = cropperActivity.binding.cropImageView;
          // The flag is toggled, and the image is then laid out again at the view's current size
          // so the new orientation takes effect right away.
          cropImageView.flipped = !cropImageView.flipped;
          cropImageView.applyImageLayout(cropImageView.getWidth(), cropperActivity.binding.cropImageView.getHeight(), true, false);
          return;
        }
      case 2:
        ((EraseActivity) this.target).onClick(view);
        return;
      case 3:
        {
          MotionActivity motionActivity = (MotionActivity) this.target;
          // The editor layout is snapshotted at its current on-screen size as ARGB_8888. If the
          // layout has not been measured (width or height 0), Bitmap.createBitmap throws
          // IllegalArgumentException.
          Bitmap createBitmap = Bitmap.createBitmap(motionActivity.binding.editorLayout.getWidth(), motionActivity.binding.editorLayout.getHeight(), Bitmap.Config.ARGB_8888);
          Canvas canvas = new Canvas(createBitmap);
          motionActivity.binding.editorLayout.draw(canvas);
          AppConfig.bitmapE = createBitmap;
          Intent intent = new Intent(motionActivity, EditorNextActivity.class);
          intent.putExtra("done", "done");
          // -1 is Activity.RESULT_OK. The intent is returned as the result whether or not the
          // editor is also launched.
          motionActivity.setResult(-1, intent);
          // When launchEditor is true, EditorNextActivity is also started directly with the same
          // intent; in both cases this screen finishes.
          if (motionActivity.launchEditor) {
            motionActivity.startActivity(intent);
            motionActivity.finish();
          } else {
            motionActivity.finish();
          }
          return;
        }
      case 4:
        {
          PixLabActivity pixLabActivity = (PixLabActivity) this.target;
          // Show and dismiss both happen inside this synchronous click, so the dialog is up only
          // while the snapshot is drawn.
          pixLabActivity.progressDialog.show();
          Bitmap createBitmap2 = Bitmap.createBitmap(pixLabActivity.binding.editorLayout.getWidth(), pixLabActivity.binding.editorLayout.getHeight(), Bitmap.Config.ARGB_8888);
          Canvas canvas2 = new Canvas(createBitmap2);
          pixLabActivity.binding.editorLayout.draw(canvas2);
          AppConfig.bitmapE = createBitmap2;
          Intent intent2 = new Intent(pixLabActivity, EditorNextActivity.class);
          intent2.putExtra("done", "done");
          pixLabActivity.setResult(-1, intent2);
          pixLabActivity.progressDialog.dismiss();
          pixLabActivity.finish();
          return;
        }
      case 5:
        {
          SplashEffectActivity splashEffectActivity = (SplashEffectActivity) this.target;
          splashEffectActivity.progressDialog.show();
          // Unlike modes 3 and 4, the result is not a layout snapshot. It is the bitmap already
          // held in PolishSplashView's static resultBitmap.
          AppConfig.bitmapE = PolishSplashView.resultBitmap;
          Intent intent3 = new Intent(splashEffectActivity, EditorNextActivity.class);
          intent3.putExtra("done", "done");
          splashEffectActivity.setResult(-1, intent3);
          if (splashEffectActivity.launchEditor) {
            splashEffectActivity.startActivity(intent3);
            splashEffectActivity.progressDialog.dismiss();
            splashEffectActivity.finish();
          } else {
            splashEffectActivity.progressDialog.dismiss();
            splashEffectActivity.finish();
          }
          return;
        }
      default:
        {
          SquareEditActivity squareEditActivity = (SquareEditActivity) this.target;
          int backgroundMode = squareEditActivity.backgroundMode;
          // backgroundMode 0 renders the untouched source. Otherwise selectedTab picks the filter:
          // 0 uses the seek bar progress, and 1 and 2 use fixed styles.
          if (backgroundMode == 0) {
            AppConfig.bitmapE = squareEditActivity.binding.squareView.renderBitmap(squareEditActivity.sourceBitmap);
            Intent intent4 = new Intent(squareEditActivity, EditorNextActivity.class);
            intent4.putExtra("done", "done");
            squareEditActivity.setResult(-1, intent4);
            squareEditActivity.finish();
          } else {
            int backgroundType = squareEditActivity.selectedTab;
            if (backgroundType == 0) {
              SquareEditBinding squareEditBinding = squareEditActivity.binding;
              // The current seek bar progress is passed into the filter, so the published image
              // matches the slider position at the moment of the click.
              squareEditActivity.resultBitmap = squareEditBinding.squareView.renderBitmap(SquareEditActivity.filterWithProgress(squareEditActivity.sourceBitmap, squareEditBinding.seekBar.getProgress(), squareEditActivity.getApplication()));
            } else if (backgroundType == 1) {
              squareEditActivity.resultBitmap = squareEditActivity.binding.squareView.renderBitmap(SquareEditActivity.filterStyleOne(squareEditActivity.sourceBitmap));
            } else if (backgroundType == 2) {
              squareEditActivity.resultBitmap = squareEditActivity.binding.squareView.renderBitmap(SquareEditActivity.filterStyleTwo(squareEditActivity.sourceBitmap));
            }
            // For a selectedTab other than 0, 1 or 2, no branch runs, and the previous
            // resultBitmap is published unchanged.
            AppConfig.bitmapE = squareEditActivity.resultBitmap;
            Intent intent5 = new Intent(squareEditActivity, EditorNextActivity.class);
            intent5.putExtra("done", "done");
            squareEditActivity.setResult(-1, intent5);
            squareEditActivity.finish();
          }
          return;
        }
    }
  }
}
