/*
 * Binds each delivery-date monitoring order to one RecyclerView row, filling customer, vehicle,
 * order, delivery-date and status views. The adapter keeps the list passed to it, not a copy,
 * along with the context. onCreateViewHolder inflates the row layout, the view holder looks up
 * every view once, and onBindViewHolder reads one order and sets text, icons and visibility on
 * those views. Each visibility that an order changes is set on every branch, because rows are
 * recycled and would otherwise keep another order's state. Clicks go to an optional listener along
 * with the bound position.
 */
package com.galnovex.baojun.business.business_main.xs.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.baselibrary.common.util.BL_ColorUtil;
import com.project.baselibrary.common.util.BL_DrawableUtil;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.DateUtil;
import com.project.baselibrary.util.FormatUtil;
import com.galnovex.baojun.appbasis.network.bean.YyOrderDeliveryListPojo;
import com.galnovex.baojun.appbasis.util.YY_AppUtil;
import com.galnovex.baojun.business.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 交车日期监控
 */
public class GalnoVexMonitorOrderDeliveryListAdapter extends RecyclerView.Adapter<GalnoVexMonitorOrderDeliveryListAdapter.GalnoVexOrderDeliveryListViewHolder> {

    /**
     * The caller's own list: getItemCount and onBindViewHolder read it directly, so the caller's
     * changes show only after the adapter is notified, and a null list fails at the first count.
     */
    private List<YyOrderDeliveryListPojo> data;

    /**
     * Created once from the context in the constructor and reused for every row inflation.
     */
    private LayoutInflater inflater;

    private Context context;

    /**
     * Read only while a row is bound, not when it is clicked.
     */
    private OnItemViewClickListener listener;

