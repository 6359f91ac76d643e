/*
 * One click handler shared by many screens. The kind chosen at construction selects the branch,
 * and target is cast to the type that branch expects. A mismatched pair fails with
 * ClassCastException only when the view is clicked. Several kinds simply forward to onBackPressed.
 * Others switch tool panels, step through saved body-shape images, or render the edited view into
 * a bitmap. That bitmap is passed on through static AppConfig fields instead of intent extras.
 */
package ads;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.p0_2;

import app.startup.AppConfig;

import app.callbacks.ActivityCallback;

import color.photo.blueview.DrawView;

import com.king.desy.xolo.Ads.AdsAct;
import com.king.desy.xolo.Base.BaseActivity;
import com.king.desy.xolo.Blur.BlurAllActivity;
import com.king.desy.xolo.BodyShape.BodyMainActivity;
import com.king.desy.xolo.BodyShape.BodyShapeEditor;
import com.king.desy.xolo.BodyShape.BodyShapeTool;
import com.king.desy.xolo.BodyShape.ImageSaver;
import com.king.desy.xolo.College.CollageActivity;
import com.king.desy.xolo.College.CollageEditorActivity;
import com.king.desy.xolo.CropExpos.CropActivity;
import com.king.desy.xolo.Cutout.EraseActivity;
import com.king.desy.xolo.Effect.BackDrop.BackdropActivity;
import com.king.desy.xolo.Effect.Neon.NeonActivity;
import com.king.desy.xolo.Effect.Portrait.PortraitActivity;
import com.king.desy.xolo.Effect.Sky.SkyMainActivity;
import com.king.desy.xolo.Main.EditorNextActivity;
import com.king.desy.xolo.Mirror.MirrorActivity;
import com.king.desy.xolo.R;
import com.king.desy.xolo.Ratio.RatioActivity;
import com.king.desy.xolo.Share.ShareActivity;

import app.callbacks2.ToolCallback;
import common.PrefKeys;

public final class ScreenActionListener implements View.OnClickListener {
    // Selects which screen's click action runs
    public final int kind;
    /**
     * Must be an instance of the class cast to in the branch for kind, and the default branch
     * expects a ShareActivity.
     */
    public final Object target;

