/*
 * Builds a photo collage screen. onCreate decodes each path from the "images" extra into a
 * downsampled, orientation-corrected bitmap, places the bitmaps into a PuzzleView grid chosen by
 * image count, and wires the tool, layout, ratio, background and sticker lists from bundled JSON
 * assets. Background and sticker items carry pro and ad flags that are kept in the
 * "watermark_prefs" preferences: a request 1 result clears all of them, resetRemovedItem clears
 * one index, and onResume reads them back and refreshes both category adapters. A request 2 result
 * brings an edited bitmap back through AppConfig.bitmapE into the selected piece. onBackPressed
 * walks open panels back toward the main tool row.
 */
package com.king.desy.xolo.College;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.ScreenActionListener;

import app.callbacks2.ClickDispatcher;
import app.callbacks2.MultiClickListener;

import app.collage.listener.CollageCategoryListener;
import app.collage.listener.CollageModeListener;
import app.collage.listener.CollagePieceSelectListener;
import app.collage.listener.CollageToolListener;
import app.collage.listener.CollageViewListener;
import app.collage.listener.PiecePaddingSeekListener;
import app.collage.listener.PieceRadianSeekListener;
import app.collage.listener.StickerEditListener;

import color.photo.coview.PuzzleView;

import com.google.android.material.search.h_2;
import com.google.android.material.search.i_2;
import com.google.android.material.textfield.c_2;
import com.google.android.material.textfield.m_2;
import com.king.desy.xolo.Base.BaseActivity;
import com.king.desy.xolo.R;
import com.king.desy.xolo.Ratio.RatioAdapter;
import com.king.desy.xolo.Ratio.RatioTabAdapter;
import com.king.desy.xolo.Sticker.StickerAdapter;
import com.king.desy.xolo.Sticker.StickerListAdapter;
import com.king.desy.xolo.Text.Model.StickerView;
import com.king.desy.xolo.Text.Model.TextDrawable;
import com.king.desy.xolo.Text.Model.TextEditorFragment;

import dialog.LoadingDialog;

import app.callbacks3.CallbackDispatcher;

import app.blur.EditorActionHandler;

import factory.LayoutFactory;

import common.PrefKeys;

import model.BackdropItem;
import model.BackdropSection;
import model.BlendItem;

import photo.ImageTransforms;
import app.photo.edit.LabeledItem;

import collage.LayoutAdapter;

import piece.MatrixUtils;
import puzzle.PuzzlePiece;

import puzzle.Layout1;
import puzzle.Layout2;
import puzzle.Layout3;
import puzzle.Layout4;
import puzzle.Layout5;
import puzzle.Layout6;
import puzzle.Layout7;
import puzzle.Layout8;
import puzzle.Layout9;
import puzzle.PuzzleLayout;

import app.startup.AppConfig;
import app.startup.AssetReader;

import sticker.FrameDrawable;

import app.ui.adapter.ToolListAdapter;
import app.ui.adapter.ToolSelectAdapter;

import util.ColorMath;

import app.binding.PhotoEditorViews;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fields below are shared between onCreate, onActivityResult, onBackPressed and onResume, so
 * onCreate must have filled them before the other callbacks use them.
 */
public class CollageActivity extends BaseActivity {

    /**
     * View references found once in onCreate; every other method reaches the panels, lists and
     * PuzzleView through it, so it is only usable after onCreate has run.
     */
    public PhotoEditorViews binding;

    /**
     * Adapter over mosaicSections for the background category row; refreshed whenever the ad or
     * pro flags of those items change.
     */
    public RatioTabAdapter ratioAdapter;
    /**
     * Adapter over stickerSections for the sticker category row; refreshed after the same flag
     * changes as ratioAdapter.
     */
    public StickerListAdapter stickerAdapter;

    /**
     * Canvas size scaled from the design size in appConfig; onCreate uses the smaller of the two
     * as the side of the square canvas frame.
     */
    public int canvasWidth;
    public int canvasHeight;

    /**
     * Takes the edited bitmap each time a request 2 result is applied to a selected piece.
     */
    public Bitmap placeholderBitmap;

    /**
     * Index into bitmaps of the piece whose edit result onActivityResult writes back.
     */
    public int currentPieceIndex;

    /**
     * Layout variant passed to LayoutFactory together with imageCount for the starting grid.
     */
    public int layoutIndex = 0;
    /**
     * Number of selected paths; chooses both the starting layout and which LayoutN family fills
     * the layout list.
     */
    public int imageCount;

    /**
     * Paths read from the "images" intent extra in onCreate, in the order the pieces are filled.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();

    /**
     * One decoded bitmap per path, in the same order as imagePaths, so a piece index also indexes
     * this list.
     */
    public ArrayList<Bitmap> bitmaps = new ArrayList<>();

