/*
 * Binds each customer record in a list to its row view. It fills in the level badge, name, gender
 * icon, channel count, phone, defeat marker, entry clerk, intended-car lines, card date and a
 * seven-step follow-up strip. The adapterType field, set through setAdapterType, decides whether a
 * read-only radio button showing the record's isShowChoose flag appears. The entry clerk's
 * visibility comes from role values read from shared preferences each time a row is bound. Clicks
 * on the item layout and the choose layout are registered as child clicks, which the adapter's
 * owner handles.
 */
package com.galnovex.baojun.business.business_cus.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.appbasis.network.bean.YyCusWholeListPojo;
import com.galnovex.baojun.appbasis.util.JudgeUtil;
import com.galnovex.baojun.appbasis.util.YY_AppUtil;
import com.galnovex.baojun.business.R;

import java.util.ArrayList;
import java.util.List;

public class GalnoVexCusWholeListAdapter extends BaseQuickAdapter<YyCusWholeListPojo, BaseViewHolder> {

    /**
     * These selector values are compared only against adapterType: ADAPTER_TYPE_TWO shows the
     * choose column, and any other value hides it.
     */
    public static final int ADAPTER_TYPE_ONE = 4010;
    public static final int ADAPTER_TYPE_TWO = 4011;
    /**
     * Rows show no choose column until setAdapterType(ADAPTER_TYPE_TWO) is called.
     */
    private int adapterType = ADAPTER_TYPE_ONE;
    /**
     * Holds the context for resource strings, level lookups and preference reads during binding.
     */
    private Context mContext;

