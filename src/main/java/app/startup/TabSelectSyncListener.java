/*
 * Scrolls the RecyclerView so the section of a tapped tab starts at the top. It acts only while
 * the shared flag says the list is idle, so tab changes made by TabScrollSyncListener during a
 * scroll are ignored.
 */
package app.startup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectSyncListener implements TabLayout.OnTabSelectedListener {
    public final boolean[] userScrolling;
    public final LinearLayoutManager layoutManager;
    public final int[] tabOffsets;

    public TabSelectSyncListener(boolean[] userScrolling, LinearLayoutManager layoutManager, int[] tabOffsets) {
        this.userScrolling = userScrolling;
        this.layoutManager = layoutManager;
        this.tabOffsets = tabOffsets;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (userScrolling[0]) {
            // tabOffsets must hold one list position per tab; the position is placed at the very
            // top with a zero offset.
            int centerIndex = tabOffsets[tab.getPosition()];
            this.layoutManager.scrollToPositionWithOffset(centerIndex, 0);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
