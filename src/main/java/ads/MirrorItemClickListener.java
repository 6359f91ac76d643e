/*
 * One click handler for two unrelated owners, chosen by which constructor built it. Kind 0 belongs
 * to InterstitialAdManager and opens the link of the house interstitial at the captured position.
 * Kind 1 belongs to MirrorAdapter: it marks the clicked row as selected, redraws the list and
 * reports the row's asset path to the adapter's listener.
 */
package ads;

import android.app.Activity;
import android.view.View;

import app.startup.AppConfig;
import app.startup.AssetReader;

import com.king.desy.xolo.Mirror.MirrorAdapter;

import model.BackdropItem;

public final class MirrorItemClickListener implements View.OnClickListener {
    public final Object owner;
    public final int position;
    /**
     * 0 for the interstitial form and 1 for the mirror form. onClick treats every value other than
     * 0 as the mirror form.
     */
    public final int kind;
    public final Object extra;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                InterstitialAdManager manager = (InterstitialAdManager) this.owner;
                Activity activity = (Activity) this.extra;
                int position = this.position;
                // The position must be a valid index into interstitialAds, or get throws.
                AppConfig.openLink(activity, manager.config.interstitialAds.get(position).link);
                return;
            }

            default: {
                MirrorAdapter adapter = (MirrorAdapter) this.owner;
                int position = this.position;
                BackdropItem item = (BackdropItem) this.extra;
                adapter.selectedPosition = position;
                adapter.notifyDataSetChanged();
                MirrorAdapter.OnItemSelectedListener listener = adapter.listener;
                // Unlike the exposure and overlay handlers, the image name comes from the clicked
                // item itself, not from a list indexed by position.
                String path = AssetReader.buildPath(new String[]{"m2d/", "image/", item.image});
                listener.onItemSelected(position, path);
                return;
            }
        }
    }

    public MirrorItemClickListener(InterstitialAdManager owner, Activity extra, int position) {
        this.kind = 0;
        this.owner = owner;
        this.extra = extra;
        this.position = position;
    }

    public MirrorItemClickListener(MirrorAdapter owner, int position, BackdropItem extra) {
        this.kind = 1;
        this.owner = owner;
        this.position = position;
        this.extra = extra;
    }

}
