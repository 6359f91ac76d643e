/*
 * Tests the backdrop screen, which sets the editor's cut-out over a chosen background. The setup
 * opens it from effect 7 and waits for the default background. The tests then tap list tiles, send
 * touches and read pixels of backdropView to check the background, the frame size and where the
 * cut-out sits. background samples a corner and middle samples the centre, where the red cut-out
 * sits until it is erased. Glide runs on one thread and is torn down after each test so the next
 * setup can init it afresh.
 */
package com.king.desy.xolo.Effect.BackDrop;

import static com.king.desy.xolo.Effect.FromEditor.await;
import static com.king.desy.xolo.Effect.FromEditor.pixel;
import static com.king.desy.xolo.Effect.FromEditor.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.king.desy.xolo.College.CollageEditorActivity;
import com.king.desy.xolo.CropExpos.CropActivity;
import com.king.desy.xolo.Effect.FromEditor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.startup.AppConfig;
import ui.action.ItemSelectListener;

@RunWith(RobolectricTestRunner.class)
public class BackdropActivityTest {
    /**
     * Colours the tests expect at a corner of the view once the matching background tile has
     * loaded.
     */
    static final int AUTUMN_01 = 0xfffb8c00, AUTUMN_02 = 0xff8e24aa, WALL_01 = 0xff6d4c41, BG4 = 0xff8e24aa, BG5 = 0xff00acc1;
    FromEditor from;
    BackdropActivity screen;

    int background() {
        // Returns 0 until layout gives the view a width, so await can poll before the first layout
        // without reading an empty view.
        return screen.backdropView.getWidth() == 0 ? 0 : pixel(screen.backdropView, 5, 5);
    }

    int middle() {
        View view = screen.backdropView;
        return pixel(view, view.getWidth() / 2, view.getHeight() / 2);
    }

