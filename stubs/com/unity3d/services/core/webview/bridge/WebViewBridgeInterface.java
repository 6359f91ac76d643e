package com.unity3d.services.core.webview.bridge;

import android.net.Uri;
import android.webkit.WebView;

import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Unity Ads' WebView bridge: the messages its web view posts (invocations and
 * callbacks) are queued in arrival order.
 */
public class WebViewBridgeInterface {
    public final List<String> invocations = new ArrayList<>();
    public final List<String> callbacks = new ArrayList<>();

    public void onHandleInvocation(WebView view, WebMessageCompat message, Uri sourceOrigin,
            boolean isMainFrame, JavaScriptReplyProxy replyProxy) {
        invocations.add(message.getData());
    }

    public void onHandleCallback(WebView view, WebMessageCompat message, Uri sourceOrigin,
            boolean isMainFrame, JavaScriptReplyProxy replyProxy) {
        callbacks.add(message.getData());
    }
}
