/*
 * Shows a centered download progress dialog that cannot be cancelled by default. It holds texts
 * for the current and total values, a percentage bar and a cancel button. The constructor builds
 * the dialog and fills in the first values. changeProgress updates all three while a download
 * runs, and resetProgress puts back "0", "100" and an empty bar. The cancel button only forwards
 * an event to the listener; hiding the dialog is left to whoever owns it, through close(). show()
 * skips repeated calls and logs exceptions instead of throwing them.
 */
package com.project.baselibrary.common.popup;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.project.baselibrary.R;
import com.project.baselibrary.common.BL_Configure;
import com.project.baselibrary.common.popup.listener.BL_PopupItemClickListener;
import com.project.baselibrary.util.BL_StringUtil;

/**
 * 下载百分比进度条弹框
 */
public class BL_DialogProgressDown {

    private Context mContext;
    private Dialog mDialog;
    private TextView current_num,total_num,cancle_click;//显示当前值，最大值，取消按钮
    private ProgressBar progressBar;//进度条
    /**
     * Must be non-null, because the cancel click calls it without a check; nothing else in this
     * class uses it.
     */
    private BL_PopupItemClickListener mListener;//取消提示的监听

    /**
     *
     * @param context
     * @param width 分辨率代表的宽
     * @param height 分辨率代表的高
     * @param progress_num 空的时候，设置为0即可
     * @param progress_total 空的时候，设置为100即可
     * @param progress_percent
     * @param listener 点击取消提示的回调监听
     */
    public BL_DialogProgressDown(Context context, int width, int height, String progress_num, String progress_total, int progress_percent,BL_PopupItemClickListener listener){
        mContext = context;
        mListener = listener;

        mDialog = new Dialog(mContext);
        Window window = mDialog.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.bl_dialog_progress_down);

        // 设置宽度
        WindowManager.LayoutParams lp = window.getAttributes();
        // These values are written into the window layout params unchanged, so they are pixel
        // sizes or a LayoutParams constant.
        lp.width = width;
        lp.height = height;
        window.setAttributes(lp);

        // 设置window属性
        window.setGravity(Gravity.CENTER);//居中
        window.setBackgroundDrawableResource(R.drawable.bl_radius_white);
        // Not cancelable by default, so the back key and outside touches do not hide a running
        // download; setCancelable can turn this on.
        mDialog.setCancelable(false);

        //找到ui
        current_num = (TextView) mDialog.findViewById(R.id.bl_dialog_bdpd_current);
        total_num = (TextView) mDialog.findViewById(R.id.bl_dialog_bdpd_total);
        progressBar = (ProgressBar) mDialog.findViewById(R.id.bl_dialog_bdpd_progressbar);
        cancle_click = (TextView) mDialog.findViewById(R.id.bl_dialog_bdpd_cancle);
        //初始化
        current_num.setText(BL_StringUtil.toValidString(progress_num));
        // The two texts are shown exactly as given; the bar's percent is a separate argument and
        // is never computed from them.
        total_num.setText(BL_StringUtil.toValidString(progress_total));
        // The percent is clamped to 0..100 before it reaches the bar: -5 shows 0, 130 shows 100,
        // and 42 shows 42. changeProgress repeats the same clamp.
        if(progress_percent < 0){
            progressBar.setProgress(0);
        }else if(progress_percent > 100){
            progressBar.setProgress(100);
        }else{
            progressBar.setProgress(progress_percent);
        }
        //监听
        cancle_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets null as its object argument, and the dialog stays open after
                // this call until the listener side calls close().
                mListener.onItemClick(BL_Configure.BL_POPUP_ITEM_CLICK_CANCLE,null);//取消按钮的id为10001
            }
        });
    }

    /**
     * 设置能否点击其它地方自动关闭本弹框
     * @param is
     * @return
     */
    public BL_DialogProgressDown setCancelable(boolean is){
        if(null != mDialog){
            mDialog.setCancelable(is);//能够点击其他区域关闭
        }
        return this;
    }

    /**
     * 更改提示框中的进度
     * @param num 当前百分比下，本数值在进度展示中应该显示的数值
     * @param total 当前百分比下，最大值的文本
     * @param percent 提示框中进度的百分比
     * @return
     */
    public BL_DialogProgressDown changeProgress(String num,String total,int percent){
        // Each view is updated on its own. Callers pass num and total already formatted, for
        // example "35.20" and "80.00" with percent 44, because 35.2 / 80 = 0.44.
        if(current_num != null){
            current_num.setText(BL_StringUtil.toValidString(num));
        }
        if(total_num != null){
            total_num.setText(BL_StringUtil.toValidString(total));
        }
        if(progressBar != null){
            if(percent < 0){
                progressBar.setProgress(0);
            }else if(percent > 100){
                progressBar.setProgress(100);
            }else{
                progressBar.setProgress(percent);
            }
        }
        return this;
    }

    /**
     * 重置进度条
     * @return
     */
    public BL_DialogProgressDown resetProgress(){
        if(current_num != null){
            // The reset values match the constructor's documented empty state: "0", "100" and a
            // bar at 0.
            current_num.setText("0");
        }
        if(total_num != null){
            total_num.setText("100");
        }
        if(progressBar != null){
            progressBar.setProgress(0);
        }
        return this;
    }

    /**
     * 显示弹框
     */
    public void show(){
        if (mDialog.isShowing()){//如果已经显示，则不用重复显示
            return;
        }
        try{
            // Exceptions from Dialog.show() are logged at verbose level and swallowed, so callers
            // get no sign that nothing appeared.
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
            // Uses cancel() rather than dismiss(), so a cancel listener on the dialog would also
            // fire.
            mDialog.cancel();
        }
        return true;
    }
}
