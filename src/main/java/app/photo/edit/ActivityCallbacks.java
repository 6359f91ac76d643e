/*
 * Routes callbacks from adapters, dialogs, views and tasks to the object in target, and casts it
 * to the activity class that each handler expects. Each listener method either switches on mode or
 * always assumes one activity type, so a target of another class raises ClassCastException when
 * that callback fires. Item selection sends pro items to ProActivity and ad items to a
 * LoadingDialog, and applies the effect only for other items. The mosaic path either computes
 * whole-image bitmaps in place or fills a detail list from mosaic.json, read through AssetReader.
 */
package app.photo.edit;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.adapter.GifAdapter;
import app.ui.adapter.ImageListAdapter;
import app.blur.EditorActionHandler;
import app.render.blur.GaussianBlur;
import callbacks.ListenerDispatcher;
import app.startup.AppConfig;
import app.startup.AssetReader;
import dialog.LoadingDialog;
import app.drip.TouchImageView;
import app.callbacks.ActivityCallback;
import app.effect.listeners.BackgroundBitmapCallback;
import mosaic.MosaicEffects;
import mosaic.MosaicItem;
import sticker.StickerLoadListener;
import tasks.OnFailureListener;

import color.photo.cropview.CropOverlayView;
import color.photo.view.ColorSeekBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.king.desy.xolo.BodyShape.BodyShapeEditor2;
import com.king.desy.xolo.BodyShape.ScaleImage;
import com.king.desy.xolo.Cutout.RemoveActivity;
import com.king.desy.xolo.Effect.Drip.DripActivity;
import com.king.desy.xolo.Effect.Pattern.DegradeAdapter;
import com.king.desy.xolo.Effect.Pattern.PatternActivity;
import com.king.desy.xolo.Effect.Profile.ProfileActivity;
import com.king.desy.xolo.Exposure.ExposureActivity;
import com.king.desy.xolo.HSL.HSLActivity;
import com.king.desy.xolo.HSL.HslModeAdapter;
import com.king.desy.xolo.Main.MainActivity;
import com.king.desy.xolo.Main.PhotoActivity;
import com.king.desy.xolo.Mosaic.MosaicActivity;
import com.king.desy.xolo.Mosaic.MosaicAdapter;
import com.king.desy.xolo.Mosaic.MosaicListAdapter;
import com.king.desy.xolo.ProAds.ProActivity;
import com.king.desy.xolo.Sticker.StickerActivity;
import com.king.desy.xolo.Sticker.StickerAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

