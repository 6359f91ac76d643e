/*
 * Lets the user place and size a circular handle over the picture and then bulge or pinch the
 * pixels inside it with the seekbar, drawing the result straight into workBitmap through
 * workCanvas while scaleImage shows that same bitmap. onTouch drags the handle overlay or resizes
 * it through the button with id 2. onWarpStart must run first to cut the square under the circle
 * into meshBitmap and build the displacement field, after which onWarpProgress redraws that square
 * warped by drawBitmapMesh. isWarping holds this state until commitTool ends the warp and writes
 * the finished image as numbered undo step tool_N.png. applyFrame paints an undo or redo step back
 * into workBitmap, and setActive either hands the result to the activity or removes files, views
 * and listeners.
 */
package com.king.desy.xolo.BodyShape;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.blur.EditorActionHandler;
import app.callbacks2.BitmapSaveAndPostRunnable;
import app.callbacks2.DualTouchListener;
import app.callbacks2.FeedbackTouchListener;
import app.callbacks2.MultiTouchListener;
import app.callbacks2.PreviewTouchListener;
import app.callbacks2.ToolCallback;
import app.callbacks2.TouchDispatcher;

import ads.ScreenActionListener;

import com.google.android.material.textfield.k_2;
import com.king.desy.xolo.R;

public final class BodyShapeTool implements ToolCallback {
    public Bitmap originalBitmap; // original image
    public Bitmap workBitmap; // edited image
    public Canvas workCanvas; // canvas for editing image
    
    public BodyMainActivity activity;
    public FrameLayout frameLayout; // container the handle layout is added to
    public StartPointSeekBar seekBar; // seekbar - get the progress and reset it to 0
    public ScaleImage scaleImage; // image view: size, min scale, displayed bitmap, invalidation
    
    public float imageWidth, imageHeight; // measured width and height of the image view

    // seekbar listener
    public StartPointSeekBar.OnSeekBarChangeListener seekListener;
    
    // handle for moving and resizing
    public ConstraintLayout controlLayout; // layout for handle buttons
    public ConstraintLayout.LayoutParams handleParams; // params for handle buttons
    public ImageView handleCircle; // background circle
    public ImageView handleButton; // resize handle
    
    /**
     * Display density rounded to whole pixels per dp; while resizing, the button's circle radius
     * is pulled in by this many pixels.
     */
    public final int density = Math.round(Resources.getSystem().getDisplayMetrics().density); 

    // touch start values for resizing and dragging
    public float startTouchY, centerX, centerY;
    public float dragStartX, dragStartY;
    
    public int offsetX, offsetY; // position where the deformed mesh bitmap is drawn
    public int startSize; // variable for saving size for scaling
    
    public int minSize, maxSize, handleSize; // minimum, maximum and current size for scaling
    
    /**
     * x,y pairs for drawBitmapMesh, rebuilt from rest positions on every progress update.
     */
    public float[] meshVerts; // vertices which will be changed 
    public float[] baseMesh; // per-vertex displacement, scaled by the seekbar progress
    public Bitmap meshBitmap; // bitmap which must be deformed
    public float cellSize; // size of one cell
    public int gridColumns, meshSize; // mesh divisions per side and length of the vertex array

    public boolean isWarping; // indicator which is responsible for visual part - if it's true then changes the image depending on seekbar value
    
    /**
     * toolIndex is the step currently drawn in workBitmap and toolCount the highest step saved as
     * tool_N.png; both start at 0, so the first recorded warp becomes tool_1.png.
     */
    public int toolIndex, savedToolIndex, toolCount; // current, saved and maximum tool index
    
    /**
     * Filled by Matrix.getValues: index 0 and 4 are the x and y scale, 2 and 5 the x and y
     * translation.
     */
    public float[] matrixValues = new float[9];
    
    private final class SeekListener implements StartPointSeekBar.OnSeekBarChangeListener {

