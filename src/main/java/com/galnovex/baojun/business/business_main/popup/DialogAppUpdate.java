/*
 * Builds a centred, untitled update-prompt dialog that shows optional text and two buttons, and
 * reports each button press to the caller through ItemClickListener with DIALOG_APPUPDATE_SURE or
 * DIALOG_APPUPDATE_EXIT. The constructor does all the setup, including sizing, background, view
 * lookup and click wiring, so the object can be shown as soon as it is created. The confirm button
 * only notifies the listener, so closing after confirm is left to the caller. The cancel button
 * notifies the listener and then closes the dialog. changeCancleBtn and setCancelable return this
 * so calls can be chained before show().
 */
package com.galnovex.baojun.business.business_main.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.business.R;

/*******************************************************************************
 * 功    能：检查APP更新弹出框
 *******************************************************************************/
public class DialogAppUpdate {
    private Dialog mDialog;
    private TextView exit_click, sure_click;
    private LinearLayout content_layout, content_tips_layout;
    private TextView content_show;

    /**
     * Called from both button handlers without a null check, so the constructor must receive a
     * non-null listener.
     */
    private ItemClickListener mlistener;/*点击事件*/
    private Context context;

    /**
     * These codes reach the listener as itemCode; the shown handlers always pass an empty string
     * as para.
     */
    public static final int DIALOG_APPUPDATE_SURE = 100000;/*dialog field item 确定*/
    public static final int DIALOG_APPUPDATE_EXIT = 100001;/*dialog field item 取消*/

    public interface ItemClickListener {
        public void itemOnClick(final int itemCode, final String para);
    }

    /**
     * 弹出窗构造器
     *
     * @param content
     * @param mlistener
     */
    public DialogAppUpdate(Context context, int width, int height, String content, ItemClickListener mlistener) {
        this.context = context;
        this.mlistener = mlistener;
        this.mDialog = new Dialog(context);
        Window window = mDialog.getWindow();
        // Android requires requestFeature before setContentView, otherwise it throws, so these two
        // calls must stay in this order.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.module_app_dialog_update_app);
        // width and height are applied only after the content view is set; they may be pixel sizes
        // or LayoutParams constants such as WRAP_CONTENT.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width;
        lp.height = height;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(R.drawable.bl_radius_white);//设置自定义对话框背景
        mDialog.setCancelable(false);//默认点击边框不能消失当前对话框

        content_tips_layout = (LinearLayout) mDialog.findViewById(R.id.module_app_appupdate_content_tips_layout);
        content_layout = (LinearLayout) mDialog.findViewById(R.id.module_app_appupdate_content_layout);
        content_show = (TextView) mDialog.findViewById(R.id.module_app_appupdate_content);
        sure_click = (TextView) mDialog.findViewById(R.id.module_app_appupdate_sure);
        exit_click = (TextView) mDialog.findViewById(R.id.module_app_appupdate_exit);
        /*显示内容*/
        if (BL_StringUtil.isValidString(content)) {
            content_tips_layout.setVisibility(View.VISIBLE);
            content_layout.setVisibility(View.VISIBLE);
            // Turns the two-character sequence backslash plus n into a real line break, so text
            // such as a\nb from a string source shows on two lines.
            content_show.setText(BL_StringUtil.toValidString(content).replace("\\n", "\n"));
        } else {
            content_tips_layout.setVisibility(View.GONE);
            content_layout.setVisibility(View.GONE);
        }

        /* 字段1[确定]点击事件 */
        sure_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open after confirm; the caller closes it if needed.
                mlistener.itemOnClick(DIALOG_APPUPDATE_SURE, "");
            }
        });

        /* 字段1[取消]点击事件*/
        exit_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mlistener.itemOnClick(DIALOG_APPUPDATE_EXIT, "");
                // Closes only after the listener has run, so the listener still sees the dialog as
                // showing.
                close();
            }
        });

    }

    /**
     * [取消] 更改
     *
     * @param resId 资源
     * @return DialogAppUpdate
     */
    public DialogAppUpdate changeCancleBtn(int resId) {
        // Resolves the resource to text and delegates to the String overload, where a null result
        // leaves the label unchanged.
        return changeCancleBtn(BL_StringUtil.getResString(context, resId));
    }

    /**
     * [取消] 更改
     *
     * @param string 文字
     * @return DialogAppUpdate
     */
    public DialogAppUpdate changeCancleBtn(String string) {
        if (string != null) {
            exit_click.setText(string);
        }
        return this;
    }

    /**
     * 点击边缘是否可以取消当前弹出框，默认为不允许
     *
     * @param cancelable
     */
    public DialogAppUpdate setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        return this;
    }

    public void show() {
        // Guards against calling show on a dialog that is already visible.
        if (mDialog.isShowing()) {
            return;
        }
        mDialog.show();
    }

    /**
     * @return whether the dialog is showing
     */
    public boolean isShowing() {
        return mDialog.isShowing();
    }

    /**
     * Uses cancel, so any cancel listener on the Dialog fires before dismissal; it returns true
     * whether or not anything was closed.
     */
    public boolean close() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.cancel();
        }
        return true;
    }
}
