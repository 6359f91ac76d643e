/*
 * Adds a vertical stretch tool to the body-shape screen. The source bitmap is drawn into a work
 * bitmap padded by about 5% above and below, and shown in the ScaleImage. A draggable red band
 * with top and bottom handles is placed over the image to mark the rows to edit. handleTouch takes
 * y in the same bitmap rows as maskTop: it picks an edge or the whole band on down, then resizes
 * or moves the band inside the unpadded rows, mirroring maskTop and maskHeight onto the overlay
 * through the fit scale. A touch that starts on the band first calls saveStep, which commits any
 * pending edit as a tool_N.png step and drops redo steps; setActive(true) crops the padding and
 * hands the result to the activity, while setActive(false) deletes step files, recycles bitmaps
 * and restores the activity's own listeners.
 */
package com.king.desy.xolo.BodyShape;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.p0_2;

import com.king.desy.xolo.R;
import com.marcinmoskala.arcseekbar.ArcSeekBar;

import java.util.ArrayList;
import java.util.Arrays;

import app.callbacks2.ToolCallback;
import app.callbacks2.MultiTouchListener;
import app.callbacks2.ClickDispatcher;
import app.callbacks2.ActionClickListener;
import app.callbacks2.BitmapSaveRunnable;
import app.blur.EditorActionHandler;
import app.callbacks.ActivityCallback;
import app.callbacks3.CallbackDispatcher;
import compat.ThemeColors;
import k4.t_2;

public final class BodyShapeEditor2 implements ToolCallback {
    public BodyMainActivity activity;
    public FrameLayout mainFrame;
    public ScaleImage scaleImage;
    public ArcSeekBar arcSeekBar;
    /**
     * Rows of transparent padding above and below the source inside workBitmap; the band is never
     * allowed into them, and setActive(true) crops them off.
     */
    public int verticalOffset;
    /** A tenth of the band's height, set when a stretch starts. */
    public int maskPadding;
    public ImageView topImage;
    public ImageView middleImage;
    public ImageView bottomImage;
    public LinearLayout imageStrip;
    public ImageView heightMask;
    public ConstraintLayout maskLayout;
    public int progress;
    /**
     * Top row of the band and its height, both in workBitmap pixels rather than view pixels;
     * multiplying by getCalculatedMinScale gives the overlay position and size.
     */
    public int maskTop;
    public int maskHeight;
    /**
     * View-pixel gap between the top of the ScaleImage and the top of the fitted image, the base
     * of every overlay translation.
     */
    public float offsetY;
    /**
     * Half the handle drawable height converted to bitmap pixels; a touch this close to an edge
     * grabs it, and dragging never shrinks the band below twice this value.
     */
    public int touchRange;
    public boolean dragging;
    /**
     * Half the handle drawable size in view pixels; the overlay is shifted up by the height half
     * so the handle centre sits on the band edge, and the image is padded sideways by the width
     * half so the handles fit.
     */
    public int handleHalfHeight;
    public int handleHalfWidth;
    /**
     * Set on touch down; during a move it can flip between 0 and 2 when the band reaches its
     * minimum height.
     */
    public int dragMode;
    /**
     * Previous event's y, so each move applies only the change since the last event.
     */
    public float lastTouchY;
    public Bitmap backupBitmap;
    public Canvas canvas;
    /**
     * One HistoryEntry per saved step; saveStep pops and appends entries in step with the
     * tool_N.png files it deletes and writes.
     */
    public ArrayList history;
    public int stepIndex;
    public int currentStep;
    /**
     * Highest step number with a file written; saveStep and setActive delete files from a step up
     * to this value.
     */
    public int lastStep;
    /**
     * True while an unsaved edit is held in editBitmap and maskBitmap; saveStep consumes it.
     */
    public boolean pendingSave;
    public int toolValue;
    public int toolId;
    public int baseHeight;
    public int adjustValue;
    public Bitmap savedBitmap;
    public Bitmap maskBitmap;
    public Bitmap editBitmap;
    public EditorActionHandler progressListener;
    public ActivityCallback startTrackingListener;
    public CallbackDispatcher stopTrackingListener;
    public Bitmap thumbBitmap;
    /**
     * sourceBitmap is the unpadded image and is replaced by the cropped result on setActive(true);
     * workBitmap is the padded copy that canvas draws into and the ScaleImage shows.
     */
    public Bitmap sourceBitmap;
    public Bitmap workBitmap;

