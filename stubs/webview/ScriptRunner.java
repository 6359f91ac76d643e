package webview;

import android.webkit.WebView;

/** Stand-in for Google Mobile Ads' WebView script runner: host.webView runs the scripts. */
public final class ScriptRunner {
    public final Host host;

    public ScriptRunner(WebView webView) {
        host = new Host(webView);
    }

    public static final class Host {
        public final WebView webView;

        public Host(WebView webView) {
            this.webView = webView;
        }
    }
}
