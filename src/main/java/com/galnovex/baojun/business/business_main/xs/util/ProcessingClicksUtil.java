package com.galnovex.baojun.business.business_main.xs.util;

import android.view.View;

/**
 * 快速点击验证：防止列表条目被连续点击而重复打开页面
 */
public class ProcessingClicksUtil {

    /**
     * 同一控件两次有效点击的最小间隔（毫秒）
     */
    private static final long MIN_CLICK_INTERVAL = 800;

    private static long lastClickTime = 0;
    private static int lastClickViewId = View.NO_ID;
    private static boolean hasClicked = false;

    /**
     * Returns true when the click should be ignored: the view is null, or a view with the same id
     * was accepted less than MIN_CLICK_INTERVAL ms ago (list rows share their item ids, so a quick
     * tap on a second row counts as a repeat too). Otherwise the click is recorded and false is
     * returned.
     */
    public static synchronized boolean isInvalidClick(View view) {
        if (view == null) {
            return true;
        }
        long now = System.currentTimeMillis();
        long interval = now - lastClickTime;
        if (hasClicked && view.getId() == lastClickViewId && interval >= 0 && interval < MIN_CLICK_INTERVAL) {
            return true;
        }
        hasClicked = true;
        lastClickTime = now;
        lastClickViewId = view.getId();
        return false;
    }
}
