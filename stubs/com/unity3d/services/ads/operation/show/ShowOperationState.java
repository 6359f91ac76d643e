package com.unity3d.services.ads.operation.show;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

/** Stand-in for Unity Ads' show operation; a(state, result) reports the completion to its listener. */
public class ShowOperationState {
    public final String placementId;
    public final IUnityAdsShowListener listener;

    public ShowOperationState(String placementId, IUnityAdsShowListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public static void a(ShowOperationState state, UnityAds.UnityAdsShowCompletionState result) {
        if (state.listener != null) state.listener.onUnityAdsShowComplete(state.placementId, result);
    }
}