    public GalnoVexCusWholeListAdapter(Context mContext,int layoutResId, List<YyCusWholeListPojo> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    /**
     * A new type affects only rows bound afterwards, so the caller must notify the adapter for
     * visible rows to redraw.
     */
    public void setAdapterType(int adapterType) {
        this.adapterType = adapterType;
    }

    @Override
    protected void convert(BaseViewHolder helper, YyCusWholeListPojo item) {
        // A null item returns early, so a recycled view keeps whatever the previous item put in
        // it.
        if (item == null) {
            return;
        }

        //客户等级
        TextView bmpCusIwlLevelTv = helper.getView(R.id.yy_bmp_cus_iwl_level);
        // The badge text and its background come from the same level value, so the colour always
        // matches the shown name.
        bmpCusIwlLevelTv.setText(BL_StringUtil.toShowText(YY_AppUtil.getLevelName(mContext, item.getLevel())));
        bmpCusIwlLevelTv.setBackgroundDrawable(YY_AppUtil.getLevelBgDrawable(mContext, item.getLevel()));
        //客户名称
        helper.setText(R.id.yy_bmp_cus_iwl_cusname, BL_StringUtil.toShowText(
                item.getCustomerName()));
        //客户性别
        if (BL_StringUtil.toValidString(item.getGender()).equals("10021001")) {
            // setVisible switches between VISIBLE and INVISIBLE, so with any other gender value
            // the icon still keeps its space in the row.
            helper.setVisible(R.id.yy_bmp_cus_iwl_cussex, true);
            helper.setImageResource(R.id.yy_bmp_cus_iwl_cussex, R.mipmap.library_icon_man);
        } else if (BL_StringUtil.toValidString(item.getGender()).equals("10021002")) {
            helper.setVisible(R.id.yy_bmp_cus_iwl_cussex, true);
            helper.setImageResource(R.id.yy_bmp_cus_iwl_cussex, R.mipmap.library_base_icon_woman);
        } else {
            helper.setVisible(R.id.yy_bmp_cus_iwl_cussex, false);
        }
        //渠道数量
        helper.setText(R.id.yy_bmp_cus_iwl_channel_number, String.format(mContext.getString(R.string.yy_bmp_cus_iwl_channel_number),
                String.valueOf(item.getCHANNEL_NUMBER())));

        //电话
        helper.setText(R.id.yy_bmp_cus_iwl_custel, BL_StringUtil.toShowText(item.getTel()));
        //是否战败
        if (BL_StringUtil.toValidString(item.getIS_LOSING()).equals("10041001")) {
            // In this library, setGone(id, true) makes the view visible and false makes it GONE.
            // The defeat marker appears only when the value equals "10041001".
            helper.setGone(R.id.yy_bmp_cus_iwl_isdefeat, true);
        } else {
            helper.setGone(R.id.yy_bmp_cus_iwl_isdefeat, false);
        }
        //录入人
        if (JudgeUtil.roleIsManagerRole(BL_SpUtil.getString(mContext, "approle")) ||
                JudgeUtil.roleIsExecutiveRole(BL_SpUtil.getString(mContext, "approle"),
                        BL_SpUtil.getBoolean(mContext, "approleIsManage", false))) {//管理角色，显示录入人
            // The clerk line shows for a manager role, or for an executive role whose
            // approleIsManage flag is true; a missing flag counts as false.
            helper.setGone(R.id.yy_bmp_cus_iwl_creater_layout, true);
            helper.setText(R.id.yy_bmp_cus_iwl_creater, BL_StringUtil.toShowText(item.getEMPLOYEE_NAME()));
        } else {//非管理角色，隐藏掉
            helper.setGone(R.id.yy_bmp_cus_iwl_creater_layout, false);
        }
        //选择控件
        if (adapterType == ADAPTER_TYPE_TWO) {
            helper.setGone(R.id.yy_bmp_cus_iwl_choose_layout, true);
            RadioButton rb = helper.getView(R.id.yy_bmp_cus_iwl_choose);
            // The radio only displays state and cannot take taps itself, which leaves the
            // registered choose-layout click to handle them. Its checked state comes only from
            // isShowChoose, so a selection change must update the item and rebind the row.
            rb.setClickable(false);
            if (item.isShowChoose()) {
                rb.setChecked(true);
            } else {
                rb.setChecked(false);
            }
        } else {
            helper.setGone(R.id.yy_bmp_cus_iwl_choose_layout, false);
        }

        //意向车型
        helper.setText(R.id.yy_bmp_cus_iwl_carname_one, YY_AppUtil.spliceCarinfo(
                BL_StringUtil.toValidString(item.getBRAND_NAME()),
                BL_StringUtil.toValidString(item.getSERIES_NAME()),
                BL_StringUtil.toValidString(item.getMODEL_NAME()),
                BL_StringUtil.getResString(mContext, R.string.bl_no_data)
        ));
        //意向车型配置
        LinearLayout two_lay = helper.getView(R.id.yy_bmp_cus_iwl_carname_two_layout);
        // The second car line shows if either the config name or the product name is non-empty.
        // When it is hidden, its text is reset to the no-data string so that a recycled row does
        // not keep the previous config.
        if (BL_StringUtil.isValidString(item.getCONFIG_NAME()) ||
                BL_StringUtil.isValidString(item.getIFNULLPRODUCT_NAME())) {
            two_lay.setVisibility(View.VISIBLE);
            helper.setText(R.id.yy_bmp_cus_iwl_carname_two, YY_AppUtil.spliceCarinfo(
                    BL_StringUtil.toValidString(item.getCONFIG_NAME()),
                    BL_StringUtil.toValidString(item.getIFNULLPRODUCT_NAME()),
                    BL_StringUtil.getResString(mContext, R.string.bl_no_data)
            ));
        } else {
            two_lay.setVisibility(View.GONE);
            helper.setText(R.id.yy_bmp_cus_iwl_carname_two, R.string.bl_no_data);
        }

        //客户建卡时间
        helper.setText(R.id.yy_bmp_cus_iwl_date, BL_StringUtil.toShowText(item.getCreatedCardDate()));

        //客户跟进阶段
        List<TextView> textViews = new ArrayList<>();
        // The text list, image list and numbers list are filled in the same step order (follow,
        // arrive, test drive, quote, handsel, order, deal) and passed together to
        // changeCusStepStatus. Adding or reordering a step means changing all three lists in the
        // same position.
        textViews.clear();
        List<ImageView> imageViews = new ArrayList<>();
        imageViews.clear();
        textViews.add((TextView) helper.getView(R.id.yy_bmp_cus_icss_tv_step1));
        imageViews.add((ImageView) helper.getView(R.id.yy_bmp_cus_icss_img_step1));
        textViews.add((TextView) helper.getView(R.id.yy_bmp_cus_icss_tv_step2));
        imageViews.add((ImageView) helper.getView(R.id.yy_bmp_cus_icss_img_step2));
        textViews.add((TextView) helper.getView(R.id.yy_bmp_cus_icss_tv_step3));
        imageViews.add((ImageView) helper.getView(R.id.yy_bmp_cus_icss_img_step3));
        textViews.add((TextView) helper.getView(R.id.yy_bmp_cus_icss_tv_step4));
        imageViews.add((ImageView) helper.getView(R.id.yy_bmp_cus_icss_img_step4));
        textViews.add((TextView) helper.getView(R.id.yy_bmp_cus_icss_tv_step5));
        imageViews.add((ImageView) helper.getView(R.id.yy_bmp_cus_icss_img_step5));
        textViews.add((TextView) helper.getView(R.id.yy_bmp_cus_icss_tv_step6));
        imageViews.add((ImageView) helper.getView(R.id.yy_bmp_cus_icss_img_step6));
        textViews.add((TextView) helper.getView(R.id.yy_bmp_cus_icss_tv_step7));
        imageViews.add((ImageView) helper.getView(R.id.yy_bmp_cus_icss_img_step7));
        List<Integer> numbers = new ArrayList<>();
        numbers.clear();
        numbers.add(item.getFOLLOW_NUMBER());
        numbers.add(item.getARRIVE_NUMBER());
        numbers.add(item.getTESTDRIVE_NUMBER());
        numbers.add(item.getQUOTE_NUMBER());
        numbers.add(item.getHANDSEL_NUMBER());
        numbers.add(item.getORDER_NUMBER());
        numbers.add(item.getDEAL_NUMBER());
        YY_AppUtil.changeCusStepStatus(mContext, textViews, imageViews, numbers);

        // These ids must match the ids the registered child-click listener checks for.
        helper.addOnClickListener(R.id.yy_bmp_cus_iwl_item_layout);
        helper.addOnClickListener(R.id.yy_bmp_cus_iwl_choose_layout);
    }
}
