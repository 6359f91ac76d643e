/*
 * Builds the home screen: a banner, a possible interstitial, six buttons, the feature tiles and
 * the story list, each handing taps to a listener class with a numeric selector. The camera path
 * is handled here: createImageFile reserves a file and remembers its path, and onActivityResult
 * decodes that file into AppConfig.bitmapE with counter 1 and starts the editor. Storage
 * permissions are checked with getPermissions and hasPermissions, and a refused request only shows
 * a toast.
 */
package com.king.desy.xolo.Main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.king.desy.xolo.Base.BaseActivity;
import com.king.desy.xolo.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import ads.InterstitialAdManager;
import app.callbacks2.ActionClickListener;
import app.callbacks2.ClickDispatcher;
import app.callbacks2.MultiClickListener;
import app.callbacks2.SecondaryClickListener;
import app.editor.clicks.EditorActionListener;
import app.editor.clicks.ExportActionListener;
import app.editor.core.DispatchListener;
import model.BlendItem;
import app.photo.edit.ActivityCallbacks;
import app.startup.AppConfig;
import app.ui.adapter.GifAdapter;
import app.ui.adapter.StoryAdapter;
import compat.PermissionChecker;
import dialogs.ChoiceDialog;

/**
 * The home screen: the gallery buttons (editor, collage, background remover), the feature tiles
 * and the stories all open the photo picker with AppConfig.counter set for what follows; the
 * camera opens the editor with the new photo; creations, Pro, and the exit/rate dialog on back.
 */
public class MainActivity extends BaseActivity {

    public static int currentIndex;
    /**
     * Request codes for the permission prompt and the camera; onRequestPermissionsResult and
     * onActivityResult match on them.
     */
    public int permissionRequestCode = 1001;
    public int cameraRequestCode = 1002;
    /** The file the camera writes the last photo to. */
    public String currentPhotoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setupWindow(false);
        loadBanner((FrameLayout) findViewById(R.id.bannerFrame), 1);
        // The start-up chain sends "Splash"=false: its own ad has just run. Arriving any other way,
        // the home screen may show an interstitial.
        if (getIntent().getBooleanExtra("Splash", true)) {
            InterstitialAdManager.getInstance().maybeShowInterstitial(this);
        }

        findViewById(R.id.editor).setOnClickListener(new ExportActionListener(this, 8));
        findViewById(R.id.collage).setOnClickListener(new ClickDispatcher(this, 14));
        findViewById(R.id.removeBg).setOnClickListener(new SecondaryClickListener(this, 7));
        findViewById(R.id.camera).setOnClickListener(new MultiClickListener(this, 10));
        findViewById(R.id.creations).setOnClickListener(new ActionClickListener(this, 13));
        findViewById(R.id.pro).setOnClickListener(new EditorActionListener(this, 9));

        // Tile i sets counter 3 + i (ActivityCallbacks.onModeChosen); 4 and 5 name no effect screen.
        ArrayList<BlendItem> tiles = new ArrayList<>();
        androidx.fragment.app.a_2.h(getString(R.string.tile_exposure), R.drawable.tile_exposure, tiles);
        androidx.fragment.app.a_2.h(getString(R.string.home_editor), R.drawable.tile_4, tiles);
        androidx.fragment.app.a_2.h(getString(R.string.home_editor), R.drawable.tile_5, tiles);
        androidx.fragment.app.a_2.h(getString(R.string.tile_silhouette), R.drawable.tile_silhouette, tiles);
        RecyclerView tileList = findViewById(R.id.tileList);
        tileList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tileList.setAdapter(new GifAdapter(this, tiles, new ActivityCallbacks(this, 0)));

        RecyclerView storyList = findViewById(R.id.storyList);
        storyList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        storyList.setAdapter(new StoryAdapter(this, stories(this)));
    }

    /**
     * The story templates, in storyType order; StoriesActivity shows the one at its "position".
     */
    public static ArrayList<BlendItem> stories(android.content.Context context) {
        // The titles set the count; story_images needs an entry per title, and a missing one gives
        // resource id 0. Example: three titles give three items, with images read at indexes 0, 1
        // and 2.
        String[] titles = context.getResources().getStringArray(R.array.story_titles);
        TypedArray images = context.getResources().obtainTypedArray(R.array.story_images);
        ArrayList<BlendItem> list = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            list.add(new BlendItem(titles[i], images.getResourceId(i, 0)));
        }
        // The typed array is released once it has been read and must not be used afterwards.
        images.recycle();
        return list;
    }

    /**
     * Storage access for the picker and the creations: media images from Android 13, the legacy
     * storage pair before.
     */
    public String[] getPermissions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? new String[]{Manifest.permission.READ_MEDIA_IMAGES}
                : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    public boolean hasPermissions(String[] permissions) {
        for (String permission : permissions) {
            // Stops at the first permission that is not granted; an empty array counts as granted.
            if (PermissionChecker.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * A new empty JPEG in the app's own Pictures folder (the FileProvider's "pictures" path) for the
     * camera to write into.
     */
    public File createImageFile() throws IOException {
        // A stamp to the second, in English digits; createTempFile appends its own random part, so
        // two photos taken in the same second still get distinct names.
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        // Inside the app's external files directory, so writing there needs no storage permission.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile("JPEG_" + stamp + "_", ".jpg", dir);
        // Kept for onActivityResult, which reads the captured photo from this path.
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The captured photo goes to the editor through the hand-off slot.
        if (requestCode == cameraRequestCode && resultCode == RESULT_OK && currentPhotoPath != null) {
            Bitmap bitmap = PhotoActivity.decodeImage(currentPhotoPath);
            // An undecodable file leaves the home screen as it is.
            if (bitmap != null) {
                // The same counter the picker sets before opening the editor.
                AppConfig.counter = 1;
                AppConfig.bitmapE = bitmap;
                startActivity(new Intent(this, EditorNextActivity.class));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A refusal only triggers the toast; the action that asked for the permission is not
        // retried here.
        if (requestCode == permissionRequestCode && !hasPermissions(getPermissions())) {
            Toast.makeText(this, R.string.permission_denied, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // The activity does not finish itself here; the dialog's listener handles the choice.
        new ChoiceDialog(this, new DispatchListener(this, 0)).show();
    }
}
