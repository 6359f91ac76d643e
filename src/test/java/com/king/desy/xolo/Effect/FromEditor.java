/*
 * Builds a known photo, hands it to the editor, and drives the editor's menus to start an effect
 * screen the way a user would. The constructor paints a 120-pixel blue photo with a red square and
 * publishes it through AppConfig.bitmapE before building the editor. `open` must run before
 * `handBack`, because it stores the intent in `started`, and the result is replayed to the editor
 * under that intent. The static helpers advance Robolectric's main looper, tap list rows, move
 * seek bars and sample drawn pixels. They also run the erase, Pro and video-unlock round trips
 * that several screens share.
 */
package com.king.desy.xolo.Effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.king.desy.xolo.Cutout.EraseActivity;
import com.king.desy.xolo.Main.EditorNextActivity;
import com.king.desy.xolo.ProAds.ProActivity;
import com.king.desy.xolo.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.startup.AppConfig;
import dialog.LoadingDialog;
import ui.action.ItemSelectListener;

/**
 * The effect screens' real caller: the editor, open on a photo (a red square, the person the
 * segmentation finds, on blue), picks an effect from its effects menu; the screen's result goes
 * back the way the editor reads it.
 */
public final class FromEditor {
    /**
     * Every test reads colours against this layout: blue everywhere, red on x and y from 40 to 79,
     * so (60, 60) is red and (2, 2) is blue.
     */
    public final Bitmap photo = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
    public final EditorNextActivity editor;
    /**
     * Null until `open` has run, so `handBack` and any direct `receiveResult` on the editor must
     * come after it.
     */
    public ShadowActivity.IntentForResult started;

    public FromEditor() {
        photo.eraseColor(Color.BLUE);
        // Fills the 40-pixel red square, centred on (60, 60).
        for (int x = 40; x < 80; x++) {
            for (int y = 40; y < 80; y++) {
                photo.setPixel(x, y, Color.RED);
            }
        }
        // The photo goes in through the shared static before the editor is built on the next
        // lines, so the editor starts from this bitmap.
        AppConfig.bitmapE = photo;
        // the splash screen sets the screen size
        AppConfig.getInstance().designWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        editor = Robolectric.buildActivity(EditorNextActivity.class).setup().get();
        // The intro layout is clicked before any menu is driven.
        editor.binding.introLayout.performClick();
    }

    /** Effects menu, entry position: the screen is started for request 900 and built from it. */
    public <T extends Activity> T open(int position, Class<T> screen) {
        // Selects tools-list entry 4 with no view, since `onClick` is given null; this opens the
        // effects sub-list that the next line picks from.
        new ItemSelectListener(editor.binding.toolsList.getAdapter(), 4, 2).onClick(null);
        new ItemSelectListener(editor.binding.subToolsList.getAdapter(), position, 2).onClick(null);
        // Captures the intent the editor started, checks it targets the requested class with
        // request 900, and keeps it for replaying the result.
        started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(900, started.requestCode);
        // The screen is built from that same intent, so it receives whatever extras the editor put
        // in.
        T activity = Robolectric.buildActivity(screen, started.intent).setup().get();
        // Runs the work the screen posted to the main thread while it started up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs posted and background work (Glide) until done holds, for at most ms. */
    public static void await(BooleanSupplier done, int ms) {
        // Makes at most ms / 20 rounds, so 5000 gives 250. It returns quietly on timeout, which is
        // why callers assert the condition again afterwards.
        for (int i = 0; i < ms / 20 && !done.getAsBoolean(); i++) {
            try {
                // The real sleep lets background threads progress, and the next line runs whatever
                // they posted to the main looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** The screen finished with RESULT_OK and "done": the editor takes it, and shows this. */
    public Bitmap handBack(Activity screen) {
        // Checks that the screen is finishing with RESULT_OK and a "done" extra equal to "done".
        // It then delivers that result to the editor under the original intent and returns the
        // bitmap the editor view shows.
        ShadowActivity shadow = shadowOf(screen);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("done", shadow.getResultIntent().getStringExtra("done"));
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, shadow.getResultIntent());
        return editor.binding.editorView.getCurrentBitmap();
    }

    /**
     * The screen's erase button opens the erase screen for requestCode; a stroke there wipes the
     * cut-out's middle row, and done hands it back to the screen.
     */
    public static void eraseRoundTrip(Activity screen, View eraseButton, int requestCode) {
        eraseButton.performClick();
        // The erase screen must be the next activity the screen started, and it must use the given
        // request code.
        ShadowActivity.IntentForResult erase = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(EraseActivity.class.getName(), erase.intent.getComponent().getClassName());
        assertEquals(requestCode, erase.requestCode);
        EraseActivity eraser = Robolectric.buildActivity(EraseActivity.class, erase.intent).setup().get();
        // The eraser view is created asynchronously, so the test waits up to 2 seconds for it
        // before touching it.
        await(() -> eraser.eraserView != null, 2000);
        View pad = eraser.eraserView;
        // the brush point sits 100 dp above the finger
        int y = pad.getHeight() / 2 + 100;
        long t = SystemClock.uptimeMillis();
        // One stroke goes down at x = 1, then moves in 10-pixel steps across the full width, then
        // lifts at the last column.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, y, 0));
        for (int x = 10; x < pad.getWidth(); x += 10) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        pixel(pad, 0, 0); // the stroke enters the mask as it is drawn
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, pad.getWidth() - 1, y, 0));
        eraser.binding.doneImage.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(eraser).getResultCode());
        // Data is null: the erased cut-out reaches the screen by some other route than the result
        // intent, and the tests read it back from the screen afterwards.
        shadowOf(screen).receiveResult(erase.intent, Activity.RESULT_OK, null);
    }