        @Override
        public void onWarpStart() {
            // The circle stays put while the bar is dragged.
            handleButton.setOnTouchListener(null);
            controlLayout.setOnTouchListener(null);
            // Only the first start of a warp builds the mesh; later starts reuse it until
            // commitTool clears isWarping.
            if (!isWarping) {
                // The square around the circle, in bitmap pixels and inside the picture.
                scaleImage.getImageMatrix().getValues(matrixValues);
                // Screen size divided by display scale gives bitmap pixels, e.g. handleSize 300 at
                // scale 0.5 gives 600, capped at the bitmap's shorter side.
                int size = Math.min(Math.round(handleSize / matrixValues[0]),
                        Math.min(workBitmap.getWidth(), workBitmap.getHeight()));
                // Converts the overlay's top-left corner from view to bitmap coordinates, then
                // clamps it so the whole square lies inside the bitmap.
                offsetX = Math.max(0, Math.min(workBitmap.getWidth() - size,
                        Math.round((controlLayout.getTranslationX() - matrixValues[2]) / matrixValues[0])));
                offsetY = Math.max(0, Math.min(workBitmap.getHeight() - size,
                        Math.round((controlLayout.getTranslationY() - matrixValues[5]) / matrixValues[4])));
                // Too small to warp: isWarping stays false, so progress updates are ignored and
                // the handle listeners stay null until onSeekReset.
                if (size < 10) {
                    return;
                }
                meshBitmap = Bitmap.createBitmap(workBitmap, offsetX, offsetY, size, size);
                gridColumns = 20;
                cellSize = (float) size / gridColumns;
                // 20 cells per side give 21 × 21 vertices, each an x and a y, so 882 floats.
                meshSize = (gridColumns + 1) * (gridColumns + 1) * 2;
                meshVerts = new float[meshSize];
                baseMesh = new float[meshSize];
                float radius = size / 2f;
                for (int i = 0; i < meshSize; i += 2) {
                    // Vertex n = i/2 sits at column n % 21 and row n / 21; dx and dy are its
                    // offset from the square's centre.
                    float dx = ((i / 2) % (gridColumns + 1)) * cellSize - radius;
                    float dy = ((i / 2) / (gridColumns + 1)) * cellSize - radius;
                    float distance = (float) Math.sqrt(dx * dx + dy * dy);
                    // Inside the circle a vertex moves along its radius, most at a third of the
                    // radius and not at all at the centre or the rim, so the grid never folds.
                    if (distance < radius) {
                        // Example: radius 300 and distance 100 give (2/3)² ≈ 0.444, so that vertex
                        // may move 44.4 px outward at full strength; vertices outside the circle
                        // keep a zero displacement.
                        float falloff = (1 - distance / radius) * (1 - distance / radius);
                        baseMesh[i] = dx * falloff;
                        baseMesh[i + 1] = dy * falloff;
                    }
                }
                isWarping = true;
            }
        }

        @Override
        public void onWarpProgress(long progress) {
            if (isWarping) {
                for (int i = 0; i < meshSize;) {
                    float x = ((i / 2) % (gridColumns + 1)) * cellSize, y = ((i / 2) / (gridColumns + 1)) * cellSize;
                    // progress is between -50 and 50, so p lies within ±2/3; positive values push
                    // vertices away from the centre and negative values pull them in. Each update
                    // starts from the rest grid and the unchanged meshBitmap, so the picture
                    // depends only on the current progress, not on earlier steps.
                    float p = (float) progress / 75;

                    meshVerts[i] = x + baseMesh[i] * p;
                    meshVerts[i+1] = y + baseMesh[i+1] * p;
                    i = i + 2;
                }
                // A fresh target for the warped square; the copy below is used only if the new
                // bitmap is not mutable, since a Canvas needs a mutable bitmap.
                Bitmap mesh = Bitmap.createBitmap(meshBitmap.getWidth(), meshBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                if (!mesh.isMutable()) {
                    mesh.recycle();
                    mesh = meshBitmap.copy(Bitmap.Config.ARGB_8888, true);
                }
                Canvas c = new Canvas(mesh);
                c.drawBitmapMesh(meshBitmap, gridColumns, gridColumns, meshVerts, 0, null, 0, null);
                // Pastes the warped square back over the region it was cut from; the invalidate
                // then redraws scaleImage, which displays workBitmap.
                workCanvas.drawBitmap(mesh, offsetX, offsetY, null);
                mesh.recycle();
                scaleImage.invalidate();
            }
        }

        @Override
        public void onSeekReset() {
            // Restores touch on the handle, removed in onWarpStart, with different listener
            // objects than the constructor installed.
            handleButton.setOnTouchListener(new FeedbackTouchListener(BodyShapeTool.this, 0));
            controlLayout.setOnTouchListener(new TouchDispatcher(BodyShapeTool.this, 0));
            // With no warp running, e.g. when the square was under 10 px, the bar snaps back to 0.
            if (!isWarping) seekBar.setProgress(0);
        }
    }
    
