// Stand-in for the Tencent X5 WebSettings (com.tencent.smtt.sdk). Working replacement: every setter
// is handed on to the android.webkit.WebSettings of the view the X5 WebView stand-in wraps. The
// project's sources call it only through the web-view set-up helper (BL_AppUtil.initWebView), so
// it holds the two settings that helper sets.
package com.tencent.smtt.sdk;

public class WebSettings {

    private final android.webkit.WebSettings settings;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public void setJavaScriptEnabled(boolean flag) {
        settings.setJavaScriptEnabled(flag);
    }

    public void setDomStorageEnabled(boolean flag) {
        settings.setDomStorageEnabled(flag);
    }
}
