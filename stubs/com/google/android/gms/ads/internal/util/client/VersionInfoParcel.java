package com.google.android.gms.ads.internal.util.client;

/** Stand-in for Google Mobile Ads' VersionInfoParcel (SDK version data). */
public final class VersionInfoParcel {
    public final String afmaVersion;
    public final int buddyApkVersion;
    public final int clientJarVersion;
    public final boolean isClientJar;
    public final boolean isLiteSdk;

    public VersionInfoParcel(String afmaVersion, int buddyApkVersion, int clientJarVersion,
            boolean isClientJar, boolean isLiteSdk) {
        this.afmaVersion = afmaVersion;
        this.buddyApkVersion = buddyApkVersion;
        this.clientJarVersion = clientJarVersion;
        this.isClientJar = isClientJar;
        this.isLiteSdk = isLiteSdk;
    }
}
