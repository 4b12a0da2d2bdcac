/*
 * Binds the rows of the customer collision review list: level badge, name, gender icon, intended
 * car, owning consultant, hit person and the collision and processing times. One adapter-wide
 * flag, set through setProcessedFlag, decides for every row whether the operation area and the
 * hit-person line are shown. Three child views are registered as click targets, so the item, the
 * "not" action and the "change" action are told apart in the BaseQuickAdapter child-click
 * listener.
 */
package com.galnovex.baojun.business.business_cus.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.appbasis.network.bean.YyCusReviewCollisionListPojo;
import com.galnovex.baojun.appbasis.util.YY_AppUtil;
import com.galnovex.baojun.business.R;

import java.util.List;

/**
 * The adapter has no context constructor argument. convert uses the inherited mContext field for
 * strings and drawables.
 */
public class GalnoVexCusReviewCollisionListAdapter extends BaseQuickAdapter<YyCusReviewCollisionListPojo, BaseViewHolder> {
    /**
     * The flag is shared by all rows and starts as false, so the operation layout and the sheet
     * name stay hidden until it is set.
     */
    private boolean isProcessedFlag = false;

    public GalnoVexCusReviewCollisionListAdapter(int layoutResId, @Nullable List<YyCusReviewCollisionListPojo> data) {
        super(layoutResId, data);
    }
    
    @Override
    protected void convert(final BaseViewHolder holder, final YyCusReviewCollisionListPojo item) {
        // 客户意向度级别
        TextView tv_level = (TextView) holder.getView(R.id.yy_bmp_cus_icrcl_level);
        // The same intent level value drives both the badge text and its background drawable.
        tv_level.setText(BL_StringUtil.toShowText(YY_AppUtil.getLevelName(mContext, item.getIntentLevel())));
        tv_level.setBackgroundDrawable(YY_AppUtil.getLevelBgDrawable(mContext, item.getIntentLevel()));
        // 客户姓名
        holder.setText(R.id.yy_bmp_cus_icrcl_cusname, BL_StringUtil.toShowText(item.getCustomerName()));
        // 客户性别
        if (BL_StringUtil.toValidString(item.getGender()).equals("10021001")) {
            holder.setVisible(R.id.yy_bmp_cus_icrcl_cussex, true);
            holder.setImageResource(R.id.yy_bmp_cus_icrcl_cussex, R.mipmap.library_icon_man);
        } else if (BL_StringUtil.toValidString(item.getGender()).equals("10021002")) {
            holder.setVisible(R.id.yy_bmp_cus_icrcl_cussex, true);
            holder.setImageResource(R.id.yy_bmp_cus_icrcl_cussex, R.mipmap.library_base_icon_woman);
        } else {
            // A gender value that matches neither code hides the icon, so a recycled row cannot
            // keep the previous customer's icon.
            holder.setVisible(R.id.yy_bmp_cus_icrcl_cussex, false);
        }
        // 意向车型
        holder.setText(R.id.yy_bmp_cus_icrcl_carname_one,
                YY_AppUtil.spliceCarinfo(BL_StringUtil.toValidString(item.getBrandName()),
                        BL_StringUtil.toValidString(item.getSeriesName()),
                        BL_StringUtil.toValidString(item.getModelName()),
                        BL_StringUtil.getResString(mContext, R.string.bl_no_data)));
        // The configuration line is shown only when a configuration name is present.
        LinearLayout ll_car_two = (LinearLayout) holder.getView(R.id.yy_bmp_cus_icrcl_carname_two_layout);
        if (BL_StringUtil.isValidString(item.getConfigName())) {
            ll_car_two.setVisibility(View.VISIBLE);
            holder.setText(R.id.yy_bmp_cus_icrcl_carname_two, BL_StringUtil.toValidString(item.getConfigName()));
        } else {
            ll_car_two.setVisibility(View.GONE);
            // When the configuration line is hidden, its text is still reset to "no data", so
            // reused views hold no stale name.
            holder.setText(R.id.yy_bmp_cus_icrcl_carname_two, R.string.bl_no_data);
        }
        // The consultant name is put into a formatted ownership string. When no name is present,
        // the "no data" string is shown instead.
        if (BL_StringUtil.isValidString(item.getConsultantName())) {
            holder.setText(R.id.yy_bmp_cus_icrcl_ownership, String.format(mContext.getString(R.string.yy_bmp_cus_collision_ownership), item.getConsultantName()));
        } else {
            holder.setText(R.id.yy_bmp_cus_icrcl_ownership, R.string.bl_no_data);
        }
        // When no hit person is present, the text becomes empty rather than "no data". Its
        // visibility is set separately from the flag below.
        if (BL_StringUtil.isValidString(item.getHitPerson())) {
            holder.setText(R.id.yy_bmp_cus_icrcl_sheetname, String.format(mContext.getString(R.string.yy_bmp_cus_collision_sheetname), item.getHitPerson()));
        } else {
            holder.setText(R.id.yy_bmp_cus_icrcl_sheetname, "");
        }
        // 发生碰撞时间
        holder.setText(R.id.yy_bmp_cus_icrcl_date, BL_StringUtil.toShowText(item.getHappenDate()));
        // Both views follow the shared flag and not the item, so in one bind pass every row shows
        // or hides its operation area together.
        holder.setVisible(R.id.yy_bmp_cus_icrcl_operate_layout, isProcessedFlag);
        holder.setVisible(R.id.yy_bmp_cus_icrcl_sheetname, isProcessedFlag);
        // 操作时间
        holder.setText(R.id.yy_bmp_cus_icrcl_operate_time, BL_StringUtil.toShowText(item.getProcessedDate()));
        // These three child IDs are reported to the adapter's child-click listener, which tells
        // the actions apart by view ID.
        holder.addOnClickListener(R.id.yy_bmp_cus_icrcl_item_layout);
        holder.addOnClickListener(R.id.yy_bmp_cus_icrcl_operate_not);
        holder.addOnClickListener(R.id.yy_bmp_cus_icrcl_operate_change);
    }
    
    /**
     * The new value only affects rows when they are bound again. Rows already on screen keep their
     * old visibility until they are rebound.
     */
    public void setProcessedFlag(boolean isProcessedFlag){
        this.isProcessedFlag = isProcessedFlag;
    }
}
