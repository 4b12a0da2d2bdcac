/*
 * Static helpers for app-level tasks: screen size through BL_AppUtil, version data from
 * PackageManager, runtime permission requests with a follow-up popup that leads to the app's
 * settings page, dialer and SMS screens, and hiding the soft keyboard. Each helper returns early
 * on a null context or argument instead of throwing. Intents started from a context that is not an
 * Activity get FLAG_ACTIVITY_NEW_TASK, which Android requires in that case.
 */
package com.project.baselibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.project.baselibrary.common.util.BL_AppUtil;
import com.project.baselibrary.widget.PopupAskPermission;

/**
 * 应用级工具：屏幕尺寸、版本信息、权限申请、拨号与短信、软键盘
 */
public class AppUtil {

    /**
     * 屏幕宽度（像素），context 为 null 时返回 0
     */
    public static int getScreenWidthPx(Context context) {
        return BL_AppUtil.getScreenWidthPx(context);
    }

    /**
     * 屏幕高度（像素），context 为 null 时返回 0
     */
    public static int getScreenHeightPx(Context context) {
        return BL_AppUtil.getScreenHeightPx(context);
    }

    /**
     * 当前应用的版本名，读取失败时返回 ""
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A failed lookup and a null versionName both give "".
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 当前应用的版本号，读取失败时返回 0
     */
    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        // versionCode is the deprecated int field, hence the suppression; 0 also marks a failed
        // lookup.
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            // Flags 0 loads only the basic package info, which holds both version fields.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 申请运行时权限，结果回调到 activity 的 onRequestPermissionsResult
     */
    public static void authorizePermission(Activity activity, String[] permissions, int requestCode) {
        // Nothing is requested for a null activity or an empty list, so no result callback follows
        // either.
        if (activity == null || permissions == null || permissions.length == 0) {
            return;
        }
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * 权限被拒绝后弹出提示，用户可选择前往本应用的系统设置页开启权限
     *
     * @param activity 当前界面
     * @param tips     提示文字
     */
    public static void askPermissionPopup(final Activity activity, String tips) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final View parent = activity.getWindow().getDecorView();
        // The popup is 70% of the screen width, e.g. 756 px on a screen 1080 px wide.
        final PopupAskPermission popup = new PopupAskPermission(activity, (int) (0.7 * getScreenWidthPx(activity)), tips,
                new PopupAskPermission.ItemClickListener() {
                    @Override
                    public void itemOnClick(int operateCode, String operatePath) {
                        // Only the go-to-settings choice acts; other operate codes do nothing
                        // here.
                        if (operateCode == PopupAskPermission.OPERATE_CODE_GOSETTING) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        }
                    }
                });
        // showAtLocation needs the decor view attached to a window; before that, for example
        // during onCreate, the view has no window token.
        if (parent.getWindowToken() != null) {
            popup.showAtLocation(parent, Gravity.CENTER, 0, 0);
        } else {
            // 窗口尚未附着时，等界面显示后再弹出
            parent.post(new Runnable() {
                @Override
                public void run() {
                    // When the posted task runs, the activity may be finishing or still
                    // unattached; in either case the popup is never shown.
                    if (!activity.isFinishing() && parent.getWindowToken() != null) {
                        popup.showAtLocation(parent, Gravity.CENTER, 0, 0);
                    }
                }
            });
        }
    }

    /**
     * 打开拨号界面并填好号码（不直接拨出，无需 CALL_PHONE 权限）
     */
    public static void callDial(Context context, String phone) {
        if (context == null) {
            return;
        }
        // toValidString turns null, blank or "null" into "", which leaves a bare tel: URI.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + BL_StringUtil.toValidString(phone)));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 打开短信编辑界面，填好收件人和内容
     */
    public static void sendMessage(Context context, String phone, String content) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + BL_StringUtil.toValidString(phone)));
        // sms_body is the extra that messaging apps read as the draft text; null becomes "".
        intent.putExtra("sms_body", content == null ? "" : content);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 收起 view 所在窗口的软键盘
     */
    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The token names the window whose keyboard is closed, so any view in that window
            // works.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
