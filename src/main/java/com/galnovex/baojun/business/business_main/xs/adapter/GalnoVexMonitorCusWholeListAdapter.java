/*
 * Fills one list row per customer follow-up record with an intent-level badge, name, gender icon,
 * phone, car description, planned action date, a coloured status tag and a seven-step progress
 * strip. All text, colour, drawable and date work goes through the app's helper utilities; the
 * adapter only decides which view gets which value. The progress strip is built by gathering seven
 * text/image view pairs and seven counts in the same order, then passing all three lists to
 * YY_AppUtil.changeCusStepStatus. Rows are recycled, so each conditional view has an else branch
 * that hides or clears it.
 */
package com.galnovex.baojun.business.business_main.xs.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.baselibrary.common.util.BL_ColorUtil;
import com.project.baselibrary.common.util.BL_DrawableUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.DateUtil;
import com.galnovex.baojun.appbasis.network.bean.YyCusFollowListPojo;
import com.galnovex.baojun.appbasis.util.YY_AppUtil;
import com.galnovex.baojun.business.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 客户流程监控
 */
public class GalnoVexMonitorCusWholeListAdapter extends BaseQuickAdapter<YyCusFollowListPojo, BaseViewHolder> {

    private boolean isManager = true;

    public GalnoVexMonitorCusWholeListAdapter(int layoutResId, @Nullable List<YyCusFollowListPojo> data) {
        super(layoutResId, data);
    }

