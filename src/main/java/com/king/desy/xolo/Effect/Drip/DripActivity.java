/*
 * Builds the drip editor. onCreate binds the views, fills the shape list and the backdrop list,
 * and starts segmentation whose outcome reaches listener objects. cropToContent trims pickedBitmap
 * into croppedBitmap, sets maskSize and then loads the first shape through Glide into
 * applyMaskResult, which cuts that shape out of croppedBitmap and creates or refreshes eraseView.
 * onActivityResult routes returning screens by request code, and onResume and request 1 both
 * rewrite the pro and ad flags of the backdrop items. The request-26 branch relies on eraseView
 * and maskSize already being set by that earlier chain.
 */
package com.king.desy.xolo.Effect.Drip;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.activity.n_2;
import androidx.activity.o_2;
import androidx.fragment.app.a_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.drip.DripSeekBarListener;
import ui.TabHelper;
import app.drip.TouchImageView;

import app.ui.adapter.ToolSelectAdapter;
import app.photo.edit.ActivityCallbacks;
import k4.t_2;
import app.startup.AppConfig;
import app.startup.AssetReader;
import app.binding.ColorPickerViews;
import app.blur.EditorActionHandler;
import app.callbacks.ActivityCallback;
import app.callbacks3.CallbackDispatcher;

import color.photo.view.ColorSeekBar;

import com.bumptech.glide.Glide;
import com.google.android.material.search.h_2;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.m_2;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.king.desy.xolo.Base.BaseActivity;
import com.king.desy.xolo.CropExpos.CropActivity;
import com.king.desy.xolo.R;

import model.BackdropItem;
import model.BackdropGroup;
import model.BlendItem;

import java.io.FileNotFoundException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import targets.BitmapTarget;
import tasks.Task;
import dialog.LoadingDialog;
import util.ColorMath;
import common.PrefKeys;

/**
 * Screen that cuts a drip shape out of the picked image and places it over a chosen background. It
 * lists 26 shape files, loads the backdrop groups from dripBg.json, and runs image segmentation on
 * AppConfig.bitmapE.
 */
public class DripActivity extends BaseActivity {
    /**
     * Static hand-off slot read only when request 1024 returns RESULT_OK; a null value leaves the
     * screen unchanged.
     */
    public static Bitmap sharedBitmap;
    /**
     * pickedBitmap is the input of cropToContent; croppedBitmap is its trimmed output and the base
     * image that applyMaskResult cuts the shape from.
     */
    public Bitmap pickedBitmap, croppedBitmap;
    /**
     * Null until the first applyMaskResult creates it; later calls only replace its scaledBitmap.
     */
    public TouchImageView eraseView;
    public ColorPickerViews binding;
    public Bitmap sourceBitmap = null;
    public LoadingDialog watermarkHelper;
    public DripBgAdapter bgAdapter;
    /**
     * Asset paths of the drip shapes; entry 0 is the shape cropToContent applies first.
     */
    public ArrayList<String> imageUrls = new ArrayList<>();
    public ArrayList<BackdropItem> currentItems;
    public ArrayList<BlendItem> styleList;
    public boolean fromIntent = false;
    public SharedPreferences prefs;
    public ArrayList<BackdropGroup> groups = new ArrayList<>();
    public LinearLayoutManager layoutManager;
    /**
     * Side of the square panel in pixels, 0 until cropToContent sets it; it sizes the new
     * TouchImageView and the backdrop scaled in the request-26 branch.
     */
    public int maskSize = 0;


