/*
 * Switches the status bar's icon and text colour by toggling SYSTEM_UI_FLAG_LIGHT_STATUS_BAR on
 * the decor view; the flag exists from API 23, so older versions are skipped.
 */
package com.project.baselibrary.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 状态栏工具
 */
public class StatusBarUtils {

    /**
     * 设置状态栏文字颜色（Android 6.0 及以上有效）
     *
     * @param useDark  true 为深色文字（适用于浅色状态栏背景），false 为浅色文字
     * @param activity 当前界面
     */
    public static void setStatusTextColor(boolean useDark, Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (useDark) {
            // The visibility flags already set are read first and kept; only the light-status-bar
            // bit changes.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
