/*
 * Builds a long-duration toast from a custom layout with one text line, and shows it on request.
 * With a null context both constructors leave the toast null, and show() then does nothing.
 * Exceptions from Toast.show() are logged and swallowed.
 */
package com.project.baselibrary.common.popup;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.project.baselibrary.R;
import com.project.baselibrary.util.BL_StringUtil;

/**
 * 底部样式的toast弹出框
 */
public class BL_ToastBottomTips {

    private Toast toast;
    private TextView tv_tips;

    /** * 显示吐司 * @param context 上下文 * @param file_id 文字的id */
    public BL_ToastBottomTips(Context context, int file_id) {
        // The ternary only guards the resource lookup. The "" is never displayed, because the
        // String constructor returns before building anything when context is null.
        this(context, context == null ? "":context.getResources().getString(file_id));
    }

    public BL_ToastBottomTips(Context context, String tips) {
        if(context == null){
            return;
        }
        toast = new Toast(context);
        View view = LayoutInflater.from(context).inflate(R.layout.bl_toast_bottom_tips, null);
        tv_tips = view.findViewById(R.id.bl_toast_bottom_tips_show);
        tv_tips.setText(tips);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
    }

    /**
     * 显示吐司
     */
    public void show() {
        if(toast == null){
            return;
        }
        try{
            toast.show();
        }catch (Exception e){
            Log.v("zhangsan", BL_StringUtil.toValidString(e.getMessage()));
        }
    }
}