    public BodyShapeTool(Bitmap bitmap, BodyMainActivity startActivity, ScaleImage startScaleImage) {
        originalBitmap = bitmap;
        activity = startActivity;
        scaleImage = startScaleImage;
        seekBar = activity.findViewById(R.id.SWTI_seekbar);
        frameLayout = activity.findViewById(R.id.main_frameView);
        seekListener = new SeekListener();

        // Shorter bitmap side in screen pixels at the fitted scale, e.g. 2000 px at 0.5 gives
        // 1000.
        maxSize = (int) (Math.min(originalBitmap.getHeight(), originalBitmap.getWidth()) * scaleImage.getCalculatedMinScale());

        imageWidth = scaleImage.getMeasuredWidth();
        imageHeight = scaleImage.getMeasuredHeight();
        
        controlLayout = new ConstraintLayout(activity);
        controlLayout.setBackgroundColor(Color.TRANSPARENT);
        Drawable handleDrawable = activity.getDrawable(R.drawable.enhance_arrows_button);
        minSize = (int) Math.min(handleDrawable.getIntrinsicWidth() * 2.5f, maxSize);
        // Starts at a quarter of the two limits' sum, e.g. minSize 150 and maxSize 1000 give 287.
        handleSize = minSize != maxSize ? (int) ((minSize + maxSize) * 0.25f) : minSize;

        handleCircle = new ImageView(activity);
        handleCircle.setImageResource(R.drawable.circle);
        
        handleParams = new ConstraintLayout.LayoutParams(handleSize, handleSize);
        handleCircle.setLayoutParams(handleParams);
        handleCircle.setId(1);
        
        handleButton = new ImageView(activity);
        handleButton.setImageDrawable(handleDrawable);

        // the resize button sits on the circle's edge
        handleParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // ConstraintLayout measures circleAngle clockwise from the top, so 135 puts the button on
        // the circle's lower-right edge.
        handleParams.circleAngle = 135;
        handleParams.circleConstraint = handleCircle.getId();
        handleParams.circleRadius = handleSize/2;
        
        handleButton.setLayoutParams(handleParams);
        handleButton.setId(2);
        
        controlLayout.addView(handleCircle);
        controlLayout.addView(handleButton);
        // Centres the overlay on the image view.
        controlLayout.setTranslationX((scaleImage.getMeasuredWidth() - handleSize) / 2);
        controlLayout.setTranslationY((scaleImage.getMeasuredHeight() - handleSize) / 2);
        frameLayout.addView(controlLayout, 1);
        controlLayout.setOnTouchListener(new MultiTouchListener(this, 0));
        handleButton.setOnTouchListener(new DualTouchListener(this, 0));
        
        // A mutable copy that workCanvas draws into, leaving originalBitmap as loaded.
        workBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        workCanvas = new Canvas(workBitmap);
        
        activity.binding.undoButton.setOnClickListener(
                new k_2(BodyShapeTool.this, 3));
        activity.binding.redoButton.setOnClickListener(
                new ScreenActionListener(BodyShapeTool.this, 3));
        activity.binding.compareButton.setOnTouchListener(new PreviewTouchListener(BodyShapeTool.this, 0));

        // Symmetric range around 0, matched by the divisor 75 in onWarpProgress.
        seekBar.minValue = (-50);
        seekBar.maxValue = 50;
        seekBar.setProgress(0L);
        seekBar.setOnSeekBarChangeListener(seekListener);
        scaleImage.setImageBitmap(workBitmap);
        scaleImage.setOnScaleAndMoveInterface(new EditorActionHandler(this, 2));
    }

