package com.king.desy.xolo.Effect.Glitch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.SeekBar;

import com.king.desy.xolo.Main.EditorNextActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.startup.AppConfig;
import gl.UniformVecTask;
import glitch.GlitchRenderer;

@RunWith(RobolectricTestRunner.class)
public class GlitchActivityTest {

    @Test
    public void effectTapBuildsTheRendererBarsMoveItAndDoneReachesTheEditor() throws Exception {
        Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        AppConfig.bitmapE = photo;
        EditorNextActivity editor = Robolectric.buildActivity(EditorNextActivity.class).setup().get();
        editor.binding.introLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        editor.binding.toolsList.findViewHolderForAdapterPosition(4).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        editor.binding.subToolsList.scrollToPosition(5);
        shadowOf(Looper.getMainLooper()).idle();
        editor.binding.subToolsList.findViewHolderForAdapterPosition(5).itemView.performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(900, started.requestCode);

        GlitchActivity glitch = Robolectric.buildActivity(GlitchActivity.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // row 1 is REDSHIFT, the effect that starts at amplitude (0.5, 0.5)
        glitch.binding.rvGlitch.findViewHolderForAdapterPosition(1).itemView.performClick();
        GlitchRenderer renderer = glitch.glitchFilter;
        assertEquals(2, glitch.selectedEffect);
        assertTrue(renderer.fragmentShader.contains("uniform sampler2D sTexture"));
        assertFalse(renderer.fragmentShader.contains("GL_OES_EGL_image_external"));
        assertTrue(glitch.binding.imageView.filterChain.activeFilters.contains(renderer));
        assertEquals(50, glitch.binding.seekBarX.getProgress());
        assertEquals(50, glitch.binding.seekBarY.getProgress());
        assertArrayEquals(new float[]{0.5f, 0.5f}, ((UniformVecTask) renderer.drawQueue.get(1)).values, 0f);

        SeekBar x = glitch.binding.seekBarX;
        x.setProgress(20);
        assertEquals(0.2f, renderer.touchX, 1e-6f);
        assertEquals(0.5f, renderer.touchY, 1e-6f);
        assertArrayEquals(new float[]{0.2f, 0.5f}, ((UniformVecTask) renderer.drawQueue.getLast()).values, 0f);

        glitch.binding.done.performClick();
        for (int i = 0; i < 100 && shadowOf(glitch).getResultCode() != Activity.RESULT_OK; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(glitch).getResultCode());
        assertSame(photo, AppConfig.bitmapE);
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(glitch).getResultIntent());
        assertSame(photo, editor.currentBitmap);
    }
}
