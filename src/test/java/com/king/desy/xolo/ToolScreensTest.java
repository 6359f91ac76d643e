/*
 * Robolectric tests of the photo tools, each run on the screen and returned to the editor that
 * opened it. A ToolFlow is built in openEditor around photo(), and most tests open a tool with
 * flow.open and work its views with slide, layOut and ToolFlow's click, drag, idle and waitFor.
 * Before reading the result, a test presses done and calls backInEditor, which requires RESULT_OK
 * and compares the editor's picture with AppConfig.bitmapE. Chained screens (collage to crop,
 * exposure to picker, crop and erase, collage editor to its tools) are built with Robolectric from
 * the started intent, and each result is fed back with shadowOf(...).receiveResult. State is
 * shared across screens through the statics AppConfig.bitmapE, AppConfig.cropBitmap and
 * ExposureActivity.sharedBitmap, and through prefs that a newly opened screen reads again.
 */
package com.king.desy.xolo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.king.desy.xolo.Main.ToolFlow.click;
import static com.king.desy.xolo.Main.ToolFlow.drag;
import static com.king.desy.xolo.Main.ToolFlow.drawn;
import static com.king.desy.xolo.Main.ToolFlow.idle;
import static com.king.desy.xolo.Main.ToolFlow.photo;
import static com.king.desy.xolo.Main.ToolFlow.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import app.startup.AppConfig;
import app.ui.adapter.TextAdapter;

import color.photo.cropview.CropImageView;
import color.photo.cropview.CropOverlayView;

import com.king.desy.xolo.Adjust.AdjustActivty;
import com.king.desy.xolo.College.CollageActivity;
import com.king.desy.xolo.College.CollageEditorActivity;
import com.king.desy.xolo.Crop.CropperActivity;
import com.king.desy.xolo.CropExpos.CropActivity;
import com.king.desy.xolo.Exposure.EditExyActivity;
import com.king.desy.xolo.Exposure.ExposureActivity;
import com.king.desy.xolo.Filter.FilterActivty;
import com.king.desy.xolo.HSL.HSLActivity;
import com.king.desy.xolo.Main.EditorNextActivity;
import com.king.desy.xolo.Main.ToolFlow;
import com.king.desy.xolo.Ratio.RatioActivity;
import com.king.desy.xolo.desy.DesyActivity;

