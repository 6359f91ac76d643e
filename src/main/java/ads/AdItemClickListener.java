/*
 * One click handler that serves two unrelated screens, chosen by which constructor built it. Kind
 * 0 comes from BannerAdManager and opens the link of the house banner at the captured position.
 * Kind 1 comes from ExposureAdapter: it marks the clicked row as selected, redraws the list, and
 * hands the row's asset path to the adapter's listener.
 */
package ads;

import android.content.Context;
import android.view.View;

import app.startup.AppConfig;
import app.startup.AssetReader;

import com.king.desy.xolo.Exposure.ExposureAdapter;

import model.BackDropItem;

public final class AdItemClickListener implements View.OnClickListener {
    public final Object owner;
    public final int position;
    /**
     * Set only by the constructors: 0 for the banner form, 1 for the exposure form. onClick treats
     * any value other than 0 as the exposure form.
     */
    public final int kind;
    public final Object extra;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                BannerAdManager manager = (BannerAdManager) this.owner;
                Context context = (Context) this.extra;
                int position = this.position;
                // The position is the rewardedIndex that loadBanner had when it bound this
                // listener, so the link belongs to the image that was shown.
                AppConfig.openLink(context, manager.config.rewardedAds.get(position).link);
                return;
            }

            default: {
                ExposureAdapter adapter = (ExposureAdapter) this.owner;
                int position = this.position;
                BackDropItem item = (BackDropItem) this.extra;
                adapter.selectedPosition = position;
                adapter.notifyDataSetChanged();
                ExposureAdapter.SelectionListener listener = adapter.listener;
                // The position indexes both the adapter row and item.items, so the two must stay
                // the same length and order.
                String path = AssetReader.buildPath(new String[]{"exposure/", "image/", item.items.get(position).image});
                listener.onItemSelected(position, path);
                return;
            }
        }
    }

    public AdItemClickListener(BannerAdManager owner, Context extra, int position) {
        this.kind = 0;
        this.owner = owner;
        this.extra = extra;
        this.position = position;
    }

    public AdItemClickListener(ExposureAdapter owner, int position, BackDropItem extra) {
        this.kind = 1;
        this.owner = owner;
        this.position = position;
        this.extra = extra;
    }

}
