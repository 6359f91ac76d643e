/*
 * Forwards callbacks from several listener interfaces to one target cast to the type each
 * interface serves. Only onItemSelected(int, String) and onFailure read kind to choose the screen.
 * The c() method holds the job that s_2 kind 0 passes along, reading u_2's b and c. Item pickers
 * share one pattern: pro and video-ad items are intercepted, and other items have their path
 * loaded with Glide into a screen-specific target.
 */
package k4;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import color.photo.view.Spinner;

import com.king.desy.xolo.BodyShape.ScaleImage;
import com.king.desy.xolo.College.CollageActivity;
import com.king.desy.xolo.Effect.Drip.DripActivity;
import com.king.desy.xolo.Effect.Frame.FrameActivity;
import com.king.desy.xolo.Effect.Pattern.PatternActivity;
import com.king.desy.xolo.Effect.Profile.ProfileActivity;
import com.king.desy.xolo.Exposure.ExposureActivity;
import com.king.desy.xolo.ProAds.ProActivity;
import com.king.desy.xolo.Ratio.RatioActivity;

import dialog.LoadingDialog;

public final class t_2 implements m4.b_2.a_2, com.king.desy.xolo.Adjust.AdjustAdapter.ItemListener, com.marcinmoskala.arcseekbar.ProgressListener,
        ScaleImage.OnScaleTouchListener, com.king.desy.xolo.Ratio.RatioAdapter.Listener, app.ui.adapter.OnItemSelectListener,
        com.king.desy.xolo.Ratio.MosaicAdapter.OnItemSelectedListener,
        LoadingDialog.Listener, fa.c_2,
        com.king.desy.xolo.Effect.Profile.ProfileEffectPresenter.ProfileEffectCallback,
        com.king.desy.xolo.Effect.Sketch.SketchAdapter.ItemClickListener, Spinner.OnValueChangeListener {

    public final void onItemSelected(int position, String path) {
        switch (this.kind) {
            case 4: { // CollageActivity
                CollageActivity collageActivity = (CollageActivity) this.target;
                // In the collage screen, pro and video-ad items only show a toast and load
                // nothing.
                if (collageActivity.pendingItems.get(position).isPro) {
                    Toast.makeText(collageActivity, "Is Pro Ads", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (collageActivity.pendingItems.get(position).isVideoAd) {
                    Toast.makeText(collageActivity, "Is Video Ads", Toast.LENGTH_SHORT).show();
                    return;
                }
                com.bumptech.glide.Glide.with(collageActivity).asBitmap().load(path).into(new app.collage.listener.ShaderBackgroundCallback(collageActivity));
                return;
            }
            case 8: { // ProfileActivity
                ProfileActivity profileActivity = (ProfileActivity) this.target;
                if (profileActivity.categories.get(0).items.get(position).isPro) {
                    // In the profile screen, a pro item opens ProActivity with request code 1, and
                    // a video-ad item opens a LoadingDialog that carries the position.
                    profileActivity.startActivityForResult(new Intent(profileActivity, ProActivity.class), 1);
                    return;
                }
                if (profileActivity.categories.get(0).items.get(position).isVideoAd) {
                    new LoadingDialog(profileActivity, new app.photo.edit.ActivityCallbacks(profileActivity, 5), position).show();
                    return;
                } else {
                    // The loader is shown before the asynchronous load starts.
                    profileActivity.loader.show();
                    com.bumptech.glide.Glide.with(profileActivity).asBitmap().load(path).into(new profile.ProfileImageTarget(profileActivity));
                    return;
                }
            }
            default: { // RatioActivity
                RatioActivity ratioActivity = (RatioActivity) this.target;
                // Ratio items that are neither pro nor video-ad load into the background target;
                // other items are ignored.
                if (!ratioActivity.mosaicItems.get(position).isPro && !ratioActivity.mosaicItems.get(position).isVideoAd) {
                    com.bumptech.glide.Glide.with(ratioActivity).asBitmap().load(path).into(new ratio.BackgroundTarget(ratioActivity));
                }
                return;
            }
        }
    }

    @Override
    public final Object c() {
        u_2 holder = (u_2) this.target;
        // Each item from b.l() is passed to c.a with 1; an empty list makes no calls.
        for (e4.s_2 item : holder.b.l()) {
            holder.c.a(item, 1);
        }
        return null;
    }

    @Override
    public final void onItemRemoved(int position) {
        FrameActivity frameActivity = (FrameActivity) this.target;
        model.BackdropItem item = frameActivity.categories.get(position).items.get(position);
        // An item is unlocked and the adapter refreshed only when it is locked. The removal flag
        // is stored either way, under a key built from the position, for example "is_removed_3"
        // for position 3.
        if (item.locked) {
            item.setLocked(false);
            frameActivity.adapter.notifyDataSetChanged();
        }
        SharedPreferences.Editor edit = frameActivity.preferences.edit();
        edit.putBoolean("is_removed_" + position, true);
        edit.apply();
    }

    // app.ui.adapter.OnItemSelectListener
    @Override
    public final void onItemSelected(int position) {
        DripActivity dripActivity = (DripActivity) this.target;
        // Positions 0, 1 and 2 each show one of the drip, colour and background panels and hide
        // the other two. Any other position changes nothing.
        if (position == 0) {
            dripActivity.binding.dripLayout.setVisibility(View.VISIBLE);
            dripActivity.binding.colorLayout.setVisibility(View.GONE);
            dripActivity.binding.backgroundLayout.setVisibility(View.GONE);
            return;
        } else if (position == 1) {
            dripActivity.binding.dripLayout.setVisibility(View.GONE);
            dripActivity.binding.colorLayout.setVisibility(View.VISIBLE);
            dripActivity.binding.backgroundLayout.setVisibility(View.GONE);
            return;
        } else if (position == 2) {
            dripActivity.binding.dripLayout.setVisibility(View.GONE);
            dripActivity.binding.colorLayout.setVisibility(View.GONE);
            dripActivity.binding.backgroundLayout.setVisibility(View.VISIBLE);
            return;
        } else {
            Bitmap bitmap = DripActivity.sharedBitmap;
            dripActivity.getClass();
            return;
        }
    }

    @Override
    public final void invoke(int position) {
        com.king.desy.xolo.BodyShape.BodyShapeEditor bodyShapeEditor = (com.king.desy.xolo.BodyShape.BodyShapeEditor) this.target;
        // The position is ignored. The seek bar is reset only while the editor is not dirty, and
        // the body layout is always shown.
        if (!bodyShapeEditor.dirty) {
            bodyShapeEditor.seekBar.setProgress(0);
        }
        bodyShapeEditor.bodyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onFailure(Exception exc) {
        // Kind 7 fails the pattern screen and any other kind the exposure screen. Both dismiss
        // their loading, show a toast and finish, and the exception is not read.
        switch (this.kind) {
            case 7: {
                PatternActivity patternActivity = (PatternActivity) this.target;
                patternActivity.loadingDialog.dismissLoading();
                Toast.makeText(patternActivity, "Try again...", Toast.LENGTH_SHORT).show();
                patternActivity.finish();
                return;
            }
            default: {
                ExposureActivity exposureActivity = (ExposureActivity) this.target;
                exposureActivity.watermarkManager.dismissLoading();
                Toast.makeText(exposureActivity, "Try again...", Toast.LENGTH_SHORT).show();
                exposureActivity.finish();
                return;
            }
        }
    }

    /**
     * The rotation value is dropped.
     */
    @Override
    public final void onScaleTouch(int x, float y, float scale, float rotation) {
        ((com.king.desy.xolo.BodyShape.BodyShapeEditor2) this.target).handleTouch(x, y, scale);
    }

    /**
     * Cast by each callback to the type its interface serves.
     */
    public final Object target;
    public final int kind;

    public t_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