    /**
     * Start index handed to n_2.g for the ratio list and the three tool lists.
     */
    public static final int initialIndex = 0;
    /**
     * The "watermark_prefs" file holding the per-section ad and pro flags and the is_removed_
     * index flags.
     */
    public SharedPreferences prefs;

    /**
     * Background sections from imosaic.json; one section is appended per detail entry, not per
     * category.
     */
    public ArrayList<BackdropSection> mosaicSections;
    /**
     * Sticker sections from stIcon.json, built the same way as mosaicSections.
     */
    public ArrayList<BackdropSection> stickerSections;

    public ArrayList<BackdropItem> extraItems;
    public ArrayList<BackdropItem> selectedItems;
    public ArrayList<BackdropItem> pendingItems;
    public ArrayList<BackdropItem> itemList;

    /**
     * Entries of the main tool row: Layout, Bg, Text and Sticker.
     */
    public ArrayList<BlendItem> layoutTools;
    /**
     * Entries of the layout option row: Layout, Border and Ratio.
     */
    public ArrayList<BlendItem> frameTools;

    /**
     * Entries of the piece tool row: Editor, Vertical, Horizontal, Rotation and Crop.
     */
    public ArrayList<BlendItem> editorTools;

    /**
     * File names shown in the sticker grid, rebuilt by loadStickers for one category at a time.
     */
    public ArrayList<String> stickerFileNames;

    public LoadingDialog watermarkHelper;

    /**
     * Shared AppConfig instance; onCreate reads its design width and height to size the canvas.
     */
    public AppConfig appConfig = AppConfig.getInstance();


