/*
 * Draws one bitmap as mirrored copies laid out as two side-by-side panels, two stacked panels, a
 * two-by-two grid or four columns, and lets a drag slide the part of the bitmap being copied. The
 * constructor works out each panel rectangle in view pixels, a source region of matching shape in
 * bitmap pixels, and reflection matrices about the view centre. It then stores 30 combinations of
 * these as BoundsTransform entries in tiles. onDraw takes the entry at currentMode and draws its
 * source region plainly and again under the entry's matrices, while mode 0 draws the whole bitmap
 * fitted to the view. onTouchEvent shifts that entry's source rectangle inside the bitmap on each
 * move and asks for a redraw, and all geometry uses the width and height given to the constructor.
 */
package app.mirror;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.king.desy.xolo.R;

public final class MirrorView extends View {
    public Bitmap bitmap;
    public Paint paint;
    /**
     * It only appears as scale/scale or on both sides of a comparison, so it cancels out and no
     * computed size depends on its value.
     */
    public float scale;
    public int backgroundColor;
    /**
     * Index into tiles used by both drawing and dragging. 0 shows the whole fitted bitmap, and the
     * value must name a filled entry (0 to 29) because tiles is indexed without a check.
     */
    public int currentMode;
    /**
     * Has 34 slots, but the constructor fills only indices 0 to 29, so the rest stay null.
     */
    public BoundsTransform[] tiles;
    public RectF tileLeftTop;
    public RectF tileRightTop;
    public RectF tileFull;
    /**
     * Pan code for the 1:2 source region. It is 1 when the bitmap is at most twice as tall as
     * wide, so the region spans the full height and slides sideways, and 5 otherwise, when it
     * spans the full width and slides vertically.
     */
    public int tileModeTop;
    public RectF leftHalf;
    public RectF leftQuarter;
    public RectF quarterA;
    public RectF quarterB;
    public RectF quarterC;
    public RectF quarterD;
    public RectF bottomLeft;
    public RectF bottomRight;
    public RectF bottomFull;
    /**
     * Pan code for the 2:1 region: 0 when it spans the full bitmap width and slides vertically, 6
     * when it spans the full height and slides sideways.
     */
    public int tileModeBottom;
    public RectF bottomHalf;
    public RectF midLeft;
    public RectF midRight;
    public RectF midBottomLeft;
    public RectF midBottomRight;
    public RectF midFull;
    /**
     * Pan code for the square region: 1 for a landscape or square bitmap, which slides sideways,
     * and 0 for a portrait one, which slides vertically.
     */
    public int tileModeMid;
    public RectF topHalf;
    /**
     * Scale-and-centre matrix used only by mode 0.
     */
    public Matrix fitMatrix;
    public int bitmapWidth;
    public int bitmapHeight;
    public int viewWidth;
    public int viewHeight;
    /**
     * Last pointer position. Each move measures its delta from here and then resets it, so a drag
     * adds up in small steps.
     */
    public float touchStartX;
    public float touchStartY;
    /**
     * Set on touch-down when the touch starts in the left half (flipX) or top half (flipY) of the
     * view. They reverse the drag direction for some pan codes.
     */
    public boolean flipX;
    public boolean flipY;
    /**
     * Reused holders for the entry's three matrices during drawing.
     */
    public Matrix matrixH;
    public Matrix matrixV;
    public Matrix matrixHV;

