/*
 * Handles clicks for a range of editing screens. onClick casts host to the screen type tied to
 * actionId, then toggles that screen's views, swaps its active tool, or moves on to another
 * activity. Bitmaps and mode values travel between screens through static AppConfig fields
 * (counter, eraseBitmap, bitmapE) rather than intent extras, so they are set before the activity
 * that reads them starts. Finished results go back with setResult(-1) followed by finish.
 */
package app.editor.clicks;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import color.photo.blueview.DrawView;

import com.king.desy.xolo.Blur.BlurAllActivity;
import com.king.desy.xolo.BodyShape.BodyMainActivity;
import com.king.desy.xolo.BodyShape.BodyShapeEditor;
import com.king.desy.xolo.Cutout.EraseActivity;
import com.king.desy.xolo.Cutout.RemoveActivity;
import com.king.desy.xolo.Effect.Glitch.GlitchActivity;
import com.king.desy.xolo.Effect.Neon.NeonActivity;
import com.king.desy.xolo.Effect.Silhouette.SilhoetteActivity;
import com.king.desy.xolo.Effect.Sky.SkyMainActivity;
import com.king.desy.xolo.HSL.HSLActivity;
import com.king.desy.xolo.Main.EditorNextActivity;
import com.king.desy.xolo.Main.MainActivity;
import com.king.desy.xolo.Mosaic.MosaicActivity;
import com.king.desy.xolo.ProAds.ProActivity;
import com.king.desy.xolo.R;
import com.king.desy.xolo.Share.ShareActivity;
import com.king.desy.xolo.Sticker.StickerActivity;

import app.callbacks2.ToolCallback;
import dialog.LoadingDialog;
import app.startup.AppConfig;

// One listener class serves several screens; actionId picks the handler.
public final class EditorActionListener implements View.OnClickListener {
  /**
   * Held as Object and cast in onClick according to actionId. A host whose type does not match its
   * id throws ClassCastException only when the view is clicked, not at construction.
   */
  public final Object host;
  public final int actionId;

  public EditorActionListener(Object host, int actionId) {
    this.actionId = actionId;
    this.host = host;
  }