    /**
     * Rebuilds stickerFileNames from the details of data[assetIndex] in stickers.json and shows
     * them in a five-column grid. A read or parse failure is only logged, so the grid is still set
     * up with whatever the field holds at that point, which may be a list filled part way.
     */
    public final void loadStickers(int assetIndex) {
        try {
            String json = AssetReader.readAsset(this, "stickers.json");

            JSONArray details = new JSONObject(json)
                    .getJSONArray("data")
                    .getJSONObject(assetIndex)
                    .getJSONArray("details");

            // A fresh list on each call, so names from a previously shown category are not kept.
            stickerFileNames = new ArrayList<>();
            for (int i = 0; i < details.length(); i++) {
                JSONObject item = details.getJSONObject(i);
                String img = item.getString("image");
                // Keeps only the text after the last slash, e.g. "icons/star.png" gives
                // "star.png"; with no slash lastIndexOf gives -1, so the whole string is kept.
                stickerFileNames.add(img.substring(img.lastIndexOf("/") + 1));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Set up outside the try, so the grid is rebuilt even when reading the asset fails.
        binding.stickerGrid.setLayoutManager(new GridLayoutManager(this, 5));
        binding.stickerGrid.setAdapter(new StickerAdapter(
                this,
                stickerFileNames,
                new CollageViewListener(CollageActivity.this)));

    }

    /**
     * Clears the ad flag of one item in both category lists and persists the index as removed. The
     * same index picks both the section and the item inside it, so it must be below the section
     * count and item count of both lists; e.g. index 3 reads mosaicSections.get(3).items.get(3)
     * and stickerSections.get(3).items.get(3) and writes is_removed_3.
     */
    public final void resetRemovedItem(int index) {
        BackdropItem item1 = mosaicSections.get(index).items.get(index);
        // Each adapter is refreshed only when its item's flag actually changed.
        if (item1.adVisible) {
            item1.setAdVisible(false);
            ratioAdapter.refresh();
        }
        BackdropItem item = stickerSections.get(index).items.get(index);
        if (item.adVisible) {
            item.setAdVisible(false);
            stickerAdapter.refresh();
        }

        // Persist removed state
        SharedPreferences.Editor ed = prefs.edit();
        // onResume reads this key back for indexes 0 up to the item count of section 0; apply
        // updates the in-memory preferences at once and writes to disk in the background.
        ed.putBoolean("is_removed_" + index, true);
        ed.apply();
    }


    /**
     * Applies results from other screens: request 2 brings back an edited bitmap through the
     * static AppConfig.bitmapE, and request 1 clears every ad and pro flag in both category lists.
     * Any other request code, or a result other than RESULT_OK, changes nothing.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Keeps the source list in step with the edited piece (request 2 done, the editor or the
        // cropper); currentPieceIndex must be below imageCount.
        if (requestCode == 2 && resultCode == RESULT_OK) bitmaps.set(currentPieceIndex, AppConfig.bitmapE);  // update that piece

        // Now update PuzzleView: put the edited bitmap into the selected piece and refit it
        PuzzleView puzzleView = binding.puzzleView;
        // Read before the checks, but only used when request 2 succeeded and a piece is selected.
        Bitmap edited = AppConfig.bitmapE;
        // handlingPiece is the selected piece in the PuzzleView; with none selected the bitmaps
        // list is still updated but the view is not.
        PuzzlePiece piece = puzzleView.handlingPiece;
        if (piece != null && requestCode == 2 && resultCode == RESULT_OK) {
            piece.setBitmap(edited);
            placeholderBitmap = edited;
            // A new matrix is built from the piece frame and the new bitmap, because the old
            // matrix was fitted to the previous bitmap's size.
            Matrix matrix = MatrixUtils.generateMatrix(piece.frame, piece.bitmap);
            piece.matrix.set(matrix);
            piece.setListener(null);
            puzzleView.invalidate();
        }


        // Flags only go from true to false here, so a preference write happens only for items
        // whose flag was still set.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Update all removedAds states
            for (BackdropSection section : mosaicSections) {
                for (BackdropItem item : section.items) {
                    if (item.adVisible) {
                        item.setAdVisible(false);
                        SharedPreferences.Editor editor = prefs.edit();

                        // Stores false under the ad key for this section id, the same key and id
                        // pair onResume reads back with a default of true.
                        ColorMath.putFlag(PrefKeys.keyFor("ad_visibility_"), section.id, editor, false);
                    }
                    if (item.proVisible) {
                        item.setProVisible(false);
                        SharedPreferences.Editor editor = prefs.edit();

                        // Same for the pro key; after onCreate rebuilds the flags from the JSON,
                        // onResume clears them again from these stored values.
                        ColorMath.putFlag(PrefKeys.keyFor("pro_visibility"), section.id, editor, false);

                    }
                }
            }
            // Refreshed once after the whole mosaic pass rather than per item.
            ratioAdapter.refresh();

            // The sticker pass mirrors the mosaic pass and refreshes its own adapter.
            for (BackdropSection section : stickerSections) {
                for (BackdropItem item : section.items) {
                    if (item.adVisible) {
                        item.setAdVisible(false);
                        SharedPreferences.Editor editor = prefs.edit();
                        ColorMath.putFlag(PrefKeys.keyFor("ad_visibility_"), section.id, editor, false);


                    }
                    if (item.proVisible) {
                        item.setProVisible(false);
                        SharedPreferences.Editor editor = prefs.edit();

                        ColorMath.putFlag(PrefKeys.keyFor("pro_visibility"), section.id, editor, false);

                    }
                }
            }
            stickerAdapter.refresh();
        }
    }

    /**
     * Closes the topmost open panel; touch on the PuzzleView is turned back on first in every
     * branch, whatever panel was open.
     */
    @Override
    public final void onBackPressed() {

        binding.puzzleView.setTouchEnable(true);

        // Checks run from the main tool row outward. Each branch closes one panel and returns to
        // the main tool row, except the colour list, which returns to backgroundCategoryPanel.
        if (binding.mainToolList.getVisibility() == View.VISIBLE) {
            // With the main tool row showing, back goes straight to exitEditor and no panel check
            // below runs.
            exitEditor();
        } else if (binding.layoutPanel.getVisibility() == View.VISIBLE) {

            binding.mainToolList.setVisibility(View.VISIBLE);
            binding.layoutPanel.setVisibility(View.GONE);

        } else if (binding.backgroundPanel.getVisibility() == View.VISIBLE && binding.backgroundCategoryPanel.getVisibility() == View.VISIBLE) {

            binding.mainToolList.setVisibility(View.VISIBLE);
            binding.backgroundPanel.setVisibility(View.GONE);
            binding.backgroundCategoryPanel.setVisibility(View.GONE);

        } else if (binding.stickerPanel.getVisibility() == View.VISIBLE) {

            binding.mainToolList.setVisibility(View.VISIBLE);
            binding.stickerPanel.setVisibility(View.GONE);

            // Clearing the handled sticker leaves no sticker selected once the panel closes.
            binding.stickerView.setHandlingSticker(null);


        } else if (binding.pieceToolList.getVisibility() == View.VISIBLE) {

            binding.mainToolList.setVisibility(View.VISIBLE);
            binding.pieceToolList.setVisibility(View.GONE);
            binding.puzzleView.setSave(false);

        } else if (binding.textPanel.getVisibility() == View.VISIBLE) {
            binding.mainToolList.setVisibility(View.VISIBLE);

            binding.stickerView.setHandlingSticker(null);

            binding.textPanel.setVisibility(View.GONE);

        } else if (binding.backgroundItemList.getVisibility() == View.VISIBLE) {
            // Going back from the item list hides the close button and shows the categories again,
            // staying inside the background tool.
            binding.backgroundCloseButton.setVisibility(View.GONE);

            binding.backgroundCategoryPanel.setVisibility(View.VISIBLE);
            binding.backgroundItemList.setVisibility(View.GONE);
        } else {

            // No known panel is open, so back exits the same way as from the main tool row.
            exitEditor();

        }

    }

    // Looks up a view of the inflated layout and fails with the resource name when it is missing
    @SuppressWarnings("unchecked")
    private static <T extends View> T findRequiredView(View root, int id) {
        T view = (T) o_2.l(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    /**
     * Builds the screen in order: views and binding, square canvas size, decoded bitmaps placed
     * into the puzzle, layout and ratio lists, background and sticker categories from JSON, tool
     * rows, then sticker listeners. onResume runs after this and reads both category lists built
     * here.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Inflated without a parent; setContentView attaches it below.
        View root = getLayoutInflater().inflate(R.layout.activity_collage, null, false);
        ImageView addSticker = findRequiredView(root, R.id.addSticker);
        // Views looked up without keeping the result are only checked for presence;
        // findRequiredView throws if any is missing.
        findRequiredView(root, R.id.addText);
        ImageView backImage = findRequiredView(root, R.id.back_image);
        LinearLayout cStickers = findRequiredView(root, R.id.cStickers);
        ImageView close = findRequiredView(root, R.id.close);
        FrameLayout contentView = findRequiredView(root, R.id.content_view);
        LinearLayout ctxBg = findRequiredView(root, R.id.ctxBg);
        findRequiredView(root, R.id.ctxLayer);
        LinearLayout ctxLayout = findRequiredView(root, R.id.ctxLayout);
        ImageView done = findRequiredView(root, R.id.done);
        RecyclerView eStickers = findRequiredView(root, R.id.eStickers);
        FrameLayout iBanner = findRequiredView(root, R.id.iBanner);
        ImageView ivClose = findRequiredView(root, R.id.ivClose);
        findRequiredView(root, R.id.ivStickers);
        LinearLayout llPadding = findRequiredView(root, R.id.llPadding);
        PuzzleView puzzleView = findRequiredView(root, R.id.puzzle_view);
        RelativeLayout rLis = findRequiredView(root, R.id.rLis);
        RelativeLayout rlText = findRequiredView(root, R.id.rlText);
        RecyclerView rvBgList = findRequiredView(root, R.id.rvBgList);
        RecyclerView rvLayer = findRequiredView(root, R.id.rvLayer);
        RecyclerView rvMosaic = findRequiredView(root, R.id.rvMosaic);
        RecyclerView rvOptions = findRequiredView(root, R.id.rvOptions);
        RecyclerView rvRatio = findRequiredView(root, R.id.rvRatio);
        RecyclerView rvSticker = findRequiredView(root, R.id.rvSticker);
        RecyclerView rvTools = findRequiredView(root, R.id.rvTools);
        RecyclerView rvToolsIcons = findRequiredView(root, R.id.rvToolsIcons);
        SeekBar sbBorder = findRequiredView(root, R.id.sbBorder);
        SeekBar sbRadius = findRequiredView(root, R.id.sbRadius);
        SeekBar sbSticker = findRequiredView(root, R.id.sbSticker);
        StickerView stickerView = findRequiredView(root, R.id.sticker_view);
        findRequiredView(root, R.id.toolbar);
        RelativeLayout wStickers = findRequiredView(root, R.id.wStickers);

        // The root view must be a LinearLayout for this cast to succeed.
        binding = new PhotoEditorViews((LinearLayout) root, addSticker, backImage, cStickers, close,
                contentView, ctxBg, ctxLayout, done, eStickers, iBanner, ivClose, llPadding, puzzleView,
                rLis, rlText, rvBgList, rvLayer, rvMosaic, rvOptions, rvRatio, rvSticker, rvTools,
                rvToolsIcons, sbBorder, sbRadius, sbSticker, stickerView, wStickers);
        setContentView(root);

        setupWindow(false);
        loadBanner(binding.bannerFrame, 2);

        Intent mIntent = getIntent();
        // The intent must carry the "images" extra, since its size is read below to count the
        // pieces.
        imagePaths = (ArrayList<String>) mIntent.getStringArrayListExtra("images");

        prefs = getSharedPreferences("watermark_prefs", MODE_PRIVATE);
        watermarkHelper = new LoadingDialog(this);

        binding.closeImage.setOnClickListener(new ClickDispatcher(this, 2));

        // Multiplying before dividing keeps integer precision; e.g. a 1080 by 1920 design gives
        // 1080*710/720 = 1065 and 1920*800/1280 = 1200, so the square side below is 1065.
        canvasWidth = (appConfig.designWidth * 710) / 720;
        canvasHeight = (appConfig.designHeight * 800) / 1280;

        // Make square
        int size = canvasWidth<canvasHeight?canvasWidth:canvasHeight;

        // A centred square frame, so the canvas never exceeds either scaled dimension.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.CENTER);
        binding.canvasFrame.setLayoutParams(params);

        imageCount = imagePaths.size();
        // The layout is set on the view before addPieces runs, which later fills it with the
        // bitmaps.
        PuzzleLayout layout = LayoutFactory.createLayout(imageCount, layoutIndex);


        binding.puzzleView.setPuzzleLayout(layout);
        binding.puzzleView.setTouchEnable(true);
        binding.puzzleView.setNeedDrawLine(false);
        binding.puzzleView.setNeedDrawOuterLine(false);
        binding.puzzleView.setLineSize(4);
        binding.puzzleView.setLineColor(getResources().getColor(R.color.mainColor));
        binding.puzzleView.setSelectedLineColor(getResources().getColor(R.color.mainColor));
        binding.puzzleView.setHandleBarColor(getResources().getColor(R.color.mainColor));
        binding.puzzleView.setPieceRadian(0);
        binding.puzzleView.setAnimateDuration(300);
        binding.puzzleView.setPiecePadding(4);


        // Cleared so the list holds exactly one entry per path after the loop.
        bitmaps.clear();
        for (int i = 0; i < imagePaths.size(); i++) {
            Bitmap bitmap;
            String path = imagePaths.get(i);
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();

                // Get original width/height
                options.inJustDecodeBounds = true;
                // With inJustDecodeBounds set, only outWidth and outHeight are filled and no
                // pixels are loaded.
                BitmapFactory.decodeFile(path, options);

                int photoW = options.outWidth;
                int photoH = options.outHeight;

                // Calculate sample size
                int inSampleSize = 1;
                // Sampling starts only when the image is over 720 wide or 1280 tall, then doubles
                // while both halved sides divided by the factor are still over the limits. E.g. a
                // 3000 by 4000 photo: halves 1500 and 2000 pass at factor 1, so it becomes 2;
                // 2000/2 = 1000 fails, so the decode uses 2 and gives about 1500 by 2000.
                if (photoH > 1280 || photoW > 720) {
                    final int halfH = photoH / 2;
                    final int halfW = photoW / 2;
                    // The loop needs both sides over their limit, so a 700 by 5000 image keeps a
                    // factor of 1 because its half width of 350 is not above 720.
                    while ((halfH / inSampleSize) > 1280 && (halfW / inSampleSize) > 720) {
                        inSampleSize *= 2;
                    }
                }

                // Second pass decodes the pixels at the chosen factor.
                options.inSampleSize = inSampleSize;
                options.inJustDecodeBounds = false;

                // Load bitmap
                bitmap = BitmapFactory.decodeFile(path, options);

                // Fix rotation
                ExifInterface ei = new ExifInterface(path);
                int orientation = ei.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL
                );

                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        bitmap = ImageTransforms.rotate(bitmap, 90);
                        break;

                    case ExifInterface.ORIENTATION_ROTATE_180:
                        bitmap = ImageTransforms.rotate(bitmap, 180);
                        break;

                    case ExifInterface.ORIENTATION_ROTATE_270:
                        bitmap = ImageTransforms.rotate(bitmap, 270);
                        break;

                    case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                        bitmap = ImageTransforms.flip(bitmap, true, false);
                        break;

                    case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                        bitmap = ImageTransforms.flip(bitmap, false, true);
                        break;

                    // Normal, undefined, transpose and transverse tags leave the bitmap as
                    // decoded.
                    default:
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
                bitmap = BitmapFactory.decodeFile(path);
            }

            // Added whatever the decode returned, so bitmaps stays aligned with imagePaths by
            // index.
            bitmaps.add(bitmap);
        }


        binding.puzzleView.addPieces(bitmaps);

        binding.puzzleView.setOnPieceSelectedListener(new CollagePieceSelectListener(this));

        // Raw list of the layouts for the current image count; counts outside 1 to 9 leave it
        // empty.
        ArrayList layouts = new ArrayList<>();

        // Each count has its own number of variants, e.g. 5 images get 17 layouts and 6 images get
        // 12.
        switch (imageCount) {
            case 1:
                for (int i = 0; i < 6; i++) layouts.add(new Layout1(i));
                break;
            case 2:
                for (int i = 0; i < 6; i++) layouts.add(new Layout2(i));
                break;
            case 3:
                for (int i = 0; i < 6; i++) layouts.add(new Layout3(i));
                break;
            case 4:
                for (int i = 0; i < 8; i++) layouts.add(new Layout4(i));
                break;
            case 5:
                for (int i = 0; i < 17; i++) layouts.add(new Layout5(i));
                break;
            case 6:
                for (int i = 0; i < 12; i++) layouts.add(new Layout6(i));
                break;
            case 7:
                for (int i = 0; i < 9; i++) layouts.add(new Layout7(i));
                break;
            case 8:
                for (int i = 0; i < 11; i++) layouts.add(new Layout8(i));
                break;
            case 9:
                for (int i = 0; i < 8; i++) layouts.add(new Layout9(i));
                break;
        }

        binding.layoutList.setAdapter(new LayoutAdapter(this, layouts, new CallbackDispatcher(this, 10)));

        /*padding*/
        binding.borderBar.setOnSeekBarChangeListener(new PiecePaddingSeekListener(this));

        /*layout radian*/
        binding.radiusBar.setOnSeekBarChangeListener(new PieceRadianSeekListener(this));

        // Each entry is width, height, icon, selected icon and label; several ratios repeat under
        // other labels and icons, e.g. 4:3 as both "4:3" and "Post".
        List<LabeledItem> ratios = Arrays.asList(
                new LabeledItem(1, 1, R.drawable.ic_instagram_1_1, R.drawable.ic_instagram_1_1_click, "1:1"),
                new LabeledItem(1, 2, R.drawable.ic_crop_5_4, R.drawable.ic_crop_5_4_click, "1:2"),
                new LabeledItem(2, 3, R.drawable.ic_crop_2_3, R.drawable.ic_crop_2_3_click, "2:3"),
                new LabeledItem(3, 4, R.drawable.ic_crop_3_4, R.drawable.ic_crop_3_4_click, "3:4"),
                new LabeledItem(4, 3, R.drawable.ic_crop_4_3, R.drawable.ic_crop_4_3_click, "4:3"),
                new LabeledItem(4, 5, R.drawable.ic_instagram_4_5, R.drawable.ic_instagram_4_5_click, "4:5"),


                new LabeledItem(9, 16, R.drawable.ic_instagram_story, R.drawable.ic_instagram_story_click, "Story"),
                new LabeledItem(16, 7, R.drawable.ic_movie, R.drawable.ic_movie_click, "Movie"),

                new LabeledItem(4, 3, R.drawable.ic_fb_post, R.drawable.ic_fb_post_click, "Post"),
                new LabeledItem(16, 6, R.drawable.ic_fb_cover, R.drawable.ic_fb_cover_click, "Cover"),
                new LabeledItem(16, 9, R.drawable.ic_crop_16_9, R.drawable.ic_crop_16_9_click, "16:9"),
                new LabeledItem(3, 2, R.drawable.ic_crop_3_2, R.drawable.ic_crop_3_2_click, "3:2"),
                new LabeledItem(2, 3, R.drawable.ic_pinterest, R.drawable.ic_pinterest_click, "Post"),
                new LabeledItem(16, 9, R.drawable.ic_crop_youtube, R.drawable.ic_crop_youtube_click, "Cover"),
                new LabeledItem(9, 16, R.drawable.ic_crop_9_16, R.drawable.ic_crop_9_16_click, "9:16"),
                new LabeledItem(16, 8, R.drawable.ic_crop_post_twitter, R.drawable.ic_crop_post_twitter_click, "Post"),
                new LabeledItem(16, 5, R.drawable.ic_crop_header, R.drawable.ic_crop_header_click, "Header"),
                new LabeledItem(10, 16, R.drawable.ic_crop_a4, R.drawable.ic_crop_a4_click, "A4")

        );

        n_2.g(initialIndex, binding.ratioList);
        binding.ratioList.setAdapter(new RatioAdapter(this, ratios, new EditorActionHandler(this, 7)));

        binding.doneButton.setOnClickListener(new MultiClickListener(this, 2));

        // Load JSON + items
        try {
            // A read or parse failure is only logged; mosaicSections then keeps the sections built
            // so far, or stays unset if the failure came before it was created.
            String json = AssetReader.readAsset(this, "imosaic.json");
            JSONObject fullObj = new JSONObject(json);

            JSONArray outerArray = fullObj.getJSONArray("data");

            mosaicSections = new ArrayList<>();
            itemList= new ArrayList<>();
            // Iterate over each object in outer array
            for (int i = 0; i < outerArray.length(); i++) {
                JSONObject outerItem = outerArray.getJSONObject(i);
                // The type is read but not kept; getInt still throws if it is missing or not a
                // number, which ends the parse at the catch.
                outerItem.getInt("type");
                String uniqueId = outerItem.getString("id");

                JSONArray detailsArray = outerItem.getJSONArray("details");

                for (int j = 0; j < detailsArray.length(); j++) {
                    JSONObject obj = detailsArray.getJSONObject(j);

                    BackdropItem item = new BackdropItem();
                    // Takes the second slash-separated segment, e.g. "bg/sky.jpg" gives "sky.jpg";
                    // a path without a slash throws and ends the parse at the catch.
                    item.image = obj.getString("image").split("/")[1];
                    item.title=obj.getString("title");
                    item.setProVisible(obj.getBoolean("isPro"));
                    item.setAdVisible(obj.getBoolean("isAd"));
                    itemList.add(item);
                    // A section is added per detail entry and each gets the same itemList
                    // reference, so the section count equals the total number of details across
                    // all categories.
                    mosaicSections.add(new BackdropSection(uniqueId, itemList));


                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.backgroundCategoryList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ratioAdapter = new RatioTabAdapter(this, mosaicSections, new CollageCategoryListener(this));
        binding.backgroundCategoryList.setAdapter(ratioAdapter);

        binding.backgroundCloseButton.setOnClickListener(new ScreenActionListener(this, 5));


        // Load JSON + items
        try {
            String json = AssetReader.readAsset(this, "stIcon.json");
            JSONObject fullObj = new JSONObject(json);

            JSONArray outerArray = fullObj.getJSONArray("data");

            // A new itemList, so sticker sections are not built on the mosaic items.
            itemList = new ArrayList<>();
            stickerSections = new ArrayList<>();
            // Iterate over each object in outer array
            for (int i = 0; i < outerArray.length(); i++) {
                JSONObject outerItem = outerArray.getJSONObject(i);
                outerItem.getInt("type");
                String uniqueId = outerItem.getString("id");

                JSONArray detailsArray = outerItem.getJSONArray("details");

                for (int j = 0; j < detailsArray.length(); j++) {
                    JSONObject obj = detailsArray.getJSONObject(j);
                    BackdropItem item = new BackdropItem();

                    String imgPath = obj.getString("image");
                    // Unlike the mosaic parse, the last segment is kept, and a path without a
                    // slash is kept whole.
                    item.image = imgPath.substring(imgPath.lastIndexOf("/") + 1);
                    item.setProVisible(obj.getBoolean("isPro"));
                    item.setAdVisible(obj.getBoolean("isAd"));

                    itemList.add(item);
                    // Same one-section-per-detail pattern as the mosaic parse.
                    stickerSections.add(new BackdropSection(uniqueId, itemList));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            }

        binding.stickerCategoryList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        stickerAdapter = new StickerListAdapter(this, stickerSections, new m_2(this, 4));
        binding.stickerCategoryList.setAdapter(stickerAdapter);

        // The sticker grid opens on the first category of stickers.json.
        loadStickers(0);

        layoutTools = new ArrayList<>();
        frameTools = new ArrayList<>();
        editorTools = new ArrayList<>();

        a_2.h("Layout", R.drawable.ic_collage, layoutTools);
        a_2.h("Bg", R.drawable.ic_backdrop, layoutTools);
        a_2.h("Text", R.drawable.ic_text, layoutTools);
        a_2.h("Sticker", R.drawable.ic_sticker, layoutTools);


        a_2.h("Editor", R.drawable.ic_editing, editorTools);
        a_2.h("Vertical", R.drawable.ic_vertical, editorTools);
        a_2.h("Horizontal", R.drawable.ic_horizontal, editorTools);
        a_2.h("Rotation", R.drawable.ic_right, editorTools);
        a_2.h("Crop", R.drawable.ic_crop, editorTools);


        a_2.h("Layout", R.drawable.ic_collage, frameTools);
        a_2.h("Border", R.drawable.ic_frame, frameTools);
        a_2.h("Ratio", R.drawable.ic_ratio, frameTools);


        n_2.g(initialIndex, binding.mainToolList);
        binding.mainToolList.setAdapter(new ToolListAdapter(layoutTools, new CollageViewListener(this)));

        n_2.g(initialIndex, binding.pieceToolList);
        binding.pieceToolList.setAdapter(new ToolListAdapter(editorTools, new CollageToolListener(this)));


        n_2.g(initialIndex, binding.layoutOptionList);
        binding.layoutOptionList.setAdapter(new ToolSelectAdapter(this, frameTools, new CollageModeListener(this)));

        binding.saveButton.setOnClickListener(new c_2(this, 4));


        // 255 matches the 0 to 255 alpha range that onProgressChanged passes to setAlpha.
        binding.stickerOpacityBar.setMax(255);
        binding.stickerOpacityBar.setProgress(255);

        binding.stickerOpacityBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Applies to the current sticker whether the change came from the user or from
                // setProgress in the sticker listener; with no sticker selected nothing happens.
                FrameDrawable sticker = binding.stickerView.getCurrentSticker();
                if (sticker != null) {
                    sticker.setAlpha(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        binding.addSticker.setOnClickListener(new h_2(this, 4));

        binding.textPanel.setOnClickListener(new i_2(this, 3));

        // Keeps the opacity bar in step with sticker selection: shown with the sticker's alpha on
        // attach or select, hidden on release or deselect.
        binding.stickerView.stickerListener = new StickerView.StickerViewListener() {
            @Override
            public void onStickerAttached(FrameDrawable sticker) {
                // Text stickers get a red colour and are passed to attachSticker again before the
                // view is redrawn.
                if (sticker instanceof TextDrawable) {
                    ((TextDrawable) sticker).textColor = Color.RED;
                    binding.stickerView.attachSticker(sticker);
                    binding.stickerView.invalidate();

                }
                binding.stickerOpacityBar.setVisibility(View.VISIBLE);
                // setProgress here also fires onProgressChanged, which sets the same alpha back on
                // the current sticker.
                binding.stickerOpacityBar.setProgress(sticker.getAlpha());

            }

            @Override
            public void onTextStickerEdit(FrameDrawable sticker) {
                if (sticker instanceof TextDrawable) {
                    // The sticker is unhighlighted and deselected before the text editor opens on
                    // its style; StickerEditListener receives the edited result.
                    sticker.highlighted = false;
                    binding.stickerView.setHandlingSticker(null);
                    TextEditorFragment.show(
                            CollageActivity.this,
                            ((TextDrawable) sticker).style
                    ).listener = new StickerEditListener(CollageActivity.this);
                }
            }

            @Override
            public void onStickerScaled() {

            }

            @Override
            public void onStickerRotated() {

            }

            @Override
            public void onStickerReleased() {
                binding.stickerOpacityBar.setVisibility(View.GONE);

            }

            @Override
            public void onStickerSelected(FrameDrawable sticker) {
                binding.stickerOpacityBar.setVisibility(View.VISIBLE);

                binding.stickerOpacityBar.setProgress(sticker.getAlpha());
            }

            @Override
            public void onStickerDeselected() {
                binding.stickerOpacityBar.setVisibility(View.GONE);

            }

            @Override
            public void onStickerMoved() {

            }

            @Override
            public void onStickerFlipped() {

            }

            @Override
            public void onStickerClicked() {

            }

            @Override
            public void onStickerDragStarted() {

            }

            @Override
            public void onStickerDragEnded() {

            }
        };
    }

    /**
     * Restores the per-section pro and ad flags saved under each section id, using true when
     * nothing was saved, then applies the is_removed_ index flags. Only flags that are already
     * true are overwritten, so this can clear a flag set from the JSON but never turns a false
     * flag back on.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // Restore pro and ad visibility flags from SharedPreferences
        for (BackdropSection section : mosaicSections) {
            boolean proVisible = n_2.j(PrefKeys.keyFor("pro_visibility"), section.id, prefs, true);
            boolean adVisible = n_2.j(PrefKeys.keyFor("ad_visibility_"), section.id, prefs, true);

            for (BackdropItem item : section.items) {
                if (item.proVisible) {
                    item.setProVisible(proVisible);
                }
                if (item.adVisible) {
                    item.setAdVisible(adVisible);
                }
            }
        }
        // Each category adapter is refreshed after its pass so the lists redraw with the restored
        // flags.
        ratioAdapter.refresh();

        for (BackdropSection section : stickerSections) {
            boolean proVisible = n_2.j(PrefKeys.keyFor("pro_visibility"), section.id, prefs, true);
            boolean adVisible = n_2.j(PrefKeys.keyFor("ad_visibility_"), section.id, prefs, true);

            for (BackdropItem item : section.items) {
                if (item.proVisible) {
                    item.setProVisible(proVisible);
                }
                if (item.adVisible) {
                    item.setAdVisible(adVisible);
                }
            }
        }
        stickerAdapter.refresh();

        // Check if any item was previously removed and update its state
        for (int i = 0; i < mosaicSections.get(0).items.size(); i++) {
            // Index keys written by resetRemovedItem are applied through section 0's list, which
            // every section shares, and the same is_removed_ key is read for both the mosaic list
            // and the sticker list. Both section lists must be non-null and hold at least one
            // section here.
            if (prefs.getBoolean("is_removed_" + i, false)) {
                mosaicSections.get(0).items.get(i).setAdVisible(false);
            }
        }
        ratioAdapter.refresh();

        // Check if any sticker item was previously removed and update its state
        for (int i = 0; i < stickerSections.get(0).items.size(); i++) {
            if (prefs.getBoolean("is_removed_" + i, false)) {
                stickerSections.get(0).items.get(i).setAdVisible(false);
            }
        }
        stickerAdapter.refresh();
    }

}