    @Override
    public final void onBackPressed() {
        // Back goes through exitEditor instead of the default finish.
        exitEditor();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_drip, null, false);
        ImageView close = (ImageView) requireView(view, R.id.close);
        FrameLayout contentView = (FrameLayout) requireView(view, R.id.content_view);
        ImageView done = (ImageView) requireView(view, R.id.done);
        ImageView erase = (ImageView) requireView(view, R.id.erase);
        FrameLayout frame = (FrameLayout) requireView(view, R.id.frame);
        FrameLayout banner = (FrameLayout) requireView(view, R.id.iBanner);
        // The result is not kept, but the call still makes inflation fail fast if the layout lacks
        // this view.
        requireView(view, R.id.iConfig);
        LinearLayout colorLayout = (LinearLayout) requireView(view, R.id.llColor);
        LinearLayout bgLayout = (LinearLayout) requireView(view, R.id.rlBg);
        LinearLayout styleLayout = (LinearLayout) requireView(view, R.id.rlStyle);
        RecyclerView bgList = (RecyclerView) requireView(view, R.id.rvBg);
        ColorSeekBar colorBar = (ColorSeekBar) requireView(view, R.id.rvColor);
        RecyclerView optionsList = (RecyclerView) requireView(view, R.id.rvOptions);
        RecyclerView styleView = (RecyclerView) requireView(view, R.id.rvStyle);
        SeekBar sizeBar = (SeekBar) requireView(view, R.id.sbColor);
        TabLayout tabLayout = (TabLayout) requireView(view, R.id.tabBg);
        requireView(view, R.id.toolbar);
        RelativeLayout root = (RelativeLayout) view;
        binding = new ColorPickerViews(root, close, contentView, done, erase, frame, banner, colorLayout, bgLayout,
                styleLayout, bgList, colorBar, optionsList, styleView, sizeBar, tabLayout);
        setContentView(root);
        setupWindow(false);
        loadBanner(binding.previewFrame, 1);
        watermarkHelper = new LoadingDialog(this);
        prefs = getSharedPreferences("watermark_prefs", MODE_PRIVATE);
        // The launching intent must carry extras, since getExtras() is dereferenced directly; an
        // absent "iFrom" key reads as false.
        fromIntent = getIntent().getExtras().getBoolean("iFrom");
        sourceBitmap = AppConfig.bitmapE;
        watermarkHelper.show();
        for (int i = 0; i < 26; i++) {
            // Using i + 1 makes the names run Drip1 to Drip26, so index 0 holds Drip1.
            imageUrls.add(AssetReader.joinPath("drip/", "image/", "Drip" + (i + 1), ".webp"));
        }
        n_2.g(0, binding.recentList);
        binding.recentList.setAdapter(new StyleAdapter(this, imageUrls, new EditorActionHandler(this, 10)));
        try {
            JSONObject jsonObj = new JSONObject(AssetReader.readText(this, "dripBg.json"));
            JSONArray data = jsonObj.getJSONArray("data");
            // One list for all groups: entry p holds item p with its group id.
            currentItems = new ArrayList<>();
            for (int i = 0; i < data.length(); i++) {
                JSONObject full = data.getJSONObject(i);
                // The value is discarded, but a missing "type" key still throws and sends the
                // whole parse to the catch below.
                full.getInt("type");
                String folder = full.getString("id");
                JSONArray details = full.getJSONArray("details");
                for (int j = 0; j < details.length(); j++) {
                    JSONObject item = details.getJSONObject(j);
                    BackdropItem element = new BackdropItem();
                    // Keeps only the text after the last slash, e.g. "bg/neon/n3.webp" gives
                    // "n3.webp"; with no slash lastIndexOf returns -1 and the whole string is
                    // kept.
                    element.image = item.getString("image").substring(item.getString("image").lastIndexOf("/") + 1);
                    element.title = item.getString("title");
                    element.setPro(item.getBoolean("isPro"));
                    element.setAd(item.getBoolean("isAd"));
                    currentItems.add(element);
                    groups.add(new BackdropGroup(folder, currentItems));
                }
            }
        } catch (Exception e) {
            // A parse failure is only logged; groups keeps whatever was added before it, and the
            // adapter below is still built.
            e.printStackTrace();
        }
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.swatchList.setLayoutManager(layoutManager);
        bgAdapter = new DripBgAdapter(this, groups, new m_2(this, 6));
        binding.swatchList.setAdapter(bgAdapter);

