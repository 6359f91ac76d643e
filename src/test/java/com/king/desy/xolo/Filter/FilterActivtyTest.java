/*
 * Checks FilterActivty both as the editor's tool and on its own. Picking a style puts an overlay
 * over the photo and shows the intensity bar, whose progress becomes the overlay paint's alpha;
 * holding the compare button drops the alpha to 0 until release. Done writes the blended result
 * into AppConfig.bitmapE for the editor. Locked styles lead to ProActivity or to a watch-to-unlock
 * dialog, and unlocks are stored in preferences so a new screen starts unlocked. The first style
 * restores the plain photo, and close finishes the screen.
 */
package com.king.desy.xolo.Filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.king.desy.xolo.Main.ToolFlow;
import com.king.desy.xolo.ProAds.ProActivity;
import com.king.desy.xolo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.startup.AppConfig;
import model.BackdropItem;

@RunWith(RobolectricTestRunner.class)
public class FilterActivtyTest {

    @Test
    public void filterOverlayOpacityCompareAndDoneReachTheEditor() throws Exception {
        Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        ToolFlow flow = new ToolFlow(photo);
        // 1 is the filter tool's position in the editor's tools list.
        FilterActivty filter = flow.open(1, FilterActivty.class);
        assertEquals(250, filter.adapter.getItemCount());
        filter.binding.rvStyle.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The overlay may not exist right after the click, so the test waits for it.
        ToolFlow.waitFor(() -> filter.previewView.overlay != null);
        assertNotNull(filter.previewView.overlay);
        assertEquals(View.VISIBLE, filter.binding.intensityLayout.getVisibility());

        SeekBar bar = filter.binding.sbFilter;
        bar.setProgress(120);
        // Besides setProgress, the listener is called by hand with fromUser true, as a user's drag
        // reports it.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 120, true);
        assertEquals(120, filter.previewView.paint.getAlpha());
        filter.binding.ivCompare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Holding compare hides the overlay by setting the alpha to 0; release restores the bar's
        // 120.
        assertEquals(0, filter.previewView.paint.getAlpha());
        filter.binding.ivCompare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(120, filter.previewView.paint.getAlpha());

        filter.binding.done.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        Bitmap result = AppConfig.bitmapE;
        int center = result.getPixel(result.getWidth() / 2, result.getHeight() / 2);
        assertNotEquals(Color.BLUE, center);
        // The centre is neither pure blue nor free of blue, so it is a mix of the overlay and the
        // blue photo.
        assertTrue(Color.blue(center) > 0);

        // flow.back delivers the result to the editor, whose current bitmap must equal the
        // returned bitmap.
        flow.back(filter);
        assertEquals(result, flow.editor.currentBitmap);
    }

    @Test
    public void lockedItemsGoToProOrTheRewardTheFirstItemResetsAndCloseLeaves() throws Exception {
        AppConfig.bitmapE = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        // The screen is built without an intent and takes its photo from AppConfig.bitmapE, set
        // just before.
        FilterActivty filter = Robolectric.buildActivity(FilterActivty.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = filter.binding.rvStyle;

        list.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 9 is Pro-locked and starts ProActivity for request code 1.
        list.findViewHolderForAdapterPosition(9).itemView.performClick();
        ShadowActivity.IntentForResult pro = shadowOf(filter).getNextStartedActivityForResult();
        assertEquals(ProActivity.class.getName(), pro.intent.getComponent().getClassName());
        assertEquals(1, pro.requestCode);
        shadowOf(Looper.getMainLooper()).idle();

        list.findViewHolderForAdapterPosition(7).itemView.performClick();
        // Position 7 is ad-locked and shows a dialog; its watch button unlocks the item only once
        // the reward arrives, hence the wait.
        ShadowDialog.getLatestDialog().findViewById(R.id.watch).performClick();
        BackdropItem item = filter.groups.get(0).items.get(7);
        ToolFlow.waitFor(() -> !item.isAd);
        assertFalse(item.isAd);
        assertTrue(filter.prefs.getBoolean("is_removed_7", false));

        // going Pro unlocks the rest, and a new screen keeps it so
        shadowOf(filter).receiveResult(pro.intent, Activity.RESULT_OK, null);
        assertFalse(filter.groups.get(0).items.get(9).isPro);
        FilterActivty again = Robolectric.buildActivity(FilterActivty.class).setup().get();
        assertFalse(again.groups.get(0).items.get(19).isPro);
        assertFalse(again.groups.get(0).items.get(17).isAd);

        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Position 0 sets the overlay back to the unfiltered source bitmap and hides the intensity
        // bar.
        assertSame(filter.sourceBitmap, filter.previewView.overlay);
        assertEquals(View.GONE, filter.binding.intensityLayout.getVisibility());
        filter.binding.close.performClick();
        assertTrue(filter.isFinishing());
    }
}
