package com.king.desy.xolo.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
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

import com.king.desy.xolo.Effect.Drip.DripActivity;
import com.king.desy.xolo.Main.View.PhotoEditorView;
import com.king.desy.xolo.Share.ShareActivity;
import com.king.desy.xolo.Text.TextActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import app.startup.AppConfig;
import ui.action.ItemSelectListener;

@RunWith(RobolectricTestRunner.class)
public class EditorNextActivityTest {
    Bitmap photo;
    EditorNextActivity editor;

    static MotionEvent touch(int action, float x, float y) {
        long time = SystemClock.uptimeMillis();
        return MotionEvent.obtain(time, time, action, x, y, 0);
    }

    @Before
    public void openWithThePickedPhoto() {
        photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        AppConfig.bitmapE = photo;
        editor = Robolectric.buildActivity(EditorNextActivity.class).setup().get();
        editor.binding.introLayout.performClick();
    }

    @Test
    public void aToolResultJoinsTheHistoryThatUndoRedoAndCompareWalk() {
        assertEquals(View.VISIBLE, editor.binding.mainLayout.getVisibility());
        new ItemSelectListener(editor.binding.toolsList.getAdapter(), 11, 2).onClick(null);
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(TextActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(900, started.requestCode);
        assertSame(photo, AppConfig.bitmapE);

        Bitmap result = photo.copy(Bitmap.Config.ARGB_8888, true);
        AppConfig.bitmapE = result;
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("done", "done"));
        assertSame(result, editor.binding.editorView.getCurrentBitmap());
        assertEquals(2, PhotoEditorView.history.size());

        editor.binding.undoButton.performClick();
        assertSame(photo, editor.binding.editorView.getCurrentBitmap());
        editor.binding.redoButton.performClick();
        assertSame(result, editor.binding.editorView.getCurrentBitmap());

        editor.binding.compareButton.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 1, 1));
        assertSame(photo, editor.binding.editorView.getCurrentBitmap());
        editor.binding.compareButton.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 1, 1));
        assertSame(result, editor.binding.editorView.getCurrentBitmap());
    }

    @Test
    public void theEffectsEntryListsTheEffectsAndOpensOne() {
        new ItemSelectListener(editor.binding.toolsList.getAdapter(), 4, 2).onClick(null);
        assertEquals(View.VISIBLE, editor.binding.subToolsList.getVisibility());
        new ItemSelectListener(editor.binding.subToolsList.getAdapter(), 0, 2).onClick(null);
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(DripActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(900, started.requestCode);
        assertEquals(View.GONE, editor.binding.subToolsList.getVisibility());
    }

    @Test
    public void brushStrokesAreMergedIntoThePhotoWhenThePanelCloses() {
        editor.binding.brushButton.performClick();
        View view = editor.binding.editorView;
        int y = view.getHeight() / 2;
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 5, y));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, view.getWidth() / 2f, y));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, view.getWidth() - 5, y));
        editor.binding.brushButton.performClick();

        Bitmap merged = editor.binding.editorView.getCurrentBitmap();
        assertEquals(2, PhotoEditorView.history.size());
        assertEquals(photo.getWidth(), merged.getWidth());
        assertNotEquals(Color.BLUE, merged.getPixel(100, 50));
        assertEquals(Color.BLUE, merged.getPixel(100, 2));
    }

    @Test
    public void saveWritesThePhotoAndOpensTheShareScreen() throws Exception {
        editor.binding.saveButton.performClick();
        for (int i = 0; i < 250 && shadowOf(editor).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File file = new File(share.getStringExtra("yyyyMMdd_HHmmss"));
        assertTrue(file.exists());
        assertTrue(file.getParent().endsWith("Pictures/PicXo"));
    }

    @Test
    public void backClosesTheBrushPanelBeforeLeaving() {
        editor.binding.brushButton.performClick();
        editor.onBackPressed();
        assertEquals(View.GONE, editor.binding.toolsPanel.getVisibility());
        assertTrue(!editor.isFinishing());
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }
}
