/*
 * Shows a centered message dialog with no title, at a size the caller gives, holding a content
 * text and a confirm button that closes it. Both constructors end in the String one, which builds
 * the dialog immediately. changeTips swaps the text later, and setCancelable toggles whether the
 * back key or an outside touch dismisses it. show() ignores repeated calls and logs, rather than
 * throws, any exception from Dialog.show(). close() cancels only a dialog that is showing.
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
import com.project.baselibrary.util.BL_StringUtil;

/**
 * 居中小弹框
 */
public class BL_DialogCenterTips {
    private Context mContext;
    private Dialog mDialog;
    private TextView content_show,sure_click;

    /**
     * @param context 上下文
     * @param width 弹框的宽度
     * @param height 弹框的高度
     * @param resContentId 提示内容的文本id，从string中获取
     */
    public BL_DialogCenterTips(Context context,int width,int height,int resContentId){
        // The id is resolved before delegating, so this constructor needs a non-null context.
        this(context,width,height, context.getResources().getString(resContentId));
    }

    /**
     * @param context 上下文
     * @param width 弹框的宽度
     * @param height 弹框的高度
     * @param content 提示内容的文本
     */
    public BL_DialogCenterTips(Context context,int width,int height,String content){
        mContext = context;
        mDialog = new Dialog(mContext);
        Window window = mDialog.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.bl_dialog_center_tips);
        //设置宽度
        WindowManager.LayoutParams lp = window.getAttributes();
        // width and height go straight into the window layout params, so they are pixel sizes or a
        // LayoutParams constant such as WRAP_CONTENT.
        lp.width = width;
        lp.height = height;
        window.setAttributes(lp);
        //设置window属性
        window.setGravity(Gravity.CENTER);//居中对齐
        window.setBackgroundDrawableResource(R.drawable.bl_radius_white);
        // Cancelable by default, unlike the loading and progress dialogs, so the back key and
        // outside touches dismiss it.
        mDialog.setCancelable(true);

        //找到ui
        content_show = (TextView) mDialog.findViewById(R.id.bl_dialog_center_tips_content);
        sure_click = (TextView) mDialog.findViewById(R.id.bl_dialog_center_tips_sure);

        //初始化ui
        content_show.setText(BL_StringUtil.toValidString(content));
        //确定点击
        sure_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm button only closes the dialog; no result is reported to the caller.
                close();
            }
        });
    }

    /**
     * 设置能否点击其它地方自动关闭本弹框
     * @param is
     * @return
     */
    public BL_DialogCenterTips setCancelable(boolean is){
        if(null != mDialog){
            mDialog.setCancelable(is);//能够点击其他区域关闭
        }
        return this;
    }

    /**
     * 根据传过来的id，从strings文件中获取字串
     * @param id 字串id
     * @return
     */
    public BL_DialogCenterTips changeTips(int id){
        if(mContext != null){
            return changeTips(mContext.getResources().getString(id));
        }
        return this;
    }

    /**
     * 直接设置文本
     * @param text 直接设置文本
     * @return
     */
    public BL_DialogCenterTips changeTips(String text){
        if(content_show != null){
            // The text passes through BL_StringUtil.toValidString, the same as the content given
            // to the constructor.
            content_show.setText(BL_StringUtil.toValidString(text));
        }
        return this;
    }

    /**
     * 显示弹框
     */
    public void show(){
        // No null check here, because the constructor always assigns mDialog.
        if (mDialog.isShowing()){//如果已经显示，则不用重复显示
            return;
        }
        try{
            // Any exception from Dialog.show() is logged at verbose level with its message and
            // swallowed, so show() returns normally even when nothing appeared.
            mDialog.show();
        }catch (Exception e){
            Log.v("zhangsan", BL_StringUtil.toValidString(e.getMessage()));
        }
    }

    /**
     * 是否当前在显示中
     * @return
     */
    public boolean isShowing(){
        if(null != mDialog){
            return mDialog.isShowing();
        }else{
            return false;
        }
    }

    /**
     * 关闭弹框
     * @return
     */
    public boolean close(){
        if (mDialog != null && mDialog.isShowing()){
            // cancel() rather than dismiss(), so a cancel listener set on the dialog would also
            // run before it is dismissed.
            mDialog.cancel();
        }
        return true;
    }
}
