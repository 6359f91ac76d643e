/*
 * Holds the views of a color picker screen in final fields, so each reference is fixed once the
 * constructor has run.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import color.photo.view.ColorSeekBar;

import com.google.android.material.tabs.TabLayout;

public final class ColorPickerViews {
    public final ImageView alphaImage;
    public final FrameLayout panelFrame;
    public final FrameLayout swatchFrame;
    public final LinearLayout colorLayout;
    public final ImageView hueImage;
    public final RecyclerView presetList;
    public final ImageView previewImage;
    public final FrameLayout previewFrame;
    public final RecyclerView recentList;
    public final LinearLayout backgroundLayout;
    public final SeekBar sizeSeekBar;
    public final RecyclerView swatchList;
    public final TabLayout tabLayout;
    public final ColorSeekBar colorSeekBar;
    public final LinearLayout dripLayout;

    /**
     * Arguments bind by position, and several neighbours share a type, such as three LinearLayouts
     * in a row and FrameLayouts next to ImageViews, so a swapped pair still compiles and binds the
     * wrong view.
     */
    public ColorPickerViews(RelativeLayout rootView, ImageView previewImage, FrameLayout panelFrame, ImageView hueImage, ImageView alphaImage, FrameLayout swatchFrame, FrameLayout previewFrame, LinearLayout firstLinear, LinearLayout secondLinear, LinearLayout thirdLinear, RecyclerView swatchList, ColorSeekBar colorSeekBar, RecyclerView presetList, RecyclerView recentList, SeekBar sizeSeekBar, TabLayout tabLayout) {
        this.previewImage = previewImage;
        this.panelFrame = panelFrame;
        this.hueImage = hueImage;
        this.alphaImage = alphaImage;
        this.swatchFrame = swatchFrame;
        this.previewFrame = previewFrame;
        // The three generic rows map by position: firstLinear becomes colorLayout, secondLinear
        // becomes backgroundLayout and thirdLinear becomes dripLayout, so reordering these
        // parameters changes which panel each field points to.
        this.colorLayout = firstLinear;
        this.backgroundLayout = secondLinear;
        this.dripLayout = thirdLinear;
        // swatchList comes before colorSeekBar in the parameters, while presetList and recentList,
        // the other two RecyclerViews, come after it as an adjacent pair.
        this.swatchList = swatchList;
        this.colorSeekBar = colorSeekBar;
        this.presetList = presetList;
        this.recentList = recentList;
        this.sizeSeekBar = sizeSeekBar;
        this.tabLayout = tabLayout;
    }
}
