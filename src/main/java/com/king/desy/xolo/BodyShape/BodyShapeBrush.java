/*
 * Warps an image with a mesh brush: a drag moves the mesh vertices inside a circle around the
 * stroke's start point, then the whole mesh is redrawn from bitmap onto canvas and shown in
 * scaleImage. handleBrushTouch takes action codes 0, 1 and 2, for starting a stroke, previewing it
 * with circles and a line, and applying it. Each applied stroke records its vertex offsets as a
 * BrushStep in undoStack, and applyBrushMesh adds stored offsets back, scaled by a factor.
 * setActive either hands sourceBitmap to the activity or releases it and restores the activity's
 * listeners.
 */
package com.king.desy.xolo.BodyShape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;

import app.blur.BackgroundTask;
import app.blur.EditorActionHandler;
import app.callbacks.ActivityCallback;
import app.callbacks2.ActionClickListener;
import app.callbacks2.ClickDispatcher;
import app.callbacks2.ToolCallback;

import com.google.android.material.textfield.m_2;
import com.marcinmoskala.arcseekbar.ArcSeekBar;

import java.util.ArrayList;

public final class BodyShapeBrush implements ToolCallback {
    public Bitmap bitmap;
    public BodyMainActivity activity;
    public ScaleImage scaleImage;
    public ArcSeekBar seekBar;
    /**
     * Vertex positions stored row by row, (meshCols + 1) per row, x then y; vertex (row, col)
     * starts at index (row * (meshCols + 1) + col) * 2.
     */
    public float[] meshPoints;
    public int meshCols;
    public int meshRows;
    /**
     * Size of one mesh cell; it turns a drag length into a vertex offset and a touch point into a
     * column and row.
     */
    public float cellWidth;
    public float cellHeight;
    /**
     * Radius of the brush circle in touch-point units; vertices within it move, and it also sets
     * which columns and rows are searched.
     */
    public int brushRadius;
    public Canvas canvas;
    public Paint circlePaint;
    public Paint linePaint;
    /**
     * Set when a stroke starts and cleared once action 2 runs, so one stroke warps the mesh at
     * most once and previews stop after that.
     */
    public boolean drawing;
    public float lastX;
    public float lastY;
    /**
     * Copy of sourceBitmap taken when the stroke begins; the preview and the apply step paint it
     * back over the canvas before drawing.
     */
    public Bitmap snapshot;
    public Bitmap sourceBitmap;
    /**
     * Divisor that turns drag length into cell lengths, e.g. density 10 makes a 50-pixel drag
     * worth 5 cells.
     */
    public int density;
    /**
     * Index of the last applied entry in undoStack, -1 for none; after a new stroke undoStack
     * holds exactly undoIndex + 1 entries.
     */
    public int undoIndex = -1;
    public ArrayList<BrushStep> undoStack = new ArrayList<>();
    public m_2 seekListener =
            new m_2(this, 3);
    public EditorActionHandler startListener =
            new EditorActionHandler(this, 4);
    public ActivityCallback stopListener =
            new ActivityCallback(this, 5);

    public BodyShapeBrush(Bitmap bitmap, BodyMainActivity activity, ScaleImage scaleImage, ArcSeekBar seekBar) {
        this.bitmap = bitmap;
        this.activity = activity;
        this.scaleImage = scaleImage;
        this.seekBar = seekBar;

        // The Handler is bound to the thread that builds this object and is passed to the
        // background task together with this instance.
        Handler handler = new Handler();
        new Thread(new BackgroundTask(this, 2, handler)).start();

        // Undo and redo are rebound for this tool; setActive(false) puts the activity's own
        // listeners back.
        this.activity.binding.undoButton.setOnClickListener(new ClickDispatcher(this, 0));
        this.activity.binding.redoButton.setOnClickListener(new ActionClickListener(this, 1));
    }

