/*
 * Bundles the callbacks of many editor screens, plus the crash-reporting analytics setup, into one
 * class, with each instance bound to a single target object given at construction. Methods that
 * serve several screens switch on kind: loadThumbnail takes 3 for the collage screen, 5 for frames
 * and anything else for ratio backgrounds. onItemSelected takes 9 for the profile screen and
 * anything else for the editor. onSuccess takes 6 for motion, 8 for pattern and anything else for
 * exposure. The remaining methods each cast target to one fixed type, and several paths pass
 * bitmaps between screens through the static AppConfig.bitmapE.
 */
package app.bridge;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.r_2;

import app.ui.adapter.OnItemSelectListener;
import app.ui.adapter.TextAdapter;
import app.ui.EraserView;
import app.blur.ZoomTouchListener;
import app.startup.AppConfig;
import com.marcinmoskala.arcseekbar.ProgressListener;

import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.king.desy.xolo.Blur.BlurAllActivity;
import com.king.desy.xolo.College.CollageActivity;
import com.king.desy.xolo.Cutout.EraseActivity;
import com.king.desy.xolo.Effect.BackDrop.BackdropActivity;
import com.king.desy.xolo.Effect.Drip.DripActivity;
import com.king.desy.xolo.Effect.Frame.FrameActivity;
import com.king.desy.xolo.Effect.Glitch.GlitchActivity;
import com.king.desy.xolo.Effect.Motion.MotionActivity;
import com.king.desy.xolo.Effect.Neon.NeonActivity;
import com.king.desy.xolo.Effect.Overlay.OverlayActivity;
import com.king.desy.xolo.Effect.Pattern.PatternActivity;
import com.king.desy.xolo.Effect.PixLab.PixLabActivity;
import com.king.desy.xolo.Effect.Portrait.PortraitActivity;
import com.king.desy.xolo.Effect.Profile.ProfileActivity;
import com.king.desy.xolo.Effect.Silhouette.SilhoetteActivity;
import com.king.desy.xolo.Effect.Sketch.SketchActivity;
import com.king.desy.xolo.Effect.Sky.SkyMainActivity;
import com.king.desy.xolo.Effect.Splash.SplashEffectActivity;
import com.king.desy.xolo.Exposure.ExposureActivity;
import com.king.desy.xolo.Main.EditorNextActivity;
import com.king.desy.xolo.ProAds.ProActivity;
import com.king.desy.xolo.R;
import com.king.desy.xolo.Ratio.RatioActivity;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

