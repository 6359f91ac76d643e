/*
 * Square-crops the picture in AppConfig.cropBitmap. The 1:1 aspect is set before the bitmap is
 * loaded, so the crop window opens square. Rotate, flip and done go to listener classes built with
 * this activity and a numeric key.
 */
package com.king.desy.xolo.CropExpos;

import android.os.Bundle;

import ads.ScreenActionListener;

import app.startup.AppConfig;

import com.google.android.material.search.h_2;
import com.google.android.material.search.i_2;
import com.king.desy.xolo.Base.BaseActivity;

import databinding.ActivityCropBinding;

/**
 * Square crop of a gallery picture (request 26): reads AppConfig.cropBitmap, and done puts the
 * square back there with result code 26.
 */
public class CropActivity extends BaseActivity {
    public ActivityCropBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCropBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupWindow(false);
        binding.cropImageView.setAspectRatio(1, 1);
        binding.cropImageView.setImageBitmap(AppConfig.cropBitmap);
        // Close only backs out, so AppConfig.cropBitmap keeps the picture it came in with.
        binding.close.setOnClickListener(v -> onBackPressed());
        binding.rotateRight.setOnClickListener(new h_2(this, 5));
        binding.flip.setOnClickListener(new i_2(this, 4));
        binding.done.setOnClickListener(new ScreenActionListener(this, 7));
    }
}
