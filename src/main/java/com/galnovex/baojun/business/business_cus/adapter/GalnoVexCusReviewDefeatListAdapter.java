/*
 * Binds each row of a customer list whose elements wrap a record in a selectable holder, filling
 * level, name, gender icon, follower, car and source text from the wrapped record. The owning
 * screen calls setAdapterType to pick one of three modes. convert reads that mode on every bind to
 * decide which of the choose area, activate area and activate-count area are shown, and which date
 * fills the shared date field. Taps on the item, the choose area and the activate view are
 * registered as child clicks, so they reach whatever item-child click listener the owner sets on
 * the adapter.
 */
package com.galnovex.baojun.business.business_cus.adapter;

import android.content.Context;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.appbasis.network.bean.YyCusReviewDefeatListPojo;
import com.galnovex.baojun.appbasis.pojo.YybjChoosePojo;
import com.galnovex.baojun.appbasis.util.YY_AppUtil;
import com.galnovex.baojun.business.R;

import java.util.List;

/**
 * Each element pairs a record with a chosen flag; the flag drives only the radio button, while all
 * text comes from the record.
 */
public class GalnoVexCusReviewDefeatListAdapter extends BaseQuickAdapter<YybjChoosePojo<YyCusReviewDefeatListPojo>, BaseViewHolder> {

    /**
     * 已分配
     */
    public static final int ADAPTER_TYPE_HAS_HANDLER = 4000;
    /**
     * 未分配
     */
    public static final int ADAPTER_TYPE_NOT_HANDLER = 4001;
    /**
     * 已激活
     */
    public static final int ADAPTER_TYPE_HAS_ACTIVATE = 4002;

    /**
     * Defaults to the not-assigned mode, so rows show the choose area until setAdapterType picks
     * another. A value outside the three constants hides all three mode areas and leaves the date
     * field as the recycled view had it.
     */
    private int adapterType = ADAPTER_TYPE_NOT_HANDLER;
    /**
     * Context given by the owner, used for the level name, the level background and the no-data
     * string.
     */
    private Context mContext = null;