    /**
     * Snapshots what the view currently shows by rendering it into the drawing cache.
     */
    public Bitmap getBitmap() {
        setDrawingCacheEnabled(true);
        buildDrawingCache();
        // The copy is made before the cache is turned off, because disabling the cache releases
        // the bitmap that getDrawingCache returned.
        Bitmap bitmap = Bitmap.createBitmap(getDrawingCache());
        setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * The bitmap must be non-null because its size is read at once. width and height are the view
     * size that every rectangle and matrix below is built for.
     */
    public MirrorView(Context context, Bitmap bitmap, int width, int height) {
        super(context);
        this.paint = new Paint();
        this.scale = 16.0f;
        this.bitmap = bitmap;
        this.viewWidth = width;
        this.viewHeight = height;
        this.backgroundColor = context.getColor(R.color.white);
        this.tiles = new BoundsTransform[34];
        this.currentMode = 1;
        this.matrixH = new Matrix();
        this.matrixV = new Matrix();
        this.matrixHV = new Matrix();
        new RectF();
        this.bitmapWidth = this.bitmap.getWidth();
        this.bitmapHeight = this.bitmap.getHeight();

        // Two side-by-side panels centred in the view.
        float panelViewWidth = this.viewWidth;
        float panelScale = this.scale;
        // Since scale/scale is 1, each panel is half the view width wide and the full view width
        // high, a 1:2 shape.
        float panelHeight = (panelScale / panelScale) * panelViewWidth;
        float halfViewWidth = panelViewWidth / 2.0f;
        float viewHeight = this.viewHeight;
        float left = 0.0f;
        // A view wider than it is tall cannot fit that height. The panels then take the full view
        // height, are half of it wide, and are centred horizontally; for 1920x1080, each is 540
        // wide and left = 960 - 540 = 420.
        if (panelHeight > viewHeight) {
            float virtualHalfWidth = ((panelScale / panelScale) * viewHeight) / 2.0f;
            panelHeight = viewHeight;
            left = halfViewWidth - virtualHalfWidth;
            halfViewWidth = virtualHalfWidth;
        }
        // Centres the panels vertically. For a 1080x1920 view, the panels are 1080 high and top =
        // 420, giving (0,420,540,1500) and (540,420,1080,1500).
        float top = (viewHeight - panelHeight) / 2.0f;
        float right = halfViewWidth + left;
        float bottom = panelHeight + top;
        this.tileLeftTop = new RectF(left, top, right, bottom);
        this.tileRightTop = new RectF(right, top, halfViewWidth + right, bottom);
        this.tileFull = new RectF(left, top, right + halfViewWidth, bottom);
        this.tileModeTop = 1;

        // Bitmap region (half as wide as high) used by the side-by-side modes.
        float sideScale = this.scale;
        float sourceHeight = this.bitmapHeight;
        float sourceWidth = this.bitmapWidth;
        float sourceLeft;
        float sourceTop;
        float sourceRight = sourceWidth;
        float sourceBottom = sourceHeight;
        // Crops the largest 1:2 region from the bitmap centre. For a 1000x800 bitmap, 800 <= 2000,
        // so the region width is 400 and left = 300, giving (300,0,700,800).
        if (sourceHeight * sideScale <= (sideScale * 2.0f) * sourceWidth) {
            float regionWidth = ((sideScale / sideScale) * sourceHeight) / 2.0f;
            sourceLeft = (sourceWidth - regionWidth) / 2.0f;
            sourceRight = regionWidth + sourceLeft;
            sourceTop = 0.0f;
        } else {
            float regionHeight = (sideScale / sideScale) * (this.bitmapWidth * 2);
            sourceTop = (sourceHeight - regionHeight) / 2.0f;
            this.tileModeTop = 5;
            sourceBottom = regionHeight + sourceTop;
            sourceLeft = 0.0f;
        }
        this.leftHalf = new RectF(sourceLeft, sourceTop, sourceRight, sourceBottom);
        // leftQuarter is the left half of that region, for example (300,0,500,800), and the
        // four-column modes use it as their source.
        float halfLeftHalfWidth = (sourceRight - sourceLeft) / 2.0f;
        this.leftQuarter = new RectF(sourceLeft, sourceTop, halfLeftHalfWidth + sourceLeft, sourceBottom);

        // Four equal columns across the side-by-side panels.
        float quarterWidth = halfViewWidth / 2.0f;
        float qA = quarterWidth + left;
        this.quarterA = new RectF(left, top, qA, bottom);
        float qB = quarterWidth + qA;
        this.quarterB = new RectF(qA, top, qB, bottom);
        float qC = quarterWidth + qB;
        this.quarterC = new RectF(qB, top, qC, bottom);
        this.quarterD = new RectF(qC, top, quarterWidth + qC, bottom);

        // Two stacked panels centred in the view.
        float rowWidth = this.viewWidth;
        float rowScale = this.scale;
        float rowHeight = ((rowScale / rowScale) * rowWidth) / 2.0f;
        float rowViewHeight = this.viewHeight;
        float rowLeft = 0.0f;
        if (rowHeight > rowViewHeight) {
            float fittedWidth = ((rowScale / rowScale) * rowViewHeight) / 2.0f;
            rowHeight = rowViewHeight;
            rowLeft = (rowWidth / 2.0f) - fittedWidth;
            rowWidth = fittedWidth;
        }
        float rowTop = (rowViewHeight - rowHeight * 2.0f) / 2.0f;
        float rowRight = rowWidth + rowLeft;
        float rowMiddle = rowHeight + rowTop;
        // bottomLeft is the upper panel and bottomRight the lower one. For 1080x1920, the row
        // height is 540 and rowTop = (1920-1080)/2 = 420, giving (0,420,1080,960) and
        // (0,960,1080,1500).
        this.bottomLeft = new RectF(rowLeft, rowTop, rowRight, rowMiddle);
        float rowBottom = rowHeight + rowMiddle;
        this.bottomRight = new RectF(rowLeft, rowMiddle, rowRight, rowBottom);
        this.bottomFull = new RectF(rowLeft, rowTop, rowRight, rowBottom);

        // Bitmap region (twice as wide as high) used by the stacked modes.
        float stackSourceWidth = this.bitmapWidth;
        float stackSourceHeight = this.bitmapHeight;
        float stackSourceRight = stackSourceWidth;
        float stackSourceBottom = stackSourceHeight;
        this.tileModeBottom = 0;
        float stackScale = this.scale;
        float stackSourceLeft;
        float stackSourceTop;
        // Crops the largest 2:1 region from the bitmap centre. For 1000x800, 1600 > 1000, so the
        // region height is 500 and top = 150, giving (0,150,1000,650) with code 0.
        if (stackScale * 2.0f * stackSourceHeight > stackSourceWidth * stackScale) {
            float regionHeight = ((stackScale / stackScale) * stackSourceWidth) / 2.0f;
            stackSourceTop = (stackSourceHeight - regionHeight) / 2.0f;
            stackSourceBottom = regionHeight + stackSourceTop;
            stackSourceLeft = 0.0f;
        } else {
            float regionWidth = (stackScale / stackScale) * (this.bitmapHeight * 2);
            stackSourceLeft = (stackSourceWidth - regionWidth) / 2.0f;
            stackSourceRight = regionWidth + stackSourceLeft;
            this.tileModeBottom = 6;
            stackSourceTop = 0.0f;
        }
        this.bottomHalf = new RectF(stackSourceLeft, stackSourceTop, stackSourceRight, stackSourceBottom);

        // Two-by-two grid of cells centred in the view.
        float gridViewWidth = this.viewWidth;
        float gridScale = this.scale;
        // Cells are square, with each side half the view width.
        float cellHeight = ((gridScale / gridScale) * gridViewWidth) / 2.0f;
        float cellWidth = gridViewWidth / 2.0f;
        float gridViewHeight = this.viewHeight;
        float gridLeft = 0.0f;
        if (cellHeight > gridViewHeight) {
            float fittedCellWidth = ((gridScale / gridScale) * gridViewHeight) / 2.0f;
            cellHeight = gridViewHeight;
            gridLeft = cellWidth - fittedCellWidth;
            cellWidth = fittedCellWidth;
        }
        // For 1080x1920, the cells are 540 and gridTop = 420, so the grid spans (0,420,1080,1500),
        // split at x 540 and y 960.
        float gridTop = (gridViewHeight - cellHeight * 2.0f) / 2.0f;
        float gridMidX = cellWidth + gridLeft;
        float gridMidY = cellHeight + gridTop;
        this.midLeft = new RectF(gridLeft, gridTop, gridMidX, gridMidY);
        float gridRight = cellWidth + gridMidX;
        this.midRight = new RectF(gridMidX, gridTop, gridRight, gridMidY);
        float gridBottom = cellHeight + gridMidY;
        this.midBottomLeft = new RectF(gridLeft, gridMidY, gridMidX, gridBottom);
        this.midBottomRight = new RectF(gridMidX, gridMidY, gridRight, gridBottom);
        this.midFull = new RectF(gridLeft, gridTop, gridRight, gridBottom);

        // Square bitmap region used by the grid modes.
        float squareScale = this.scale;
        float squareSourceHeight = this.bitmapHeight;
        float squareSourceWidth = this.bitmapWidth;
        float squareRight = squareSourceWidth;
        float squareBottom = squareSourceHeight;
        float squareLeft;
        float squareTop;
        // Crops the largest centred square. For 1000x800, the side is 800 and left = 100, giving
        // (100,0,900,800) with code 1.
        if (squareSourceHeight * squareScale <= squareSourceWidth * squareScale) {
            float side = (squareScale / squareScale) * squareSourceHeight;
            squareLeft = (squareSourceWidth - side) / 2.0f;
            this.tileModeMid = 1;
            squareRight = side + squareLeft;
            squareTop = 0.0f;
        } else {
            float side = (squareScale / squareScale) * squareSourceWidth;
            squareTop = (squareSourceHeight - side) / 2.0f;
            this.tileModeMid = 0;
            squareBottom = side + squareTop;
            squareLeft = 0.0f;
        }
        this.topHalf = new RectF(squareLeft, squareTop, squareRight, squareBottom);

        // matrixReflectX maps x to viewWidth - x, mirroring about the vertical centre line; in a
        // 1080-wide view, the left panel 0..540 lands on 1080..540. The next two matrices do the
        // same for y and for both axes.
        Matrix matrixReflectX = new Matrix();
        matrixReflectX.reset();
        matrixReflectX.postScale(-1.0f, 1.0f);
        matrixReflectX.postTranslate(this.viewWidth, 0.0f);
        Matrix matrixReflectY = new Matrix();
        matrixReflectY.reset();
        matrixReflectY.postScale(1.0f, -1.0f);
        matrixReflectY.postTranslate(0.0f, this.viewHeight);
        Matrix matrixReflectXY = new Matrix();
        matrixReflectXY.reset();
        matrixReflectXY.postScale(-1.0f, -1.0f);
        matrixReflectXY.postTranslate(this.viewWidth, this.viewHeight);
        // Several entries are built from identical arguments: 0, 1, 20, 22, 24, 26 and 28 match,
        // as do 2, 21, 23, 25, 27 and 29, and also 4 and 16.
        tiles[0] = new BoundsTransform(this.leftHalf, this.tileLeftTop, this.tileLeftTop, matrixReflectX, this.tileModeTop, this.tileFull);
        tiles[1] = new BoundsTransform(this.leftHalf, this.tileLeftTop, this.tileLeftTop, matrixReflectX, this.tileModeTop, this.tileFull);
        // tileModeTop is only ever 1 or 5, so this yields 5 for a tall bitmap and 4 otherwise.
        // Code 4 reverses horizontal drags for this right-panel entry.
        tiles[2] = new BoundsTransform(this.leftHalf, this.tileRightTop, this.tileRightTop, matrixReflectX, this.tileModeTop == 0 ? 0 : this.tileModeTop == 5 ? 5 : 4, this.tileFull);
        tiles[3] = new BoundsTransform(this.bottomHalf, this.bottomLeft, this.bottomLeft, matrixReflectY, this.tileModeBottom, this.bottomFull);
        // tileModeBottom is only 0 or 6, so this yields 6 or 3. Code 3 reverses vertical drags.
        tiles[4] = new BoundsTransform(this.bottomHalf, this.bottomRight, this.bottomRight, matrixReflectY, this.tileModeBottom == 1 ? 1 : this.tileModeBottom == 6 ? 6 : 3, this.bottomFull);
        // Grid entries pass four cell rectangles and the three reflection matrices, so one square
        // source can be placed across all four cells.
        tiles[5] = new BoundsTransform(this.topHalf, this.midLeft, this.midLeft, this.midLeft, this.midLeft, matrixReflectX, matrixReflectY, matrixReflectXY, this.tileModeMid, this.midFull);
        // With code 0, entries 6, 7 and 8 get 0, 3 and 3; with code 1, they get 4, 1 and 4. The
        // reversing codes therefore appear only along the axis the square can slide.
        tiles[6] = new BoundsTransform(this.topHalf, this.midRight, this.midRight, this.midRight, this.midRight, matrixReflectX, matrixReflectY, matrixReflectXY, this.tileModeMid == 0 ? 0 : 4, this.midFull);
        tiles[7] = new BoundsTransform(this.topHalf, this.midBottomLeft, this.midBottomLeft, this.midBottomLeft, this.midBottomLeft, matrixReflectX, matrixReflectY, matrixReflectXY, this.tileModeMid == 1 ? 1 : 3, this.midFull);
        tiles[8] = new BoundsTransform(this.topHalf, this.midBottomRight, this.midBottomRight, this.midBottomRight, this.midBottomRight, matrixReflectX, matrixReflectY, matrixReflectXY, this.tileModeMid == 0 ? 3 : 4, this.midFull);
        // Entries 9 and 10 pass two different panel rectangles and a fresh identity Matrix in
        // place of a reflection.
        tiles[9] = new BoundsTransform(this.leftHalf, this.tileLeftTop, this.tileRightTop, new Matrix(), this.tileModeTop, this.tileFull);
        tiles[10] = new BoundsTransform(this.bottomHalf, this.bottomLeft, this.bottomRight, new Matrix(), this.tileModeBottom, this.bottomFull);
        tiles[11] = new BoundsTransform(this.leftHalf, this.tileLeftTop, this.tileLeftTop, matrixReflectXY, this.tileModeTop, this.tileFull);
        tiles[12] = new BoundsTransform(this.bottomHalf, this.bottomLeft, this.bottomLeft, matrixReflectXY, this.tileModeBottom, this.bottomFull);
        tiles[13] = new BoundsTransform(this.topHalf, this.midLeft, this.midLeft, this.midBottomLeft, this.midBottomLeft, matrixReflectX, new Matrix(), matrixReflectX, this.tileModeMid, this.midFull);
        tiles[14] = new BoundsTransform(this.topHalf, this.midLeft, this.midBottomRight, this.midLeft, this.midBottomRight, matrixReflectX, matrixReflectX, new Matrix(), this.tileModeMid, this.midFull);
        tiles[15] = new BoundsTransform(this.topHalf, this.midBottomLeft, this.midRight, this.midBottomLeft, this.midRight, matrixReflectX, matrixReflectX, new Matrix(), this.tileModeMid, this.midFull);
        tiles[16] = new BoundsTransform(this.bottomHalf, this.bottomRight, this.bottomRight, matrixReflectY, this.tileModeBottom == 1 ? 1 : this.tileModeBottom == 6 ? 6 : 3, this.bottomFull);
        // Four-column entries use the half-width leftQuarter source and combine the identity
        // matrix with matrixReflectX across columns A to D.
        tiles[17] = new BoundsTransform(this.leftQuarter, this.quarterA, this.quarterC, this.quarterC, this.quarterA, new Matrix(), matrixReflectX, matrixReflectX, this.tileModeTop, this.tileFull);
        tiles[18] = new BoundsTransform(this.leftQuarter, this.quarterB, this.quarterD, this.quarterB, this.quarterD, new Matrix(), matrixReflectX, matrixReflectX, this.tileModeTop, this.tileFull);
        tiles[19] = new BoundsTransform(this.leftQuarter, this.quarterA, this.quarterB, this.quarterB, this.quarterA, new Matrix(), matrixReflectX, matrixReflectX, this.tileModeTop, this.tileFull);
        tiles[20] = new BoundsTransform(this.leftHalf, this.tileLeftTop, this.tileLeftTop, matrixReflectX, this.tileModeTop, this.tileFull);
        tiles[21] = new BoundsTransform(this.leftHalf, this.tileRightTop, this.tileRightTop, matrixReflectX, this.tileModeTop == 0 ? 0 : this.tileModeTop == 5 ? 5 : 4, this.tileFull);
        tiles[22] = new BoundsTransform(this.leftHalf, this.tileLeftTop, this.tileLeftTop, matrixReflectX, this.tileModeTop, this.tileFull);
        tiles[23] = new BoundsTransform(this.leftHalf, this.tileRightTop, this.tileRightTop, matrixReflectX, this.tileModeTop == 0 ? 0 : this.tileModeTop == 5 ? 5 : 4, this.tileFull);
        tiles[24] = new BoundsTransform(this.leftHalf, this.tileLeftTop, this.tileLeftTop, matrixReflectX, this.tileModeTop, this.tileFull);
        tiles[25] = new BoundsTransform(this.leftHalf, this.tileRightTop, this.tileRightTop, matrixReflectX, this.tileModeTop == 0 ? 0 : this.tileModeTop == 5 ? 5 : 4, this.tileFull);
        tiles[26] = new BoundsTransform(this.leftHalf, this.tileLeftTop, this.tileLeftTop, matrixReflectX, this.tileModeTop, this.tileFull);
        tiles[27] = new BoundsTransform(this.leftHalf, this.tileRightTop, this.tileRightTop, matrixReflectX, this.tileModeTop == 0 ? 0 : this.tileModeTop == 5 ? 5 : 4, this.tileFull);
        tiles[28] = new BoundsTransform(this.leftHalf, this.tileLeftTop, this.tileLeftTop, matrixReflectX, this.tileModeTop, this.tileFull);
        tiles[29] = new BoundsTransform(this.leftHalf, this.tileRightTop, this.tileRightTop, matrixReflectX, this.tileModeTop == 0 ? 0 : this.tileModeTop == 5 ? 5 : 4, this.tileFull);
        this.paint.setAntiAlias(true);
        this.paint.setFilterBitmap(true);
        this.paint.setDither(true);
        // For a 1080x1920 view and a 1000x800 bitmap, the ratios are 1.08 and 2.4, so the scale is
        // 1.08, the image is 1080x864, and offsetY = (1920-864)/2 = 528.
        float widthRatio = (float) this.viewWidth / this.bitmapWidth;
        float heightRatio = (float) this.viewHeight / this.bitmapHeight;
        float fitScale = Math.min(widthRatio, heightRatio);
        if (this.fitMatrix == null) {
            this.fitMatrix = new Matrix();
        }
        this.fitMatrix.reset();
        this.fitMatrix.postScale(fitScale, fitScale);
        float offsetX = (this.viewWidth - (this.bitmapWidth * fitScale)) / 2.0f;
        float offsetY = (this.viewHeight - (this.bitmapHeight * fitScale)) / 2.0f;
        this.fitMatrix.postTranslate(offsetX, offsetY);
    }

    /**
     * Clears to backgroundColor and draws the current entry. Other modes draw the rounded source
     * region into up to four rectangles, each under its own canvas matrix.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(this.backgroundColor);
        BoundsTransform tile = this.tiles[this.currentMode];
        // The float sourceRect is rounded into the integer Rect that drawBitmap takes as its
        // source on every frame, so drags from onTouchEvent appear.
        tile.sourceRect.round(tile.sourceRoundedRect);
        if (this.currentMode == 0) {
            if (this.bitmap != null && !this.bitmap.isRecycled()) {
                canvas.drawBitmap(this.bitmap, this.fitMatrix, this.paint);
                return;
            }
            return;
        }
        // Each draw is skipped when the bitmap is null or recycled, but the canvas matrices are
        // still set.
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            Matrix originalMatrix = new Matrix();
            // The first copy uses an identity matrix, so targetRect is in plain view coordinates.
            canvas.setMatrix(originalMatrix);
            canvas.drawBitmap(this.bitmap, tile.sourceRoundedRect, tile.targetRect, this.paint);
        }
        this.matrixH.set(tile.sourceMatrix);
        Matrix originalMatrix2 = new Matrix();
        // Concatenating an identity matrix leaves matrixH equal to sourceMatrix. setMatrix
        // replaces the canvas matrix rather than adding to it.
        this.matrixH.postConcat(originalMatrix2);
        canvas.setMatrix(this.matrixH);
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            canvas.drawBitmap(this.bitmap, tile.sourceRoundedRect, tile.clipRect, this.paint);
        }
        // Only entries whose type is 4 draw a third and fourth copy, under transformMatrix and
        // inverseMatrix.
        if (tile.type == 4) {
            this.matrixV.set(tile.transformMatrix);
            Matrix originalMatrix3 = new Matrix();
            this.matrixV.postConcat(originalMatrix3);
            canvas.setMatrix(this.matrixV);
            if (this.bitmap != null && !this.bitmap.isRecycled()) {
                canvas.drawBitmap(this.bitmap, tile.sourceRoundedRect, tile.pivotRect, this.paint);
            }
            this.matrixHV.set(tile.inverseMatrix);
            Matrix originalMatrix4 = new Matrix();
            this.matrixHV.postConcat(originalMatrix4);
            canvas.setMatrix(this.matrixHV);
            if (this.bitmap != null && !this.bitmap.isRecycled()) {
                canvas.drawBitmap(this.bitmap, tile.sourceRoundedRect, tile.outputRect, this.paint);
            }
        }
    }

    /**
     * Drags the current entry's source rectangle inside the bitmap. The axis and sign come from
     * its flags code and from where the touch began, and every branch returns true, so the view
     * consumes all events.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int action = event.getAction();
        // Action 0 is ACTION_DOWN. It records the start point and which half of the view it lies
        // in.
        if (action == 0) {
            if (x < this.viewWidth / 2) {
                this.flipX = true;
            } else {
                this.flipX = false;
            }
            if (y < this.viewHeight / 2) {
                this.flipY = true;
            } else {
                this.flipY = false;
            }
            this.touchStartX = x;
            this.touchStartY = y;
            postInvalidate();
            postInvalidate();
            return true;
        } else if (action != 2) {
            postInvalidate();
            return true;
        } else {
            BoundsTransform tile = this.tiles[this.currentMode];
            RectF rect = tile.sourceRect;
            float dx = x - this.touchStartX;
            float dy = y - this.touchStartY;
            int flipMode = tile.flags;
            // Codes 1, 4 and 6 pan horizontally and 0, 3 and 5 pan vertically, while any other
            // code leaves the rectangle unchanged. Codes 4 and 3 negate the delta, and so does a
            // touch begun in the left or top half, except with codes 6 and 5; code 4 from the left
            // half therefore negates twice.
            if (flipMode == 1 || flipMode == 4 || flipMode == 6) {
                if (flipMode == 4) {
                    dx *= -1.0f;
                }
                if (this.flipX && flipMode != 6) {
                    dx *= -1.0f;
                }
                float left = rect.left;
                float deltaX = dx;
                // Clamps the shift so the rectangle stays inside the bitmap while keeping its
                // width. For rect 300..700 in a 1000-wide bitmap with dx = 400, right would be
                // 1100, so dx becomes 300 and the rect ends at 600..1000.
                if (left + deltaX < 0.0f) {
                    deltaX = -left;
                }
                float rightVal = rect.right;
                if (rightVal + deltaX >= this.bitmapWidth) {
                    deltaX = this.bitmapWidth - rightVal;
                }
                rect.left = left + deltaX;
                rect.right = rightVal + deltaX;
            } else if (flipMode == 0 || flipMode == 3 || flipMode == 5) {
                if (tile.flags == 3) {
                    dy *= -1.0f;
                }
                if (this.flipY && flipMode != 5) {
                    dy *= -1.0f;
                }
                float top = rect.top;
                float deltaY = dy;
                // The same clamp applies vertically, against bitmapHeight.
                if (top + deltaY < 0.0f) {
                    deltaY = -top;
                }
                float bottomVal = rect.bottom;
                if (bottomVal + deltaY >= this.bitmapHeight) {
                    deltaY = this.bitmapHeight - bottomVal;
                }
                rect.top = top + deltaY;
                rect.bottom = bottomVal + deltaY;
            }
            // Refreshes the integer source used by onDraw, then moves the reference point so the
            // next move adds only its own delta.
            rect.round(tile.sourceRoundedRect);
            this.touchStartX = x;
            this.touchStartY = y;
            postInvalidate();
            return true;
        }
    }

    /**
     * Only stores the index. The new mode shows on the next redraw, which this method does not
     * request, and the value must name a filled tiles entry.
     */
    public void setCurrentMode(int mode) {
        this.currentMode = mode;
    }
}
