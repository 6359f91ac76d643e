/*
 * Drives the collage screen end to end under Robolectric. Each test starts from real media-store
 * pictures picked through the home screen and the picker, then checks pixels of the captured
 * canvas and the geometry of the pieces. The setup fills photos and leaves collage and view
 * pointing at the opened screen, and every test reads and drives those two. The helpers tap list
 * rows, send touches and run the main looper after each step, because layouts, list binds and
 * started activities only happen once the looper is idled. Glide loads and the save thread run off
 * the main thread, so those steps are polled with await.
 */
package com.king.desy.xolo.College;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.d_2;
import com.king.desy.xolo.BaseApplication;
import com.king.desy.xolo.Crop.CropperActivity;
import com.king.desy.xolo.Main.EditorNextActivity;
import com.king.desy.xolo.Main.MainActivity;
import com.king.desy.xolo.Main.PhotoActivity;
import com.king.desy.xolo.ProAds.ProActivity;
import com.king.desy.xolo.R;
import com.king.desy.xolo.Share.ShareActivity;
import com.king.desy.xolo.Text.Model.TextDrawable;
import com.king.desy.xolo.Text.Model.TextEditorFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.model.ImageItem;
import app.startup.AppConfig;
import color.photo.coview.PuzzleView;
import puzzle.Layout3;
import puzzle.PieceMath;
import puzzle.PuzzlePiece;

/**
 * The collage's jobs, each from the photo picker as the home screen opens it in collage mode.
 */
