/*
 * Binds a list of whole-order records to RecyclerView rows. Each row shows the customer name,
 * phone and gender icon, a label text, two vehicle lines, the VIN, the status name, the order
 * time, the price and a five-step progress strip. It follows the delivery-list pattern: the holder
 * caches views once, and onBindViewHolder fills them from the caller's list each time a row is
 * shown. The optional listener gets the position and view on a row tap, after a fast-double-click
 * check.
 */
package com.galnovex.baojun.business.business_order.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.baselibrary.adapter.listener.OnItemViewClickListener;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.project.baselibrary.util.FormatUtil;
import com.galnovex.baojun.appbasis.network.bean.YyOrderWholeListPojo;
import com.galnovex.baojun.appbasis.util.YY_AppUtil;
import com.galnovex.baojun.business.R;

import java.util.ArrayList;
import java.util.List;

public class GalnoVexOrderListAdapter extends RecyclerView.Adapter<GalnoVexOrderListAdapter.SalesOrderListViewHolder> {
    private Context context;
    /**
     * Kept by reference, and the caller notifies the adapter after changing it.
     */
    private List<YyOrderWholeListPojo> data;
    private LayoutInflater inflater;
    /**
     * Click handlers are attached only if this is set before a row is bound.
     */
    private OnItemViewClickListener listener;

    public GalnoVexOrderListAdapter(Context context, List<YyOrderWholeListPojo> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        this.listener = listener;
    }

    public class SalesOrderListViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item_click;
        TextView source, cus_name, cus_tel;
        ImageView cus_sex;
        TextView car_name_one;
        LinearLayout car_name_two_layout;
        TextView car_name_two;
        TextView car_vin;
        TextView order_status, order_date, order_price;

        /**
         * Five labels and five icons in step order 1 to 5, passed together to
         * changeOrderStepStatus.
         */
        List<TextView> step_text_list;
        List<ImageView> step_img_list;

