// Stand-in for the Tencent X5 CookieSyncManager (com.tencent.smtt.sdk). Working replacement: sync()
// flushes android.webkit.CookieManager, where the X5 CookieManager stand-in keeps the cookies.
package com.tencent.smtt.sdk;

import android.content.Context;

public class CookieSyncManager {

    private static CookieSyncManager instance;

    private CookieSyncManager() {
    }

    public static synchronized CookieSyncManager createInstance(Context context) {
        if (instance == null) {
            instance = new CookieSyncManager();
        }
        return instance;
    }

    public static synchronized CookieSyncManager getInstance() {
        if (instance == null) {
            instance = new CookieSyncManager();
        }
        return instance;
    }

    /** Writes the cookies set so far through to storage. */
    public void sync() {
        android.webkit.CookieManager.getInstance().flush();
    }
}