@RunWith(RobolectricTestRunner.class)
public class CollageActivityTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Paths in the order they are picked, which is the order the collage is expected to keep.
     */
    final List<String> photos = new ArrayList<>();
    CollageActivity collage;
    PuzzleView view;

    static void idle() {
        // Runs every task already queued on the paused main looper. Without it, posted layouts,
        // adapter binds and started activities would not have happened yet.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for Glide and the save thread, running the main looper meanwhile. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 250 times, 20 ms apart, which is about five seconds. It idles the looper
        // each round so that the main-thread callbacks of background work can land.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static void tap(RecyclerView list, int position) {
        // Scrolling first makes sure the row is bound and laid out. Otherwise
        // findViewHolderForAdapterPosition can return null for an off-screen row.
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Checks that the started intent really targets the expected screen before building that
        // screen from it, so a wrong navigation fails here rather than later.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static void touch(View target, int action, float x, float y) {
        long time = SystemClock.uptimeMillis();
        // A single-pointer event whose down time and event time are both now; the view handles it
        // synchronously.
        target.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
    }

    static void tapAt(View target, float x, float y) {
        touch(target, MotionEvent.ACTION_DOWN, x, y);
        touch(target, MotionEvent.ACTION_UP, x, y);
    }

    static boolean covers(PuzzlePiece piece) {
        // Refreshes the bounds from the piece's current matrix before they are read.
        piece.updateBounds();
        RectF bounds = new RectF(piece.bounds);
        // Grows the image bounds by half a pixel on each side so that an exact fit with float
        // rounding still passes. A piece covers its frame when no strip of the frame is left
        // without image.
        bounds.inset(-0.5f, -0.5f);
        return bounds.contains(piece.frame.rect);
    }

    /** A picture in the device's media store; its file path, as the picker lists it. */
    static String picture(String name, Bitmap bitmap, Bitmap.CompressFormat format) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            // Quality 95 only affects the JPEG; PNG ignores it.
            bitmap.compress(format, 95, out);
        }
        // The DATA column gives the file path that the insert created, which is the form the
        // picker's items carry and the collage receives.
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    static Bitmap solid(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    static String photo(String name, int color, int width, int height, Bitmap.CompressFormat format) throws Exception {
        return picture(name, solid(width, height, color), format);
    }

    Bitmap shot() {
        // Renders the canvas frame through the activity's own capture method, so tests see what
        // done and share would produce.
        return collage.ScreenShort(collage.binding.canvasFrame);
    }

    static int pixel(Bitmap bitmap, float x, float y) {
        // Truncates to whole pixels. Callers pass frame centres, or points a few pixels inside the
        // edges, to stay clear of borders.
        return bitmap.getPixel((int) x, (int) y);
    }

    PuzzlePiece piece(int i) {
        return view.pieces.get(i);
    }

    /**
     * Three photos: a landscape JPEG, red on the left and blue on the right, whose EXIF says
     * "turn 90"; a large green PNG; a small yellow one. Home (collage) → picker → done.
     */
    @Before
    public void openFromThePicker() throws Exception {
        // A 400 x 200 red picture with its right half painted blue, so any turn or flip shows
        // where the two colours end up.
        Bitmap halves = solid(400, 200, Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        new Canvas(halves).drawRect(200, 0, 400, 200, blue);
        String turned = picture("turned.jpg", halves, Bitmap.CompressFormat.JPEG);
        // The orientation tag is written after the pixels are saved, so only the decoder's EXIF
        // handling can turn the image.
        ExifInterface exif = new ExifInterface(turned);
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        photos.addAll(Arrays.asList(turned, photo("large.png", Color.GREEN, 1500, 2600, Bitmap.CompressFormat.PNG),
                photo("small.png", Color.YELLOW, 300, 300, Bitmap.CompressFormat.PNG)));

        // as a fresh process: the 720 x 1280 design size, so the canvas is at most 710 x 800
        AppConfig.instance = null;
        MainActivity home = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("Splash", false)).setup().get();
        // Grants what the home screen asks for, so the collage button goes straight to the picker
        // with no permission prompt.
        shadowOf(app).grantPermissions(home.getPermissions());
        home.findViewById(R.id.collage).performClick();
        PhotoActivity picker = open(PhotoActivity.class, shadowOf(home).getNextStartedActivity());
        // Taps picker rows in the order of photos, matching them by path. The collage therefore
        // gets them in that order however the picker sorts its list.
        for (String path : photos) {
            for (ImageItem item : picker.images) {
                if (item.image.equals(path)) {
                    tap(picker.findViewById(R.id.imageList), picker.images.indexOf(item));
                }
            }
        }
        picker.findViewById(R.id.done).performClick();
        collage = open(CollageActivity.class, shadowOf(picker).getNextStartedActivity());
        view = collage.binding.puzzleView;
    }

    @After
    public void unpaid() {
        // Resets the static paid state that lockedItemsWaitForProAndProUnlocksThem changes, so it
        // does not leak into the next test in the same process.
        d_2.setPaid(null);
        BaseApplication.purchased = false;
    }

    @Test
    public void thePicksAreDecodedSampledAndTurnedIntoTheDefaultLayout() {
        // The collage keeps the picked paths in order, and three photos give Layout3 with one
        // piece per photo.
        assertEquals(photos, collage.imagePaths);
        assertTrue(view.layout instanceof Layout3);
        assertEquals(3, view.pieces.size());
        // turned a quarter: 200 x 400, the red left half now on top
        Bitmap turned = piece(0).bitmap;
        // A 400 x 200 picture with a 90-degree EXIF turn decodes as 200 x 400. Its left half
        // becomes the top, so a pixel 20 from the top is red and one 20 from the bottom is blue.
        assertEquals(200, turned.getWidth());
        assertEquals(400, turned.getHeight());
        assertTrue(Color.red(turned.getPixel(100, 20)) > 200 && Color.blue(turned.getPixel(100, 380)) > 200);
        // 1500 x 2600 decoded at half size, 300 x 300 as it is
        assertEquals(750, piece(1).bitmap.getWidth());
        assertEquals(300, piece(2).bitmap.getWidth());

        Bitmap shot = shot();
        PuzzlePiece first = piece(0);
        // Red shows 3 pixels inside the first frame's top and blue 3 pixels inside its bottom, so
        // the turned image is drawn upright in the canvas.
        assertTrue(Color.red(pixel(shot, first.frame.getCenterX(), first.frame.rect.top + 3)) > 200);
        assertTrue(Color.blue(pixel(shot, first.frame.getCenterX(), first.frame.rect.bottom - 3)) > 200);
        assertEquals(Color.GREEN, pixel(shot, piece(1).frame.getCenterX(), piece(1).frame.getCenterY()));
        assertEquals(Color.YELLOW, pixel(shot, piece(2).frame.getCenterX(), piece(2).frame.getCenterY()));
        // After fitting, no piece leaves part of its frame empty.
        for (PuzzlePiece piece : view.pieces) {
            assertTrue(covers(piece));
        }
    }

    @Test
    public void theLayoutTabPutsAVariantForThreeInPlace() {
        // Tool 0 opens the layout panel, which offers six layouts for three photos. Picking one
        // stores its index and hides the list.
        tap(collage.binding.mainToolList, 0);
        assertEquals(View.VISIBLE, collage.binding.layoutPanel.getVisibility());
        assertEquals(6, collage.binding.layoutList.getAdapter().getItemCount());
        tap(collage.binding.layoutList, 1);
        assertEquals(1, collage.layoutIndex);
        assertEquals(View.GONE, collage.binding.layoutList.getVisibility());
        // three columns side by side, the photos in their order
        Bitmap shot = shot();
        // The first photo has two colours, so its centre is not checked and its entry here is
        // never read.
        int[] colors = {0, Color.GREEN, Color.YELLOW};
        for (int i = 0; i < 3; i++) {
            RectF frame = piece(i).frame.rect;
            // Each column spans the full height and a third of the width, each less 8; for
            // example, a view 600 wide gives columns 600 / 3 - 8 = 192 wide.
            assertEquals(view.getHeight() - 8, frame.height(), 0.5f);
            assertEquals(view.getWidth() / 3f - 8, frame.width(), 0.5f);
            assertTrue(covers(piece(i)));
            if (i > 0) {
                assertEquals(colors[i], pixel(shot, frame.centerX(), frame.centerY()));
            }
        }
    }

    @Test
    public void theBorderBarsOpenGapsAndRoundTheCorners() {
        tap(collage.binding.mainToolList, 0);
        // Layout option 1 opens the border panel. A border of 20 moves piece 1's left edge to 20
        // and its right edge to width - 20, so in the default layout that piece spans the full
        // width.
        tap(collage.binding.layoutOptionList, 1);
        assertEquals(View.VISIBLE, collage.binding.borderPanel.getVisibility());
        collage.binding.borderBar.setProgress(20);
        RectF frame = piece(1).frame.rect;
        assertEquals(20f, frame.left, 0.01f);
        assertEquals(view.getWidth() - 20f, frame.right, 0.01f);
        assertTrue(covers(piece(1)));
        Bitmap shot = shot();
        // x = 10 lies inside the 20-wide gap, which shows the white behind the pieces.
        assertEquals(Color.WHITE, pixel(shot, 10, frame.centerY()));
        assertEquals(Color.GREEN, pixel(shot, frame.left + 1, frame.top + 1));

        // A corner radius of 30 clips the frame's corner pixel to white, while the middle of the
        // same left edge stays green.
        collage.binding.radiusBar.setProgress(30);
        shot = shot();
        assertEquals(Color.WHITE, pixel(shot, frame.left + 1, frame.top + 1));
        assertEquals(Color.GREEN, pixel(shot, frame.left + 1, frame.centerY()));
    }

    @Test
    public void theRatioPresetsFitTheCanvasInItsBounds() {
        tap(collage.binding.mainToolList, 0);
        tap(collage.binding.layoutOptionList, 2);
        // Layout option 2 shows the ratio presets, 18 of them.
        assertEquals(18, collage.binding.ratioList.getAdapter().getItemCount());
        // wide presets take the width, tall ones the height, 1:1 the smaller
        int[][] sizes = {{10, 710, 399}, {6, 450, 800}, {1, 400, 800}, {16, 710, 221}, {0, 710, 710}};
        for (int[] size : sizes) {
            tap(collage.binding.ratioList, size[0]);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) collage.binding.canvasFrame.getLayoutParams();
            assertEquals(size[1], params.width);
            assertEquals(size[2], params.height);
            // Every preset keeps the frame 5 pixels from the top.
            assertEquals(5, params.topMargin);
        }
        tap(collage.binding.ratioList, 10);
        // With preset 10 the puzzle view takes the frame's 399 height. The default layout's third
        // piece is laid out again to 399 / 3 - 8 ≈ 125 high and stays covered.
        assertEquals(399, view.getHeight());
        assertEquals(399 / 3f - 8, piece(2).frame.rect.height(), 0.5f);
        assertTrue(covers(piece(2)));
    }

    @Test
    public void theBackgroundTakesColoursGradientsBackdropsAndTiles() throws Exception {
        // A border of 30 opens a gap, so the point (12, 12) inside it shows the background under
        // test.
        collage.binding.borderBar.setProgress(30);
        tap(collage.binding.mainToolList, 1);
        assertEquals(View.VISIBLE, collage.binding.backgroundCategoryPanel.getVisibility());
        // Tool 1 shows five background categories. Picking one hides the category panel and shows
        // that category's item list.
        assertEquals(5, collage.binding.backgroundCategoryList.getAdapter().getItemCount());

        tap(collage.binding.backgroundCategoryList, 0);
        assertEquals(View.GONE, collage.binding.backgroundCategoryPanel.getVisibility());
        tap(collage.binding.backgroundItemList, 0);
        // Category 0's first item is the first colour of R.array.color_array.
        int color = Color.parseColor(collage.getResources().getStringArray(R.array.color_array)[0]);
        assertEquals(color, pixel(shot(), 12, 12));
        // Back returns from the item list to the categories, ready for the next pick.
        collage.onBackPressed();

        // Rows are {category, item, colour expected at (12, 12)}.
        int[][] picks = {{1, 0, 0xffd81b60}, {2, 0, 0xfffb8c00}, {3, 1, 0xff1e88e5}};
        for (int[] pick : picks) {
            tap(collage.binding.backgroundCategoryList, pick[0]);
            if (pick[0] == 2) {
                // the ad-locked backdrops open once a video has unlocked them
                ShadowDialog.getLatestDialog().findViewById(R.id.watch).performClick();
                idle();
                assertTrue(collage.prefs.getBoolean("is_removed_2", false));
                tap(collage.binding.backgroundCategoryList, 2);
                // every category of backdrop.json
                assertEquals(6, collage.binding.backgroundItemList.getAdapter().getItemCount());
            }
            tap(collage.binding.backgroundItemList, pick[1]);
            // These backgrounds load asynchronously, so the pixel is polled until it matches.
            await(() -> pixel(shot(), 12, 12) == pick[2]);
            collage.onBackPressed();
        }
        // The last pick, category 3, sets a repeating BitmapDrawable as the frame background.
        BitmapDrawable tiles = (BitmapDrawable) collage.binding.canvasFrame.getBackground();
        assertEquals(Shader.TileMode.REPEAT, tiles.getTileModeX());
        assertEquals(0, Color.alpha(pixel(shot(), 1, 1)));
    }

    @Test
    public void lockedItemsWaitForProAndProUnlocksThem() {
        tap(collage.binding.mainToolList, 1);
        tap(collage.binding.backgroundCategoryList, 1);
        // Item 2 of category 1 is locked, so tapping it only shows the toast.
        tap(collage.binding.backgroundItemList, 2);
        assertEquals("Is Pro Ads", ShadowToast.getTextOfLatestToast());
        collage.onBackPressed();

        // a piece was touched last; Pro's answer leaves it and the photo list alone
        tapAt(view, piece(1).frame.getCenterX(), piece(1).frame.getCenterY());
        collage.onBackPressed();
        List<Bitmap> before = new ArrayList<>(collage.bitmaps);
        // The first pass has no paid store and the second has "pro_version". In each, category 4
        // starts ProActivity for request 1, buy and close end it, and its result is delivered
        // back. Mosaic item 4 unlocks only in the second pass, and in both passes the bitmaps list
        // and piece 1's bitmap stay the same objects.
        for (String store : new String[]{null, "pro_version"}) {
            d_2.setPaid(store);
            tap(collage.binding.mainToolList, 1);
            tap(collage.binding.backgroundCategoryList, 4);
            ShadowActivity.IntentForResult started = shadowOf(collage).getNextStartedActivityForResult();
            assertEquals(1, started.requestCode);
            ProActivity pro = open(ProActivity.class, started.intent);
            pro.binding.buy.performClick();
            idle();
            pro.binding.close.performClick();
            shadowOf(collage).receiveResult(started.intent, shadowOf(pro).getResultCode(), shadowOf(pro).getResultIntent());
            assertEquals(store != null, !collage.mosaicSections.get(0).items.get(4).isPro);
            assertEquals(before, collage.bitmaps);
            assertSame(before.get(1), piece(1).bitmap);
            collage.onBackPressed();
        }
        // After the paid pass, sticker item 2 is unlocked too, and category 4 opens its two-item
        // list instead of ProActivity.
        assertFalse(collage.stickerSections.get(0).items.get(2).isPro);
        tap(collage.binding.mainToolList, 1);
        tap(collage.binding.backgroundCategoryList, 4);
        assertEquals(View.VISIBLE, collage.binding.backgroundItemList.getVisibility());
        assertEquals(2, collage.binding.backgroundItemList.getAdapter().getItemCount());
    }

    @Test
    public void theStickerTabAddsAStickerWithItsOpacity() throws Exception {
        // Tool 3 opens the sticker panel with three categories. Category 1 only shows a dialog,
        // which is dismissed, and category 0 lists four stickers.
        tap(collage.binding.mainToolList, 3);
        assertEquals(View.VISIBLE, collage.binding.stickerPanel.getVisibility());
        assertEquals(3, collage.binding.stickerCategoryList.getAdapter().getItemCount());
        tap(collage.binding.stickerCategoryList, 1);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        tap(collage.binding.stickerCategoryList, 0);
        assertEquals(4, collage.binding.stickerGrid.getAdapter().getItemCount());
        tap(collage.binding.stickerGrid, 0);
        // The sticker's image loads asynchronously. Once it is added, the picker hides and the
        // opacity bar appears.
        await(() -> !collage.binding.stickerView.getStickers().isEmpty());
        assertEquals(View.GONE, collage.binding.stickerPicker.getVisibility());
        assertEquals(View.VISIBLE, collage.binding.stickerOpacityBar.getVisibility());
        // drawn over the collage's middle, in the sticker's red
        int middle = collage.binding.canvasFrame.getWidth() / 2;
        assertEquals(0xfff44336, pixel(shot(), middle, middle));
        // An opacity of 100 out of 255 blends the sticker with what lies below, so the centre is
        // no longer the pure sticker colour.
        collage.binding.stickerOpacityBar.setProgress(100);
        assertEquals(100, collage.binding.stickerView.getCurrentSticker().getAlpha());
        assertNotEquals(0xfff44336, pixel(shot(), middle, middle));

        // addSticker brings the picker back so another sticker can be chosen.
        collage.binding.addSticker.performClick();
        assertEquals(View.VISIBLE, collage.binding.stickerPicker.getVisibility());
    }

    /** Types text into the text editor the collage shows and taps done; the text it opened with. */
    String type(String text) {
        idle();
        List<androidx.fragment.app.Fragment> shown = collage.getSupportFragmentManager().getFragments();
        // The text editor is taken to be the last fragment added.
        TextEditorFragment editor = (TextEditorFragment) shown.get(shown.size() - 1);
        // Reads the preview before overwriting it, so callers can check what the editor opened
        // with.
        String opened = editor.previewTextView.getText().toString();
        editor.previewTextView.setText(text);
        editor.getView().findViewById(R.id.done_text).performClick();
        idle();
        return opened;
    }

    @Test
    public void aTextIsAddedThenEditedByTwoTaps() {
        // Tool 2 shows the text panel. Clicking the panel opens a blank editor, and done adds the
        // text as a TextDrawable sticker.
        tap(collage.binding.mainToolList, 2);
        assertEquals(View.VISIBLE, collage.binding.textPanel.getVisibility());
        collage.binding.textPanel.performClick();
        type("Hi");
        List<?> stickers = collage.binding.stickerView.getStickers();
        assertEquals("Hi", ((TextDrawable) stickers.get(0)).style.text);

        int middle = collage.binding.canvasFrame.getWidth() / 2;
        // Two taps on the text sticker at the centre reopen the editor on it.
        tapAt(collage.binding.stickerView, middle, middle);
        tapAt(collage.binding.stickerView, middle, middle);
        // the editor opens on the sticker's text, and its new text replaces the sticker
        assertEquals("Hi", type("Ho"));
        // Editing replaces the sticker's text, so there is still exactly one sticker.
        assertEquals(1, stickers.size());
        assertEquals("Ho", ((TextDrawable) stickers.get(0)).style.text);
    }

    @Test
    public void aPieceGoesToTheEditorAndTheCropperAndComesBackEdited() {
        PuzzlePiece piece = piece(1);
        // Tapping a frame centre selects that piece, records its index and shows the piece tools.
        tapAt(view, piece.frame.getCenterX(), piece.frame.getCenterY());
        assertEquals(1, collage.currentPieceIndex);
        assertEquals(View.VISIBLE, collage.binding.pieceToolList.getVisibility());

        // Tool 0 starts CollageEditorActivity for request 2, and the editor starts on the piece's
        // own bitmap.
        tap(collage.binding.pieceToolList, 0);
        ShadowActivity.IntentForResult edit = shadowOf(collage).getNextStartedActivityForResult();
        assertEquals(2, edit.requestCode);
        CollageEditorActivity editor = open(CollageEditorActivity.class, edit.intent);
        assertSame(piece.bitmap, editor.currentBitmap);
        editor.binding.textButton.performClick();
        idle();
        editor.textEditorDialog.previewTextView.setText("Hi");
        editor.textEditorDialog.getView().findViewById(R.id.done_text).performClick();
        idle();
        // The first done closes the text panel and draws the text into the bitmap. The second
        // finishes with that bitmap as the result.
        editor.binding.doneButton.performClick();
        editor.binding.doneButton.performClick();
        // Once the result is delivered, the piece and entry 1 of bitmaps hold the editor's bitmap,
        // fitted again to cover the frame.
        shadowOf(collage).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        Bitmap edited = piece.bitmap;
        assertSame(editor.binding.photoEditorView.getCurrentBitmap(), edited);
        assertSame(edited, collage.bitmaps.get(1));
        assertTrue(covers(piece));

        // Tool 4 crops. It also uses request 2, sets AppConfig.counter to 2 and places the piece's
        // bitmap in AppConfig.bitmapE.
        tap(collage.binding.pieceToolList, 4);
        ShadowActivity.IntentForResult crop = shadowOf(collage).getNextStartedActivityForResult();
        assertEquals(2, crop.requestCode);
        assertEquals(2, AppConfig.counter);
        CropperActivity cropper = open(CropperActivity.class, crop.intent);
        assertSame(edited, AppConfig.bitmapE);
        // Crop preset 1 gives a square that keeps the edited bitmap's width, so a 750-wide piece
        // becomes 750 x 750.
        tap(cropper.binding.cropList, 1);
        cropper.binding.done.performClick();
        shadowOf(collage).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        assertEquals(piece.bitmap.getWidth(), piece.bitmap.getHeight());
        assertEquals(edited.getWidth(), piece.bitmap.getWidth());
        assertSame(piece.bitmap, collage.bitmaps.get(1));
        assertTrue(covers(piece));
    }

    @Test
    public void aPieceIsFlippedAndTurnedAndACancelledCropLeavesIt() {
        PuzzlePiece piece = piece(0);
        RectF frame = piece.frame.rect;
        // The piece was red over blue, and tool 1 flips it vertically. Blue now shows 10 pixels
        // inside the top, clear of the selection border.
        tapAt(view, frame.centerX(), frame.centerY());
        tap(collage.binding.pieceToolList, 1);
        Bitmap shot = shot();
        // upside down: blue on top (clear of the selection's border and bars)
        assertTrue(Color.blue(pixel(shot, frame.left + 10, frame.top + 10)) > 200);
        assertTrue(Color.red(pixel(shot, frame.left + 10, frame.bottom - 10)) > 200);
        // Tool 2 also flips it horizontally, so after both flips both scales of the matrix are
        // negative.
        tap(collage.binding.pieceToolList, 2);
        float[] values = new float[9];
        piece.matrix.getValues(values);
        assertTrue(values[Matrix.MSCALE_X] < 0 && values[Matrix.MSCALE_Y] < 0);

        // Tool 3 turns the piece 90 degrees and fits it again to cover its frame. The two colour
        // halves now sit left and right of the centre.
        tap(collage.binding.pieceToolList, 3);
        assertEquals(90f, Math.abs(piece.getRotation()), 0.01f);
        assertTrue(covers(piece));
        // red and blue now side by side
        shot = shot();
        assertNotEquals(pixel(shot, frame.centerX() - 20, frame.centerY()), pixel(shot, frame.centerX() + 20, frame.centerY()));

        // A copy of the matrix, compared again after the crop is cancelled.
        Matrix turned = new Matrix(piece.matrix);
        tap(collage.binding.pieceToolList, 4);
        ShadowActivity.IntentForResult crop = shadowOf(collage).getNextStartedActivityForResult();
        CropperActivity cropper = open(CropperActivity.class, crop.intent);
        cropper.binding.close.performClick();
        // A cancelled crop returns no data, and the piece keeps its matrix.
        shadowOf(collage).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), null);
        assertEquals(turned, piece.matrix);
    }

    @Test
    public void dragPansAndSnapsBackPinchZoomsAndADropSwapsThePhotos() {
        PuzzlePiece first = piece(0), second = piece(1);
        float x = first.frame.getCenterX(), y = first.frame.getCenterY();
        // Dragging 40 pixels right pulls the image off the left edge of its frame.
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_MOVE, x + 40, y);
        assertFalse(covers(first));
        touch(view, MotionEvent.ACTION_UP, x + 40, y);
        // After release the piece animates back, and 400 ms of looper time lets the animation
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        assertTrue(covers(first));

        float scale = PieceMath.getScale(first.matrix);
        // Two pointers, with ids 0 and 1.
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        MotionEvent.PointerCoords left = new MotionEvent.PointerCoords(), right = new MotionEvent.PointerCoords();
        left.x = x - 10;
        right.x = x + 10;
        left.y = right.y = y;
        long time = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, left.x, y);
        // The second finger goes down as pointer index 1, with the index packed into the action
        // through ACTION_POINTER_INDEX_SHIFT. The two fingers start 20 apart.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, ids, new MotionEvent.PointerCoords[]{left, right}, 0, 0, 1, 1, 0, 0, 0, 0));
        left.x = x - 20;
        right.x = x + 20;
        // Moving the fingers to 40 apart doubles their distance, so the scale doubles.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 2, ids, new MotionEvent.PointerCoords[]{left, right}, 0, 0, 1, 1, 0, 0, 0, 0));
        assertEquals(scale * 2, PieceMath.getScale(first.matrix), 0.01f);
        touch(view, MotionEvent.ACTION_UP, x, y);

        Bitmap a = first.bitmap, b = second.bitmap;
        // Dragging from piece 0's centre and dropping on piece 1's centre swaps their bitmaps, and
        // each is fitted again.
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_MOVE, second.frame.getCenterX(), second.frame.getCenterY());
        touch(view, MotionEvent.ACTION_UP, second.frame.getCenterX(), second.frame.getCenterY());
        assertSame(b, first.bitmap);
        assertSame(a, second.bitmap);
        assertTrue(covers(first) && covers(second));
        // the photo list follows, so another layout keeps the swap
        assertEquals(Arrays.asList(b, a), collage.bitmaps.subList(0, 2));
        // Layout 2 is built from the bitmaps list, so the swap carries over.
        tap(collage.binding.mainToolList, 0);
        tap(collage.binding.layoutList, 2);
        assertSame(b, piece(0).bitmap);
        assertSame(a, piece(1).bitmap);
    }

    @Test
    public void doneHandsTheCollageToTheEditor() {
        // with the layout or background panel open, done closes it first
        for (int tab = 0; tab < 2; tab++) {
            tap(collage.binding.mainToolList, tab);
            collage.binding.doneButton.performClick();
            assertEquals(View.VISIBLE, collage.binding.mainToolList.getVisibility());
        }
        assertFalse(collage.isFinishing());
        // With nothing open, done captures the canvas into AppConfig.bitmapE at the canvas width,
        // sets RESULT_OK, finishes, and starts EditorNextActivity, which holds that same bitmap.
        collage.binding.doneButton.performClick();
        Bitmap capture = AppConfig.bitmapE;
        assertEquals(collage.binding.canvasFrame.getWidth(), capture.getWidth());
        assertTrue(collage.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(collage).getResultCode());
        EditorNextActivity editor = open(EditorNextActivity.class, shadowOf(collage).getNextStartedActivity());
        assertSame(capture, editor.originalBitmap);
        assertEquals(Color.GREEN, pixel(capture, piece(1).frame.getCenterX(), piece(1).frame.getCenterY()));
    }

    @Test
    public void shareSavesTheCollageAndOpensTheShareScreen() throws Exception {
        collage.binding.saveButton.performClick();
        // Saving runs off the main thread, so the test polls until ShareActivity is started.
        await(() -> shadowOf(collage).peekNextStartedActivity() != null);
        ShareActivity share = open(ShareActivity.class, shadowOf(collage).getNextStartedActivity());
        // The puzzle view's save flag is false again once saving is over.
        assertFalse(view.save);
        Bitmap saved = BitmapFactory.decodeFile(share.imagePath);
        // The file goes into a Pictures subfolder named by AppConfig's folderName, and the saved
        // image is as wide as the canvas.
        assertTrue(new File(share.imagePath).getParent().endsWith("Pictures/" + AppConfig.getInstance().folderName));
        assertEquals(collage.binding.canvasFrame.getWidth(), saved.getWidth());
        assertEquals(Color.YELLOW, pixel(saved, piece(2).frame.getCenterX(), piece(2).frame.getCenterY()));
    }

    @Test
    public void backClosesTheOpenPanelThenLeaves() {
        // Panels, indexed by the tool tab that opens them.
        View[] panels = {collage.binding.layoutPanel, collage.binding.backgroundPanel, collage.binding.textPanel, collage.binding.stickerPanel};
        for (int tab = 0; tab < 4; tab++) {
            tap(collage.binding.mainToolList, tab);
            // While a panel is open, touches on the puzzle view are off. Back closes the panel,
            // shows the main tools again and turns touch back on.
            assertFalse(view.touchEnable);
            collage.onBackPressed();
            assertEquals(View.GONE, panels[tab].getVisibility());
            assertEquals(View.VISIBLE, collage.binding.mainToolList.getVisibility());
            assertTrue(view.touchEnable);
        }
        tap(collage.binding.mainToolList, 1);
        tap(collage.binding.backgroundCategoryList, 0);
        // From an item list, back first returns to the categories; a second back closes the panel.
        collage.onBackPressed();
        assertEquals(View.VISIBLE, collage.binding.backgroundCategoryPanel.getVisibility());
        assertEquals(View.GONE, collage.binding.backgroundItemList.getVisibility());
        collage.onBackPressed();

        // Back clears a selected piece and hides the piece tools. Only when nothing is open or
        // selected does back finish the screen.
        tapAt(view, piece(2).frame.getCenterX(), piece(2).frame.getCenterY());
        assertSame(piece(2), view.selectedPiece);
        collage.onBackPressed();
        assertEquals(View.GONE, collage.binding.pieceToolList.getVisibility());
        assertEquals(null, view.selectedPiece);
        assertFalse(collage.isFinishing());
        collage.onBackPressed();
        assertTrue(collage.isFinishing());
    }
}
