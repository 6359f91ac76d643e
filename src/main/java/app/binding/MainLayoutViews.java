/*
 * Groups a screen's images, frames, three lists and two tab bars into final fields that the
 * constructor sets once.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

public final class MainLayoutViews {
    public final ImageView bottomImage;
    public final FrameLayout bottomFrame;
    public final LinearLayout centerLinear;
    public final ImageView closeImage;
    public final RecyclerView firstList;
    public final TabLayout firstTabs;
    public final FrameLayout leftFrame;
    public final RecyclerView secondList;
    public final TabLayout secondTabs;
    public final RecyclerView thirdList;
    public final ImageView topImage;
    public final FrameLayout rightFrame;

    /**
     * Arguments bind by position. firstList, secondList and thirdList are three RecyclerViews in a
     * row, firstTabs and secondTabs are adjacent TabLayouts, and leftFrame and rightFrame are
     * adjacent FrameLayouts, so swapping neighbours compiles but wires the wrong view.
     */
    public MainLayoutViews(RelativeLayout rootView, ImageView topImage, ImageView bottomImage, ImageView closeImage, FrameLayout leftFrame, FrameLayout rightFrame, LinearLayout centerLinear, FrameLayout bottomFrame, RecyclerView firstList, RecyclerView secondList, RecyclerView thirdList, TabLayout firstTabs, TabLayout secondTabs) {
        this.topImage = topImage;
        this.bottomImage = bottomImage;
        this.closeImage = closeImage;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.centerLinear = centerLinear;
        this.bottomFrame = bottomFrame;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.firstTabs = firstTabs;
        this.secondTabs = secondTabs;
    }
}