    public BodyShapeEditor2(Bitmap bitmap, BodyMainActivity activity, ScaleImage imageView, ArcSeekBar seekBar) {
        // Rounded to a whole number; it sets the edge-line thickness (twice this) and the
        // heightMask top margin.
        int density = Math.round(Resources.getSystem().getDisplayMetrics().density);
        Bitmap bitmap2 = bitmap;
        this.activity = activity;
        this.scaleImage = imageView;
        this.arcSeekBar = seekBar;
        this.history = new ArrayList();
        this.progressListener = new EditorActionHandler(this, 5);
        this.startTrackingListener = new ActivityCallback(this, 6);
        this.stopTrackingListener = new CallbackDispatcher(this, 9);
        this.sourceBitmap = bitmap2;
        this.mainFrame = (FrameLayout)this.activity.findViewById(R.id.main_frameView);
        int originalHeight = bitmap2.getHeight();
        // Rounds 10% extra height, halves it, then rebuilds the total so both sides get equal
        // padding: a 1005-row source gives round(1105.5)=1106, offset 50, padded height 1105.
        int paddedHeight = Math.round((float)originalHeight * 1.1F);
        this.verticalOffset = (paddedHeight - originalHeight) / 2;
        paddedHeight = originalHeight + this.verticalOffset * 2;
        // heightMask is the red band, padTop and padBottom are thin lines across its edges, and
        // topBar and bottomBar are handles on its right-hand corners. The constraints below refer
        // to the numeric ids, so those ids must be set before the params are built.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.maskLayout = new ConstraintLayout(this.activity);
        this.maskLayout.setLayoutParams(layoutParams);
        this.maskLayout.setBackgroundColor(0);
        this.maskLayout.setId(10);
        View padTop = new FrameLayout(this.activity);
        padTop.setId(4);
        padTop.setBackgroundColor(ThemeColors.ColorCompat.getColor(this.activity.getApplicationContext(), R.color.tint_1));
        View padBottom = new FrameLayout(this.activity);
        padBottom.setBackgroundColor(ThemeColors.ColorCompat.getColor(this.activity.getApplicationContext(), R.color.tint_1));
        this.heightMask = new ImageView(this.activity);
        this.heightMask.setImageResource(R.drawable.height_red_mask);
        this.heightMask.setId(13);
        this.heightMask.setVisibility(View.INVISIBLE);
        ImageView topBar = new ImageView(this.activity);
        topBar.setImageResource(R.drawable.iv_body_vertical_1);
        topBar.setId(3);
        ImageView bottomBar = new ImageView(this.activity);
        bottomBar.setImageResource(R.drawable.iv_body_vertical_1);
        this.maskLayout.addView(this.heightMask);
        this.maskLayout.addView(padTop);
        this.maskLayout.addView(padBottom);
        this.maskLayout.addView(topBar);
        this.maskLayout.addView(bottomBar);
        int padWidth = density * 2;
        // Width 0 stretches from the parent's left to heightMask's right; constraining top and
        // bottom to topBar centres the line on that handle.
        layoutParams = new ConstraintLayout.LayoutParams(0, padWidth);
        layoutParams.leftToLeft = 0;
        layoutParams.topToTop = topBar.getId();
        layoutParams.rightToRight = this.heightMask.getId();
        layoutParams.bottomToBottom = topBar.getId();
        padTop.setLayoutParams(layoutParams);
        layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftToLeft = 0;
        layoutParams.topToTop = padTop.getId();
        layoutParams.topMargin = density;
        this.heightMask.setLayoutParams(layoutParams);
        layoutParams = new ConstraintLayout.LayoutParams(0, padWidth);
        layoutParams.leftToLeft = 0;
        layoutParams.topToBottom = this.heightMask.getId();
        layoutParams.bottomToBottom = this.heightMask.getId();
        layoutParams.rightToRight = this.heightMask.getId();
        padBottom.setLayoutParams(layoutParams);
        layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Constraining both the left and the right to heightMask's right edge centres the handle
        // on that edge; bottomBar below does the same for the bottom edge as well.
        layoutParams.topToTop = 0;
        layoutParams.rightToRight = this.heightMask.getId();
        layoutParams.leftToRight = this.heightMask.getId();
        topBar.setLayoutParams(layoutParams);
        layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topToBottom = this.heightMask.getId();
        layoutParams.bottomToBottom = this.heightMask.getId();
        layoutParams.rightToRight = this.heightMask.getId();
        layoutParams.leftToRight = this.heightMask.getId();
        bottomBar.setLayoutParams(layoutParams);
        // With no drawable the halves stay 0, so the image gets no side padding and touchRange
        // becomes 0.
        if (topBar.getDrawable() != null) {
            this.handleHalfHeight = topBar.getDrawable().getIntrinsicHeight() / 2;
            this.handleHalfWidth = topBar.getDrawable().getIntrinsicWidth() / 2;
        }

        // The overlay goes in at child index 1; the strip added later at index 1 pushes it to
        // index 2, so the overlay draws above the strip.
        this.mainFrame.addView(this.maskLayout, 1);
        this.imageStrip = new LinearLayout(this.activity);
        this.imageStrip.setLayoutParams(new ConstraintLayout.LayoutParams(0, this.scaleImage.getHeight()));
        this.imageStrip.setGravity(16);
        this.imageStrip.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.topImage = new ImageView(this.activity);
        this.topImage.setLayoutParams(imageParams);
        this.topImage.setAdjustViewBounds(true);
        this.middleImage = new ImageView(this.activity);
        this.middleImage.setLayoutParams(imageParams);
        this.middleImage.setAdjustViewBounds(true);
        this.bottomImage = new ImageView(this.activity);
        this.bottomImage.setLayoutParams(imageParams);
        this.bottomImage.setAdjustViewBounds(true);

        this.imageStrip.addView(this.topImage);
        this.imageStrip.addView(this.middleImage);
        this.imageStrip.addView(this.bottomImage);

        this.mainFrame.addView(this.imageStrip, 1);
        this.imageStrip.setVisibility(View.INVISIBLE);
        // The canvas needs a mutable target, so an immutable result is swapped for a mutable copy
        // and the original is recycled.
        this.workBitmap = Bitmap.createBitmap(bitmap2.getWidth(), paddedHeight, Bitmap.Config.ARGB_8888);
        Bitmap bm = this.workBitmap;
        if (!bm.isMutable()) {
            bm = bm.copy(Bitmap.Config.ARGB_8888, true);
            this.workBitmap.recycle();
            this.workBitmap = bm;
        }

        this.canvas = new Canvas(this.workBitmap);
        // Drawn verticalOffset rows down, leaving equal transparent bands above and below.
        this.canvas.drawBitmap(bitmap2, 0.0F, (float)this.verticalOffset, null);
        this.backupBitmap = this.workBitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.activity.binding.compareButton.setOnTouchListener(new MultiTouchListener(this, 3));
        this.arcSeekBar.setProgress(0);
        this.progress = 0;
        this.arcSeekBar.setOnStartTrackingTouch(this.startTrackingListener);
        this.arcSeekBar.setOnStopTrackingTouch(this.stopTrackingListener);
        this.arcSeekBar.setOnProgressChangedListener(this.progressListener);
        this.scaleImage.setImageBitmap(this.workBitmap);
        this.scaleImage.setOnTouchInterface(new t_2(this, 3));
        this.scaleImage.setPadding(this.handleHalfWidth, 0, this.handleHalfWidth, 0);
        this.scaleImage.fitImage();
        // View x of the image's left edge; the band and strip are moved there and sized to the
        // image's displayed width.
        float mask = this.scaleImage.toViewX(0.0F);
        this.heightMask.getLayoutParams().width = (int)(this.scaleImage.toViewX(bitmap2.getWidth()) - mask);
        // The band starts at the displayed height of the whole source capped at 300 view pixels
        // and is centred in workBitmap: with scale 0.5 and a 1000-row source in 1100 rows, the
        // view height is min(300,500)=300, maskHeight is 600 and maskTop is (1100-600)/2=250.
        int maskHeight = (int)((float)bitmap2.getHeight() * this.scaleImage.getCalculatedMinScale());
        this.heightMask.getLayoutParams().height = Math.min(300, maskHeight);
        this.touchRange = (int)((float)this.handleHalfHeight / this.scaleImage.getCalculatedMinScale());
        this.maskTop = (int)(((float)this.workBitmap.getHeight() - (float)Math.min(300, maskHeight) / this.scaleImage.getCalculatedMinScale()) / 2.0F);
        this.maskHeight = (int)((float)Math.min(300, maskHeight) / this.scaleImage.getCalculatedMinScale());
        this.offsetY = ((float)this.scaleImage.getHeight() - (float)this.workBitmap.getHeight() * this.scaleImage.getCalculatedMinScale()) / 2.0F;
        this.maskLayout.setTranslationX(mask);
        // Subtracting handleHalfHeight puts the topBar centre on the band's top row.
        this.maskLayout.setTranslationY(this.offsetY + (float)this.maskTop * this.scaleImage.getCalculatedMinScale() - (float)this.handleHalfHeight);
        this.imageStrip.setTranslationX(mask);
        this.imageStrip.getLayoutParams().width = (int)(this.scaleImage.toViewX(bitmap2.getWidth()) - mask);
        this.dragging = false;
        // Copies the current matrix into the static ScaleImage.matrixValues array and switches to
        // FIT_CENTER when no saved values exist or they differ.
        Matrix imageMatrix = this.scaleImage.getImageMatrix();
        imageMatrix.getValues(ScaleImage.matrixValues);
        if (this.scaleImage.savedMatrixValues == null || !Arrays.equals(this.scaleImage.savedMatrixValues, ScaleImage.matrixValues)) {
            this.scaleImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            this.scaleImage.invalidate();
        }

        this.activity.binding.undoButton.setOnClickListener(new ClickDispatcher(this, 1));
        this.activity.binding.redoButton.setOnClickListener(new ActionClickListener(this, 2));
    }

