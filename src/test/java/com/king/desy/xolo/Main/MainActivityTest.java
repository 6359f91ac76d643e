/*
 * Robolectric tests that drive each home-screen job from a MainActivity built as the intro screen
 * would open it, then follow the Intents it starts into the next screens. Each test first seeds
 * its input: media-store images, PNG files in the output folder, a resolvable camera, or the paid
 * product. It then clicks views, reads the next started Intent through shadowOf, builds the target
 * activity with open and asserts on that activity's fields. The @Before step must run before any
 * FileProvider Uri is made. tap and open need the activity fully set up so that its views and
 * lists exist.
 */
package com.king.desy.xolo.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.king.desy.xolo.College.CollageActivity;
import com.king.desy.xolo.Download.CreationActivity;
import com.king.desy.xolo.R;
import com.king.desy.xolo.BaseApplication;
import com.king.desy.xolo.Cutout.RemoveActivity;
import com.king.desy.xolo.Effect.Drip.DripActivity;
import com.king.desy.xolo.Effect.Silhouette.SilhoetteActivity;
import com.king.desy.xolo.ProAds.ProActivity;
import com.king.desy.xolo.Share.ShareActivity;
import com.king.desy.xolo.Stories.StoriesActivity;
import com.android.billingclient.api.d_2;
import com.google.android.material.search.i_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.editor.core.DispatchListener;
import app.startup.AppConfig;
import dialogs.ChoiceDialog;

