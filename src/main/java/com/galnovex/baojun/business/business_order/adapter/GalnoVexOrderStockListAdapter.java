/*
 * Binds a three-level expandable stock list in which models (type 0) hold configs (type 1), and
 * configs hold colors (type 2). Each row shows a name, an in-transit count and an inventory count.
 * Expanding and collapsing use the library's expand and collapse on adapter positions. Shared
 * fields remember the last opened model and config, so at most one of each stays open. A row whose
 * first child carries no usable name hides its arrow and only registers its layout with the
 * adapter's child-click listener.
 */
package com.galnovex.baojun.business.business_order.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_order.pojo.GalnoVexOrderStockColorEntity;
import com.galnovex.baojun.business.business_order.pojo.GalnoVexOrderStockConfigEntity;
import com.galnovex.baojun.business.business_order.pojo.GalnoVexOrderStockModelEntity;

import java.util.List;

public class GalnoVexOrderStockListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Adapter position of the model last expanded; it is read only while hasOpen is true.
     */
    private int position = 0;
    /**
     * Adapter position of the config last expanded; it is read only while twoHasOpen is true.
     */
    private int twoPosition = 0;
    /**
     * When true, the next model expansion first collapses the row at position.
     */
    private boolean hasOpen = false;
    private boolean twoHasOpen = false;

    /**
     * The casts in convert rely on each entity reporting the matching item type: 0 for a model, 1
     * for a config and 2 for a color.
     */
    public GalnoVexOrderStockListAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.galnovex_item_order_stock_list_one);
        addItemType(1, R.layout.galnovex_item_order_stock_list_two);
        addItemType(2, R.layout.galnovex_item_order_stock_list_three);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        // If an entity's item type and its class disagree, the cast in that case throws
        // ClassCastException.
        switch (helper.getItemViewType()) {
            case 0:
                final GalnoVexOrderStockModelEntity modelEntity = (GalnoVexOrderStockModelEntity) item;
                helper.setText(R.id.yy_bmp_order_ioslone_show_text, BL_StringUtil.toValidString(modelEntity.getModelName()));
                helper.setText(R.id.yy_bmp_order_ioslone_intransit_num, BL_StringUtil.toValidString(modelEntity.getModelInTransitNum()));
                helper.setText(R.id.yy_bmp_order_ioslone_inventory_num, BL_StringUtil.toValidString(modelEntity.getModelInventoryNum()));
                // The arrow points up while the row is expanded and down while it is collapsed.
                helper.setImageResource(R.id.yy_bmp_order_ioslone_arrow,
                        modelEntity.isExpanded() ? R.drawable.customer_label_arrow_top : R.drawable.customer_label_arrow_bottom);
                // A model counts as expandable only if its first config exists and has a promotion
                // name that is neither empty nor equal to the localized no-data text.
                if (modelEntity.getSubItem(0) == null || !BL_StringUtil.isValidString(modelEntity.getSubItem(0).getPromotionNaming())
                        || modelEntity.getSubItem(0).getPromotionNaming().equals(BL_StringUtil.getResString(mContext, R.string.bl_no_data))) {
                    // setGone with false hides the arrow, and the row click goes to the adapter's
                    // child-click listener.
                    helper.setGone(R.id.yy_bmp_order_ioslone_arrow, false);
                    helper.addOnClickListener(R.id.yy_bmp_order_ioslone_item_layout);
                } else {
                    helper.setGone(R.id.yy_bmp_order_ioslone_arrow, true);
                    LinearLayout item_layout = helper.getView(R.id.yy_bmp_order_ioslone_item_layout);
                    // toggle this model, keeping at most one model expanded
                    item_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read at click time, not at bind time, because
                            // expanding or collapsing rows above shifts it.
                            int pos = helper.getAdapterPosition();
                            // Toggling any model forgets the open config, since twoPosition
                            // pointed into rows that now move or disappear.
                            twoHasOpen = false;
                            if (modelEntity.isExpanded()) {
                                collapse(pos);
                                hasOpen = false;
                            } else {
                                if (hasOpen) {
                                    // This closes the other open model first. For example, with
                                    // model 0 open over three configs, clicking the model at 4
                                    // removes those three rows.
                                    collapse(position);
                                }
                                // The position is read again after the collapse. In the example
                                // above it is now 1, not 4, so expand and position use the shifted
                                // index.
                                expand(helper.getAdapterPosition());
                                position = helper.getAdapterPosition();
                                hasOpen = true;
                            }
                        }
                    });
                }
                break;
            case 1:
                final GalnoVexOrderStockConfigEntity configEntity = (GalnoVexOrderStockConfigEntity) item;
                helper.setText(R.id.yy_bmp_order_iosltwo_show_text, BL_StringUtil.toValidString(configEntity.getPromotionNaming()));
                helper.setText(R.id.yy_bmp_order_iosltwo_intransit_num, BL_StringUtil.toValidString(configEntity.getConfigInTransitNum()));
                helper.setText(R.id.yy_bmp_order_iosltwo_inventory_num, BL_StringUtil.toValidString(configEntity.getConfigInventoryNum()));
                helper.setImageResource(R.id.yy_bmp_order_iosltwo_arrow,
                        configEntity.isExpanded() ? R.drawable.customer_label_arrow_top : R.drawable.customer_label_arrow_bottom);
                // A config counts as expandable only if its first color exists and has a color
                // name that is neither empty nor the localized no-data text.
                if (configEntity.getSubItem(0) == null || !BL_StringUtil.isValidString(configEntity.getSubItem(0).getColorName())
                        || configEntity.getSubItem(0).getColorName().equals(BL_StringUtil.getResString(mContext, R.string.bl_no_data))) {
                    helper.setGone(R.id.yy_bmp_order_iosltwo_arrow, false);
                    helper.addOnClickListener(R.id.yy_bmp_order_iosltwo_item_layout);
                } else {
                    helper.setGone(R.id.yy_bmp_order_iosltwo_arrow, true);
                    LinearLayout item_layout = helper.getView(R.id.yy_bmp_order_iosltwo_item_layout);
                    // toggle this config, keeping at most one config expanded
                    item_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This works like the model toggle one level down, using twoPosition
                            // and twoHasOpen.
                            int pos = helper.getAdapterPosition();
                            if (configEntity.isExpanded()) {
                                collapse(pos);
                                twoHasOpen = false;
                            } else {
                                if (twoHasOpen) {
                                    collapse(twoPosition);
                                }
                                // The position is re-read here so that an earlier collapse of
                                // another config is already taken into account.
                                expand(helper.getAdapterPosition());
                                twoPosition = helper.getAdapterPosition();
                                twoHasOpen = true;
                            }
                        }
                    });
                }
                break;
            case 2:
                // Color rows are leaves: they never expand, and a click reaches only the
                // child-click listener.
                final GalnoVexOrderStockColorEntity colorEntity = (GalnoVexOrderStockColorEntity) item;
                helper.setText(R.id.yy_bmp_order_ioslthree_show_text, BL_StringUtil.toValidString(colorEntity.getColorName()));
                helper.setText(R.id.yy_bmp_order_ioslthree_intransit_num, BL_StringUtil.toValidString(colorEntity.getColorInTransitNum()));
                helper.setText(R.id.yy_bmp_order_ioslthree_inventory_num, BL_StringUtil.toValidString(colorEntity.getColorInventoryNum()));
                helper.addOnClickListener(R.id.yy_bmp_order_ioslthree_item_layout);
                break;
        }
    }
}
