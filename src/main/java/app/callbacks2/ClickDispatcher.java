/*
 * Routes a click to one of many screen actions, chosen by the kind fixed at construction. Each
 * branch casts target to the type that its kind expects, so a mismatched pair fails with
 * ClassCastException only when the view is clicked. Kinds 0, 1, 3 and 13 step back through undo
 * histories. Several kinds just forward to onBackPressed or onClick. Kind 10 captures the editor
 * layout as a bitmap, kind 14 gates a screen behind permissions, and kind 16 starts a purchase
 * flow. Any other value opens the text editor.
 */
package app.callbacks2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.billing.Preconditions;
import permission.PermissionHelper;
import app.startup.AppConfig;
import app.text.TextDoneListener;
import common.PrefKeys;

import com.king.desy.xolo.BodyShape.BodyShapeBrush;
import com.king.desy.xolo.BodyShape.BodyShapeEditor2;
import com.king.desy.xolo.BodyShape.ImageSaver;
import com.king.desy.xolo.College.CollageActivity;
import com.king.desy.xolo.College.CollageEditorActivity;
import com.king.desy.xolo.Crop.CropperActivity;
import com.king.desy.xolo.Cutout.EraseActivity;
import com.king.desy.xolo.Cutout.RemoveActivity;
import com.king.desy.xolo.Effect.Motion.MotionActivity;
import com.king.desy.xolo.Effect.Pattern.PatternActivity;
import com.king.desy.xolo.Effect.PixLab.PixLabActivity;
import com.king.desy.xolo.Effect.Portrait.PortraitActivity;
import com.king.desy.xolo.Exposure.ExposureActivity;
import com.king.desy.xolo.IntroScreen.IntroScreenActivity;
import com.king.desy.xolo.Main.EditorNextActivity;
import com.king.desy.xolo.Main.MainActivity;
import com.king.desy.xolo.Main.PhotoActivity;
import com.king.desy.xolo.Main.View.PhotoEditorView;
import com.king.desy.xolo.Paint.PaintActivity;
import com.king.desy.xolo.ProAds.ProActivity;
import com.king.desy.xolo.R;
import com.king.desy.xolo.Stories.StoriesActivity;
import com.king.desy.xolo.Text.Model.TextEditorFragment;
import com.king.desy.xolo.Text.TextActivity;

import java.util.ArrayList;

import k4.p_2;

