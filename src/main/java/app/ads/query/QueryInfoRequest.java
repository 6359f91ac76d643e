package app.ads.query;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import request.RequestAgent;

public final class QueryInfoRequest {

  public RequestAgent requestAgent;
  
   /**
    * Constructor for a {@link QueryInfoRequest}.
    *
    * @param agent the {@link RequestAgent} to attach to each request.
    */
  public QueryInfoRequest(RequestAgent agent) {
    requestAgent = agent;
    }

  /**
   * Build an {@link AdRequest} carrying the provided ad string.
   */
  public final AdRequest buildQuery(String uniqueId) {
    return newBuilder().setAdString(uniqueId).build();
  }

  /**
   * Create a new {@link AdRequest.Builder} with the needed extras and {@link RequestAgent} set.
   */
  public final AdRequest.Builder newBuilder() {
    // requestAgent must be non-null here, or reading its agent throws NullPointerException on
    // every call.
    AdRequest.Builder builder = new AdRequest.Builder()
        .setRequestAgent(requestAgent.agent);
    // A fresh Bundle per builder keeps extras from being shared between requests. The extras are
    // attached for the AdMob adapter.
    Bundle extras = new Bundle();
    extras.putString("query_info_type", "requester_type_5");
    return builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
    }
}