    @Override
    public final void setActive(boolean save) {
        // true hands the edited bitmap to the activity; false deletes every saved step from tool_0
        // to tool_toolCount, frees bitmaps, removes the overlay and restores the activity's own
        // listeners and image.
        if (save) {
            activity.applyBitmap(workBitmap);
        }
        else {
            for (int i = 0; i <= toolCount; i++) {
                activity.deleteFile("tool_" +i+ ".png");
            }
            toolIndex = (-1);
            workBitmap.recycle();
            controlLayout.removeAllViews();
            frameLayout.removeView(controlLayout);
            if (handleParams.getConstraintWidget() != null) {
                handleParams.getConstraintWidget().reset();
            }
            if (meshBitmap != null && !meshBitmap.isRecycled()) meshBitmap.recycle();
            activity.binding.undoButton.setOnClickListener(activity.undoClickListener);
            activity.binding.redoButton.setOnClickListener(activity.redoClickListener);
            controlLayout.setOnTouchListener(null);
            handleButton.setOnTouchListener(null);
            seekBar.setOnSeekBarChangeListener(null);
            scaleImage.setOnScaleAndMoveInterface(null);
            activity.binding.compareButton.setOnTouchListener(activity.compareTouchListener);
            scaleImage.setImageBitmap(activity.currentBitmap);
        }
    }

    /**
     * Draws a restored undo/redo step over the whole work bitmap. Redo (newFrame > oldFrame)
     * applies only if toolIndex is below newFrame, undo only if newFrame is below toolIndex, so a
     * step already shown is not redrawn; e.g. toolIndex 3 and undo from 3 to 2 draws the frame and
     * sets both indices to 2. A null frame only sets savedToolIndex back to oldFrame.
     */
    public final void applyFrame(Bitmap frame, int oldFrame, int newFrame) {
        if (frame != null) {
            if (newFrame > oldFrame) {
                if (toolIndex < newFrame) {
                    workCanvas.drawBitmap(frame, 0, 0, null);
                    savedToolIndex = toolIndex = newFrame;
                    scaleImage.invalidate();
                }
            }
            else if (newFrame < oldFrame) {
                if (newFrame < toolIndex) {
                    workCanvas.drawBitmap(frame, 0, 0, null);
                    savedToolIndex = toolIndex = newFrame;
                    scaleImage.invalidate();
                }
            }
            frame.recycle();
        }
        else {
            savedToolIndex = oldFrame;
        }
    }

