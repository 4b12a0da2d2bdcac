// Stand-in for the Tencent X5 WebResourceRequest (com.tencent.smtt.export.external.interfaces).
// Working replacement: the X5 WebView stand-in wraps android.webkit.WebResourceRequest in it.
// Written from the project's callers; holds only the members they use.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {

    Uri getUrl();
}