    /** Taps row position of a list. */
    public static void tap(RecyclerView list, int position) {
        // Scrolling and a 20 ms layout pass make sure the row has a view holder. Without them
        // `findViewHolderForAdapterPosition` can return null, and the click throws.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * A pro item opens the Pro screen for request 1: unpaid (cancelled) it stays locked, bought
     * (RESULT_OK) it is free.
     */
    public static void proUnlocksWhenBought(Activity screen, RecyclerView list, int position, BooleanSupplier locked) {
        tap(list, position);
        ShadowActivity.IntentForResult pro = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ProActivity.class.getName(), pro.intent.getComponent().getClassName());
        assertEquals(1, pro.requestCode);
        // The same intent gets two results in turn: a cancel must leave the item locked, and
        // RESULT_OK must unlock it.
        shadowOf(screen).receiveResult(pro.intent, Activity.RESULT_CANCELED, null);
        assertTrue(locked.getAsBoolean());
        shadowOf(screen).receiveResult(pro.intent, Activity.RESULT_OK, null);
        assertFalse(locked.getAsBoolean());
    }

    /** A video item opens the unlock dialog; watching the video to its end unlocks it. */
    public static void watchToUnlock(RecyclerView list, int position, BooleanSupplier locked) {
        tap(list, position);
        // Tapping a video item must show a LoadingDialog whose position field matches the tapped
        // row.
        LoadingDialog unlock = (LoadingDialog) ShadowDialog.getLatestDialog();
        assertEquals(position, unlock.position);
        // Lets the dialog finish setting up before its watch button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        unlock.findViewById(R.id.watch).performClick();
        // The unlock lands asynchronously, so the test polls for up to 3 seconds.
        await(() -> !locked.getAsBoolean(), 3000);
        assertFalse(locked.getAsBoolean());
    }

    /**
     * `setProgress` alone may report the change as not coming from the user. Calling the listener
     * with fromUser true repeats it the way a drag would.
     */
    public static void slide(SeekBar bar, int progress) {
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
    }

    /** A pixel of view's picture, as drawn. */
    public static int pixel(View view, int x, int y) {
        // Draws the whole view into a fresh bitmap of its size on every call. A zero-size view
        // makes this throw, and x and y must lie inside it. Drawing also runs the view's draw-time
        // work, which is why some callers use it just to force a draw.
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(shot));
        return shot.getPixel(x, y);
    }
}
