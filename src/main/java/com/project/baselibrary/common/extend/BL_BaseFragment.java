/*
 * Base fragment that adds lazy-load visibility callbacks on top of the same dialog and preferences
 * helpers as the base activity. onAttach stores the screen size, opens the preferences and builds
 * the loading and tips dialogs from the host activity. onViewCreated and setUserVisibleHint share
 * the isFirstVisible and isFragmentVisible flags. The first time the fragment is visible with a
 * view, onFragmentFirstVisible runs once. Later visible events call onFragmentVisibleChange(true),
 * and a switch to hidden calls onFragmentVisibleChange(false) only if the fragment was visible.
 * onDestroyView closes any dialog still showing.
 */
package com.project.baselibrary.common.extend;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.project.baselibrary.R;
import com.project.baselibrary.common.popup.BL_DialogCenterLoading;
import com.project.baselibrary.common.popup.BL_DialogCenterTips;
import com.project.baselibrary.common.util.BL_AppUtil;
import com.project.baselibrary.util.AppUtil;
import com.project.baselibrary.util.BL_StringUtil;

import java.lang.ref.SoftReference;

/**
 * @Explain 基类Fragment文件
 */
public abstract class BL_BaseFragment extends Fragment {

    /**
     * Screen size in pixels, taken from the host activity at attach time.
     */
    protected int nowwidth, nowheight;

    protected SharedPreferences sp;
    protected SharedPreferences.Editor userInfo_editor;

    //fragment是否可视标识
    private boolean isFragmentVisible = false;

    //fragment是否第一次可视的标识
    private boolean isFirstVisible = true;

    // 根布局
    private View rootView = null;

    //加载进度条弹窗
    private SoftReference<BL_DialogCenterLoading> srf_loading;

    //错误哟新弹窗
    private SoftReference<BL_DialogCenterTips> srf_tips;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        nowwidth = AppUtil.getScreenWidthPx(getActivity());
        nowheight = AppUtil.getScreenHeightPx(getActivity());

        //保存登陆信息相关参数
        sp = context.getSharedPreferences("yybj_sp_userinfo", Context.MODE_PRIVATE);
        userInfo_editor = sp.edit();

        //初始化加载进度条弹窗和错误提示弹窗

        initLoadingDialog();
        initTipsDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The base Fragment returns null here, so subclasses override this method to supply a
        // layout; onViewCreated runs only when a view is returned.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Only the first view received is stored and checked. Because rootView is never cleared, a
        // view created again later skips this block.
        if (null == rootView) {

            rootView = view;

            // The user-visible hint defaults to true, so a fragment used outside a pager reaches
            // onFragmentFirstVisible from here.
            if (getUserVisibleHint()) {
                if (isFirstVisible) {
                    onFragmentFirstVisible();
                    isFirstVisible = false;
//                        初始化加载完成，当前可视不执行懒加载
                    isFragmentVisible = true;
                } else {
                    onFragmentVisibleChange(true);
//                        已初始化加载完成，当前可视需要懒加载
                    isFragmentVisible = true;
                }
            }
        }

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {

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

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before the view exists are ignored. onViewCreated reads
        // getUserVisibleHint afterwards to catch up.
        if (null == rootView) {
            return;
        }

        // Trace: the first true hint runs onFragmentFirstVisible. The next true calls
        // onFragmentVisibleChange(true), and a following false calls
        // onFragmentVisibleChange(false) once.
        if (isFirstVisible && isVisibleToUser) {
//        第一次可视
            onFragmentFirstVisible();
            isFirstVisible = false;
//                初始化加载完成，当前可视不执行懒加载
            isFragmentVisible = true;
            return;
        }

        // Each true hint after the first fires the callback again, even when the fragment was
        // already visible.
        if (isVisibleToUser) {
            onFragmentVisibleChange(true);
//                已初始化加载完成，当前可视需要懒加载
            isFragmentVisible = true;
            return;
        }

        // The guard stops a false hint for a fragment that was never visible from producing a
        // hidden callback.
        if (isFragmentVisible) {
            isFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    /**
     * 获取当前页面的可见状态
     *
     * @return 当前可视标识
     */
    protected boolean isFragmentVisible() {
        return isFragmentVisible;
    }

    /**
     * 获取进度条对象
     *
     * @return 进度条对象
     */
    protected BL_DialogCenterLoading getLoadingDialog() {

        // A cleared or missing reference is rebuilt first, provided an activity is attached.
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

        // Resolves the resource text and reuses the String overload with its fallback.
        showTipsDialog(getResources().getString(resourceId));
    }

    //展示提示框
    protected void showTipsDialog(String str) {

        if (null == srf_tips || null == srf_tips.get()) {
            initTipsDialog();
        }
        if (null != srf_tips && null != srf_tips.get()) {
            // Rejected text falls back to the bl_tips_unknown string.
            if (BL_StringUtil.isValidString(str)) {
                srf_tips.get().changeTips(str).show();
            } else {
                srf_tips.get().changeTips(R.string.bl_tips_unknown).show();
            }
        }
    }


    //    初始化加载进度对话框
    private void initLoadingDialog() {

        // With no attached activity, nothing is built and srf_loading keeps its previous value,
        // which may be null.
        if (null != getActivity()) {
            srf_loading = new SoftReference<>(new BL_DialogCenterLoading(getActivity()));
        }
    }

    //    初始化提示错误对话框
    private void initTipsDialog() {

        if (null != getActivity()) {
            // The width is 70% of the activity's screen width, e.g. 756 px on a 1080 px screen;
            // the height wraps its content.
            srf_tips = new SoftReference<>(new BL_DialogCenterTips(getActivity(), (int) (0.7 * BL_AppUtil.getScreenWidthPx(getActivity())), ViewGroup.LayoutParams.WRAP_CONTENT, R.string.bl_error_unknown));
        }
    }

    /**
     * 页面第一次可见
     */
    protected abstract void onFragmentFirstVisible();

    /**
     * 页面可见状态改变
     *
     * @param isVisible 是否可视
     */
    protected abstract void onFragmentVisibleChange(boolean isVisible);

    /**
     * 刷新当前界面数据
     */
    public void refreshData() {
    }

    /**
     * An empty hook that subclasses may override; the base class does nothing with style or obj.
     */
    public void refreshLayout(int style, Object obj) {
    }
}