// Event listener dispatcher used by multiple activities.
// `mode` selects which handler case to run.
public final class ActivityCallbacks implements
        CropOverlayView.CropWindowChangeListener, ScaleImage.OnScaleTouchListener, OnFailureListener,
        ColorSeekBar.OnColorChangeListener, DegradeAdapter.OnDegradeSelectedListener,
        LoadingDialog.OnItemRemovedListener, HslModeAdapter.OnModeSelectedListener, GifAdapter.GifAdapterListener,
        ImageListAdapter.OnImageClickListener, MosaicListAdapter.MosaicLoader,
        StickerAdapter.OnStickerSelectedListener {

    /**
     * The activity that receives each callback; its runtime class must match the cast in the
     * branch that mode selects.
     */
    public final Object target;
    /**
     * Values not named in a method's switch take its default branch. So onItemSelected treats any
     * mode other than 4 or 10 as a sticker pick, and onItemRemoved treats any mode other than 5 as
     * ExposureActivity.
     */
    public final int mode;

    public ActivityCallbacks(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Receives a tap at list position index; id is the image source handed to Glide in the pattern
     * and sticker branches and is not read by the mosaic branch.
     */
    @Override
    public final void onItemSelected(int index, String id) {
        switch (mode) {
            case 4:
                PatternActivity activity4 = (PatternActivity) target;
                // Pro is tested before ad, so an item flagged as both opens ProActivity with
                // request code 1; either branch returns without applying anything.
                if (activity4.degradeItems.get(index).isPro) {
                    activity4.startActivityForResult(new Intent(activity4, ProActivity.class), 1);
                    return;
                } else if (activity4.degradeItems.get(index).isAd) {
                    new LoadingDialog(activity4, new ListenerDispatcher(activity4, 13), index).show();
                    return;
                }
                // Progress is shown before the asynchronous Glide load, and
                // BackgroundBitmapCallback receives the decoded bitmap.
                activity4.loadingDialog.showProgress();
                Glide.with(activity4).asBitmap().load(id).into(new BackgroundBitmapCallback(activity4));
                return;
            case 10:
                MosaicActivity activity10 = (MosaicActivity) target;
                // Flags are read from the item at index in the first group, mosaicGroups.get(0),
                // and pro again wins over ad.
                if (activity10.mosaicGroups.get(0).items.get(index).isPro) {
                    activity10.startActivityForResult(new Intent(activity10, ProActivity.class), 1);
                    return;
                } else if (activity10.mosaicGroups.get(0).items.get(index).isAd) {
                    new LoadingDialog(activity10, new EditorActionHandler(activity10, 18), index).show();
                    return;
                }

                // Indexes 0, 1 and 2 replace resultBitmap with a whole-image effect of
                // sourceBitmap and give mosaicView a MosaicItem built from 1 or 2; any higher
                // index opens the detail list instead.
                if (index == 0) {
                    Bitmap bitmap = activity10.sourceBitmap;
                    activity10.resultBitmap = MosaicActivity.createMosaicBitmap(bitmap);
                    activity10.binding.imageView.setImageBitmap(activity10.resultBitmap);
                    activity10.binding.mosaicView.setMosaicItem(new MosaicItem(1));
                    return;
                } else if (index == 1) {
                    activity10.resultBitmap = MosaicEffects.transform(activity10.sourceBitmap);
                    activity10.binding.imageView.setImageBitmap(activity10.resultBitmap);
                    activity10.binding.mosaicView.setMosaicItem(new MosaicItem(2));
                    return;
                } else if (index == 2) {
                    Bitmap bitmap = activity10.sourceBitmap;
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    // One int per pixel in each array, so a 1000x800 bitmap needs two arrays of
                    // 800,000 entries.
                    int pixels = width * height;
                    int[] grayValues = new int[pixels];
                    int[] edgeDetected = new int[pixels];

                    // Luminance, invert, blur, curve: edge sketch mosaic.
                    bitmap.getPixels(grayValues, 0, width, 0, 0, width, height);
                    for (int p = 0; p < pixels; p++) {
                        // Gray is the plain mean of the three channels, e.g. (200 + 100 + 30) / 3
                        // = 110, and edgeDetected keeps its inverse, 145.
                        int gray = (Color.red(grayValues[p]) + Color.green(grayValues[p])
                                + Color.blue(grayValues[p])) / 3;
                        edgeDetected[p] = 255 - gray;
                        grayValues[p] = gray;
                    }
                    // Blurs the inverted values in place, while grayValues keeps the unblurred
                    // gray for the blend below.
                    GaussianBlur.blurPixels(edgeDetected, width, height);
                    for (int p = 0; p < pixels; p++) {
                        // Color-dodge blend: gray * 256 / (256 - blurred), capped at 255. With
                        // gray 110 and a blurred value of 145 this is 28160 / 111 = 253.
                        int value = Math.min((grayValues[p] << 8) / (256 - edgeDetected[p]), 255);
                        grayValues[p] = Color.rgb(value, value, value);
                    }
                    // Color.rgb sets alpha to 255, so the result is an opaque gray image.
                    activity10.resultBitmap = Bitmap.createBitmap(grayValues, width, height, Bitmap.Config.ARGB_8888);
                    activity10.binding.imageView.setImageBitmap(activity10.resultBitmap);
                    activity10.binding.mosaicView.setMosaicItem(new MosaicItem(2));
                    return;
                } else {
                    // Hides the category list and controls and shows the detail list in their
                    // place.
                    activity10.binding.categoryList.setVisibility(View.GONE);
                    activity10.binding.controlsLayout.setVisibility(View.GONE);
                    activity10.binding.detailList.setVisibility(View.VISIBLE);

                    try {
                        // Selects the JSON group whose string id equals index + 1, e.g. index 3
                        // matches "4"; each detail's image path is cut to the text after its last
                        // slash.
                        JSONArray jsonArray = new JSONObject(AssetReader.readText(
                                activity10, "mosaic.json")).getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject group = jsonArray.getJSONObject(i);
                            if (group.getString("id").equals("" + (index + 1))) {
                                JSONArray details = group.getJSONArray("details");
                                // detailItems is replaced only when a group matches; with no match
                                // it keeps its earlier list.
                                activity10.detailItems = new ArrayList<>();
                                for (int j = 0; j < details.length(); j++) {
                                    JSONObject detail = details.getJSONObject(j);
                                    String image = detail.getString("image");
                                    String fileName = image.substring(image.lastIndexOf("/") + 1);
                                    String title = detail.getString("title");
                                    boolean isAd = detail.getBoolean("isAd");
                                    boolean isPro = detail.getBoolean("isPro");

                                    activity10.detailItems.add(new MosaicItem(fileName, title, isAd, isPro));
                                }
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    // Orientation 0 is LinearLayoutManager.HORIZONTAL, not reversed.
                    activity10.binding.detailList.setLayoutManager(new LinearLayoutManager(activity10, 0, false));
                    activity10.detailAdapter = new MosaicAdapter(activity10, activity10.detailItems,
                            new ActivityCallback(activity10, 14));
                    activity10.binding.detailList.setAdapter(activity10.detailAdapter);
                    // Redraws the previously selected row and resets the selection to the first
                    // item. If the list is not empty, it passes that item to onMosaicChanged
                    // without waiting for a tap.
                    MosaicAdapter adapter = activity10.detailAdapter;
                    adapter.notifyItemChanged(adapter.selectedPosition);
                    adapter.selectedPosition = 0;
                    if (adapter.items.size() > 0) {
                        ((ActivityCallback) adapter.listener).onMosaicChanged(adapter.items.get(adapter.selectedPosition));
                    }
                    return;
                }

            // Every case-10 branch returns, so only modes other than 4 and 10 reach this sticker
            // load.
            default:
                StickerActivity activity = (StickerActivity) target;
                Glide.with(activity).asBitmap().load(id).into(new StickerLoadListener(activity));
        }
    }

    /**
     * Mode 7 turns the zero-based choice into a one-based colorIndex, e.g. 0 becomes 1, and
     * reapplies HSL. Otherwise choices 0 to 3 set AppConfig.counter to 3 to 6 before PhotoActivity
     * starts, and any other choice leaves the earlier counter in place.
     */
    public final void onModeChosen(int i) {
        switch (mode) {
            case 7:
                HSLActivity hslActivity = (HSLActivity) target;
                hslActivity.colorIndex = i + 1;
                hslActivity.applyHsl();
                return;
            default:
                MainActivity mainActivity = (MainActivity) target;
                if (i == 0) {
                    AppConfig.counter = 3;
                } else if (i == 1) {
                    AppConfig.counter = 4;
                } else if (i == 2) {
                    AppConfig.counter = 5;
                } else if (i == 3) {
                    AppConfig.counter = 6;
                }
                mainActivity.startActivity(new Intent(mainActivity, PhotoActivity.class));
        }
    }

    /**
     * The same index picks both the group and the item inside it, so index 2 reads item 2 of group
     * 2.
     */
    @Override
    public final void onItemRemoved(int index) {
        switch (mode) {
            case 5:
                ProfileActivity activity5 = (ProfileActivity) target;
                // The ad flag is cleared and the adapter redrawn only when the flag is still set,
                // but is_removed_<index> is written as true every time; apply() stores it
                // asynchronously.
                if (activity5.categories.get(index).items.get(index).isAd) {
                    activity5.categories.get(index).items.get(index).setAd(false);
                    activity5.groupAdapter.notifyDataSetChanged();
                }
                SharedPreferences.Editor edit = activity5.prefs.edit();
                edit.putBoolean("is_removed_" + index, true);
                edit.apply();
                return;
            default:
                ExposureActivity activity = (ExposureActivity) target;
                if (activity.groups.get(index).items.get(index).isAd) {
                    activity.groups.get(index).items.get(index).setAd(false);
                    activity.groupAdapter.notifyDataSetChanged();
                }
                SharedPreferences.Editor edit2 = activity.prefs.edit();
                edit2.putBoolean("is_removed_" + index, true);
                edit2.apply();
                break;
        }

    }

    /**
     * Forwards the first three values to BodyShapeEditor2.handleTouch; f3 is not used.
     */
    @Override
    public final void onScaleTouch(int i, float f, float f2, float f3) {
        ((BodyShapeEditor2) target).handleTouch(i, f, f2);
    }

    @Override
    public final void onImageClick(int i) {
        // Passes the target and the clicked position to PhotoActivity's static handler.
        PhotoActivity.handleImageClick((PhotoActivity) target, i);
    }

    @Override
    public final void onFailure(Exception exc) {
        // Any failure dismisses the loading dialog, shows a short toast and finishes
        // RemoveActivity; nothing here retries.
        RemoveActivity activity = (RemoveActivity) target;
        activity.loadingDialog.dismissLoading();
        Toast.makeText(activity, "Try again...", Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public final void onColorChanged(int i) {
        // Stores the picked color in the erase view's background field; invalidate() is needed
        // because writing the field alone does not redraw the view.
        TouchImageView eraseView = ((DripActivity) target).eraseView;
        eraseView.backgroundColor = i;
        eraseView.invalidate();
    }

}