    public ScreenActionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                AdsAct activity = (AdsAct) this.target;
                activity.onBackPressed();
                return;
            }

            case 1: {
                BlurAllActivity activity = (BlurAllActivity) this.target;
                // Switches the blur canvas to lasso drawing and shows only the lasso controls. The
                // brush and shape panels are hidden so only one control set is visible.
                activity.binding.blurView.setAction(DrawView.Action.LASSO);
                activity.binding.modeIcon.setImageResource(R.drawable.target_lasso);
                activity.binding.brushLayout.setVisibility(View.GONE);
                activity.binding.lassoLayout.setVisibility(View.VISIBLE);
                activity.binding.shapeLayout.setVisibility(View.GONE);
                activity.selectTool(2);
                return;
            }

            case 2: {
                BodyMainActivity activity = (BodyMainActivity) this.target;
                activity.binding.valueText.setText("Enhance");
                activity.binding.labelText.setText("Enhance");
                activity.binding.labelText.setVisibility(View.VISIBLE);
                activity.binding.titleText.setVisibility(View.GONE);
                activity.binding.toolImage.setVisibility(View.GONE);
                activity.binding.iconImage.setVisibility(View.GONE);
                // The previous tool is deactivated before it is replaced, so it stops acting on
                // the image once the new tool owns it.
                ToolCallback tool = activity.currentTool;
                if (tool != null) {
                    tool.setActive(false);
                }
                if (activity.binding.columnLinear.getVisibility() == View.VISIBLE) {
                    activity.binding.columnLinear.setVisibility(View.GONE);
                }
                activity.binding.buttonLinear.setVisibility(View.VISIBLE);
                activity.binding.rowLinear.setVisibility(View.GONE);
                activity.binding.arcSeekBar.setVisibility(View.GONE);
                activity.binding.shapeSeekBar.setVisibility(View.VISIBLE);
                // The new tool starts from activity.currentBitmap, so edits made before the switch
                // carry over.
                activity.currentTool = new BodyShapeTool(activity.currentBitmap, activity, activity.binding.scaleImage);
                return;
            }

            case 3: {
                BodyShapeTool tool = (BodyShapeTool) this.target;
                // At toolCount the click does nothing. commitTool runs before the increment, so
                // it records the step being left.
                if (tool.savedToolIndex < tool.toolCount) {
                    tool.commitTool();
                    // For example, with savedToolIndex 2 and toolCount 5, the current step is
                    // committed, the index becomes 3, and loadStep gets 2, 3 and the name that
                    // p0_2.f builds from "tool_", 3 and ".png".
                    int previous = tool.savedToolIndex;
                    int next = tool.savedToolIndex = previous + 1;
                    String fileName = p0_2.f(PrefKeys.newBuilder("tool_"), tool.savedToolIndex, ".png");
                    ActivityCallback callback = new ActivityCallback(tool, 7);
                    ImageSaver.loadStep(previous, next, tool.activity, callback, fileName);
                }
                return;
            }

            case 4: {
                BodyShapeEditor tool = (BodyShapeEditor) this.target;
                int step = tool.pendingStep;
                // Acts only once the shown step has finished loading (undoIndex equals step) and
                // more steps remain. Otherwise the click is ignored.
                if (step == tool.undoIndex && step < tool.maxStep) {
                    // While no warp is pending, the click advances one step. With one pending,
                    // the same click commits it instead.
                    if (!tool.dirty) {
                        // pendingStep moves ahead before the image loads. From step 2 it becomes
                        // 3, and further clicks are ignored until undoIndex also reaches 3.
                        int next = tool.pendingStep = step + 1;
                        String fileName = p0_2.f(PrefKeys.newBuilder("tool_"), tool.pendingStep, ".png");
                        com.google.android.material.textfield.m_2 callback =
                                new com.google.android.material.textfield.m_2(tool, 2);
                        ImageSaver.loadStep(step, next, tool.activity, callback, fileName);
                    } else {
                        tool.commitTool();
                    }
                }
                return;
            }

            case 5: {
                CollageActivity activity = (CollageActivity) this.target;
                // Shows the border panel and hides the layout and ratio lists, so only one collage
                // panel is open at a time.
                activity.binding.layoutList.setVisibility(View.GONE);
                activity.binding.borderPanel.setVisibility(View.VISIBLE);
                activity.binding.ratioList.setVisibility(View.GONE);
                return;
            }

            case 6: {
                CollageEditorActivity activity = (CollageEditorActivity) this.target;
                activity.onBackPressed();
                return;
            }

            case 7: {
                CropActivity activity = (CropActivity) this.target;
                // Acts only when AppConfig.counter is 26. The cropped image travels through
                // AppConfig.cropBitmap, and the result intent carries no data.
                if (AppConfig.counter == 26) {
                    Intent intent = new Intent();
                    AppConfig.cropBitmap = activity.binding.cropImageView.getCroppedImage();
                    // The result code is 26 rather than RESULT_OK, so the caller must check for
                    // 26.
                    activity.setResult(26, intent);
                    activity.finish();
                }
                return;
            }

            case 8: {
                BackdropActivity activity = (BackdropActivity) this.target;
                // Mode 1 hands off to EditorNextActivity and mode 2 to CollageEditorActivity. Any
                // other mode makes the click do nothing.
                int mode = activity.mode;
                if (mode == 1) {
                    // Renders rightFrame at its current on-screen size. If the frame has not been
                    // laid out, its width or height is 0 and createBitmap throws.
                    Bitmap bitmap = Bitmap.createBitmap(activity.binding.rightFrame.getWidth(),
                            activity.binding.rightFrame.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    activity.binding.rightFrame.draw(canvas);
                    AppConfig.bitmapE = bitmap;
                    Intent intent = new Intent(activity, EditorNextActivity.class);
                    intent.putExtra("done", "done");
                    // The same intent serves as the RESULT_OK (-1) result and, when fromIntent is
                    // set, as the screen to launch next.
                    activity.setResult(-1, intent);
                    if (activity.fromIntent) {
                        activity.startActivity(intent);
                        activity.finish();
                    } else {
                        activity.finish();
                    }
                } else if (mode == 2) {
                    Bitmap bitmap = Bitmap.createBitmap(activity.binding.rightFrame.getWidth(),
                            activity.binding.rightFrame.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    activity.binding.rightFrame.draw(canvas);
                    AppConfig.bitmapE = bitmap;
                    Intent intent = new Intent(activity, CollageEditorActivity.class);
                    intent.putExtra("done", "done");
                    activity.setResult(-1, intent);
                    if (activity.fromIntent) {
                        activity.startActivity(intent);
                        activity.finish();
                    } else {
                        activity.finish();
                    }
                }
                return;
            }

            case 9: {
                NeonActivity activity = (NeonActivity) this.target;
                activity.onBackPressed();
                return;
            }

            case 10: {
                PortraitActivity activity = (PortraitActivity) this.target;
                activity.onBackPressed();
                return;
            }

            case 11: {
                SkyMainActivity activity = (SkyMainActivity) this.target;
                // The erase screen receives its input through AppConfig.eraseBitmap, and
                // AppConfig.counter is set to 19 before launch. Request code 10 identifies the
                // returning result.
                AppConfig.eraseBitmap = activity.skyBitmap;
                AppConfig.counter = 19;
                Intent intent = new Intent(activity, EraseActivity.class);
                intent.putExtra("iFrom", false);
                activity.startActivityForResult(intent, 10);
                return;
            }

            case 12: {
                MirrorActivity activity = (MirrorActivity) this.target;
                activity.loadingView.show();
                // Like the backdrop case, this renders the mirror layout into AppConfig.bitmapE
                // and returns RESULT_OK. Here it always finishes instead of launching the next
                // screen.
                Bitmap bitmap = Bitmap.createBitmap(activity.binding.mirrorLayout.getWidth(),
                        activity.binding.mirrorLayout.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                activity.binding.mirrorLayout.draw(canvas);
                AppConfig.bitmapE = bitmap;
                Intent intent = new Intent(activity, EditorNextActivity.class);
                intent.putExtra("done", "done");
                activity.setResult(-1, intent);
                activity.loadingView.hide();
                activity.finish();
                return;
            }

            case 13: {
                RatioActivity activity = (RatioActivity) this.target;
                activity.onBackPressed();
                return;
            }

            default: {
                // Every kind outside 0 to 13 ends here, so target must then be a ShareActivity.
                BaseActivity activity = (ShareActivity) this.target;
                activity.onBackPressed();
                return;
            }
        }
    }
}