    @Override
    public final void setActive(boolean saved) {
        Bitmap bitmap;
        if (saved) {
            // Removes verticalOffset rows at each end at the source width; a 1100-row work bitmap
            // with offset 50 yields 1000 rows starting at row 50.
            bitmap = Bitmap.createBitmap(this.workBitmap, 0, this.verticalOffset, this.sourceBitmap.getWidth(), this.workBitmap.getHeight() - this.verticalOffset * 2);
            // The old current bitmap is recycled before replacement, and the mutable result also
            // becomes sourceBitmap, so the next stretch starts from it.
            this.activity.currentBitmap.recycle();
            if (!bitmap.isMutable()) {
                this.activity.currentBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                this.sourceBitmap = this.activity.currentBitmap;
            } else {
                this.activity.currentBitmap = bitmap;
                this.sourceBitmap = bitmap;
            }
            this.activity.applyBitmap(this.activity.currentBitmap);
        } else {
            // Tear-down: every step file from 0 to lastStep is deleted, and stepIndex goes to -1.
            for(int index = 0; index <= this.lastStep; ++index) {
                this.activity.deleteFile("tool_" + index + ".png");
            }
            this.stepIndex = -1;
            this.workBitmap.recycle();
            this.backupBitmap.recycle();
            // A pending edit was never committed by saveStep, so its intermediate bitmaps are
            // released here.
            if (this.pendingSave) {
                if (this.savedBitmap != null) {
                    this.savedBitmap.recycle();
                }

                this.editBitmap.recycle();
                this.maskBitmap.recycle();
                if (thumbBitmap != null) {
                    this.thumbBitmap.recycle();
                }
            }

            this.history.clear();
            this.maskLayout.removeAllViews();
            this.mainFrame.removeView(this.maskLayout);

            // Clear image strip
            this.imageStrip.removeAllViews();
            this.mainFrame.removeView(this.imageStrip);

            this.backupBitmap.recycle();
            this.scaleImage.setPadding(0, 0, 0, 0);
            this.arcSeekBar.setOnStartTrackingTouch(null);
            this.arcSeekBar.setOnStopTrackingTouch(null);
            this.arcSeekBar.setOnProgressChangedListener(null);
            this.scaleImage.setOnTouchInterface(null);
            // Hands the compare, undo and redo buttons back to the activity's own listeners.
            this.activity.binding.compareButton.setOnTouchListener(this.activity.compareTouchListener);
            this.scaleImage.setImageBitmap(this.sourceBitmap);
            this.scaleImage.fitImage();
            this.activity.binding.undoButton.setOnClickListener(this.activity.undoClickListener);
            this.activity.binding.redoButton.setOnClickListener(this.activity.redoClickListener);
        }

    }