    /**
     * Builds one event with a pointer for each x, y pair, with ids counting from 0. For example,
     * (100, 100, 200, 100) gives two pointers, and a single pair gives an ordinary one-finger
     * event.
     */
    static MotionEvent touch(int action, float... xy) {
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, ids.length, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Before
    public void openFromTheEditorsEffectMenu() {
        // Glide decodes one picture at a time, so the loads land in the order the screen starts them.
        Glide.init(RuntimeEnvironment.getApplication(), new GlideBuilder().setSourceExecutor(GlideExecutor.newSourceBuilder().setThreadCount(1).build()));
        from = new FromEditor();
        screen = from.open(7, BackdropActivity.class);
        // mode is 1 when opened from the editor; the collage test expects 2.
        assertEquals(1, screen.mode);
        // backdropView may still be null when polling starts, hence the null check before reading
        // the first background.
        await(() -> screen.backdropView != null && background() == AUTUMN_01, 5000);
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void thePickedBackgroundShowsBehindTheCutOutAndDoneHandsThePreviewBack() {
        // With the first list the frame is square, viewWidth on each side.
        int size = screen.viewWidth;
        assertEquals(size, screen.backdropView.getHeight());
        assertEquals(AUTUMN_01, background());
        assertEquals(Color.RED, middle());
        // The top centre still shows the background, so the cut-out does not reach the frame's top
        // edge.
        assertEquals(AUTUMN_01, pixel(screen.backdropView, size / 2, 5));

        tap(screen.binding.firstList, 4);
        await(() -> background() == BG4, 5000);
        screen.binding.bottomImage.performClick();
        // handBack delivers the screen's result to the editor and returns what the editor now
        // shows. It must match the preview: the same width, the chosen background and a red
        // centre.
        Bitmap result = from.handBack(screen);
        assertEquals(size, result.getWidth());
        assertEquals(BG4, result.getPixel(5, 5));
        assertEquals(Color.RED, result.getPixel(size / 2, size / 2));
    }

    @Test
    public void theToolTabsSwitchListsAndFrameKeepingTheCutOutAndTheChoices() {
        tap(screen.binding.firstList, 5);
        await(() -> background() == BG5, 5000);
        // Tile 1 of the third list swaps in the second background list with its three tabs and
        // loads that list's first background.
        tap(screen.binding.thirdList, 1);
        assertEquals(View.VISIBLE, screen.binding.secondList.getVisibility());
        assertEquals(View.GONE, screen.binding.firstList.getVisibility());
        assertEquals(View.VISIBLE, screen.binding.secondTabs.getVisibility());
        assertEquals(3, screen.binding.secondTabs.getTabCount());
        await(() -> background() == AUTUMN_02, 5000);
        tap(screen.binding.secondList, 4);
        await(() -> background() == WALL_01, 5000);
        // This list uses a frame frameHeight tall, and the bottom corner shows the background
        // fills the whole height.
        int height = screen.frameHeight;
        assertEquals(height, screen.backdropView.getHeight());
        assertEquals(WALL_01, pixel(screen.backdropView, 5, height - 5));
        assertEquals(Color.RED, middle());

        // Back on tile 0, the first list returns with BG5 still picked and the square frame
        // restored.
        tap(screen.binding.thirdList, 0);
        assertEquals(View.VISIBLE, screen.binding.firstList.getVisibility());
        assertEquals(3, screen.binding.firstTabs.getTabCount());
        await(() -> background() == BG5, 5000);
        assertEquals(screen.viewWidth, screen.backdropView.getHeight());
        assertEquals(Color.RED, middle());
    }

    @Test
    public void theGalleryTileGoesThroughTheCropScreen() throws Exception {
        tap(screen.binding.firstList, 0);
        // The gallery tile starts a pick for result. The test answers it with a 60 by 60 green PNG
        // written to the cache.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Bitmap picked = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.GREEN);
        File file = new File(screen.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // The picked picture goes to the crop screen under request code 26. The cropper also
        // finishes with 26 as its result code, and that result is delivered to the screen.
        assertEquals(26, crop.requestCode);
        CropActivity cropper = Robolectric.buildActivity(CropActivity.class, crop.intent).setup().get();
        cropper.binding.done.performClick();
        assertEquals(26, shadowOf(cropper).getResultCode());
        shadowOf(screen).receiveResult(crop.intent, 26, shadowOf(cropper).getResultIntent());
        // The cropped green picture becomes the background behind the still-red cut-out.
        assertEquals(Color.GREEN, background());
        assertEquals(Color.RED, middle());
    }

    @Test
    public void eraseGoesToTheEraseScreenWithThePhotoAndBringsTheErasedCutOutBackInItsPlace() {
        // the backdrop's frame is taller than wide
        tap(screen.binding.thirdList, 1);
        await(() -> background() == AUTUMN_02, 5000);
        // Saved before the round trip to check that the erased cut-out returns at the same size
        // and in the same place.
        Bitmap cutOut = screen.backdropView.baseBitmap;
        Matrix place = new Matrix(screen.backdropView.imageMatrix);
        // Presses closeImage, expects the eraser to be started under 1024, and delivers its result
        // back.
        FromEditor.eraseRoundTrip(screen, screen.binding.closeImage, 1024);
        // The round trip leaves counter at 11 and hands the eraser the full source photo through
        // AppConfig.eraseBitmap. The result comes back through BackdropActivity.sharedBitmap.
        assertEquals(11, AppConfig.counter);
        assertSame(screen.sourceBitmap, AppConfig.eraseBitmap);
        assertSame(BackdropActivity.sharedBitmap, screen.currentBitmap);
        assertEquals(cutOut.getWidth(), screen.backdropView.baseBitmap.getWidth());
        assertEquals(cutOut.getHeight(), screen.backdropView.baseBitmap.getHeight());
        assertEquals(place, screen.backdropView.imageMatrix);
        // The centre now shows the background, so the erasing reached it. A point viewWidth / 8
        // above the centre of the tall frame is still red cut-out.
        assertEquals(AUTUMN_02, middle());
        assertEquals(Color.RED, pixel(screen.backdropView, screen.viewWidth / 2, screen.frameHeight / 2 - screen.viewWidth / 8));
    }

    @Test
    public void oneFingerDragsTheCutOutAndTwoPinchAndTurnIt() {
        View view = screen.backdropView;
        Matrix start = new Matrix(screen.backdropView.imageMatrix);
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 140, 120));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 140, 120));
        float[] moved = new float[9], was = new float[9];
        screen.backdropView.imageMatrix.getValues(moved);
        start.getValues(was);
        // A drag from (100, 100) to (140, 120) adds exactly 40 and 20 to the translation.
        assertEquals(was[Matrix.MTRANS_X] + 40, moved[Matrix.MTRANS_X], 0.01);
        assertEquals(was[Matrix.MTRANS_Y] + 20, moved[Matrix.MTRANS_Y], 0.01);

        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // Two fingers start 100 apart along x. Moving the second to (100, 300) puts them 200 apart
        // along y, so the pinch doubles the scale (mapRadius(1) is 2) and turns it 90 degrees,
        // where the x-scale entry 2 × cos 90° is 0.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 100, 300));
        float[] turned = new float[9];
        screen.backdropView.imageMatrix.getValues(turned);
        assertEquals(2, screen.backdropView.imageMatrix.mapRadius(1), 0.01);
        assertEquals(0, turned[Matrix.MSCALE_X], 0.01);
    }

    @Test
    public void fromTheCollageEditorDoneHandsThePreviewToThePiece() {
        // bitmapE is set so the collage editor opens with the test photo.
        AppConfig.bitmapE = from.photo;
        CollageEditorActivity collage = Robolectric.buildActivity(CollageEditorActivity.class).setup().get();
        collage.binding.editButton.performClick();
        // Fires the tool list's click listener, built with 9 and 2, directly; this starts the
        // backdrop screen for result.
        new ItemSelectListener(collage.binding.toolList.getAdapter(), 9, 2).onClick(null);
        ShadowActivity.IntentForResult started = shadowOf(collage).getNextStartedActivityForResult();
        BackdropActivity backdrop = Robolectric.buildActivity(BackdropActivity.class, started.intent).setup().get();
        assertEquals(2, backdrop.mode);
        await(() -> backdrop.backdropView != null && backdrop.backdropView.getWidth() > 0, 5000);
        backdrop.binding.bottomImage.performClick();
        // Done returns an intent aimed at the collage editor, which is delivered as the collage's
        // result. The piece takes the preview's width and keeps the red centre.
        assertEquals(CollageEditorActivity.class.getName(), shadowOf(backdrop).getResultIntent().getComponent().getClassName());
        shadowOf(collage).receiveResult(started.intent, shadowOf(backdrop).getResultCode(), shadowOf(backdrop).getResultIntent());
        Bitmap piece = collage.binding.photoEditorView.getCurrentBitmap();
        assertEquals(backdrop.viewWidth, piece.getWidth());
        assertEquals(Color.RED, piece.getPixel(piece.getWidth() / 2, piece.getHeight() / 2));
    }

    @Test
    public void aFailedCutOutClosesTheScreenWithAToast() {
        AppConfig.bitmapE = null;
        // Built from the editor's intent with no picture in bitmapE. Idling the main looper lets
        // the failed cut-out finish the screen and post its toast.
        BackdropActivity failed = Robolectric.buildActivity(BackdropActivity.class, from.started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(failed.isFinishing());
        assertEquals("Try again...", ShadowToast.getTextOfLatestToast());
    }
}
