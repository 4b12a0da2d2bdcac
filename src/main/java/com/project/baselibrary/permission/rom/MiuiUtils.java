/*
 * Returns RomUtils.checkFloatWindowOp for the context, so the answer depends only on API level and
 * AppOps.
 */
package com.project.baselibrary.permission.rom;

import android.content.Context;

/**
 * 小米系统的悬浮窗权限判断
 */
public class MiuiUtils {

    /**
     * 悬浮窗权限是否已开启
     */
    public static boolean checkFloatWindowPermission(Context context) {
        return RomUtils.checkFloatWindowOp(context);
    }
}
