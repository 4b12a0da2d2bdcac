/*
 * Base activity that, in onCreate, records the screen size, opens a private shared preferences
 * file with an editor, and builds one loading dialog and one tips dialog held through soft
 * references. Subclasses show and hide these dialogs through the protected helpers. Each helper
 * builds its dialog again when the reference is null or the garbage collector has cleared it.
 * onDestroy closes whichever dialog is still showing, and onCreate also registers the activity
 * with GlobalPopUpWindowDialog.
 */
package com.project.baselibrary.common.extend;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import com.project.baselibrary.R;
import com.project.baselibrary.common.popup.BL_DialogCenterLoading;
import com.project.baselibrary.common.popup.BL_DialogCenterTips;
import com.project.baselibrary.common.util.BL_AppUtil;
import com.project.baselibrary.util.AppUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.GlobalPopUpWindowDialog;

import java.lang.ref.SoftReference;

/**
 * @Explain 基类Activity文件
 */
public class BL_BaseActivity extends AppCompatActivity {

    /**
     * Screen width and height in pixels, read once in onCreate and not updated later.
     */
    protected int nowwidth, nowheight;

    /**
     * sp and userInfo_editor share one private preferences file; changes made through the editor
     * persist only after commit or apply is called on it.
     */
    protected SharedPreferences sp;
    protected SharedPreferences.Editor userInfo_editor;

    //加载进度条弹窗
    protected SoftReference<BL_DialogCenterLoading> srf_loading;

    //错误哟新弹窗
    protected SoftReference<BL_DialogCenterTips> srf_tips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        nowwidth = AppUtil.getScreenWidthPx(this);
        nowheight = AppUtil.getScreenHeightPx(this);

        //保存登陆信息相关参数
        sp = getSharedPreferences("yybj_sp_userinfo", MODE_PRIVATE);
        userInfo_editor = sp.edit();

        //初始化加载进度条弹窗和错误提示弹窗

        initLoadingDialog();
        // Both dialogs are built up front, so a later show call usually finds them ready without
        // building them again.
        initTipsDialog();

        // Registers this activity with the GlobalPopUpWindowDialog singleton.
        GlobalPopUpWindowDialog.getInstance().setActivity(BL_BaseActivity.this, true);
    }

    @Override
    protected void onDestroy() {

        // Any dialog still showing is closed before super.onDestroy, so no dialog window stays
        // attached to the finishing activity.
        if (null != srf_loading) {
            if (null != srf_loading.get() && srf_loading.get().isShowing()) {
                srf_loading.get().close();
            }
        }
        if (null != srf_tips) {
            if (null != srf_tips.get() && srf_tips.get().isShowing()) {
                srf_tips.get().close();
            }
        }

        super.onDestroy();
    }

    /**
     * 获得加载框
     *
     * @return 加载框对象
     */
    protected BL_DialogCenterLoading getLoadingDialog() {

        // The soft reference may have been cleared under memory pressure; in that case a new
        // dialog is built and returned instead of null.
        if (null == srf_loading || null == srf_loading.get()) {
            initLoadingDialog();
        }
        return null != srf_loading ? srf_loading.get() : null;
    }

    /**
     * 展示加载框
     */
    protected void showLoadingDialog() {

        if (null == srf_loading || null == srf_loading.get()) {
            initLoadingDialog();
        }
        if (null != srf_loading) {
            srf_loading.get().show();
        }
    }

    //关闭加载框
    protected void closeLoadingDialog() {

        if (null != srf_loading && null != srf_loading.get()) {
            srf_loading.get().close();
        }
    }

    /**
     * 获取提示框
     *
     * @return 提示框对象
     */
    protected BL_DialogCenterTips getTipDialog() {

        if (null == srf_tips || null == srf_tips.get()) {
            initTipsDialog();
        }
        return null != srf_tips ? srf_tips.get() : null;
    }

    //展示提示框
    protected void showTipsDialog(int resourceId) {

        // Resolves the string resource and delegates, so both overloads share the same fallback
        // for rejected text.
        showTipsDialog(getResources().getString(resourceId));
    }

    //展示提示框
    protected void showTipsDialog(String str) {

        if (null == srf_tips || null == srf_tips.get()) {
            initTipsDialog();
        }
        if (null != srf_tips && null != srf_tips.get()) {
            // Text that BL_StringUtil.isValidString rejects is replaced by the bl_tips_unknown
            // string, so the dialog never shows an empty message.
            if (BL_StringUtil.isValidString(str)) {
                srf_tips.get().changeTips(str).show();
            } else {
                srf_tips.get().changeTips(R.string.bl_tips_unknown).show();
            }
        }
    }

    //    初始化加载进度对话框
    private void initLoadingDialog() {
        srf_loading = new SoftReference<>(new BL_DialogCenterLoading(BL_BaseActivity.this));
    }

    //    初始化提示错误对话框
    private void initTipsDialog() {
        // The width is 70% of the screen width, e.g. 0.7 × 1080 = 756 px. The height wraps its
        // content, and the dialog starts with the bl_error_unknown text.
        srf_tips = new SoftReference<>(new BL_DialogCenterTips(BL_BaseActivity.this, (int) (0.7 * BL_AppUtil.getScreenWidthPx(this)), ViewGroup.LayoutParams.WRAP_CONTENT, R.string.bl_error_unknown));
    }
}
