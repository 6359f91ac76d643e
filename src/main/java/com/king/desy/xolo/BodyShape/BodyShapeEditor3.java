/*
 * Lets the user mark a rectangle over the preview with a draggable, resizable box of handles, then
 * changes that area in numbered steps that can be undone and redone. The constructor builds the
 * box, centers it over the preview, copies the source into a mutable working bitmap and swaps in
 * its own slider, compare, undo and redo listeners; setActive either hands the result to the
 * activity or tears all of this down and restores the activity's listeners. While hasPendingChange
 * is set, slider moves run MeshDrawTask. Each handle press in onHandleTouch first calls
 * commitStep, which turns a pending nonzero slider change into a step: a copy of undoBitmap is
 * saved as tool_N.png and a MeshState joins history. drawStep later moves workingBitmap one step
 * forward or back using those records.
 */
package com.king.desy.xolo.BodyShape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.blur.EditorActionHandler;
import app.callbacks2.BitmapSaveTask;
import app.callbacks2.DualTouchListener;
import app.callbacks2.FeedbackTouchListener;
import app.callbacks2.FilterTouchListener;
import app.callbacks2.MeshDrawTask;
import app.callbacks2.ModeTouchListener;
import app.callbacks2.MultiClickListener;
import app.callbacks2.MultiTouchListener;
import app.callbacks2.MultiTouchListener2;
import app.callbacks2.SecondaryClickListener;
import app.callbacks2.ToolCallback;

import com.king.desy.xolo.R;
import com.marcinmoskala.arcseekbar.ArcSeekBar;
import com.marcinmoskala.arcseekbar.ProgressListener;

import java.util.ArrayList;

import k4.p_2;

public final class BodyShapeEditor3 implements ToolCallback {
    public BodyMainActivity activity;
    /**
     * Read only in the constructor, where it is copied; no step in this class draws into it.
     */
    public Bitmap sourceBitmap;
    /**
     * Mutable copy that every step is drawn into through workingCanvas; the preview shows this
     * same object, confirm hands it to the activity and cancel recycles it.
     */
    public Bitmap workingBitmap;
    public ScaleImage previewImage;
    public Canvas workingCanvas;
    /**
     * Must be non-null whenever commitStep passes both early returns, since it is copied there;
     * commitStep then recycles it, so each commit needs a fresh one.
     */
    public Bitmap undoBitmap;
    public ArcSeekBar seekBar;
    /**
     * lastStep is the highest committed step and appliedStep the step drawn into workingBitmap;
     * currentStep follows appliedStep except when drawStep gets a null bitmap. All start at 0, and
     * while appliedStep does not exceed lastStep each commit leaves history.size() equal to
     * lastStep.
     */
    public int currentStep, lastStep, appliedStep;
    /**
     * Gates both slider drawing and commitStep: while false, progress changes draw nothing,
     * releasing the slider snaps it to 0, and commitStep returns at once.
     */
    public boolean hasPendingChange = false;
    /**
     * Entry k describes step k+1, because commitStep increments appliedStep before adding; drawing
     * step 3 forward therefore reads index 2.
     */
    public ArrayList<MeshState> history = new ArrayList<>();

    /**
     * Snapshots taken at ACTION_DOWN; every ACTION_MOVE measures from these rather than from the
     * previous move, so a rejected move leaves no drift.
     */
    public float touchStartX, touchStartY;
    public float startTranslationX, startTranslationY;
    public float startWidth, startHeight;
    /**
     * Smallest size a drag may produce: four top-handle heights and three left-handle widths, in
     * pixels from the drawables' intrinsic sizes.
     */
    public int minWidth, minHeight;
    /**
     * Read once in the constructor; centering and all drag bounds use these values, so a later
     * resize of the preview is not reflected.
     */
    public int imageWidth, imageHeight;

    public ConstraintLayout selectionBox;
    public ImageView topHandle, bottomHandle, leftHandle, rightHandle, centerHandle;
    public FrameLayout container;


