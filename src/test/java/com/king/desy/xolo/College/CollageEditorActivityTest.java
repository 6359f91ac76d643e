/*
 * Checks CollageEditorActivity as the collage opens it for a selected piece, and checks that its
 * result replaces that piece or leaves it alone. The setup starts the collage straight from an
 * "images" extra of two 120 x 120 media-store pictures. It then selects piece 1 by touch and opens
 * the editor through piece tool 0 for request 2, and the tests work on editor, collage, piece and
 * opened. Results pass back through returns, from the finished activity to the one that started
 * it. The static PhotoEditorView.history is read as a count of committed states.
 */
package com.king.desy.xolo.College;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.king.desy.xolo.Main.EditorNextActivityTest.idle;
import static com.king.desy.xolo.Main.EditorNextActivityTest.opens;
import static com.king.desy.xolo.Main.EditorNextActivityTest.returns;
import static com.king.desy.xolo.Main.EditorNextActivityTest.started;
import static com.king.desy.xolo.Main.EditorNextActivityTest.stroke;
import static com.king.desy.xolo.Main.EditorNextActivityTest.tap;
import static com.king.desy.xolo.Main.EditorNextActivityTest.touch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.king.desy.xolo.Adjust.AdjustActivty;
import com.king.desy.xolo.Blur.BlurAllActivity;
import com.king.desy.xolo.Effect.BackDrop.BackdropActivity;
import com.king.desy.xolo.Effect.Glitch.GlitchActivity;
import com.king.desy.xolo.Effect.Overlay.OverlayActivity;
import com.king.desy.xolo.Effect.Sketch.SketchActivity;
import com.king.desy.xolo.Filter.FilterActivty;
import com.king.desy.xolo.Main.View.PhotoEditorView;
import com.king.desy.xolo.Paint.PaintActivity;
import com.king.desy.xolo.R;
import com.king.desy.xolo.Sticker.StickerActivity;
import com.king.desy.xolo.Text.TextActivity;
import com.king.desy.xolo.desy.DesyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import app.startup.AppConfig;
import puzzle.PuzzlePiece;

/**
 * The collage editor as the collage opens it for a tapped piece (request 2, the piece in
 * AppConfig.bitmapE), and its done handing the piece back.
 */
@RunWith(RobolectricTestRunner.class)
public class CollageEditorActivityTest {
    CollageActivity collage;
    PuzzlePiece piece;
    ShadowActivity.IntentForResult opened;
    CollageEditorActivity editor;

