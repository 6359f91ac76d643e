package com.unity3d.ads;

/**
 * Stand-in for the Unity Ads library's R class; the app's bindings read two of its ids, which are
 * the app's own ids in a merged build.
 */
public final class R {
    public static final class id {
        public static final int icon = com.king.desy.xolo.R.id.icon;
        public static final int title = com.king.desy.xolo.R.id.title;
    }
}
