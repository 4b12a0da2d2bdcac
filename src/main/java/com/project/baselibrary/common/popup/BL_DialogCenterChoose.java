/*
 * Wraps an untitled, centered Dialog that shows a message and two buttons. The caller sets its
 * size, and by default it can't be cancelled. The constructor inflates bl_dialog_center_choose,
 * fills in the message, and wires each button to close the dialog and then report
 * BL_POPUP_ITEM_CLICK_SURE or BL_POPUP_ITEM_CLICK_CANCLE to the listener with a null payload.
 * Chainable setters change the button labels and cancelability, while show, isShowing and close
 * manage the window.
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
 * @Explain 提示选择点击列表
 */
public class BL_DialogCenterChoose {

    private Context mContext;
    private Dialog mDialog;
    private BL_PopupItemClickListener mListener;

    private TextView content_show;
    private TextView sure_click;
    private TextView cancle_click;

    public BL_DialogCenterChoose(Context context, int wid, int hei, int resources, BL_PopupItemClickListener listener) {
        // Resolves the string resource from the context and delegates to the String constructor.
        this(context, wid, hei, context.getResources().getString(resources), listener);
    }

    public BL_DialogCenterChoose(Context context, int wid, int hei, String content, BL_PopupItemClickListener listener) {

        // With a null context the constructor returns early and leaves the dialog and all its
        // views null. Every public method checks mDialog, mContext or the views first, so these
        // calls then do nothing or return false.
        if (null == context) {
            return;
        }

        //context是必须的
        this.mContext = context;

        this.mListener = listener;

        mDialog = new Dialog(mContext);
        Window mWindow = mDialog.getWindow();
        // requestFeature must run before setContentView, or Android throws.
        mWindow.requestFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.bl_dialog_center_choose);
        WindowManager.LayoutParams layoutParams = mWindow.getAttributes();
        // wid and hei are raw window dimensions, either pixel sizes or LayoutParams constants such
        // as WRAP_CONTENT.
        layoutParams.width = wid;
        layoutParams.height = hei;
        mWindow.setAttributes(layoutParams);
        mWindow.setGravity(Gravity.CENTER);
        mWindow.setBackgroundDrawableResource(R.drawable.bl_radius_white);
        // By default, neither the back button nor an outside touch dismisses the dialog;
        // setCancelable can change this.
        mDialog.setCancelable(false);

        content_show = (TextView) mDialog.findViewById(R.id.bl_dialog_center_choose_content);
        sure_click = (TextView) mDialog.findViewById(R.id.bl_dialog_center_choose_sure);
        cancle_click = (TextView) mDialog.findViewById(R.id.bl_dialog_center_choose_cancle);

        content_show.setText(BL_StringUtil.toValidString(content));

        sure_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs, so a listener that opens another
                // dialog is not hidden afterwards by this close.
                close();
                mListener.onItemClick(BL_Configure.BL_POPUP_ITEM_CLICK_SURE, null);
            }
        });

        cancle_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
                mListener.onItemClick(BL_Configure.BL_POPUP_ITEM_CLICK_CANCLE, null);
            }
        });
    }

    /**
     * 设置是否允许用户点击外部自动取消弹窗（默认不允许）
     *
     * @param cancelable 是否允许
     */
    public BL_DialogCenterChoose setCancelable(boolean cancelable) {
        if (null != mDialog) {
            mDialog.setCancelable(cancelable);
        }
        return this;
    }

    /**
     * 更新确定字段
     *
     * @param resources 需要更新的字段
     */
    public BL_DialogCenterChoose changeSureTxt(int resources) {

        if (null != mContext) {
            return changeSureTxt(mContext.getResources().getString(resources));
        } else {
            return this;
        }
    }

    /**
     * 更新确定字段
     *
     * @param content 需要更新的字段
     */
    public BL_DialogCenterChoose changeSureTxt(String content) {

        // Labels that BL_StringUtil.isValidString rejects are ignored and the current text is
        // kept.
        if (null != sure_click && BL_StringUtil.isValidString(content)) {
            sure_click.setText(content);
        }
        return this;
    }

    /**
     * 更新取消字段
     *
     * @param resources 需要更新的字段
     */
    public BL_DialogCenterChoose changeCancleTxt(int resources) {

        if (null != mContext) {
            return changeCancleTxt(mContext.getResources().getString(resources));
        } else {
            return this;
        }
    }

    /**
     * 更新取消字段
     *
     * @param content 需要更新的字段
     */
    public BL_DialogCenterChoose changeCancleTxt(String content) {

        if (null != cancle_click && BL_StringUtil.isValidString(content)) {
            cancle_click.setText(content);
        }
        return this;
    }

    /**
     * 展示弹窗
     */
    public void show() {

        // Does nothing when the dialog was never built or is already showing, so repeated calls
        // don't stack.
        if (null == mDialog || mDialog.isShowing()) {
            return;
        }

        // Any exception from show is logged at verbose level under BL_LOG_TAG and then swallowed,
        // so callers never see it.
        try {
            mDialog.show();
        } catch (Exception e) {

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

        if (null != mDialog && mDialog.isShowing()) {
            // cancel dismisses the dialog and also fires any cancel listener. The method returns
            // true whether or not anything was closed.
            mDialog.cancel();
        }
        return true;
    }
}