        TabHelper.addTab(binding.tabLayout, R.string.celebrate);
        TabHelper.addTab(binding.tabLayout, R.string.cyber);
        TabHelper.addTab(binding.tabLayout, R.string.emoji);
        TabHelper.addTab(binding.tabLayout, R.string.natural);
        TabHelper.addTab(binding.tabLayout, R.string.neon);
        TabHelper.addTab(binding.tabLayout, R.string.love);
        TabHelper.addTab(binding.tabLayout, R.string.shape);
        TabHelper.addTab(binding.tabLayout, R.string.vibe);
        TabHelper.addTab(binding.tabLayout, R.string.planet);
        TabHelper.addTab(binding.tabLayout, R.string.wing);
        TabHelper.addTab(binding.tabLayout, R.string.smoke);
        TabHelper.addTab(binding.tabLayout, R.string.fantasy);
        TabHelper.addTab(binding.tabLayout, R.string.splash);
        TabHelper.addTab(binding.tabLayout, R.string.other);
        // The offset array has 15 entries for the 14 tabs added above.
        AppConfig.bindTabSync(binding.tabLayout, binding.swatchList, layoutManager, new int[]{0, 8, 12, 21, 26, 35, 45, 68, 80, 95, 108, 122, 139, 149, 200});

        // Segmentation runs asynchronously on sourceBitmap, and its result arrives only through
        // the two listeners below. AppConfig.bitmapE must be set before this screen starts.
        Task<MLImageSegmentation> task = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(new MLImageSegmentationSetting.Factory().setExact(true).setAnalyzerType(0).setScene(2).create())
                .asyncAnalyseFrame(new MLFrame.Creator().setBitmap(sourceBitmap).create());

        // Success and failure of the segmentation task are handled only by these listener objects;
        // nothing in this method waits for the result.
        task.addOnSuccessListener(new ActivityCallback(this, 10));
        task.addOnFailureListener(new CallbackDispatcher(this, 13));
        binding.previewImage.setOnClickListener(new com.google.android.material.textfield.c_2(this, 8));
        styleList = new ArrayList<>();
        // Tool order here, Style, Adjust, then BG, fixes the positions the tool adapter reports.
        a_2.h("Style", R.drawable.ic_drip, styleList);
        a_2.h("Adjust", R.drawable.ic_adjust, styleList);
        a_2.h("BG", R.drawable.ic_bg, styleList);
        binding.alphaImage.setOnClickListener(new h_2(this, 8));
        n_2.g(0, binding.presetList);
        binding.presetList.setAdapter(new ToolSelectAdapter(this, styleList, new t_2(this, 5)));
        binding.hueImage.setOnClickListener(new com.google.android.material.textfield.k_2(this, 7));

