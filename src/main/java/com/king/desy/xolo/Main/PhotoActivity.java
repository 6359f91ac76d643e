/*
 * Reads every image path from the MediaStore into a three-column grid, newest first.
 * handleImageClick takes a tap on item i. In collage mode it toggles the path in selectedImages
 * and updates the count; in any other mode it decodes the image with decodeImage, puts it in
 * AppConfig.bitmapE, starts the next screen and finishes the picker.
 */
package com.king.desy.xolo.Main;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.search.h_2;
import com.king.desy.xolo.Base.BaseActivity;
import com.king.desy.xolo.Cutout.RemoveActivity;
import com.king.desy.xolo.Effect.BackDrop.BackdropActivity;
import com.king.desy.xolo.Effect.Drip.DripActivity;
import com.king.desy.xolo.Effect.Motion.MotionActivity;
import com.king.desy.xolo.Effect.Neon.NeonActivity;
import com.king.desy.xolo.Effect.Pattern.PatternActivity;
import com.king.desy.xolo.Effect.Silhouette.SilhoetteActivity;
import com.king.desy.xolo.Exposure.ExposureActivity;
import com.king.desy.xolo.R;

import java.util.ArrayList;

import app.editor.core.DispatchListener;
import app.model.ImageItem;
import app.startup.AppConfig;
import app.ui.adapter.ImageListAdapter;

/**
 * The photo picker: the device's images, newest first. AppConfig.counter says what follows a tap:
 * 1 the editor, 2 a collage (taps collect selectedImages, done needs two), 16 the background
 * remover; the home tiles and stories set an effect screen's own code, the one it hands the erase
 * screen (3 Exposure, 6 Silhouette, 7 Neon, 8 Drip, 11 Backdrop, 12 Pattern, 14 Motion). Any other
 * code opens the editor.
 */
public class PhotoActivity extends BaseActivity {

    public ArrayList<ImageItem> images = new ArrayList<>();
    /**
     * File paths in tap order; a second tap on an image removes its path.
     */
    public ArrayList<String> selectedImages = new ArrayList<>();
    public TextView selectedCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        setupWindow(false);
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        selectedCount = findViewById(R.id.selectedCount);
        findViewById(R.id.done).setOnClickListener(new h_2(this, 10));
        // The counter is read once here, so it must be set before the picker opens.
        findViewById(R.id.collageBar).setVisibility(AppConfig.counter == 2 ? View.VISIBLE : View.GONE);

        // DATA is the file path column, which decodeImage reads directly.
        String[] projection = {MediaStore.Images.Media.DATA};
        // A null cursor leaves the list empty, and try-with-resources closes the cursor after
        // reading.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                images.add(new ImageItem(cursor.getString(0)));
            }
        }
        RecyclerView imageList = findViewById(R.id.imageList);
        imageList.setLayoutManager(new GridLayoutManager(this, 3));
        imageList.setAdapter(new ImageListAdapter(this, images, new DispatchListener(this, 0)));
    }

    /**
     * A tap on image i: in collage mode it joins or leaves the selection; otherwise the image goes
     * through AppConfig.bitmapE to the screen the counter names, which opens the editor when done
     * ("iFrom" true).
     */
    public static void handleImageClick(PhotoActivity activity, int i) {
        String path = activity.images.get(i).image;
        if (AppConfig.counter == 2) {
            // remove returns true when the path was already selected, so one call toggles: tapping
            // A, B, A leaves just B.
            if (!activity.selectedImages.remove(path)) {
                activity.selectedImages.add(path);
            }
            activity.selectedCount.setText(activity.getString(R.string.selected_count, activity.selectedImages.size()));
            return;
        }
        Class<?> next;
        switch (AppConfig.counter) {
            case 3: next = ExposureActivity.class; break;
            case 6: next = SilhoetteActivity.class; break;
            case 7: next = NeonActivity.class; break;
            case 8: next = DripActivity.class; break;
            case 11: next = BackdropActivity.class; break;
            case 12: next = PatternActivity.class; break;
            case 14: next = MotionActivity.class; break;
            case 16: next = RemoveActivity.class; break;
            default: next = EditorNextActivity.class;
        }
        Bitmap bitmap = decodeImage(path);
        // An unreadable file ignores the tap: the picker stays open and the counter is unchanged.
        if (bitmap == null) {
            return;
        }
        AppConfig.bitmapE = bitmap;
        // The tools read counter 1 as "from the editor"; the background remover keeps its own 16.
        if (AppConfig.counter != 16) {
            AppConfig.counter = 1;
        }
        Intent intent = new Intent(activity, next);
        // Marks the screen as opened from the picker; the exposure screen's save, for one, then
        // starts the editor itself.
        intent.putExtra("iFrom", true);
        activity.startActivity(intent);
        // Finishing the picker means that going back from the next screen does not return here.
        activity.finish();
    }

    /**
     * Decodes the file at path, halved as long as the half still covers 720 x 1280. Null if it
     * is not an image.
     */
    public static Bitmap decodeImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Both halved sides must stay at least 720 by 1280. For example, 3000 x 4000 gives sample
        // 2 (1500 x 2000), since a sample of 4 would make it 750 x 1000. A non-image leaves both
        // sizes at -1, so the loop never runs and the second decode returns null.
        while (options.outWidth / (sample * 2) >= 720 && options.outHeight / (sample * 2) >= 1280) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        // sample is always a power of two, as inSampleSize expects.
        options.inSampleSize = sample;
        // Decoded as mutable, so the result can be changed in place.
        options.inMutable = true;
        return BitmapFactory.decodeFile(path, options);
    }
}
