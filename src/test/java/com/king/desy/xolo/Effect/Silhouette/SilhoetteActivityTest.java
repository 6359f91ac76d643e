/*
 * Opens SilhoetteActivity from the editor and checks that the person is drawn solid black in front
 * of a background: black at the preview's centre, the background colour at its corner. Background
 * tiles recolour the corner, while the first tile asks the gallery for a picture instead. The
 * erase tool's round trip is checked by two pixels, and locked backgrounds unlock through a video
 * or Pro. The setup waits for both the cut-out bitmap and the background drawable, since the
 * preview is incomplete without either.
 */
package com.king.desy.xolo.Effect.Silhouette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.king.desy.xolo.Effect.FromEditor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SilhoetteActivityTest {
    static final int S1 = Color.rgb(0, 172, 193);
    FromEditor flow;
    SilhoetteActivity screen;
    View preview;
    int x, y;

    @Before
    public void openFromTheEditor() {
        flow = new FromEditor();
        // 10 is SilhoetteActivity's position in the editor's effects list.
        screen = flow.open(10, SilhoetteActivity.class);
        preview = screen.binding.editorLayout;
        FromEditor.await(() -> screen.foregroundBitmap != null && screen.binding.backgroundImage.getDrawable() != null, 5000);
        x = preview.getWidth() / 2;
        y = preview.getHeight() / 2;
    }

    @Test
    public void theBlackedOutPersonStandsBeforeThePickedBackgroundAndDoneHandsItBack() {
        assertEquals(Color.BLACK, FromEditor.pixel(preview, x, y));
        assertEquals(S1, FromEditor.pixel(preview, 2, 2));
        FromEditor.tap(screen.binding.silhouetteList, 4);
        // The new background may arrive after the tap, so the corner colour is awaited before
        // Done.
        FromEditor.await(() -> FromEditor.pixel(preview, 2, 2) == Color.rgb(57, 73, 171), 5000);
        screen.binding.done.performClick();
        Bitmap result = flow.handBack(screen);
        assertEquals(120, result.getWidth()); // the photo's own size
        assertEquals(120, result.getHeight());
        assertEquals(Color.BLACK, result.getPixel(x, y));
        assertEquals(Color.rgb(57, 73, 171), result.getPixel(2, 2));
    }

    @Test
    public void theFirstTilePicksABackgroundFromTheGallery() {
        FromEditor.tap(screen.binding.silhouetteList, 0);
        // Tile 0 starts a pick for a result, with request code 20, instead of loading a
        // background.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(20, pick.requestCode);
        // An 8x8 green PNG is registered under a content URI, so the screen can open and decode it
        // when the pick result names that URI.
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GREEN);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(screen.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // The picked picture replaces the background while the person stays black.
        assertEquals(Color.GREEN, FromEditor.pixel(preview, 2, 2));
        assertEquals(Color.BLACK, FromEditor.pixel(preview, x, y));
    }

    @Test
    public void theErasedCutOutComesBack() {
        FromEditor.eraseRoundTrip(screen, screen.binding.erase, 10);
        // After the round trip the centre shows the background colour, while a point width/12
        // above it (10 px on a 120-wide preview) stays black.
        assertEquals(S1, FromEditor.pixel(preview, x, y));
        assertEquals(Color.BLACK, FromEditor.pixel(preview, x, y - preview.getWidth() / 12));
    }

    @Test
    public void lockedBackgroundsAskForProOrAVideo() {
        FromEditor.watchToUnlock(screen.binding.silhouetteList, 3, () -> screen.categories.get(0).items.get(3).isAd);
        // Watching the ad for item 3 records the unlock in preferences under "is_removed_3".
        assertTrue(screen.prefs.getBoolean("is_removed_3", false));
        FromEditor.tap(screen.binding.silhouetteList, 3);
        FromEditor.await(() -> FromEditor.pixel(preview, 2, 2) == Color.rgb(109, 76, 65), 5000);
        assertEquals(Color.rgb(109, 76, 65), FromEditor.pixel(preview, 2, 2));
        FromEditor.proUnlocksWhenBought(screen, screen.binding.silhouetteList, 2, () -> screen.categories.get(0).items.get(2).isPro);
    }
}
