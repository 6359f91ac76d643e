/*
 * Covers the effect screens from their callers' side. Each screen opened from the editor's effect
 * list must close without a result and must fail with a toast when there is no picture. Opened
 * from the photo picker for a home tile, each must hand its result to a new editor. The photo
 * travels through the static AppConfig.bitmapE, which the tests set or clear before building each
 * screen. FromEditor supplies the editor, the test photo, taps and waits.
 */
package com.king.desy.xolo.Effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.king.desy.xolo.Effect.Frame.FrameActivity;
import com.king.desy.xolo.Effect.Glitch.GlitchActivity;
import com.king.desy.xolo.Effect.Motion.MotionActivity;
import com.king.desy.xolo.Effect.Neon.NeonActivity;
import com.king.desy.xolo.Effect.Overlay.OverlayActivity;
import com.king.desy.xolo.Effect.PixLab.PixLabActivity;
import com.king.desy.xolo.Effect.Portrait.PortraitActivity;
import com.king.desy.xolo.Effect.Profile.ProfileActivity;
import com.king.desy.xolo.Effect.Silhouette.SilhoetteActivity;
import com.king.desy.xolo.Effect.Sky.SkyMainActivity;
import com.king.desy.xolo.Effect.Splash.SplashEffectActivity;
import com.king.desy.xolo.Main.EditorNextActivity;
import com.king.desy.xolo.Main.PhotoActivity;
import com.king.desy.xolo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.model.ImageItem;
import app.startup.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class EffectCallersTest {

    /** Close on each effect screen leaves without a result; the editor keeps its photo. */
    @Test
    public void closeOnEachEffectGoesBackToTheEditorUnchanged() {
        FromEditor flow = new FromEditor();
        // positions[i] is the editor's effect-list entry that opens screens[i]; the two arrays
        // pair by index.
        int[] positions = {1, 2, 4, 5, 6, 8, 10, 11, 12, 13, 14};
        Class<?>[] screens = {OverlayActivity.class, NeonActivity.class, SkyMainActivity.class, GlitchActivity.class,
                MotionActivity.class, SplashEffectActivity.class, SilhoetteActivity.class, FrameActivity.class,
                PortraitActivity.class, ProfileActivity.class, PixLabActivity.class};
        for (int i = 0; i < positions.length; i++) {
            // All screens open from the one editor, so each must leave it as it was for the next.
            Activity screen = flow.open(positions[i], screens[i].asSubclass(Activity.class));
            screen.findViewById(R.id.close).performClick();
            assertTrue(screens[i].getName(), screen.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
            // The canceled result goes back to the editor, whose bitmap must stay the same object
            // as the test photo.
            shadowOf(flow.editor).receiveResult(flow.started.intent, Activity.RESULT_CANCELED, null);
            assertSame(flow.photo, flow.editor.binding.editorView.getCurrentBitmap());
        }
    }

    /** Segmentation that fails (here: no picture) says "Try again..." and closes the screen. */
    @Test
    public void aFailedCutOutClosesTheScreen() {
        Class<?>[] screens = {NeonActivity.class, MotionActivity.class, SkyMainActivity.class, SilhoetteActivity.class, PortraitActivity.class};
        for (Class<?> type : screens) {
            // Cleared on every pass so each screen starts without a picture, whatever the previous
            // one left there.
            AppConfig.bitmapE = null;
            Activity screen = Robolectric.buildActivity(type.asSubclass(Activity.class)).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(type.getName(), screen.isFinishing());
            assertEquals("Try again...", ShadowToast.getTextOfLatestToast());
            // Besides the toast, no dialog may still be showing once the screen gives up.
            assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        }
    }

    /**
     * A home tile or story sets the counter and opens the picker; the picked photo goes to the
     * effect screen with "iFrom", whose done opens the editor on its result (the picker opens
     * Silhouette, Neon and Motion; other codes open the editor).
     */
    @Test
    public void theHomeTilesAndStoriesOpenEachEffectAndDoneOpensTheEditorOnTheResult() throws Exception {
        Bitmap photo = new FromEditor().photo;
        // The photo is saved as a PNG in the cache so the picker can list it by path.
        File file = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        int[] counters = {6, 7, 14};
        Class<?>[] screens = {SilhoetteActivity.class, NeonActivity.class, MotionActivity.class};
        for (int i = 0; i < counters.length; i++) {
            // counters[i] pairs with screens[i]. It is set before the picker starts and decides
            // which effect the picked photo opens.
            AppConfig.counter = counters[i];
            PhotoActivity picker = Robolectric.buildActivity(PhotoActivity.class).setup().get();
            picker.images.add(new ImageItem(file.getPath()));
            RecyclerView list = picker.findViewById(R.id.imageList);
            // The list is refreshed after the item is added so that tile 0 exists to tap.
            list.getAdapter().notifyDataSetChanged();
            FromEditor.tap(list, 0);
            Intent next = shadowOf(picker).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertTrue(next.getBooleanExtra("iFrom", false));
            // The picker hands the photo over through bitmapE; kept to check that done replaces
            // it.
            Bitmap handed = AppConfig.bitmapE;

            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), next).setup().get();
            // Done is pressed only once no dialog is showing.
            FromEditor.await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing), 5000);
            screen.findViewById(R.id.done).performClick();
            Intent editor = shadowOf(screen).getNextStartedActivity();
            assertEquals(screens[i].getName(), EditorNextActivity.class.getName(), editor.getComponent().getClassName());
            // Done opens the editor with the done extra and a new bitmap in bitmapE, then finishes
            // the effect screen.
            assertEquals("done", editor.getStringExtra("done"));
            assertNotSame(handed, AppConfig.bitmapE);
            assertTrue(screen.isFinishing());
        }
    }
}
