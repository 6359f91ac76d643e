/*
 * Holds the filter screen's views, which the caller has already found and passes in; nothing here
 * looks views up or inflates a layout.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds the filter screen's views. editorLayout is the frame sized to the preview (main_frame);
 * intensityLayout holds the opacity bar (frame).
 */
public final class ActivityFilterBinding {
    public final RelativeLayout rootView;
    public final FrameLayout addview;
    public final ImageView close;
    public final FrameLayout contentView;
    public final ImageView done;
    public final FrameLayout intensityLayout;
    public final FrameLayout iBanner;
    public final ImageView ivCompare;
    public final FrameLayout editorLayout;
    public final RecyclerView rvStyle;
    public final SeekBar sbFilter;
    public final TabLayout tabTitle;

    /**
     * Arguments are stored as given, nulls included. Order matters because addview, contentView,
     * frame, iBanner and mainFrame are all FrameLayout and close and done are both ImageView, so
     * swapped arguments still compile. frame and mainFrame go into the fields intensityLayout and
     * editorLayout.
     */
    public ActivityFilterBinding(RelativeLayout rootView, FrameLayout addview, ImageView close, FrameLayout contentView, ImageView done, FrameLayout frame, FrameLayout iBanner, ImageView ivCompare, FrameLayout mainFrame, RecyclerView rvStyle, SeekBar sbFilter, TabLayout tabTitle) {
        this.rootView = rootView;
        this.addview = addview;
        this.close = close;
        this.contentView = contentView;
        this.done = done;
        this.intensityLayout = frame;
        this.iBanner = iBanner;
        this.ivCompare = ivCompare;
        this.editorLayout = mainFrame;
        this.rvStyle = rvStyle;
        this.sbFilter = sbFilter;
        this.tabTitle = tabTitle;
    }
}
