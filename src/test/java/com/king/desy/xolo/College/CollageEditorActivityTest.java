package com.king.desy.xolo.College;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.king.desy.xolo.Filter.FilterActivty;
import com.king.desy.xolo.Main.View.PhotoEditorView;
import com.king.desy.xolo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.startup.AppConfig;
import ui.action.ItemSelectListener;

@RunWith(RobolectricTestRunner.class)
public class CollageEditorActivityTest {
    Bitmap piece;
    CollageEditorActivity editor;

    @Before
    public void openWithAPiece() {
        piece = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        piece.eraseColor(Color.GREEN);
        AppConfig.bitmapE = piece;
        editor = Robolectric.buildActivity(CollageEditorActivity.class).setup().get();
    }

    @Test
    public void aTextIsMergedIntoThePieceWhichDoneHandsBack() {
        editor.binding.textButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        editor.textEditorDialog.previewTextView.setText("Hi");
        editor.textEditorDialog.getView().findViewById(R.id.done_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, editor.binding.photoEditorView.getStickers().size());

        editor.binding.doneButton.performClick();
        assertTrue(editor.binding.photoEditorView.getStickers().isEmpty());
        assertEquals(2, PhotoEditorView.history.size());
        Bitmap merged = editor.binding.photoEditorView.getCurrentBitmap();
        assertNotEquals(Color.GREEN, merged.getPixel(60, 60));

        editor.binding.doneButton.performClick();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertSame(merged, AppConfig.bitmapE);
    }

    @Test
    public void aToolOpensWithThePieceAndItsResultCanBeUndone() {
        editor.binding.editButton.performClick();
        new ItemSelectListener(editor.binding.toolList.getAdapter(), 0, 2).onClick(null);
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(FilterActivty.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(2, AppConfig.counter);
        assertSame(piece, AppConfig.bitmapE);

        Bitmap filtered = piece.copy(Bitmap.Config.ARGB_8888, true);
        AppConfig.bitmapE = filtered;
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertSame(filtered, editor.binding.photoEditorView.getCurrentBitmap());
        editor.binding.undoButton.performClick();
        assertSame(piece, editor.binding.photoEditorView.getCurrentBitmap());

        editor.onBackPressed();
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
    }
}