    public final void handleTouch(int action, float x, float y) {
        // Action 0 starts a gesture and disables the seek bar until action 2. A down inside the
        // band or within touchRange of it shows the red mask and commits any pending edit before
        // the band can change.
        if (action == 0) {
            this.dragging = true;
            this.arcSeekBar.setEnabled(false);
            if (y >= (float)(this.maskTop - this.touchRange) && y <= (float)(this.maskTop + this.maskHeight + this.touchRange)) {
                this.heightMask.setVisibility(View.VISIBLE);
                this.saveStep();
            }
            // Drag mode: 0 top edge, 1 whole mask, 2 bottom edge, -1 none
            if (y >= (float)(this.maskTop - this.touchRange) && y <= (float)(this.maskTop + this.touchRange)) {
                this.dragMode = 0;
            } else if (!(y <= (float)(this.maskTop + this.touchRange)) && !(y >= (float)(this.maskTop + this.maskHeight - this.touchRange))) {
                this.dragMode = 1;
            } else {
                int d = this.maskTop + this.maskHeight;
                if (y >= (float)(d - this.touchRange) && y <= (float)(d + this.touchRange)) {
                    this.dragMode = 2;
                } else {
                    this.dragMode = -1;
                }
            }

            this.lastTouchY = y;
        } else {
            int idx;
            float value;
            // Action 1 applies a move and action 2 ends the gesture; other codes are ignored.
            if (action != 1) {
                if (action == 2) {
                    this.dragging = false;
                    this.arcSeekBar.setEnabled(true);
                    this.heightMask.setVisibility(View.INVISIBLE);
                }

            } else {
                // A move only acts while dragging; lastTouchY is updated after every move, even in
                // mode -1.
                if (this.dragging) {
                    idx = this.dragMode;
                    if (idx != 0) {
                        if (idx != 1) {
                            if (idx == 2) {
                                // Bottom edge: moving up shrinks the band only while it would stay
                                // at least 2*touchRange tall; past that the drag turns into a
                                // top-edge drag, so the finger keeps pushing the band upward.
                                value = this.lastTouchY - y;
                                if (value > 0.0F) {
                                    if ((float)this.maskHeight - this.lastTouchY + y >= (float)(this.touchRange * 2)) {
                                        this.maskHeight = (int)((float)this.maskHeight - value);
                                        this.heightMask.getLayoutParams().height = (int)((float)this.maskHeight * this.scaleImage.getCalculatedMinScale());
                                    } else {
                                        this.dragMode = 0;
                                    }
                                } else {
                                    // Growth is capped so the bottom stops at the last unpadded
                                    // row: work height 1100, offset 50 and maskTop 250 allow at
                                    // most 800 rows.
                                    this.maskHeight = Math.min(this.workBitmap.getHeight() - this.verticalOffset - this.maskTop, (int)((float)this.maskHeight + y - this.lastTouchY));
                                    this.heightMask.getLayoutParams().height = (int)((float)this.maskHeight * this.scaleImage.getCalculatedMinScale());
                                }

                                this.heightMask.requestLayout();
                            }
                        } else {
                            // Moves the whole band by the finger's change, clamped between
                            // verticalOffset and the top that puts the bottom on the last unpadded
                            // row.
                            if (this.lastTouchY - y > 0.0F) {
                                this.maskTop = (int)Math.max((float)this.verticalOffset, (float)this.maskTop + y - this.lastTouchY);
                            } else {
                                this.maskTop = (int)Math.min((float)(this.workBitmap.getHeight() - this.verticalOffset - this.maskHeight), (float)this.maskTop + y - this.lastTouchY);
                            }

                            this.maskLayout.setTranslationY(this.offsetY + (float)this.maskTop * this.scaleImage.getCalculatedMinScale() - (float)this.handleHalfHeight);
                        }
                    } else {
                        // Top edge: moving down shrinks the band from the top while keeping its
                        // bottom fixed, until it would go below 2*touchRange.
                        value = this.lastTouchY - y;
                        if (value < 0.0F) {
                            if ((float)this.maskHeight + this.lastTouchY - y >= (float)(this.touchRange * 2)) {
                                // The left operand reads the old height before the assignment
                                // runs, so maskTop grows by exactly the height lost: height 600,
                                // top 250 and a 20-pixel move down give height 580 and top 270,
                                // with the bottom still at 850.
                                this.maskTop = this.maskHeight - (this.maskHeight = (int)((float)this.maskHeight + value)) + this.maskTop;
                                this.heightMask.getLayoutParams().height = (int)((float)this.maskHeight * this.scaleImage.getCalculatedMinScale());
                                this.maskLayout.setTranslationY(this.offsetY + (float)this.maskTop * this.scaleImage.getCalculatedMinScale() - (float)this.handleHalfHeight);
                            } else {
                                // Too short to shrink further, so the drag turns into a
                                // bottom-edge drag.
                                this.dragMode = 2;
                            }
                        } else {
                            idx = this.maskHeight;
                            // Moving up grows the band with the top capped at verticalOffset: top
                            // 60, height 600, offset 50 and a 30-pixel move give min(610,630)=610,
                            // so the top drops by 10 to 50.
                            this.maskHeight = Math.min(this.maskTop + this.maskHeight - this.verticalOffset, (int)((float)this.maskHeight + this.lastTouchY - y));
                            this.maskTop -= this.maskHeight - idx;
                            this.heightMask.getLayoutParams().height = (int)((float)this.maskHeight * this.scaleImage.getCalculatedMinScale());
                            this.maskLayout.setTranslationY(this.offsetY + (float)this.maskTop * this.scaleImage.getCalculatedMinScale() - (float)this.handleHalfHeight);
                        }

                        this.heightMask.requestLayout();
                    }
                    this.lastTouchY = y;
                }
            }
        }
    }

