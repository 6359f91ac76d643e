/*
 * Covers the body-shape screen end to end, opened from the editor's tool list through its request
 * code 900 on a 240×240 photo whose pixels encode their own position. Each test enters one tool
 * (hips, height, waist, refine brush or enhance) through its entry view, then gestures on
 * overlays, the arc bar or the start-point bar. Those gestures are built as raw MotionEvents and
 * followed by idling the main looper. Results are checked pixel by pixel through the inverse image
 * matrix, which maps view coordinates back onto the photo. Step files are written on
 * ImageSaver.steps, so undo/redo checks drain that executor with settle() before looking at the
 * shown bitmap.
 */
package com.king.desy.xolo.BodyShape;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.king.desy.xolo.Main.EditorNextActivity;

import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import app.callbacks2.ToolCallback;
import app.startup.AppConfig;

/**
 * The body screen as the editor's tool menu opens it ("Body", request 900, AppConfig.bitmapE), on a
 * 320 dp wide screen tall enough that the photo's view is 210 dp high, as the gestures below take it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h514dp")
public class BodyMainActivityTest {
    // Red holds x and green holds y, so a pixel of a result tells where its content came from.
    final Bitmap photo = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
    EditorNextActivity editor;
    /**
     * The editor's pending start request, kept so its result can later be fed back to the editor.
     */
    ShadowActivity.IntentForResult started;
    BodyMainActivity body;

    @Before
    public void openFromTheEditor() {
        // Each pixel is rgb(x, y, 128); for example, pixel (40, 100) is rgb(40, 100, 128).
        for (int x = 0; x < 240; x++)
            for (int y = 0; y < 240; y++)
                photo.setPixel(x, y, Color.rgb(x, y, 128));
        // The editor reads its starting picture from AppConfig.bitmapE, so it must be set before
        // the editor is built.
        AppConfig.bitmapE = photo;
        editor = Robolectric.buildActivity(EditorNextActivity.class).setup().get();
        RecyclerView tools = editor.binding.toolsList;
        // A 2000 px wide layout is needed so the item at adapter position 14 is laid out and has a
        // view holder to click.
        tools.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        tools.layout(0, 0, 2000, 200);
        tools.findViewHolderForAdapterPosition(14).itemView.performClick();
        started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(900, started.requestCode);
        // The body screen is started with the exact intent the editor requested.
        body = Robolectric.buildActivity(BodyMainActivity.class, started.intent).setup().get();
    }

    @Test
    public void doneHandsThePhotoBackToTheEditor() {
        // Before any change, the view shows the photo unchanged.
        assertTrue(photo.sameAs(shown()));
        open(body.binding.toolLinear);
        bar(40);
        body.binding.doneImage.performClick();
        idle();
        Bitmap result = body.currentBitmap;
        assertFalse(photo.sameAs(result));
        // The save button must sit wholly within the screen's width, so the done bar fits the 320
        // dp screen.
        View save = body.findViewById(com.king.desy.xolo.R.id.ivBodySave);
        int[] at = new int[2];
        save.getLocationOnScreen(at);
        assertTrue(at[0] >= 0 && at[0] + save.getWidth() <= body.getResources().getDisplayMetrics().widthPixels);
        save.performClick();
        ShadowActivity done = shadowOf(body);
        assertEquals(Activity.RESULT_OK, done.getResultCode());
        assertTrue(body.isFinishing());
        // Feeding the result into the editor's shadow runs its result handling, after which it
        // must hold the very bitmap the body screen produced.
        shadowOf(editor).receiveResult(started.intent, done.getResultCode(), done.getResultIntent());
        assertSame(result, editor.currentBitmap);
    }

    @Test
    public void hipsWidensThePhotoInsideTheMovedBox() {
        open(body.binding.sizeLinear);
        BodyShapeEditor hips = tool();
        // the box opens in the middle of the photo's view
        assertEquals(body.binding.scaleImage.getHeight(), 2 * hips.bodyLayout.getTranslationY() + hips.bodyLayout.getHeight(), 1);
        // The centre handle moves the box 60 px right in view space.
        drag(hips.centerHandle, 60, 0);
        // The box is measured after the move, so the warp is checked where the box ended up.
        Rect box = onPhoto(hips.bodyLayout, hips.bodyLayout.getWidth(), hips.bodyLayout.getHeight());
        arc(50);
        apply();
        // With 1 meaning outward, the hips tool must push mid-box content away from the box's
        // middle.
        assertHorizontalWarp(box, 1);
    }

    @Test
    public void heightStretchesTheRowsOfTheBand() {
        open(body.binding.opacityLinear);
        BodyShapeEditor2 height = tool();
        ScaleImage image = body.binding.scaleImage;
        // top edge down to view row 80, bottom edge up to view row 130
        drag(image, 160, 10, 0, 70);
        drag(image, 160, 199, 0, -69);
        // The band's rows in photo space are derived from the mask minus its vertical offset.
        int top = height.maskTop - height.verticalOffset, bottom = top + height.maskHeight;
        // View row 80 mapped through the inverse matrix must land within 2 rows of the band's top.
        assertEquals(top, Math.round(toPhoto(80) - height.verticalOffset), 2);
        arc(80);
        apply();
        Bitmap out = body.currentBitmap;
        // Stretching adds rows, so the output is taller than 240 and the rows below the band shift
        // down by that amount.
        int grown = out.getHeight() - 240;
        assertTrue("grown by " + grown, grown > 0);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                // Rows above the band must stay in place, while rows at or below its bottom must
                // reappear grown rows lower.
                if (y < top) assertEquals(photo.getPixel(x, y), out.getPixel(x, y));
                if (y >= bottom) assertEquals(photo.getPixel(x, y), out.getPixel(x, y + grown));
            }
        }
        // the band's rows spread over grown more rows, its middle row to the middle; columns stay
        int mid = out.getPixel(40, (top + bottom + grown) / 2);
        // Red stays 40 in column 40, proving no sideways movement; green near the band's middle
        // row shows the middle row landed in the middle.
        assertEquals(40, Color.red(mid));
        assertEquals((top + bottom) / 2, Color.green(mid), 2);
    }

    @Test
    public void waistNarrowsThePhotoInsideTheMovedBox() {
        open(body.binding.colorLinear);
        BodyShapeEditor3 waist = tool();
        drag(waist.centerHandle, -40, 0);
        Rect box = onPhoto(waist.selectionBox, waist.selectionBox.getWidth(), waist.selectionBox.getHeight());
        arc(50);
        apply();
        assertHorizontalWarp(box, -1);
    }

    @Test
    public void refineMovesThePhotoUnderEachStrokeAndUndoesStrokeByStroke() throws Exception {
        open(body.binding.sliderLinear);
        BodyShapeBrush refine = tool();
        // At arc progress 100, the brush radius is expected to be 11 cells of the mesh.
        arc(100);
        float radius = refine.brushRadius;
        assertEquals(11 * refine.cellWidth, radius, 1);
        ScaleImage image = body.binding.scaleImage;
        Bitmap before = shown();
        // The first stroke starts at view point (100,105) and runs 200 px right; the second starts
        // at (100,40) and runs 150 px down.
        drag(image, 100, 105, 200, 0);
        Bitmap one = shown();
        drag(image, 100, 40, 0, 150);
        Bitmap two = shown();
        assertFalse(one.sameAs(two));
        // Two undos walk back stroke by stroke to the starting picture, and one redo brings back
        // only the first stroke.
        body.binding.undoButton.performClick();
        assertTrue(one.sameAs(shown()));
        body.binding.undoButton.performClick();
        assertTrue(before.sameAs(shown()));
        body.binding.redoButton.performClick();
        assertTrue(one.sameAs(shown()));
        apply();
        // the stroke started at view (100, 105): content within the brush moved right
        float cx = toPhotoX(100), cy = toPhoto(105);
        Bitmap out = body.currentBitmap;
        int moved = 0;
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                int p = out.getPixel(x, y);
                // Only the rightward stroke survives after redo, so green must equal y everywhere:
                // no row moves vertically.
                assertEquals(y, Color.green(p));
                double d = Math.hypot(x - cx, y - cy);
                // Beyond the radius plus two cells, pixels must be untouched, leaving a margin for
                // the mesh's cell edges.
                if (d > radius + 2 * refine.cellWidth) assertEquals(photo.getPixel(x, y), p);
                if (d < radius / 2) {
                    // Within half the radius, content comes from its own column or further left,
                    // and at least one pixel must truly have moved.
                    assertTrue(Color.red(p) <= x);
                    if (Color.red(p) < x) moved++;
                }
            }
        }
        assertTrue(moved > 0);
    }

    @Test
    public void enhanceBulgesThePhotoInsideTheMovedCircle() {
        open(body.binding.toolLinear);
        BodyShapeTool enhance = tool();
        // The enhance circle's square is moved 40 px left and 30 px down before it is measured on
        // the photo.
        drag(enhance.controlLayout, -40, 30);
        Rect square = onPhoto(enhance.controlLayout, enhance.handleSize, enhance.handleSize);
        bar(40);
        apply();
        Bitmap out = body.currentBitmap;
        // Every pixel outside the circle's square must match the photo.
        for (int x = 0; x < 240; x++)
            for (int y = 0; y < 240; y++)
                if (!square.contains(x, y)) assertEquals(photo.getPixel(x, y), out.getPixel(x, y));
        // halfway out from the centre each pixel shows content nearer the centre
        int cx = square.centerX(), cy = square.centerY(), q = square.width() / 4;
        // At a quarter of the square's width from its centre, red or green shows content drawn
        // from nearer the centre on all four sides, which is a bulge.
        assertTrue(Color.red(out.getPixel(cx + q, cy)) < cx + q);
        assertTrue(Color.red(out.getPixel(cx - q, cy)) > cx - q);
        assertTrue(Color.green(out.getPixel(cx, cy + q)) < cy + q);
        assertTrue(Color.green(out.getPixel(cx, cy - q)) > cy - q);
    }

    @Test
    public void undoAndRedoWalkTheAppliedSteps() throws Exception {
        // Two applied steps are made, hips at arc 50 and then enhance at bar 40, and copied so
        // later changes cannot alter them.
        open(body.binding.sizeLinear);
        arc(50);
        apply();
        Bitmap one = body.currentBitmap.copy(Bitmap.Config.ARGB_8888, false);
        open(body.binding.toolLinear);
        bar(40);
        apply();
        Bitmap two = body.currentBitmap.copy(Bitmap.Config.ARGB_8888, false);
        // Settling before each undo or redo lets the step files finish writing and loading before
        // the shown bitmap is compared.
        settle();
        body.binding.undoButton.performClick();
        settle();
        assertTrue(one.sameAs(shown()));
        body.binding.undoButton.performClick();
        settle();
        assertTrue(photo.sameAs(shown()));
        body.binding.redoButton.performClick();
        settle();
        body.binding.redoButton.performClick();
        settle();
        assertTrue(two.sameAs(shown()));
        body.binding.undoButton.performClick();
        settle();
        // Saving after one undo must hand the editor the first step, not the second.
        body.findViewById(com.king.desy.xolo.R.id.ivBodySave).performClick();
        assertTrue(one.sameAs(AppConfig.bitmapE));
    }

    @Test
    public void holdingCompareShowsTheOriginal() {
        open(body.binding.sizeLinear);
        arc(50);
        apply();
        View compare = body.binding.compareButton;
        // While the compare button is held the original photo shows, and on release the current
        // bitmap returns.
        touch(compare, MotionEvent.ACTION_DOWN, 5, 5);
        assertTrue(photo.sameAs(shown()));
        touch(compare, MotionEvent.ACTION_UP, 5, 5);
        assertTrue(body.currentBitmap.sameAs(shown()));
        // inside a tool the hold shows the photo the tool started from
        Bitmap step = body.currentBitmap;
        open(body.binding.colorLinear);
        arc(50);
        Bitmap warped = shown();
        touch(compare, MotionEvent.ACTION_DOWN, 5, 5);
        // Inside a tool, holding compare shows the bitmap the tool started from, and release
        // returns to the unapplied warp.
        assertTrue(step.sameAs(shown()));
        touch(compare, MotionEvent.ACTION_UP, 5, 5);
        assertTrue(warped.sameAs(shown()));
    }

    @Test
    public void cancelRestoresThePhotoAndTheScreensOwnControls() throws Exception {
        View[] entries = {body.binding.sizeLinear, body.binding.opacityLinear, body.binding.colorLinear,
                body.binding.sliderLinear, body.binding.toolLinear};
        for (int k = 0; k < entries.length; k++) {
            open(entries[k]);
            // Two warps per tool ensure there is a pending change, plus step history, that cancel
            // has to throw away.
            warp(k, 60);
            warp(k, 80);
            settle();
            assertFalse(body.currentBitmap.sameAs(shown()));
            body.binding.backImage.performClick();
            settle();
            assertTrue(photo.sameAs(shown()));
            // Cancel must leave only one child in the main frame, remove the tool's padding and
            // restore the screen's own undo, redo and compare listeners.
            assertEquals(1, ((android.view.ViewGroup) body.findViewById(com.king.desy.xolo.R.id.main_frameView)).getChildCount());
            assertEquals(0, body.binding.scaleImage.getPaddingLeft());
            assertSame(body.undoClickListener, shadowOf(body.binding.undoButton).getOnClickListener());
            assertSame(body.redoClickListener, shadowOf(body.binding.redoButton).getOnClickListener());
            assertSame(body.compareTouchListener, shadowOf(body.binding.compareButton).getOnTouchListener());
            // Cancel must also delete every step file it wrote in the app's files directory.
            assertArrayEquals(new String[0], body.fileList());
        }
    }

    /** Each tool keeps its own steps as tool_n.png; undo right after a warp saves it and loads it back. */
    @Test
    public void eachToolUndoesAndRedoesItsOwnSteps() throws Exception {
        View[] entries = {body.binding.sizeLinear, body.binding.opacityLinear, body.binding.colorLinear,
                null, body.binding.toolLinear};
        // Index 3, the brush, is skipped here; its stroke-by-stroke undo is covered by the refine
        // test.
        for (int k : new int[]{0, 1, 2, 4}) {
            open(entries[k]);
            Bitmap start = shown();
            warp(k, 60);
            Bitmap one = shown();
            warp(k, 80);
            Bitmap two = shown();
            body.binding.undoButton.performClick();
            settle();
            assertTrue("tool " + k, one.sameAs(shown()));
            body.binding.undoButton.performClick();
            settle();
            assertTrue("tool " + k, start.sameAs(shown()));
            body.binding.redoButton.performClick();
            settle();
            body.binding.redoButton.performClick();
            settle();
            assertTrue("tool " + k, two.sameAs(shown()));
            body.binding.backImage.performClick();
            settle();
        }
    }

    @Test
    public void pinchZoomsThePhotoAndCommitsThePendingWarpFirst() {
        open(body.binding.sizeLinear);
        BodyShapeEditor hips = tool();
        arc(50);
        assertTrue(hips.dirty);
        ScaleImage image = body.binding.scaleImage;
        float before = image.toViewX(1) - image.toViewX(0);
        MotionEvent.PointerCoords a = coords(65, 100), b = coords(255, 100);
        MotionEvent.PointerProperties[] ids = {props(0), props(1)};
        // The first finger goes down at (65,100), then the second at (255,100), marked as pointer
        // index 1.
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, ids, new MotionEvent.PointerCoords[]{a}, 0, 0, 1, 1, 0, 0, 0, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, ids, new MotionEvent.PointerCoords[]{a, b}, 0, 0, 1, 1, 0, 0, 0, 0));
        // Each of 8 moves spreads the fingers 12 px further apart on each side, taking their
        // distance from 190 to 382, about twice as far.
        for (int i = 1; i <= 8; i++) {
            image.dispatchTouchEvent(MotionEvent.obtain(0, 10 + 20 * i, MotionEvent.ACTION_MOVE, 2, ids,
                    new MotionEvent.PointerCoords[]{coords(65 - 12 * i, 100), coords(255 + 12 * i, 100)}, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        // The view width of one photo pixel must grow by more than 1.5 times.
        assertTrue(image.toViewX(1) - image.toViewX(0) > before * 1.5f);
        // Starting the pinch commits the pending hips warp: dirty is cleared and the undo index
        // moves to 1.
        assertFalse(hips.dirty);
        assertEquals(1, hips.undoIndex);
    }

    @Test
    public void theBoxesArrowsAndTheCirclesHandleResizeThem() {
        open(body.binding.sizeLinear);
        BodyShapeEditor hips = tool();
        assertResizes(hips.bodyLayout, hips.leftArrow, hips.rightArrow, hips.upArrow, hips.downArrow);
        body.binding.backImage.performClick();
        open(body.binding.colorLinear);
        BodyShapeEditor3 waist = tool();
        assertResizes(waist.selectionBox, waist.leftHandle, waist.rightHandle, waist.topHandle, waist.bottomHandle);
        body.binding.backImage.performClick();
        open(body.binding.toolLinear);
        BodyShapeTool enhance = tool();
        View circle = enhance.controlLayout;
        float size = enhance.handleSize, centre = circle.getTranslationX() + size / 2;
        // the handle sits on the circle at the lower right; pulled out along that diagonal it grows the circle about its centre
        drag(enhance.handleButton, circle.getTranslationX() + 0.8535534f * size, circle.getTranslationY() + 0.8535534f * size, 15, 15);
        assertEquals(size + 30, enhance.handleSize, 1);
        assertEquals(enhance.handleSize, enhance.handleCircle.getWidth());
        assertEquals(centre, circle.getTranslationX() + enhance.handleSize / 2f, 1);
        // grabbed off its exact centre, the handle grows the circle by the same pull, without a jump
        size = enhance.handleSize;
        // The second grab is 10 px off that point, and the same 15 px pull must still add 30.
        drag(enhance.handleButton, circle.getTranslationX() + 0.8535534f * size + 10, circle.getTranslationY() + 0.8535534f * size + 10, 15, 15);
        assertEquals(size + 30, enhance.handleSize, 1);
    }

    // each arrow moves its own edge of the box, the opposite edge stays
    void assertResizes(View box, View left, View right, View top, View bottom) {
        // Position and size are read before the drags, so each edge's change can be checked
        // against them.
        float x = box.getTranslationX(), y = box.getTranslationY();
        int w = box.getWidth(), h = box.getHeight();
        drag(left, -30, 0);
        drag(right, 20, 0);
        drag(bottom, 0, 6);
        drag(top, 0, -4);
        assertEquals(x - 30, box.getTranslationX(), 0);
        assertEquals(y - 4, box.getTranslationY(), 0);
        // Left moved out 30 and right out 20 give width +50; bottom down 6 and top up 4 give
        // height +10, with only left and top moving the box's origin.
        assertEquals(w + 50, box.getWidth());
        assertEquals(h + 10, box.getHeight());
    }

    // --- the user's hands

    void open(View entry) {
        // Threads alive before the click are remembered, so only threads the click starts are
        // joined.
        Set<Thread> running = Thread.getAllStackTraces().keySet();
        entry.performClick();
        // the brush builds its mesh on a thread of its own
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            try {
                // Each new thread gets up to 5 s to finish; a thread that is still running does
                // not fail the test here.
                if (!running.contains(t)) t.join(5000);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Idling afterwards runs whatever the finished threads posted to the main looper.
        idle();
    }

    @SuppressWarnings("unchecked")
    <T extends ToolCallback> T tool() {
        // The cast is unchecked, so the caller's type must match the tool that was opened.
        return (T) body.currentTool;
    }

    void apply() {
        // The done image applies the current tool, and idling lets the result reach the screen
        // before checking the tool is gone.
        body.binding.doneImage.performClick();
        idle();
        assertNull(body.currentTool);
    }

    Bitmap shown() {
        // A copy is returned, so later edits to the view's bitmap cannot change a snapshot already
        // taken.
        return ((BitmapDrawable) body.binding.scaleImage.getDrawable()).getBitmap().copy(Bitmap.Config.ARGB_8888, false);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // the step files are written and read on their own thread
    static void settle() throws Exception {
        // Two rounds: an empty task waits for queued step work, then idling runs what that work
        // posted back, which may queue more work.
        for (int i = 0; i < 2; i++) {
            ImageSaver.steps.submit(() -> { }).get();
            idle();
        }
    }

    static void touch(View v, int action, float x, float y) {
        // The event is recycled right after dispatch, so views must not keep it.
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
        idle();
    }

    static void drag(View v, float x, float y, float dx, float dy) {
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        // The move and the release land on the same point, so the gesture ends where it moved to.
        touch(v, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(v, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    static void drag(View handle, float dx, float dy) {
        // Overlay handles are grabbed 5 px inside their top-left corner.
        drag(handle, 5, 5, dx, dy);
    }

    // the arc bar from its left end (0) round to progress (100 is the right end)
    void arc(int progress) {
        View arc = body.binding.arcSeekBar;
        // Progress 0 gives 180°, the left end; 50 gives 90°, the top; and 100 gives 0°, the right
        // end.
        double angle = Math.toRadians(180 - progress * 1.8);
        float r = arc.getHeight() / 2f, cx = arc.getWidth() / 2f, y = arc.getHeight();
        // The finger starts at the left end of the arc's bottom line and ends at (cx + r cos a,
        // bottom − r sin a); for 50 that is (cx, bottom − r), the top of the arc.
        drag(arc, cx - r, y - 1, (float) (r * Math.cos(angle)) + r, (float) (-r * Math.sin(angle)) + 1);
    }

    // Enhance's bar from its start point, 0 in the middle, out to progress (-50..50)
    void bar(int progress) {
        StartPointSeekBar bar = body.binding.shapeSeekBar;
        float w = bar.getWidth(), mid = w / 2;
        // The track is the bar width minus 20 dp, so progress 40 moves the finger 0.4 of it right
        // of the middle; the asserted progress may be off by 1.
        drag(bar, mid, 10, (w - 20 * body.getResources().getDisplayMetrics().density) * progress / 100f, 0);
        assertEquals(progress, bar.getProgress(), 1);
    }

    // one step of tool k, each kind of step its own way (the band, the box, the brush, the circle)
    void warp(int k, int amount) {
        // The height tool first taps the photo at view (160,100), then gets arc amount/10, 6 or 8
        // for the values used here.
        if (k == 1) {
            touch(body.binding.scaleImage, MotionEvent.ACTION_DOWN, 160, 100);
            touch(body.binding.scaleImage, MotionEvent.ACTION_UP, 160, 100);
            arc(amount / 10);
        } else if (k == 3) {
            // The brush stroke row is the amount itself, so strokes for 60 and 80 run along
            // different rows.
            drag(body.binding.scaleImage, 100, amount, 150, 0);
        } else if (k == 4) {
            View circle = ((BodyShapeTool) body.currentTool).controlLayout;
            touch(circle, MotionEvent.ACTION_DOWN, 5, 5);
            touch(circle, MotionEvent.ACTION_UP, 5, 5);
            // The enhance circle is tapped to select it, then its bar gets half the amount, 30 or
            // 40.
            bar(amount / 2);
        } else {
            View handle = k == 0 ? ((BodyShapeEditor) body.currentTool).centerHandle : ((BodyShapeEditor3) body.currentTool).centerHandle;
            touch(handle, MotionEvent.ACTION_DOWN, 5, 5);
            touch(handle, MotionEvent.ACTION_UP, 5, 5);
            arc(amount);
        }
    }

    // --- where things are on the photo

    Matrix toPhoto() {
        Matrix inverse = new Matrix();
        // Inverting the image matrix turns view coordinates into photo pixel coordinates.
        body.binding.scaleImage.getImageMatrix().invert(inverse);
        return inverse;
    }

    float toPhoto(float viewY) {
        float[] p = {0, viewY};
        toPhoto().mapPoints(p);
        return p[1];
    }

    float toPhotoX(float viewX) {
        float[] p = {viewX, 0};
        toPhoto().mapPoints(p);
        return p[0];
    }

    // the photo's pixels under an overlay's box
    Rect onPhoto(View overlay, int width, int height) {
        // The overlay's box is taken from its translation and the given size, since translation is
        // where these overlays sit.
        RectF r = new RectF(overlay.getTranslationX(), overlay.getTranslationY(),
                overlay.getTranslationX() + width, overlay.getTranslationY() + height);
        toPhoto().mapRect(r);
        Rect box = new Rect(Math.round(r.left), Math.round(r.top), Math.round(r.right), Math.round(r.bottom));
        // The box is clipped to the 240×240 photo and must still overlap it.
        assertTrue(box.intersect(0, 0, 240, 240));
        return box;
    }

    /** Rows only move sideways, nothing outside the box moves, and mid-box content goes out (1) or in (-1). */
    void assertHorizontalWarp(Rect box, int outward) {
        Bitmap out = body.currentBitmap;
        Rect around = new Rect(box);
        // A 1 px margin around the box allows for rounding at its edges.
        around.inset(-1, -1);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                // Green must equal y everywhere, so no pixel moved vertically.
                assertEquals(y, Color.green(out.getPixel(x, y)));
                if (!around.contains(x, y)) assertEquals(photo.getPixel(x, y), out.getPixel(x, y));
            }
        }
        int y = box.centerY(), left = box.left + box.width() / 4, right = box.right - box.width() / 4;
        // At a quarter of the width in from each side, the sign of the column shift must match
        // outward on both sides, with the sides mirrored.
        assertEquals(outward, Integer.signum(Color.red(out.getPixel(left, y)) - left));
        assertEquals(outward, Integer.signum(right - Color.red(out.getPixel(right, y))));
    }

    static MotionEvent.PointerCoords coords(float x, float y) {
        MotionEvent.PointerCoords c = new MotionEvent.PointerCoords();
        c.x = x;
        c.y = y;
        // Pressure and size of 1 make the synthetic pointers look like real finger contacts.
        c.pressure = 1;
        c.size = 1;
        return c;
    }

    static MotionEvent.PointerProperties props(int id) {
        MotionEvent.PointerProperties p = new MotionEvent.PointerProperties();
        p.id = id;
        // Each pointer is given its id and marked as a finger, so the two fingers of a pinch stay
        // apart.
        p.toolType = MotionEvent.TOOL_TYPE_FINGER;
        return p;
    }
}
