// Stand-in for the Tencent X5 WebChromeClient (com.tencent.smtt.sdk). Working replacement: the X5
// WebView stand-in calls it from an android.webkit.WebChromeClient adapter (progress and the file
// chooser). Written from the project's callers.
package com.tencent.smtt.sdk;

import android.net.Uri;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    /** The file chooser of older WebViews; android.webkit no longer calls it. */
    public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
        callback.onReceiveValue(null);
    }

    /** @return true when the client will answer filePathCallback itself */
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        return false;
    }

    /** What the page asked the file chooser for; the project's callers do not read it. */
    public abstract static class FileChooserParams {
    }
}