/**
 * The home screen's jobs, each driven from MainActivity as the start-up chain opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The Robolectric application shared by the test; its content resolver, package manager and
     * permission grants are what the activities under test see.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void deviceStorage() throws Exception {
        // As on a device, Pictures lies under the external storage root; FileProvider keeps the
        // roots of the first test's temporary folders in a static cache, so that is emptied.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // getDeclaredField throws NoSuchFieldException if the FileProvider in use has no field of
        // this name, so every test here would fail in setup.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The field is private, so without this get would throw IllegalAccessException; get(null)
        // works because the field is static.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Runs the whole create, start, resume and visible cycle with extra Splash=false, the same
     * Intent the intro screen sends, as SplashActivityTest asserts.
     */
    MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("Splash", false)).setup().get();
    }

    /**
     * The assert makes a wrong target fail here instead of quietly building the wrong screen; an
     * implicit Intent with no component fails with NullPointerException at getComponent. Idling
     * the main looper afterwards lets work posted during setup run before the caller reads fields.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * View holders exist only after measure and layout, so the list is measured and laid out at a
     * fixed 1080x1920 before the lookup. A position outside the laid-out range gives a null holder
     * and a NullPointerException.
     */
    static void tap(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * The bitmap is blank, and quality 100 has no effect because PNG is lossless. The
     * try-with-resources closes the stream it is given, so callers hand over ownership of out.
     */
    static void png(OutputStream out, int w, int h) throws Exception {
        try (OutputStream stream = out) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    /** A w x h picture in the device's media store. */
    void insertImage(String name, int w, int h) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // The insert returns the new row's content Uri; writing the PNG through it gives the
        // pickers one real w x h image to decode.
        Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        png(app.getContentResolver().openOutputStream(uri), w, h);
    }

    static void writePng(File file, int w, int h) throws Exception {
        // FileOutputStream throws FileNotFoundException when the folder is missing, so any missing
        // parent folders are made first.
        file.getParentFile().mkdirs();
        png(new FileOutputStream(file), w, h);
    }

    /**
     * The first click, made before permission is granted, must only start the system permission
     * request. After the grant, the same click opens the picker, and picking the one image must
     * open the editor with iFrom=true and the decoded 40x30 size.
     */
    @Test
    public void galleryAsksForPermissionThenPickOpensEditor() throws Exception {
        insertImage("a.png", 40, 30);
        MainActivity main = home();
        main.findViewById(R.id.editor).performClick();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());

        // getPermissions supplies the exact names MainActivity checks, so the grant matches its
        // lookup.
        shadowOf(app).grantPermissions(main.getPermissions());
        main.findViewById(R.id.editor).performClick();
        PhotoActivity photo = open(PhotoActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals(1, photo.images.size());
        tap(photo, R.id.imageList, 0);

        Intent next = shadowOf(photo).getNextStartedActivity();
        assertTrue(next.getBooleanExtra("iFrom", false));
        EditorNextActivity editor = open(EditorNextActivity.class, next);
        assertEquals(40, editor.originalBitmap.getWidth());
        assertEquals(30, editor.originalBitmap.getHeight());
    }

    /**
     * With one pick, done must show a toast and start nothing. After a second pick, done opens
     * CollageActivity with both paths and finishes the picker.
     */
    @Test
    public void collageNeedsTwoPhotos() throws Exception {
        insertImage("a.png", 40, 30);
        insertImage("b.png", 30, 40);
        MainActivity main = home();
        shadowOf(app).grantPermissions(main.getPermissions());
        main.findViewById(R.id.collage).performClick();
        PhotoActivity photo = open(PhotoActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals(View.VISIBLE, photo.findViewById(R.id.collageBar).getVisibility());

        tap(photo, R.id.imageList, 0);
        photo.findViewById(R.id.done).performClick();
        assertEquals("Minimum 2 photo required!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(photo).getNextStartedActivity());

        tap(photo, R.id.imageList, 1);
        photo.findViewById(R.id.done).performClick();
        CollageActivity collage = open(CollageActivity.class, shadowOf(photo).getNextStartedActivity());
        assertEquals(2, collage.imagePaths.size());
        assertTrue(photo.isFinishing());
    }

    @Test
    public void cameraCaptureOpensEditor() throws Exception {
        // Robolectric's package manager resolves no handler for IMAGE_CAPTURE by default, so one
        // is registered; its package and class names are arbitrary.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("android.media.action.IMAGE_CAPTURE"), camera);
        MainActivity main = home();
        main.findViewById(R.id.camera).performClick();

        ShadowActivity.IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(main.cameraRequestCode, capture.requestCode);
        // The test plays the camera: it writes a 60x20 PNG through the FileProvider Uri handed
        // over in the output extra, then returns RESULT_OK. The editor must then decode that file.
        Uri output = capture.intent.getParcelableExtra("output");
        assertEquals("com.king.desy.xolo.fileprovider", output.getAuthority());
        png(app.getContentResolver().openOutputStream(output), 60, 20);
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, null);

        EditorNextActivity editor = open(EditorNextActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals(60, editor.originalBitmap.getWidth());
    }

    @Test
    public void creationsOpenShareAndDelete() throws Exception {
        // Two PNGs are written into the folder from getOutputPath(true), so the creations list
        // starts with two items.
        File folder = new File(AppConfig.getInstance().getOutputPath(true));
        writePng(new File(folder, "1.png"), 10, 10);
        writePng(new File(folder, "2.png"), 10, 10);
        MainActivity main = home();
        shadowOf(app).grantPermissions(main.getPermissions());
        main.findViewById(R.id.creations).performClick();
        CreationActivity creations = open(CreationActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals(2, creations.imagePaths.size());

        tap(creations, R.id.creationList, 0);
        ShareActivity share = open(ShareActivity.class, shadowOf(creations).getNextStartedActivity());
        assertEquals(creations.imagePaths.get(0), share.imagePath);

        // The path is read before deleting because imagePaths shrinks. The item's menu opens a
        // dialog whose delete must remove both the file on disk and the list entry.
        String deleted = creations.imagePaths.get(1);
        // No measure or layout is done here: the list is still laid out from the tap on item 0.
        RecyclerView list = creations.findViewById(R.id.creationList);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        assertFalse(new File(deleted).exists());
        assertEquals(1, creations.imagePaths.size());
    }

    @Test
    public void shareSendsImageWithStoreLinkAndGoesHome() throws Exception {
        // Here getOutputPath(false) is used as a file path, unlike the folder from
        // getOutputPath(true), and one PNG is written to it.
        File saved = new File(AppConfig.getInstance().getOutputPath(false));
        writePng(saved, 10, 10);
        MainActivity main = home();
        shadowOf(app).grantPermissions(main.getPermissions());
        main.findViewById(R.id.creations).performClick();
        CreationActivity creations = open(CreationActivity.class, shadowOf(main).getNextStartedActivity());
        tap(creations, R.id.creationList, 0);
        ShareActivity share = open(ShareActivity.class, shadowOf(creations).getNextStartedActivity());

        share.findViewById(R.id.share).performClick();
        // The started Intent is a chooser that wraps the ACTION_SEND in EXTRA_INTENT. The inner
        // Intent carries the store text and a FileProvider Uri for the image.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.king.desy.xolo", send.getStringExtra(Intent.EXTRA_TEXT));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.king.desy.xolo.fileprovider", stream.getAuthority());

        share.findViewById(R.id.home).performClick();
        Intent home = shadowOf(share).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // getFlags is compared exactly, so the home Intent may carry CLEAR_TOP and SINGLE_TOP and
        // nothing else.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
    }

    /**
     * With nothing set as paid, buy leaves BaseApplication.purchased false and the button enabled,
     * and close finishes with RESULT_CANCELED. ProActivity must be started for a result with
     * request code 1, and its info text must equal the string from its loaded product details.
     */
    @Test
    public void proStaysLockedUnpaidAndRestoreFindsNothing() {
        MainActivity main = home();
        main.findViewById(R.id.pro).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        ProActivity pro = open(ProActivity.class, started.intent);
        assertEquals("pro_version", pro.productDetails.c);
        assertEquals(pro.productDetails.a().a, pro.binding.infoText.getText().toString());

        pro.binding.buy.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(BaseApplication.purchased);
        assertTrue(pro.binding.buy.isEnabled());
        pro.binding.close.performClick();
        assertTrue(pro.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pro).getResultCode());
    }

    @Test
    public void proUnlocksOnlyForTheBoughtProduct() {
        // A paid product other than pro_version must not unlock the screen. Once pro_version is
        // paid, buy sets purchased, disables the button and returns RESULT_OK.
        try {
            d_2.setPaid("other");
            ProActivity pro = open(ProActivity.class, new Intent(app, ProActivity.class));
            assertFalse(BaseApplication.purchased);
            d_2.setPaid("pro_version");
            pro.binding.buy.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(BaseApplication.purchased);
            assertFalse(pro.binding.buy.isEnabled());
            assertEquals(Activity.RESULT_OK, shadowOf(pro).getResultCode());
        } finally {
            // Both statics are reset even when an assertion fails. This file has no @Before that
            // clears purchased, so a leaked true would reach the tests that run later.
            d_2.setPaid(null);
            BaseApplication.purchased = false;
        }
    }

    @Test
    public void storyOpensPickerForItsEffect() throws Exception {
        insertImage("a.png", 40, 30);
        MainActivity main = home();
        // Story position 1 must be the one titled Drip. Its try-it button sets AppConfig.counter
        // and opens the picker, and picking goes straight to DripActivity with iFrom=true.
        tap(main, R.id.storyList, 1);
        StoriesActivity story = open(StoriesActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("Drip", ((TextView) story.findViewById(R.id.storyTitle)).getText().toString());
        story.findViewById(R.id.tryIt).performClick();
        assertEquals(8, AppConfig.counter);
        PhotoActivity photo = open(PhotoActivity.class, shadowOf(story).getNextStartedActivity());
        tap(photo, R.id.imageList, 0);
        Intent next = shadowOf(photo).getNextStartedActivity();
        assertEquals(DripActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("iFrom", false));
    }

    @Test
    public void tilesAndRemoveOpenTheirScreenAndRemoveEndsInEditor() throws Exception {
        insertImage("a.png", 40, 30);
        MainActivity main = home();
        shadowOf(app).grantPermissions(main.getPermissions());
        // Tile 3 must leave AppConfig.counter at 6 and route its pick to SilhoetteActivity. The
        // same MainActivity then serves the remove-background button, which opens a new picker.
        tap(main, R.id.tileList, 3);
        assertEquals(6, AppConfig.counter);
        PhotoActivity photo = open(PhotoActivity.class, shadowOf(main).getNextStartedActivity());
        tap(photo, R.id.imageList, 0);
        assertEquals(SilhoetteActivity.class.getName(), shadowOf(photo).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.removeBg).performClick();
        photo = open(PhotoActivity.class, shadowOf(main).getNextStartedActivity());
        tap(photo, R.id.imageList, 0);
        RemoveActivity remove = open(RemoveActivity.class, shadowOf(photo).getNextStartedActivity());
        // Done in RemoveActivity starts the editor. The cut-out bitmap is handed over through the
        // static AppConfig.bitmapE, not through the Intent.
        remove.binding.done.performClick();
        Intent editor = shadowOf(remove).getNextStartedActivity();
        assertEquals(EditorNextActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(remove.foregroundBitmap, AppConfig.bitmapE);
    }

    @Test
    public void backShowsExitDialogWhoseRateOpensStore() {
        MainActivity main = home();
        // Back must not finish the home screen; it shows a ChoiceDialog instead.
        main.onBackPressed();
        ChoiceDialog dialog = (ChoiceDialog) ShadowDialog.getLatestDialog();
        // Exit ends the process (System.exit), so only its wiring is checked: i_2 case 6 on this
        // dialog, whose listener acts on the home screen.
        i_2 exit = (i_2) shadowOf((View) dialog.findViewById(R.id.exit)).getOnClickListener();
        assertEquals(6, exit.a);
        assertEquals(dialog, exit.b);
        assertEquals(main, ((DispatchListener) dialog.listener).target);

        // Rate must dismiss the dialog and open the store page with ACTION_VIEW.
        dialog.findViewById(R.id.rate).performClick();
        assertFalse(dialog.isShowing());
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.king.desy.xolo", store.getDataString());
    }
}
