/*
 * Builds a permission prompt popup from an inflated layout holding a tip text and two buttons,
 * cancel and go-to-settings. Each button click passes its operate code and an empty path to the
 * listener, then dismisses the window. The show methods do nothing while the window is already
 * visible, and dismiss does nothing while it is hidden, so repeated calls are harmless. Outside
 * touches are off until setOutsideTouchable is called.
 */
package com.project.baselibrary.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.project.baselibrary.R;

public class PopupAskPermission {

    /**
     * Codes passed as operateCode to the listener: this one for the cancel button, the next for
     * the go-to-settings button.
     */
    public static final int OPERATE_CODE_CANCLE = 102000;
    public static final int OPERATE_CODE_GOSETTING = 102001;

    private PopupWindow popupWindow;
    private TextView tv_cancle;
    private TextView tv_gosetting;
    private TextView tips_show;
    private ItemClickListener mlistener;
    private Context context;

    /**
     * Resolves the string resource through the context before delegating, so the context must be
     * non-null here.
     */
    public PopupAskPermission(Context context,int viewWidth, int tipsStringResId,ItemClickListener listener) {
        this(context,viewWidth,context.getResources().getString(tipsStringResId),listener);
    }

    public PopupAskPermission(Context context,int viewWidth, String tipsString,ItemClickListener listener) {
        this.context=context;
        this.mlistener=listener;
        popupWindow=new PopupWindow(this.context);
        // Inflated with a null root, so the popup size comes from viewWidth and the wrap-content
        // height set below.
        View rootView= LayoutInflater.from(this.context).inflate(R.layout.library_base_pup_ask_permission,null);
        tips_show= (TextView) rootView.findViewById(R.id.library_base_tv_popup_ask_permission_showtips);
        tips_show.setText(tipsString);
        tv_gosetting= (TextView) rootView.findViewById(R.id.library_base_tv_pup_ask_permission_go_setting);
        tv_cancle= (TextView) rootView.findViewById(R.id.library_base_tv_pup_ask_permission_cancle);
        // 设置弹出窗体的View
        popupWindow.setContentView(rootView);
        // 设置弹出窗体的宽
        popupWindow.setWidth(viewWidth);
        // 设置弹出窗体的高
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.bl_radius_white_smallgray));
        // By default a touch outside the window does not dismiss it; setOutsideTouchable changes
        // this after construction.
        popupWindow.setOutsideTouchable(false);

        // With a null listener no click handlers are set, so neither button reacts and the window
        // must be closed through dismiss.
        if(mlistener!=null){
            tv_gosetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before dismiss, so it sees the window still showing;
                    // operatePath is always empty.
                    mlistener.itemOnClick(OPERATE_CODE_GOSETTING,"");
                    popupWindow.dismiss();
                }
            });
            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mlistener.itemOnClick(OPERATE_CODE_CANCLE, "");
                    popupWindow.dismiss();
                }
            });
        }
    }

    /**
     * Returns this instance so the call can be chained after the constructor.
     */
    public PopupAskPermission setOutsideTouchable(boolean canTouched) {
        popupWindow.setOutsideTouchable(canTouched);
        return PopupAskPermission.this;
    }

    public void showAtLocation(View parent, int gravity, int x, int y){
        // A second show request while visible is silently ignored rather than reopening the
        // window.
        if(popupWindow!=null&&!popupWindow.isShowing()){
            popupWindow.showAtLocation(parent,gravity,x,y);
        }
    }

    /**
     * The gravity overload of PopupWindow.showAsDropDown is only available from API 19.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity){
        if(popupWindow!=null&&!popupWindow.isShowing()){
            popupWindow.showAsDropDown(anchor,xoff,yoff,gravity);
        }

    }

    public void showAsDropDown(View anchor, int xoff, int yoff){
        if(popupWindow!=null&&!popupWindow.isShowing()){
            popupWindow.showAsDropDown(anchor,xoff,yoff);
        }
    }

    public void showAsDropDown(View anchor){
        if(popupWindow!=null&&!popupWindow.isShowing()){
            popupWindow.showAsDropDown(anchor);
        }
    }

    /**
     * 释放窗口
     */
    public void dismiss(){
        if(popupWindow!=null&&popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }

    /**
     * Reports the wrapped window's state, the same check the show and dismiss guards use.
     */
    public boolean isShowing(){
        return popupWindow.isShowing();
    }


    /**
     * 定义回调函数
     */
    public interface ItemClickListener {
        /**
         * 回调函数
         * @param operateCode 按钮标示
         * @param operatePath
         */
        void itemOnClick(int operateCode, String operatePath);
    }
}