// Shared callback object; `kind` picks which screen the multi-screen callbacks serve.
public final class EditorCallbacks implements deferred.LazyValue.ReadyHandler, ZoomTouchListener.ActionUpListener, ProgressListener,
        com.king.desy.xolo.Ratio.BackgroundAdapter.OnBackgroundClickListener,
        EraserView.MatrixListener,
        com.king.desy.xolo.Effect.Frame.FrameAdapter.OnFrameClickListener,
        fa.d_2,
        TextAdapter.OnTextSelectListener,
        OnItemSelectListener {
  /**
   * Only 3, 5, 6, 8 and 9 pick a specific branch; every other value, including the 0 that
   * AnalyticsHolder passes, takes each switch's default.
   */
  public final int kind;
  /**
   * Each method casts this to the type it expects, so pairing a kind with the wrong target type,
   * or calling a single-screen method on another object, throws ClassCastException.
   */
  public final Object target;

  public EditorCallbacks(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void loadThumbnail(int position, String url) {
   // position indexes the chosen screen's own item list and must be in range for it; only items
   // that are neither pro nor video-ad get their URL loaded as a bitmap.
   switch (kind) {
       case 3: // CollageActivity
           CollageActivity collageAct = (CollageActivity) target;
           if (collageAct.extraItems.get(position).isPro) {
               Toast.makeText(collageAct, "Is Pro Ads", Toast.LENGTH_SHORT).show();
           } else if (collageAct.extraItems.get(position).isVideoAd) {
               Toast.makeText(collageAct, "Is Video Ads", Toast.LENGTH_SHORT).show();
           } else {
               com.bumptech.glide.Glide.with(collageAct).asBitmap().load(url).into(new app.collage.listener.BackgroundCallback(collageAct));
           }
           break;
       case 5: // FrameActivity
           FrameActivity frameAct = (FrameActivity) target;
           // The pro and video-ad flags are read from category 0's items only. A pro item opens
           // ProActivity with request code 1, and a video-ad item opens a LoadingDialog carrying
           // the position.
           if (frameAct.categories.get(0).items.get(position).isPro) {
               frameAct.startActivityForResult(new Intent(frameAct, ProActivity.class), 1);
           } else if (frameAct.categories.get(0).items.get(position).isVideoAd) {
               new dialog.LoadingDialog(frameAct, new k4.t_2(frameAct, 6), position).show();
           } else {
               // The loading view is shown before the asynchronous Glide load, whose bitmap
               // arrives in FrameImageCallback.
               frameAct.loadingView.show();
               com.bumptech.glide.Glide.with(frameAct).asBitmap().load(url).into(new frames.FrameImageCallback(frameAct));
           }
           break;
       default: // RatioActivity
           RatioActivity ratioAct = (RatioActivity) target;
           // Unlike the other two screens, pro and video-ad backgrounds are ignored here, with no
           // toast or prompt.
           if (!ratioAct.backdropItems.get(position).isPro && !ratioAct.backdropItems.get(position).isVideoAd) {
               com.bumptech.glide.Glide.with(ratioAct).asBitmap().load(url).into(new backgrounds.RatioBackgroundCallback(ratioAct));
           }
           break;
   }
  }

  @Override
  public final void onTextSelected(int position) {
   OverlayActivity ovAct = (OverlayActivity) target;
   // The overlay's blend mode is set first so that applyOverlay uses the newly chosen mode.
   ovAct.xfermode = new PorterDuffXfermode(ovAct.overlays.get(position).mode);
   ovAct.applyOverlay();
  }

  @Override
  public final void onAnalyticsConnectorAvailable(deferred.ValueSupplier analyticsConnector) {
   // Registration is tried under the "clx" origin first and falls back to "crash", logging a
   // warning when only the fallback succeeds.
   AnalyticsHolder holder = (AnalyticsHolder) target;
   logging.CrashLog queue = logging.CrashLog.defaultLog;
   queue.debug("AnalyticsConnector now available.");
   analytics.EventConnector connector = (analytics.EventConnector) analyticsConnector.get();
   r_2 wrapper = new r_2(connector);
   AnalyticsMessageListener msgListener = new AnalyticsMessageListener();
   analytics.ListenerRegistration newListener = connector.registerListener("clx", msgListener);
   
   if (newListener == null) {
       if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
           Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
       }
       newListener = connector.registerListener("crash", msgListener);
       if (newListener != null) {
           Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
       }
   }

   // On success, clx-origin events reach the TimedEventLogger that wraps the connector, and all
   // other events reach the BreadcrumbReceiver. If both registrations fail, the holder keeps the
   // fields it had.
   if (newListener != null) {
       queue.debug("Registered Firebase Analytics listener.");
       events.BreadcrumbReceiver wait = new events.BreadcrumbReceiver();
       events.TimedEventLogger timeout = new events.TimedEventLogger(wrapper, TimeUnit.MILLISECONDS);
       // Holding the holder's lock keeps the copy of its registered sinks and the four field
       // assignments together for any code that also locks the holder.
       synchronized (holder) {
           for (breadcrumbs.BreadcrumbSink pipeline : (ArrayList<breadcrumbs.BreadcrumbSink>) holder.listeners) {
               wait.addHandler(pipeline);
           }
           msgListener.defaultListener = wait;
           msgListener.clxListener = timeout;
           holder.listener = wait;
           holder.analyticsProxy = timeout;
       }
   } else {
       queue.w("Could not register Firebase Analytics listener; a listener is already registered.", null);
   }
  }

  @Override
  public final void onActionUp(float x, float y) {
   BlurAllActivity act = (BlurAllActivity) target;
   // location receives the blur view's top-left corner in window coordinates.
   act.binding.blurView.getLocationInWindow(act.location);
   
   // The offset is the view's top minus the status bar height (skipped when full screen), a fixed
   // 50 px and margin_normal. For example, top 300, status bar 60 and margin 16 give 174.
   int offset = act.location[1] - (BlurAllActivity.isFullScreen(act) ? 0 : BlurAllActivity.getStatusBarHeight(act)) - 50 - act.getResources().getDimensionPixelSize(R.dimen.margin_normal);
   float scale = act.binding.blurView.getScaleX();
   
   // The touch point becomes view-local by removing the view's origin and dividing by its scaleX,
   // then subtracting offsetY over the activity's scale field, with each part truncated to int.
   // For example, touch (200, 374), location x 0, scale 2 and offsetY 0 give moveTo(100, 100).
   act.binding.blurView.moveTo((int) ((x - act.location[0]) / scale), (int) ((y - offset) / scale) - ((int) (act.offsetY / act.scale)));
  }
  
  @Override
  public final void onItemSelected(int position) {
   // For Profile only positions 0 and 1 change anything. In the editor, positions 0–14 each copy
   // the current bitmap to AppConfig.bitmapE and launch with request code 900. Overlay,
   // Sketch, Glitch and Backdrop also set counter to 1. Sketch, Sky and PixLab get no "iFrom"
   // extra.
   switch (kind) {
       case 9: // ProfileActivity
           ProfileActivity prof = (ProfileActivity) target;
           // Positions other than 0 and 1 leave both layouts as they are.
           if (position == 0) {
               prof.binding.firstOptionLayout.setVisibility(android.view.View.VISIBLE);
               prof.binding.secondOptionLayout.setVisibility(android.view.View.GONE);
           } else if (position == 1) {
               prof.binding.firstOptionLayout.setVisibility(android.view.View.GONE);
               prof.binding.secondOptionLayout.setVisibility(android.view.View.VISIBLE);
           }
           break;
       default: // EditorNextActivity
           // Positions outside 0–14 start nothing but still reach the sub-tools check below.
           EditorNextActivity editor = (EditorNextActivity) target;
           if (position == 0) {
               // The bitmap is handed over through static AppConfig.bitmapE, not the intent; the
               // pattern and exposure screens also fall back to it in onSuccess.
               AppConfig.bitmapE = editor.binding.editorView.getCurrentBitmap();
               Intent in = new Intent(editor, DripActivity.class);
               in.putExtra("iFrom", false);
               // All fifteen launches share request code 900.
               editor.startActivityForResult(in, 900);
               editor.overridePendingTransition(R.anim.enter, R.anim.exit);
           } else if (position == 1) {
               AppConfig.bitmapE = editor.binding.editorView.getCurrentBitmap();
               AppConfig.counter = 1;
               Intent in = new Intent(editor, OverlayActivity.class);
               in.putExtra("iFrom", false);
               editor.startActivityForResult(in, 900);
               editor.overridePendingTransition(R.anim.enter, R.anim.exit);
           } else if (position == 2) {
               AppConfig.bitmapE = editor.binding.editorView.getCurrentBitmap();
               Intent in = new Intent(editor, NeonActivity.class);
               in.putExtra("iFrom", false);
               editor.startActivityForResult(in, 900);
               editor.overridePendingTransition(R.anim.enter, R.anim.exit);
           } else if (position == 3) {
               AppConfig.bitmapE = editor.binding.editorView.getCurrentBitmap();
               AppConfig.counter = 1;
               Intent in = new Intent(editor, SketchActivity.class);
               editor.startActivityForResult(in, 900);
               editor.overridePendingTransition(R.anim.enter, R.anim.exit);
           } else if (position == 4) {
               AppConfig.bitmapE = editor.binding.editorView.getCurrentBitmap();
               Intent in = new Intent(editor, SkyMainActivity.class);
               editor.startActivityForResult(in, 900);
               editor.overridePendingTransition(R.anim.enter, R.anim.exit);
           } else if (position == 5) {
               AppConfig.bitmapE = editor.binding.editorView.getCurrentBitmap();
               AppConfig.counter = 1;
               Intent in = new Intent(editor, GlitchActivity.class);
               in.putExtra("iFrom", false);
               editor.startActivityForResult(in, 900);
               editor.overridePendingTransition(R.anim.enter, R.anim.exit);
           } else if (position == 6) {
               AppConfig.bitmapE = editor.binding.editorView.getCurrentBitmap();
               Intent in = new Intent(editor, MotionActivity.class);
               in.putExtra("iFrom", false);
               editor.startActivityForResult(in, 900);
               editor.overridePendingTransition(R.anim.enter, R.anim.exit);
           } else if (position == 7) {
               AppConfig.bitmapE = editor.binding.editorView.getCurrentBitmap();
               AppConfig.counter = 1;
               Intent in = new Intent(editor, BackdropActivity.class);
               in.putExtra("iFrom", false);
               editor.startActivityForResult(in, 900);
               editor.overridePendingTransition(R.anim.enter, R.anim.exit);
           } else if (position == 8) {
               AppConfig.bitmapE = editor.binding.editorView.getCurrentBitmap();
               Intent in = new Intent(editor, SplashEffectActivity.class);
               in.putExtra("iFrom", false);
               editor.startActivityForResult(in, 900);
               editor.overridePendingTransition(R.anim.enter, R.anim.exit);
           } else if (position == 9) {
               AppConfig.bitmapE = editor.binding.editorView.getCurrentBitmap();
               Intent in = new Intent(editor, PatternActivity.class);
               in.putExtra("iFrom", false);
               editor.startActivityForResult(in, 900);
               editor.overridePendingTransition(R.anim.enter, R.anim.exit);
           } else if (position == 10) {
               AppConfig.bitmapE = editor.binding.editorView.getCurrentBitmap();
               Intent in = new Intent(editor, SilhoetteActivity.class);
               in.putExtra("iFrom", false);
               editor.startActivityForResult(in, 900);
               editor.overridePendingTransition(R.anim.enter, R.anim.exit);
           } else if (position == 11) {
               AppConfig.bitmapE = editor.binding.editorView.getCurrentBitmap();
               Intent in = new Intent(editor, FrameActivity.class);
               in.putExtra("iFrom", false);
               editor.startActivityForResult(in, 900);
               editor.overridePendingTransition(R.anim.enter, R.anim.exit);
           } else if (position == 12) {
               AppConfig.bitmapE = editor.binding.editorView.getCurrentBitmap();
               Intent in = new Intent(editor, PortraitActivity.class);
               in.putExtra("iFrom", false);
               editor.startActivityForResult(in, 900);
               editor.overridePendingTransition(R.anim.enter, R.anim.exit);
           } else if (position == 13) {
               AppConfig.bitmapE = editor.binding.editorView.getCurrentBitmap();
               Intent in = new Intent(editor, ProfileActivity.class);
               in.putExtra("iFrom", false);
               editor.startActivityForResult(in, 900);
               editor.overridePendingTransition(R.anim.enter, R.anim.exit);
           } else if (position == 14) {
               AppConfig.bitmapE = editor.binding.editorView.getCurrentBitmap();
               Intent in = new Intent(editor, PixLabActivity.class);
               editor.startActivityForResult(in, 900);
               editor.overridePendingTransition(R.anim.enter, R.anim.exit);
           }

           // This runs after every position, matched or not, and slides the list down only while
           // it is visible.
           if (editor.binding.subToolsList.getVisibility() == android.view.View.VISIBLE) {
               editor.slideDown(editor.binding.subToolsList);
           }
           break;
   }
  }

  @Override
  public final void invoke(int lat) {
   // The body layout is hidden on every call, but the warp mesh is built only while dirty is
   // false, and a successful build sets dirty to true.
   com.king.desy.xolo.BodyShape.BodyShapeEditor sbbEdit = (com.king.desy.xolo.BodyShape.BodyShapeEditor) target;
   sbbEdit.bodyLayout.setVisibility(android.view.View.INVISIBLE);
   
   if (!sbbEdit.dirty) {
       sbbEdit.timestamp = 0L;
       // Matrix values give the scale at indices 0 and 4 and the translation at 2 and 5; they map
       // the layout's screen position and size into bitmap pixels.
       sbbEdit.scaleImage.getImageMatrix().getValues(sbbEdit.matrixValues);
       
       float offX = (sbbEdit.bodyLayout.getTranslationX() - sbbEdit.matrixValues[2]) / sbbEdit.matrixValues[0];
       // For example, translationX 250, matrix translation 50 and scale 2 give startX 100.
       sbbEdit.startX = Math.round(offX);
       
       float offY = (sbbEdit.bodyLayout.getTranslationY() - sbbEdit.matrixValues[5]) / sbbEdit.matrixValues[4];
       sbbEdit.startY = Math.round(offY);
       
       int w = Math.round(sbbEdit.bodyLayout.getWidth() / sbbEdit.matrixValues[0]);
       int h = Math.round(sbbEdit.bodyLayout.getHeight() / sbbEdit.matrixValues[4]);
       float xOffset = w / 2.0f;
       float yOffset = h / 2.0f;
       // Horizontal centre of the warp and the part cut off at the top, both in bitmap pixels.
       float margin = xOffset;
       float topCut = 0.0f;
       
       // Clipping at the left or top shrinks the region and records how far the centre or top
       // moved, so the curve stays tied to the unclipped layout. For example, startX -20 with
       // xOffset 100 gives margin 80 and a width 20 smaller.
       if (sbbEdit.startX < 0) {
           margin = sbbEdit.startX + xOffset;
           w += sbbEdit.startX;
           sbbEdit.startX = 0;
       }
       if (sbbEdit.startY < 0) {
           topCut = -sbbEdit.startY;
           h += sbbEdit.startY;
           sbbEdit.startY = 0;
       }
       
       // The region is then clamped to the bitmap's right and bottom edges.
       w = Math.min(w, sbbEdit.editedBitmap.getWidth() - sbbEdit.startX);
       h = Math.min(h, sbbEdit.editedBitmap.getHeight() - sbbEdit.startY);
       
       // A region under 50 px on either side is skipped and dirty stays false, so the next call
       // tries again.
       if (w >= 50 && h >= 50) {
           sbbEdit.previewBitmap = Bitmap.createBitmap(sbbEdit.editedBitmap, sbbEdit.startX, sbbEdit.startY, w, h);
           
           sbbEdit.meshCols = 10;
           float stepX = w / 10.0f;
           // Rows are h/10 capped at 30; because h is at least 50 here, there are at least 5 rows
           // and stepY never divides by zero.
           sbbEdit.meshRows = Math.min(h / 10, 30);
           float stepY = (float) h / sbbEdit.meshRows;
           
           // The arrays hold x,y pairs for (rows+1)×(cols+1) vertices; for example, 30 rows give
           // 31×11×2 = 682 floats.
           sbbEdit.meshHeight = (sbbEdit.meshRows + 1) * ((sbbEdit.meshCols + 1) * 2);
           sbbEdit.meshPoints = new float[sbbEdit.meshHeight];
           sbbEdit.initialMesh = new float[sbbEdit.meshHeight];
           
           // i/2 is the vertex index; its remainder by cols+1 is the column and its quotient the
           // row, which place each vertex on a regular grid.
           for (int i = 0; i < sbbEdit.meshHeight; i += 2) {
               int pos = i / 2;
               int cols = sbbEdit.meshCols;
               int modPos = pos % (cols + 1);
               float px = modPos * stepX;
               float py = (pos / (cols + 1)) * stepY;
               
               sbbEdit.meshPoints[i] = px;
               sbbEdit.meshPoints[i + 1] = py;
               
               // For inner columns, the x entry gets (px −
               // margin)·sin(π·(py+topCut)/(2·yOffset))·stepX/xOffset. This is zero at the
               // layout's top and bottom, largest at mid-height, and signed by the side of the
               // centre; y entries and edge columns stay 0. For example, with w 200 and h 300,
               // column 1 at row 15 gives (20−100)·1·20/100 = −16.
               if (modPos != 0 && modPos != sbbEdit.meshCols) {
                   sbbEdit.initialMesh[i] = (px - margin) * ((float) Math.sin((py + topCut) * 3.141592653589793d / (yOffset * 2.0f)) * stepX) / xOffset;
               }
           }
           sbbEdit.dirty = true;
       }
   }
  }

  @Override
  public final void onSuccess(Object obj) {
   // obj is cast to a segmentation result for the screen that kind selects.
   switch (kind) {
       case 6: // MotionActivity
           MotionActivity motAct = (MotionActivity) target;
           MLImageSegmentation segRes = (MLImageSegmentation) obj;
           // The motion work is posted to the main looper 500 ms later instead of running inside
           // this callback.
           new Handler(Looper.getMainLooper()).postDelayed(new actions.SegmentationAction(motAct, 1, segRes), 500L);
           break;
       case 8: // PatternActivity
           PatternActivity patAct = (PatternActivity) target;
           MLImageSegmentation pRes = (MLImageSegmentation) obj;
           // Without a foreground, both bitmaps fall back to AppConfig.bitmapE; either way the
           // dialog is dismissed before loadBackground.
           if (pRes.foreground != null) {
               patAct.originalBitmap = pRes.foreground;
               patAct.currentBitmap = pRes.foreground;
               patAct.loadingDialog.dismiss();
               patAct.loadBackground();
           } else {
               patAct.originalBitmap = AppConfig.bitmapE;
               patAct.currentBitmap = AppConfig.bitmapE;
               patAct.loadingDialog.dismiss();
               patAct.loadBackground();
           }
           break;
       default: // ExposureActivity
           ExposureActivity expAct = (ExposureActivity) target;
           MLImageSegmentation expRes = (MLImageSegmentation) obj;
           // With a foreground, static sourceBitmap takes the segmentation's original image and
           // the instance bitmap takes the foreground; otherwise both use AppConfig.bitmapE.
           if (expRes.foreground != null) {
               ExposureActivity.sourceBitmap = expRes.original;
               expAct.bitmap = expRes.foreground;
               expAct.watermarkManager.dismiss();
               expAct.setupExposureView();
           } else {
               ExposureActivity.sourceBitmap = AppConfig.bitmapE;
               expAct.bitmap = AppConfig.bitmapE;
               expAct.watermarkManager.dismiss();
               expAct.setupExposureView();
           }
           break;
   }
  }

  @Override
  public final void onMatrixChanged(Matrix mat) {
   // Every matrix change from the eraser view goes straight to the erase screen.
   EraseActivity era = (EraseActivity) target;
   era.applyMatrix(mat);
  }
}
