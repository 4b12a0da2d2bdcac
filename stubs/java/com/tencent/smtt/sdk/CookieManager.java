// Stand-in for the Tencent X5 CookieManager (com.tencent.smtt.sdk). Working replacement: hands each
// call on to android.webkit.CookieManager, the store the X5 WebView stand-in's android.webkit
// view reads.
package com.tencent.smtt.sdk;

public class CookieManager {

    private static CookieManager instance;

    private CookieManager() {
    }

    public static synchronized CookieManager getInstance() {
        if (instance == null) {
            instance = new CookieManager();
        }
        return instance;
    }

    private static android.webkit.CookieManager platform() {
        return android.webkit.CookieManager.getInstance();
    }

    public void setAcceptCookie(boolean accept) {
        platform().setAcceptCookie(accept);
    }

    @SuppressWarnings("deprecation")
    public void removeSessionCookie() {
        platform().removeSessionCookie();
    }

    @SuppressWarnings("deprecation")
    public void removeAllCookie() {
        platform().removeAllCookie();
    }

    /** Sets one "name=value" cookie for the url. */
    public void setCookie(String url, String value) {
        platform().setCookie(url, value);
    }
}
