/*
 * Applies glitch effects to AppConfig.bitmapE. onCreate copies AppConfig.counter into sourceType,
 * shows the bitmap in the GL view and lists the effects through GlitchController, with this
 * activity as its host. SaveTask reads the rendered frame back, replaces AppConfig.bitmapE,
 * returns RESULT_OK with a "done" extra and finishes. onPostExecute dismisses progressLoader, so
 * the loader is expected to be showing when the task starts.
 */
package com.king.desy.xolo.Effect.Glitch;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.king.desy.xolo.Base.BaseActivity;
import com.king.desy.xolo.College.CollageEditorActivity;
import com.king.desy.xolo.Main.EditorNextActivity;

import app.binding.ActivityGlitchBinding;
import app.editor.clicks.EditorActionListener;
import app.editor.clicks.ExportActionListener;
import app.startup.AppConfig;
import dialog.LoadingDialog;
import glitch.GlitchRenderer;

/**
 * Glitch screen: the photo on a GL view, the glitch effects below, X and Y bars for the chosen
 * effect. Done (ExportActionListener 5) saves through SaveTask; close goes back.
 */
public class GlitchActivity extends BaseActivity implements GlitchController.GlitchHost {
    public ActivityGlitchBinding binding;
    public int selectedEffect;
    public GlitchRenderer glitchFilter;
    public LoadingDialog progressLoader;
    /**
     * A copy of AppConfig.counter. Only 1 picks the editor as the result's target class; every
     * other value picks the collage editor.
     */
    public int sourceType;
    public Bitmap bitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGlitchBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);
        setupWindow(false);
        loadBanner(binding.iBanner, 1);
        progressLoader = new LoadingDialog(this);
        sourceType = AppConfig.counter;
        bitmap = AppConfig.bitmapE;
        binding.imageView.setImageBitmap(bitmap);
        // 0 is LinearLayoutManager.HORIZONTAL, so the effects scroll sideways.
        binding.rvGlitch.setLayoutManager(new LinearLayoutManager(this, 0, false));
        binding.rvGlitch.setAdapter(new GlitchController(this, this));
        binding.close.setOnClickListener(new EditorActionListener(this, 4));
        binding.done.setOnClickListener(new ExportActionListener(this, 5));
    }

    @Override
    public void onBackPressed() {
        // Back goes through exitEditor rather than the default finish.
        exitEditor();
    }

    /**
     * Takes the rendered picture off the GL view and hands it back to the editor (sourceType 1)
     * or the collage editor (2).
     */
    public final class SaveTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... strings) {
            return binding.imageView.getBitmap();
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            AppConfig.bitmapE = result;
            // This intent only carries the result and is never started.
            Intent intent = new Intent(GlitchActivity.this, sourceType == 1 ? EditorNextActivity.class : CollageEditorActivity.class);
            intent.putExtra("done", "done");
            setResult(RESULT_OK, intent);
            progressLoader.dismiss();
            finish();
        }
    }
}
