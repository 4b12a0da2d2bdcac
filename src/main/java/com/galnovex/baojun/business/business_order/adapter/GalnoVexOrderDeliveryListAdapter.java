/*
 * Binds a list of delivery-order records to RecyclerView rows. Each row shows the customer, the
 * vehicle, the VIN, the status, the order date and price, a five-step progress strip, the planned
 * delivery hour and, when a different rescheduled hour exists, a delay or advance notice. The
 * constructor keeps the caller's list, and both getItemCount and onBindViewHolder read it
 * directly, so the caller changes it and notifies the adapter. The view holder looks up every row
 * view once, and onBindViewHolder fills them each time a row is shown. Clicks on the row, the
 * handle icon and the date-update button all go to the one listener, with the position and the
 * clicked view.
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
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.project.baselibrary.util.DateUtil;
import com.project.baselibrary.util.FormatUtil;
import com.galnovex.baojun.appbasis.network.bean.YyOrderDeliveryListPojo;
import com.galnovex.baojun.appbasis.util.YY_AppUtil;
import com.galnovex.baojun.business.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GalnoVexOrderDeliveryListAdapter extends RecyclerView.Adapter<GalnoVexOrderDeliveryListAdapter.GalnoVexOrderDeliveryListViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied. Changes the caller makes to this list show up only after the
     * adapter is notified.
     */
    private List<YyOrderDeliveryListPojo> data;
    private LayoutInflater inflater;
    /**
     * Null until setOnItemViewClickListener is called. onBindViewHolder attaches click handlers
     * only when this is set, so rows bound before the listener is set get no handlers until they
     * are bound again.
     */
    private OnItemViewClickListener listener;

    public GalnoVexOrderDeliveryListAdapter(Context context, List<YyOrderDeliveryListPojo> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * Caches every view of one inflated row, so binding does no findViewById lookups.
     */
    public class GalnoVexOrderDeliveryListViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item_click, handle_layout, yanqi_layout;
        TextView handle_img_click;
        TextView source, cus_name, cus_tel;
        ImageView cus_sex;
        TextView car_name_one;
        LinearLayout car_name_two_layout;
        TextView car_name_two;
        TextView car_vin;
        TextView order_status, order_date, order_price, delivery_date;

        ImageView yanqi_img;
        TextView yanqi_tips, yanqi_show, deliverydate_update_click;

        /**
         * The five step labels and five step icons are kept in step order 1 to 5. Both lists are
         * handed together to YY_AppUtil.changeOrderStepStatus.
         */
        List<TextView> step_text_list;
        List<ImageView> step_img_list;

        public GalnoVexOrderDeliveryListViewHolder(View view) {
            super(view);
            item_click = view.findViewById(R.id.yy_bmp_order_iodl_item_layout);
            handle_layout = view.findViewById(R.id.yy_bmp_order_iodl_handle_layout);
            handle_img_click = view.findViewById(R.id.yy_bmp_order_iodl_handle_icon);

            source = view.findViewById(R.id.yy_bmp_order_iodl_source);

            cus_name = view.findViewById(R.id.yy_bmp_order_iodl_cusname);
            cus_tel = view.findViewById(R.id.yy_bmp_order_iodl_custel);
            cus_sex = view.findViewById(R.id.yy_bmp_order_iodl_cussex);

            car_name_one = view.findViewById(R.id.yy_bmp_order_iodl_carinfo_one);

            car_name_two_layout = view.findViewById(R.id.yy_bmp_order_iodl_carinfo_two_layout);
            car_name_two = view.findViewById(R.id.yy_bmp_order_iodl_carinfo_two);

            car_vin = view.findViewById(R.id.yy_bmp_order_iodl_carvin);
            order_status = view.findViewById(R.id.yy_bmp_order_iodl_orderstatus);
            order_date = view.findViewById(R.id.yy_bmp_order_iodl_date);
            order_price = view.findViewById(R.id.yy_bmp_order_iodl_price);
            delivery_date = view.findViewById(R.id.yy_bmp_order_iodl_deliverydate);
            deliverydate_update_click = view.findViewById(R.id.yy_bmp_order_iodl_deliverydate_update);

            yanqi_img = view.findViewById(R.id.yy_bmp_order_iodl_yanqi_img);
            yanqi_tips = view.findViewById(R.id.yy_bmp_order_iodl_yanqi_tips);
            yanqi_layout = view.findViewById(R.id.yy_bmp_order_iodl_yanqi_layout);
            yanqi_show = view.findViewById(R.id.yy_bmp_order_iodl_yanqi);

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
    public GalnoVexOrderDeliveryListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false lets the item layout's params apply, while
        // RecyclerView adds the view itself.
        View view = inflater.inflate(R.layout.galnovex_item_order_delivery_list, viewGroup, false);
        return new GalnoVexOrderDeliveryListViewHolder(view);
    }

    /**
     * Every branch below sets the state and content of the views it touches. Holders are reused,
     * so a branch that skipped a view would leave the previous item's value showing.
     */
    @Override
    public void onBindViewHolder(@NonNull GalnoVexOrderDeliveryListViewHolder viewHolder, int position) {
        YyOrderDeliveryListPojo pojo = data.get(position);

        viewHolder.cus_name.setText(BL_StringUtil.toShowText(pojo.getCustomerName()));
        viewHolder.cus_tel.setText(BL_StringUtil.toShowText(pojo.getTel()));
        // Gender code 10021001 shows the man icon and 10021002 shows the woman icon. Any other
        // value hides the icon.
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

        // Line one is shown when at least one of brand, series and model is valid, with the three
        // joined by single spaces. Otherwise the none-data string is shown.
        if (BL_StringUtil.isValidString(pojo.getBRAND_NAME()) || BL_StringUtil.isValidString(pojo.getSERIES_NAME()) || BL_StringUtil.isValidString(pojo.getMODEL_NAME())) {
            viewHolder.car_name_one.setText(BL_StringUtil.toValidString(pojo.getBRAND_NAME()) + " " +
                    BL_StringUtil.toValidString(pojo.getSERIES_NAME()) + " " + BL_StringUtil.toValidString(pojo.getMODEL_NAME()));
        } else {
            viewHolder.car_name_one.setText(R.string.library_base_date_none_data);
        }

        // When neither config nor product name is valid, the second line's layout is hidden. The
        // none-data text is still set, so the hidden TextView does not keep a recycled row's text.
        if (BL_StringUtil.isValidString(pojo.getCONFIG_NAME()) || BL_StringUtil.isValidString(pojo.getPRODUCT_NAME())) {
            viewHolder.car_name_two_layout.setVisibility(View.VISIBLE);
            viewHolder.car_name_two.setText(BL_StringUtil.toValidString(pojo.getCONFIG_NAME()) + " " + BL_StringUtil.toValidString(pojo.getPRODUCT_NAME()));
        } else {
            viewHolder.car_name_two_layout.setVisibility(View.GONE);
            viewHolder.car_name_two.setText(R.string.library_base_date_none_data);
        }

        viewHolder.car_vin.setText(BL_StringUtil.toShowText(pojo.getVin()));
        viewHolder.order_status.setText(BL_StringUtil.toShowText(pojo.getStatusName()));

        // Redraws the five-step strip from the order status and the pay-off flag.
        YY_AppUtil.changeOrderStepStatus(context, viewHolder.step_text_list, viewHolder.step_img_list, pojo.getStatus(), BL_StringUtil.toValidString(pojo.getPAY_OFF()));
        // The operation area is shown only when isOrderShowOperate accepts the role string stored
        // under "approle" in shared preferences, together with this order's status.
        if (YY_AppUtil.isOrderShowOperate(BL_SpUtil.getString(context, "approle"), pojo.getStatus())) {
            viewHolder.handle_layout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.handle_layout.setVisibility(View.GONE);
        }

        viewHolder.order_date.setText(BL_StringUtil.toShowText(pojo.getTime()));
        // The order sum is formatted by FormatUtil and prefixed with the yuan sign and a space.
        viewHolder.order_price.setText("¥ " + FormatUtil.getPointTwoString(pojo.getOrderSum()));

        // A delivery time of 0 or less counts as unset and shows the none-data text.
        if (pojo.getDeliveryTime() > 0) {
            viewHolder.delivery_date.setText(DateUtil.longToDateString(pojo.getDeliveryTime(), "yyyy-MM-dd HH时"));
        } else {
            viewHolder.delivery_date.setText(R.string.library_base_date_none_data);
        }

        // compare delivery and delayed delivery time at hour precision
        Date dateT = DateUtil.parseDate(DateUtil.formatDate(pojo.getDeliveryTime(), "yyyy-MM-dd HH时"), "yyyy-MM-dd HH时");
        Date dateP = null;
        // dateP stays null when the delay time or the delivery time is 0 or negative, and that
        // falls through to hiding the whole delay row.
        if (pojo.getDelayDeliveryTime() > 0 && pojo.getDeliveryTime() > 0) {
            dateP = DateUtil.parseDate(DateUtil.formatDate(pojo.getDelayDeliveryTime(), "yyyy-MM-dd HH时"), "yyyy-MM-dd HH时");
        }
        // Both times are cut to the hour by formatting and parsing them again. For example, a
        // delivery at 10:30 and a rescheduled time of 10:50 both become 10:00, neither comparison
        // holds, and the row stays hidden. A later hour shows the delay icon and tip; an earlier
        // hour shows the advance tip without the icon.
        if (dateP != null && dateP.getTime() > dateT.getTime()) {
            viewHolder.yanqi_img.setVisibility(View.VISIBLE);
            viewHolder.yanqi_layout.setVisibility(View.VISIBLE);
            viewHolder.yanqi_tips.setText(context.getString(R.string.module_order_item_wait_delivery_date_yanqi_tips));
            viewHolder.yanqi_show.setText(DateUtil.longToDateString(pojo.getDelayDeliveryTime(), "yyyy-MM-dd HH时"));
        } else if (dateP != null && dateP.getTime() < dateT.getTime()) {
            viewHolder.yanqi_img.setVisibility(View.GONE);
            viewHolder.yanqi_layout.setVisibility(View.VISIBLE);
            viewHolder.yanqi_tips.setText(context.getString(R.string.module_order_item_wait_delivery_date_advance_tips));
            viewHolder.yanqi_show.setText(DateUtil.longToDateString(pojo.getDelayDeliveryTime(), "yyyy-MM-dd HH时"));
        } else {
            viewHolder.yanqi_img.setVisibility(View.GONE);
            viewHolder.yanqi_layout.setVisibility(View.GONE);
        }
        // The update button carries the rescheduled-date TextView as a tag keyed by this layout's
        // id. Whatever handles its click can fetch that view with getTag and the same key.
        viewHolder.deliverydate_update_click.setTag(R.layout.galnovex_item_order_delivery_list, viewHolder.yanqi_show);


        // All three handlers pass the same position and the clicked view, so the listener tells
        // them apart by the view.
        if (listener != null) {
            viewHolder.item_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ButtonUtils.isFastDoubleClick drops a click that follows another too
                    // closely, so one quick double tap fires the listener once.
                    if (ButtonUtils.isFastDoubleClick()) {
                        return;
                    }
                    listener.onClick(position, v);
                }
            });
            viewHolder.handle_img_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick()) {
                        return;
                    }
                    listener.onClick(position, v);
                }
            });
            viewHolder.deliverydate_update_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
        // The list given to the constructor must be non-null, since its size is read with no
        // check.
        return data.size();
    }
}