    public final void onTouch(View v, MotionEvent m) {
        // Id 2 is the resize button set in the constructor; any other view, i.e. the overlay, is
        // dragged instead.
        if (v.getId() == 2) {
            switch (m.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    seekBar.setEnabled(false);
                    // Commits a pending warp before the handle changes, so it is recorded and the
                    // next warp cuts a new region.
                    commitTool();
                    float rawX = m.getRawX();
                    startTouchY = m.getRawY();
                    // position of the resize button on the circle's lower right edge
                    centerX = controlLayout.getTranslationX() +
                            0.8535534f * handleSize;
                    centerY = controlLayout.getTranslationY() +
                            0.8535534f * handleSize;
                    float startAngle = (float) Math.toDegrees
                            (Math.atan2
                                    ((centerY - startTouchY),
                                            (rawX - centerX)));
                    float c = (float) Math.sqrt(Math.pow(rawX - centerX, 2) + Math.pow(startTouchY - centerY, 2));
                    // Stores y minus ((y − centerY) − (x − centerX))/√2, the same correction
                    // applied to each move so eventY measures change from this start.
                    startTouchY = (float) (startTouchY - (Math.sin(Math.toRadians(startAngle - 135))*c));                    
                    startSize = handleSize;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    seekBar.setEnabled(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    rawX = m.getRawX();
                    float rawY = m.getRawY();
                    c = (float) Math.sqrt(Math.pow(rawX - centerX, 2) + Math.pow(rawY - centerY, 2));
                    // The change is Δx/√2 + Δy·(1 − 1/√2), so moving right or down makes eventY
                    // positive and grows the circle, moving left or up shrinks it.
                    float eventY = (float) (rawY - (Math.sin(Math.toRadians
                                    ((float) Math.toDegrees
                                                    (Math.atan2
                                                            ((centerY - rawY),
                                                                        rawX - centerX)) - 135))*c))
                            - startTouchY;
                    int oldSize;

                    if (eventY < 0) {
                        oldSize = handleSize;
                        // Size changes by twice the pointer movement, e.g. startSize 200 and
                        // eventY -30 give 140 unless minSize is larger.
                        handleSize = Math.max((int)((startSize + eventY * 2)), minSize);
                        float scale = (oldSize - handleSize) / 2;

                        // Shifting by half the shrink keeps the circle's centre fixed.
                        controlLayout.setTranslationX(controlLayout.getTranslationX() + scale);
                        controlLayout.setTranslationY(controlLayout.getTranslationY() + scale);
                    } 
                    else {
                        oldSize = handleSize;
                        handleSize = Math.min((int) (startSize + eventY * 2), maxSize);
                        float scale = (handleSize - oldSize) / 2;
                        // Growing shifts the overlay up and left by half the growth, then clamps
                        // it so the whole square stays within the image view.
                        rawX = Math.max(controlLayout.getTranslationX() - scale, 0);
                        if (rawX + handleSize > imageWidth) rawX = imageWidth - handleSize;
                        controlLayout.setTranslationX(rawX);
                        rawY = Math.max(controlLayout.getTranslationY() - scale, 0);
                        if (rawY + handleSize > imageHeight) rawY = imageHeight - handleSize;
                        controlLayout.setTranslationY(rawY);
                    }
                    handleCircle.getLayoutParams().width = handleSize;
                    handleCircle.getLayoutParams().height = handleSize;
                    // handleParams is the button's params, so this keeps the button on the resized
                    // circle's edge.
                    handleParams.circleRadius = handleSize / 2 - density;
                    handleCircle.requestLayout();
                    break;
            }
        } 
        else {
            float rawX, rawY;
            switch (m.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    seekBar.setEnabled(false);
                    commitTool();
                    // Offset between finger and overlay corner, kept so the overlay does not jump
                    // to the finger.
                    dragStartX = m.getRawX() - controlLayout.getTranslationX();
                    dragStartY = m.getRawY() - controlLayout.getTranslationY();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    seekBar.setEnabled(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    rawX = m.getRawX() - dragStartX;
                    // Each axis moves only if the whole overlay stays inside the view; otherwise
                    // that axis keeps its old position rather than clamping.
                    if (rawX >= 0 && rawX + handleSize <= imageWidth) {
                        controlLayout.setTranslationX(rawX);
                    }
                    rawY = m.getRawY() - dragStartY;
                    if (rawY >= 0 && rawY + handleSize <= imageHeight) {
                        controlLayout.setTranslationY(rawY);
                    }
                    break;
            }
        }
    }

    /**
     * Ends a running warp. A non-zero result is recorded as the next step: later redo files are
     * deleted, toolCount and savedToolIndex are set to the new index, and a copy of workBitmap is
     * written as tool_N.png on the ImageSaver.steps executor. A warp left at 0 records nothing.
     */
    public final void commitTool() {
        if (isWarping) {
            isWarping = false;
            meshBitmap.recycle();
            if (seekBar.getProgress() != 0) {
                seekBar.setProgress(0L);
                toolIndex++;
                for (int i = toolIndex; i <= toolCount; i++) {
                    activity.deleteFile("tool_" +i+ ".png");
                }
                savedToolIndex = toolCount = toolIndex;
                // A separate copy, so drawing into workBitmap after this does not alter the step
                // being saved.
                Bitmap copy = workBitmap.copy(Bitmap.Config.ARGB_8888, true);
                String fileName = "tool_" + toolIndex + ".png";
                // Created on the calling thread, so it is tied to that thread's Looper.
                Handler handler = new Handler();
                // store the undo step in the background
                ImageSaver.steps.execute(new BitmapSaveAndPostRunnable(this, fileName, copy, handler));
            }
        }
    }
}
