/*
 * Appends a tab, titled from a string resource, to the end of a TabLayout.
 */
package ui;

import com.google.android.material.tabs.TabLayout;

/**
 * Adds a tab titled with a string resource.
 */
public final class TabHelper {

    public static void addTab(TabLayout tabs, int titleRes) {
        tabs.addTab(tabs.newTab().setText(titleRes));
    }
}
