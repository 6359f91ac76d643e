/*
 * Handles a tap on one effect thumbnail by marking it selected in its adapter and acting on the
 * item at that position. The type given at construction picks the adapter class: 0 for neon, 1 for
 * profile, and any other value for silhouette. The adapter must match that type or the cast throws
 * a ClassCastException. Profile and silhouette taps forward an asset path to their presenter's
 * callback. Neon taps check the premium and locked flags, and otherwise start a two-stage Glide
 * load that ends in ScaledBitmapCallback.
 */
package fendavio;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import actions.ActivityAction;

import app.callbacks3.CallbackDispatcher;

import app.editor.clicks.ActivityCallbacks;

import com.bumptech.glide.Glide;
import com.king.desy.xolo.Effect.Neon.NeonActivity;
import com.king.desy.xolo.Effect.Neon.NeonEffectPresenter;
import com.king.desy.xolo.Effect.Profile.ProfileEffectPresenter;
import com.king.desy.xolo.Effect.Silhouette.SilhouetteEffectPresenter;
import com.king.desy.xolo.ProAds.ProActivity;

import dialog.LoadingDialog;

import model.BackDropItem;

import app.startup.AssetReader;

public final class EffectItemClickListener implements View.OnClickListener {
    public final int type;
    public final RecyclerView.Adapter adapter;
    public final int position;
    public final BackDropItem items;
    public EffectItemClickListener(RecyclerView.Adapter recyclerAdapter, int index, BackDropItem backDropItem, int viewType)
    {
        this.type = viewType;
        this.adapter = recyclerAdapter;
        this.position = index;
        this.items = backDropItem;
    }

    public final void onClick(View var1)
    {
        switch(this.type) {
            case 0:
                NeonEffectPresenter presenter = (NeonEffectPresenter)this.adapter;
                int pos = this.position;
                BackDropItem item = this.items;

                // Stores the tapped index and rebinds every row, so the adapter can redraw its
                // selection before the effect loads.
                presenter.selectedPosition = pos;
                presenter.notifyDataSetChanged();
                NeonEffectPresenter.NeonEffectCallback callback = presenter.callback;

                // Both paths are passed to AssetReader.concat as folder segments plus the file
                // names of the item at this position. The thumb feeds the first Glide load and the
                // image feeds the second.
                String thumbUrl = AssetReader.concat(new String[]{"neon/", "thumb/", item.items.get(pos).thumb});
                String backDrop = AssetReader.concat(new String[]{"neon/", "image/", item.items.get(pos).image});

                ActivityCallbacks activityCallbacks = (ActivityCallbacks) callback;
                NeonActivity neonActivity = (NeonActivity) activityCallbacks.target;
                // Premium and locked flags come from the first BackDropItem in the activity's
                // backDrops list at the same position, not from the item this listener holds.
                BackDropItem neon = (BackDropItem) neonActivity.backDrops.get(0);
                if (neon.items.get(pos).premium)
                { // Is Premium Effect
                    Intent intent = new Intent(neonActivity, ProActivity.class);
                    // Request code 1 lets the activity recognise the result coming back from
                    // ProActivity.
                    neonActivity.startActivityForResult(intent, 1);
                }
                else if (neon.items.get(pos).locked)
                { // Locked effect
                    LoadingDialog loadingDialog = new LoadingDialog(neonActivity, new ActivityAction(neonActivity, 7), pos);
                    loadingDialog.show();
                }
                else
                {
                    // Shows the activity's ad helper before loading; ScaledBitmapCallback hides it
                    // once both bitmaps are in the view.
                    neonActivity.adHelper.show();
                    Glide.with(neonActivity).asBitmap().load(thumbUrl).into(new GlideImageTask(neonActivity, backDrop));
                }
                break;
            case 1:
                ProfileEffectPresenter profilePresenter = (ProfileEffectPresenter)this.adapter;
                int profilePos = this.position;
                BackDropItem profileItem = this.items;

                profilePresenter.selectedPosition = profilePos;
                profilePresenter.notifyDataSetChanged();
                ProfileEffectPresenter.ProfileEffectCallback profileCallback = profilePresenter.callback;

                String profileImage = AssetReader.concat(new String[]{"profile/", "image/", profileItem.items.get(profilePos).image});
                // Profile taps hand the index and path straight to the presenter's callback, with
                // no premium or locked check.
                profileCallback.onItemSelected(profilePos, profileImage);
                break;
            default:
                SilhouetteEffectPresenter silhouettePresenter = (SilhouetteEffectPresenter)this.adapter;
                int silhouettePos = this.position;
                BackDropItem silhouetteItem = this.items;

                silhouettePresenter.selectedPosition = silhouettePos;
                silhouettePresenter.notifyDataSetChanged();
                SilhouetteEffectPresenter.SilhouetteEffectCallback silhouetteCallback = silhouettePresenter.callback;

                String silhouetteImage = AssetReader.concat(new String[]{"silhoutte/", "image/", silhouetteItem.items.get(silhouettePos).image});
                // The silhouette callback must be a CallbackDispatcher, otherwise this cast
                // throws.
                CallbackDispatcher callbackDispatcher = (CallbackDispatcher) silhouetteCallback;
                callbackDispatcher.onItemSelected(silhouettePos, silhouetteImage);
                break;
        }
    }
}
