/*
 * Shows a centered loading dialog with no title, an animated progress bar and a tip text. By
 * default it closes itself four seconds after show(). The constructor builds the whole dialog at
 * once. setCancelable, setCanAutoClose and setText return this, so they can be chained before
 * show(). show() and close() share the timer field: show() drops any pending timer before it
 * schedules a new one, and close() cancels it, so at most one delayed close is ever pending.
 */
package com.project.baselibrary.common.popup;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.project.baselibrary.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 居中的加载弹框
 */
public class BL_DialogCenterLoading {
    private Context context;
    private TextView loadtext;
    private ProgressBar load_progressimg;
    private Dialog mDialog;
    /**
     * Created by show() when auto close is on, and cancelled by close() or the next show(), so at
     * most one four-second task is queued.
     */
    private Timer timer;
    /**
     * Read only inside show(), so changing it while the dialog is up affects only the next show().
     */
    private boolean canAutoClose = true;//默认最多等待四秒就关闭tips
    public BL_DialogCenterLoading(Context context) {
        this.context = context;
        mDialog = new Dialog(this.context);
        Window window = mDialog.getWindow();

        // requestFeature has to come before setContentView, because a Window rejects feature
        // requests once its content is set.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.bl_dialog_center_loading);
        load_progressimg = (ProgressBar) mDialog.findViewById(R.id.bl_dialog_center_loading_progress);
        loadtext = (TextView) mDialog.findViewById(R.id.bl_dialog_center_loading_tips);
        // 设置window属性
        window.setGravity(Gravity.CENTER);//居中对齐
        window.setBackgroundDrawableResource(R.drawable.bl_radius_white);
        // Not cancelable by default, so the back key and outside touches do not hide the loader
        // until setCancelable(true) is called.
        mDialog.setCancelable(false);
        // Above API 22 the first animation drawable is used; API 22 and lower get the alternate
        // one.
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.LOLLIPOP_MR1){
            load_progressimg.setIndeterminateDrawable(context.getApplicationContext().getResources().getDrawable(R.drawable.bl_dialog_center_loading_anim));
        }else{//5.1及之前的版本，使用另一套加载动画
            load_progressimg.setIndeterminateDrawable(context.getApplicationContext().getResources().getDrawable(R.drawable.bl_dialog_center_loading_anim_two));
        }
        loadtext.setText(R.string.bl_dialog_center_loading);
    }

    public BL_DialogCenterLoading setCancelable(boolean is){
        if(mDialog != null){
            mDialog.setCancelable(is);
        }
        return this;
    }

    public BL_DialogCenterLoading setCanAutoClose(boolean can){
        this.canAutoClose = can;
        return this;
    }

    public void show() {
        // The early return on an already showing dialog keeps a second show() from restarting the
        // four-second countdown.
        if(mDialog == null || mDialog.isShowing()){
            return;
        }
        mDialog.show();
        // The old timer is cancelled before a new one is made, so a timer left from an earlier
        // show() cannot close this showing early.
        cancelTimer();

        //新启线程，判断如果弹框弹出时，超过4秒未关闭，则自动关闭
        if(canAutoClose){
            // Each java.util.Timer runs its tasks on its own background thread, and this one calls
            // close() 4000 ms after scheduling.
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    close();
                }
            }, 4*1000);
        }
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public boolean close() {
        cancelTimer();
        if(mDialog != null && mDialog.isShowing())
            mDialog.dismiss();
        // Always returns true, whether or not the dialog was showing.
        return true;
    }

    public boolean isShowing()
    {
        if (mDialog == null)
            return false;
        return mDialog.isShowing();
    }

    /**
     * 根据传过来的id，从strings文件中获取字串
     * @param id 字串id
     * @return
     */
    public BL_DialogCenterLoading setText(int id){
        // Resolves the string id through the stored context and hands the text to setText(String);
        // with a null context nothing changes.
        if(context != null){
            return setText(context.getResources().getString(id));
        }
        return this;
    }

    /**
     * 直接设置文本
     * @param text 直接设置文本
     * @return
     */
    public BL_DialogCenterLoading setText(String text){
        if(loadtext != null){
            loadtext.setText(text);
        }
        return this;
    }
}
