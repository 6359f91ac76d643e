/*
 * Draws a movable foreground bitmap over a background bitmap and lets the user drag, pinch-zoom
 * and rotate the foreground by touch. The constructors store the frame size, call fit to scale the
 * source into baseBitmap with a centring imageMatrix, and register the view as its own touch
 * listener. setImage and setBlurImage replace the background, which onDraw paints at the origin
 * before drawing baseBitmap through imageMatrix. onTouch rebuilds imageMatrix from savedMatrix,
 * the copy taken when a gesture starts, so each move is applied relative to that start rather than
 * added to the previous move.
 */
package backdrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.MotionEvent;
import android.view.View;

import com.king.desy.xolo.Effect.BackDrop.BackdropActivity;

public final class BackdropImageView extends View implements View.OnTouchListener {
    /**
     * Paint for the foreground, set fully opaque (alpha 255) by both constructors.
     */
    public Paint paint;
    /**
     * Background scaled to the frame; onDraw draws the background only while this is non-null.
     */
    public Bitmap sourceImage;
    /**
     * Foreground produced by fit and drawn through imageMatrix.
     */
    public Bitmap baseBitmap;
    /**
     * Bitmap actually painted as the background; both setters point it at sourceImage.
     */
    public Bitmap displayImage;
    /**
     * size is the width used for centring and for scaling the background. height is the frame's
     * height: given to the four-argument constructor, equal to size for the square frame.
     */
    public int size;
    public int height;

    /**
     * Finger position at the first touch; drag offsets are measured from it.
     */
    public PointF lastTouch = new PointF();
    /**
     * Midpoint between the two fingers when the pinch began; scaling pivots on it.
     */
    public PointF zoomCenter = new PointF();
    public Matrix imageMatrix;
    /**
     * Snapshot of imageMatrix at the start of a drag or pinch; each move starts again from it.
     */
    public Matrix savedMatrix = new Matrix();
    /**
     * 0 means idle, 1 a one-finger drag, 2 a pinch that may also rotate.
     */
    public int touchMode;
    /**
     * Finger spacing when the second pointer went down. The scale is current spacing divided by
     * this, so 100 px at the start and 150 px now gives 1.5.
     */
    public float startDistance;
    /**
     * Angle between the two fingers, in degrees, when the second pointer went down.
     */
    public float startAngle;
    /**
     * Non-null only after a second pointer went down; a non-null value lets two-finger moves
     * rotate.
     */
    public float[] pointerCoords = null;
    /**
     * When this is 0, onTouch returns false and ignores every gesture.
     */
    public int touchEnabled = 1;
    public Context context ;

    public BackdropImageView(BackdropActivity context, Bitmap source, int size, int height) {
        super(context);
        this.context = context ;
        touchMode = 0;
        lastTouch = new PointF();
        zoomCenter = new PointF();
        startDistance = 1.0f;
        startAngle = 0.0f;
        pointerCoords = null;
        // size and height must both be assigned before fit runs, because fit reads both.
        this.size = size ;
        this.height = height ;
        fit(source);
        paint = new Paint();
        paint.setAlpha(255);
        setOnTouchListener(this);
    }

    /**
     * Fits source into the size by height frame as baseBitmap, with a fresh imageMatrix that
     * centres it.
     */
    public final void fit(Bitmap source) {
        // A portrait source is fitted to the frame height, with its width scaled to match, and
        // centred horizontally. For example, a 600x1200 source with height 800 becomes 400x800,
        // and with size 800 the x offset is 400 - 200 = 200.
        if (source.getHeight() > source.getWidth()) {
            int i = this.height;
            baseBitmap = Bitmap.createScaledBitmap(source, (source.getWidth() * i) / source.getHeight(), i, false);
            float centerX = (float)(size / 2 - baseBitmap.getWidth() / 2);
            imageMatrix = new Matrix();
            imageMatrix.postTranslate(centerX, 0.0f);
        } else {
            // A landscape or square source is fitted to the width and centred vertically.
            int j = this.size;
            // For example, a 1200x600 source with size 800 becomes 800x400, and with height 800
            // the y offset is 400 - 200 = 200. Integer division truncates both the scaled side and
            // the offset.
            baseBitmap = Bitmap.createScaledBitmap(source, j, (source.getHeight() * j) / source.getWidth(), false);
            float centerY = (float)(this.height / 2 - baseBitmap.getHeight() / 2);
            imageMatrix = new Matrix();
            imageMatrix.postTranslate(0.0f, centerY);
        }
    }

    /**
     * Same set-up as the four-argument constructor, but it accepts any Context.
     */
    public BackdropImageView(Context context, Bitmap source, int size) {
        super(context);
        this.context = context ;
        touchMode = 0;
        lastTouch = new PointF();
        zoomCenter = new PointF();
        startDistance = 1.0f;
        startAngle = 0.0f;
        pointerCoords = null;
        this.size = size ;
        this.height = size;
        fit(source);
        paint = new Paint();
        paint.setAlpha(255);
        setOnTouchListener(this);
    }


    /**
     * Angle, in degrees, of the vector from pointer 1 to pointer 0, taken from atan2, so it falls
     * between -180 and 180. The event must carry at least two pointers.
     */
    public static float angle(MotionEvent motionEvent) {
        double deltaX = (double) (motionEvent.getX(0) - motionEvent.getX(1));
        return (float) Math.toDegrees(Math.atan2((double) (motionEvent.getY(0) - motionEvent.getY(1)), deltaX));
    }

    /**
     * Straight-line distance between pointers 0 and 1; for example, (0,0) and (30,40) give 50.
     */
    public static float distance(MotionEvent motionEvent) {
        float x = motionEvent.getX(0) - motionEvent.getX(1);
        float y = motionEvent.getY(0) - motionEvent.getY(1);
        return (float) Math.sqrt((double) ((x * x) + (y * y)));
    }

