package com.king.desy.xolo.College;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.king.desy.xolo.Crop.CropperActivity;
import com.king.desy.xolo.Main.EditorNextActivity;
import com.king.desy.xolo.Main.PhotoActivity;
import com.king.desy.xolo.ProAds.ProActivity;
import com.king.desy.xolo.R;
import com.king.desy.xolo.Share.ShareActivity;
import com.king.desy.xolo.Text.Model.TextDrawable;
import com.king.desy.xolo.Text.Model.TextEditorFragment;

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
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.collage.listener.CollageToolListener;
import app.startup.AppConfig;
import color.photo.coview.PuzzleView;
import puzzle.PuzzlePiece;
import sticker.FrameDrawable;

@RunWith(RobolectricTestRunner.class)
public class CollageActivityTest {
    final ArrayList<String> photos = new ArrayList<>();
    CollageActivity collage;
    PuzzleView view;

    static String photo(String name, int color, int width, int height, Bitmap.CompressFormat format) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 90, out);
        }
        return file.getAbsolutePath();
    }

    /** Brings the list's item at position on screen and taps it. */
    static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static MotionEvent touch(int action, float x, float y) {
        long time = SystemClock.uptimeMillis();
        return MotionEvent.obtain(time, time, action, x, y, 0);
    }

    static boolean covers(PuzzlePiece piece) {
        piece.updateBounds();
        RectF bounds = new RectF(piece.bounds);
        bounds.inset(-0.5f, -0.5f);
        return bounds.contains(piece.frame.rect);
    }

    /** The photo picker in collage mode hands its picks to the collage. */
    @Before
    public void openFromThePicker() throws Exception {
        String turned = photo("turned.jpg", Color.RED, 400, 200, Bitmap.CompressFormat.JPEG);
        ExifInterface exif = new ExifInterface(turned);
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        photos.add(turned);
        photos.add(photo("large.png", Color.GREEN, 1500, 2600, Bitmap.CompressFormat.PNG));
        photos.add(photo("small.png", Color.BLUE, 300, 300, Bitmap.CompressFormat.PNG));

        AppConfig.counter = 2;
        PhotoActivity picker = Robolectric.buildActivity(PhotoActivity.class).setup().get();
        picker.selectedImages.add(photos.get(0));
        picker.findViewById(R.id.done).performClick();
        assertNull(shadowOf(picker).getNextStartedActivity());
        assertEquals("Minimum 2 photo required!", ShadowToast.getTextOfLatestToast());

        picker.selectedImages.addAll(photos.subList(1, 3));
        picker.findViewById(R.id.done).performClick();
        Intent intent = shadowOf(picker).getNextStartedActivity();
        assertEquals(CollageActivity.class.getName(), intent.getComponent().getClassName());
        collage = Robolectric.buildActivity(CollageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        view = collage.binding.puzzleView;
    }

    @Test
    public void thePhotosAreDecodedTurnedAndSampledIntoTheDefaultLayout() {
        assertEquals(3, view.pieces.size());
        assertEquals(3, view.layout.areas.size());
        assertEquals(200, view.pieces.get(0).bitmap.getWidth());
        assertEquals(400, view.pieces.get(0).bitmap.getHeight());
        assertEquals(750, view.pieces.get(1).bitmap.getWidth());
        for (PuzzlePiece piece : view.pieces) {
            assertTrue(covers(piece));
        }
        PuzzlePiece first = view.pieces.get(0);
        Bitmap shot = collage.ScreenShort(collage.binding.canvasFrame);
        int pixel = shot.getPixel((int) first.frame.getCenterX(), (int) first.frame.getCenterY());
        assertTrue(Color.red(pixel) > 200 && Color.green(pixel) < 50);
    }

    @Test
    public void layoutBorderAndRatioReshapeTheCanvas() {
        tap(collage.binding.effectList, 0);
        assertEquals(View.VISIBLE, collage.binding.sheetLinear.getVisibility());
        assertEquals(6, collage.binding.fontList.getAdapter().getItemCount());
        RectF before = new RectF(view.pieces.get(0).frame.rect);
        tap(collage.binding.fontList, 1);
        assertEquals(1, collage.layoutIndex);
        assertEquals(3, view.pieces.size());
        assertTrue(before.height() > view.pieces.get(0).frame.rect.height() || before.width() > view.pieces.get(0).frame.rect.width());
        assertEquals(View.GONE, collage.binding.fontList.getVisibility());

        tap(collage.binding.shapeList, 1);
        assertEquals(View.VISIBLE, collage.binding.bottomLinear.getVisibility());
        collage.binding.brightnessBar.setProgress(20);
        assertEquals(20f, view.pieces.get(0).frame.rect.left, 0.01f);
        assertTrue(covers(view.pieces.get(0)));
        collage.binding.contrastBar.setProgress(30);
        assertEquals(30f, view.pieceRadian, 0f);

        tap(collage.binding.shapeList, 2);
        assertEquals(View.VISIBLE, collage.binding.frameList.getVisibility());
        tap(collage.binding.frameList, 10);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) collage.binding.canvasFrame.getLayoutParams();
        assertEquals(collage.canvasWidth, params.width);
        assertEquals(collage.canvasWidth * 9 / 16, params.height);

        collage.onBackPressed();
        assertEquals(View.VISIBLE, collage.binding.effectList.getVisibility());
        assertEquals(View.GONE, collage.binding.sheetLinear.getVisibility());
    }

    @Test
    public void theBackgroundTakesColoursGradientsBackdropsAndTiles() throws Exception {
        FrameLayout canvas = collage.binding.canvasFrame;
        tap(collage.binding.effectList, 1);
        assertEquals(View.VISIBLE, collage.binding.panelLinear.getVisibility());
        tap(collage.binding.filterList, 0);
        assertEquals(View.GONE, collage.binding.firstRelative.getVisibility());
        tap(collage.binding.colorList, 0);
        String first = collage.getResources().getStringArray(R.array.color_array)[0];
        assertEquals(Color.parseColor(first), ((ColorDrawable) canvas.getBackground()).getColor());
        collage.onBackPressed();
        assertEquals(View.VISIBLE, collage.binding.firstRelative.getVisibility());
        assertEquals(View.GONE, collage.binding.colorList.getVisibility());

        tap(collage.binding.filterList, 1);
        tap(collage.binding.colorList, 0);
        await(() -> canvas.getBackground() instanceof BitmapDrawable);
        Drawable gradient = canvas.getBackground();
        assertTrue(gradient instanceof BitmapDrawable);
        collage.onBackPressed();

        tap(collage.binding.filterList, 4);
        ShadowActivity.IntentForResult pro = shadowOf(collage).getNextStartedActivityForResult();
        assertEquals(ProActivity.class.getName(), pro.intent.getComponent().getClassName());
        assertEquals(1, pro.requestCode);

        tap(collage.binding.filterList, 2);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(collage.extraItems);
        ShadowDialog.getLatestDialog().dismiss();
        new CollageToolListener(collage).onItemRemoved(2);
        assertTrue(collage.prefs.getBoolean("is_removed_2", false));
        tap(collage.binding.filterList, 2);
        tap(collage.binding.colorList, 0);
        await(() -> canvas.getBackground() != gradient);
        assertTrue(canvas.getBackground() instanceof BitmapDrawable);
        collage.onBackPressed();

        tap(collage.binding.filterList, 3);
        tap(collage.binding.colorList, 1);
        await(() -> ((BitmapDrawable) canvas.getBackground()).getTileModeX() == Shader.TileMode.REPEAT);
        assertEquals(Shader.TileMode.REPEAT, ((BitmapDrawable) canvas.getBackground()).getTileModeX());

        collage.onBackPressed();
        collage.onBackPressed();
        assertEquals(View.VISIBLE, collage.binding.effectList.getVisibility());
        assertEquals(View.GONE, collage.binding.panelLinear.getVisibility());
    }

    @Test
    public void stickersAndTextsAreAddedOverTheCollage() throws Exception {
        tap(collage.binding.effectList, 3);
        assertEquals(View.VISIBLE, collage.binding.toolbarLinear.getVisibility());
        tap(collage.binding.stickerList, 1);
        assertNotNull(ShadowDialog.getLatestDialog());
        tap(collage.binding.stickerList, 0);
        assertEquals(4, collage.binding.textList.getAdapter().getItemCount());
        tap(collage.binding.textList, 2);
        await(() -> !collage.binding.stickerView.getStickers().isEmpty());
        assertEquals(1, collage.binding.stickerView.getStickers().size());
        assertEquals(View.GONE, collage.binding.stickerRelative.getVisibility());
        assertEquals(View.VISIBLE, collage.binding.opacityBar.getVisibility());
        collage.binding.opacityBar.setProgress(100);
        assertEquals(100, collage.binding.stickerView.getCurrentSticker().getAlpha());
        collage.binding.originalImage.performClick();
        assertEquals(View.VISIBLE, collage.binding.stickerRelative.getVisibility());
        collage.onBackPressed();

        tap(collage.binding.effectList, 2);
        collage.binding.secondRelative.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextEditorFragment editor = (TextEditorFragment) collage.getSupportFragmentManager().getFragments().get(0);
        editor.previewTextView.setText("Hi");
        editor.getView().findViewById(R.id.done_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FrameDrawable text = collage.binding.stickerView.getStickers().get(1);
        assertTrue(text instanceof TextDrawable);
        assertEquals("Hi", ((TextDrawable) text).style.text);
    }

    @Test
    public void aTappedPieceIsFlippedTurnedEditedAndCropped() throws Exception {
        PuzzlePiece piece = view.pieces.get(1);
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, piece.frame.getCenterX(), piece.frame.getCenterY()));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, piece.frame.getCenterX(), piece.frame.getCenterY()));
        assertSame(piece, view.selectedPiece);
        assertEquals(1, collage.currentPieceIndex);
        assertEquals(View.VISIBLE, collage.binding.toolList.getVisibility());
        assertEquals(View.GONE, collage.binding.effectList.getVisibility());

        tap(collage.binding.toolList, 1);
        float[] values = new float[9];
        piece.matrix.getValues(values);
        assertTrue(values[Matrix.MSCALE_Y] < 0);
        tap(collage.binding.toolList, 3);
        assertEquals(90f, Math.abs(piece.getRotation()), 0.01f);
        assertTrue(covers(piece));

        tap(collage.binding.toolList, 0);
        ShadowActivity.IntentForResult edit = shadowOf(collage).getNextStartedActivityForResult();
        assertEquals(CollageEditorActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertSame(piece.bitmap, AppConfig.bitmapE);
        Bitmap edited = Bitmap.createBitmap(50, 80, Bitmap.Config.ARGB_8888);
        AppConfig.bitmapE = edited;
        shadowOf(collage).receiveResult(edit.intent, Activity.RESULT_OK, new Intent().putExtra("done", "done"));
        assertSame(edited, piece.bitmap);
        assertSame(edited, collage.bitmaps.get(1));
        assertTrue(covers(piece));

        tap(collage.binding.toolList, 4);
        ShadowActivity.IntentForResult crop = shadowOf(collage).getNextStartedActivityForResult();
        assertEquals(CropperActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(2, AppConfig.counter);
        assertSame(edited, AppConfig.bitmapE);
        shadowOf(collage).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
        assertSame(edited, piece.bitmap);

        collage.onBackPressed();
        assertEquals(View.VISIBLE, collage.binding.effectList.getVisibility());
        assertNull(view.selectedPiece);
    }

    @Test
    public void dragPansAndSwapsPinchZooms() {
        PuzzlePiece first = view.pieces.get(0), second = view.pieces.get(1);
        float x = first.frame.getCenterX(), y = first.frame.getCenterY();
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x + 40, y));
        assertFalse(covers(first));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x + 40, y));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        assertTrue(covers(first));

        Bitmap a = first.bitmap, b = second.bitmap;
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, second.frame.getCenterX(), second.frame.getCenterY()));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, second.frame.getCenterX(), second.frame.getCenterY()));
        assertSame(b, first.bitmap);
        assertSame(a, second.bitmap);

        float scale = puzzle.PieceMath.getScale(first.matrix);
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        MotionEvent.PointerCoords left = new MotionEvent.PointerCoords(), right = new MotionEvent.PointerCoords();
        left.x = x - 10;
        right.x = x + 10;
        left.y = right.y = y;
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, left.x, y));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, ids, new MotionEvent.PointerCoords[]{left, right}, 0, 0, 1, 1, 0, 0, 0, 0));
        left.x = x - 20;
        right.x = x + 20;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 2, ids, new MotionEvent.PointerCoords[]{left, right}, 0, 0, 1, 1, 0, 0, 0, 0));
        assertEquals(scale * 2, puzzle.PieceMath.getScale(first.matrix), 0.01f);
    }

    @Test
    public void doneOpensTheEditorShareOpensTheShareScreenBackLeaves() throws Exception {
        collage.binding.stickerImage.performClick();
        Intent next = shadowOf(collage).getNextStartedActivity();
        assertEquals(EditorNextActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(collage.binding.canvasFrame.getWidth(), AppConfig.bitmapE.getWidth());
        assertTrue(collage.isFinishing());

        CollageActivity again = Robolectric.buildActivity(CollageActivity.class, new Intent(collage, CollageActivity.class).putStringArrayListExtra("images", photos)).setup().get();
        again.binding.resultImage.performClick();
        await(() -> shadowOf(again).peekNextStartedActivity() != null);
        Intent share = shadowOf(again).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(new File(share.getStringExtra("yyyyMMdd_HHmmss")).length() > 0);
        assertFalse(again.binding.puzzleView.save);

        again.onBackPressed();
        assertTrue(again.isFinishing());
    }
}
