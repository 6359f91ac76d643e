/*
 * Checks that every tool listed here can be left by its own close control without changing the
 * editor's picture. For each pair, ToolFlow opens the tool from the editor's tool list, the test
 * presses the tool's close button (back for RemoveActivity), and the editor takes in the result.
 * The tool must report RESULT_CANCELED, and the editor must still hold the very Bitmap object it
 * started with.
 */
package com.king.desy.xolo.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.king.desy.xolo.Blur.BlurAllActivity;
import com.king.desy.xolo.Cutout.RemoveActivity;
import com.king.desy.xolo.Mosaic.MosaicActivity;
import com.king.desy.xolo.Paint.PaintActivity;
import com.king.desy.xolo.R;
import com.king.desy.xolo.Square.SquareEditActivity;
import com.king.desy.xolo.Sticker.StickerActivity;
import com.king.desy.xolo.Text.TextActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolCloseTest {

    @Test
    public void closingAToolLeavesTheEditorsPicture() {
        Bitmap photo = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        ToolFlow flow = new ToolFlow(photo);
        // Each row pairs a position in the editor's tool list with the activity class that
        // position must start; open asserts that class, so a wrong pairing fails there.
        Object[][] tools = {{5, RemoveActivity.class}, {7, StickerActivity.class}, {9, PaintActivity.class},
                {10, MosaicActivity.class}, {11, TextActivity.class}, {12, BlurAllActivity.class}, {16, SquareEditActivity.class}};
        for (Object[] tool : tools) {
            Activity screen = flow.open((Integer) tool[0], (Class<? extends Activity>) tool[1]);
            // Only the text tool has a textEditor to dismiss before its close button is pressed.
            if (screen instanceof TextActivity) {
                ((TextActivity) screen).textEditor.dismiss();
            }
            ToolFlow.idle();
            // RemoveActivity's leave button has the id back; every other tool here uses close.
            screen.findViewById(screen instanceof RemoveActivity ? R.id.back : R.id.close).performClick();
            ToolFlow.idle();
            // The class name is the failure message, so a failing round names the tool that broke.
            assertEquals(tool[1].toString(), Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
            // assertSame rather than sameAs: the editor must keep the same Bitmap instance, not a
            // copy with equal pixels.
            assertSame(photo, flow.back(screen));
        }
    }
}
