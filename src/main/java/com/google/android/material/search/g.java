/*
 * One adapter implements many unrelated callback interfaces, and each method casts target to the
 * type it serves and forwards the event there. mode is fixed at construction, and only some
 * methods read it: onItemSelected(int) and onColorSelected branch on it, and perform uses it as
 * the sheet state to apply. Screens hand images to each other through the static
 * AppConfig.bitmapE, which each tool launch sets before starting the next activity. A target of
 * the wrong type for the method called fails with ClassCastException at the cast.
 */
package com.google.android.material.search;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;
import android.widget.Toast;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.king.desy.xolo.Adjust.AdjustActivty;
import com.king.desy.xolo.Blur.BlurAllActivity;
import com.king.desy.xolo.BodyShape.BodyMainActivity;
import com.king.desy.xolo.BodyShape.BodyShapeBrush;
import com.king.desy.xolo.BodyShape.BodyShapeEditor;
import com.king.desy.xolo.BodyShape.ImageSaver;
import com.king.desy.xolo.BodyShape.ScaleImage;
import com.king.desy.xolo.College.CollageActivity;
import com.king.desy.xolo.College.CollageEditorActivity;
import com.king.desy.xolo.Effect.BackDrop.BackdropActivity;
import com.king.desy.xolo.Effect.Glitch.GlitchActivity;
import com.king.desy.xolo.Effect.Overlay.OverlayActivity;
import com.king.desy.xolo.Effect.PixLab.PixLabActivity;
import com.king.desy.xolo.Effect.Pattern.DegradeAdapter;
import com.king.desy.xolo.Effect.Sketch.SketchActivity;
import com.king.desy.xolo.Effect.Splash.PolishSplashView;
import com.king.desy.xolo.Effect.Splash.SplashEffectActivity;
import com.king.desy.xolo.Filter.FilterActivty;
import com.king.desy.xolo.Main.EditorNextActivity;
import com.king.desy.xolo.Mosaic.Model.BrushDrawingView;
import com.king.desy.xolo.Paint.ColorAdapter;
import com.king.desy.xolo.Paint.PaintActivity;
import com.king.desy.xolo.R;
import com.king.desy.xolo.Ratio.RatioActivity;
import com.king.desy.xolo.Sticker.StickerActivity;
import com.king.desy.xolo.Text.TextActivity;
import com.king.desy.xolo.desy.DesyActivity;

import app.ui.adapter.OnItemSelectListener;
import billing.BillingManager;
import app.callbacks2.MeshAnimationFrame;
import app.collage.listener.BackgroundCallback;
import payment.BillingHelper;
import payment.ItemAdapter;
import model.BackdropItem;
import app.startup.AppConfig;
import com.marcinmoskala.arcseekbar.ProgressListener;

import java.lang.ref.Reference;
import java.util.List;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

