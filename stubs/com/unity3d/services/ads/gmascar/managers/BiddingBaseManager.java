package com.unity3d.services.ads.gmascar.managers;

/** Stand-in for Unity Ads' bidding manager; a(manager, token) stores the fetched token. */
public class BiddingBaseManager {
    public String token;

    public static void a(BiddingBaseManager manager, String token) {
        manager.token = token;
    }
}
