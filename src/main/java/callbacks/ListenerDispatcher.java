/*
 * Callback holder that keeps a target and a mode, and acts in onItemRemoved only for mode 13; any
 * other mode does nothing.
 */
package callbacks;

import com.king.desy.xolo.Effect.Pattern.PatternActivity;

import dialog.LoadingDialog;
import model.BackdropItem;

/**
 * Merged callback: one instance per screen and mode. Each method casts target to the type that
 * its mode expects.
 */
public final class ListenerDispatcher implements LoadingDialog.OnItemRemovedListener {
    public final Object target;
    public final int mode;

    public ListenerDispatcher(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onItemRemoved(int position) {
        switch (mode) {
            case 13: {
                // A gradient of the pattern screen unlocked by a watched video.
                PatternActivity activity = (PatternActivity) target;
                // position indexes degradeItems and also goes into the preference key, so position
                // 4 writes is_removed_4. The key is written even when the item was not marked as
                // an ad.
                BackdropItem item = activity.degradeItems.get(position);
                if (item.isAd) {
                    item.setAd(false);
                    activity.degradeAdapter.notifyDataSetChanged();
                }
                activity.prefs.edit().putBoolean("is_removed_" + position, true).apply();
                break;
            }
        }
    }
}