    /**
     * BaseQuickAdapter calls this for each row it binds, passing the holder of a possibly recycled
     * view. Every view touched here must therefore be set on every call, or it keeps the previous
     * record's values.
     */
    @Override
    protected void convert(BaseViewHolder helper, YyCusFollowListPojo item) {
        TextView levelTextView = helper.getView(R.id.yy_bmp_cus_ifl_level);
        levelTextView.setText(BL_StringUtil.toShowText(YY_AppUtil.getLevelName(mContext, item.getINTENT_LEVEL())));
        // The level badge background comes from the same intent level as its text, so the badge
        // colour and label stay consistent.
        levelTextView.setBackgroundDrawable(YY_AppUtil.getLevelBgDrawable(mContext, item.getINTENT_LEVEL()));
        helper.setText(R.id.yy_bmp_cus_ifl_cusname, BL_StringUtil.toShowText(item.getCUSTOMER_NAME()));

        // Only the two exact gender codes show an icon. Any other value, including an empty one,
        // hides the view, so a recycled row never keeps the last customer's icon.
        if (BL_StringUtil.toValidString(item.getGENDER()).equals("10021001")) {//男
            helper.setVisible(R.id.yy_bmp_cus_ifl_cussex, true);
            helper.setImageResource(R.id.yy_bmp_cus_ifl_cussex, R.mipmap.library_icon_man);
        } else if (BL_StringUtil.toValidString(item.getGENDER()).equals("10021002")) {//女
            helper.setVisible(R.id.yy_bmp_cus_ifl_cussex, true);
            helper.setImageResource(R.id.yy_bmp_cus_ifl_cussex, R.mipmap.library_base_icon_woman);
        } else {//隐藏
            helper.setVisible(R.id.yy_bmp_cus_ifl_cussex, false);
        }

        helper.setText(R.id.yy_bmp_cus_ifl_custel, BL_StringUtil.toShowText(item.getMOBILE_PHONE()));
        // Brand, series and model are joined into the first car line, with the no-data string as
        // the fallback. The config name is shown separately below rather than in this line.
        helper.setText(R.id.yy_bmp_cus_ifl_carname_one, YY_AppUtil.spliceCarinfo(BL_StringUtil.toValidString(item.getBRAND_NAME()), BL_StringUtil.toValidString(item.getSERIES_NAME()), BL_StringUtil.toValidString(item.getMODEL_NAME()), BL_StringUtil.getResString(mContext, R.string.bl_no_data)));
        LinearLayout carLayout = helper.getView(R.id.yy_bmp_cus_ifl_carinfo_two_layout);
        // The second car line is shown only when a config name is present. When it is hidden, its
        // text is still reset to the none-data string so the row holds no stale text.
        if (BL_StringUtil.isValidString(item.getCONFIG_NAME())) {
            carLayout.setVisibility(View.VISIBLE);
            helper.setText(R.id.yy_bmp_cus_ifl_carinfo_two, BL_StringUtil.toShowText(item.getCONFIG_NAME()));
        } else {
            carLayout.setVisibility(View.GONE);
            helper.setText(R.id.yy_bmp_cus_ifl_carinfo_two, R.string.library_base_date_none_data);
        }
        //计划日期
        if (item.getPLAN_ACTION_DATE() > 0) {
            helper.setText(R.id.yy_bmp_cus_ifl_date, DateUtil.longToDateString(item.getPLAN_ACTION_DATE(), "yyyy-MM-dd"));
        } else {
            helper.setText(R.id.yy_bmp_cus_ifl_date, R.string.library_base_date_none_data);
        }

        TextView statusText = helper.getView(R.id.yy_bmp_monitor_cus_status);

        // Exactly four status strings are styled. 正常 is blue, 逾期 is red, and both 逾期完成 and 正常完成
        // are green. Any other or blank status clears the text and background but leaves the text
        // colour as it was.
        if (BL_StringUtil.isNotBlank(item.getSTATUS()) && item.getSTATUS().equals("正常")) {
            statusText.setText(item.getSTATUS());
            statusText.setTextColor(BL_ColorUtil.getResColor(mContext,R.color.bl_bg_blue));
            statusText.setBackground(BL_DrawableUtil.getResDrawable(mContext ,R.drawable.bl_radius_white_blue));

        }else if (BL_StringUtil.isNotBlank(item.getSTATUS()) && item.getSTATUS().equals("逾期")){
            statusText.setText(item.getSTATUS());
            statusText.setTextColor(BL_ColorUtil.getResColor(mContext,R.color.bl_bg_red));
            statusText.setBackground(BL_DrawableUtil.getResDrawable(mContext ,R.drawable.bl_radius_white_red));
        }else if (BL_StringUtil.isNotBlank(item.getSTATUS()) && item.getSTATUS().equals("逾期完成")){
            statusText.setText(item.getSTATUS());
            statusText.setTextColor(BL_ColorUtil.getResColor(mContext,R.color.bl_bg_green));
            statusText.setBackground(BL_DrawableUtil.getResDrawable(mContext ,R.drawable.bl_radius_white_green));
        }else if (BL_StringUtil.isNotBlank(item.getSTATUS()) && item.getSTATUS().equals("正常完成")){
            statusText.setText(item.getSTATUS());
            statusText.setTextColor(BL_ColorUtil.getResColor(mContext,R.color.bl_bg_green));
            statusText.setBackground(BL_DrawableUtil.getResDrawable(mContext ,R.drawable.bl_radius_white_green));
        }else {
            statusText.setText("");
            statusText.setBackground(null);
        }

        // The three lists are parallel. Index i of the text views, the image views and the counts
        // all describe the same step, so adding, removing or reordering one list means changing
        // the other two in the same way.
        List<TextView> txtView = new ArrayList<>();
        txtView.clear();
        List<ImageView> imgView = new ArrayList<>();
        imgView.clear();
        txtView.add((TextView) helper.getView(R.id.yy_bmp_cus_icss_tv_step1));
        imgView.add((ImageView) helper.getView(R.id.yy_bmp_cus_icss_img_step1));
        txtView.add((TextView) helper.getView(R.id.yy_bmp_cus_icss_tv_step2));
        imgView.add((ImageView) helper.getView(R.id.yy_bmp_cus_icss_img_step2));
        txtView.add((TextView) helper.getView(R.id.yy_bmp_cus_icss_tv_step3));
        imgView.add((ImageView) helper.getView(R.id.yy_bmp_cus_icss_img_step3));
        txtView.add((TextView) helper.getView(R.id.yy_bmp_cus_icss_tv_step4));
        imgView.add((ImageView) helper.getView(R.id.yy_bmp_cus_icss_img_step4));
        txtView.add((TextView) helper.getView(R.id.yy_bmp_cus_icss_tv_step5));
        imgView.add((ImageView) helper.getView(R.id.yy_bmp_cus_icss_img_step5));
        txtView.add((TextView) helper.getView(R.id.yy_bmp_cus_icss_tv_step6));
        imgView.add((ImageView) helper.getView(R.id.yy_bmp_cus_icss_img_step6));
        txtView.add((TextView) helper.getView(R.id.yy_bmp_cus_icss_tv_step7));
        imgView.add((ImageView) helper.getView(R.id.yy_bmp_cus_icss_img_step7));
        // The counts go in the same order as the step views, from step1 to step7: follow, arrive,
        // test drive, quote, handsel, order, deal.
        List<Integer> statuslist = new ArrayList<>();
        statuslist.clear();
        statuslist.add(item.getFOLLOW_NUMBER());
        statuslist.add(item.getARRIVE_NUMBER());
        statuslist.add(item.getTESTDRIVE_NUMBER());
        statuslist.add(item.getQUOTE_NUMBER());
        statuslist.add(item.getHANDSEL_NUMBER());
        statuslist.add(item.getORDER_NUMBER());
        statuslist.add(item.getDEAL_NUMBER());
        // Each step's text and image are set from its count by the shared utility, so all of the
        // strip's styling rules live outside this adapter.
        YY_AppUtil.changeCusStepStatus(mContext, txtView, imgView, statuslist);
    }

    public void setManager(boolean manager) {
        isManager = manager;
    }
}
