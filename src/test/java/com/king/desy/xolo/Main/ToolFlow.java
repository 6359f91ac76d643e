/*
 * Drives the round trip from the editor to a tool and back under Robolectric, and provides the
 * touch, drawing and waiting helpers the tool tests share. The constructor stores the photo in
 * AppConfig.bitmapE, builds EditorNextActivity and clicks its intro layout. open then clicks a
 * list item, checks the intent the host started, and builds the tool from that intent; back hands
 * the finished tool's result to the editor. The two share the started field, so back must follow
 * the open of the same tool. Every helper runs the main looper after acting, so work the views
 * post is done before the caller checks anything.
 */
package com.king.desy.xolo.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.BooleanSupplier;

import app.startup.AppConfig;

/**
 * A tool opened as the user opens it, from the editor's tool list (request 900, the picture in
 * AppConfig.bitmapE), and its result taken back by the editor.
 */
public final class ToolFlow {
    public final EditorNextActivity editor;
    /**
     * Set by each open and read by back; opening a second tool before calling back for the first
     * replaces it.
     */
    public ShadowActivity.IntentForResult started;

    public ToolFlow(Bitmap photo) {
        // Stored before buildActivity, so the picture is already in place when setup takes the
        // editor through its lifecycle.
        AppConfig.bitmapE = photo;
        editor = Robolectric.buildActivity(EditorNextActivity.class).setup().get();
        editor.binding.introLayout.performClick();
    }

    public <T extends Activity> T open(int position, Class<T> type) {
        return open(editor, editor.binding.toolsList, position, type);
    }

    /** The same from another screen's tool list (the collage editor's). */
    public <T extends Activity> T open(Activity host, RecyclerView list, int position, Class<T> type) {
        click(list, position);
        // Takes the next activity the host started for a result off Robolectric's queue; if the
        // click started nothing this is null and the next line throws.
        started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        assertEquals(900, started.requestCode);
        // The tool is built from the exact intent the host sent, so it sees the same extras a real
        // launch would carry.
        T tool = Robolectric.buildActivity(type, started.intent).setup().get();
        idle();
        return tool;
    }

    /** The finished tool's result as the editor takes it in: the editor's picture after it. */
    public Bitmap back(Activity tool) {
        // A tool that has not called finish fails here rather than having its result delivered.
        assertTrue(tool.isFinishing());
        // Passing the started intent lets Robolectric match the pending request, so the editor's
        // onActivityResult gets that request code with the tool's result code and data.
        shadowOf(editor).receiveResult(started.intent, shadowOf(tool).getResultCode(), shadowOf(tool).getResultIntent());
        idle();
        return editor.binding.editorView.getCurrentBitmap();
    }

    /** A white picture, 120 x 80, with a red square in its middle: the square is the "person". */
    public static Bitmap photo() {
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        // Rows 20 to 59 and columns 40 to 79 turn red: a 40 px square with 40 px of white at each
        // side and 20 px above and below.
        for (int y = 20; y < 60; y++) {
            for (int x = 40; x < 80; x++) {
                bitmap.setPixel(x, y, Color.RED);
            }
        }
        return bitmap;
    }

    /** The view as it draws itself. */
    public static Bitmap drawn(View view) {
        // The view must already be laid out; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets background threads and Glide finish, running the main looper meanwhile. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of about 20 ms each, roughly ten seconds. SystemClock.sleep moves the
        // emulated clock, so delayed main-thread tasks come due, and Thread.sleep gives real
        // background threads time.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
            SystemClock.sleep(10);
            Thread.sleep(10);
        }
        // A last idle handles anything posted during the final round before the condition is
        // checked.
        idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    public static void click(RecyclerView list, int position) {
        // Scrolling first gives the item a view holder; without one,
        // findViewHolderForAdapterPosition returns null and the click line throws.
        list.scrollToPosition(position);
        idle();
        // The list is measured exactly to at least 1000 x 300, because under Robolectric it may
        // have no size and lay out no children. A larger real size is kept.
        list.measure(View.MeasureSpec.makeMeasureSpec(Math.max(list.getWidth(), 1000), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Math.max(list.getHeight(), 300), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + list.getMeasuredWidth(), list.getTop() + list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    public static MotionEvent touch(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are the same; meta state is 0.
        return MotionEvent.obtain(t, t, action, x, y, 0);
    }

    /** A finger drawn across the view in eight moves, with a display frame after each. */
    public static void drag(View view, float x0, float y0, float x1, float y1) {
        idle();
        // The frame is at least 1 x 1, so a view that is not yet laid out does not make
        // createBitmap fail. Drawing into it after each move lets views that update in onDraw keep
        // up.
        Canvas frame = new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x0, y0));
        for (int i = 1; i <= 8; i++) {
            // Points step evenly and the eighth move lands on the end point; for x0 = 5 and x1 =
            // 195 the moves are at 28.75, 52.5, … 195.
            view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 8, y0 + (y1 - y0) * i / 8));
            view.draw(frame);
        }
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x1, y1));
        idle();
    }
}
