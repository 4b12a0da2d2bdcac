/*
 * Single-button variant of the center dialogs: an untitled, centered dialog that shows a message
 * from bl_dialog_center_confirm and can't be cancelled by default. Pressing the button first
 * reports BL_POPUP_ITEM_CLICK_SURE with a null payload to the listener and only then closes the
 * dialog. changeTips replaces the message, and show, isShowing and close each check for a dialog
 * that was never built because the context was null.
 */
package com.project.baselibrary.common.popup;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.project.baselibrary.R;
import com.project.baselibrary.common.BL_Configure;
import com.project.baselibrary.common.popup.listener.BL_PopupItemClickListener;
import com.project.baselibrary.util.BL_StringUtil;

/**
 * @Explain 提示确认点击框
 */
public class BL_DialogCenterConfirm {

    private Context mContext;
    private Dialog mDialog;
    private BL_PopupItemClickListener mListener;

    private TextView content_show;
    private TextView sure_click;

    public BL_DialogCenterConfirm(Context context, int wid, int hei, int resources, BL_PopupItemClickListener listener) {
        this(context, wid, hei, context.getResources().getString(resources), listener);
    }

    public BL_DialogCenterConfirm(Context context, int wid, int hei, String content, BL_PopupItemClickListener listener) {

        // A null context leaves every field null; the public methods check before use and then do
        // nothing.
        if (null == context) {
            return;
        }

        //context是必须的
        this.mContext = context;

        this.mListener = listener;

        mDialog = new Dialog(mContext);
        Window mWindow = mDialog.getWindow();
        // Must come before setContentView.
        mWindow.requestFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.bl_dialog_center_confirm);
        WindowManager.LayoutParams layoutParams = mWindow.getAttributes();
        layoutParams.width = wid;
        layoutParams.height = hei;
        mWindow.setAttributes(layoutParams);
        mWindow.setGravity(Gravity.CENTER);
        mWindow.setBackgroundDrawableResource(R.drawable.bl_radius_white);
        mDialog.setCancelable(false);

        content_show = (TextView) mDialog.findViewById(R.id.bl_dialog_center_confirm_content);

        sure_click = (TextView) mDialog.findViewById(R.id.bl_dialog_center_confirm_sure);

        content_show.setText(BL_StringUtil.toValidString(content));

        sure_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before close, so it still sees isShowing() as true. A show()
                // call from inside the listener returns early, and close then hides the dialog.
                mListener.onItemClick(BL_Configure.BL_POPUP_ITEM_CLICK_SURE, null);
                close();
            }
        });
    }

    /**
     * 设置是否允许用户点击外部自动取消弹窗（默认不允许）
     *
     * @param cancelable 是否允许
     */
    public BL_DialogCenterConfirm setCancelable(boolean cancelable) {
        if (null != mDialog) {
            mDialog.setCancelable(cancelable);
        }
        return this;
    }

    /**
     * 更新提示字段
     *
     * @param resources 需要更新的字段
     */
    public BL_DialogCenterConfirm changeTips(int resources) {

        if (null != mContext) {
            return changeTips(mContext.getResources().getString(resources));
        } else {
            return this;
        }
    }

    /**
     * 更新提示字段
     *
     * @param content 需要更新的字段
     */
    public BL_DialogCenterConfirm changeTips(String content) {

        // Any text is accepted here, including text isValidString would reject; it is only passed
        // through toValidString.
        if (null != content_show) {
            content_show.setText(BL_StringUtil.toValidString(content));
        }
        return this;
    }

    /**
     * 展示弹窗
     */
    public void show() {

        // Returns when the dialog is missing or already showing.
        if (null == mDialog || mDialog.isShowing()) {
            return;
        }

        try {
            mDialog.show();
        } catch (Exception e) {

            // Failures are logged under BL_LOG_TAG and swallowed.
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

        // Always returns true, whether or not the dialog was showing.
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.cancel();
        }
        return true;
    }
}
