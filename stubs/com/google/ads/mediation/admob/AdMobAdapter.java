package com.google.ads.mediation.admob;

/** Stand-in for the AdMob mediation adapter class, used only as a network-extras key. */
public final class AdMobAdapter {
}
