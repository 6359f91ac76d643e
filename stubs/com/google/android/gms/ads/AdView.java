package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for Google Mobile Ads' AdView (a banner): an empty view. */
public final class AdView extends p4.j_2 {
    public AdView(Context context) {
        super(context);
    }
}
