/*
 * Tests EditorNextActivity, the main editor. Its tools and effects lists start other screens for
 * request 900 with the shown photo in AppConfig.bitmapE. Results coming back replace the photo and
 * extend a static history in PhotoEditorView, which undo, redo and compare walk. Brush strokes
 * merged into the photo, saving to a file and opening the share screen, and back handling are also
 * covered. The static helpers are shared with other screens' tests: tap, opens and returns drive a
 * list, check the started request and feed the result back, with started carrying the last request
 * from opens to returns.
 */
package com.king.desy.xolo.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.king.desy.xolo.Adjust.AdjustActivty;
import com.king.desy.xolo.Blur.BlurAllActivity;
import com.king.desy.xolo.BodyShape.BodyMainActivity;
import com.king.desy.xolo.Crop.CropperActivity;
import com.king.desy.xolo.Cutout.RemoveActivity;
import com.king.desy.xolo.Effect.BackDrop.BackdropActivity;
import com.king.desy.xolo.Effect.Drip.DripActivity;
import com.king.desy.xolo.Effect.Frame.FrameActivity;
import com.king.desy.xolo.Effect.Glitch.GlitchActivity;
import com.king.desy.xolo.Effect.Motion.MotionActivity;
import com.king.desy.xolo.Effect.Neon.NeonActivity;
import com.king.desy.xolo.Effect.Overlay.OverlayActivity;
import com.king.desy.xolo.Effect.Pattern.PatternActivity;
import com.king.desy.xolo.Effect.PixLab.PixLabActivity;
import com.king.desy.xolo.Effect.Portrait.PortraitActivity;
import com.king.desy.xolo.Effect.Profile.ProfileActivity;
import com.king.desy.xolo.Effect.Silhouette.SilhoetteActivity;
import com.king.desy.xolo.Effect.Sketch.SketchActivity;
import com.king.desy.xolo.Effect.Sky.SkyMainActivity;
import com.king.desy.xolo.Effect.Splash.SplashEffectActivity;
import com.king.desy.xolo.Exposure.ExposureActivity;
import com.king.desy.xolo.Filter.FilterActivty;
import com.king.desy.xolo.HSL.HSLActivity;
import com.king.desy.xolo.Main.View.PhotoEditorView;
import com.king.desy.xolo.Mirror.MirrorActivity;
import com.king.desy.xolo.Mosaic.MosaicActivity;
import com.king.desy.xolo.Paint.PaintActivity;
import com.king.desy.xolo.Ratio.RatioActivity;
import com.king.desy.xolo.Share.ShareActivity;
import com.king.desy.xolo.Square.SquareEditActivity;
import com.king.desy.xolo.Sticker.StickerActivity;
import com.king.desy.xolo.Text.TextActivity;
import com.king.desy.xolo.desy.DesyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import app.startup.AppConfig;

