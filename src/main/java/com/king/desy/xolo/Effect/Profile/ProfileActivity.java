/*
 * Places the photo from AppConfig.bitmapE in a profile frame and lets the user zoom it. onCreate
 * loads the frame groups from profile.json into categories and shows the first group in frameList.
 * It preselects frame 0 through the t_2 loader, then builds a two-entry tool list whose taps go to
 * EditorCallbacks kind 9. Done captures editorLayout into AppConfig.bitmapE and returns it.
 * Request 1 in onActivityResult unlocks all groups.
 */
package com.king.desy.xolo.Effect.Profile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.ProfileBinding;
import app.bridge.EditorCallbacks;
import app.startup.AppConfig;
import app.startup.AssetReader;
import app.ui.adapter.ToolSelectAdapter;

import com.king.desy.xolo.Base.BaseActivity;
import com.king.desy.xolo.Main.EditorNextActivity;
import com.king.desy.xolo.R;

import dialog.LoadingDialog;
import k4.t_2;
import model.BackdropGroup;
import model.BackdropItem;
import model.BlendItem;

import java.util.ArrayList;

/**
 * The photo inside a profile frame from profile/. The first panel lists the frames, the second
 * zooms the photo inside the frame.
 */
public class ProfileActivity extends BaseActivity {
    public ProfileBinding binding;
    public LoadingDialog loader;
    public Bitmap originalBitmap;
    /**
     * Taken from the iFrom extra; when true, done also starts EditorNextActivity instead of only
     * returning a result.
     */
    public boolean openEditor;
    public SharedPreferences prefs;
    public ArrayList<BackdropGroup> categories = new ArrayList<>();
    public ProfileEffectPresenter groupAdapter;
    public ArrayList<BlendItem> tools = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupWindow(false);
        loadBanner(binding.iBanner, 1);
        loader = new LoadingDialog(this);
        // The same preferences file goes to BackdropGroup.load and unlockAll, and the other effect
        // screens open it under the same name.
        prefs = getSharedPreferences("watermark_prefs", MODE_PRIVATE);
        openEditor = getIntent().getBooleanExtra("iFrom", false);
        originalBitmap = AppConfig.bitmapE;
        binding.previewImage.setImageBitmap(originalBitmap);

        // load fills categories and returns the item list. Both are indexed at 0 below, so a
        // profile.json with no group or item throws IndexOutOfBoundsException here.
        ArrayList<BackdropItem> items = BackdropGroup.load(this, "profile.json", false, prefs, categories);
        // One t_2 object is both the adapter's callback and the direct caller below, so frame 0
        // shows before any tap.
        t_2 frameLoader = new t_2(this, 8);
        groupAdapter = new ProfileEffectPresenter(this, categories.get(0), frameLoader);
        binding.frameList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.frameList.setAdapter(groupAdapter);
        // The path is profile/, then image/, then the image name, with no .png suffix added.
        frameLoader.onItemSelected(0, AssetReader.join("profile/", "image/", items.get(0).image));

        tools.add(new BlendItem("Profile", R.drawable.ic_bg));
        tools.add(new BlendItem("Zoom", R.drawable.ic_adjust));
        binding.toolList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Tool position 0 is Profile and 1 is Zoom, in the order they were added.
        binding.toolList.setAdapter(new ToolSelectAdapter(this, tools, new EditorCallbacks(this, 9)));

        // Progress 0 shows the photo at its fitted size, 100 at twice that.
        binding.zoomBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 50 gives a scale of 1.5, drawn around the view's pivot. Scaling the
                // view instead of the bitmap leaves originalBitmap untouched.
                binding.previewImage.setScaleX(1 + progress / 100f);
                binding.previewImage.setScaleY(1 + progress / 100f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        binding.close.setOnClickListener(v -> onBackPressed());
        binding.done.setOnClickListener(v -> {
            loader.show();
            // The capture of editorLayout, with the frame and zoom, replaces the shared bitmap
            // before finish, so the next screen reads the edited picture from AppConfig.bitmapE.
            AppConfig.bitmapE = ScreenShort(binding.editorLayout);
            Intent intent = new Intent(this, EditorNextActivity.class);
            // The same intent serves as the returned result and, when openEditor is set, as the
            // start intent.
            intent.putExtra("done", "done");
            setResult(RESULT_OK, intent);
            if (openEditor) {
                startActivity(intent);
            }
            loader.dismiss();
            finish();
        });
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with RESULT_OK acts: every item in every group is unlocked and the list
        // rebinds.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            BackdropGroup.unlockAll(categories, prefs);
            groupAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onBackPressed() {
        exitEditor();
    }
}
