/*
 * Handles a tap on an effect item for one of three adapters, chosen by kind: 0 for the backdrop
 * material list, 1 for the portrait list, and anything else for the filter list. Each branch casts
 * owner to its adapter, marks position as selected, refreshes the list and builds an asset path
 * from the category entry at that position. The portrait and filter branches then reach their
 * activity through the listener's target. Pro items open ProActivity, locked items show a
 * LoadingDialog, and the rest start Glide loads into that activity's targets.
 */
package backdrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.blur.EditorActionHandler;

import app.editor.core.ActionDispatcher;

import app.editor.clicks.ActivityCallbacks;

import app.startup.AssetReader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.google.android.material.textfield.m_2;

import com.king.desy.xolo.Effect.BackDrop.BackDropMaterialAdapter;

import com.king.desy.xolo.Effect.Portrait.PortraitActivity;

import com.king.desy.xolo.Effect.Portrait.PortraitAdapter;

import com.king.desy.xolo.Filter.FilterActivty;

import com.king.desy.xolo.Filter.FilterAdapter;

import com.king.desy.xolo.ProAds.ProActivity;

import model.BackDropItem;

import dialog.LoadingDialog;

import app.preview.ImagePreviewView;

import portrait.PortraitBlurTarget;

import portrait.PortraitImageTarget;

import filter.FilterImageTarget;

public final class EffectItemClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter owner;
    public final BackDropItem category;
    public final int position;
    /**
     * Selects the branch in onClick; it must match the adapter type passed as owner, or the cast
     * throws ClassCastException.
     */
    public final int kind;

    public EffectItemClickListener(RecyclerView.Adapter owner, int position, BackDropItem category, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
        this.category = category;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                BackDropMaterialAdapter effect = (BackDropMaterialAdapter) owner;
                int index = position;
                BackDropItem category = this.category;

                effect.selectedPosition = index;
                effect.notifyDataSetChanged();
                BackDropMaterialAdapter.BackDropMaterialListener listener = effect.listener;
                // The path is backdrop/image/<image>.png, joined from four parts.
                String[] data = new String[4];
                data[0] = "backdrop/";
                data[1] = "image/";
                data[2] = category.effects.get(index).image;
                data[3] = ".png";

                ((m_2) listener).a(index, AssetReader.join(data));
                return;
            }

            case 1: {
                PortraitAdapter adapter = (PortraitAdapter) owner;
                int index = position;
                BackDropItem category = this.category;

                adapter.selectedPosition = index;
                adapter.update();
                PortraitAdapter.Listener listener = adapter.listener;

                // Both the image path and the mask path use the dripArt folder and the entry at
                // index.
                String img = AssetReader.join("dripArt/", "image/", category.effects.get(index).image, ".png");
                String mk = AssetReader.join("dripArt/", "mask/", category.effects.get(index).mask, ".png");
                // The listener must be an EditorActionHandler whose target is the
                // PortraitActivity. The pro and locked flags come from the activity's first group,
                // not from category.
                PortraitActivity act = ((PortraitActivity) ((EditorActionHandler) listener).target);
                // A pro item opens ProActivity for a result with request code 1 and loads nothing.
                if (act.groups.get(0).effects.get(index).isPro) {
                    Intent in = new Intent(act, ProActivity.class);
                    act.startActivityForResult(in, 1);
                } else {
                    if (act.groups.get(0).effects.get(index).locked) {
                        // A locked item shows a LoadingDialog built with ActivityCallbacks(act, 6)
                        // and the index, instead of loading.
                        new LoadingDialog(act, new ActivityCallbacks(act, 6), index).show();
                    } else {
                        act.loadingDialog.show();

                        // These are two independent Glide loads, the image into
                        // PortraitImageTarget and the mask into PortraitBlurTarget. Both finish
                        // asynchronously, after onClick has returned.
                        Glide.with(act).asBitmap().load(img).into(new PortraitImageTarget(act));
                        Glide.with(act).asBitmap().load(mk).into(new PortraitBlurTarget(act));
                        act.loadingDialog.dismiss();
                    }
                }
                break;
            }

            default: {
                FilterAdapter adapter = (FilterAdapter) owner;
                int index = position ;
                BackDropItem category = this.category;

                adapter.selectedPosition = index;
                adapter.notifyDataSetChanged();
                FilterAdapter.FilterSelectionListener listener = adapter.listener;
                // Filter paths get no extension, unlike the other two branches.
                String img = AssetReader.join("filters/", "image/", category.effects.get(index).image);

                FilterActivty act = ((FilterActivty) ((ActionDispatcher) listener).target);
                act.selectedIndex = index;
                // Index 0 means no filter: the intensity controls are hidden and the unmodified
                // source bitmap becomes the preview overlay, with no pro or locked check.
                if (index == 0) {
                    act.binding.intensityLayout.setVisibility(View.GONE);
                    ImagePreviewView previewView = act.previewView;

                    previewView.overlay = act.sourceBitmap ;
                    previewView.invalidate();
                } else if (act.groups.get(0).effects.get(index).isPro) {
                    Intent in = new Intent(act, ProActivity.class);
                    act.startActivityForResult(in, 1);
                } else {
                    if (act.groups.get(0).effects.get(index).locked) {
                        // A locked filter shows a LoadingDialog built with ActivityCallbacks(act,
                        // 8) and the index.
                        new LoadingDialog(act, new ActivityCallbacks(act, 8), index).show();
                    } else {
                        // The ad helper is shown before the load starts, and FilterImageTarget
                        // receives the bitmap.
                        act.adHelper.show();
                        RequestBuilder<Bitmap> request = Glide.with(act)
                                .asBitmap()
                                .load(img);
                        request.into(new FilterImageTarget(act));
                    }
                }
                break;
            }

        }
    }
}