public final class g
    implements OnApplyWindowInsetsListener,
    n8.a_2,
    z6.i_2,
    app.blur.ZoomTouchListener.ActionMoveListener,
    ImageSaver.Callback,
    ProgressListener,
    ScaleImage.OnScaleTouchListener,
    DegradeAdapter.OnDegradeSelectedListener,
    OnItemSelectListener,
    ItemAdapter.OnItemSelectedListener,
    ColorAdapter.OnColorSelectedListener,
    dialog.LoadingDialog.OnItemRemovedListener,
    AccessibilityViewCommand,
    BillingManager.RewardListener,
    ads.InterstitialAdManager2.RewardListener {
  public final int mode;
  public final Object target;

  public g(Object target, int mode) {
    this.mode = mode;
    this.target = target;
  }

  @Override 
  public void onItemSelected(int position, String s) {
    // position indexes selectedItems directly, so an out-of-range position throws
    // IndexOutOfBoundsException before any check.
    CollageActivity activity = (CollageActivity) target;
    // Pro and video items only show a toast and return, so no background is loaded for them.
    if (activity.selectedItems.get(position).isPro) {
      Toast.makeText(activity, "Is Pro Ads", Toast.LENGTH_SHORT).show();
      return;
    }
    if (activity.selectedItems.get(position).isVideo) {
      Toast.makeText(activity, "Is Video Ads", Toast.LENGTH_SHORT).show();
      return;
    }

    // s is loaded as a bitmap, and BackgroundCallback receives the result asynchronously, after
    // this method returns.
    com.bumptech.glide.Glide.with(activity).asBitmap().load(s).into(new BackgroundCallback(activity));
  }

  @Override
  public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
      SideSheetBehavior behavior = (SideSheetBehavior) target;
      // Here mode is not a variant selector: it is the sheet state this command asks the behavior
      // to reach.
      int state = mode;

      behavior.getClass();

      // Prevent dragging/settling states directly
      if (state == 1 || state == 2) {
          throw new IllegalArgumentException(
                  "STATE_" + ((state == 1) ? "DRAGGING" : "SETTLING") + 
                  " should not be set externally.");
      }

      // When behavior.n holds a live view, the state change is wrapped in a u7.d_2 runnable.
      // Otherwise behavior.s(state) is called directly.
      Reference sheetReference = behavior.n;
      if (sheetReference != null && sheetReference.get() != null) {
          View sheetView = (View) behavior.n.get();
          u7.d_2 settleRunnable = new u7.d_2(behavior, state);

          // Run action immediately or after layout if needed
          ViewParent parent = sheetView.getParent();
          boolean shouldRunAfterLayout = false;
          // The change is deferred with post only when the parent has a layout pending and the
          // sheet is attached. In every other case it runs immediately.
          if (parent != null && parent.isLayoutRequested()) {
              shouldRunAfterLayout = ViewCompat.isAttachedToWindow(sheetView);
          }

          if (shouldRunAfterLayout) {
              sheetView.post(settleRunnable);
          } else {
              settleRunnable.run();
          }
      } else {
          behavior.s(state);
      }

      // Returns true even when the change was only posted for later, so callers cannot tell the
      // two cases apart.
      return true;
  }

  @Override
  public z6.j_2 c(Object unused) {
    p9.f_2 source = (p9.f_2) target;
    // The argument is cast to Void, so any non-null value throws ClassCastException. In practice
    // only null is accepted.
    Void unused2 = (Void) unused;
    z6.j_2<q9.e_2> task = source.c.b();
    z6.j_2<q9.e_2> task2 = source.d.b();
    // The tasks from c.b() and d.b() are combined with z6.m_2.g. p9.e_2 is then chained on
    // executor source.b and given both original tasks, so it can read each result separately.
    return z6.m_2.g(task, task2)
        .i(source.b, new p9.e_2(source, task, task2));
  }

  @Override
  public void onActionMove(float x, float y) {
    BlurAllActivity activity = (BlurAllActivity) target;

    // Centres the pointer horizontally on the finger, using the anchor width for both axes,
    // and offsetY lifts it above the finger. For example, x = 300 and width 80 give setX(260).
    activity.binding.handle.setX(x - activity.binding.anchor.getWidth() / 2);
    activity.binding.handle.setY(y - activity.binding.anchor.getWidth() / 2 - activity.offsetY);

    // Get bitmap boundaries
    activity.binding.blurView.getLocationInWindow(activity.location);

    // The status bar height is subtracted only outside full-screen mode, because only then does it
    // shift the window position.
    int statusBarShift = BlurAllActivity.isFullScreen(activity) ? 0 : BlurAllActivity.getStatusBarHeight(activity);

    final int margin = 50;

    // top is blurView's window y minus that shift, the fixed 50px margin and the margin_normal
    // dimension. The inside test below uses it as the upper edge.
    int top = activity.location[1] - statusBarShift - margin
        - activity.getResources().getDimensionPixelSize(R.dimen.margin_normal);

    float scaleX = activity.binding.blurView.getScaleX();
    float topF = top;
    // pointerY is the finger y moved up by offsetY and down by half the anchor height, so the
    // bounds test uses the lifted pointer, not the finger.
    float pointerY = y - activity.offsetY + activity.binding.anchor.getHeight() / 2;
    // The bounds are blurView's size times activity.scale, offset by its window position. For
    // example, left 0, width 500 and scale 2 give right = 1000.
    int bottom = (int) (activity.binding.blurView.getHeight() * activity.scale + topF);
    float left = activity.location[0];
    float zoom = activity.scale;
    int right = (int) (activity.binding.blurView.getWidth() * zoom + left);

    // The comparisons are strict, so a pointer exactly on an edge counts as outside.
    boolean inside = x > left && x < right && pointerY > topF && pointerY < bottom;

    activity.isInside = inside;

    // The point is converted to view-local coordinates by dividing by scaleX. For example, x = 300
    // with location[0] = 100 and scaleX = 2 gives 100. y also removes offsetY scaled by zoom.
    activity.binding.blurView.setTouchPoint(
        (x - activity.location[0]) / scaleX,
        (y - topF) / scaleX - activity.offsetY / zoom,
        activity.isInside
    );

    // Redraws the view so the moved touch point shows at once.
    activity.binding.blurView.invalidate();
  }

  @Override 
  public void onItemRemoved(int pos) {
    PixLabActivity activity = (PixLabActivity) target;

    // pos picks both the category and the item inside it, so the same index is used at both
    // levels.
    BackdropItem item = activity.categories.get(pos).items.get(pos);
    // The adapter is refreshed only when the lock state actually changes.
    if (item.locked) {
        item.setLocked(false);
        activity.adapter.notifyDataSetChanged();
    }

    SharedPreferences.Editor editor = activity.preferences.edit();
    // The flag is written whether or not the item was locked; for example, pos 3 stores
    // "is_removed_3". apply() saves it asynchronously.
    editor.putBoolean("is_removed_" + pos, true);
    editor.apply();
  }

  /**
   * Forwards the bundle unchanged to the a field of the l8.b_2 target.
   */
  @Override
  public void i(Bundle bundle) {
    ((l8.b_2) target).a.i(bundle);
  }

  @Override 
  public void onItemSelected(int pos) {
    Intent intent;

    // mode 8 handles the collage editor tool bar. Any other mode treats target as a
    // SplashEffectActivity.
    switch (mode) {

    case 8:
      CollageEditorActivity activity = (CollageEditorActivity) target;
      int editorMode = CollageEditorActivity.currentMode;
      activity.getClass();
      String str = "iFrom";

      // 0 = Filter
      if (pos == 0) {
          // counter is set to 2 for the filter, adjust, overlay, sketch, glitch, desy, backdrop
          // and blur tools, but not for sticker, paint or text. Every tool receives the current
          // bitmap through AppConfig.bitmapE and uses request code 900, so results cannot be told
          // apart by request code.
          AppConfig.counter = 2;
          AppConfig.bitmapE = activity.binding.photoEditorView.getCurrentBitmap();
          activity.startActivityForResult(new Intent(activity, FilterActivty.class), 900);
          activity.overridePendingTransition(R.anim.enter, R.anim.exit);
      } 

      // 1 = Adjust
      else if (pos == 1) {
          AppConfig.counter = 2;
          AppConfig.bitmapE = activity.binding.photoEditorView.getCurrentBitmap();
          activity.startActivityForResult(new Intent(activity, AdjustActivty.class), 900);
          activity.overridePendingTransition(R.anim.enter, R.anim.exit);
      } 

      // 2 = Sticker
      else if (pos == 2) {
          AppConfig.bitmapE = activity.binding.photoEditorView.getCurrentBitmap();
          activity.startActivityForResult(new Intent(activity, StickerActivity.class), 900);
          activity.overridePendingTransition(R.anim.enter, R.anim.exit);
      } 

      // 3 = Paint
      else if (pos == 3) {
          AppConfig.bitmapE = activity.binding.photoEditorView.getCurrentBitmap();
          activity.startActivityForResult(new Intent(activity, PaintActivity.class), 900);
          activity.overridePendingTransition(R.anim.enter, R.anim.exit);
      } 

      // 4 = Text
      else if (pos == 4) {
          AppConfig.bitmapE = activity.binding.photoEditorView.getCurrentBitmap();
          activity.startActivityForResult(new Intent(activity, TextActivity.class), 900);
          activity.overridePendingTransition(R.anim.enter, R.anim.exit);
      } 

      // 5 = Overlay
      else if (pos == 5) {
          AppConfig.counter = 2;
          AppConfig.bitmapE = activity.binding.photoEditorView.getCurrentBitmap();
          intent = new Intent(activity, OverlayActivity.class);
          // iFrom=false is passed only to overlay, glitch, backdrop and blur. Positions above 10
          // do nothing.
          intent.putExtra(str, false);
          activity.startActivityForResult(intent, 900);
          activity.overridePendingTransition(R.anim.enter, R.anim.exit);
      } 

      // 6 = Sketch
      else if (pos == 6) {
          AppConfig.counter = 2;
          AppConfig.bitmapE = activity.binding.photoEditorView.getCurrentBitmap();
          activity.startActivityForResult(new Intent(activity, SketchActivity.class), 900);
          activity.overridePendingTransition(R.anim.enter, R.anim.exit);
      } 

      // 7 = Glitch
      else if (pos == 7) {
          AppConfig.counter = 2;
          AppConfig.bitmapE = activity.binding.photoEditorView.getCurrentBitmap();
          intent = new Intent(activity, GlitchActivity.class);
          intent.putExtra(str, false);
          activity.startActivityForResult(intent, 900);
          activity.overridePendingTransition(R.anim.enter, R.anim.exit);
      } 

      // 8 = Desy
      else if (pos == 8) {
          AppConfig.counter = 2;
          AppConfig.bitmapE = activity.binding.photoEditorView.getCurrentBitmap();
          activity.startActivityForResult(new Intent(activity, DesyActivity.class), 900);
          activity.overridePendingTransition(R.anim.enter, R.anim.exit);
      } 

      // 9 = Backdrop
      else if (pos == 9) {
          AppConfig.counter = 2;
          AppConfig.bitmapE = activity.binding.photoEditorView.getCurrentBitmap();
          intent = new Intent(activity, BackdropActivity.class);
          intent.putExtra(str, false);
          activity.startActivityForResult(intent, 900);
          activity.overridePendingTransition(R.anim.enter, R.anim.exit);
      } 

      // 10 = Blur
      else if (pos == 10) {
          AppConfig.counter = 2;
          AppConfig.bitmapE = activity.binding.photoEditorView.getCurrentBitmap();
          intent = new Intent(activity, BlurAllActivity.class);
          intent.putExtra(str, false);
          activity.startActivityForResult(intent, 900);
          activity.overridePendingTransition(R.anim.enter, R.anim.exit);
      }

      break;

    default:
      SplashEffectActivity splashActivity = (SplashEffectActivity) target;

      // Positions 0 and 1 both switch to draw mode 0 and reload the overlay: 0 uses the original
      // bitmap and 1 uses convertBitmap of it. The view's matrix values are copied before
      // applyBitmap.
      if (pos == 0) {
          splashActivity.binding.optionsLayout.setVisibility(View.GONE);

          PolishSplashView splashView0 = splashActivity.binding.splashView;
          splashView0.drawMode = 0;
          splashView0.overlayBitmap = SplashEffectActivity.originalBitmap;

          splashView0.matrix.getValues(splashView0.matrixValues);
          splashActivity.binding.splashView.applyBitmap();
          splashActivity.binding.splashView.getClass();

      } else if (pos == 1) {
          splashActivity.binding.optionsLayout.setVisibility(View.GONE);

          PolishSplashView splashView1 = splashActivity.binding.splashView;
          splashView1.drawMode = 0;
          splashView1.overlayBitmap = SplashEffectActivity.convertBitmap(SplashEffectActivity.originalBitmap);

          PolishSplashView splashView = splashActivity.binding.splashView;
          splashView.matrix.getValues(splashView.matrixValues);

          splashActivity.binding.splashView.applyBitmap();
          splashActivity.binding.splashView.getClass();

      } else if (pos == 2) {
          // Position 2 is the only one that shows the options layout.
          splashActivity.binding.optionsLayout.setVisibility(View.VISIBLE);
          splashActivity.binding.splashView.drawMode = 0;

      } else if (pos == 3) {
          splashActivity.binding.optionsLayout.setVisibility(View.GONE);
          splashActivity.binding.splashView.drawMode = 1;

      } else if (pos == 4) {
          splashActivity.binding.optionsLayout.setVisibility(View.GONE);
          PolishSplashView splashView4 = splashActivity.binding.splashView;
          splashView4.scale = 1f;

          // Scale is reset to 1 first, so the radius is just progress + 10. For example, progress
          // 20 gives radius 30, which is also sent to the shape view.
          int progress = SplashEffectActivity.sizeSeekBar.getProgress() + 10;
          splashView4.radius = (float) progress / splashActivity.binding.splashView.scale;

          splashActivity.binding.shapeView.setShapeRadiusRatio(splashActivity.binding.splashView.radius);

          splashActivity.binding.splashView.applyScale();
          splashActivity.binding.splashView.updateShape();

      } else if (pos == 5) {
          splashActivity.binding.optionsLayout.setVisibility(View.GONE);
          // effectBitmap is rebuilt from the original before the reset, so the view restarts from
          // a freshly converted image at scale 1.
          SplashEffectActivity.effectBitmap = SplashEffectActivity.convertBitmap(SplashEffectActivity.originalBitmap);

          splashActivity.binding.splashView.reset();
          PolishSplashView splashView5 = splashActivity.binding.splashView;
          splashView5.scale = 1f;

          splashView5.applyScale();
          splashActivity.binding.splashView.updateShape();
          splashActivity.binding.splashView.refresh();
      }

      else {
          // Any other position reads effectBitmap but changes nothing visible.
          Bitmap bitmap = SplashEffectActivity.effectBitmap;
          splashActivity.getClass();
      }

      break;
    }
  }

  @Override 
  public void invoke(int pos) {
    BodyShapeEditor editor = (BodyShapeEditor) target;
    // Does nothing until the warp mesh is built.
    if (editor.dirty) {
        // Calling run() instead of start() runs MeshAnimationFrame synchronously on the calling
        // thread, so no separate thread is started.
        new Thread(new MeshAnimationFrame(editor, pos)).run();
    }
  }

  @Override 
  public void onColorSelected(int color) {

    // mode 11 sets the brush colour in EditorNextActivity, and only when its brush view exists.
    // Every other mode sets RatioActivity's background colour.
    switch (mode) {

      default:
        RatioActivity activity = (RatioActivity) target;
        activity.binding.backgroundView.setBackgroundColor(color);
        break;

      case 11:
        EditorNextActivity nextActivity = (EditorNextActivity) target;
        BrushDrawingView view = nextActivity.photoEditor.brushDrawingView;

        if (view != null) {
            view.setBrushColor(color);
        }
        break;
    }
  }