    /**
     * Runs the RenderScript intrinsic blur over sourceImage into a new ARGB_8888 bitmap of the
     * same size, then destroys the RenderScript context. sourceImage must be non-null.
     */
    private Bitmap getBlurOut() {
        Bitmap source = this.sourceImage;
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        RenderScript script = RenderScript.create(this.context);
        Allocation input = Allocation.createFromBitmap(script, source, Allocation.MipmapControl.MIPMAP_NONE, 2);
        Allocation outputAllocation = Allocation.createFromBitmap(script, output);
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(script, input.getElement());
        blur.setRadius(0);
        blur.setInput(input);
        blur.forEach(outputAllocation);
        outputAllocation.copyTo(output);
        script.destroy();
        return output;
    }


    /**
     * Scales the bitmap to a size by size square, ignoring height and the aspect ratio, and uses
     * it as the background.
     */
    public final void setImage(Bitmap bitmap) {
        this.sourceImage = Bitmap.createScaledBitmap(bitmap, this.size, this.size, false);
        this.displayImage = this.sourceImage;
        invalidate();
    }

    /**
     * Scales the bitmap to the full size by height frame. A null bitmap or a dimension that is not
     * positive leaves the current background unchanged and skips the redraw.
     */
    public final void setBlurImage(Bitmap bitmap) {
        if (bitmap != null) {
            int width = this.size;
            if (width > 0) {
                int height = this.height;
                if (height > 0) {
                    this.sourceImage = Bitmap.createScaledBitmap(bitmap, width, height, false);
                    this.displayImage = this.sourceImage;
                    invalidate();
                    return;
                }
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Bitmap bitmap = this.sourceImage;
        // The background is drawn only once an image has been set; baseBitmap is drawn after it,
        // so the foreground always sits on top.
        if (bitmap != null) {
            canvas.drawBitmap(this.displayImage, 0.0f, 0.0f, (Paint) null);
        }
        canvas.drawBitmap(this.baseBitmap, this.imageMatrix, this.paint);
        super.onDraw(canvas);
    }


    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (touchEnabled == 0) {
            return false;
        }
        // Masking with 255 keeps only the action code and drops the pointer index bits: 0 is down,
        // 1 up, 2 move, 5 a further pointer down and 6 a pointer up.
        switch (motionEvent.getAction() & 255) {
            case 0:
                // A new gesture stores the current matrix and finger position, so later moves
                // translate from this start.
                this.savedMatrix.set(this.imageMatrix);
                this.lastTouch.set(motionEvent.getX(), motionEvent.getY());
                this.touchMode = 1;
                this.pointerCoords = null;
                break;
            case 1:
            case 6:
                // Any finger lifting ends the gesture; in mode 0, later moves change nothing until
                // the next down.
                this.touchMode = 0;
                this.pointerCoords = null;
                break;
            case 2:
                int mode = this.touchMode;
                if (mode != 1) {
                    if (mode == 2) {
                        float distance = distance(motionEvent);
                        // A spacing of 10 px or less leaves the scale untouched for this move.
                        if (distance > 10.0f) {
                            this.imageMatrix.set(this.savedMatrix);
                            // Scaling restarts from savedMatrix each move, so the scale is
                            // absolute for the gesture and does not compound.
                            float scale = distance / this.startDistance;
                            Matrix matrix = this.imageMatrix;
                            PointF center = this.zoomCenter;
                            matrix.postScale(scale, scale, center.x, center.y);
                        }
                        // Rotation applies to two-finger moves once a second pointer has gone
                        // down, and to any three-finger move.
                        if ((this.pointerCoords != null && motionEvent.getPointerCount() == 2) || motionEvent.getPointerCount() == 3) {
                            float angle = angle(motionEvent) - this.startAngle;
                            float[] values = new float[9];
                            this.imageMatrix.getValues(values);
                            float transX = values[2];
                            float transY = values[5];
                            float scaleX = values[0];
                            // The pivot is the matrix translation plus half the view size times
                            // the x scale; the height also uses the x scale, values[0].
                            float halfWidth = ((float) (getWidth() / 2)) * scaleX;
                            float halfHeight = ((float) (getHeight() / 2)) * scaleX;
                            this.imageMatrix.postRotate(angle, transX + halfWidth, transY + halfHeight);
                            break;
                        }
                    }
                } else {
                    // A drag restarts from the saved matrix and translates by the total offset
                    // since the down, so moves never accumulate.
                    this.imageMatrix.set(this.savedMatrix);
                    this.imageMatrix.postTranslate(motionEvent.getX() - this.lastTouch.x, motionEvent.getY() - this.lastTouch.y);
                    break;
                }
                break;
            case 5:
                // On a second finger down, the spacing is recorded and the pinch starts only if it
                // exceeds 10 px. pointerCoords and startAngle are captured either way.
                this.startDistance = distance(motionEvent);
                if (this.startDistance > 10.0f) {
                    this.savedMatrix.set(this.imageMatrix);
                    this.zoomCenter.set((motionEvent.getX(0) + motionEvent.getX(1)) / 2.0f, (motionEvent.getY(0) + motionEvent.getY(1)) / 2.0f);
                    this.touchMode = 2;
                }
                this.pointerCoords = new float[4];
                this.pointerCoords[0] = motionEvent.getX(0);
                this.pointerCoords[1] = motionEvent.getX(1);
                this.pointerCoords[2] = motionEvent.getY(0);
                this.pointerCoords[3] = motionEvent.getY(1);
                this.startAngle = angle(motionEvent);
                break;
        }
        // Every event that reaches here triggers a redraw and is consumed, including actions that
        // have no case.
        invalidate();
        return true;
    }



}
