/*
 * Drives SketchActivity both from the editor and from the collage editor. Tapping an effect tile
 * rewires the filter graph: the bitmap source feeds the chosen filter, which feeds the image saver
 * and the view updater, and the renderer is marked dirty. A replaced filter is detached at once
 * but stays queued for destruction until the renderer draws a frame. The badge acts as Done: the
 * result goes to AppConfig.bitmapE and returns to whichever screen started the sketch.
 */
package com.king.desy.xolo.Effect.Sketch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import java.io.File;

import com.king.desy.xolo.College.CollageEditorActivity;
import com.king.desy.xolo.Effect.FromEditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.core.Filter;
import app.startup.AppConfig;
import ui.action.ItemSelectListener;

@RunWith(RobolectricTestRunner.class)
public class SketchActivityTest {

    @Test
    public void effectTapRewiresTheGraphAndDoneReachesTheEditor() {
        FromEditor from = new FromEditor();
        // 3 is SketchActivity's position in the editor's effects list.
        SketchActivity sketch = from.open(3, SketchActivity.class);
        assertEquals(29, sketch.listFilter.size());
        // The progress bar stays hidden until a filter is picked.
        assertEquals(View.INVISIBLE, sketch.binding.progressBar.getVisibility());

        sketch.binding.list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.king.desy.xolo.R.id.frame).performClick();
        Filter first = sketch.listFilter.get(0).filter;
        assertSame(first, sketch.currentFilter);
        assertTrue(sketch.bitmapSource.targets.contains(first));
        assertTrue(first.targets.contains(sketch.mImageSaver) && first.targets.contains(sketch.viewUpdater));
        assertTrue(sketch.renderer.dirty);
        assertEquals(View.VISIBLE, sketch.binding.progressBar.getVisibility());

        // Idling lets the work posted by the first tap finish before the second tile is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        sketch.binding.list.findViewHolderForAdapterPosition(1).itemView.findViewById(com.king.desy.xolo.R.id.frame).performClick();
        assertFalse(sketch.bitmapSource.targets.contains(first));
        assertFalse(first.targets.contains(sketch.mImageSaver));
        // The old filter is unhooked from both its source and its targets, yet stays in
        // pendingDestroy, so its destruction waits for the renderer.
        assertTrue(sketch.renderer.pendingDestroy.contains(first));
        assertTrue(sketch.bitmapSource.targets.contains(sketch.listFilter.get(1).filter));

        // A frame is drawn by hand; afterwards pendingDestroy is empty and photo.jpg exists in the
        // cache directory.
        sketch.renderer.onDrawFrame(null);
        assertTrue(sketch.renderer.pendingDestroy.isEmpty());
        assertTrue(new File(sketch.getCacheDir(), "photo.jpg").exists());
        sketch.binding.badge.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(sketch).getResultCode());
        Bitmap result = AppConfig.bitmapE;
        assertEquals(Color.RED, result.getPixel(result.getWidth() / 2, result.getHeight() / 2));
        // The sketch's result intent is delivered to the editor for the request it started, and
        // the editor must then show the very bitmap left in AppConfig.bitmapE.
        shadowOf(from.editor).receiveResult(from.started.intent, Activity.RESULT_OK, shadowOf(sketch).getResultIntent());
        assertSame(result, from.editor.currentBitmap);
    }

    @Test
    public void fromTheCollageEditorDoneHandsTheSketchToThePiece() {
        // A 60x40 red piece is placed in AppConfig.bitmapE before the collage editor is built.
        Bitmap piece = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        piece.eraseColor(Color.RED);
        AppConfig.bitmapE = piece;
        CollageEditorActivity collage = Robolectric.buildActivity(CollageEditorActivity.class).setup().get();
        collage.binding.editButton.performClick();
        new ItemSelectListener(collage.binding.toolList.getAdapter(), 6, 2).onClick(null);
        ShadowActivity.IntentForResult started = shadowOf(collage).getNextStartedActivityForResult();
        // The sketch is built from the exact intent the collage editor started, so that intent
        // decides mQuality, which is expected to be 2.
        SketchActivity sketch = Robolectric.buildActivity(SketchActivity.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, sketch.mQuality);
        sketch.binding.list.findViewHolderForAdapterPosition(1).itemView.findViewById(com.king.desy.xolo.R.id.frame).performClick();
        assertSame(sketch.listFilter.get(1).filter, sketch.currentFilter);
        sketch.binding.badge.performClick();
        // The result intent names CollageEditorActivity; once it is delivered, the collage's photo
        // view shows the AppConfig.bitmapE object itself.
        assertEquals(CollageEditorActivity.class.getName(), shadowOf(sketch).getResultIntent().getComponent().getClassName());
        shadowOf(collage).receiveResult(started.intent, shadowOf(sketch).getResultCode(), shadowOf(sketch).getResultIntent());
        Bitmap result = collage.binding.photoEditorView.getCurrentBitmap();
        assertSame(AppConfig.bitmapE, result);
        assertEquals(Color.RED, result.getPixel(result.getWidth() / 2, result.getHeight() / 2));
    }
}
