/*
 * Decides whether the app may draw overlay windows, and shows two alert dialogs: one that sends
 * the user to the overlay-permission settings, and a non-cancellable conflict notice whose OK is
 * reported through OnConfirmResult. Every dialog goes through showDialog, and the singleton keeps
 * a single dialog field, so a new dialog first dismisses a previous one that is still showing.
 * From API 23 the permission comes from Settings.canDrawOverlays; below that a vendor helper
 * chosen through RomUtils decides, and unrecognized systems count as allowed. A non-Activity
 * context can only show the dialog as an overlay window, so that path requires the permission.
 */
package com.project.baselibrary.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import com.project.baselibrary.R;
import com.project.baselibrary.permission.rom.HuaweiUtils;
import com.project.baselibrary.permission.rom.MeizuUtils;
import com.project.baselibrary.permission.rom.MiuiUtils;
import com.project.baselibrary.permission.rom.QikuUtils;
import com.project.baselibrary.permission.rom.RomUtils;

/**
 * 悬浮窗权限管理：判断权限、引导用户开启权限，以及弹出全局的冲突（重新登录）提示框
 */
public class FloatWindowManager {

    /**
     * 引导开启悬浮窗权限的提示文字
     */
    private static final String TIPS_APPLY_PERMISSION = "需要开启悬浮窗权限，才能及时提醒登录状态的变化，是否前往设置？";

    /**
     * volatile makes the double-checked locking in getInstance sound; without it another thread
     * could see the reference before the constructor's writes.
     */
    private static volatile FloatWindowManager instance;

    /**
     * 当前显示中的对话框，同一时间只显示一个
     */
    private Dialog dialog;

    /**
     * 对话框确认结果回调
     */
    public interface OnConfirmResult {
        void confirmResult(boolean confirm);
    }

    private FloatWindowManager() {
    }

    /**
     * The outer check skips the lock once the instance exists. The inner check stops two threads
     * that both saw null from creating two instances.
     */
    public static FloatWindowManager getInstance() {
        if (instance == null) {
            synchronized (FloatWindowManager.class) {
                if (instance == null) {
                    instance = new FloatWindowManager();
                }
            }
        }
        return instance;
    }

    /**
     * 悬浮窗权限是否已开启。未开启且 context 为 Activity 时，弹框引导用户前往设置页开启，并返回 false
     */
    public boolean isFloatWindowOpAllowed(Context context) {
        if (checkPermission(context)) {
            return true;
        }
        // Only an Activity can host the guidance dialog; for other contexts false is returned
        // without any prompt.
        if (context instanceof Activity) {
            applyPermission((Activity) context);
        }
        return false;
    }

    /**
     * 弹出冲突提示框（如账号在别处登录、登录失效），不可取消，点击确认后回调 confirmResult(true)。
     * context 不是 Activity 时以系统悬浮窗的形式显示。
     */
    public void openConflictDialog(Context context, String message, final OnConfirmResult result) {
        if (context == null) {
            return;
        }
        // A finishing Activity can no longer take a new window, so nothing is shown and the
        // callback never runs.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // Without an Activity the dialog becomes an overlay window, which needs the permission;
        // when the permission is missing the call does nothing.
        if (!(context instanceof Activity) && !checkPermission(context)) {
            return;
        }
        showDialog(context, message, false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // The only button is OK and the dialog cannot be cancelled, so the callback only
                // ever receives true.
                if (result != null) {
                    result.confirmResult(true);
                }
            }
        });
    }

    private boolean checkPermission(Context context) {
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        if (RomUtils.checkIsMiuiRom()) {
            return MiuiUtils.checkFloatWindowPermission(context);
        } else if (RomUtils.checkIsMeizuRom()) {
            return MeizuUtils.checkFloatWindowPermission(context);
        } else if (RomUtils.checkIsHuaweiRom()) {
            return HuaweiUtils.checkFloatWindowPermission(context);
        } else if (RomUtils.checkIs360Rom()) {
            return QikuUtils.checkFloatWindowPermission(context);
        }
        // Below API 23, systems not recognized above are treated as granted.
        return true;
    }

    /**
     * 提示用户开启悬浮窗权限，确认后打开本应用的悬浮窗权限设置页（低版本打开应用详情页）
     */
    private void applyPermission(final Activity activity) {
        if (activity.isFinishing()) {
            return;
        }
        showDialog(activity, TIPS_APPLY_PERMISSION, true, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                Intent intent;
                // API 23 and later have a per-app overlay permission page; earlier versions only
                // get the app details page.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + activity.getPackageName()));
                } else {
                    intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                }
                // Starting the settings screen fails when no activity handles the intent; the
                // exception is logged so the click does not crash.
                try {
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showDialog(Context context, String message, boolean withCancel, DialogInterface.OnClickListener confirmListener) {
        // Only one dialog is tracked; one that is still showing is dismissed before the field is
        // replaced.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(R.string.prompt)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, confirmListener);
        if (withCancel) {
            builder.setNegativeButton(android.R.string.cancel, null);
        }
        dialog = builder.create();
        if (!(context instanceof Activity)) {
            // 非 Activity 上下文只能以悬浮窗显示
            Window window = dialog.getWindow();
            if (window != null) {
                // From API 26 overlays must use TYPE_APPLICATION_OVERLAY; earlier versions use
                // TYPE_PHONE.
                window.setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE);
            }
        }
        dialog.show();
    }
}