/**
 * The editor as the photo picker opens it: the picked photo in AppConfig.bitmapE, counter 1.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorNextActivityTest {
    /**
     * The photo the picker handed over; undo and compare are expected to bring back this very
     * object.
     */
    Bitmap photo;
    EditorNextActivity editor;
    /**
     * The last request captured by opens; callers pass it to returns so the result is delivered
     * for that request.
     */
    public static ShadowActivity.IntentForResult started;

    /**
     * Runs everything posted to the main looper, such as adapter layout and work posted by click
     * handlers.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static MotionEvent touch(int action, float x, float y) {
        long time = SystemClock.uptimeMillis();
        // The down time and event time are both now, and the event carries no meta state.
        return MotionEvent.obtain(time, time, action, x, y, 0);
    }

    public static void tap(RecyclerView list, int position) {
        // Scrolling first makes sure a view holder exists for the position; the idle after the
        // click lets posted work finish before the caller checks.
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** A finger drawn across the view's middle row, from the left to the right edge. */
    public static void stroke(View view) {
        int y = view.getHeight() / 2;
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 5, y));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, view.getWidth() / 2f, y));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, view.getWidth() - 5, y));
    }

    @Before
    public void openAsThePickerDoes() {
        // A 200x100 blue photo; the brush test reads its middle (100, 50) and its top edge row.
        photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        AppConfig.bitmapE = photo;
        AppConfig.counter = 1;
        // "iFrom" true together with counter 1 is how the picker opens the editor.
        editor = Robolectric.buildActivity(EditorNextActivity.class, new Intent().putExtra("iFrom", true)).setup().get();
        idle();
        // The editor shows the handed-over bitmap itself, not a copy of it.
        assertSame(photo, editor.binding.editorView.getCurrentBitmap());
        // The intro layout is clicked once, so every test starts past it.
        editor.binding.introLayout.performClick();
        idle();
    }

    /**
     * Taps the item of the host's list, checks the screen it starts for request 900 with the shown
     * bitmap in AppConfig.bitmapE, the counter and "iFrom" it sets (null: left alone), and builds
     * that screen.
     */
    public static Activity opens(Activity host, RecyclerView list, int position, Bitmap shown, Class<?> type, Integer counter, Boolean iFrom) {
        // bitmapE null and counter 7 are sentinels: if the tap does not set them, the assertions
        // below see these values, so a null counter expectation means 7 must survive untouched.
        AppConfig.bitmapE = null;
        AppConfig.counter = 7;
        tap(list, position);
        started = shadowOf(host).getNextStartedActivityForResult();
        String at = "position " + position;
        assertEquals(at, type.getName(), started.intent.getComponent().getClassName());
        assertEquals(at, 900, started.requestCode);
        assertSame(at, shown, AppConfig.bitmapE);
        assertEquals(at, counter == null ? 7 : counter, AppConfig.counter);
        // When the intent has no "iFrom" the expected value must be null; the default of true is
        // never used, because hasExtra is checked first.
        assertEquals(at, iFrom, started.intent.hasExtra("iFrom") ? started.intent.getBooleanExtra("iFrom", true) : null);
        // The started screen is built from the editor's own intent and must not finish right away,
        // which shows it accepted what it was given.
        Activity screen = Robolectric.buildActivity(type.asSubclass(Activity.class), started.intent).setup().get();
        idle();
        assertFalse(at, screen.isFinishing());
        return screen;
    }

    /** The finished screen's result reaches the host as Android delivers it. */
    public static void returns(Activity host, ShadowActivity.IntentForResult request, Activity screen) {
        // Only a finished screen has a result to deliver; the host receives the code and intent
        // the screen set, and idling then runs the host's handling.
        assertTrue(screen.isFinishing());
        shadowOf(host).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    /** A tool's result as the editor receives it. */
    Bitmap edit(int color) {
        // A bitmap of the photo's size filled with one colour is put in AppConfig.bitmapE and
        // reported for request 900 with the extra "done", as the editor receives a tool's success;
        // the editor should then show it and add it to the history.
        Bitmap result = photo.copy(Bitmap.Config.ARGB_8888, true);
        result.eraseColor(color);
        AppConfig.bitmapE = result;
        editor.onActivityResult(900, Activity.RESULT_OK, new Intent().putExtra("done", "done"));
        return result;
    }

    Bitmap shown() {
        return editor.binding.editorView.getCurrentBitmap();
    }

    @Test
    public void eachToolOfTheMenuOpensWithTheShownPhoto() {
        // This edit first makes the shown bitmap differ from photo, so each row checks that the
        // tool receives the current bitmap, not the original.
        edit(Color.RED);
        // Each row holds a tools-list position, the expected screen, the counter it sets (null:
        // left at 7) and "iFrom" (null: absent); position 4 is left out because it opens the
        // effects list.
        Object[][] tools = {
                {0, CropperActivity.class, 1, null}, {1, FilterActivty.class, 1, null},
                {2, AdjustActivty.class, 1, null}, {3, DesyActivity.class, 1, null},
                {5, RemoveActivity.class, 16, false}, {6, HSLActivity.class, null, null},
                {7, StickerActivity.class, null, null}, {8, ExposureActivity.class, null, false},
                {9, PaintActivity.class, null, null}, {10, MosaicActivity.class, null, null},
                {11, TextActivity.class, null, null}, {12, BlurAllActivity.class, 1, false},
                {13, RatioActivity.class, null, null}, {14, BodyMainActivity.class, null, null},
                {15, MirrorActivity.class, null, null}, {16, SquareEditActivity.class, null, null}};
        for (Object[] row : tools) {
            opens(editor, editor.binding.toolsList, (Integer) row[0], shown(), (Class<?>) row[1], (Integer) row[2], (Boolean) row[3]);
        }
    }

    @Test
    public void eachEffectOfTheEffectsEntryOpensWithTheShownPhoto() {
        edit(Color.RED);
        // Each row holds the expected screen, counter and "iFrom"; the row's index is its position
        // in the effects list.
        Object[][] effects = {
                {DripActivity.class, null, false}, {OverlayActivity.class, 1, false},
                {NeonActivity.class, null, false}, {SketchActivity.class, 1, null},
                {SkyMainActivity.class, null, null}, {GlitchActivity.class, 1, false},
                {MotionActivity.class, null, false}, {BackdropActivity.class, 1, false},
                {SplashEffectActivity.class, null, false}, {PatternActivity.class, null, false},
                {SilhoetteActivity.class, null, false}, {FrameActivity.class, null, false},
                {PortraitActivity.class, null, false}, {ProfileActivity.class, null, false},
                {PixLabActivity.class, null, null}};
        for (int i = 0; i < effects.length; i++) {
            // Opening an effect hides the effects list, so it is reopened from tools position 4 on
            // every pass.
            tap(editor.binding.toolsList, 4);
            assertEquals(View.VISIBLE, editor.binding.subToolsList.getVisibility());
            opens(editor, editor.binding.subToolsList, i, shown(), (Class<?>) effects[i][0], (Integer) effects[i][1], (Boolean) effects[i][2]);
            assertEquals(View.GONE, editor.binding.subToolsList.getVisibility());
        }
    }

    @Test
    public void aToolsDoneReplacesThePhotoItsCancelLeavesItUndoRedoAndCompareWalkTheHistory() {
        // 15 is the mirror tool's position in the tools list.
        MirrorActivity mirror = (MirrorActivity) opens(editor, editor.binding.toolsList, 15, shown(), MirrorActivity.class, null, null);
        mirror.binding.done.performClick();
        returns(editor, started, mirror);
        Bitmap mirrored = shown();
        // Done replaces the shown photo with a new bitmap matching AppConfig.bitmapE and adds a
        // second history entry.
        assertNotEquals(photo, mirrored);
        assertTrue(mirrored.sameAs(AppConfig.bitmapE));
        assertEquals(2, PhotoEditorView.history.size());

        mirror = (MirrorActivity) opens(editor, editor.binding.toolsList, 15, shown(), MirrorActivity.class, null, null);
        mirror.binding.close.performClick();
        returns(editor, started, mirror);
        // Close returns without a new bitmap, so the shown bitmap and the history stay as they
        // were.
        assertSame(mirrored, shown());
        assertEquals(2, PhotoEditorView.history.size());

        editor.binding.undoButton.performClick();
        assertSame(photo, shown());
        editor.binding.redoButton.performClick();
        assertSame(mirrored, shown());
        // Holding compare shows the first photo, and release returns to the current edit.
        editor.binding.compareButton.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 1, 1));
        assertSame(photo, shown());
        editor.binding.compareButton.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 1, 1));
        assertSame(mirrored, shown());
    }

    @Test
    public void anEffectsDoneReplacesThePhotoAndItsCancelLeavesIt() {
        tap(editor.binding.toolsList, 4);
        // 11 is FrameActivity's position in the effects list; its close must leave the original
        // photo shown.
        FrameActivity frame = (FrameActivity) opens(editor, editor.binding.subToolsList, 11, shown(), FrameActivity.class, null, false);
        frame.binding.close.performClick();
        returns(editor, started, frame);
        assertSame(photo, shown());

        tap(editor.binding.toolsList, 4);
        frame = (FrameActivity) opens(editor, editor.binding.subToolsList, 11, shown(), FrameActivity.class, null, false);
        frame.binding.done.performClick();
        returns(editor, started, frame);
        // Done shows the bitmap the frame screen left in AppConfig.bitmapE, as one new history
        // entry.
        assertSame(AppConfig.bitmapE, shown());
        assertEquals(2, PhotoEditorView.history.size());
    }

    @Test
    public void undoStopsAtThePhotoRedoAtTheLastEditAndANewEditDropsTheRedoTail() {
        // With only the photo in the history, undo changes nothing.
        editor.binding.undoButton.performClick();
        assertSame(photo, shown());
        Bitmap red = edit(Color.RED);
        Bitmap green = edit(Color.GREEN);
        // Redo at the newest edit stays where it is.
        editor.binding.redoButton.performClick();
        assertSame(green, shown());
        // Three undos with only two edits stop at the photo, at history index 0.
        for (int i = 0; i < 3; i++) {
            editor.binding.undoButton.performClick();
        }
        assertSame(photo, shown());
        assertEquals(0, PhotoEditorView.historyIndex);
        editor.binding.redoButton.performClick();
        assertSame(red, shown());
        // A new edit after an undo drops green from the redo tail, so redo finds nothing newer
        // than black.
        Bitmap black = edit(Color.BLACK);
        editor.binding.redoButton.performClick();
        assertSame(black, shown());
        assertEquals(java.util.Arrays.asList(photo, red, black), PhotoEditorView.history);
    }

    @Test
    public void brushStrokesInThePickedColourAreMergedWhenThePanelCloses() {
        // The brush button opens the tools panel.
        editor.binding.brushButton.performClick();
        assertEquals(View.VISIBLE, editor.binding.toolsPanel.getVisibility());
        tap(editor.binding.brushModeList, 1);
        // Brush mode 1 is expected to set drawMode 2; mode 0 is picked again before drawing.
        assertEquals(2, editor.photoEditor.brushDrawingView.drawMode);
        tap(editor.binding.brushModeList, 0);
        tap(editor.binding.brushColorList, 3);
        stroke(editor.binding.editorView);
        // a touch beside the photo closes the panel
        assertTrue(editor.binding.editorView.getTop() > 1);
        editor.binding.editorContainer.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 1, 1));
        assertEquals(View.GONE, editor.binding.toolsPanel.getVisibility());

        Bitmap merged = shown();
        assertEquals(2, PhotoEditorView.history.size());
        assertEquals(photo.getWidth(), merged.getWidth());
        // The stroke runs along row 50 of the 200x100 photo, so (100, 50) holds brush colour 3,
        // "#F44336", while (100, 2), far from the stroke, keeps the photo's blue; the second
        // history entry and the empty drawnStrokes show the strokes were merged.
        assertEquals(Color.parseColor("#F44336"), merged.getPixel(100, 50));
        assertEquals(Color.BLUE, merged.getPixel(100, 2));
        assertTrue(editor.photoEditor.brushDrawingView.drawnStrokes.isEmpty());
    }

    @Test
    public void saveFirstClosesTheBrushPanelThenWritesThePhotoAndOpensTheShareScreen() throws Exception {
        editor.binding.brushButton.performClick();
        // With the panel open, save only closes it, and no screen is started.
        editor.binding.saveButton.performClick();
        assertEquals(View.GONE, editor.binding.toolsPanel.getVisibility());
        idle();
        assertNull(shadowOf(editor).peekNextStartedActivity());

        editor.binding.saveButton.performClick();
        // Waits up to 250 × 20 ms = 5 s, idling each time, until the share screen has been
        // started.
        for (int i = 0; i < 250 && shadowOf(editor).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The extra keyed "yyyyMMdd_HHmmss" holds the saved file's path, which must lie in the
        // app's output folder.
        File file = new File(share.getStringExtra("yyyyMMdd_HHmmss"));
        assertEquals(new File(AppConfig.getInstance().getOutputPath(true)), file.getParentFile());
        assertTrue(file.getParent().endsWith("Pictures/PicXo"));
        // The saved file decodes to the photo's 200 px width.
        assertEquals(photo.getWidth(), android.graphics.BitmapFactory.decodeFile(file.getPath()).getWidth());
    }

    @Test
    public void backClosesTheBrushPanelThenTheEffectsListThenLeaves() {
        editor.binding.brushButton.performClick();
        tap(editor.binding.toolsList, 4);
        // The first back closes only the brush panel; the effects list opened after it stays
        // visible.
        editor.onBackPressed();
        assertEquals(View.GONE, editor.binding.toolsPanel.getVisibility());
        assertEquals(View.VISIBLE, editor.binding.subToolsList.getVisibility());
        editor.onBackPressed();
        assertEquals(View.GONE, editor.binding.subToolsList.getVisibility());
        assertFalse(editor.isFinishing());
        // The third back, with nothing left open, finishes the editor.
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }
}
