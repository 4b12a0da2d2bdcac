/*
 * Throttles clicks app-wide: one static timestamp is shared by all callers, so a click on any
 * button blocks every other button for 500 ms.
 */
package com.project.baselibrary.util;

/**
 * 防止按钮被快速重复点击
 */
public class ButtonUtils {

    /**
     * 两次点击的最小间隔（毫秒）
     */
    private static final long MIN_CLICK_INTERVAL = 500;

    private static long lastClickTime = 0;

    /**
     * 距上一次有效点击不足 {@link #MIN_CLICK_INTERVAL} 毫秒时返回 true（本次点击应忽略），
     * 否则记录本次点击时间并返回 false
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        long interval = now - lastClickTime;
        // A negative interval, from a clock set back, is not treated as a double click, so the
        // stored time resets.
        if (interval >= 0 && interval < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
