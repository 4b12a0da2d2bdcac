/*
 * Shows an expandable list in which a type-0 header row (YyCusDriveCarOne) can open to reveal its
 * type-1 child rows (YyCusDriveCarTwo). Taps on headers that have children are handled inside the
 * adapter as an accordion: the position and hasOpen fields remember the single open header, and
 * opening another one collapses it first. Headers without children and all child rows report taps
 * through the adapter's child-click callback instead, which leaves the choice to the caller.
 */
package com.galnovex.baojun.business.business_cus.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.appbasis.network.bean.YyCusDriveCarOne;
import com.galnovex.baojun.appbasis.network.bean.YyCusDriveCarTwo;
import com.galnovex.baojun.business.R;

import java.util.List;

public class GalnoVexCusChooseCarAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Adapter position of the header that is open now, read only while hasOpen is true.
     */
    private int position = 0;
    private boolean hasOpen = false;

    public GalnoVexCusChooseCarAdapter(List<MultiItemEntity> data) {
        super(data);
        // The view type numbers must match the casts in convert: type 0 items are YyCusDriveCarOne
        // and type 1 items are YyCusDriveCarTwo.
        addItemType(0, R.layout.galnovex_item_cus_choose_car_one);
        addItemType(1, R.layout.galnovex_item_cus_choose_car_two);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                final YyCusDriveCarOne yyCusDriveCarOne = (YyCusDriveCarOne) item;
                helper.setText(R.id.yy_bmp_cus_iccco_show, BL_StringUtil.toShowText(yyCusDriveCarOne.getCODE_NAME()));//车型名称
                // The arrow is shown only when a non-null first child exists; setGone with true
                // keeps the view visible, and with false it removes the view from the layout.
                if (yyCusDriveCarOne.hasSubItem() && yyCusDriveCarOne.getSubItem(0) != null) {
                    helper.setGone(R.id.yy_bmp_cus_iccco_arrow, true);
                    helper.setImageResource(R.id.yy_bmp_cus_iccco_arrow, yyCusDriveCarOne.isExpanded() ? R.drawable.customer_label_arrow_top : R.drawable.customer_label_arrow_bottom);

                    LinearLayout linearLayout = helper.getView(R.id.yy_bmp_cus_iccco_item_layout);
                    // The listener is replaced on every bind, so it always acts on the item now
                    // held by this holder.
                    linearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int pos = helper.getAdapterPosition();
                            if (yyCusDriveCarOne.isExpanded()) {
                                collapse(pos);
                                hasOpen = false;
                            } else {
                                if (hasOpen) {
                                    collapse(position);
                                }
                                // The position is read again after the collapse because removing
                                // an earlier header's children moves this row up. For example, if
                                // header 0 is open with three children and this header is at row
                                // 4, collapse(0) removes rows 1 to 3, so this header expands at
                                // row 1 and position becomes 1.
                                expand(helper.getAdapterPosition());
                                position = helper.getAdapterPosition();
                                hasOpen = true;
                            }
                        }
                    });
                } else {
                    helper.setGone(R.id.yy_bmp_cus_iccco_arrow, false);
                    // With no children the row cannot expand, so the tap goes to the listener
                    // registered on the adapter.
                    helper.addOnClickListener(R.id.yy_bmp_cus_iccco_item_layout);
                }
                break;
            case 1:
                YyCusDriveCarTwo yyCusDriveCarTwo = (YyCusDriveCarTwo) item;
                helper.setText(R.id.yy_bmp_cus_iccct_model_name, BL_StringUtil.toShowText(yyCusDriveCarTwo.getCODE_NAME())); //车型名称
                helper.setText(R.id.yy_bmp_cus_iccct_config_name, BL_StringUtil.toShowText(yyCusDriveCarTwo.getCONFIG_NAME()));//车型配置
                helper.setText(R.id.yy_bmp_cus_iccct_plate, BL_StringUtil.toShowText(yyCusDriveCarTwo.getLICENSE()));//车牌号
                helper.setText(R.id.yy_bmp_cus_iccct_vin, BL_StringUtil.toShowText(yyCusDriveCarTwo.getVIN()));

                LinearLayout layout = helper.getView(R.id.yy_bmp_cus_iccct_item_layout);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layout.getLayoutParams();
                // Indents child rows by 60 pixels so they sit visibly under their header.
                lp.leftMargin = 60;
                helper.addOnClickListener(R.id.yy_bmp_cus_iccct_item_layout);
                break;
        }
    }
}
