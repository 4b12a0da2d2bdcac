/*
 * Renders message list rows with BaseQuickAdapter, showing the message type name, publish time and
 * content. A single adapter-wide messageType switches every row between two styles. The reminder
 * style has no unread dot and a fixed reminder icon. The default style shows the dot and picks the
 * icon from each message. Changing messageType affects only rows bound afterwards, so rows already
 * on screen need a refresh to change style.
 */
package com.galnovex.baojun.business.business_main.xs.adapter;

import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.baselibrary.AppConstant;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.DateUtil;
import com.galnovex.baojun.appbasis.network.bean.YyMsgListPojo;
import com.galnovex.baojun.business.R;

import java.util.Date;
import java.util.List;

/**
 * 消息列表
 */
public class GalnoVexMsgListAdapter extends BaseQuickAdapter<YyMsgListPojo, BaseViewHolder> {

    /**
     * 消息类型 0 待办提醒(不显示未读标记) -1 默认
     */
    private int messageType = -1;

    public GalnoVexMsgListAdapter(int layoutResId, @Nullable List<YyMsgListPojo> data) {
        super(layoutResId, data);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void convert(BaseViewHolder helper, YyMsgListPojo item) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.yy_bmp_msg_iml_title, BL_StringUtil.toShowText(item.getMESSTYPE_NAME()));
        helper.setText(R.id.yy_bmp_msg_iml_update_time, DateUtil.formatDateTime(new Date(item.getPUBLISH_TIME())));
        helper.setText(R.id.yy_bmp_msg_iml_description, BL_StringUtil.toShowText(item.getMESSAGE_CONTENT()));

        ImageView yy_bmp_msg_iml_img = helper.getView(R.id.yy_bmp_msg_iml_img);
        // In BaseQuickAdapter, setGone(id, true) shows a view and false hides it, so here both the
        // unread dot and the material tips are hidden.
        if (messageType == 0) {
            helper.setGone(R.id.yy_bmp_msg_iml_dot, false);
            yy_bmp_msg_iml_img.setImageResource(R.mipmap.yy_icon_msg_remind_tips);
            helper.setGone(R.id.yy_bmp_msg_iml_material_tips, false);
        } else {
            // The dot shows only when IS_READ equals AppConstant.JUDGE_NO. One publish type code
            // shows the material tips and material icon, and any other value shows the notice
            // icon.
            helper.setGone(R.id.yy_bmp_msg_iml_dot, item.getIS_READ() == AppConstant.JUDGE_NO);
            if (BL_StringUtil.toValidString(item.getPUBLISH_TYPE()).equals("10041001")) {
                helper.setGone(R.id.yy_bmp_msg_iml_material_tips, true);
                yy_bmp_msg_iml_img.setImageResource(R.mipmap.yy_icon_msg_material);
            } else {
                helper.setGone(R.id.yy_bmp_msg_iml_material_tips, false);
                yy_bmp_msg_iml_img.setImageResource(R.mipmap.yy_icon_msg_notice_tips);
            }
        }

        // Taps on the row layout go to the adapter's item-child click listener rather than to an
        // item click listener.
        helper.addOnClickListener(R.id.yy_bmp_msg_iml_layout);
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }
}