    @Override
    public final void setActive(boolean done) {
        // true passes sourceBitmap to the activity; false tears the tool down and recycles
        // sourceBitmap, so nothing may draw from it afterwards.
        if (done) {
            this.activity.applyBitmap(sourceBitmap);
        } else {
            sourceBitmap.recycle();
            undoStack.clear();

            scaleImage.setOnTouchInterface(null);

            seekBar.setOnStartTrackingTouch(null);
            seekBar.setOnStopTrackingTouch(null);
            seekBar.setOnProgressChangedListener(null);

            this.activity.binding.compareButton.setOnTouchListener(this.activity.compareTouchListener);
            scaleImage.setImageBitmap(this.activity.currentBitmap);

            this.activity.binding.redoButton.setOnClickListener(this.activity.redoClickListener);
            this.activity.binding.undoButton.setOnClickListener(this.activity.undoClickListener);
        }
    }

    /**
     * Offsets one stroke added over the inclusive range minCol..maxCol, minRow..maxRow; delta[row
     * - minRow][col - minCol] holds the x and y added, zero where the vertex lay outside the
     * brush.
     */
    public final class BrushStep {
        public float[][][] delta;
        public int minCol, minRow;
        public int maxCol, maxRow;

        public BrushStep(int colMin, int rowMin, int colMax, int rowMax, float[][][] deltas) {
            this.delta = deltas;
            this.minCol = colMin;
            this.maxCol = colMax;
            this.maxRow = rowMax;
            this.minRow = rowMin;
        }
    }

    /**
     * Adds percent times each stored offset back onto meshPoints and redraws; with a stroke's own
     * offsets, percent 1 re-applies it and percent -1 returns its vertices to where they were
     * before, e.g. an x offset of 6 is added or subtracted once.
     */
    public final void applyBrushMesh(int minCol, int minRow, int maxCol, int maxRow, float[][][] delta, int percent) {
        for (int row = minRow; row <= maxRow; row++) {
            for (int col = minCol; col <= maxCol; col++) {
                int index = (row * (meshCols + 1) + col) * 2;
                float[] srcDelta = delta[row - minRow][col - minCol];
                meshPoints[index] += percent * srcDelta[0];
                meshPoints[index + 1] += percent * srcDelta[1];
            }
        }

        // Redraws the full mesh from bitmap, not only the changed rows and columns.
        canvas.drawBitmapMesh(
                bitmap,
                meshCols,
                meshRows,
                meshPoints,
                0,
                null,
                0,
                null
        );

        scaleImage.invalidate();
    }

