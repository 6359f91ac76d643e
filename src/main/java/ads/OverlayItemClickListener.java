/*
 * One click handler for two unrelated owners, chosen by which constructor built it. Kind 0 belongs
 * to NativeAdHelper and opens the link of the entry at the captured position in its openAds list.
 * Kind 1 belongs to OverlayAdapter: it marks the clicked row as selected, redraws the list and
 * passes the row's asset path to the adapter's listener.
 */
package ads;

import android.content.Context;
import android.view.View;

import app.startup.AppConfig;
import app.startup.AssetReader;

import com.king.desy.xolo.Effect.Overlay.OverlayAdapter;

import model.BackDropItem;

public final class OverlayItemClickListener implements View.OnClickListener {
    public final Object owner;
    public final int position;
    /**
     * 0 for the helper form and 1 for the overlay form. Any other value reaches the default branch
     * and is treated as the overlay form.
     */
    public final int kind;
    public final Object extra;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                NativeAdHelper helper = (NativeAdHelper) this.owner;
                Context context = (Context) this.extra;
                int position = this.position;
                // The position must index helper.settings.openAds, or get throws.
                AppConfig.openLink(context, helper.settings.openAds.get(position).link);
                return;
            }

            default: {
                OverlayAdapter adapter = (OverlayAdapter) this.owner;
                int position = this.position;
                BackDropItem item = (BackDropItem) this.extra;
                adapter.selectedPosition = position;
                adapter.notifyDataSetChanged();
                OverlayAdapter.OnItemSelectedListener listener = adapter.listener;
                // The position indexes both the adapter row and item.items, so the two lists must
                // match in length and order.
                String path = AssetReader.buildPath(new String[]{"overlay/", "image/", item.items.get(position).image});
                listener.onItemSelected(position, path);
                return;
            }
        }
    }

    public OverlayItemClickListener(NativeAdHelper owner, Context extra, int position) {
        this.kind = 0;
        this.owner = owner;
        this.extra = extra;
        this.position = position;
    }

    public OverlayItemClickListener(OverlayAdapter owner, int position, BackDropItem extra) {
        this.kind = 1;
        this.owner = owner;
        this.position = position;
        this.extra = extra;
    }

}