  @Override
  public final void onClick(View v) {
    // Ids 0 to 12 have their own cases. Every other value, negative ones included, reaches default
    // and expects a StickerActivity host.
    switch (actionId) {
      case 0: {
        BlurAllActivity blurAllActivity = (BlurAllActivity) host;
        // Puts the blur view into restore mode and leaves only the restore indicator visible
        // before selecting tool 3.
        blurAllActivity.binding.blurView.setAction(DrawView.Action.RESTORE);
        blurAllActivity.binding.modeIcon.setImageResource(R.drawable.target_eraser);
        blurAllActivity.binding.blurIndicator.setVisibility(View.GONE);
        blurAllActivity.binding.restoreIndicator.setVisibility(View.VISIBLE);
        blurAllActivity.binding.eraseIndicator.setVisibility(View.GONE);
        blurAllActivity.selectTool(3);
        break;
      }
      case 1: {
        BodyMainActivity bodyMainActivity = (BodyMainActivity) host;
        bodyMainActivity.binding.valueText.setText("Hips");
        bodyMainActivity.binding.labelText.setText("Hips");
        bodyMainActivity.binding.labelText.setVisibility(View.VISIBLE);
        bodyMainActivity.binding.titleText.setVisibility(View.GONE);
        bodyMainActivity.binding.toolImage.setVisibility(View.GONE);
        bodyMainActivity.binding.iconImage.setVisibility(View.GONE);
        // The previous tool is deactivated before a new BodyShapeEditor replaces it at the end of
        // this case. A null tool, as on first use, is skipped.
        ToolCallback shapeEditorBase = bodyMainActivity.currentTool;
        if (shapeEditorBase != null) {
          shapeEditorBase.setActive(false);
        }
        if (bodyMainActivity.binding.columnLinear.getVisibility() == View.VISIBLE) {
          bodyMainActivity.binding.columnLinear.setVisibility(View.GONE);
        }
        bodyMainActivity.binding.buttonLinear.setVisibility(View.VISIBLE);
        bodyMainActivity.binding.rowLinear.setVisibility(View.GONE);
        // The arc seek bar is shown because the editor built below is bound to it, while the shape
        // seek bar is hidden.
        bodyMainActivity.binding.arcSeekBar.setVisibility(View.VISIBLE);
        bodyMainActivity.binding.shapeSeekBar.setVisibility(View.GONE);
        bodyMainActivity.currentTool = new BodyShapeEditor(bodyMainActivity.currentBitmap, bodyMainActivity, bodyMainActivity.binding.scaleImage, bodyMainActivity.binding.arcSeekBar);
        break;
      }
      case 2: {
        EraseActivity eraseActivity = (EraseActivity) host;
        eraseActivity.onBackPressed();
        break;
      }
      case 3: {
        RemoveActivity removeActivity = (RemoveActivity) host;
        // Forwards the same view to the activity's own onClick, which decides what to do from that
        // view.
        removeActivity.onClick(v);
        break;
      }
      case 4: {
        GlitchActivity glitchActivity = (GlitchActivity) host;
        glitchActivity.onBackPressed();
        break;
      }
      case 5: {
        NeonActivity neonActivity = (NeonActivity) host;
        // The bitmap to erase goes through AppConfig.eraseBitmap, not the intent, so it is set
        // before EraseActivity starts. counter is 7 here and 6 in the silhouette case, and the
        // request codes differ too (1024 here, 10 there), which is what each host's result
        // handling receives.
        AppConfig.counter = 7;
        AppConfig.eraseBitmap = neonActivity.originalBitmap;
        Intent intent = new Intent(neonActivity, EraseActivity.class);
        intent.putExtra("iFrom", neonActivity.fromCode);
        neonActivity.startActivityForResult(intent, 1024);
        break;
      }
      case 6: {
        SilhoetteActivity silhoetteActivity = (SilhoetteActivity) host;
        AppConfig.eraseBitmap = silhoetteActivity.originalBitmap;
        AppConfig.counter = 6;
        Intent intent = new Intent(silhoetteActivity, EraseActivity.class);
        intent.putExtra("iFrom", silhoetteActivity.fromCode);
        silhoetteActivity.startActivityForResult(intent, 10);
        break;
      }
      case 7: {
        SkyMainActivity skyMainActivity = (SkyMainActivity) host;
        // Snapshots previewLayout at its current size. A zero width or height, as before layout,
        // makes createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(skyMainActivity.binding.previewLayout.getWidth(), skyMainActivity.binding.previewLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        skyMainActivity.binding.previewLayout.draw(canvas);
        // The result bitmap is passed through AppConfig.bitmapE. The intent carries only a
        // "done" marker, and -1 is RESULT_OK.
        AppConfig.bitmapE = bitmap;
        Intent intent = new Intent(skyMainActivity, EditorNextActivity.class);
        intent.putExtra("done", "done");
        skyMainActivity.setResult(-1, intent);
        skyMainActivity.finish();
        break;
      }
      case 8: {
        HSLActivity hSLActivity = (HSLActivity) host;
        // Assumes the preview holds a BitmapDrawable; any other drawable type throws
        // ClassCastException here.
        AppConfig.bitmapE = ((BitmapDrawable) hSLActivity.binding.previewImage.getDrawable()).getBitmap();
        Intent intent = new Intent(hSLActivity, EditorNextActivity.class);
        intent.putExtra("done", "done");
        hSLActivity.setResult(-1, intent);
        hSLActivity.finish();
        break;
      }
      case 9: {
        MainActivity mainActivity = (MainActivity) host;
        // Opens ProActivity for a result with request code 1.
        mainActivity.startActivityForResult(new Intent(mainActivity, ProActivity.class), 1);
        break;
      }
      case 10: {
        MosaicActivity mosaicActivity = (MosaicActivity) host;
        mosaicActivity.binding.toolsLayout.setVisibility(View.GONE);
        mosaicActivity.binding.brushLayout.setVisibility(View.VISIBLE);
        mosaicActivity.binding.effectLayout.setVisibility(View.GONE);
        break;
      }
      case 11: {
        LoadingDialog loadingDialog = (LoadingDialog) host;
        loadingDialog.dismiss();
        break;
      }
      case 12: {
        ShareActivity shareActivity = (ShareActivity) host;
        Intent intent = new Intent(shareActivity, MainActivity.class);
        // 603979776 is 0x24000000, which is FLAG_ACTIVITY_CLEAR_TOP together with
        // FLAG_ACTIVITY_SINGLE_TOP. An existing MainActivity in the task is brought forward and
        // the screens above it are closed.
        intent.addFlags(603979776);
        shareActivity.startActivity(intent);
        break;
      }
      default: {
        StickerActivity stickerActivity = (StickerActivity) host;
        // Closes the sticker list and brings back the bottom bar.
        stickerActivity.binding.stickerListLayout.setVisibility(View.GONE);
        stickerActivity.binding.bottomLayout.setVisibility(View.VISIBLE);
        break;
      }
    }
  }
}