public void handlePurchases(com.android.billingclient.api.g result, List purchases) {

    BillingHelper helper = (BillingHelper) target;

    // Returns early unless result.a is 0 and the list is non-null.
    if (result.a != 0 || purchases == null) {
        return;
    }

    for (int i = 0; i < purchases.size(); i++) {

        String picked = ((com.android.billingclient.api.i_2) purchases.get(i)).c;
        String productId = helper.activity.productId;

        // Each element whose c equals the activity's productId is stored and displayed. With
        // duplicate matches, the last one wins.
        if (picked.equals(productId)) {

            // Keep the matching product and show its details
            helper.activity.productDetails = (com.android.billingclient.api.i_2) purchases.get(i);

            helper.activity.binding.infoText.setText(
                "" + helper.activity.productDetails.a().a
            );
        }
    }
}

  @Override 
  public void onBitmapReady(Bitmap bitmap, int x, int y) {
    ((BodyMainActivity) target).updateBitmap(bitmap, x, y);
  }

  @Override 
  public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat windowInsets) {
    // The insets go to SearchView.a and are returned unconsumed, so children still receive them.
    SearchView.a((SearchView) target, windowInsets);
    return windowInsets;
  }

  @Override 
  public void onScaleTouch(int action, float x, float y, float touchPressure) {
      BodyShapeBrush brush = (BodyShapeBrush) target;
      // touchPressure is dropped: only the action and coordinates reach the brush.
      brush.handleBrushTouch(action, x, y);
  }
}
