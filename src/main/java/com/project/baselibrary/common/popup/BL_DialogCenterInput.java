/*
 * Centered, untitled dialog with a title, a text field and two buttons. It is inflated from
 * bl_dialog_center_input and can't be cancelled by default. The sure button reports
 * BL_POPUP_ITEM_CLICK_SURE with the field's text, passed through toValidString, as the payload;
 * the cancel button reports BL_POPUP_ITEM_CLICK_CANCLE with null. Neither button closes the
 * dialog, so the listener decides when to call close, for example after checking the input. The
 * title and hint setters chain, and show, isShowing and close check that the dialog was built.
 */
package com.project.baselibrary.common.popup;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.project.baselibrary.R;
import com.project.baselibrary.common.BL_Configure;
import com.project.baselibrary.common.popup.listener.BL_PopupItemClickListener;
import com.project.baselibrary.util.BL_StringUtil;

/**
 * @Explain 提示文字输入
 */
public class BL_DialogCenterInput {

    private Context mContext;
    private Dialog mDialog;
    private BL_PopupItemClickListener mListener;

    private TextView title;
    private EditText content_input;
    private TextView sure_click;
    private TextView cancle_click;

    public BL_DialogCenterInput(Context context, int wid, int hei, BL_PopupItemClickListener listener) {

        // With a null context every field stays null, and the public methods then do nothing.
        if (null == context) {
            return;
        }

        //context是必须的
        this.mContext = context;

        this.mListener = listener;

        mDialog = new Dialog(mContext);
        Window mWindow = mDialog.getWindow();
        // Must precede setContentView.
        mWindow.requestFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.bl_dialog_center_input);
        WindowManager.LayoutParams layoutParams = mWindow.getAttributes();
        layoutParams.width = wid;
        layoutParams.height = hei;
        mWindow.setAttributes(layoutParams);
        mWindow.setGravity(Gravity.CENTER);
        mWindow.setBackgroundDrawableResource(R.drawable.bl_radius_white);
        mDialog.setCancelable(false);

        title = (TextView) mDialog.findViewById(R.id.bl_dialog_center_input_title);
        content_input = (EditText) mDialog.findViewById(R.id.bl_dialog_center_input_content);
        sure_click = (TextView) mDialog.findViewById(R.id.bl_dialog_center_input_sure);
        cancle_click = (TextView) mDialog.findViewById(R.id.bl_dialog_center_input_cancle);

        sure_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read when the button is clicked. The field is cleared neither here
                // nor by close, so showing the same instance again keeps the previous text.
                mListener.onItemClick(BL_Configure.BL_POPUP_ITEM_CLICK_SURE, BL_StringUtil.toValidString(content_input.getText().toString()));
            }
        });

        cancle_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open after this callback unless the listener calls close.
                mListener.onItemClick(BL_Configure.BL_POPUP_ITEM_CLICK_CANCLE, null);
            }
        });
    }

    /**
     * 设置是否允许用户点击外部自动取消弹窗（默认不允许）
     *
     * @param cancelable 是否允许
     */
    public BL_DialogCenterInput setCancelable(boolean cancelable) {
        if (null != mDialog) {
            mDialog.setCancelable(cancelable);
        }
        return this;
    }

    /**
     * 更新title字段
     *
     * @param resources 需要更新的字段
     */
    public BL_DialogCenterInput changeTitle(int resources) {

        if (null != mContext) {
            return changeTitle(mContext.getResources().getString(resources));
        } else {
            return this;
        }
    }

    /**
     * 更新title字段
     *
     * @param content 需要更新的字段
     */
    public BL_DialogCenterInput changeTitle(String content) {

        if (null != title) {
            // The title is replaced with the given text after toValidString.
            title.setText(BL_StringUtil.toValidString(content));
        }
        return this;
    }

    /**
     * 更新输入框hint提示字段
     *
     * @param resources 需要更新的字段
     */
    public BL_DialogCenterInput changeInputHint(int resources) {

        if (null != mContext) {
            return changeInputHint(mContext.getResources().getString(resources));
        } else {
            return this;
        }
    }

    /**
     * 更新输入框hint提示字段
     *
     * @param content 需要更新的字段
     */
    public BL_DialogCenterInput changeInputHint(String content) {

        if (null != content_input) {
            // The hint shows only while the field is empty.
            content_input.setHint(BL_StringUtil.toValidString(content));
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

        // Always returns true, whether or not the dialog was open.
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.cancel();
        }
        return true;
    }
}
