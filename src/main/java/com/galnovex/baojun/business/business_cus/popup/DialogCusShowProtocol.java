/*
 * Builds a title-less, centered, read-only Dialog that shows a signature image, a date and a
 * protocol text, and offers only a cancel button that closes it. All content is fixed at
 * construction. The date comes from time, the text comes from a format resource filled with
 * content and valid, and the image is loaded through Glide from the base image URL. show,
 * isShowing and close guard and forward to the dialog in the same way as DialogCusFollowComment.
 */
package com.galnovex.baojun.business.business_cus.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.project.baselibrary.glide.GlideOptions;
import com.project.baselibrary.glide.GlideUtil;
import com.project.baselibrary.network.NetUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.DateUtil;
import com.galnovex.baojun.business.R;

public class DialogCusShowProtocol {
    private Context context;

    //弹出框对象
    private Dialog mDialog;

    private TextView cancle_click;
    private ImageView show_person_sign;
    private TextView show_time;
    private TextView show_content;

    private ItemClickListener mlistener;

    public interface ItemClickListener {
        void itemOnClick(int code, String result);
    }


    /**
     * width and height become window layout parameters; time must be above 0 to be shown as a
     * date, and person_sign is loaded only when BL_StringUtil accepts it.
     */
    public DialogCusShowProtocol(Context context, int width, int height, String person_sign, long time, String content, String valid, ItemClickListener listener) {
        this.context = context;
        mlistener = listener;
        mDialog = new Dialog(this.context);
        Window window = mDialog.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        //设置布局文件
        mDialog.setContentView(R.layout.module_cus_dialog_cus_show_protocol);

        //获得当前窗体对象
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置宽高
        lp.width = width;
        lp.height = height;
        window.setAttributes(lp);
        //设置显示位置
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(R.drawable.bl_radius_white);
        //设置可取消
        mDialog.setCancelable(true);
        cancle_click = (TextView) mDialog.findViewById(R.id.module_cus_dialog_cus_show_protocol_cancle);
        show_content = (TextView) mDialog.findViewById(R.id.module_cus_dialog_cus_show_protocol_content);
        show_time = (TextView) mDialog.findViewById(R.id.module_cus_dialog_cus_show_protocol_time);
        show_person_sign = (ImageView) mDialog.findViewById(R.id.module_cus_dialog_cus_show_protocol_person_img);
        //显示日期或者无数据
        show_time.setText(time > 0 ? DateUtil.longToDateString(time, "yyyy-MM-dd") : this.context.getResources().getString(R.string.library_base_date_none_data));
        //获取拼接协议
        String all_content = this.context.getResources().getString(R.string.module_cus_dialog_cus_show_protocol_content);
        // The resource string is a format pattern filled with content first and valid second, so
        // its placeholders must take two strings in that order.
        show_content.setText(String.format(all_content, content, valid));
        //图片显示设置
        RequestOptions options = new GlideOptions();
        // The same drawable serves as the placeholder while loading and as the error image, so a
        // failed load looks like a pending one.
        options.error(R.drawable.library_base_nomal_img_choose_none).placeholder(R.drawable.library_base_nomal_img_choose_none);
        // With an invalid sign nothing is loaded, and the image view keeps whatever the layout
        // gives it.
        if (BL_StringUtil.isValidString(person_sign)) {
            // The base image URL is itself a format pattern, and the sign value is inserted into
            // it to build the full image address.
            GlideUtil.loadImage(this.context, String.format(NetUtil.getBaseImgUrl(this.context), BL_StringUtil.toValidString(person_sign)), options, show_person_sign);
        }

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
    public DialogCusShowProtocol setCancelable(boolean flag) {
        mDialog.setCancelable(flag);
        return this;
    }


    /**
     * 显示Dialog
     */
    public void show() {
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
        // cancel closes only a showing dialog; the return value is always true.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.cancel();
        }
        return true;
    }
}
