/*
 * Binds one row per YyCusCollisionListPojo in the collision customer list. Each row shows the
 * level badge, name, gender icon, intended vehicle, owner, colliding person, and the dates when
 * the collision happened and was processed. The layout follows the customer choice list, but the
 * level comes from getIntentLevel and the second vehicle line shows only the configuration. Taps
 * on the whole row reach the caller through the adapter's child-click callback.
 */
package com.galnovex.baojun.business.business_cus.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.appbasis.network.bean.YyCusCollisionListPojo;
import com.galnovex.baojun.appbasis.util.YY_AppUtil;
import com.galnovex.baojun.business.R;

import java.util.List;

/**
 * @desc GalnoVexCusCollisionListAdapter ,撞单客户列表适配器
 */
public class GalnoVexCusCollisionListAdapter extends BaseQuickAdapter<YyCusCollisionListPojo, BaseViewHolder> {

    /**
     * The annotation allows data to be null, and it is passed straight to the base adapter.
     */
    public GalnoVexCusCollisionListAdapter(int layoutResId, @Nullable List<YyCusCollisionListPojo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YyCusCollisionListPojo item) {
        TextView txtLevel = helper.getView(R.id.yy_bmp_cus_iccl_level);//当前客户级别
        // mContext here is the base adapter's context, and both the level name and the background
        // come from getIntentLevel.
        txtLevel.setText(BL_StringUtil.toShowText(YY_AppUtil.getLevelName(mContext, item.getIntentLevel())));
        //级别背景
        txtLevel.setBackgroundDrawable(YY_AppUtil.getLevelBgDrawable(mContext, item.getIntentLevel()));

        helper.setText(R.id.yy_bmp_cus_iccl_cusname, BL_StringUtil.toShowText(item.getCustomerName()));//客户姓名

        //性别图标，10021001：男，10021002：女，其它：不显示
        if (BL_StringUtil.toValidString(item.getGender()).equals("10021001")) {
            // The icon is either shown or made invisible, never gone, so its slot keeps its width.
            helper.setVisible(R.id.yy_bmp_cus_iccl_cussex, true);
            helper.setImageResource(R.id.yy_bmp_cus_iccl_cussex, R.mipmap.library_icon_man);
        } else if (BL_StringUtil.toValidString(item.getGender()).equals("10021002")) {
            helper.setVisible(R.id.yy_bmp_cus_iccl_cussex, true);
            helper.setImageResource(R.id.yy_bmp_cus_iccl_cussex, R.mipmap.library_base_icon_woman);
        } else {
            helper.setVisible(R.id.yy_bmp_cus_iccl_cussex, false);
        }

        //意向车型，品牌/车系/车型
        helper.setText(R.id.yy_bmp_cus_iccl_carname_one,
                YY_AppUtil.spliceCarinfo(BL_StringUtil.toValidString(item.getBrandName()),
                        BL_StringUtil.toValidString(item.getSeriesName()),
                        BL_StringUtil.toValidString(item.getModelName()),
                        BL_StringUtil.getResString(mContext, R.string.bl_no_data)
                )
        );

        LinearLayout layoutTwo = helper.getView(R.id.yy_bmp_cus_iccl_carname_two_layout);

        // Only the configuration decides whether this line shows; unlike the customer choice list,
        // there is no second part.
        if (BL_StringUtil.isValidString(item.getConfigName())) {
            layoutTwo.setVisibility(View.VISIBLE);
            helper.setText(R.id.yy_bmp_cus_iccl_carname_two, BL_StringUtil.toValidString(item.getConfigName()));//意向车型第二行，配置
        } else {
            layoutTwo.setVisibility(View.GONE);
            // The text is reset even while the line is hidden, so recycled rows carry no stale
            // text.
            helper.setText(R.id.yy_bmp_cus_iccl_carname_two, R.string.bl_no_data);//意向车型第二行，配置
        }

        //归属人/撞单人
        if (BL_StringUtil.isValidString(item.getConsultantName())) {
            // The resource string is a format pattern, and the consultant name fills its
            // placeholder.
            helper.setText(R.id.yy_bmp_cus_iccl_ownership, String.format(mContext.getString(R.string.yy_bmp_cus_collision_ownership), item.getConsultantName()));//归属人
        } else {
            helper.setText(R.id.yy_bmp_cus_iccl_ownership, R.string.bl_no_data);
        }
        if (BL_StringUtil.isValidString(item.getHitPerson())) {
            helper.setText(R.id.yy_bmp_cus_iccl_sheetname, String.format(mContext.getString(R.string.yy_bmp_cus_collision_sheetname), item.getHitPerson()));//撞单人
        } else {
            // An absent colliding person leaves an empty line, while a missing owner shows the
            // no-data string.
            helper.setText(R.id.yy_bmp_cus_iccl_sheetname, "");//撞单人
        }
        //撞单发生日期
        helper.setText(R.id.yy_bmp_cus_iccl_date, BL_StringUtil.toShowText(item.getHappenDate()));

        //操作日期
        helper.setText(R.id.yy_bmp_cus_iccl_operate_time, BL_StringUtil.toShowText(item.getProcessedDate()));//撞单处理时间
        // Row taps go to the adapter's child-click listener and carry this view id.
        helper.addOnClickListener(R.id.yy_bmp_cus_iccl_item_layout);
    }
}
