/*
 * Builds a fixed-size, centered, titleless dialog that shows a tip text with a confirm button and
 * a cancel button. Either button first closes the dialog and then reports its own constant to the
 * caller's listener, with an empty string as the second argument. The back button cannot dismiss
 * it unless setCancelable(true) is chained after construction.
 */
package com.galnovex.baojun.business.business_flow.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.business.R;

public class DialogSalesFlowInvalid {

    /**
     * These are the ids passed to ItemClickListener.itemOnClick, telling confirm apart from
     * cancel.
     */
    public static final int DIALOG_FLOWINVALID_SURE = 200000;
    public static final int DIALOG_FLOWINVALID_CANCLE = 200001;

    private Context context;
    private Dialog mDialog;
    // 点击回调接口，由调用方实现相应的操作。
    private ItemClickListener mlistener;

    private TextView tips_show,sure_click,exit_click;

    public DialogSalesFlowInvalid(Context context, int width, int height, String tipsText, ItemClickListener listener) {
        this.context = context;
        this.mlistener = listener;
        // 指定Dialog样式
        mDialog = new Dialog(context);
        Window window = mDialog.getWindow();
        // Android requires requestFeature before any content is set, so this has to stay ahead of
        // setContentView.
        window.requestFeature(Window.FEATURE_NO_TITLE);

        // 设置Dialog视图
        mDialog.setContentView(R.layout.module_flow_dialog_salesflow_invalid);

        // 根据传入的宽高设置Dialog大小
        WindowManager.LayoutParams params = window.getAttributes();
        // The caller's values go straight into the window parameters, so either pixel sizes or the
        // LayoutParams MATCH_PARENT and WRAP_CONTENT constants can be passed.
        params.width = width;
        params.height = height;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(R.drawable.bl_radius_white);

        //设置不可按系统按钮消失
        mDialog.setCancelable(false);

        //初始化View
        tips_show = (TextView) mDialog.findViewById(R.id.module_flow_dialog_salesflow_invalid_tips);
        sure_click = (TextView) mDialog.findViewById(R.id.module_flow_dialog_salesflow_invalid_sure);
        exit_click = (TextView) mDialog.findViewById(R.id.module_flow_dialog_salesflow_invalid_cancle);

        //设置View数据
        tips_show.setText(BL_StringUtil.toValidString(tipsText));

        //设置点击事件
        sure_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is already closed when the listener runs. The listener is called
                // without a null check, so the constructor must be given one.
                close();
                mlistener.itemOnClick(DIALOG_FLOWINVALID_SURE,"");
            }
        });
        //设置点击事件
        exit_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
                mlistener.itemOnClick(DIALOG_FLOWINVALID_CANCLE,"");
            }
        });

    }

    /**
     * 点击系统按钮是否消失
     * */
    public DialogSalesFlowInvalid setCancelable(boolean state) {
        mDialog.setCancelable(state);
        return this;
    }


    /**
     * 显示对话框
     */
    public void show() {
        // Returns early if the dialog is already visible, so repeated calls never show it twice.
        if (mDialog.isShowing())
            return;
        mDialog.show();
    }

    /**
     * 判断是否正在显示
     * */
    public boolean isShowing() {
        return mDialog.isShowing();
    }

    /**
     * 关闭对话框
     * */
    public boolean close()
    {
        // Dialog.cancel also fires any cancel listener before dismissing. The method returns true
        // whether or not the dialog was showing.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.cancel();
        }
        return true;
    }

    /**
     * 对外公共访问接口
     * */
    public interface ItemClickListener
    {
        //根据不同 item 的 id 来进行不同的操作
        public void itemOnClick(int id, String datestring);
    }
}
