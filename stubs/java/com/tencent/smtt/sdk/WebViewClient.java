// Stand-in for the Tencent X5 WebViewClient (com.tencent.smtt.sdk). Working replacement: the X5
// WebView stand-in calls it from an android.webkit.WebViewClient adapter, so page events of the
// wrapped android.webkit.WebView reach the project's subclasses. Written from the project's callers.
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

public class WebViewClient {

    /** @return true when the client handled the navigation itself */
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return false;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    }
}
