/*
 * Draws a laid-out view into a new ARGB bitmap and leaves it in AppConfig.bitmapE. It then returns
 * RESULT_OK with a "done" extra, also starts the editor when the screen was opened from the
 * picker, and always finishes the caller.
 */
package com.king.desy.xolo.Exposure;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.startup.AppConfig;

import com.king.desy.xolo.Main.EditorNextActivity;

/**
 * Saving the exposure screen: the view as drawn becomes the picture handed back to the editor,
 * or, when the home picker opened the screen ("iFrom" true), the picture the editor opens with.
 */
public final class ImageUtils {

    public static Bitmap loadBitmapFromView(Activity activity, View view) {
        // The view must already be measured: a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        AppConfig.bitmapE = bitmap;
        Intent intent = new Intent(activity, EditorNextActivity.class);
        intent.putExtra("done", "done");
        activity.setResult(Activity.RESULT_OK, intent);
        // The cast requires the caller to be an ExposureActivity.
        if (((ExposureActivity) activity).fromIntent) {
            activity.startActivity(intent);
        }
        activity.finish();
        return bitmap;
    }
}
