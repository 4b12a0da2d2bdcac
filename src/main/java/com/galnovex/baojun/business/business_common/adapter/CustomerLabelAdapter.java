/*
 * Shows a three-level tree of customer labels in one RecyclerView using the multi-item quick
 * adapter's expand and collapse support. View type 0 is a CustomerLabelOne group, 1 a
 * CustomerLabelTwo group and 2 a CustomerLabelThree entry, all drawn with one layout and told
 * apart by indent. Groups with real children toggle on tap, and opening one collapses the group
 * opened last at that level, tracked in the shared position fields. Childless groups and
 * level-three rows report taps through the adapter's item-child click listener instead.
 */
package com.galnovex.baojun.business.business_common.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_common.pojo.CustomerLabelOne;
import com.galnovex.baojun.business.business_common.pojo.CustomerLabelThree;
import com.galnovex.baojun.business.business_common.pojo.CustomerLabelTwo;

import java.util.List;

public class CustomerLabelAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder>{
    /**
     * position and hasOpen record the level-one group opened last, and twoPosition and twoHasOpen
     * the level-two group; each position is read only while its flag is true.
     */
    private int position=0;
    private int twoPosition=0;
    private boolean hasOpen = false;
    private boolean twoHasOpen = false;
    public CustomerLabelAdapter(List<MultiItemEntity> data) {
        super(data);
        // The type numbers must match what the entities report, because convert switches on them
        // to choose text, arrow and indent.
        addItemType(0, R.layout.module_common_customer_label_item_one);
        addItemType(1,R.layout.module_common_customer_label_item_one);
        addItemType(2,R.layout.module_common_customer_label_item_one);
    }


    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity customerLabel_item) {
        switch (helper.getItemViewType()){
            case 0:
                final CustomerLabelOne customerLabelOne = (CustomerLabelOne) customerLabel_item;
                helper.setText(R.id.customer_label_item_single_show_text,customerLabelOne.getCLUE_NAME_ONE());
                helper.setImageResource(R.id.customer_label_item_single_show_arrow,customerLabelOne.isExpanded()?
                        R.drawable.customer_label_arrow_top:R.drawable.customer_label_arrow_bottom);
                // A group counts as expandable only if getSubItem(0) returns a child whose name is
                // not the no_data string. Otherwise the arrow is hidden and the row acts as a
                // leaf.
                if(customerLabelOne.getSubItem(0)!=null&&!customerLabelOne.getSubItem(0).getCLUE_NAME_TWO().equals(mContext.getString(R.string.no_data))){
                    helper.setGone(R.id.customer_label_item_single_show_arrow,true);
                    LinearLayout ll = helper.getView(R.id.customer_label_item_single_click_layout);
                    ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int pos = helper.getAdapterPosition();
                            // Any level-one tap forgets the open level-two group, so a later
                            // level-two tap does not collapse a twoPosition that the level-one
                            // change has shifted.
                            twoHasOpen=false;
                            if (customerLabelOne.isExpanded()) {
                                collapse(pos);
                                hasOpen=false;
                            } else {
                                // The earlier group is closed first and this row's position is
                                // read again, because removing children above it moves it. For
                                // example, with group A open at 0 over three children and group B
                                // at 4, tapping B collapses 0, B moves to 1, and 1 is expanded and
                                // stored.
                                if(hasOpen){
                                    collapse(position);
                                }
                                expand(helper.getAdapterPosition());
                                position = helper.getAdapterPosition();
                                hasOpen=true;
                            }
                        }
                    });
                }else{
                    // Leaf groups rely on the adapter's child click listener, which receives the
                    // tapped view and its position.
                    helper.setGone(R.id.customer_label_item_single_show_arrow,false);
                    helper.addOnClickListener(R.id.customer_label_item_single_click_layout);
                }
                break;
            case 1:
                final CustomerLabelTwo customerLabelTwo = (CustomerLabelTwo) customerLabel_item;
                helper.setText(R.id.customer_label_item_single_show_text,customerLabelTwo.getCLUE_NAME_TWO());
                helper.setImageResource(R.id.customer_label_item_single_show_arrow,customerLabelTwo.isExpanded()?
                        R.drawable.customer_label_arrow_top:R.drawable.customer_label_arrow_bottom);
                // Level-two text is pushed in by 60 pixels and level three by 120, changed in
                // place on the bound view's layout params.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) helper.getView(R.id.customer_label_item_single_show_text).getLayoutParams();
                params.leftMargin=60;
                if(customerLabelTwo.getSubItem(0)!=null&&!customerLabelTwo.getSubItem(0).getCLUE_NAME_THREE().equals(mContext.getString(R.string.no_data))){
                    helper.setGone(R.id.customer_label_item_single_show_arrow,true);
                    LinearLayout ll = helper.getView(R.id.customer_label_item_single_click_layout);
                    ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int pos = helper.getAdapterPosition();
                            if (customerLabelTwo.isExpanded()) {
                                collapse(pos);
                                twoHasOpen=false;
                            } else {
                                // Same flow as level one, one level down: twoPosition is re-read
                                // after the earlier level-two group collapses, and the level-one
                                // record is left untouched.
                                if(twoHasOpen){
                                    collapse(twoPosition);
                                }
                                expand(helper.getAdapterPosition());
                                twoPosition = helper.getAdapterPosition();
                                twoHasOpen=true;
                            }
                        }
                    });
                }else{
                    helper.setGone(R.id.customer_label_item_single_show_arrow,false);
                    helper.addOnClickListener(R.id.customer_label_item_single_click_layout);
                }

                break;
            case 2:
                // Level-three rows are always leaves: the arrow is hidden and taps go to the child
                // click listener.
                CustomerLabelThree customerLabelThree = (CustomerLabelThree) customerLabel_item;
                helper.setText(R.id.customer_label_item_single_show_text,customerLabelThree.getCLUE_NAME_THREE());
                helper.setGone(R.id.customer_label_item_single_show_arrow,false);
                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) helper.getView(R.id.customer_label_item_single_show_text).getLayoutParams();
                params1.leftMargin=120;
                helper.addOnClickListener(R.id.customer_label_item_single_click_layout);
                break;
        }
    }
}
