/*
 * Wraps a title-less Dialog, centered at a caller-given size, that holds a text input with agree
 * and cancel buttons. Agree passes PUP_CUS_FOLLOW_COMMENT_AGREE and the current text to the
 * listener without closing the dialog, so the caller decides when to call close. Cancel closes the
 * dialog directly. updateEditInput adds text, such as recorded-input results, to what is already
 * typed.
 */
package com.galnovex.baojun.business.business_cus.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.galnovex.baojun.business.R;

public class DialogCusFollowComment {
    /**
     * Shares the value 101000 with PopupFollowReview.PUP_FOLLOW_REVIEW_CANCLE, so a code alone
     * does not tell the two classes apart.
     */
    public static final int PUP_CUS_FOLLOW_COMMENT_AGREE = 101000;//同意

    private Context context;

    //弹出框对象
    private Dialog mDialog;

    private TextView cancle_click;
    private TextView btn_agree;

    private EditText result_input;

    private ItemClickListener mlistener;

    public interface ItemClickListener {
        void itemOnClick(int code, String result);
    }


    public DialogCusFollowComment(Context context, int width, int height, ItemClickListener listener) {
        this.context = context;
        mlistener = listener;
        mDialog = new Dialog(context);
        Window window = mDialog.getWindow();
        // requestFeature must come before setContentView; Android throws if content was added
        // first.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        //设置布局文件
        mDialog.setContentView(R.layout.module_cus_dialog_cus_follow_comment);

        //获得当前窗体对象
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置宽高
        lp.width = width;
        // Width and height are applied as window layout parameters, so they are pixel values or
        // layout constants such as MATCH_PARENT.
        lp.height = height;
        window.setAttributes(lp);
        //设置显示位置
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(R.drawable.bl_radius_white);
        //设置可取消
        mDialog.setCancelable(true);
        cancle_click = (TextView) mDialog.findViewById(R.id.module_cus_dialog_cus_follow_comment_cancle);
        result_input = (EditText) mDialog.findViewById(R.id.module_cus_dialog_cus_follow_comment_result_input);
        btn_agree = (TextView) mDialog.findViewById(R.id.module_cus_dialog_cus_follow_comment_agree);
        btn_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mlistener.itemOnClick(PUP_CUS_FOLLOW_COMMENT_AGREE, result_input.getText().toString());
            }
        });
        cancle_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

    }

    /**
     * 设置点击空白区域可否取消Dialog
     *
     * @param flag
     * @return
     */
    public DialogCusFollowComment setCancelable(boolean flag) {
        mDialog.setCancelable(flag);
        return this;
    }


    /**
     * 显示Dialog
     */
    public void show() {
        // Returns early while the dialog is already showing, so repeated calls have no further
        // effect.
        if (mDialog.isShowing()) {
            return;
        }
        mDialog.show();
    }

    /**
     * 判断对话框是否显示
     *
     * @return
     */
    public boolean isShowing() {
        return mDialog.isShowing();
    }

    /**
     * 关闭Dialog
     *
     * @return
     */
    public boolean close() {
        if (mDialog != null && mDialog.isShowing()) {
            // Uses cancel rather than dismiss, so an OnCancelListener set on the dialog would also
            // fire; the result is always true.
            mDialog.cancel();
        }
        return true;
    }


    /**
     * 更新EditText录音输入结果
     *
     * @param content_result
     */
    public void updateEditInput(String content_result) {
        if (result_input != null) {
            // Appends to the existing text rather than replacing it, then moves the cursor to the
            // end; e.g. "ab" plus "cd" gives "abcd" with the cursor at 4.
            result_input.setText(result_input.getText().append(content_result));
            result_input.setSelection(result_input.getText().length());
        }
    }

}