    @Before
    public void openForATappedPiece() throws Exception {
        ArrayList<String> photos = new ArrayList<>();
        photos.add(CollageActivityTest.photo("a.png", Color.RED, 120, 120, Bitmap.CompressFormat.PNG));
        photos.add(CollageActivityTest.photo("b.png", Color.GREEN, 120, 120, Bitmap.CompressFormat.PNG));
        // The collage starts from the "images" extra directly, without the home screen or the
        // picker.
        collage = Robolectric.buildActivity(CollageActivity.class, new Intent().putStringArrayListExtra("images", photos)).setup().get();
        idle();
        piece = collage.binding.puzzleView.pieces.get(1);
        // A down and an up at piece 1's centre select it, so piece tool 0 edits that piece.
        collage.binding.puzzleView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, piece.frame.getCenterX(), piece.frame.getCenterY()));
        collage.binding.puzzleView.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, piece.frame.getCenterX(), piece.frame.getCenterY()));
        tap(collage.binding.pieceToolList, 0);
        opened = shadowOf(collage).getNextStartedActivityForResult();
        assertEquals(2, opened.requestCode);
        editor = Robolectric.buildActivity(CollageEditorActivity.class, opened.intent).setup().get();
        idle();
        // The editor shows the piece's own bitmap object.
        assertSame(piece.bitmap, editor.binding.photoEditorView.getCurrentBitmap());
    }

    Bitmap shown() {
        return editor.binding.photoEditorView.getCurrentBitmap();
    }

    /** The editor's done: its result reaches the collage as Android delivers it. */
    void done() {
        editor.binding.doneButton.performClick();
        returns(collage, opened, editor);
    }

    @Test
    public void eachToolOfTheLauncherOpensWithThePiece() {
        editor.binding.editButton.performClick();
        assertEquals(View.VISIBLE, editor.binding.editLayout.getVisibility());
        // Each row gives the activity that the tool at that index starts, then the request code
        // and the flag passed to opens for it.
        Object[][] tools = {
                {FilterActivty.class, 2, null}, {AdjustActivty.class, 2, null},
                {StickerActivity.class, null, null}, {PaintActivity.class, null, null},
                {TextActivity.class, null, null}, {OverlayActivity.class, 2, false},
                {SketchActivity.class, 2, null}, {GlitchActivity.class, 2, false},
                {DesyActivity.class, 2, null}, {BackdropActivity.class, 2, false},
                {BlurAllActivity.class, 2, false}};
        for (int i = 0; i < tools.length; i++) {
            opens(editor, editor.binding.toolList, i, shown(), (Class<?>) tools[i][0], (Integer) tools[i][1], (Boolean) tools[i][2]);
        }
    }

    @Test
    public void aToolsDoneEditsThePieceWhichDoneHandsToTheCollageACancelLeavesIt() {
        editor.binding.editButton.performClick();
        AdjustActivty adjust = (AdjustActivty) opens(editor, editor.binding.toolList, 1, shown(), AdjustActivty.class, 2, null);
        // Back on Adjust cancels it, and the editor keeps the piece's bitmap.
        adjust.onBackPressed();
        returns(editor, started, adjust);
        assertSame(piece.bitmap, shown());

        adjust = (AdjustActivty) opens(editor, editor.binding.toolList, 1, shown(), AdjustActivty.class, 2, null);
        adjust.binding.done.performClick();
        returns(editor, started, adjust);
        // After Adjust's done, the editor shows the bitmap left in AppConfig.bitmapE, and history
        // holds two states. Undo goes back to the piece and redo goes forward to the adjusted
        // bitmap.
        Bitmap adjusted = shown();
        assertSame(AppConfig.bitmapE, adjusted);
        assertEquals(2, PhotoEditorView.history.size());
        editor.binding.undoButton.performClick();
        assertSame(piece.bitmap, shown());
        editor.binding.redoButton.performClick();
        assertSame(adjusted, shown());

        // Back leaves the tool panel first. Done then finishes with RESULT_OK, and the piece and
        // entry 1 of bitmaps take the adjusted bitmap.
        editor.onBackPressed();
        done();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertSame(adjusted, piece.bitmap);
        assertSame(adjusted, collage.bitmaps.get(1));
    }

    @Test
    public void aTextAndBrushStrokesAreMergedIntoThePieceAndStayThroughCompare() {
        editor.binding.textButton.performClick();
        idle();
        editor.textEditorDialog.previewTextView.setText("Hi");
        editor.textEditorDialog.getView().findViewById(R.id.done_text).performClick();
        idle();
        assertEquals(1, editor.binding.photoEditorView.getStickers().size());
        // done closes the text panel and draws the text into the piece
        editor.binding.doneButton.performClick();
        assertTrue(editor.binding.photoEditorView.getStickers().isEmpty());
        assertEquals(2, PhotoEditorView.history.size());
        // (60, 60) is the centre of the 120-pixel green piece, where the merged text now draws.
        assertNotEquals(Color.GREEN, shown().getPixel(60, 60));

        editor.binding.brushButton.performClick();
        // Brush colour 3 draws #F44336, and the pixel check shows the stroke passes through (60,
        // 60).
        tap(editor.binding.brushColorList, 3);
        stroke(editor.binding.photoEditorView);
        // Back closes the brush panel and commits the stroke as a third state in history.
        editor.onBackPressed();
        assertEquals(View.GONE, editor.binding.brushLayout.getVisibility());
        Bitmap brushed = shown();
        assertEquals(3, PhotoEditorView.history.size());
        assertEquals(Color.parseColor("#F44336"), brushed.getPixel(60, 60));

        // Pressing and releasing compare leaves the edited bitmap shown again.
        editor.binding.compareButton.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 1, 1));
        editor.binding.compareButton.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 1, 1));
        assertSame(brushed, shown());
        done();
        assertSame(brushed, piece.bitmap);
    }

    @Test
    public void backWithNothingOpenLeavesThePieceAsItWas() {
        Bitmap before = piece.bitmap;
        // Back with nothing open returns a result that leaves piece.bitmap as the same object.
        editor.binding.backButton.performClick();
        returns(collage, opened, editor);
        assertSame(before, piece.bitmap);
    }
}
