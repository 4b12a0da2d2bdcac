/*
 * Binds ClueSneakGuest entries to prospect follow-up rows through BaseQuickAdapter, which calls
 * convert once for each bound row. convert fills in the choose state, the intent-level label and
 * background, name and gender icon. It also sets two lines of car info, the last remark, the next
 * planned visit date, and four progress icons for showroom visit, test drive, order and delivery.
 * Row taps are not handled here. Instead, the item layout is registered as a child click, so the
 * caller receives taps through the adapter's child-click listener. choose_mode is held for callers
 * through its getter and setter.
 */
package com.galnovex.baojun.business.business_clue.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.baselibrary.network.netpojo.ClueSneakGuest;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.DateUtil;
import com.project.baselibrary.AppConstant;
import com.galnovex.baojun.appbasis.util.JudgeUtil;
import com.galnovex.baojun.business.R;

import java.util.List;

/*********************
 *  潜客跟进列表适配器
 */
public class Module_Clue_CusWaitFollowListAdapter extends BaseQuickAdapter<ClueSneakGuest, BaseViewHolder> {

    /**
     * Defaults to true until setChoose_mode changes it.
     */
    private boolean choose_mode = true;

    public Module_Clue_CusWaitFollowListAdapter(Context context, int layoutResId, List<ClueSneakGuest> data) {
        super(layoutResId, data);
        // Sets the base class's mContext, which convert passes to JudgeUtil for the level text and
        // background.
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ClueSneakGuest item) {

        RadioButton rd_choose = helper.getView(R.id.yy_bmp_clue_icl_choose);
        // Both branches set the checked state because the library reuses holders across rows.
        if (item.isChoose()) {
            rd_choose.setChecked(true);
        }else{
            rd_choose.setChecked(false);
        }
        rd_choose.setClickable(false);

        TextView tv_level = helper.getView(R.id.yy_bmp_cus_ifl_level);
        // The same intent-level code drives both the label and the background drawable, so the two
        // stay in step; the trailing 0 is passed to getLevelBgDrawableByCode as given.
        tv_level.setText(JudgeUtil.getCusLevelNameByCodeTwo(mContext, BL_StringUtil.toValidString(item.getIntentLevel())));
        tv_level.setBackgroundDrawable(JudgeUtil.getLevelBgDrawableByCode(mContext,
                BL_StringUtil.toValidString(item.getIntentLevel()),0));

        helper.setText(R.id.yy_bmp_cus_ifl_cusname, BL_StringUtil.toShowText(item.getCustomerName()));

        //性别显示
        if (BL_StringUtil.toValidString(item.getGender()).equals("10021001")){
            // In BaseQuickAdapter, setGone with true makes the view visible and false makes it
            // GONE, so the icon shows only for the two gender codes tested here.
            helper.setGone(R.id.yy_bmp_cus_ifl_cussex, true);
            helper.setImageResource(R.id.yy_bmp_cus_ifl_cussex, R.mipmap.library_icon_man);
        } else if (BL_StringUtil.toValidString(item.getGender()).equals("10021002")){
            helper.setGone(R.id.yy_bmp_cus_ifl_cussex, true);
            helper.setImageResource(R.id.yy_bmp_cus_ifl_cussex, R.mipmap.library_base_icon_woman);
        } else {
            helper.setGone(R.id.yy_bmp_cus_ifl_cussex, false);
        }

        // 车的第一行信息的显示
        if (BL_StringUtil.isValidString(item.getBrandName()) || BL_StringUtil.isValidString(item.getSeriesName()) || BL_StringUtil.isValidString(item.getModelName())){
            // If any of brand, series or model is valid, all three are joined with single spaces,
            // so a missing part still leaves its separator; when none is valid, the no-data string
            // is shown.
            helper.setText(R.id.yy_bmp_cus_ifl_carname_one, BL_StringUtil.toValidString(item.getBrandName()) + " "
                    + BL_StringUtil.toValidString(item.getSeriesName()) + " "
                    + BL_StringUtil.toValidString(item.getModelName()));
        }else{
            helper.setText(R.id.yy_bmp_cus_ifl_carname_one,R.string.library_base_date_none_data);
        }

        // 车的第二行信息的显示
        LinearLayout carinfo_two_layout = helper.getView(R.id.yy_bmp_cus_ifl_carinfo_two_layout);
        if (BL_StringUtil.isValidString(item.getConfigName())){
            carinfo_two_layout.setVisibility(View.VISIBLE);
            helper.setText(R.id.yy_bmp_cus_ifl_carinfo_two, BL_StringUtil.toValidString(item.getConfigName()));
        }else{
            // The second line's text is still set to the no-data string while hidden, so a
            // recycled row never keeps an old config name.
            carinfo_two_layout.setVisibility(View.GONE);
            helper.setText(R.id.yy_bmp_cus_ifl_carinfo_two,R.string.library_base_date_none_data);
        }

        //备注信息
        helper.setText(R.id.module_cus_item_cus_waitfollow_list_remarkinfo_remark,
                BL_StringUtil.toShowText(item.getActionedRemark()));

        //下次回访时间
        if (item.getPlanActionDate() > 0){
            // The plan date is a millisecond value; zero or a negative value counts as unset and
            // shows the no-data string instead.
            helper.setText(R.id.yy_bmp_cus_ifl_date,DateUtil.longToDateString(item.getPlanActionDate(),"yyyy-MM-dd"));
        }else{
            helper.setText(R.id.yy_bmp_cus_ifl_date,R.string.library_base_date_none_data);
        }

        //状态
        //到店状态
        if (item.getIsShowroom() == AppConstant.JUDGE_YES){
            // Each of the four steps shows its checked icon only when its flag equals
            // AppConstant.JUDGE_YES, and any other value shows the unchecked icon.
            helper.setImageResource(R.id.include_step_cus_dian,R.mipmap.yy_icon_dao_check);
        }else{
            helper.setImageResource(R.id.include_step_cus_dian,R.mipmap.yy_icon_dao_uncheck);
        }

        //试驾状态
        if (item.getIsTestdrive() == AppConstant.JUDGE_YES){
            helper.setImageResource(R.id.include_step_cus_shi,R.mipmap.yy_icon_shi_check);
        }else{
            helper.setImageResource(R.id.include_step_cus_shi,R.mipmap.yy_icon_shi_uncheck);
        }

        //下单状态
        if (item.getIsOrder() == AppConstant.JUDGE_YES){
            helper.setImageResource(R.id.include_step_cus_ding,R.mipmap.yy_icon_xia_check);
        }else{
            helper.setImageResource(R.id.include_step_cus_ding,R.mipmap.yy_icon_xia_uncheck);
        }

        //交车状态
        if (item.getIsBill() == AppConstant.JUDGE_YES){
            helper.setImageResource(R.id.include_step_cus_jiao,R.mipmap.yy_icon_jiao_check);
        }else{
            helper.setImageResource(R.id.include_step_cus_jiao,R.mipmap.yy_icon_jiao_uncheck);
        }

        // Registers the row layout for the adapter's child-click callback, which is how the caller
        // learns of a tap on the row.
        helper.addOnClickListener(R.id.yy_bmp_cus_ifl_item_layout);

    }


    public boolean isChoose_mode() {
        return choose_mode;
    }

    public void setChoose_mode(boolean choose_mode) {
        this.choose_mode = choose_mode;
    }
}
