/*
 * Stateless static helpers that meet null input with neutral results (0, false, an empty string or
 * null) instead of throwing. The file-path helpers pick a base directory, preferring app-specific
 * external storage and falling back to internal storage. They then pass it to getFilePath, which
 * either prepares a path for writing or confirms that a file exists. Preference access goes
 * through BL_SpUtil, and the WebView, keyboard, permission and bitmap helpers each wrap a few
 * platform calls.
 */
package com.project.baselibrary.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;

/**
 * 基础工具：屏幕尺寸、权限判断、软键盘、WebView 初始化、本地文件路径、截图等
 */
public class BL_AppUtil {

    /**
     * 屏幕宽度（像素），context 为 null 时返回 0
     */
    public static int getScreenWidthPx(Context context) {
        if (context == null) {
            return 0;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /**
     * 屏幕高度（像素），context 为 null 时返回 0
     */
    public static int getScreenHeightPx(Context context) {
        if (context == null) {
            return 0;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * 所给权限是否全部已授予；context 为 null 时返回 false，权限数组为空时返回 true
     */
    public static boolean checkPermissionAllGranted(Context context, String[] permissions) {
        if (context == null) {
            return false;
        }
        // A null array counts as nothing to check, as does an empty one, whose loop never runs.
        if (permissions == null) {
            return true;
        }
        for (String permission : permissions) {
            // Stops at the first denied entry; for example, a granted camera permission followed
            // by a denied location permission returns false without checking any later entries.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 收起 view 所在窗口的软键盘
     */
    public static void hideInputMethod(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, so the hide call is guarded.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 用户信息存储（与 BL_SpUtil 同一个文件，登录 cookie 等都在其中）
     */
    public static SharedPreferences getSharedPreferences(Context context) {
        return BL_SpUtil.getSp(context);
    }

    /**
     * Callers must apply or commit the returned editor for their changes to persist.
     */
    public static SharedPreferences.Editor getSharedPreferencesEditor(Context context) {
        return BL_SpUtil.getSpEditor(context);
    }

    /**
     * WebView 通用设置：开启 JavaScript 与 DOM 存储，并设置两个回调客户端
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void initWebView(Context context, WebView webView, WebChromeClient chromeClient, WebViewClient viewClient) {
        // A null WebView leaves both clients unset, and the context argument is not used by this
        // method.
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(viewClient);
    }

    /**
     * 图片文件路径（应用私有图片目录下）
     *
     * @param fileName 文件名
     * @param isNew    true：准备写入新文件，删除同名旧文件并确保目录存在，返回路径；
     *                 false：读取已有文件，文件存在时返回路径，否则返回 ""
     */
    public static String getImgSaveFile(Context context, String fileName, boolean isNew) {
        // With a null context, getPrivateDir returns null and getFilePath turns that into an empty
        // string.
        return getFilePath(getPrivateDir(context, Environment.DIRECTORY_PICTURES), fileName, isNew);
    }

    /**
     * 录音（wav）文件路径，isNew 含义同 {@link #getImgSaveFile(Context, String, boolean)}
     */
    public static String getWavSaveFile(Context context, String fileName, boolean isNew) {
        return getFilePath(getPrivateDir(context, Environment.DIRECTORY_MUSIC), fileName, isNew);
    }

    /**
     * 公共下载目录下的文件路径（无外部存储权限时退回应用内部目录），isNew 含义同 {@link #getImgSaveFile(Context, String, boolean)}
     */
    public static String getDownPublicFile(Context context, String fileName, boolean isNew) {
        // Checked here because BL_FileUtil receives the context directly, unlike the private-dir
        // helpers, which handle null themselves.
        if (context == null) {
            return "";
        }
        return getFilePath(BL_FileUtil.getValidPublicStorage(context, Environment.DIRECTORY_DOWNLOADS), fileName, isNew);
    }

    /**
     * 缓存目录路径（图片压缩等临时文件存放处），目录不存在时创建
     */
    public static String getCacheDir(Context context) {
        if (context == null) {
            return "";
        }
        File dir = context.getExternalCacheDir();
        // The external cache can be unavailable, for example when shared storage is not mounted,
        // and then the internal cache directory is used.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 把 view 当前显示的内容绘制成 Bitmap；view 为 null 或尚未测量（宽高为 0）时返回 null
     */
    public static Bitmap getBitmapFromView(View view) {
        // A size of zero occurs before the first layout pass, and createBitmap rejects a zero
        // width or height.
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        // ARGB_8888 keeps transparency at four bytes per pixel, so a 1080×1920 view needs about
        // 8.3 MB.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 应用私有的外部目录（不需要存储权限），不可用时退回内部 files 目录
     */
    private static File getPrivateDir(Context context, String type) {
        if (context == null) {
            return null;
        }
        File dir = context.getExternalFilesDir(type);
        if (dir == null) {
            // The fallback uses the type as a subfolder of the internal files directory, such as
            // files/Pictures, which may not exist yet; getFilePath creates it only when isNew is
            // true.
            dir = new File(context.getFilesDir(), type);
        }
        return dir;
    }

    private static String getFilePath(File dir, String fileName, boolean isNew) {
        // Null or whitespace-only names yield an empty string, so callers test for an empty result
        // rather than for null.
        if (dir == null || fileName == null || fileName.trim().length() == 0) {
            return "";
        }
        File file = new File(dir, fileName);
        if (isNew) {
            // Directories are created only on the write path, so a read never creates anything.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            if (file.exists()) {
                // Removing the old file means a new save under the same name, such as a repeated
                // photo name, replaces the previous file rather than appending to it.
                file.delete();
            }
            return file.getAbsolutePath();
        }
        return file.exists() ? file.getAbsolutePath() : "";
    }
}
