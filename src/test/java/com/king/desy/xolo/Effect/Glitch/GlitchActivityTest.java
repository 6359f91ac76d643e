/*
 * Checks the glitch screen, opened from effects entry 5, which drives a GL renderer instead of
 * editing the photo. Tapping a row builds a renderer whose fragment shader samples a plain 2D
 * texture, adds it to the image view's filter chain, and seeds the X and Y bars from its starting
 * amplitude. Bar moves update the renderer's touch values and append a new vector uniform to its
 * draw queue. Done returns RESULT_OK with the editor's photo left as the very same object. A
 * second test shows that a quick second tap before the list is laid out again is dropped.
 */
package com.king.desy.xolo.Effect.Glitch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;

import com.king.desy.xolo.Effect.FromEditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.startup.AppConfig;
import gl.UniformVecTask;
import glitch.GlitchRenderer;

@RunWith(RobolectricTestRunner.class)
public class GlitchActivityTest {

    @Test
    public void effectTapBuildsTheRendererBarsMoveItAndDoneReachesTheEditor() throws Exception {
        FromEditor from = new FromEditor();
        GlitchActivity glitch = from.open(5, GlitchActivity.class);
        // row 1 is REDSHIFT, the effect that starts at amplitude (0.5, 0.5)
        glitch.binding.rvGlitch.findViewHolderForAdapterPosition(1).itemView.performClick();
        GlitchRenderer renderer = glitch.glitchFilter;
        // The selected effect id is 2 for row 1, so the id is not the row index.
        assertEquals(2, glitch.selectedEffect);
        assertTrue(renderer.fragmentShader.contains("uniform sampler2D sTexture"));
        assertFalse(renderer.fragmentShader.contains("GL_OES_EGL_image_external"));
        assertTrue(glitch.binding.imageView.filterChain.activeFilters.contains(renderer));
        // The bars show the amplitude as progress out of 100: 0.5 reads as 50.
        assertEquals(50, glitch.binding.seekBarX.getProgress());
        assertEquals(50, glitch.binding.seekBarY.getProgress());
        // Entry 1 of the draw queue holds the starting amplitude; the comparison is exact, with a
        // delta of 0.
        assertArrayEquals(new float[]{0.5f, 0.5f}, ((UniformVecTask) renderer.drawQueue.get(1)).values, 0f);

        SeekBar x = glitch.binding.seekBarX;
        // A plain `setProgress` is enough here: progress 20 becomes touchX 0.2 (20 / 100), and Y
        // stays 0.5.
        x.setProgress(20);
        assertEquals(0.2f, renderer.touchX, 1e-6f);
        assertEquals(0.5f, renderer.touchY, 1e-6f);
        // A bar move appends a new uniform task rather than changing the earlier one, so the
        // newest value is at the tail.
        assertArrayEquals(new float[]{0.2f, 0.5f}, ((UniformVecTask) renderer.drawQueue.getLast()).values, 0f);

        glitch.binding.done.performClick();
        // Done finishes asynchronously, so the test polls up to 2 seconds for RESULT_OK.
        FromEditor.await(() -> shadowOf(glitch).getResultCode() == Activity.RESULT_OK, 2000);
        assertEquals(Activity.RESULT_OK, shadowOf(glitch).getResultCode());
        assertSame(from.photo, AppConfig.bitmapE);
        // Replays the result to the editor by hand, and the editor then still holds the original
        // photo object.
        shadowOf(from.editor).receiveResult(from.started.intent, Activity.RESULT_OK, shadowOf(glitch).getResultIntent());
        assertSame(from.photo, from.editor.currentBitmap);
    }

    @Test
    public void aSecondQuickTapBeforeTheListIsLaidOutAgainIsIgnored() {
        GlitchActivity glitch = new FromEditor().open(5, GlitchActivity.class);
        // Both rows are fetched before any tap, because a tap rebinds the list.
        View row1 = glitch.binding.rvGlitch.findViewHolderForAdapterPosition(1).itemView;
        View row2 = glitch.binding.rvGlitch.findViewHolderForAdapterPosition(2).itemView;
        // each tap rebinds the list, so until the next layout pass its rows have no position
        row1.performClick();
        row2.performClick();
        // Only the first tap counts, giving the id that row 1 selects.
        assertEquals(2, glitch.selectedEffect);
    }
}
