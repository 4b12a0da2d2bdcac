/*
 * Detects the device's vendor system and reads the overlay permission. System properties come from
 * the hidden android.os.SystemProperties through reflection, with "" returned on any failure, so a
 * detection check answers false instead of throwing. checkFloatWindowOp chooses its source by API
 * level. checkOp reaches AppOpsManager's hidden int-based checkOp the same way and answers false
 * when it cannot tell.
 */
package com.project.baselibrary.permission.rom;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Method;

/**
 * 判断手机系统（ROM）类型，以及读取悬浮窗权限状态的公共方法
 */
public class RomUtils {

    /**
     * AppOpsManager 中悬浮窗权限对应的操作码（OP_SYSTEM_ALERT_WINDOW）
     */
    static final int OP_SYSTEM_ALERT_WINDOW = 24;

    /**
     * 是否为小米 MIUI 系统
     */
    public static boolean checkIsMiuiRom() {
        // Any non-empty value matches; a missing property or a failed read gives "" and so false.
        return getSystemProperty("ro.miui.ui.version.name").length() > 0;
    }

    /**
     * 是否为魅族 Flyme 系统
     */
    public static boolean checkIsMeizuRom() {
        String display = getSystemProperty("ro.build.display.id");
        if (display.length() == 0) {
            // Falls back to Build.DISPLAY when the property cannot be read.
            display = Build.DISPLAY == null ? "" : Build.DISPLAY;
        }
        return display.toLowerCase().contains("flyme");
    }

    /**
     * 是否为华为系统
     */
    public static boolean checkIsHuaweiRom() {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toUpperCase().contains("HUAWEI");
    }

    /**
     * 是否为 360 系统
     */
    public static boolean checkIs360Rom() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toUpperCase();
        // Either substring matches, so any manufacturer name containing "360" counts.
        return manufacturer.contains("QIKU") || manufacturer.contains("360");
    }

    /**
     * 读取系统属性，读取失败或不存在时返回 ""
     */
    static String getSystemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            Object value = get.invoke(null, key);
            return value == null ? "" : value.toString().trim();
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * 悬浮窗权限是否已开启：Android 6.0 及以上读系统设置，4.4 及以上读 AppOps，更低版本视为已开启
     */
    static boolean checkFloatWindowOp(Context context) {
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return checkOp(context, OP_SYSTEM_ALERT_WINDOW);
        }
        // Below API 19 there is no AppOps check, so the permission is treated as granted.
        return true;
    }

    /**
     * 通过 AppOpsManager 判断某项操作是否被允许；无法判断时返回 false
     */
    static boolean checkOp(Context context, int op) {
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            if (manager == null) {
                return false;
            }
            Method method = AppOpsManager.class.getDeclaredMethod("checkOp", int.class, int.class, String.class);
            // Outside an incoming binder call, Binder.getCallingUid returns this process's own
            // uid.
            Object result = method.invoke(manager, op, Binder.getCallingUid(), context.getPackageName());
            // Only MODE_ALLOWED counts; ignored, errored, default or a non-Integer result all mean
            // denied.
            return result instanceof Integer && (Integer) result == AppOpsManager.MODE_ALLOWED;
        } catch (Throwable e) {
            return false;
        }
    }
}
