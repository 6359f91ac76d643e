/*
 * Checks background removal from the editor: tool 5 opens the remove screen on the test photo, and
 * its done returns a cut-out with a transparent corner and the photo's red at the centre. A second
 * test clears both static pictures and expects the remove and erase screens to toast and finish.
 */
package com.king.desy.xolo.Cutout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.king.desy.xolo.Main.ToolFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.startup.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class RemoveActivityTest {

    @Test
    public void theBackgroundIsRemovedAndDoneHandsTheCutOutToTheEditor() {
        ToolFlow flow = new ToolFlow(ToolFlow.photo());
        RemoveActivity remove = flow.open(5, RemoveActivity.class);
        remove.binding.done.performClick();
        Bitmap result = flow.back(remove);
        assertEquals(0, Color.alpha(result.getPixel(0, 0)));
        assertEquals(Color.RED, result.getPixel(60, 40));
    }

    @Test
    public void aFailedSegmentationSaysTryAgainAndLeaves() {
        // Both statics are cleared so neither screen finds a picture to work on.
        AppConfig.bitmapE = null;
        AppConfig.eraseBitmap = null;
        for (Class<? extends Activity> screen : new Class[]{RemoveActivity.class, EraseActivity.class}) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            ToolFlow.idle();
            assertEquals("Try again...", ShadowToast.getTextOfLatestToast());
            assertTrue(activity.isFinishing());
            // Reset so the next screen's toast is the one read, not this one's.
            ShadowToast.reset();
        }
    }
}