    /**
     * @param layoutResId 布局
     * @param data        数据
     */
    public GalnoVexCusReviewDefeatListAdapter(Context context, int layoutResId, List data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    /**
     * 设置adapter类型
     *
     * @param type 类型
     */
    public void setAdapterType(int type) {
        // Changing the mode does not refresh rows by itself; rows already bound keep their old
        // layout until the owner rebinds them, for example through notifyDataSetChanged.
        this.adapterType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, YybjChoosePojo<YyCusReviewDefeatListPojo> bean) {
        YyCusReviewDefeatListPojo mData = null;

        // A missing holder or record is replaced by an empty record so every getter below can be
        // called; its empty fields then go through toShowText and toValidString.
        if (bean != null && bean.getPojo() != null)
            mData = bean.getPojo();
        else
            mData = new YyCusReviewDefeatListPojo();

        //设置级别
        TextView levelView = (TextView) helper.getView(R.id.yy_bmp_cus_irdl_level);
        // Level name and background both come from the same level code, so the badge text and its
        // background always agree.
        levelView.setText(BL_StringUtil.toShowText(
                YY_AppUtil.getLevelName(
                        mContext, BL_StringUtil.toValidString(mData.getFACT_INTENT_LEVEL()))));
        levelView.setBackgroundDrawable(YY_AppUtil.getLevelBgDrawable(
                mContext, BL_StringUtil.toValidString(mData.getFACT_INTENT_LEVEL())));

        //选择
        RadioButton levelChoose = (RadioButton) helper.getView(
                R.id.yy_bmp_cus_irdl_level_choose);
        // The radio button is made unclickable so it only mirrors the holder's chosen flag; taps
        // are taken by the choose layout registered below.
        levelChoose.setClickable(false);
        if (bean.isChoose()) {
            levelChoose.setChecked(true);
        } else {
            levelChoose.setChecked(false);
        }

        //设置其他信息
        helper.setText(R.id.yy_bmp_cus_irdl_cusname,
                BL_StringUtil.toShowText(mData.getCUSTOMER_NAME()));
        //性别
        if (BL_StringUtil.toValidString(mData.getGENDER()).equals("10021001")) {
            helper.setVisible(R.id.yy_bmp_cus_irdl_cussex, true);
            helper.setImageResource(R.id.yy_bmp_cus_irdl_cussex,
                    R.mipmap.library_icon_man);
        } else if (BL_StringUtil.toValidString(mData.getGENDER()).equals("10021002")) {
            helper.setVisible(R.id.yy_bmp_cus_irdl_cussex, true);
            helper.setImageResource(R.id.yy_bmp_cus_irdl_cussex,
                    R.mipmap.library_base_icon_woman);
        } else {
            // Only the two gender codes compared above get an icon. Any other or empty value hides
            // it with setVisible, which keeps the icon's space in the row.
            helper.setVisible(R.id.yy_bmp_cus_irdl_cussex, false);
        }
        //添加跟进人
        helper.setText(R.id.yy_bmp_cus_irdl_follower,
                BL_StringUtil.toShowText(mData.getEMPLOYEE_NAME()));
        // Brand, series, model and config are joined by the app helper, which is also passed the
        // no-data string from resources.
        helper.setText(R.id.yy_bmp_cus_irdl_carinfo,
                YY_AppUtil.spliceCarinfo(
                        BL_StringUtil.toValidString(mData.getBRAND_NAME()),
                        BL_StringUtil.toValidString(mData.getSERIES_NAME()),
                        BL_StringUtil.toValidString(mData.getMODEL_NAME()),
                        BL_StringUtil.toValidString(mData.getCONFIG_NAME()),
                        BL_StringUtil.getResString(mContext, R.string.bl_no_data)));
        helper.setText(R.id.yy_bmp_cus_irdl_source,
                BL_StringUtil.toShowText(mData.getCUSTOMER_FROM()));


        //根据类型显示和隐藏内容
        if (adapterType == ADAPTER_TYPE_HAS_HANDLER) {
            //已经分配的
            helper.setGone(R.id.yy_bmp_cus_irdl_level_choose_layout, false);
            // In assigned mode the activate area is shown only for the one level code compared
            // here, every other level hides it, and the date field shows the defeat date.
            if (BL_StringUtil.toValidString(mData.getFACT_INTENT_LEVEL()).equals("15191006")) {
                helper.setGone(R.id.yy_bmp_cus_irdl_active_layout, true);
            } else {
                helper.setGone(R.id.yy_bmp_cus_irdl_active_layout, false);
            }
            helper.setGone(R.id.yy_bmp_cus_irdl_active_count_layout, false);
            helper.setText(R.id.yy_bmp_cus_irdl_defeatdate,
                    BL_StringUtil.toShowText(mData.getDEFEAT_DATE()));
        } else if (adapterType == ADAPTER_TYPE_HAS_ACTIVATE) {
            //已经激活
            helper.setGone(R.id.yy_bmp_cus_irdl_level_choose_layout, false);
            helper.setGone(R.id.yy_bmp_cus_irdl_active_layout, false);
            // Activated mode shows the activation count and fills the date field from the action
            // date instead of the defeat date.
            helper.setGone(R.id.yy_bmp_cus_irdl_active_count_layout, true);
            helper.setText(R.id.yy_bmp_cus_irdl_active_count, mData.getACTIVATE_COUNT() + "");
            helper.setText(R.id.yy_bmp_cus_irdl_defeatdate,
                    BL_StringUtil.toShowText(mData.getFACT_ACTION_DATE()));
        } else if (adapterType == ADAPTER_TYPE_NOT_HANDLER) {
            //未分配的
            helper.setGone(R.id.yy_bmp_cus_irdl_level_choose_layout, true);
            helper.setGone(R.id.yy_bmp_cus_irdl_active_layout, false);
            helper.setGone(R.id.yy_bmp_cus_irdl_active_count_layout, false);
            helper.setText(R.id.yy_bmp_cus_irdl_defeatdate,
                    BL_StringUtil.toShowText(mData.getFACT_ACTION_DATE()));
        } else {
            helper.setGone(R.id.yy_bmp_cus_irdl_level_choose_layout, false);
            helper.setGone(R.id.yy_bmp_cus_irdl_active_layout, false);
            helper.setGone(R.id.yy_bmp_cus_irdl_active_count_layout, false);
        }

        // These ids are registered on every bind whatever the mode; views hidden as gone cannot be
        // tapped, so only the visible ones produce child clicks.
        helper.addOnClickListener(R.id.yy_bmp_cus_irdl_item_layout);
        helper.addOnClickListener(R.id.yy_bmp_cus_irdl_level_choose_layout);
        helper.addOnClickListener(R.id.yy_bmp_cus_irdl_active);
    }
}