    /**
     * Rows bound before this call get no click handler until they are bound again, so set the
     * listener before the list is shown.
     */
    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        this.listener = listener;
    }

    public GalnoVexMonitorOrderDeliveryListAdapter(Context context, List<YyOrderDeliveryListPojo> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @NonNull
    @Override
    public GalnoVexOrderDeliveryListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView add the row itself, while parent still
        // supplies the layout params.
        View inflate = inflater.inflate(R.layout.galnovex_monitor_item_order_delivery_list, parent, false);
        return new GalnoVexOrderDeliveryListViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull GalnoVexOrderDeliveryListViewHolder holder, final int position) {
        YyOrderDeliveryListPojo item = data.get(position);

        holder.cus_name.setText(BL_StringUtil.toShowText(item.getCustomerName()));
        holder.cus_tel.setText(BL_StringUtil.toShowText(item.getTel()));
        // Two gender codes pick the man or woman icon, and any other value hides the icon view.
        if (BL_StringUtil.toValidString(item.getGender()).equals("10021001")) {
            holder.cus_sex.setVisibility(View.VISIBLE);
            holder.cus_sex.setImageResource(R.mipmap.library_icon_man);
        } else if (BL_StringUtil.toValidString(item.getGender()).equals("10021002")) {
            holder.cus_sex.setVisibility(View.VISIBLE);
            holder.cus_sex.setImageResource(R.mipmap.library_base_icon_woman);
        } else {
            holder.cus_sex.setVisibility(View.GONE);
        }

        holder.source.setText(BL_StringUtil.toShowText(item.getAllLabel()));

        // The placeholder is used only when brand, series and model are all missing. Otherwise the
        // three parts are joined with single spaces, so a missing part still leaves its separator.
        if (!BL_StringUtil.isValidString(item.getBRAND_NAME()) && !BL_StringUtil.isValidString(item.getSERIES_NAME()) && !BL_StringUtil.isValidString(item.getMODEL_NAME())) {
            holder.car_name_one.setText(R.string.library_base_date_none_data);
        } else {
            holder.car_name_one.setText(BL_StringUtil.toValidString(item.getBRAND_NAME()) + " " + BL_StringUtil.toValidString(item.getSERIES_NAME()) + " " + BL_StringUtil.toValidString(item.getMODEL_NAME()));
        }
        // The second vehicle line is hidden when both config and product are missing. The
        // placeholder text is still set so the hidden view holds no earlier order's value.
        if (!BL_StringUtil.isValidString(item.getCONFIG_NAME()) && !BL_StringUtil.isValidString(item.getPRODUCT_NAME())) {
            holder.car_name_two_layout.setVisibility(View.GONE);
            holder.car_name_two.setText(R.string.library_base_date_none_data);
        } else {
            holder.car_name_two_layout.setVisibility(View.VISIBLE);
            holder.car_name_two.setText(BL_StringUtil.toValidString(item.getCONFIG_NAME()) + " " + BL_StringUtil.toValidString(item.getPRODUCT_NAME()));
        }
        holder.car_vin.setText(BL_StringUtil.toShowText(item.getVin()));
        holder.order_status.setText(BL_StringUtil.toShowText(item.getStatusName()));
        //step list
        YY_AppUtil.changeOrderStepStatus(context,holder.step_text_list,holder.step_img_list,item.getStatus(),BL_StringUtil.toValidString(item.getPAY_OFF()));
        // Whether the operation area shows depends on the role string saved under the "approle"
        // key in shared preferences and on the order status, as YY_AppUtil decides.
        if (YY_AppUtil.isOrderShowOperate(BL_SpUtil.getString(context, "approle"), item.getStatus())) {
            holder.handle_layout.setVisibility(View.VISIBLE);
        } else {
            holder.handle_layout.setVisibility(View.GONE);
        }
        holder.order_date.setText(BL_StringUtil.toShowText(item.getTime()));
        holder.order_price.setText("¥ " + FormatUtil.getPointTwoString(item.getOrderSum()));

        // A delivery time of zero or less counts as no date and shows the placeholder.
        if (item.getDeliveryTime() > 0) {
            holder.delivery_date.setText(DateUtil.longToDateString(item.getDeliveryTime(), "yyyy-MM-dd HH时"));
        } else {
            holder.delivery_date.setText(R.string.library_base_date_none_data);
        }

        // Formatting to "yyyy-MM-dd HH时" and parsing back drops minutes and seconds, so the
        // comparison below is by hour. For example, a delivery at 10:05 and a delayed time of
        // 10:50 both become 10:00, compare equal, and show no tip. This value is only compared
        // when delay_date is set, which already requires a positive delivery time.
        Date source_date = DateUtil.parseDate(DateUtil.formatDate(item.getDeliveryTime(), "yyyy-MM-dd HH时"), "yyyy-MM-dd HH时");//原始日期时间
        Date delay_date = null;
        // The delayed time is used only when it and the delivery time are positive. Otherwise
        // delay_date stays null and the tip area is hidden.
        if (item.getDelayDeliveryTime() > 0 && item.getDeliveryTime() > 0) {
            delay_date = DateUtil.parseDate(DateUtil.formatDate(item.getDelayDeliveryTime(), "yyyy-MM-dd HH时"), "yyyy-MM-dd HH时");//延期日期时间
        }
        // A delayed time in a later hour shows the delay image and the delay tip with that time.
        if (delay_date != null && delay_date.getTime() > source_date.getTime()) {
            holder.yanqi_img.setVisibility(View.VISIBLE);
            holder.yanqi_layout.setVisibility(View.VISIBLE);
            holder.yanqi_tips.setText(context.getString(R.string.module_order_item_wait_delivery_date_yanqi_tips));
            holder.yanqi_show.setText(DateUtil.longToDateString(item.getDelayDeliveryTime(), "yyyy-MM-dd HH时"));
        } else if (delay_date != null && delay_date.getTime() < source_date.getTime()) {
            // A delayed time in an earlier hour shows the advance tip with that time, but not the
            // delay image.
            holder.yanqi_img.setVisibility(View.GONE);
            holder.yanqi_layout.setVisibility(View.VISIBLE);
            holder.yanqi_tips.setText(context.getString(R.string.module_order_item_wait_delivery_date_advance_tips));
            holder.yanqi_show.setText(DateUtil.longToDateString(item.getDelayDeliveryTime(), "yyyy-MM-dd HH时"));
        } else {
            // A missing delayed time or one in the same hour hides both the image and the tip
            // area.
            holder.yanqi_img.setVisibility(View.GONE);
            holder.yanqi_layout.setVisibility(View.GONE);
        }

        // 设置正常 逾期 逾期完成 正常完成
        holder.statusText.setVisibility(View.VISIBLE);
        // Only exact matches of the four status strings show the badge. 正常 is blue, 逾期 is red, and
        // both completed states are green. A blank or other value hides it, which is why
        // visibility is reset to visible just above for recycled rows.
        if (BL_StringUtil.isNotBlank(item.getBUSINESS_STATUS()) && item.getBUSINESS_STATUS().equals("正常")) {
            holder.statusText.setText(item.getBUSINESS_STATUS());
            holder.statusText.setTextColor(BL_ColorUtil.getResColor(context, R.color.bl_bg_blue));
            holder.statusText.setBackground(BL_DrawableUtil.getResDrawable(context, R.drawable.bl_radius_white_blue));
        } else if (BL_StringUtil.isNotBlank(item.getBUSINESS_STATUS()) && item.getBUSINESS_STATUS().equals("逾期")) {
            holder.statusText.setText(item.getBUSINESS_STATUS());
            holder.statusText.setTextColor(BL_ColorUtil.getResColor(context, R.color.bl_bg_red));
            holder.statusText.setBackground(BL_DrawableUtil.getResDrawable(context, R.drawable.bl_radius_white_red));
        } else if (BL_StringUtil.isNotBlank(item.getBUSINESS_STATUS()) && item.getBUSINESS_STATUS().equals("逾期完成")) {
            holder.statusText.setText(item.getBUSINESS_STATUS());
            holder.statusText.setTextColor(BL_ColorUtil.getResColor(context, R.color.bl_bg_green));
            holder.statusText.setBackground(BL_DrawableUtil.getResDrawable(context, R.drawable.bl_radius_white_green));
        } else if (BL_StringUtil.isNotBlank(item.getBUSINESS_STATUS()) && item.getBUSINESS_STATUS().equals("正常完成")) {
            holder.statusText.setText(item.getBUSINESS_STATUS());
            holder.statusText.setTextColor(BL_ColorUtil.getResColor(context, R.color.bl_bg_green));
            holder.statusText.setBackground(BL_DrawableUtil.getResDrawable(context, R.drawable.bl_radius_white_green));
        } else {
            holder.statusText.setVisibility(View.GONE);
        }

        //事件
        if (listener != null) {
            // position is the value captured at this bind, so the listener receives that number
            // until the row is bound again.
            holder.item_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClick(view, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the current size of the shared list.
        return data.size();
    }

    /**
     * Looks up every row view once per holder, so binding never searches the view tree.
     */
    public class GalnoVexOrderDeliveryListViewHolder extends RecyclerView.ViewHolder {

        LinearLayout item_click;
        LinearLayout handle_layout;
        TextView source, cus_name, cus_tel;
        ImageView cus_sex;
        TextView car_name_one;
        LinearLayout car_name_two_layout;
        TextView car_name_two, car_vin;
        TextView order_status, order_date, order_price;
        TextView delivery_date;
        //预计交车日期tips, 预计交车日期图, 预计交车日期
        ImageView yanqi_img;
        TextView yanqi_tips;
        LinearLayout yanqi_layout;
        TextView yanqi_show;
        //步骤
        List<TextView> step_text_list;
        List<ImageView> step_img_list;
        TextView statusText;

        public GalnoVexOrderDeliveryListViewHolder(View itemView) {
            super(itemView);

            item_click = itemView.findViewById(R.id.yy_bmp_order_iodl_item_layout);
            handle_layout = itemView.findViewById(R.id.yy_bmp_order_iodl_handle_layout);
            source = itemView.findViewById(R.id.yy_bmp_order_iodl_source);
            cus_name = itemView.findViewById(R.id.yy_bmp_order_iodl_cusname);
            cus_tel = itemView.findViewById(R.id.yy_bmp_order_iodl_custel);
            cus_sex = itemView.findViewById(R.id.yy_bmp_order_iodl_cussex);
            car_name_one = itemView.findViewById(R.id.yy_bmp_order_iodl_carinfo_one);
            car_name_two_layout = itemView.findViewById(R.id.yy_bmp_order_iodl_carinfo_two_layout);
            car_name_two = itemView.findViewById(R.id.yy_bmp_order_iodl_carinfo_two);
            car_vin = itemView.findViewById(R.id.yy_bmp_order_iodl_carvin);
            order_status = itemView.findViewById(R.id.yy_bmp_order_iodl_orderstatus);
            order_date = itemView.findViewById(R.id.yy_bmp_order_iodl_date);
            order_price = itemView.findViewById(R.id.yy_bmp_order_iodl_price);
            delivery_date = itemView.findViewById(R.id.yy_bmp_order_iodl_deliverydate);
            yanqi_img = itemView.findViewById(R.id.yy_bmp_order_iodl_yanqi_img);
            yanqi_tips = itemView.findViewById(R.id.yy_bmp_order_iodl_yanqi_tips);
            yanqi_layout = itemView.findViewById(R.id.yy_bmp_order_iodl_yanqi_layout);
            yanqi_show = itemView.findViewById(R.id.yy_bmp_order_iodl_yanqi);

            // The five step labels are held in order step1 to step5 at indexes 0 to 4, matching
            // step_img_list by index. changeOrderStepStatus receives both lists together.
            step_text_list = new ArrayList<>();
            step_text_list.add((TextView) itemView.findViewById(R.id.yy_bmp_order_ioss_tv_step1));
            step_text_list.add((TextView) itemView.findViewById(R.id.yy_bmp_order_ioss_tv_step2));
            step_text_list.add((TextView) itemView.findViewById(R.id.yy_bmp_order_ioss_tv_step3));
            step_text_list.add((TextView) itemView.findViewById(R.id.yy_bmp_order_ioss_tv_step4));
            step_text_list.add((TextView) itemView.findViewById(R.id.yy_bmp_order_ioss_tv_step5));

            step_img_list = new ArrayList<>();
            step_img_list.add((ImageView) itemView.findViewById(R.id.yy_bmp_order_ioss_img_step1));
            step_img_list.add((ImageView) itemView.findViewById(R.id.yy_bmp_order_ioss_img_step2));
            step_img_list.add((ImageView) itemView.findViewById(R.id.yy_bmp_order_ioss_img_step3));
            step_img_list.add((ImageView) itemView.findViewById(R.id.yy_bmp_order_ioss_img_step4));
            step_img_list.add((ImageView) itemView.findViewById(R.id.yy_bmp_order_ioss_img_step5));

            statusText = itemView.findViewById(R.id.yy_bmp_monitor_deliverydate_status);
        }
    }

    /**
     * Callback for a tap on a row's item layout, given the tapped view and the position captured
     * when the row was bound.
     */
    public interface OnItemViewClickListener {
        void onClick(View view, int position);
    }
}
