/*
 * Builds a square mirror canvas as wide as the screen. It fills a horizontal list with the
 * m2d/image asset names, sorted by their numbers, and hands each picked position to MirrorView as
 * its mode. The list order must match MirrorView's mode numbering, which is why the names are
 * sorted numerically. The done button goes through ScreenActionListener with code 12.
 */
package com.king.desy.xolo.Mirror;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import ads.ScreenActionListener;

import app.mirror.MirrorView;
import app.startup.AppConfig;

import com.king.desy.xolo.Base.BaseActivity;

import databinding.ActivityMirrorBinding;
import dialog.LoadingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import model.BackdropItem;

/**
 * Mirrors the editor's picture (tool 15): a tap on a layout of the m2d/ list picks MirrorView's
 * tile mode, a drag slides the source, and done captures mirrorLayout into AppConfig.bitmapE.
 */
public class MirrorActivity extends BaseActivity implements MirrorAdapter.OnItemSelectedListener {
    public ActivityMirrorBinding binding;
    public LoadingDialog loadingView;
    public MirrorView mirrorView;
    public ArrayList<BackdropItem> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMirrorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupWindow(false);
        loadBanner(binding.iBanner, 1);
        loadingView = new LoadingDialog(this);
        // The screen width is used for both sides, so the container and the MirrorView created at
        // that size are square.
        int side = getResources().getDisplayMetrics().widthPixels;
        binding.mirrorLayout.getLayoutParams().width = side;
        binding.mirrorLayout.getLayoutParams().height = side;
        mirrorView = new MirrorView(this, AppConfig.bitmapE, side, side);
        binding.mirrorLayout.addView(mirrorView, new FrameLayout.LayoutParams(side, side));

        try {
            // An IOException leaves the list empty and is only logged, so the picker shows no
            // layouts.
            String[] names = getAssets().list("m2d/image");
            // Sorting by number rather than by string keeps list positions aligned with mode
            // numbers.
            Arrays.sort(names, (a, b) -> Integer.compare(number(a), number(b)));
            for (String name : names) {
                BackdropItem item = new BackdropItem();
                item.image = name;
                items.add(item);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        binding.mirrorList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.mirrorList.setAdapter(new MirrorAdapter(this, items, this));
        binding.close.setOnClickListener(v -> onBackPressed());
        binding.done.setOnClickListener(new ScreenActionListener(this, 12));
    }

    /**
     * The digits of an m2d file name, so that m2d_10 follows m2d_9.
     */
    public static int number(String name) {
        String digits = name.replaceAll("\\D", "");
        // Every digit in the name counts, including the 2 of the prefix. So m2d_9 gives 29 and
        // m2d_10 gives 210, and the order still holds. A name with no digits counts as 0 and sorts
        // first.
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    @Override
    public void onItemSelected(int position, String path) {
        // The list index is used directly as the mode. The path argument is not used here.
        mirrorView.setCurrentMode(position);
        mirrorView.invalidate();
    }
}