    public BodyShapeEditor3(Bitmap sourceBitmap, BodyMainActivity activity, ScaleImage previewImage, ArcSeekBar seekBar) {
        this.sourceBitmap = sourceBitmap;
        this.activity = activity;
        this.previewImage = previewImage;
        this.seekBar = seekBar;

        container = activity.findViewById(R.id.main_frameView);

        // ---------- INIT UI ----------

        selectionBox = new ConstraintLayout(activity);

        topHandle = new ImageView(activity);
        topHandle.setId(R.id.iv_top);
        topHandle.setImageResource(R.drawable.iv_up_arrow);

        bottomHandle = new ImageView(activity);
        bottomHandle.setId(R.id.iv_bottom);
        bottomHandle.setImageResource(R.drawable.iv_down_arrow);

        leftHandle = new ImageView(activity);
        leftHandle.setId(R.id.iv_left);
        leftHandle.setImageResource(R.drawable.iv_left_arrow);

        rightHandle = new ImageView(activity);
        rightHandle.setId(R.id.iv_right);
        rightHandle.setImageResource(R.drawable.iv_right_arrow);

        centerHandle = new ImageView(activity);
        centerHandle.setId(R.id.iv_center);
        centerHandle.setImageResource(R.drawable.iv_center_move);

        // Vertical guide between the top and bottom handles; the two side lines copy its vertical
        // span and the side handles center on it.
        FrameLayout centerLine = new FrameLayout(activity);
        centerLine.setId(R.id.iv_center_line);
        centerLine.setBackgroundResource(R.drawable.iv_center_line);

        FrameLayout leftLine = new FrameLayout(activity);
        leftLine.setId(R.id.iv_left_line);
        leftLine.setBackgroundResource(R.drawable.iv_left_line);


        FrameLayout rightLine = new FrameLayout(activity);
        rightLine.setId(R.id.iv_right_line);
        rightLine.setBackgroundResource(R.drawable.iv_right_line);

        // ---------- LAYOUT CONSTRAINTS LOGIC ----------
        int handleSize = topHandle.getDrawable().getIntrinsicHeight();
        minHeight = handleSize * 4;
        minWidth  = leftHandle.getDrawable().getIntrinsicWidth() * 3;

        // CHỈNH CÁC HANDLE DÍNH SÁT KHUNG CHA (selectionBox)
        // Move
        ConstraintLayout.LayoutParams cpiv_center = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        cpiv_center.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        cpiv_center.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        cpiv_center.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        cpiv_center.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        centerHandle.setLayoutParams(cpiv_center);

        // Top
        ConstraintLayout.LayoutParams cpiv_top = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        cpiv_top.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        cpiv_top.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        cpiv_top.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        topHandle.setLayoutParams(cpiv_top);

        // Bottom
        ConstraintLayout.LayoutParams cpiv_bottom = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        cpiv_bottom.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        cpiv_bottom.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        cpiv_bottom.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        bottomHandle.setLayoutParams(cpiv_bottom);

        // Left
        ConstraintLayout.LayoutParams cpiv_left = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // Both horizontal sides are tied to leftLine's right edge, which centers the handle over
        // that edge; top and bottom ties to centerLine center it vertically.
        cpiv_left.topToTop = centerLine.getId();
        cpiv_left.leftToRight = leftLine.getId();
        cpiv_left.rightToRight = leftLine.getId();
        cpiv_left.bottomToBottom = centerLine.getId();
        leftHandle.setLayoutParams(cpiv_left);

        // Right
        ConstraintLayout.LayoutParams cpiv_right = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // Mirror of the left handle: both sides tied to rightLine's left edge center the handle
        // over it.
        cpiv_right.topToTop = centerLine.getId();
        cpiv_right.rightToLeft = rightLine.getId();
        cpiv_right.leftToLeft = rightLine.getId();
        cpiv_right.bottomToBottom = centerLine.getId();
        rightHandle.setLayoutParams(cpiv_right);

        // Height 0 with top and bottom constraints stretches the line to the box, and the
        // half-handle margins make it end at the centers of the top and bottom handles.
        ConstraintLayout.LayoutParams cpiv_center_line_param = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, 0);
        cpiv_center_line_param.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        cpiv_center_line_param.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        cpiv_center_line_param.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        cpiv_center_line_param.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        cpiv_center_line_param.topMargin = handleSize / 2;
        cpiv_center_line_param.bottomMargin = handleSize / 2;
        centerLine.setLayoutParams(cpiv_center_line_param);