    public final void handleBrushTouch(int action, float currentX, float currentY) {
        // Action 0 begins a stroke: the start point is kept, the snapshot is copied before the
        // brush circle is drawn, and the circle marks the brush.
        if (action == 0) {
            drawing = true;
            lastX = currentX;
            lastY = currentY;
            snapshot = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
            canvas.drawCircle(
                    currentX,
                    currentY,
                    brushRadius,
                    circlePaint
            );

            scaleImage.invalidate();
        } else if (action != 1) {
            if (action == 2) {
                // The snapshot is painted back and recycled only once; later events in the same
                // stroke skip this.
                if (!snapshot.isRecycled()) {
                    canvas.drawBitmap(
                            snapshot,
                            0f,
                            0f,
                            null
                    );

                    snapshot.recycle();
                }

                // A currentX of -1 ends the stroke without warping.
                if (drawing && currentX != -1) {
                    // The drag is split into an angle and a length in density units, and cos and
                    // sin give back its x and y shares: from (100, 100) to (130, 140) with density
                    // 10, steps is 5, cos 0.6 and sin -0.8, so deltaX is 3 * cellWidth and deltaY
                    // is 4 * cellHeight.
                    float angle = (float) Math.toDegrees(Math.atan2(lastY - currentY, currentX - lastX));
                    float steps = (float) Math.sqrt(
                            Math.pow(lastX - currentX, 2) + Math.pow(lastY - currentY, 2)
                    ) / this.density;

                    float deltaX = cellWidth * steps * (float) Math.cos(Math.toRadians(angle));
                    float deltaY = -steps * cellHeight * (float) Math.sin(Math.toRadians(angle));
                    // Mesh cells covered by the brush circle around the start point
                    int minCol = Math.max((int) ((lastX - this.brushRadius) / cellWidth), 0);
                    // The + 1 takes in the column just past the circle; both ends are clamped to
                    // the mesh, so a start point beyond the right edge makes totalCols zero or
                    // less.
                    int maxCol = Math.min((int) ((lastX + this.brushRadius) / cellWidth) + 1, meshCols);
                    int minRow = Math.max((int) ((lastY - this.brushRadius) / cellHeight), 0);
                    int maxRow = Math.min((int) ((lastY + this.brushRadius) / cellHeight) + 1, meshRows);
                    int totalCols = maxCol - minCol;
                    // An empty range ends the stroke without pushing an undo step.
                    if (totalCols <= 0) {
                        drawing = false;
                        return;
                    }

                    int totalRows = maxRow - minRow;
                    if (totalRows <= 0) {
                        drawing = false;
                        return;
                    }

                    // A stroke made after undos drops the steps that could have been redone: with
                    // undoIndex 1 and three entries, undoIndex becomes 2, the list is cut to two,
                    // and the new step becomes entry 2.
                    undoIndex++;
                    while (undoStack.size() > undoIndex) {
                        undoStack.remove(undoStack.size() - 1);
                    }

                    // Sized for the inclusive range, one more than the span in each direction;
                    // untouched vertices keep offset zero.
                    float[][][] delta = new float[totalRows + 1][totalCols + 1][2];
                    for (int row = minRow; row <= maxRow; row++) {
                        for (int col = minCol; col <= maxCol; col++) {
                            int index = (row * (this.meshCols + 1) + col) * 2;
                            float x = meshPoints[index];
                            float y = meshPoints[index + 1];
                            // Distance uses the vertex's current, already warped position, so
                            // earlier strokes change which vertices a new stroke reaches.
                            float dist = (float) Math.sqrt(Math.abs(this.lastX - x) * Math.abs(this.lastX - x) +
                                    Math.abs(this.lastY - y) * Math.abs(this.lastY - y));
                            if (dist < this.brushRadius) {
                                // Linear falloff: radius 50 and distance 20 give influence 0.6, so
                                // the vertex moves by 60% of deltaX and deltaY.
                                float influence = (this.brushRadius - dist) / this.brushRadius;
                                // Interior points move freely; border points only slide along their edge
                                if (col != 0 && col != this.meshCols) {
                                    if (row != 0 && row != this.meshRows) {
                                        meshPoints[index] += influence * deltaX;
                                        meshPoints[index + 1] += influence * deltaY;
                                        float[] pt = delta[row - minRow][col - minCol];
                                        pt[0] = influence * deltaX;
                                        pt[1] = influence * deltaY;
                                    } else {
                                        // Top and bottom rows, away from the corners, move only in
                                        // x; their y offset stays zero.
                                        meshPoints[index] += influence * deltaX;
                                        delta[row - minRow][col - minCol][0] = influence * deltaX;
                                    }
                                } else {
                                    // Columns 0 and meshCols, corners included, move only in y;
                                    // since the column test comes first, a corner never moves in
                                    // x.
                                    meshPoints[index + 1] += influence * deltaY;
                                    delta[row - minRow][col - minCol][1] = influence * deltaY;
                                }
                            }
                        }
                    }

                    // Recorded after the loop, so the entry holds exactly the offsets just added.
                    undoStack.add(new BrushStep(minCol, minRow, maxCol, maxRow, delta));

                    canvas.drawBitmapMesh(
                            bitmap,
                            meshCols,
                            meshRows,
                            meshPoints,
                            0,
                            null,
                            0,
                            null
                    );

                    scaleImage.invalidate();
                }

                // Cleared whether or not a warp happened, so a stroke applies at most once.
                drawing = false;
            }
        } else {
            // While a stroke is active, the snapshot wipes the previous guides, then circles at
            // both ends and a joining line are drawn.
            if (drawing) {
                canvas.drawBitmap(
                        snapshot,
                        0f,
                        0f,
                        null
                );

                canvas.drawCircle(
                        lastX,
                        lastY,
                        brushRadius,
                        circlePaint
                );

                canvas.drawCircle(
                        currentX,
                        currentY,
                        this.brushRadius,
                        this.circlePaint
                );

                canvas.drawLine(
                        lastX,
                        lastY,
                        currentX,
                        currentY,
                        linePaint
                );

                scaleImage.invalidate();
            }
        }
    }
}