        public SalesOrderListViewHolder(View view) {
            super(view);
            item_click = view.findViewById(R.id.yy_bmp_order_iol_item_layout);
            source = view.findViewById(R.id.yy_bmp_order_iol_source);
            cus_name = view.findViewById(R.id.yy_bmp_order_iol_cusname);
            cus_tel = view.findViewById(R.id.yy_bmp_order_iol_custel);
            cus_sex = view.findViewById(R.id.yy_bmp_order_iol_cussex);
            car_name_one = view.findViewById(R.id.yy_bmp_order_iol_carinfo_one);
            car_name_two_layout = view.findViewById(R.id.yy_bmp_order_iol_carinfo_two_layout);
            car_name_two = view.findViewById(R.id.yy_bmp_order_iol_carinfo_two);
            car_vin = view.findViewById(R.id.yy_bmp_order_iol_carvin);
            order_status = view.findViewById(R.id.yy_bmp_order_iol_orderstatus);
            order_date = view.findViewById(R.id.yy_bmp_order_iol_date);
            order_price = view.findViewById(R.id.yy_bmp_order_iol_price);

            step_text_list = new ArrayList<>();
            step_text_list.add(view.findViewById(R.id.yy_bmp_order_ioss_tv_step1));
            step_text_list.add(view.findViewById(R.id.yy_bmp_order_ioss_tv_step2));
            step_text_list.add(view.findViewById(R.id.yy_bmp_order_ioss_tv_step3));
            step_text_list.add(view.findViewById(R.id.yy_bmp_order_ioss_tv_step4));
            step_text_list.add(view.findViewById(R.id.yy_bmp_order_ioss_tv_step5));
            step_img_list = new ArrayList<>();
            step_img_list.add(view.findViewById(R.id.yy_bmp_order_ioss_img_step1));
            step_img_list.add(view.findViewById(R.id.yy_bmp_order_ioss_img_step2));
            step_img_list.add(view.findViewById(R.id.yy_bmp_order_ioss_img_step3));
            step_img_list.add(view.findViewById(R.id.yy_bmp_order_ioss_img_step4));
            step_img_list.add(view.findViewById(R.id.yy_bmp_order_ioss_img_step5));
        }
    }

    @NonNull
    @Override
    public SalesOrderListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // With attachToRoot false, RecyclerView attaches the row while the parent's layout params
        // still apply.
        View view = inflater.inflate(R.layout.galnovex_item_order_list, viewGroup, false);
        return new SalesOrderListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SalesOrderListViewHolder viewHolder, int position) {
        // Each view is set on every bind, because reused holders would otherwise show the previous
        // item's data.
        YyOrderWholeListPojo pojo = data.get(position);

        viewHolder.cus_name.setText(BL_StringUtil.toShowText(pojo.getCustomerName()));
        viewHolder.cus_tel.setText(BL_StringUtil.toShowText(pojo.getTel()));
        // Code 10021001 selects the man icon and 10021002 selects the woman icon. Any other value
        // hides the icon.
        if (BL_StringUtil.toValidString(pojo.getGender()).equals("10021001")) {
            viewHolder.cus_sex.setVisibility(View.VISIBLE);
            viewHolder.cus_sex.setImageResource(R.mipmap.library_icon_man);
        } else if (BL_StringUtil.toValidString(pojo.getGender()).equals("10021002")) {
            viewHolder.cus_sex.setVisibility(View.VISIBLE);
            viewHolder.cus_sex.setImageResource(R.mipmap.library_base_icon_woman);
        } else {
            viewHolder.cus_sex.setVisibility(View.GONE);
        }

        viewHolder.source.setText(BL_StringUtil.toShowText(pojo.getAllLabel()));

        // Brand, series and model are joined with spaces if any one of them is valid. Otherwise
        // the none-data string is shown.
        if (BL_StringUtil.isValidString(pojo.getBrand()) || BL_StringUtil.isValidString(pojo.getSeries()) || BL_StringUtil.isValidString(pojo.getModel())) {
            viewHolder.car_name_one.setText(BL_StringUtil.toValidString(pojo.getBrand()) + " " +
                    BL_StringUtil.toValidString(pojo.getSeries()) + " " + BL_StringUtil.toValidString(pojo.getModel()));
        } else {
            viewHolder.car_name_one.setText(R.string.library_base_date_none_data);
        }

        // The second line is hidden when neither config value is valid. Its text is still reset
        // for the next reuse.
        if (BL_StringUtil.isValidString(pojo.getConfigName()) || BL_StringUtil.isValidString(pojo.getConfig())) {
            viewHolder.car_name_two_layout.setVisibility(View.VISIBLE);
            viewHolder.car_name_two.setText(BL_StringUtil.toValidString(pojo.getConfigName()) + " " + BL_StringUtil.toValidString(pojo.getConfig()));
        } else {
            viewHolder.car_name_two_layout.setVisibility(View.GONE);
            viewHolder.car_name_two.setText(R.string.library_base_date_none_data);
        }

        viewHolder.car_vin.setText(BL_StringUtil.toShowText(pojo.getVin()));
        viewHolder.order_status.setText(BL_StringUtil.toShowText(pojo.getStatusName()));

        // Redraws the step strip from the status and the pay-off flag.
        YY_AppUtil.changeOrderStepStatus(context, viewHolder.step_text_list, viewHolder.step_img_list, pojo.getStatus(), BL_StringUtil.toValidString(pojo.getPAY_OFF()));

        viewHolder.order_date.setText(BL_StringUtil.toShowText(pojo.getTime()));
        // The order sum is formatted by FormatUtil after a yuan sign and a space.
        viewHolder.order_price.setText("¥ " + FormatUtil.getPointTwoString(pojo.getOrderSum()));

        // Only the row layout gets a handler; no other view in this row forwards clicks.
        if (listener != null) {
            viewHolder.item_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rapid repeat taps are dropped so the listener fires once.
                    if (ButtonUtils.isFastDoubleClick()) {
                        return;
                    }
                    listener.onClick(position, v);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list would throw here, so the constructor needs a non-null list.
        return data.size();
    }
}
