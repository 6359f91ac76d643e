/*
 * Moves the TabLayout selection to follow the RecyclerView while it scrolls. It shares the
 * userScrolling flag with TabSelectSyncListener, so selections it makes during a scroll don't
 * scroll the list back.
 */
package app.startup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

public final class TabScrollSyncListener extends RecyclerView.OnScrollListener {
    public final boolean[] userScrolling;
    public final LinearLayoutManager layoutManager;
    public final int[] tabOffsets;
    public final TabLayout tabs;

    public TabScrollSyncListener(boolean[] userScrolling, LinearLayoutManager layoutManager, int[] tabOffsets, TabLayout tabs) {
        this.userScrolling = userScrolling;
        this.layoutManager = layoutManager;
        this.tabOffsets = tabOffsets;
        this.tabs = tabs;
    }

    @Override
    public void onScrollStateChanged(RecyclerView rv_categories, int newState) {
        // The flag is true only in the idle state and false while dragging or settling.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            userScrolling[0] = true;
        } else {
            userScrolling[0] = false;
        }
    }

    @Override
    public void onScrolled(RecyclerView rv_categories, int dx, int dy) {
        if (userScrolling[0]) {
            return;
        }

        LinearLayoutManager layoutManager = this.layoutManager;
        // The last tab whose start offset is at or before the first fully visible item wins. E.g.
        // offsets {0, 5, 12} and position 7 select tab 1. A position of -1, meaning nothing is
        // fully visible, matches no non-negative offset, and the tabs stay as they are.
        int centerItem = layoutManager.findFirstCompletelyVisibleItemPosition();
        try {
            for (int i = tabOffsets.length - 1; i >= 0; i--) {
                if (centerItem >= tabOffsets[i]) {
                    tabs.getTabAt(i).select();
                    tabs.setScrollPosition(i, 0, true);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
