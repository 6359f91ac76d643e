/*
 * Lets the user resize and move a selection box over the image and records the edits made inside
 * it as undoable steps. The constructor builds the box from arrow, handle and guide views, centres
 * it over scaleImage, and hooks up the seek bar, compare, undo and redo controls. handleTouch
 * drags the box's edges or moves it, and calls commitTool at each touch-down so a pending edit is
 * saved first. commitTool stores the mesh in history and hands previewBitmap to ImageSaver.steps
 * to be saved as tool_N.png; drawStep moves between steps using a loaded bitmap. setActive hands
 * editedBitmap to the activity, or deletes the step files and restores the activity's listeners.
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

import app.callbacks2.BitmapSaveTask2;
import app.callbacks2.FeedbackTouchListener;
import app.callbacks2.ImageSwapTouchListener;
import app.callbacks2.MultiTouchListener;
import app.callbacks2.MultiTouchListener2;
import app.callbacks2.OwnerTouchListener;
import app.callbacks2.ToolCallback;
import app.callbacks2.TouchDispatcher;
import app.callbacks3.CallbackDispatcher;
import app.bridge.EditorCallbacks;
import ads.ScreenActionListener;

import com.google.android.material.search.g;
import com.google.android.material.textfield.k_2;
import com.king.desy.xolo.R;
import com.marcinmoskala.arcseekbar.ArcSeekBar;

import java.util.ArrayList;

import k4.t_2;

public final class BodyShapeEditor implements ToolCallback {
    public g progressListener =
            new g(this, 5);
    public EditorCallbacks startTrackingListener =
            new EditorCallbacks(this, 2);
    public t_2 stopTrackingListener =
            new t_2(this, 2);
    public Bitmap sourceBitmap;
    public BodyMainActivity activity;
    public ScaleImage scaleImage;
    public ArcSeekBar seekBar;
    /**
     * Parent that receives bodyLayout at index 1 and loses it in setActive(false).
     */
    public FrameLayout frameView;
    /**
     * Draws into editedBitmap; drawStep writes restored or re-warped regions through it.
     */
    public Canvas editCanvas;
    public Bitmap editedBitmap;
    public ConstraintLayout bodyLayout;
    public ImageView upArrow, leftArrow, rightArrow, downArrow, centerHandle;
    /**
     * Size of scaleImage, read once in the constructor; the move and resize bounds keep the box
     * inside it.
     */
    public int containerWidth, containerHeight;
    /**
     * Smallest box size, four times the arrow drawable's intrinsic size; a resize below it is
     * refused.
     */
    public int minWidth, minHeight;
    /**
     * Top-left point where a step's region is drawn back onto editCanvas; it is stored with each
     * MeshState.
     */
    public int startX, startY;
    public float[] meshPoints;
    public int meshCols, meshRows;
    /** Length of meshPoints, two floats per vertex. */
    public int meshHeight;
    public int meshSpacing;
    /**
     * Raw screen position at touch-down; drags are measured from it, so the box moving under the
     * finger does not skew them.
     */
    public float startRawX, startRawY;
    /**
     * Box size and translation at touch-down; each move is computed from these, not from the
     * previous move.
     */
    public float startWidth, startHeight;
    public float startTranslationX, startTranslationY;
    public float[] initialMesh;
    /**
     * commitTool records a step only while this is set, and clears it either way.
     */
    public boolean dirty;
    /**
     * Edited region waiting to be saved; commitTool copies it and recycles it.
     */
    public Bitmap previewBitmap;
    /**
     * Number of the step now shown, starting at 0 for none; step n is saved as tool_n.png and its
     * MeshState is history entry n - 1.
     */
    public int undoIndex;
    /**
     * Set to the step drawStep reached, or back to current when no bitmap arrived.
     */
    public int pendingStep;
    /**
     * Highest step number with a saved file; steps above undoIndex up to this one can be redone
     * until commitTool drops them.
     */
    public int maxStep;
    public ArrayList<MeshState> history = new ArrayList<>();
    public long timestamp;
    public float[] matrixValues = new float[9];

    public BodyShapeEditor(Bitmap source, BodyMainActivity activity, ScaleImage scaleImage, ArcSeekBar seekBar) {
        this.sourceBitmap = source;
        this.activity = activity;
        this.scaleImage = scaleImage;
        this.seekBar = seekBar;

        this.frameView = activity.findViewById(R.id.main_frameView);

        // Builds the overlay: four edge arrows, a centre handle and guide lines, all inside one
        // ConstraintLayout that is sized and moved as the box.
        bodyLayout = new ConstraintLayout(this.activity);
        upArrow = new ImageView(this.activity);
        // These ids are what handleTouch switches on: 14 top, 8 bottom, 11 left, 12 right, 9
        // centre.
        upArrow.setId(14);
        upArrow.setImageResource(R.drawable.iv_up_arrow);
        downArrow = new ImageView(this.activity);
        downArrow.setId(8);
        downArrow.setImageResource(R.drawable.iv_down_arrow);
        leftArrow = new ImageView(this.activity);
        leftArrow.setId(11);
        leftArrow.setImageResource(R.drawable.iv_left_arrow);
        rightArrow = new ImageView(this.activity);
        rightArrow.setId(12);
        rightArrow.setImageResource(R.drawable.iv_right_arrow);
        centerHandle = new ImageView(this.activity);
        centerHandle.setId(9);
        centerHandle.setImageResource(R.drawable.iv_center_move);
        FrameLayout centerLine = new FrameLayout(this.activity);
        centerLine.setId(1);
        centerLine.setBackgroundResource(R.drawable.iv_center_line);
        FrameLayout centerLineHorizontal = new FrameLayout(this.activity);
        centerLineHorizontal.setBackgroundResource(R.drawable.iv_hips_center_horizontal);
        FrameLayout leftLine = new FrameLayout(this.activity);
        leftLine.setId(6);
        leftLine.setBackgroundResource(R.drawable.iv_hips_left_line);
        FrameLayout rightLine = new FrameLayout(this.activity);
        rightLine.setId(7);
        rightLine.setBackgroundResource(R.drawable.iv_hips_right_line);

        // u is the up arrow's height; the smallest box is four arrow heights tall and four
        // left-arrow widths wide, so 40-pixel arrows give a 160 by 160 minimum.
        int u = upArrow.getDrawable().getIntrinsicHeight();
        minHeight = u * 4;
        minWidth = leftArrow.getDrawable().getIntrinsicWidth() * 4;

        // The centre handle is minHeight / 2.5 wide and minWidth / 2.5 tall, 64 by 64 with the
        // numbers above, and constraints on all four sides centre it.
        ConstraintLayout.LayoutParams ovLp = new ConstraintLayout.LayoutParams(
                Math.round(minHeight / 2.5f),
                Math.round(minWidth  / 2.5f)
        );
        ovLp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        ovLp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        ovLp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        ovLp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        centerHandle.setLayoutParams(ovLp);

        ConstraintLayout.LayoutParams upLp = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        upLp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        upLp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        upLp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        upArrow.setLayoutParams(upLp);

        ConstraintLayout.LayoutParams downLp = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        downLp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        downLp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        downLp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        downArrow.setLayoutParams(downLp);

        // With no horizontal constraint the left arrow sits at the left edge, centred vertically.
        ConstraintLayout.LayoutParams leftLp = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        leftLp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        leftLp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        leftArrow.setLayoutParams(leftLp);

        ConstraintLayout.LayoutParams rightLp = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        rightLp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        rightLp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        rightLp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        rightArrow.setLayoutParams(rightLp);

        // Height 0 with top and bottom constraints stretches the line between its margins, half an
        // up-arrow height in from each end.
        ConstraintLayout.LayoutParams cbLp = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, 0
        );
        cbLp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        cbLp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        cbLp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        cbLp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        cbLp.topMargin = u / 2;
        cbLp.bottomMargin = u / 2;
        centerLine.setLayoutParams(cbLp);

        // The left and right lines stretch to the centre line's height; the left one has no
        // horizontal constraint and so sits at the left edge.
        ConstraintLayout.LayoutParams clLp = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, 0
        );
        clLp.topToTop = centerLine.getId();
        clLp.bottomToBottom = centerLine.getId();
        leftLine.setLayoutParams(clLp);

        ConstraintLayout.LayoutParams crLp = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, 0
        );
        crLp.topToTop = centerLine.getId();
        crLp.bottomToBottom = centerLine.getId();
        crLp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        rightLine.setLayoutParams(crLp);

        // Width 0 with left and right constraints stretches this line across the box.
        ConstraintLayout.LayoutParams chLp = new ConstraintLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        chLp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        chLp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        chLp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        chLp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        centerLineHorizontal.setLayoutParams(chLp);
        // Children draw in the order they are added, so the lines lie under the arrows, and the
        // centre handle is on top and gets touches first where views overlap.
        bodyLayout.addView(leftLine);
        bodyLayout.addView(rightLine);
        bodyLayout.addView(centerLine);
        bodyLayout.addView(centerLineHorizontal);
        bodyLayout.addView(upArrow);
        bodyLayout.addView(rightArrow);
        bodyLayout.addView(downArrow);
        bodyLayout.addView(leftArrow);
        bodyLayout.addView(centerHandle);

        // The box starts at its minimum size.
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                minWidth, minHeight
        );
        bodyLayout.setLayoutParams(flp);
        // Index 1 places the overlay above frameView's first child.
        frameView.addView(bodyLayout, 1);

        // getWidth and getHeight return 0 if scaleImage has not been laid out yet, and then the
        // centring and every drag bound use 0.
        containerWidth  = scaleImage.getWidth();
        containerHeight = scaleImage.getHeight();
        final int widgetW = flp.width;
        final int widgetH = flp.height;
        // Start with the selection box centered over the image
        bodyLayout.setTranslationX((containerWidth  - widgetW) / 2f);
        bodyLayout.setTranslationY((containerHeight - widgetH) / 2f);

        // Each handle reports to this editor, and handleTouch tells the handles apart by view id.
        upArrow.setOnTouchListener(new OwnerTouchListener(this));
        downArrow.setOnTouchListener(new FeedbackTouchListener(this, 1));
        leftArrow.setOnTouchListener(new TouchDispatcher(this, 1));
        rightArrow.setOnTouchListener(new MultiTouchListener2(this, 0));
        centerHandle.setOnTouchListener(new MultiTouchListener(this, 1));

        // editedBitmap is a mutable copy, so sourceBitmap keeps its pixels; the copy is shown in
        // scaleImage and passed on by setActive(true).
        editedBitmap = sourceBitmap.copy(
                Bitmap.Config.ARGB_8888,
                true
        );
        editCanvas = new Canvas(editedBitmap);
        // Replaced while the tool is active; setActive(false) restores the activity's listener.
        this.activity.binding.compareButton.setOnTouchListener(new ImageSwapTouchListener(this));

        // Progress starts at 0, and commitTool records nothing while progress is 0.
        seekBar.setProgress(0);
        seekBar.setOnStartTrackingTouch(startTrackingListener);
        seekBar.setOnStopTrackingTouch(stopTrackingListener);
        seekBar.setOnProgressChangedListener(progressListener);

        scaleImage.setImageBitmap(editedBitmap);
        scaleImage.setOnScaleAndMoveInterface(new CallbackDispatcher(this, 8));

        this.activity.binding.undoButton.setOnClickListener(new k_2(this, 4));
        this.activity.binding.redoButton.setOnClickListener(new ScreenActionListener(this, 4));
    }

    @Override
    public final void setActive(boolean primaryAction) {
        // true hands editedBitmap to the activity; false deletes tool_0.png through
        // tool_<maxStep>.png, recycles the bitmaps, removes the overlay, and puts back the
        // activity's listeners and current bitmap.
        if (primaryAction) {
            this.activity.applyBitmap(editedBitmap);
        } else {
            for (int i = 0; i <= maxStep; i++) {
                activity.deleteFile("tool_" + i + ".png");
            }

            // editedBitmap is recycled just below, so no step may be drawn after teardown.
            undoIndex = -1;
            if (previewBitmap != null && !previewBitmap.isRecycled()) {
                previewBitmap.recycle();
            }

            editedBitmap.recycle();
            bodyLayout.removeAllViews();
            frameView.removeView(bodyLayout);
            history.clear();

            upArrow.setOnTouchListener(null);
            downArrow.setOnTouchListener(null);
            leftArrow.setOnTouchListener(null);
            rightArrow.setOnTouchListener(null);
            centerHandle.setOnTouchListener(null);

            seekBar.setOnStartTrackingTouch(null);
            seekBar.setOnStopTrackingTouch(null);
            seekBar.setOnProgressChangedListener(null);

            scaleImage.setOnScaleAndMoveInterface(null);
            this.activity.binding.compareButton.setOnTouchListener(this.activity.compareTouchListener);
            scaleImage.setImageBitmap(this.activity.currentBitmap);
            this.activity.binding.redoButton.setOnClickListener(this.activity.redoClickListener);
            this.activity.binding.undoButton.setOnClickListener(this.activity.undoClickListener);
        }
    }

    /**
     * Moves the shown image from step current to step target using a bitmap loaded for that move;
     * a non-null step is always recycled here, so callers must not reuse it. A null bitmap leaves
     * the image as it is and sets pendingStep back to current.
     */
    public final void drawStep(Bitmap step, int current, int target) {
        if (step != null) {
            // Going forward re-applies the stored mesh; going back restores the saved region
            if (target > current && undoIndex < target) {
                // Redo: a blank bitmap of step's size receives step warped by the mesh of history
                // entry target - 1, the state saved with step target, and the result is drawn at
                // that entry's origin; redo from 2 to 3 uses entry 2.
                Bitmap tempBitmap = Bitmap.createBitmap(
                        step.getWidth(),
                        step.getHeight(),
                        Bitmap.Config.ARGB_8888
                );

                if (!tempBitmap.isMutable()) {
                    Bitmap mutableBitmap = tempBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    tempBitmap.recycle();
                    tempBitmap = mutableBitmap;
                }

                Canvas tempCanvas = new Canvas(tempBitmap);
                MeshState state = history.get(target - 1);
                tempCanvas.drawBitmapMesh(
                        step,
                        state.meshCols,
                        state.meshRows,
                        state.verts,
                        0,
                        null,
                        0,
                        null
                );

                editCanvas.drawBitmap(
                        tempBitmap,
                        state.startX,
                        state.startY,
                        null
                );

                tempBitmap.recycle();
                undoIndex = target;
                pendingStep = target;
            } else if (target < current && target < undoIndex) {
                MeshState histStep = history.get(target);
                editCanvas.drawBitmap(
                        step,
                        histStep.startX,
                        histStep.startY,
                        null
                );

                undoIndex = target;
                pendingStep = target;
            }

            // The view is refreshed and step is recycled even when neither branch drew, as when
            // undoIndex has already reached the target.
            scaleImage.invalidate();
            step.recycle();
        } else {
            pendingStep = current;
        }
    }

    /**
     * Drags the box by whichever handle was touched: ACTION_DOWN (0) records the starting state,
     * ACTION_MOVE (2) resizes or moves the box, and ACTION_UP (1) or ACTION_CANCEL (3) re-enables
     * the seek bar.
     */
    public final void handleTouch(View v, MotionEvent event) {
        if (event.getAction() == 0) {
            startRawX = event.getRawX();
            startRawY = event.getRawY();
            startTranslationX = bodyLayout.getTranslationX();
            startTranslationY = bodyLayout.getTranslationY();
            startWidth = bodyLayout.getWidth();
            startHeight = bodyLayout.getHeight();
            // The seek bar stays off while dragging, and commitTool runs first so a pending edit
            // is saved for the box's old position.
            seekBar.setEnabled(false);
            commitTool();
        } else {
            if (event.getAction() != 2) {
                if (event.getAction() == 1 || event.getAction() == 3) {
                    seekBar.setEnabled(true);
                }
                return;
            }

            int id = v.getId();
            float dx, dy;
            int newWidth, newHeight;
            // Ids are the ones given to the handles in the constructor
            switch (id) {
                // Dragging up makes dy negative, so the box grows and its top rises; the limit
                // keeps the top from going above translation 0. With translation 100 and height
                // 300, a drag of -80 gives height 380 at translation 20, while -150 would give 450
                // and is refused.
                case 14:
                    dy = event.getRawY() - startRawY;
                    newHeight = (int) (startHeight - dy);
                    if (newHeight >= minHeight && newHeight <= startTranslationY + startHeight) {
                        bodyLayout.getLayoutParams().height = newHeight;
                        bodyLayout.setTranslationY(startTranslationY + dy);
                        bodyLayout.requestLayout();
                    }
                    break;

                // The left edge works the same way along x; newWidth may not exceed startWidth +
                // startTranslationX, so the left edge stays at 0 or more.
                case 11:
                    dx = event.getRawX() - startRawX;
                    newWidth = (int) (startWidth - dx);
                    if (newWidth >= minWidth && newWidth <= startWidth + startTranslationX) {
                        bodyLayout.getLayoutParams().width = newWidth;
                        bodyLayout.setTranslationX(startTranslationX + dx);
                        bodyLayout.requestLayout();
                    }
                    break;

                // The centre handle moves the box without resizing it; each axis is checked on its
                // own, and an axis that would leave the container keeps its last position instead
                // of snapping to the edge.
                case 9:
                    float movedX = event.getRawX() + startTranslationX - startRawX;
                    float movedY = event.getRawY() + startTranslationY - startRawY;
                    if (movedX >= 0 && movedX <= containerWidth - startWidth) {
                        bodyLayout.setTranslationX(movedX);
                    }
                    if (movedY >= 0 && movedY <= containerHeight - startHeight) {
                        bodyLayout.setTranslationY(movedY);
                    }
                    break;

                // Right edge: the width grows by the drag distance and is capped so the box ends
                // within containerWidth, e.g. translation 460 in a 1080 container allows a width
                // of up to 620.
                case 12:
                    newWidth = (int) (event.getRawX() + startWidth - startRawX);
                    if (newWidth >= minWidth && newWidth <= containerWidth - startTranslationX) {
                        bodyLayout.getLayoutParams().width = newWidth;
                        bodyLayout.requestLayout();
                    }
                    break;

                // Bottom edge: the same as the right edge along y, capped at containerHeight -
                // startTranslationY.
                case 8:
                    newHeight = (int) (event.getRawY() + startHeight - startRawY);
                    if (newHeight >= minHeight && newHeight <= containerHeight - startTranslationY) {
                        bodyLayout.getLayoutParams().height = newHeight;
                        bodyLayout.requestLayout();
                    }
                    break;
            }
        }
    }

    /**
     * Records the pending edit as a new step only when dirty is set and the seek bar is not at 0;
     * dirty is cleared either way, so an edit left at progress 0 is dropped.
     */
    public final void commitTool() {
        if (dirty) {
            dirty = false;

            if (seekBar.getProgress() != 0) {
                // With steps 1 to 5 saved and undoIndex 3, undoIndex becomes 4; tool_4.png and
                // tool_5.png are deleted along with the last two history entries, and the new step
                // becomes 4, with maxStep 4.
                undoIndex++;

                // Drop the steps that could still be redone
                for (int i = undoIndex; i <= maxStep; i++) {
                    activity.deleteFile("tool_" + i + ".png");
                    history.remove(history.size() - 1);
                }

                pendingStep = maxStep = undoIndex;
                // The save task gets its own copy, so previewBitmap can be recycled at once.
                Bitmap bitmap = previewBitmap.copy(Bitmap.Config.ARGB_8888, true);
                previewBitmap.recycle();
                // meshPoints is cloned so later edits leave the stored mesh unchanged; history
                // then holds undoIndex entries, the new one at index undoIndex - 1.
                history.add(new MeshState(meshPoints.clone(), startX, startY, meshCols, meshRows));
                seekBar.setProgress(0);
                String fileName = "tool_" + undoIndex + ".png";
                Handler handler = new Handler();
                // The save is queued on ImageSaver.steps behind any earlier save or load.
                ImageSaver.steps.execute(new BitmapSaveTask2(this, fileName, bitmap, handler));
            }
        }
    }

    /**
     * One recorded step: the mesh vertices, the origin where its region is drawn, and the grid
     * size that drawBitmapMesh needs to read verts.
     */
    public final class MeshState {
        public float[] verts;
        public float startX, startY;
        public int meshCols, meshRows;

        public MeshState(float[] verts, float startX, float startY, int meshCols, int meshRows) {
            this.verts = verts;
            this.startX = startX;
            this.startY = startY;
            this.meshCols = meshCols;
            this.meshRows = meshRows;
        }
    }
}
