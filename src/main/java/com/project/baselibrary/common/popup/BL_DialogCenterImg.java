/*
 * Centered, untitled dialog that shows a single image loaded through GlideUtil, with the
 * configured placeholder and error drawables, and a button that only closes it. The image starts
 * loading in the constructor, before show is called, and changeImg reloads the same ImageView with
 * a new URL. The context is used directly to build the Dialog.
 */
package com.project.baselibrary.common.popup;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.project.baselibrary.R;
import com.project.baselibrary.common.BL_Configure;
import com.project.baselibrary.glide.GlideOptions;
import com.project.baselibrary.glide.GlideUtil;
import com.project.baselibrary.util.BL_StringUtil;

/**
 * @Explain 提示图片点击列表
 */
public class BL_DialogCenterImg {

    private Context mContext;
    private Dialog mDialog;

    /**
     * Per-instance Glide options: both while loading and after a failure, the view shows
     * BL_Configure's bl_image_none drawable.
     */
    private RequestOptions options = new GlideOptions()
            .error(BL_Configure.GLIDE_ERROR_RESID)
            .placeholder(BL_Configure.GLIDE_PLACEHOLDER_RESID);

    /**
     * The URL of the last load, after toValidString.
     */
    private String img_url = "";

    private ImageView img_show;
    private TextView sure_click;

    public BL_DialogCenterImg(Context context, int wid, int hei, String img) {

        //context是必须的
        this.mContext = context;

        img_url = BL_StringUtil.toValidString(img);

        mDialog = new Dialog(mContext);
        Window mWindow = mDialog.getWindow();
        mWindow.requestFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.bl_dialog_center_img);
        WindowManager.LayoutParams layoutParams = mWindow.getAttributes();
        layoutParams.width = wid;
        layoutParams.height = hei;
        mWindow.setAttributes(layoutParams);
        mWindow.setGravity(Gravity.CENTER);
        mWindow.setBackgroundDrawableResource(R.drawable.bl_radius_white);
        // Can't be cancelled by default; setCancelable changes this.
        mDialog.setCancelable(false);

        img_show = (ImageView) mDialog.findViewById(R.id.bl_dialog_center_img_show);

        sure_click = (TextView) mDialog.findViewById(R.id.bl_dialog_center_img_sure);

        // The button only closes the dialog; this class has no listener to notify.
        sure_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        // Loading starts here, so the image may already be in place by the time show is called.
        GlideUtil.loadImage(mContext, img_url, options, img_show);
    }

    /**
     * 设置是否允许用户点击外部自动取消弹窗（默认不允许）
     *
     * @param cancelable 是否允许
     */
    public BL_DialogCenterImg setCancelable(boolean cancelable) {
        if (null != mDialog) {
            mDialog.setCancelable(cancelable);
        }
        return this;
    }

    /**
     * 更新图片
     *
     * @param img 需要更新的图片
     */
    public BL_DialogCenterImg changeImg(String img) {

        // When mContext is null, the stored URL and the displayed image stay unchanged.
        if (null != mContext) {

            img_url = BL_StringUtil.toValidString(img);

            GlideUtil.loadImage(mContext, img_url, options, img_show);
            return this;
        } else {
            return this;
        }
    }

    /**
     * 展示弹窗
     */
    public void show() {

        // Returns without calling show again if the dialog is already visible.
        if (mDialog.isShowing()) {
            return;
        }

        try {
            mDialog.show();
        } catch (Exception e) {

            // Exceptions from show are logged under BL_LOG_TAG and swallowed.
            Log.v(BL_Configure.BL_LOG_TAG, BL_StringUtil.toValidString(e.getMessage()));
        }
    }

    /**
     * 获取弹窗是否打开的标记
     *
     * @return 是否打开的标记
     */
    public boolean isShowing() {

        return null == mDialog ? false : mDialog.isShowing();
    }

    /**
     * 关闭弹窗
     */
    public boolean close() {

        // Always returns true.
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.cancel();
        }
        return true;
    }
}
