/*
 * Shows a vehicle system tree of up to four levels in one RecyclerView using the multi-item quick
 * adapter's expand and collapse support. View types 0 to 3 are VehicleSystemOne to
 * VehicleSystemFour rows, which share one layout and are indented by level. vehicleType sets the
 * deepest level: rows at that level report taps through the adapter's item-child click listener,
 * while rows above it toggle their children. At each level, opening a group collapses the one
 * opened last at that level, and a tap clears the records of the levels below it.
 */
package com.galnovex.baojun.business.business_common.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.project.baselibrary.network.netpojo.VehicleSystemFour;
import com.project.baselibrary.network.netpojo.VehicleSystemOne;
import com.project.baselibrary.network.netpojo.VehicleSystemThree;
import com.project.baselibrary.network.netpojo.VehicleSystemTwo;
import com.galnovex.baojun.business.R;

import java.util.List;

public class VehicleSystemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder>{
    /**
     * Each position field holds the adapter position of the group opened last at its level, and is
     * read only while the matching flag is true.
     */
    private int position=0;
    private int twoPosition=0;
    private int threePosition=0;
    private boolean hasOpen = false;
    private boolean twoHasOpen = false;
    private boolean threeHasOpen = false;
    /**
     * The deepest level as a view type, from 0 to 2, with any other value meaning all four levels;
     * it stays 0 with the one-argument constructor.
     */
    private int vehicleType;
    /**
     * Registers all four types but leaves vehicleType at 0, so convert treats level-one rows as
     * leaves and they do not expand on tap.
     */
    public VehicleSystemAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.module_common_vehicle_system_item);
        addItemType(1,R.layout.module_common_vehicle_system_item);
        addItemType(2,R.layout.module_common_vehicle_system_item);
        addItemType(3,R.layout.module_common_vehicle_system_item);
    }

    public VehicleSystemAdapter(List<MultiItemEntity> data,int vehicleType) {
        super(data);
        this.vehicleType = vehicleType;
        // Only the types down to the deepest level are registered. For example, vehicleType 1
        // registers 0 and 1, and level-two rows become the leaves.
        if(vehicleType==0){
            addItemType(0, R.layout.module_common_vehicle_system_item);
        }else if(vehicleType==1){
            addItemType(0, R.layout.module_common_vehicle_system_item);
            addItemType(1,R.layout.module_common_vehicle_system_item);
        }else if(vehicleType==2){
            addItemType(0, R.layout.module_common_vehicle_system_item);
            addItemType(1,R.layout.module_common_vehicle_system_item);
            addItemType(2,R.layout.module_common_vehicle_system_item);
        }else{
            addItemType(0, R.layout.module_common_vehicle_system_item);
            addItemType(1,R.layout.module_common_vehicle_system_item);
            addItemType(2,R.layout.module_common_vehicle_system_item);
            addItemType(3,R.layout.module_common_vehicle_system_item);
        }
    }


    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity customerLabel_item) {
        switch (helper.getItemViewType()){
            case 0:
                final VehicleSystemOne vehicleSystemOne = (VehicleSystemOne) customerLabel_item;
                helper.setText(R.id.vehicle_system_item_single_show_text, vehicleSystemOne.getCODE_NAME());
                // At the deepest level the row reports taps through the child click listener;
                // otherwise it shows the arrow for its expanded state and toggles on tap.
                if(vehicleType==0){
                    helper.addOnClickListener(R.id.vehicle_system_item_single_click_layout);
                }else{
                    helper.setImageResource(R.id.vehicle_system_item_single_show_arrow,vehicleSystemOne.isExpanded()?
                            R.drawable.customer_label_arrow_top:R.drawable.customer_label_arrow_bottom);
                    LinearLayout ll = helper.getView(R.id.vehicle_system_item_single_click_layout);
                    ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int pos = helper.getAdapterPosition();
                            // A level-one tap clears the level-two and level-three records, since
                            // the rows they point to may have shifted.
                            twoHasOpen=false;
                            threeHasOpen=false;
                            if (vehicleSystemOne.isExpanded()) {
                                collapse(pos);
                                hasOpen=false;
                            } else {
                                // The earlier group is collapsed before this row's position is
                                // read again, because removing its children can move this row.
                                // With a group open at 2 over four children and this group at 7,
                                // collapsing 2 moves this row to 3, which is then expanded and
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
                }

                break;
            case 1:
                final VehicleSystemTwo vehicleSystemTwo = (VehicleSystemTwo) customerLabel_item;
                helper.setText(R.id.vehicle_system_item_single_show_text,vehicleSystemTwo.getCODE_NAME_TWO());
                // Margins are set in pixels on the bound view's params: 60 for level two, 120 for
                // level three and 180 for level four; level one does not set it.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) helper.getView(R.id.vehicle_system_item_single_show_text).getLayoutParams();
                params.leftMargin=60;
                if(vehicleType==1){
                    helper.addOnClickListener(R.id.vehicle_system_item_single_click_layout);
                }else{
                    helper.setImageResource(R.id.vehicle_system_item_single_show_arrow,vehicleSystemTwo.isExpanded()?
                            R.drawable.customer_label_arrow_top:R.drawable.customer_label_arrow_bottom);
                    LinearLayout ll = helper.getView(R.id.vehicle_system_item_single_click_layout);
                    ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int pos = helper.getAdapterPosition();
                            // A level-two tap clears only the level-three record and leaves the
                            // level-one record alone.
                            threeHasOpen=false;
                            if (vehicleSystemTwo.isExpanded()) {
                                collapse(pos);
                                twoHasOpen=false;
                            } else {
                                if(twoHasOpen){
                                    collapse(twoPosition);
                                }
                                expand(helper.getAdapterPosition());
                                twoPosition = helper.getAdapterPosition();
                                twoHasOpen=true;
                            }
                        }
                    });
                }
                break;
            case 2:
                final VehicleSystemThree vehicleSystemThree = (VehicleSystemThree) customerLabel_item;
                helper.setText(R.id.vehicle_system_item_single_show_text,vehicleSystemThree.getCODE_NAME_THREE());
                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) helper.getView(R.id.vehicle_system_item_single_show_text).getLayoutParams();
                params1.leftMargin=120;
                // Level three is a leaf only when vehicleType is 2; for larger values it toggles
                // its level-four children like the levels above.
                if(vehicleType==2){
                    helper.addOnClickListener(R.id.vehicle_system_item_single_click_layout);
                }else{
                    helper.setImageResource(R.id.vehicle_system_item_single_show_arrow,vehicleSystemThree.isExpanded()?
                            R.drawable.customer_label_arrow_top:R.drawable.customer_label_arrow_bottom);
                    LinearLayout ll = helper.getView(R.id.vehicle_system_item_single_click_layout);
                    ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int pos = helper.getAdapterPosition();
                            if (vehicleSystemThree.isExpanded()) {
                                collapse(pos);
                                threeHasOpen=false;
                            } else {
                                if(threeHasOpen){
                                    collapse(threePosition);
                                }
                                expand(helper.getAdapterPosition());
                                threePosition = helper.getAdapterPosition();
                                threeHasOpen=true;
                            }
                        }
                    });
                }
                break;
            case 3:
                // Level-four rows are always leaves, whatever vehicleType is: the arrow is hidden
                // and taps go to the child click listener.
                VehicleSystemFour vehicelSystemFour = (VehicleSystemFour) customerLabel_item;
                helper.setText(R.id.vehicle_system_item_single_show_text,vehicelSystemFour.getCODE_NAME_FOUR());
                helper.setGone(R.id.vehicle_system_item_single_show_arrow,false);
                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) helper.getView(R.id.vehicle_system_item_single_show_text).getLayoutParams();
                params2.leftMargin=180;
                helper.addOnClickListener(R.id.vehicle_system_item_single_click_layout);
                break;
        }
    }
}