public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Values 0 to 17 have their own case. Any other value falls to the text-editor default.
     */
    public final int kind;
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // Brush undo passes the stored step's region and delta back to applyBrushMesh with -1
            // as the last argument, then moves undoIndex down by one. For example, undoIndex 2
            // replays undoStack[2] and becomes 1. At -1 there is nothing left and the click does
            // nothing.
            case 0: {
                BodyShapeBrush brush = (BodyShapeBrush) this.target;
                int undoIndex = brush.undoIndex;
                if (undoIndex > -1) {
                    BodyShapeBrush.BrushStep step = (BodyShapeBrush.BrushStep) brush.undoStack.get(undoIndex);
                    brush.applyBrushMesh(step.minCol, step.minRow, step.maxCol, step.maxRow, step.delta, -1);
                    --brush.undoIndex;
                    return;
                }

                return;
            }
            case 1: {
                BodyShapeEditor2 ownerEditor = (BodyShapeEditor2) this.target;
                // saveStep runs before currentStep is read, so the comparison below sees the
                // values it leaves behind.
                ownerEditor.saveStep();
                int stepId = ownerEditor.currentStep;
                // Steps back only when currentStep equals stepIndex and is above 0. For example,
                // with step 3 currentStep becomes 2, the file is named "tool_" + 3 + ".png", and
                // loadStep receives 3 and 2.
                if (stepId == ownerEditor.stepIndex && stepId > 0) {
                    int previousStep = ownerEditor.currentStep = stepId - 1;
                    String fileName = PrefKeys.builder("tool_").append(ownerEditor.currentStep + 1).append(".png").toString();
                    p_2 callbacks = new p_2(ownerEditor, 5);
                    ImageSaver.loadStep(stepId, previousStep, ownerEditor.activity, callbacks, fileName);
                    return;
                }

                return;
            }
            case 2:
                ((CollageActivity) this.target).onBackPressed();
                return;
            case 3: {
                CollageEditorActivity activity = (CollageEditorActivity) this.target;
                int currentIndex = CollageEditorActivity.currentIndex;
                int historyIndex = PhotoEditorView.historyIndex;
                // history and historyIndex are static on PhotoEditorView, so every screen that
                // uses them shares them. An index of 0 means there is nothing older.
                if (historyIndex > 0) {
                    ArrayList history = PhotoEditorView.history;
                    int previous = historyIndex - 1;
                    // For example, historyIndex 3 shows history[2] and leaves the index at 2. The
                    // index reaches 0 only from 1.
                    PhotoEditorView.historyIndex = previous;
                    activity.currentBitmap = (Bitmap) history.get(previous);
                    PhotoEditorView.setImageSourceUndoRedo(activity.currentBitmap);
                    // At the oldest entry the undo icon turns blackgray and redo stays black.
                    // Otherwise both are black.
                    if (previous == 0) {
                        activity.binding.undoButton.setColorFilter(activity.getResources().getColor(R.color.blackgray));
                        activity.binding.redoButton.setColorFilter(activity.getResources().getColor(R.color.black));
                        return;
                    }

                    activity.binding.undoButton.setColorFilter(activity.getResources().getColor(R.color.black));
                    activity.binding.redoButton.setColorFilter(activity.getResources().getColor(R.color.black));
                    return;
                }

                return;
            }
            case 4:
                ((CropperActivity) this.target).binding.cropImageView.rotate(90);
                return;
            case 5:
                ((EraseActivity) this.target).onClick(view);
                return;
            case 6:
                ((RemoveActivity) this.target).onClick(view);
                return;
            case 7:
                ((MotionActivity) this.target).onBackPressed();
                return;
            case 8:
                ((PatternActivity) this.target).onBackPressed();
                return;
            case 9:
                ((PixLabActivity) this.target).onBackPressed();
                return;
            case 10: {
                PortraitActivity activity = (PortraitActivity) this.target;
                activity.loadingDialog.show();
                // Draws the whole editorLayout into a new ARGB_8888 bitmap of the same size. The
                // layout must already be measured, because a zero width or height makes
                // createBitmap throw.
                Bitmap result = Bitmap.createBitmap(activity.binding.editorLayout.getWidth(), activity.binding.editorLayout.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                activity.binding.editorLayout.draw(canvas);
                // The capture is kept in static AppConfig.bitmapE, which EditorNextActivity's
                // release handler in ModeTouchListener falls back to.
                AppConfig.bitmapE = result;
                Intent intent = new Intent(activity, EditorNextActivity.class);
                intent.putExtra("done", "done");
                // -1 is Activity.RESULT_OK. The same intent serves as the result and, when
                // openEditor is set, also launches EditorNextActivity. Either way the dialog is
                // dismissed and this screen finishes.
                activity.setResult(-1, intent);
                if (activity.openEditor) {
                    activity.startActivity(intent);
                    activity.loadingDialog.dismiss();
                    activity.finish();
                    return;
                }

                activity.loadingDialog.dismiss();
                activity.finish();
                return;
            }
            case 11:
                ((ExposureActivity) this.target).onBackPressed();
                return;
            case 12: {
                IntroScreenActivity activity = (IntroScreenActivity) this.target;
                ViewPager2 pager = activity.binding.viewPager;
                // Goes back one intro page. At page 0, ViewPager2 clamps the request for -1 to 0.
                pager.setCurrentItem(pager.getCurrentItem() - 1);
                return;
            }
            case 13: {
                // Same undo as kind 3, but colors are read through Context.getColor.
                EditorNextActivity activity = (EditorNextActivity) this.target;
                int currentIndex = EditorNextActivity.currentIndex;
                int historyIndex = PhotoEditorView.historyIndex;
                if (historyIndex > 0) {
                    ArrayList history = PhotoEditorView.history;
                    int previous = historyIndex - 1;
                    PhotoEditorView.historyIndex = previous;
                    activity.currentBitmap = (Bitmap) history.get(previous);
                    PhotoEditorView.setImageSourceUndoRedo(activity.currentBitmap);
                    if (previous == 0) {
                        activity.binding.undoButton.setColorFilter(activity.getColor(R.color.blackgray));
                        activity.binding.redoButton.setColorFilter(activity.getColor(R.color.black));
                        return;
                    }

                    activity.binding.undoButton.setColorFilter(activity.getColor(R.color.black));
                    activity.binding.redoButton.setColorFilter(activity.getColor(R.color.black));
                    return;
                }

                return;
            }
            case 14: {
                MainActivity activity = (MainActivity) this.target;
                int currentIndex = MainActivity.currentIndex;
                // counter is set before the permission check, so it changes even when the
                // permission request path runs instead.
                AppConfig.counter = 2;
                // With permissions already held, PhotoActivity opens at once. Otherwise the system
                // request is made with permissionRequestCode and this click opens nothing.
                if (activity.hasPermissions(activity.getPermissions())) {
                    activity.startActivity(new Intent(activity, PhotoActivity.class));
                    return;
                }

                int requestCode = activity.permissionRequestCode;
                PermissionHelper.requestPermissions(activity, activity.getPermissions(), requestCode);
                return;
            }
            case 15:
                ((PaintActivity) this.target).onBackPressed();
                return;
            case 16: {
                ProActivity activity = (ProActivity) this.target;
                int currentIndex = ProActivity.currentIndex;
                try {
                    // Nothing happens unless billingClient.j() is true and productDetails has been
                    // loaded.
                    if (activity.billingClient.j() && activity.productDetails != null) {
                        ArrayList paramsList = new ArrayList<>();
                        com.android.billingclient.api.f_2.b_2.a_2 paramsBuilder = new com.android.billingclient.api.f_2.b_2.a_2();
                        com.android.billingclient.api.i_2 details = activity.productDetails;
                        paramsBuilder.a = details;
                        // An offer token is attached only when details.a() exists and its token is
                        // non-null.
                        if (details.a() != null) {
                            String offerToken = details.a().b;
                            if (offerToken != null) {
                                paramsBuilder.b = offerToken;
                            }
                        }

                        // A missing product, or a non-null h without an offer token, fails these
                        // checks. Any exception from them or from the launch is caught below and
                        // only printed, so the click then does nothing.
                        Preconditions.checkNotNull(paramsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.");
                        if (paramsBuilder.a.h != null) {
                            Preconditions.checkNotNull(paramsBuilder.b, "offerToken is required for constructing ProductDetailsParams for subscriptions.");
                        }

                        paramsList.add(new com.android.billingclient.api.f_2.b_2(paramsBuilder));
                        com.android.billingclient.api.f_2.a_2 flowBuilder = new com.android.billingclient.api.f_2.a_2();
                        // The flow builder gets its own copy of the one-element params list.
                        flowBuilder.a = new ArrayList<>(paramsList);
                        com.android.billingclient.api.f_2 flowParams = flowBuilder.a();
                        // 7: the item is already owned
                        if (activity.billingClient.k(activity, flowParams).a == 7) {
                            activity.handleOwnedPurchase();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;
            }
            case 17:
                ((StoriesActivity) this.target).onBackPressed();
                return;
            // Catch-all for every kind outside 0 to 17. It shows the text editor fragment, keeps
            // it in textEditor and attaches a TextDoneListener bound to the activity.
            default: {
                TextActivity activity = (TextActivity) this.target;
                (activity.textEditor = TextEditorFragment.show(activity)).listener = new TextDoneListener(activity);
            }
        }
    }
}