    /**
     * Commits the pending edit as a new undo step and does nothing when none is pending.
     * editBitmap and maskBitmap are recycled without a null check, so both must be set whenever
     * pendingSave is true.
     */
    public final void saveStep() {
        if (this.pendingSave) {
            this.pendingSave = false;
            this.arcSeekBar.setProgress(0);
            this.progress = 0;
            // Steps after the current one are discarded before the new step is added. For example,
            // stepIndex 2 and lastStep 4 become step 3, deleting tool_3 and tool_4 and popping two
            // entries. This relies on history holding exactly lastStep entries.
            this.stepIndex++;

            for(int removeIdx = this.stepIndex; removeIdx <= this.lastStep; ++removeIdx) {
                this.activity.deleteFile("tool_" + removeIdx + ".png");
                this.history.remove(this.history.size() - 1);
            }
            this.currentStep = this.lastStep = this.stepIndex;
            // Argument order is toolId, toolValue, baseHeight, then verticalOffset as the entry's
            // padding.
            this.history.add(new HistoryEntry(this.toolId, this.toolValue, this.baseHeight, this.verticalOffset));
            String filename = p0_2.f(new StringBuilder().append("tool_"), this.stepIndex, ".png");
            // The executor gets its own copy, so the write can still run after editBitmap is
            // recycled a few lines below.
            Bitmap imageCopy = this.editBitmap.copy(Bitmap.Config.ARGB_8888, true);

            ImageSaver.steps.execute(new BitmapSaveRunnable(this, filename, imageCopy, 1));
            // Afterwards every pending bitmap is recycled, so a later edit needs fresh ones before
            // pendingSave is set again.
            if (this.savedBitmap != null) {
                this.savedBitmap.recycle();
            }
            this.editBitmap.recycle();
            if (this.thumbBitmap != null) {
                this.thumbBitmap.recycle();
            }

            this.maskBitmap.recycle();
        }
    }

    /**
     * Values saved with one step. The constructor takes padding last even though the field is
     * declared second.
     */
    public final class HistoryEntry {
        public int toolId;
        public int verticalPadding;
        public int toolValue;
        public int baseHeight;

        public HistoryEntry(int toolId, int toolValue, int baseHeight, int verticalPadding) {
            this.toolId = toolId;
            this.verticalPadding = verticalPadding;
            this.toolValue = toolValue;
            this.baseHeight = baseHeight;
        }
    }
}
