/*
 * Shows a flat list of customer records, one row per pojo, with name, a gender icon, two vehicle
 * description lines, a time and a salesperson. The view holder looks up each row's views once when
 * it is created. onBindViewHolder then fills them from the list entry at that position. Row taps
 * are debounced and passed to an OnItemViewClickListener together with the bound position.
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
import com.galnovex.baojun.appbasis.network.bean.YyOrderVisitAgainListPojo;
import com.galnovex.baojun.appbasis.util.YY_AppUtil;
import com.galnovex.baojun.business.R;

import java.util.List;

public class YyOrderVisitAgainListAdapter extends RecyclerView.Adapter<YyOrderVisitAgainListAdapter.YyOrderVisitAgainListViewHolder> {

    /**
     * This is kept for resolving the localized no-data text used as the empty placeholder in the
     * vehicle lines.
     */
    private Context context;
    private LayoutInflater inflater;
    private OnItemViewClickListener listener;
    /**
     * The list is held as given, and getItemCount reads its size directly, so a null list fails on
     * the first layout.
     */
    private List<YyOrderVisitAgainListPojo> data;

    public YyOrderVisitAgainListAdapter(Context context, List<YyOrderVisitAgainListPojo> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    /**
     * The listener is attached only while binding, so rows already bound pick it up only when they
     * are bound again.
     */
    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public YyOrderVisitAgainListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot set to false lets the parent's layout params apply while
        // RecyclerView does the attaching.
        View view = inflater.inflate(R.layout.galnovex_item_order_visitagain_list, parent, false);
        return new YyOrderVisitAgainListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull YyOrderVisitAgainListViewHolder holder, final int position) {
        YyOrderVisitAgainListPojo headDataBean = data.get(position);
        holder.cus_name.setText(BL_StringUtil.toShowText(headDataBean.getCustomerName()));
        // Two specific gender codes each select an icon; any other value, including null turned
        // into a string, hides the icon.
        if (BL_StringUtil.toValidString(headDataBean.getGender()).equals("10021001")) {
            holder.cus_sex.setVisibility(View.VISIBLE);
            holder.cus_sex.setImageResource(R.mipmap.library_icon_man);
        } else if (BL_StringUtil.toValidString(headDataBean.getGender()).equals("10021002")) {
            holder.cus_sex.setVisibility(View.VISIBLE);
            holder.cus_sex.setImageResource(R.mipmap.library_base_icon_woman);
        } else {
            holder.cus_sex.setVisibility(View.GONE);
        }
        // The first vehicle line joins brand, series and model names, and passes the no-data text
        // for the joiner to use on missing parts.
        holder.car_name_one.setText(YY_AppUtil.spliceCarinfo(BL_StringUtil.toValidString(headDataBean.getBRAND_NAME()),
                BL_StringUtil.toValidString(headDataBean.getSERIES_NAME()),
                BL_StringUtil.toValidString(headDataBean.getMODEL_NAME()),
                BL_StringUtil.getResString(context, R.string.bl_no_data)));
        // The second line is hidden only when both config and product names are invalid. Its text
        // is still reset so that a recycled row keeps no stale value.
        if (!BL_StringUtil.isValidString(headDataBean.getCONFIG_NAME()) && !BL_StringUtil.isValidString(headDataBean.getPRODUCT_NAME())) {
            holder.car_name_two_layout.setVisibility(View.GONE);
            holder.car_name_two.setText(R.string.bl_no_data);
        } else {
            holder.car_name_two_layout.setVisibility(View.VISIBLE);
            holder.car_name_two.setText(YY_AppUtil.spliceCarinfo(BL_StringUtil.toValidString(headDataBean.getCONFIG_NAME()),
                    BL_StringUtil.toValidString(headDataBean.getPRODUCT_NAME()),
                    BL_StringUtil.getResString(context, R.string.bl_no_data)));
        }
        holder.create_date.setText(BL_StringUtil.toShowText(headDataBean.getTime()));
        holder.owner.setText(BL_StringUtil.toShowText(headDataBean.getSaleMan()));

        // With no listener, no click handler is set here, and a recycled holder keeps whatever
        // handler an earlier bind gave it.
        if (listener != null) {
            holder.item_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap that follows too quickly after the previous one is dropped.
                    if (ButtonUtils.isFastDoubleClick()) {
                        return;
                    }
                    // The position passed here is the one captured at bind time, not one looked up
                    // again at click time.
                    listener.onClick(position, v);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The holder caches the row's views so that binding does no lookups.
     */
    public class YyOrderVisitAgainListViewHolder extends RecyclerView.ViewHolder {

        LinearLayout item_click;
        TextView cus_name;
        ImageView cus_sex;
        TextView car_name_one;
        LinearLayout car_name_two_layout;
        TextView car_name_two;
        TextView create_date;
        TextView owner;

        public YyOrderVisitAgainListViewHolder(View itemView) {
            super(itemView);
            item_click = itemView.findViewById(R.id.yy_bmp_order_ioval_item_layout);
            cus_name = itemView.findViewById(R.id.yy_bmp_order_ioval_cusname);
            cus_sex = itemView.findViewById(R.id.yy_bmp_order_ioval_cussex);
            car_name_one = itemView.findViewById(R.id.yy_bmp_order_ioval_carname_one);
            car_name_two_layout = itemView.findViewById(R.id.yy_bmp_order_ioval_carinfo_two_layout);
            car_name_two = itemView.findViewById(R.id.yy_bmp_order_ioval_carname_two);
            create_date = itemView.findViewById(R.id.yy_bmp_order_ioval_date);
            owner = itemView.findViewById(R.id.yy_bmp_order_ioval_owner);
        }
    }
}
