/*
 * Wraps a focusable PopupWindow with a text input, a voice-input icon and yes and no buttons, and
 * reports each tap to the listener with a code. Yes and no dismiss the popup before passing the
 * typed text. The voice icon passes an empty string and leaves the popup open, so the caller can
 * feed recognized text back through updateEditInput. Every show method returns early when the
 * popup is already showing.
 */
package com.galnovex.baojun.business.business_cus.popup;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnovex.baojun.business.R;

public class PopupFollowReview {
    /**
     * The three codes 101000 to 101002 tell the listener which control was tapped.
     */
    public static final int PUP_FOLLOW_REVIEW_CANCLE = 101000;//取消
    public static final int PUP_FOLLOW_REVIEW_SURE = 101001;//确定
    public static final int PUP_FOLLOW_REVIEW_VOICE_INPUT = 101002;//语音输入

    private Context context;
    private PopupWindow popupWindow;

    private EditText edit_input;
    private ImageView iv_voice_change;
    private TextView btn_yes;
    private TextView btn_no;

    private ItemClickListener mlistener;

    public interface ItemClickListener {
        void itemOnClick(int code, String result);
    }

    public PopupFollowReview(Context context, int width, ItemClickListener listener) {
        this.context = context;
        mlistener = listener;
        popupWindow = new PopupWindow(context);
        // Inflated with a null parent, so the root's own layout size is not applied; width is set
        // from the constructor argument and height wraps the content.
        View view = LayoutInflater.from(context).inflate(R.layout.module_cus_popup_review_cusfollow_approval, null);
        edit_input = (EditText) view.findViewById(R.id.module_cus_popup_review_cusfollow_result_input);
        iv_voice_change = (ImageView) view.findViewById(R.id.module_cus_popup_review_cusfollow_voice_input);
        btn_yes = (TextView) view.findViewById(R.id.module_cus_popup_review_cusfollow_btn_yes);
        btn_no = (TextView) view.findViewById(R.id.module_cus_popup_review_cusfollow_btn_no);
        popupWindow.setContentView(view);
        // Focus plus INPUT_METHOD_NEEDED lets the EditText receive the soft keyboard, and
        // ADJUST_RESIZE resizes the window to keep room for it.
        popupWindow.setFocusable(true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setWidth(width);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bl_radius_white_darkgray));
        // Touches outside do not dismiss the popup unless setOutsideTouchable is later called with
        // true.
        popupWindow.setOutsideTouchable(false);
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the listener already sees the popup closed and can show
                // it again.
                popupWindow.dismiss();
                mlistener.itemOnClick(PUP_FOLLOW_REVIEW_SURE, edit_input.getText().toString());
            }
        });
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                mlistener.itemOnClick(PUP_FOLLOW_REVIEW_CANCLE, edit_input.getText().toString());
            }
        });
        iv_voice_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Carries an empty result and leaves the popup open, since the text arrives later
                // via updateEditInput.
                mlistener.itemOnClick(PUP_FOLLOW_REVIEW_VOICE_INPUT, "");
            }
        });
    }

    public PopupFollowReview setOutsideTouchable(boolean flag) {
        popupWindow.setOutsideTouchable(flag);
        return this;
    }


    public void updateEditInput(String content_result) {
        if (edit_input != null) {
            // Appends rather than replaces, then moves the cursor to the end; e.g. "ok" plus "
            // done" gives "ok done".
            edit_input.setText(edit_input.getText().append(content_result));
            edit_input.setSelection(edit_input.getText().length());
        }
    }

    /**
     * 显示PopupWindow
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (popupWindow == null || popupWindow.isShowing()) {
            return;
        }
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    /**
     * This overload needs API 19 because the gravity variant of PopupWindow.showAsDropDown exists
     * only from that level.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        if (popupWindow == null || popupWindow.isShowing()) {
            return;
        }
        popupWindow.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (popupWindow == null || popupWindow.isShowing()) {
            return;
        }
        popupWindow.showAsDropDown(anchor, xoff, yoff);
    }

    public void showAsDropDown(View anchor) {
        if (popupWindow == null || popupWindow.isShowing()) {
            return;
        }
        popupWindow.showAsDropDown(anchor);
    }

    /**
     * 取消对话框显示
     */
    public void dismiss() {
        if (popupWindow == null) {
            return;
        }
        // Dismiss is forwarded even when the popup is not showing.
        popupWindow.dismiss();
    }


    /**
     * 获得当前PopupWindow显示结果
     *
     * @return true:显示 false:关闭
     */
    public boolean isShowing() {
        return popupWindow.isShowing();
    }


}
