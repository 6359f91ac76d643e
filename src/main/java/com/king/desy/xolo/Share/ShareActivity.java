/*
 * Displays a saved image by the file path passed in its intent and wires three buttons to shared
 * click listener classes. Each listener receives this activity and a number, and those same
 * classes are built with other numbers elsewhere.
 */
package com.king.desy.xolo.Share;

import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.king.desy.xolo.Base.BaseActivity;
import com.king.desy.xolo.R;

import ads.ScreenActionListener;
import app.editor.clicks.EditorActionListener;
import app.editor.clicks.ExportActionListener;

/**
 * Shows a saved image (its path comes as the extra "yyyyMMdd_HHmmss"), shares it with the store
 * link, or goes back home.
 */
public class ShareActivity extends BaseActivity {

    public String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        setupWindow(false);
        // The extra's key is the literal string "yyyyMMdd_HHmmss", so the sender must use exactly
        // that key. Glide receives whatever string it holds.
        imagePath = getIntent().getStringExtra("yyyyMMdd_HHmmss");
        Glide.with(this).load(imagePath).into((ImageView) findViewById(R.id.image));
        // Each listener receives this activity and a number. The same classes are built with
        // different numbers in the sticker screen, so the number chooses the action.
        findViewById(R.id.back).setOnClickListener(new ScreenActionListener(this, 14));
        findViewById(R.id.share).setOnClickListener(new ExportActionListener(this, 10));
        findViewById(R.id.home).setOnClickListener(new EditorActionListener(this, 12));
    }
}
