/*
 * Lists selectable test-drive routes, each row showing the route name, an icon loaded with Glide,
 * and a check mark. The selection lives in each item's isChecked flag, and this adapter only
 * displays it, so the caller must change the flags and refresh the list.
 */
package com.galnovex.baojun.business.business_cus.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.baselibrary.network.NetUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.appbasis.network.bean.ResponseWayID;
import com.galnovex.baojun.business.R;

import java.util.List;

/**
 * @desc description: 客户管理——试乘试驾试驾路线适配器
 */
public class Module_Cus_TestDrive_ChooseLineAdapter extends BaseQuickAdapter<ResponseWayID.DataBean, BaseViewHolder> {
    /**
     * One RequestOptions object is shared by all rows, and its placeholder shows until an icon
     * loads.
     */
    private RequestOptions options = new RequestOptions().placeholder(R.drawable.bg_ocr_id_card_back);
    private Context mCon;

    /**
     * 适配器构造器
     *
     * @param data 适配器数据源
     */
    public Module_Cus_TestDrive_ChooseLineAdapter(Context mContext, List<ResponseWayID.DataBean> data) {
        super(R.layout.galnovex_item_cus_choose_route, data);
        mCon = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ResponseWayID.DataBean item) {
        helper.setText(R.id.txt_test_drive_choose_line, BL_StringUtil.toValidString(item.getWayName()));
        //路线图标
        Glide.with(mCon)
                .load(String.format(NetUtil.getBaseImgUrl(mCon),
                        BL_StringUtil.toValidString(item.getFILE_ID())))
                .apply(options)
                .into((ImageView) helper.getView(R.id.img_test_drive_choose_line));
        // An unchecked mark is made invisible rather than gone, so the row layout stays steady.
        helper.setVisible(R.id.img_test_drive_choose_line_checked, item.isChecked());

    }
}
