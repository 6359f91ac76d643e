/*
 * Adapts the ratio screen's menu to the first backdrop section. The list passed in must hold at
 * least one section, or get(0) throws, and the listener's onRatioSelected becomes the menu's
 * callback.
 */
package com.king.desy.xolo.Ratio;

import android.content.Context;

import java.util.ArrayList;

import model.BackdropSection;

/**
 * The collage's background categories (colour, gradient, backdrop, then the tile groups): the
 * ratio screen's category list over the items of the first section of imosaic.json, a tap heard
 * as onRatioSelected.
 */
public final class RatioTabAdapter extends RatioMenu {
    public RatioTabAdapter(Context context, ArrayList<BackdropSection> sections, RatioAdapter.OnRatioSelectedListener listener) {
        super(context, sections.get(0).items, listener::onRatioSelected);
    }
}
