package com.project.baselibrary.common.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;

/**
 * 颜色资源工具
 */
public class BL_ColorUtil {

    /**
     * 根据颜色资源 id 取颜色值，context 为 null 时返回 0（透明）
     */
    public static int getResColor(Context context, int colorId) {
        if (context == null) {
            return 0;
        }
        return ContextCompat.getColor(context, colorId);
    }
}