/**
 * The tool screens as the editor opens them (request 900 with the picture in AppConfig.bitmapE):
 * each job runs on the screen, and done hands the result back to the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolScreensTest {
    /**
     * Built again before every test around a fresh photo(), so pixels painted on the editor's
     * bitmap in one test do not carry over.
     */
    ToolFlow flow;

    /** A user move of a seek bar, as its listener hears it. */
    static void slide(SeekBar bar, int progress) {
        // setProgress on its own reports fromUser false, so the listener is then called by hand
        // with true, between start and stop tracking, which runs any code that waits for a user
        // change or a release.
        bar.setProgress(progress);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        listener.onProgressChanged(bar, progress, true);
        listener.onStopTrackingTouch(bar);
    }

    /** Lays the list out at its own size, as the screen shows it. */
    static void layOut(RecyclerView list) {
        // Idles first so pending adapter and scroll changes are in, then measures exactly at the
        // current size and lays out in place, so that findFirstVisibleItemPosition reflects the
        // latest scroll.
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    @Before
    public void openEditor() {
        flow = new ToolFlow(photo());
    }

    /** The tool's result reaches the editor, whose picture becomes the returned one. */
    Bitmap backInEditor(Activity tool) {
        // Must follow the press of done, because the result code is read from the tool's shadow;
        // sameAs compares size and pixels, so an equal copy also passes.
        assertEquals(Activity.RESULT_OK, shadowOf(tool).getResultCode());
        Bitmap shown = flow.back(tool);
        assertTrue(shown.sameAs(AppConfig.bitmapE));
        return shown;
    }

    @Test
    public void cropCutsOutTheDraggedWindow() {
        // The 120 and 80 in this test and the next are the width and height of photo().
        CropperActivity crop = flow.open(0, CropperActivity.class);
        RectF window = crop.binding.cropImageView.cropOverlayView.getCropWindowRect();
        // dragging the top-left corner inwards shrinks the window
        drag(crop.binding.cropImageView.cropOverlayView, window.left + 2, window.top + 2, window.left + 30, window.top + 20);
        RectF dragged = crop.binding.cropImageView.cropOverlayView.getCropWindowRect();
        // An unchanged right edge shows that only the grabbed corner moved.
        assertTrue(dragged.width() < window.width() && dragged.right == window.right);
        crop.binding.done.performClick();
        // the window's part of the picture, in the picture's own pixels
        Bitmap result = backInEditor(crop);
        // The result scales the window's share of the shown picture back to picture pixels; for
        // example a 300 wide window dragged to 272 gives round(272 * 120 / 300) = round(108.8) =
        // 109.
        assertEquals(Math.round(dragged.width() * 120 / window.width()), result.getWidth());
        assertEquals(Math.round(dragged.height() * 80 / window.height()), result.getHeight());
    }

    @Test
    public void cropTurnsAndMirrorsThePictureAsShown() {
        // A 20 by 20 blue block at the top-left is painted on the editor's own bitmap before
        // opening, so the crop screen receives it and its place can be tracked through turns.
        Bitmap picture = flow.editor.binding.editorView.getCurrentBitmap();
        for (int y = 0; y < 20; y++) {
            for (int x = 0; x < 20; x++) {
                picture.setPixel(x, y, Color.BLUE);
            }
        }
        CropperActivity crop = flow.open(0, CropperActivity.class);
        CropImageView view = crop.binding.cropImageView;
        RectF wide = view.cropOverlayView.getCropWindowRect();
        // a quarter turn right puts the top-left corner top-right, on a picture 80 wide
        crop.binding.rotateRight.performClick();
        Bitmap turned = view.getCroppedImage();
        assertEquals(80, turned.getWidth());
        assertEquals(120, turned.getHeight());
        // A right turn maps (x, y) to (79 - y, x), so the block at x and y from 0 to 19 lands at x
        // 60 to 79 and y 0 to 19, and (75, 5) falls inside it.
        assertEquals(Color.BLUE, turned.getPixel(75, 5));
        // the window glides from the wide picture's to the tall one's in 300 ms
        RectF tall = view.cropOverlayView.getCropWindowRect();
        Animation glide = view.imageView.getAnimation();
        // The test takes 1000 as the start time of the glide, so 1150 is halfway through its 300
        // ms and 1300 is its end, after which the image view has no animation left.
        glide.getTransformation(1000, new Transformation());
        assertEquals(wide, view.cropOverlayView.getCropWindowRect());
        glide.getTransformation(1150, new Transformation());
        float width = view.cropOverlayView.getCropWindowRect().width();
        assertTrue(width < wide.width() && width > tall.width());
        glide.getTransformation(1300, new Transformation());
        assertEquals(tall, view.cropOverlayView.getCropWindowRect());
        assertNull(view.imageView.getAnimation());
        // the flip mirrors what is shown, and the mirrored picture still turns the way asked
        crop.binding.flip.performClick();
        // Mirroring moves the block from the top-right back to the top-left, x 0 to 19.
        assertEquals(Color.BLUE, view.getCroppedImage().getPixel(5, 5));
        crop.binding.rotateLeft.performClick();
        Bitmap back = view.getCroppedImage();
        assertEquals(120, back.getWidth());
        // A left turn of the 80 wide picture maps (x, y) to (y, 79 - x), so the block lands at x 0
        // to 19 and y 60 to 79, and (5, 75) falls inside it.
        assertEquals(Color.BLUE, back.getPixel(5, 75));
    }

    @Test
    public void cropFromTheCollageReplacesTheSelectedPiece() throws Exception {
        // Two PNG copies of photo() in the cache dir are passed as the "images" extra, giving the
        // collage two pieces.
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File file = new File(flow.editor.getCacheDir(), "piece" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                photo().compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getPath());
        }
        CollageActivity collage = Robolectric.buildActivity(CollageActivity.class,
                new Intent().putStringArrayListExtra("images", paths)).setup().get();
        idle();
        View puzzle = collage.binding.puzzleView;
        long t = SystemClock.uptimeMillis();
        // A tap at (10, 10) selects the piece under it as handlingPiece, which the crop result
        // later replaces.
        puzzle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        puzzle.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // Tool 4 of the piece list starts the crop screen for a result with request code 2.
        click(collage.binding.pieceToolList, 4);
        ShadowActivity.IntentForResult started = shadowOf(collage).getNextStartedActivityForResult();
        assertEquals(2, started.requestCode);
        CropperActivity crop = Robolectric.buildActivity(CropperActivity.class, started.intent).setup().get();
        idle();
        // The test expects crop preset 1 to yield an 80 by 80 square, the largest that fits in the
        // 120 by 80 piece.
        click(crop.binding.cropList, 1);
        crop.binding.done.performClick();
        // The crop screen was built apart from the collage, so its code and intent are handed to
        // the collage by hand.
        shadowOf(collage).receiveResult(started.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        Bitmap piece = collage.binding.puzzleView.handlingPiece.bitmap;
        assertEquals(80, piece.getWidth());
        assertEquals(80, piece.getHeight());
        // The new bitmap must also be stored at currentPieceIndex in collage.bitmaps, not only in
        // the puzzle view.
        assertEquals(piece, collage.bitmaps.get(collage.currentPieceIndex));
    }

    @Test
    public void exposureBlendsABackdropOverTheCutOut() throws Exception {
        ExposureActivity exposure = flow.open(8, ExposureActivity.class);
        // the person is cut out of the white
        Bitmap cutOut = exposure.exposureView.bitmap;
        assertEquals(0, Color.alpha(cutOut.getPixel(0, 0)));
        assertEquals(Color.RED, cutOut.getPixel(60, 40));
        // the default forest backdrop loads first (its green over the person's red)
        waitFor(() -> exposure.exposureView.backgroundBitmap != null);
        // at is a point 36 % along both axes of the square view; for example a size of 400 gives
        // 144.
        int size = exposure.exposureView.size;
        int at = size * 36 / 100;
        // With the filter bar at 0, the backdrop does not tint the point, which shows the
        // cut-out's plain red and confirms the point lies on the person; 255 is full strength for
        // the blend checks that follow.
        slide(exposure.binding.sbFilter, 0);
        assertEquals(Color.RED, drawn(exposure.exposureView).getPixel(at, at));
        slide(exposure.binding.sbFilter, 255);
        // it opens with the highlighted blend
        int opening = drawn(exposure.exposureView).getPixel(at, at);
        // Clicking the style that is already selected must leave the picture as it opened.
        click(exposure.binding.styleList, ((TextAdapter) exposure.binding.styleList.getAdapter()).selected);
        assertEquals(opening, drawn(exposure.exposureView).getPixel(at, at));
        click(exposure.binding.styleList, 0);
        assertEquals(Color.rgb(255, 0x7d, 0x32), drawn(exposure.exposureView).getPixel(at, at));
        click(exposure.binding.styleList, 5);
        assertEquals(Color.rgb(0x2e, 0, 0), drawn(exposure.exposureView).getPixel(at, at));
        // the five tabs lead to their backdrops
        exposure.binding.tabTitle.getTabAt(4).select();
        // Tab 4 scrolls the group list to its first backdrop, item 33; the list is laid out first
        // so the visible position is current.
        layOut(exposure.binding.groupList);
        assertEquals(33, ((LinearLayoutManager) exposure.binding.groupList.getLayoutManager()).findFirstVisibleItemPosition());
        Bitmap first = exposure.exposureView.backgroundBitmap;
        click(exposure.binding.groupList, 1);
        // The check is on identity, so a new backdrop bitmap object must replace the first one.
        waitFor(() -> exposure.exposureView.backgroundBitmap != first);
        exposure.binding.done.performClick();
        Bitmap result = backInEditor(exposure);
        // The result keeps the view's square size and the last blend at the point.
        assertEquals(size, result.getWidth());
        assertEquals(Color.rgb(0x55, 0, 0), result.getPixel(at, at));
    }

    @Test
    public void exposureFromTheHomePickerOpensTheEditorWhenDone() {
        // the home picker hands the photo over with "iFrom" true
        ExposureActivity exposure = Robolectric.buildActivity(ExposureActivity.class,
                new Intent().putExtra("iFrom", true)).setup().get();
        idle();
        exposure.binding.done.performClick();
        Intent next = shadowOf(exposure).getNextStartedActivity();
        assertEquals(EditorNextActivity.class.getName(), next.getComponent().getClassName());
        EditorNextActivity opened = Robolectric.buildActivity(EditorNextActivity.class, next).setup().get();
        // The editor is opened from the started intent alone and receives a picture as wide as
        // exposure.imageSize.
        assertEquals(exposure.imageSize, opened.originalBitmap.getWidth());
        assertTrue(exposure.isFinishing());
    }

    @Test
    public void exposureLockedBackdropsGoToProOrTheVideo() throws Exception {
        ExposureActivity exposure = flow.open(8, ExposureActivity.class);
        // Group item 3 is Pro-locked, so clicking it starts ProActivity for request code 1.
        click(exposure.binding.groupList, 3);
        ShadowActivity.IntentForResult pro = shadowOf(exposure).getNextStartedActivityForResult();
        assertEquals("com.king.desy.xolo.ProAds.ProActivity", pro.intent.getComponent().getClassName());
        assertEquals(1, pro.requestCode);
        // Item 2 is locked behind a video: its dialog's watch button clears isAd and stores
        // "is_removed_2" in prefs.
        click(exposure.binding.groupList, 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.watch).performClick();
        waitFor(() -> !exposure.groups.get(0).items.get(2).isAd);
        assertTrue(exposure.prefs.getBoolean("is_removed_2", false));
        // going Pro unlocks the rest, and a new screen keeps it so
        shadowOf(exposure).receiveResult(pro.intent, Activity.RESULT_OK, null);
        assertFalse(exposure.groups.get(0).items.get(3).isPro);
        ExposureActivity again = flow.open(8, ExposureActivity.class);
        assertFalse(again.groups.get(0).items.get(3).isPro);
        assertFalse(again.groups.get(0).items.get(2).isAd);
    }

    @Test
    public void exposurePickerCropsASquareBackdrop() throws Exception {
        ExposureActivity exposure = flow.open(8, ExposureActivity.class);
        waitFor(() -> exposure.exposureView.backgroundBitmap != null);
        // Item 0 of the group list starts a picker with ACTION_PICK instead of choosing a
        // backdrop.
        click(exposure.binding.groupList, 0);
        Intent pick = shadowOf(exposure).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri uri = Uri.parse("content://media/external/images/1");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo().compress(Bitmap.CompressFormat.PNG, 100, png);
        // The PNG bytes are registered under a content uri, so the screen can open the picked
        // image through its ContentResolver.
        shadowOf(exposure.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(exposure).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        Intent cropIntent = shadowOf(exposure).getNextStartedActivity();
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropIntent).setup().get();
        idle();
        crop.binding.rotateRight.performClick();
        crop.binding.flip.performClick();
        assertEquals(90, crop.binding.cropImageView.degrees);
        assertTrue(crop.binding.cropImageView.flipped);
        // Done answers with result code 26 and leaves a square AppConfig.cropBitmap after the turn
        // and flip.
        crop.binding.done.performClick();
        assertEquals(26, shadowOf(crop).getResultCode());
        assertEquals(AppConfig.cropBitmap.getWidth(), AppConfig.cropBitmap.getHeight());
        Bitmap before = exposure.exposureView.backgroundBitmap;
        // Feeding code 26 back replaces the backdrop with the crop, scaled to the view's size.
        shadowOf(exposure).receiveResult(cropIntent, 26, null);
        assertNotEquals(before, exposure.exposureView.backgroundBitmap);
        assertEquals(exposure.exposureView.size, exposure.exposureView.backgroundBitmap.getWidth());
    }

    @Test
    public void eraseRefinesTheExposureCutOut() {
        ExposureActivity exposure = flow.open(8, ExposureActivity.class);
        exposure.binding.erase.performClick();
        // The erase screen is started only after a delay, so the looper is advanced 600 ms before
        // the intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent eraseIntent = shadowOf(exposure).getNextStartedActivity();
        EditExyActivity erase = Robolectric.buildActivity(EditExyActivity.class, eraseIntent).setup().get();
        idle();
        assertNotNull(erase.eraserView);
        // The bitmap is centred in the eraser view, and scale is screen pixels per picture pixel,
        // the picture being 120 wide.
        int bitmapLeft = (erase.eraserView.viewWidth - erase.eraserView.bitmapWidth) / 2;
        int bitmapTop = (erase.eraserView.viewHeight - erase.eraserView.bitmapHeight) / 2;
        float scale = erase.eraserView.bitmapWidth / 120f;
        // the brush paints 100 dp above the finger: rub out the red square's middle
        float y = bitmapTop + 40 * scale + erase.eraserView.offsetY;
        // The stroke runs along picture row 40 from x 50 to 70, across the middle (60, 40) of the
        // red square.
        drag(erase.eraserView, bitmapLeft + 50 * scale, y, bitmapLeft + 70 * scale, y);
        // Undo is fully opaque while there is a stroke to undo and drops to 0.4 once the only
        // stroke is undone; redo puts the stroke back before done.
        assertEquals(1.0f, erase.binding.undoImage.getAlpha(), 0);
        erase.binding.undoImage.performClick();
        assertEquals(0.4f, erase.binding.undoImage.getAlpha(), 0.01);
        erase.binding.redoImage.performClick();
        erase.binding.doneImage.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(erase).getResultCode());
        Bitmap erased = ExposureActivity.sharedBitmap;
        int middle = erased.getPixel(erased.getWidth() / 2, erased.getHeight() / 2);
        // (42, 22) in picture terms lies off the stroke, so it keeps the red.
        int kept = erased.getPixel(erased.getWidth() * 42 / 120, erased.getHeight() * 22 / 80);
        assertEquals(0, Color.alpha(middle));
        assertEquals(Color.RED, kept);
        // The erased bitmap travels through the static ExposureActivity.sharedBitmap, and once OK
        // arrives the view uses that same object.
        shadowOf(exposure).receiveResult(eraseIntent, Activity.RESULT_OK, null);
        assertEquals(erased, exposure.exposureView.bitmap);
    }

    @Test
    public void desyScalesTheColoursOrGreysThePicture() throws Exception {
        Bitmap picture = flow.editor.binding.editorView.getCurrentBitmap();
        // A grey of 100 at (0, 0) makes the effect of each bar readable as a single channel.
        picture.setPixel(0, 0, Color.rgb(100, 100, 100));
        DesyActivity desy = flow.open(3, DesyActivity.class);
        waitFor(() -> desy.previewBitmap != null);
        // the colour panel: red +50 %, applied as far as the hardness says
        slide(desy.findViewById(R.id.sbRed), 50);
        // At hardness 100, red +50 % turns 100 into 150; at 50 it moves halfway, to 125; at the
        // hardness the screen opens with, the red reaches only 101.
        waitFor(() -> desy.previewBitmap.getPixel(0, 0) == Color.rgb(101, 100, 100));
        slide(desy.findViewById(R.id.sbHardnes), 100);
        waitFor(() -> desy.previewBitmap.getPixel(0, 0) == Color.rgb(150, 100, 100));
        slide(desy.findViewById(R.id.sbHardnes), 50);
        waitFor(() -> desy.previewBitmap.getPixel(0, 0) == Color.rgb(125, 100, 100));
        // the grey panel, its hardness bar in step, then brightened
        click(desy.binding.optionsView, 1);
        assertEquals(View.VISIBLE, desy.binding.secondPanel.getVisibility());
        assertEquals(50, ((SeekBar) desy.findViewById(R.id.sbHardnes2)).getProgress());
        slide(desy.findViewById(R.id.sbHardnes2), 100);
        // At full hardness the pixel at (60, 40) turns grey 76, and brightness 20 raises each
        // channel by 20 to 96.
        waitFor(() -> desy.previewBitmap.getPixel(60, 40) == Color.rgb(76, 76, 76));
        slide(desy.findViewById(R.id.sbBright), 20);
        waitFor(() -> desy.previewBitmap.getPixel(60, 40) == Color.rgb(96, 96, 96));
        // holding compare shows the original
        desy.findViewById(R.id.ivCompare).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // While compare is held down, the preview shows editBitmap, the picture before the edit.
        assertEquals(desy.editBitmap, ((BitmapDrawable) desy.binding.previewImage.getDrawable()).getBitmap());
        desy.findViewById(R.id.ivCompare).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        desy.binding.doneButton.performClick();
        assertEquals(Color.rgb(96, 96, 96), backInEditor(desy).getPixel(60, 40));
    }

    @Test
    public void filterAdjustAndDesyReturnToTheCollageEditor() throws Exception {
        // The collage editor is built with no intent, so its picture is placed in
        // AppConfig.bitmapE before it is created.
        AppConfig.bitmapE = photo();
        CollageEditorActivity host = Robolectric.buildActivity(CollageEditorActivity.class).setup().get();
        host.binding.editButton.performClick();
        // This open overload starts a tool from a position in the host's tool list instead of from
        // the editor.
        FilterActivty filter = flow.open(host, host.binding.toolList, 0, FilterActivty.class);
        filter.binding.done.performClick();
        backIn(host, filter);
        AdjustActivty adjust = flow.open(host, host.binding.toolList, 1, AdjustActivty.class);
        adjust.binding.done.performClick();
        backIn(host, adjust);
        DesyActivity desy = flow.open(host, host.binding.toolList, 8, DesyActivity.class);
        waitFor(() -> desy.previewBitmap != null);
        desy.binding.doneButton.performClick();
        backIn(host, desy);
    }

    /**
     * The result intent must name CollageEditorActivity; once the result is handed over, the
     * host's view must show the very AppConfig.bitmapE object.
     */
    static void backIn(CollageEditorActivity host, Activity tool) {
        assertEquals(Activity.RESULT_OK, shadowOf(tool).getResultCode());
        assertEquals(CollageEditorActivity.class.getName(), shadowOf(tool).getResultIntent().getComponent().getClassName());
        shadowOf(host).receiveResult(new Intent(host, tool.getClass()), Activity.RESULT_OK, shadowOf(tool).getResultIntent());
        assertSame(AppConfig.bitmapE, host.binding.photoEditorView.getCurrentBitmap());
    }

    @Test
    public void hslChangesOnlyTheColoursOfTheChosenBands() {
        Bitmap picture = flow.editor.binding.editorView.getCurrentBitmap();
        // (255, 64, 0) is a red 15 degrees of hue away from pure red, and green at (119, 0) lies
        // outside the red band.
        picture.setPixel(0, 0, Color.rgb(255, 64, 0));
        picture.setPixel(119, 0, Color.GREEN);
        HSLActivity hsl = flow.open(6, HSLActivity.class);
        // red darkened by half; an orange-red 15 degrees off the band's centre by a quarter
        click(hsl.binding.modeList, 0);
        assertEquals(1, hsl.colorIndex);
        // Lightness 50 halves pure red, 255 to 128, but scales the orange-red by only three
        // quarters: 255 to 192 and 64 to 48; white has no hue and green is outside the band, so
        // both stay as they are.
        slide(hsl.binding.lightnessBar, 50);
        Bitmap shown = ((BitmapDrawable) hsl.binding.previewImage.getDrawable()).getBitmap();
        assertEquals(Color.rgb(128, 0, 0), shown.getPixel(60, 40));
        assertEquals(Color.rgb(192, 48, 0), shown.getPixel(0, 0));
        assertEquals(Color.WHITE, shown.getPixel(0, 79));
        assertEquals(Color.GREEN, shown.getPixel(119, 0));
        // the green band starts neutral; without its colour the green turns white
        click(hsl.binding.modeList, 3);
        // Switching to the green band resets the bars, so lightness starts at its neutral 100.
        assertEquals(100, hsl.binding.lightnessBar.getProgress());
        slide(hsl.binding.saturationBar, 0);
        hsl.binding.done.performClick();
        Bitmap result = backInEditor(hsl);
        assertEquals(Color.WHITE, result.getPixel(119, 0));
        assertEquals(Color.rgb(128, 0, 0), result.getPixel(60, 40));
    }

    @Test
    public void ratioPresetsFitTheCanvasInItsSpace() {
        // flow.open with 13 opens the ratio screen, and toolRatio shows the preset list in
        // ratioLayout.
        RatioActivity ratio = flow.open(13, RatioActivity.class);
        ratio.binding.toolRatio.performClick();
        // 16:9 takes the whole width, 9:16 ("Story") the whole height, 1:1 the smaller side
        click(ratio.binding.ratioLayout, 8);
        // Integer division sets the sizes; for example a maxWidth of 720 gives a 720 by 405
        // canvas.
        assertCanvas(ratio, ratio.maxWidth, ratio.maxWidth * 9 / 16);
        click(ratio.binding.ratioLayout, 6);
        assertCanvas(ratio, ratio.maxHeight * 9 / 16, ratio.maxHeight);
        click(ratio.binding.ratioLayout, 0);
        int side = Math.min(ratio.maxWidth, ratio.maxHeight);
        assertCanvas(ratio, side, side);
        // ratioBack leaves the preset list and shows the main layout again.
        ratio.binding.ratioBack.performClick();
        assertEquals(View.VISIBLE, ratio.binding.mainLayout.getVisibility());
    }

    static void assertCanvas(RatioActivity ratio, int width, int height) {
        // The layout params are checked, not the measured size, so the values are those the screen
        // set, whether or not a layout pass has run.
        ViewGroup.LayoutParams canvas = ratio.binding.photoEditorView.getLayoutParams();
        assertEquals(width, canvas.width);
        assertEquals(height, canvas.height);
    }

    @Test
    public void ratioBackgroundsFillTheCanvasAroundThePhoto() throws Exception {
        RatioActivity ratio = flow.open(13, RatioActivity.class);
        ratio.binding.toolRatio.performClick();
        click(ratio.binding.ratioLayout, 0);
        ratio.binding.ratioBack.performClick();
        // a gradient, stretched
        ratio.openDetail(ratio.binding.menuPanel);
        click(ratio.binding.menuPanel, 1);
        click(ratio.binding.itemRecycler, 0);
        // Backgrounds are set off the main thread, so the test waits until the view's background
        // is a BitmapDrawable with the expected first pixel.
        waitFor(() -> ratio.binding.backgroundView.getBackground() instanceof BitmapDrawable
                && ((BitmapDrawable) ratio.binding.backgroundView.getBackground()).getBitmap().getPixel(0, 0) == 0xFFD81B60);
        // a mosaic tile, repeated
        ratio.openDetail(ratio.binding.menuPanel);
        click(ratio.binding.menuPanel, 3);
        click(ratio.binding.itemRecycler, 0);
        waitFor(() -> ratio.binding.backgroundView.getBackground() instanceof BitmapDrawable
                && ((BitmapDrawable) ratio.binding.backgroundView.getBackground()).getTileModeX() == Shader.TileMode.REPEAT);
        // a picked colour, then one of the list
        ratio.binding.picker.performClick();
        // A touch on the colour picker sets a ColorDrawable of the colour under the finger, as
        // colorAt reports it.
        ratio.binding.colorPicker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(ratio.binding.colorPicker.colorAt(5, 5), ((ColorDrawable) ratio.binding.backgroundView.getBackground()).getColor());
        ratio.openDetail(ratio.binding.menuPanel);
        click(ratio.binding.menuPanel, 0);
        // Category 0 is a list of colours; item 2 is what the result's corner must show.
        click(ratio.binding.itemRecycler, 2);
        ratio.binding.detailBack.performClick();
        assertEquals(View.GONE, ratio.binding.detailPanel.getVisibility());
        ratio.binding.done.performClick();
        Bitmap result = backInEditor(ratio);
        // The 1:1 preset gives a square result, and the pixel at (1, 1) lies outside the photo, on
        // the background.
        assertEquals(result.getWidth(), result.getHeight());
        assertEquals(0xFF9E9E9E, result.getPixel(1, 1));
    }

    @Test
    public void cropWindowKeepsItsAspectAndMinimumSize() {
        CropperActivity crop = flow.open(0, CropperActivity.class);
        // Crop preset 1 locks the window to a square.
        click(crop.binding.cropList, 1);
        CropOverlayView overlay = crop.binding.cropImageView.cropOverlayView;
        RectF window = overlay.getCropWindowRect();
        assertEquals(window.width(), window.height(), 0.5);
        // the bottom-right corner dragged far past the top-left one stops at the minimum square:
        // 40 picture pixels, shown larger than the 42 dp window minimum
        drag(overlay, window.right - 1, window.bottom - 1, window.left - 100, window.top - 100);
        RectF small = overlay.getCropWindowRect();
        assertEquals(small.width(), small.height(), 0.5);
        // The minimum is whichever is larger on screen: the window minimum, or 40 picture pixels
        // divided by scaleX.
        float minimum = Math.max(overlay.settings.minWindowWidth, 40 / overlay.settings.scaleX);
        assertEquals(minimum, small.width(), 0.5);
        // The left edge does not move, so only the dragged corner gave way.
        assertEquals(window.left, small.left, 0.5);
    }

    @Test
    public void ratioCategoriesAreLockedUntilProOrAWatchedVideo() throws Exception {
        RatioActivity ratio = flow.open(13, RatioActivity.class);
        ratio.binding.toolBackground.performClick();
        // the grid mosaic is a Pro category
        click(ratio.binding.menuPanel, 4);
        Intent pro = shadowOf(ratio).getNextStartedActivity();
        assertEquals("com.king.desy.xolo.ProAds.ProActivity", pro.getComponent().getClassName());
        assertEquals(View.GONE, ratio.binding.itemRecycler.getVisibility());
        // the backdrop category opens after a watched video, and stays open
        click(ratio.binding.menuPanel, 2);
        // Item 2 asks for a video through a dialog; pressing watch clears isAd and stores
        // "is_removed_2".
        Dialog unlock = ShadowDialog.getLatestDialog();
        unlock.findViewById(R.id.watch).performClick();
        waitFor(() -> !ratio.categories.get(0).items.get(2).isAd);
        assertTrue(ratio.prefs.getBoolean("is_removed_2", false));
        // Once unlocked, the same click opens the category with a BackgroundAdapter.
        click(ratio.binding.menuPanel, 2);
        assertEquals(View.VISIBLE, ratio.binding.itemRecycler.getVisibility());
        assertTrue(ratio.binding.itemRecycler.getAdapter() instanceof com.king.desy.xolo.Ratio.BackgroundAdapter);
        // a backdrop, stretched
        click(ratio.binding.itemRecycler, 0);
        waitFor(() -> ratio.binding.backgroundView.getBackground() instanceof BitmapDrawable
                && ((BitmapDrawable) ratio.binding.backgroundView.getBackground()).getBitmap().getPixel(0, 0) == 0xFFFB8C00);
        // going Pro opens the grid, on this screen and the next
        shadowOf(ratio).receiveResult(pro, Activity.RESULT_OK, null);
        assertFalse(ratio.categories.get(0).items.get(4).isPro);
        RatioActivity again = flow.open(13, RatioActivity.class);
        again.binding.toolBackground.performClick();
        click(again.binding.menuPanel, 4);
        assertEquals(View.VISIBLE, again.binding.itemRecycler.getVisibility());
    }
}