        binding.sizeSeekBar.setOnSeekBarChangeListener(new DripSeekBarListener(this));
        binding.colorSeekBar.setOnColorChangeListener(new ActivityCallbacks(this, 3));
    }

    // Looks up a view of the inflated layout and fails when the layout lacks it
    private static View requireView(View root, int id) {
        // Throws with the resource name of the missing id rather than returning null, so the casts
        // above never see null.
        View found = o_2.l(root, id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return found;
    }

    // Cuts the shape, aligned to the bottom, out of the cropped bitmap and shows the result
    public static void applyMaskResult(DripActivity context, Bitmap maskBitmap) {
        // Fits the shape inside croppedBitmap keeping its aspect ratio. Example: a 400x300 crop
        // (aspect 1.33) and a 200x200 shape (aspect 1) take the first branch, giving a 300x300
        // shape.
        int maskTargetW = context.croppedBitmap.getWidth();
        int maskTargetH = context.croppedBitmap.getHeight();
        if (maskTargetH > 0 && maskTargetW > 0) {
            float maskAspect = (float) maskBitmap.getWidth() / maskBitmap.getHeight();
            float targetAspect = (float) maskTargetW / maskTargetH;
            int w, h;
            // A wider target fixes the height; otherwise the width is fixed. Example: a 300x600
            // crop and a 200x100 shape give 300x150.
            if (targetAspect > maskAspect) {
                h = maskTargetH;
                w = (int) (h * maskAspect);
            } else {
                w = maskTargetW;
                h = (int) (w / maskAspect);
            }
            maskBitmap = Bitmap.createScaledBitmap(maskBitmap, w, h, true);
        }
        // Same size as the crop and transparent except where the shape is drawn.
        Bitmap fullMask = Bitmap.createBitmap(context.croppedBitmap.getWidth(), context.croppedBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(fullMask);
        // Places the shape against the left edge and bottom; in the 300x150 example yOffset is 600
        // - 150 = 450.
        int yOffset = context.croppedBitmap.getHeight() - maskBitmap.getHeight();
        canvas.drawBitmap(maskBitmap, 0, yOffset, null);
        Bitmap newEraseBitmap = Bitmap.createBitmap(context.croppedBitmap.getWidth(), context.croppedBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas eraseCanvas = new Canvas(newEraseBitmap);
        Paint paint = new Paint();
        paint.setFilterBitmap(false);
        eraseCanvas.drawBitmap(context.croppedBitmap, 0, 0, null);
        // DST_OUT keeps the photo scaled by one minus the mask alpha, so opaque shape pixels erase
        // the photo and transparent ones leave it intact.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        eraseCanvas.drawBitmap(fullMask, 0, 0, paint);
        paint.setXfermode(null);

        if (context.eraseView == null) {
            // First call builds the view from maskSize, which cropToContent has already set before
            // its Glide load can reach here.
            context.eraseView = new TouchImageView(context, newEraseBitmap, context.maskSize);
            context.binding.panelFrame.addView(context.eraseView);
        } else {
            int viewHeight = context.eraseView.getHeight();
            if (context.eraseView.getWidth() > 0 && viewHeight > 0) {
                int bmpW = newEraseBitmap.getWidth();
                int bmpH = newEraseBitmap.getHeight();
                // Later calls fit the new bitmap to the view height keeping its ratio: a
                // 600-pixel-high view and a 400x300 bitmap give 800x600. Integer division
                // truncates.
                int finalW = viewHeight * bmpW / bmpH;
                int finalH = viewHeight;
                // Guards against a zero width left by truncation, which createScaledBitmap would
                // reject.
                if (finalW > 0 && finalH > 0) {
                    context.eraseView.scaledBitmap = Bitmap.createScaledBitmap(newEraseBitmap, finalW, finalH, false);
                    context.eraseView.invalidate();
                }
            }
        }
    }

    // Trims the transparent borders of the picked bitmap, then loads the first drip shape
    public final void cropToContent() {
        // Square panel side from the design width; a design width of 720 gives 710, and a design
        // height of 1280 gives a top margin of 5.
        int shrinkWidth = AppConfig.getInstance().designWidth * 710 / 720;
        int shrinkHeight = shrinkWidth;
        maskSize = shrinkWidth;
        int topMargin = AppConfig.getInstance().designHeight * 5 / 1280;
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(shrinkWidth, shrinkHeight, Gravity.CENTER_HORIZONTAL);
        frameParams.topMargin = topMargin;
        binding.panelFrame.setLayoutParams(frameParams);
        Bitmap original = pickedBitmap;
        int w = original.getWidth();
        int h = original.getHeight();
        int left = 0, top = 0, right = w - 1, bottom = h - 1;
        int[] pixels = new int[w * h];
        original.getPixels(pixels, 0, w, 0, 0, w, h);
        boolean foundLeft = false;
        // Scans column by column from the left; the first column with any pixel not equal to
        // Color.TRANSPARENT (0) becomes left. A pixel counts as content unless all four channels
        // are zero, so 0x00FFFFFF is kept.
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                if (pixels[y * w + x] != android.graphics.Color.TRANSPARENT) {
                    left = x;
                    foundLeft = true;
                    break;
                }
            }
            if (foundLeft) {
                break;
            }
        }
        boolean foundTop = false;
        // The top scan starts at column left, since no column before it holds content.
        for (int y = 0; y < h; y++) {
            for (int x = left; x < w; x++) {
                if (pixels[y * w + x] != android.graphics.Color.TRANSPARENT) {
                    top = y;
                    foundTop = true;
                    break;
                }
            }
            if (foundTop) {
                break;
            }
        }
        boolean foundRight = false;
        // Rows above top and columns before left are already known empty, so the right and bottom
        // scans skip them without changing the result.
        for (int x = w - 1; x >= left; x--) {
            for (int y = h - 1; y >= top; y--) {
                if (pixels[y * w + x] != android.graphics.Color.TRANSPARENT) {
                    right = x;
                    foundRight = true;
                    break;
                }
            }
            if (foundRight) {
                break;
            }
        }
        boolean foundBottom = false;
        // If the bitmap is fully transparent no scan finds anything and the defaults 0, 0, w - 1,
        // h - 1 keep the whole image.
        for (int y = h - 1; y >= top; y--) {
            for (int x = w - 1; x >= left; x--) {
                if (pixels[y * w + x] != android.graphics.Color.TRANSPARENT) {
                    bottom = y;
                    foundBottom = true;
                    break;
                }
            }
            if (foundBottom) {
                break;
            }
        }
        // Bounds are inclusive, so left 10 and right 19 give a width of 10.
        Bitmap croppedBitmap = Bitmap.createBitmap(original, left, top, right - left + 1, bottom - top + 1);
        this.croppedBitmap = croppedBitmap;
        // Glide loads asynchronously; the mask is applied only when the shape bitmap arrives.
        Glide.with(this).asBitmap().load(imageUrls.get(0)).into(new BitmapTarget<Bitmap>() {
            @Override
            public final void onResourceReady(Object shapeBitmap) {
                applyMaskResult(DripActivity.this, (Bitmap) shapeBitmap);
            }
        });
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reads each group's pro and ad flag by group id, defaulting to true; only items currently
        // flagged are updated, so a flag already cleared stays cleared.
        for (BackdropGroup group : groups) {
            boolean isPro = n_2.j(PrefKeys.builder("pro_visibility"), group.id, prefs, true);
            boolean isAd = n_2.j(PrefKeys.builder("ad_visibility_"), group.id, prefs, true);
            for (BackdropItem item : group.items) {
                if (item.isPro) item.setPro(isPro);
                if (item.isAd) item.setAd(isAd);
            }
        }
        bgAdapter.notifyDataSetChanged();
        // Needs at least one group, since get(0) throws on an empty list.
        for (int i = 0; i < groups.get(0).items.size(); i++) {
            // Keys are per index in the first group, e.g. "is_removed_0"; a true value hides that
            // item's ad flag.
            if (prefs.getBoolean("is_removed_" + i, false)) {
                groups.get(0).items.get(i).setAd(false);
            }
        }

        bgAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK.
        if (resultCode == -1 && requestCode == 1024) {
            if (sharedBitmap != null) {
                pickedBitmap = sharedBitmap;
                cropToContent();
            }
        }
        if (requestCode == 20) {
            if (data != null) {
                try {
                    // A missing file is rethrown unchecked; the decoded image goes to
                    // CropActivity, whose result returns as request 26.
                    Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
                    AppConfig.counter = 26;
                    AppConfig.cropBitmap = bitmap;
                    startActivityForResult(new Intent(this, CropActivity.class), 26);
                } catch (FileNotFoundException e) {
                    throw new RuntimeException(e);
                }
            }
        } else if (requestCode == 26 && resultCode == 26) {
            Bitmap mainBitmap = AppConfig.cropBitmap;
            int size = maskSize;
            // Scales to a maskSize square without keeping the ratio; maskSize 0 would make
            // createScaledBitmap throw, and eraseView must already exist.
            Bitmap sourceBitmap = Bitmap.createScaledBitmap(mainBitmap, size, size, false);
            eraseView.backgroundColor = 0;
            eraseView.bitmap = sourceBitmap;
            eraseView.invalidate();
        }
        // Clears every ad and pro flag in memory and writes false under each group's key; a group
        // with several flagged items gets the same key written more than once.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            for (BackdropGroup group : groups) {
                for (BackdropItem item : group.items) {
                    if (item.isAd) {
                        item.setAd(false);
                        SharedPreferences.Editor editor = prefs.edit();
                        ColorMath.putFlag(PrefKeys.builder("ad_visibility_"), group.id, editor, false);
                    }
                    if (item.isPro) {
                        item.setPro(false);
                        SharedPreferences.Editor editor = prefs.edit();
                        ColorMath.putFlag(PrefKeys.builder("pro_visibility"), group.id, editor, false);
                    }
                }
            }
            bgAdapter.notifyDataSetChanged();
        }
    }
}
