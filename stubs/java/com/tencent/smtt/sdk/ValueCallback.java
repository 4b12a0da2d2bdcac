// Stand-in for the Tencent X5 ValueCallback (com.tencent.smtt.sdk). Working replacement: the X5
// WebView stand-in adapts android.webkit.ValueCallback to it (file chooser results).
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {

    void onReceiveValue(T value);
}
