/*
 * Holds a list tile's title plus either a drawable resource or a PorterDuff blend mode, depending
 * on the constructor used.
 */
package model;

import android.graphics.PorterDuff;

/**
 * A tile of a tool or option list: its title and picture (an icon, or an animated GIF on the
 * home tiles), or a blend mode for the blend lists.
 */
public class BlendItem {
    public String title;
    public int imageRes;
    public int gif;
    public PorterDuff.Mode mode;

    public BlendItem(String title, int imageRes) {
        this.title = title;
        this.imageRes = imageRes;
        // gif gets the same resource id, so a tile reads the same picture whether it asks for an
        // icon or a GIF.
        this.gif = imageRes;
    }

    /**
     * Blend tiles leave imageRes and gif at 0, so code that reads them must first check for the
     * mode.
     */
    public BlendItem(String title, PorterDuff.Mode mode) {
        this.title = title;
        this.mode = mode;
    }
}
