// Stand-in for the Tencent X5 WebResourceError (com.tencent.smtt.export.external.interfaces).
// Working replacement: the X5 WebView stand-in hands it to WebViewClient.onReceivedError when
// android.webkit reports a load error. The project's callers only pass it on, so it has no members.
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceError {
}