        // With no horizontal constraint ConstraintLayout places this line at the box's left edge.
        ConstraintLayout.LayoutParams cpiv_left_line_param = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, 0);
        cpiv_left_line_param.topToTop = centerLine.getId();
        cpiv_left_line_param.bottomToBottom = centerLine.getId();
        leftLine.setLayoutParams(cpiv_left_line_param);

        ConstraintLayout.LayoutParams cpiv_right_line_param = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, 0);
        cpiv_right_line_param.topToTop = centerLine.getId();
        cpiv_right_line_param.bottomToBottom = centerLine.getId();
        cpiv_right_line_param.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        rightLine.setLayoutParams(cpiv_right_line_param);

        selectionBox.addView(leftLine);
        selectionBox.addView(rightLine);
        selectionBox.addView(centerLine);
        selectionBox.addView(topHandle);
        selectionBox.addView(rightHandle);

        selectionBox.addView(bottomHandle);
        selectionBox.addView(leftHandle);
        selectionBox.addView(centerHandle);




        // The box starts at its minimum size.
        ConstraintLayout.LayoutParams containerLayoutParams = new ConstraintLayout.LayoutParams(minWidth, minHeight);


        selectionBox.setLayoutParams(containerLayoutParams);
        // Index 1 places the box above the container's first child in drawing order and below any
        // later ones; the container must already hold at least one child.
        container.addView(selectionBox, 1);

        // ---------- INIT EVENTS & DATA ----------
        imageWidth = previewImage.getWidth();
        imageHeight = previewImage.getHeight();

        // Centers the box over the preview; for a 1080 by 1440 preview and a 180 by 240 box the
        // translation is (450, 600).
        float centerX = (imageWidth - containerLayoutParams.width) / 2f;
        float centerY = (imageHeight - containerLayoutParams.height) / 2f;

        selectionBox.setTranslationX(centerX);
        selectionBox.setTranslationY(centerY);

        topHandle.          setOnTouchListener(new MultiTouchListener2(this, 1));
        bottomHandle.       setOnTouchListener(new MultiTouchListener(this, 4));
        leftHandle.         setOnTouchListener(new DualTouchListener(this, 1));
        rightHandle.        setOnTouchListener(new FilterTouchListener(this));
        centerHandle.       setOnTouchListener(new ModeTouchListener(this, 0));

        // The mutable copy is required because a Canvas can only draw into a mutable bitmap.
        workingBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        workingCanvas = new Canvas(workingBitmap);

        activity.binding.compareButton.setOnTouchListener(new FeedbackTouchListener(this, 2));

        // Starts at 0, the value commitStep treats as nothing to commit.
        seekBar.setProgress(0);
        seekBar.setOnStartTrackingTouch(startTrackingListener);
        seekBar.setOnStopTrackingTouch(stopTrackingListener);
        seekBar.setOnProgressChangedListener(progressListener);

        // Because the preview holds workingBitmap itself, drawing through workingCanvas followed
        // by invalidate updates the screen without setting a new bitmap.
        previewImage.setImageBitmap(workingBitmap);
        previewImage.setOnScaleAndMoveInterface(new p_2(this, 6));

        // Gắn sự kiện click cho các nút
        activity.binding.undoButton.setOnClickListener(new MultiClickListener(this, 1));
        activity.binding.redoButton.setOnClickListener(new SecondaryClickListener(this, 1));
    }
    @Override
    public final void setActive(boolean confirmed) {
        // When true only the hand-off happens; the teardown in the other branch does not run.
        if (confirmed) {
            activity.applyBitmap(workingBitmap);
        } else {
            // Inclusive bound, so every saved step file up to lastStep is removed.
            for (int i = 0; i <= lastStep; i++) {
                activity.deleteFile("tool_" + i + ".png");
            }

            appliedStep = -1;

            if (undoBitmap != null && !undoBitmap.isRecycled()){
                undoBitmap.recycle();
            }

            workingBitmap.recycle();

            selectionBox.removeAllViews();
            container.removeView(selectionBox);

            history.clear();
            topHandle        .setOnTouchListener(null);
            bottomHandle     .setOnTouchListener(null);
            leftHandle       .setOnTouchListener(null);
            rightHandle      .setOnTouchListener(null);
            centerHandle     .setOnTouchListener(null);

            seekBar.setOnStartTrackingTouch   (null);
            seekBar.setOnStopTrackingTouch    (null);
            seekBar.setOnProgressChangedListener(null);
            previewImage.setOnScaleAndMoveInterface(null);
            // Restores the activity's own compare, undo and redo listeners and its current bitmap,
            // reversing the constructor's swaps.
            activity.binding.compareButton.setOnTouchListener(activity.compareTouchListener);
            previewImage.setImageBitmap(activity.currentBitmap);
            activity.binding.undoButton.setOnClickListener(activity.undoClickListener);
            activity.binding.redoButton.setOnClickListener(activity.redoClickListener);
        }
    }

    public WarpFrameTicker progressListener = new WarpFrameTicker();

    /** The slider's progress listener: each change draws one warp frame. */
    public final class WarpFrameTicker implements ProgressListener {
        /**
         * Gives code holding the ticker, which is what MeshDrawTask receives, a route to the
         * enclosing editor.
         */
        public final BodyShapeEditor3 editor = BodyShapeEditor3.this;

        @Override
        public final void invoke(int progress) {
            // Calling run rather than start executes MeshDrawTask on the current thread, so the
            // frame is drawn before invoke returns.
            if (hasPendingChange) new Thread(new MeshDrawTask(this, progress)).run();
        }
    }

    public EditorActionHandler startTrackingListener = new EditorActionHandler(this, 6);

    public ProgressListener stopTrackingListener = new ProgressListener() {

        @Override
        public final void invoke(int progress) {
            // Without a pending change the slider springs back to 0; the box is shown again in
            // either case.
            if (!hasPendingChange) seekBar.setProgress(0);
            selectionBox.setVisibility(View.VISIBLE);
        }
    };

    /**
     * One history record: the vertex grid for drawBitmapMesh and the top-left at which the result
     * lands on workingBitmap. meshWidth and meshHeight count grid columns and rows, so vertices
     * needs at least (meshWidth+1)*(meshHeight+1)*2 floats.
     */
    public final class MeshState {
        public float[] vertices;
        public float left, top;
        public int meshWidth, meshHeight;

        public MeshState(float[] vertices, float left, float top, int width, int height) {
            this.vertices = vertices;
            this.left = left;
            this.top = top;
            this.meshWidth = width;
            this.meshHeight = height;
        }
    }

    /**
     * Moves workingBitmap one step using finalBitmap as the patch to draw; which way is chosen by
     * comparing finalProgress with startProgress and appliedStep.
     */
    public final void drawStep(Bitmap finalBitmap, int startProgress, int finalProgress) {

        if (finalBitmap != null) {

            // Forward only when the target lies above both the start and the applied step, so a
            // repeat request for a step already drawn changes nothing.
            if (finalProgress > startProgress && appliedStep < finalProgress) {
                // Blank transparent target; areas the mesh does not cover stay transparent, so the
                // existing pixels show through when it is drawn below.
                Bitmap result = Bitmap.createBitmap(finalBitmap.getWidth(), finalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                if (!result.isMutable()) {
                    Bitmap mutableBitmap = result.copy(Bitmap.Config.ARGB_8888, true);
                    result.recycle();
                    result = mutableBitmap;
                }

                Canvas canvas = new Canvas(result);

                MeshState meshState = history.get(finalProgress - 1);

                canvas.drawBitmapMesh(finalBitmap
                        ,   meshState.meshWidth, meshState.meshHeight,  meshState.vertices, 0,null, 0, null);

                // Placed at the step's recorded top-left; going from applied step 2 to 3 uses
                // history[2] for both the mesh and the position.
                workingCanvas.drawBitmap(result, meshState.left, meshState.top, null);
                result.recycle();
                appliedStep = finalProgress;
                currentStep = appliedStep;

            } else if (finalProgress < startProgress && finalProgress < appliedStep) {
                workingCanvas.drawBitmap(finalBitmap, history.get(finalProgress).left, history.get(finalProgress).top, null);
                appliedStep = finalProgress;
                currentStep = appliedStep;
            }
            previewImage.invalidate();
            // Recycled whether or not either branch drew, so callers must pass a bitmap they no
            // longer need.
            finalBitmap.recycle();
        } else {
            // A null bitmap draws nothing and only records startProgress as currentStep.
            currentStep = startProgress;
        }
    }

    /**
     * Handles press, drag and release for all five handles, choosing the edit by the touched
     * view's id.
     */
    public final void onHandleTouch(View v, MotionEvent event) {
        int id = v.getId();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            // Raw screen coordinates are used because the handle itself moves during the drag,
            // which would shift view-relative coordinates.
            touchStartX = event.getRawX() ;
            touchStartY = event.getRawY();

            startTranslationX = selectionBox.getTranslationX();
            startTranslationY = selectionBox.getTranslationY();
            startWidth  = selectionBox.getWidth();
            startHeight = selectionBox.getHeight();

            // The slider stays off for the whole drag, and any slider change is committed before
            // the box geometry changes.
            seekBar.setEnabled(false);
            commitStep();

        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            switch (id) {
                case R.id.iv_top:
                    float deltaTopY = event.getRawY() - touchStartY;
                    int newHeightTop = (int) (startHeight - deltaTopY);

                    // Kết thúc cập nhật khi chạm đáy hoặc đạt giới hạn dưới
                    if (newHeightTop < minHeight || newHeightTop > startHeight + startTranslationY) break;

                    selectionBox.getLayoutParams().height = newHeightTop;
                    selectionBox.setTranslationY(startTranslationY + deltaTopY);
                    selectionBox.requestLayout();
                    break;
                case R.id.iv_bottom:
                    int newHeightBottom = (int) (startHeight + (event.getRawY() - touchStartY));

                    // Keeps the bottom edge inside the preview; only the height changes, the
                    // translation stays.
                    if (newHeightBottom < minHeight || newHeightBottom > (imageHeight - startTranslationY)) break;

                    ViewGroup.LayoutParams paramsBottom = selectionBox.getLayoutParams();
                    paramsBottom.height = newHeightBottom;
                    selectionBox.requestLayout();
                    break;

                case R.id.iv_left:
                    float deltaLeftX = event.getRawX() - touchStartX;
                    int newWidthLeft = (int) (startWidth - deltaLeftX);

                    // Kết thúc cập nhật khi chạm đáy hoặc đạt giới hạn dưới
                    if (newWidthLeft< minWidth || newWidthLeft > startWidth + startTranslationX) break;

                    // Cập nhật width
                    selectionBox.getLayoutParams().width = newWidthLeft;

                    // Di chuyển góc trái
                    selectionBox.setTranslationX(startTranslationX + deltaLeftX);

                    selectionBox.requestLayout();
                    break;

                case R.id.iv_right:
                    int newWidthRight = (int) (startWidth + (event.getRawX() - touchStartX));

                    // Kết thúc cập nhật khi chạm đáy hoặc đạt giới hạn dưới
                    if (newWidthRight < minWidth || newWidthRight > (imageWidth - startTranslationX)) break;


                    ViewGroup.LayoutParams paramsRight = selectionBox.getLayoutParams();
                    paramsRight.width = newWidthRight;
                    selectionBox.requestLayout();
                    break;

                case R.id.iv_center:
                    // Tính vị trí mới
                    float newX = startTranslationX + (event.getRawX() - touchStartX);
                    float newY = startTranslationY + (event.getRawY() - touchStartY);

                    // Chặn rìa trái / phải
                    if (newX >= 0 && newX <= imageWidth - startWidth) selectionBox.setTranslationX(newX);

                    // Chặn rìa trên / dưới
                    if (newY >= 0 && newY <= imageHeight - startHeight) selectionBox.setTranslationY(newY);
                    break;

                default:
                    break;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            seekBar.setEnabled(true);
        }
    }

    /**
     * Turns a pending slider change into a numbered step, first discarding any redo steps above
     * the applied one.
     */
    public final void commitStep() {
        if (!hasPendingChange) return;
        hasPendingChange = false;

        // The flag is already cleared, so a zero slider drops the pending change instead of
        // keeping it for later.
        if (seekBar.getProgress() == 0) return;

        // Trims redo steps: with appliedStep 3 and lastStep 5, appliedStep becomes 4 and files 4
        // and 5 plus the last two history entries go, leaving room for the new step 4.
        appliedStep = appliedStep + 1;
        for (int step = appliedStep; step <= lastStep; step++) {
            activity.deleteFile("tool_" + step + ".png");
            history.remove(history.size() - 1);
        }

        lastStep = appliedStep;
        currentStep = lastStep;

        // The copy is what gets saved, so the original can be recycled at once.
        Bitmap tmp = undoBitmap.copy(Bitmap.Config.ARGB_8888, true);
        undoBitmap.recycle();

        // Cloned so later edits to meshVertices cannot change this stored step.
        history.add(new MeshState(meshVertices.clone(), frameX, frameY, meshWidth, meshHeight));
        seekBar.setProgress(0);

        // A Handler built without arguments binds to the current thread's Looper, so commitStep
        // has to run on a looper thread such as the UI thread.
        Handler saveHandler = new Handler();
        // The file number matches appliedStep, the same name setActive deletes on cancel.
        ImageSaver.steps.execute(new BitmapSaveTask(this, "tool_" + appliedStep + ".png", tmp, saveHandler));
    }

    /**
     * Copied into each new MeshState by commitStep, with frameX and frameY stored as its left and
     * top.
     */
    public int frameX, frameY, meshWidth, meshHeight;
    public int spareCount;
    public float[] scratchPoints, matrixBuffer = new float[9];
    public float[] meshVertices;
    public long timestamp;
}
