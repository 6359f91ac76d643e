package com.google.android.gms.internal.ads;

/** Stand-in for Google Mobile Ads' internal native-ad options parcel. */
public final class zzbfl {
    public final int version;
    public final boolean returnUrlsForImageAssets;
    public final int imageOrientation;
    public final boolean requestMultipleImages;
    public final int adChoicesPlacement;

    /**
     * Six later arguments are ignored here; the SDK parcel keeps them.
     */
    public zzbfl(int version, boolean returnUrls, int imageOrientation, boolean multipleImages,
            int adChoicesPlacement, Object videoOptions, boolean customMuteThisAd,
            int mediaAspectRatio, int swipeGestureDirection, boolean tapsAllowed,
            int swipeToClickStyle) {
        this.version = version;
        this.returnUrlsForImageAssets = returnUrls;
        this.imageOrientation = imageOrientation;
        this.requestMultipleImages = multipleImages;
        this.adChoicesPlacement = adChoicesPlacement;
    }
}
