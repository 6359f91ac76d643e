package app.startup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;

/**
 * When a tab is chosen while the list is idle, jumps the list to that tab's start item.
 */
public final class TabSelectSyncListener implements TabLayout.d_2 {
    public final boolean[] userScrolling;
    public final LinearLayoutManager layoutManager;
    public final int[] tabOffsets;

    public TabSelectSyncListener(boolean[] userScrolling, LinearLayoutManager layoutManager, int[] tabOffsets) {
        this.userScrolling = userScrolling;
        this.layoutManager = layoutManager;
        this.tabOffsets = tabOffsets;
    }

    @Override
    public void b(TabLayout.g tab) {
        // Selections made by TabScrollSyncListener happen only while the flag is false, so they
        // never move the list back.
        if (userScrolling[0]) {
            int centerIndex = tabOffsets[tab.d];
            LinearLayoutManager layoutManager = this.layoutManager;
            layoutManager.x = centerIndex;
            layoutManager.y = 0;
            LinearLayoutManager.SavedState savedState = layoutManager.z;
            if (savedState != null) {
                savedState.a = -1;
            }
            layoutManager.m0();
        }
    }

    @Override
    public void c() {
    }

    @Override
    public void a() {
    }
}
