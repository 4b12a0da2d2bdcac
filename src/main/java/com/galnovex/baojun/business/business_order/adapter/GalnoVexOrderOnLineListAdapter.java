/*
 * Fills each row of an online-order list with customer, source, vehicle and price text from a
 * YyOrderOnlineListPojo, and sends taps on three buttons in the row to one shared click listener.
 * onCreateViewHolder inflates the row, and the holder looks up its views once. onBindViewHolder
 * then reads the item at the bound position and writes every view, so a recycled row shows none of
 * the previous item's values. Click handlers are attached during binding, so the listener must be
 * set before rows are bound, or the rows must be rebound afterwards.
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
import com.galnovex.baojun.appbasis.network.bean.YyOrderOnlineListPojo;
import com.galnovex.baojun.appbasis.util.YY_AppUtil;
import com.galnovex.baojun.business.R;

import java.util.List;

/**
 * Binds YyOrderOnlineListPojo rows to galnovex_item_order_online_list. The list is held by reference
 * and its size is the row count, so callers that change it must notify the adapter before the next
 * layout.
 */
public class GalnoVexOrderOnLineListAdapter extends RecyclerView.Adapter<GalnoVexOrderOnLineListAdapter.GalnoVexOrderOnLineListViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private OnItemViewClickListener listener;

    /**
     * Must be non-null, since getItemCount and onBindViewHolder both dereference it; the adapter
     * only reads it and never replaces it.
     */
    private List<YyOrderOnlineListPojo> data;

    public GalnoVexOrderOnLineListAdapter(Context context, List<YyOrderOnlineListPojo> data){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    /**
     * Takes effect only for rows bound after this call, because handlers are wired inside
     * onBindViewHolder; handlers already attached to bound rows stay in place.
     */
    public void setOnItemViewClickListener(OnItemViewClickListener listener){
        this.listener = listener;
    }

    @NonNull
    @Override
    public GalnoVexOrderOnLineListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so that the RecyclerView, not the inflater, adds the row; parent
        // is still passed so the row gets its layout params from it.
        View view = inflater.inflate(R.layout.galnovex_item_order_online_list, parent, false);
        return new GalnoVexOrderOnLineListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GalnoVexOrderOnLineListViewHolder holder, final int position) {
        YyOrderOnlineListPojo pojo = data.get(position);
        holder.cus_name.setText(BL_StringUtil.toShowText(pojo.getCUSTOMER_NAME()));
        holder.cus_tel.setText(BL_StringUtil.toShowText(pojo.getMOBILE_PHONE()));

        // Each branch sets visibility explicitly because the holder may be recycled from a row
        // where the icon was hidden. The first code shows the man icon, the second shows the woman
        // icon, and any other value hides the view.
        if (BL_StringUtil.toValidString(pojo.getGENDER()).equals("10021001")){
            holder.cus_sex.setVisibility(View.VISIBLE);
            holder.cus_sex.setImageResource(R.mipmap.library_icon_man);
        }else if (BL_StringUtil.toValidString(pojo.getGENDER()).equals("10021002")){
            holder.cus_sex.setVisibility(View.VISIBLE);
            holder.cus_sex.setImageResource(R.mipmap.library_base_icon_woman);
        }else {
            holder.cus_sex.setVisibility(View.GONE);
        }

        holder.source.setText(BL_StringUtil.toShowText(pojo.getALL_LABEL()));


//        车辆信息显示的规则 ：车辆车系        XX品品牌XX车 系得 XX 车型        产品名（惊喜版）
        holder.carinfo_one.setText(YY_AppUtil.spliceCarinfo("", pojo.getBRAND_NAME(), pojo.getSERIES_NAME(), BL_StringUtil.getResString(context, R.string.bl_no_data)));
        // The second car line is hidden only when both model and product name are invalid. For
        // example, an empty model with a product name still shows the line, built by spliceCarinfo
        // with the no-data resource string as its last argument.
        if (!BL_StringUtil.isValidString(pojo.getMODEL_NAME()) && !BL_StringUtil.isValidString(pojo.getPRODUCT_NAME())) {
            holder.carinfo_two_layout.setVisibility(View.GONE);
        }else {
            holder.carinfo_two_layout.setVisibility(View.VISIBLE);
            holder.carinfo_two.setText(YY_AppUtil.spliceCarinfo("", "", "", pojo.getMODEL_NAME(), pojo.getPRODUCT_NAME(), BL_StringUtil.getResString(context, R.string.bl_no_data)));
        }

        holder.car_vin.setText(BL_StringUtil.toShowText(pojo.getSALES_VIN()));
        holder.out_time.setText(BL_StringUtil.toValidString(pojo.getSHEET_CREATE_DATE()));
        // The currency sign and space are prepended here, so FormatUtil only formats the ORDER_SUM
        // value itself.
        holder.total_price.setText("¥ " + FormatUtil.getPointTwoString(pojo.getORDER_SUM()));

        // All three handlers share one listener, which tells the in-shop, phone and message taps
        // apart by the View passed as its second argument. Each handler reports the position
        // captured at bind time.
        if (listener != null){
            holder.inshop_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap that ButtonUtils.isFastDoubleClick flags is dropped before it reaches
                    // the listener; the same guard is repeated for each of the three buttons.
                    if (ButtonUtils.isFastDoubleClick()) {
                        return;
                    }
                    listener.onClick(position, v);
                }
            });
            holder.to_tel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick()) {
                        return;
                    }
                    listener.onClick(position, v);
                }
            });
            holder.to_msg.setOnClickListener(new View.OnClickListener() {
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
        return data.size();
    }

    /**
     * Caches every view of one row so that onBindViewHolder writes to fields instead of searching
     * the view tree on each bind.
     */
    public class GalnoVexOrderOnLineListViewHolder extends RecyclerView.ViewHolder{

        TextView cus_name;
        TextView cus_tel ;
        ImageView cus_sex;
        TextView source;
        ImageView to_tel;
        ImageView to_msg;
        TextView carinfo_one;
        LinearLayout carinfo_two_layout;
        TextView carinfo_two;
        TextView car_vin ;
        TextView out_time;
        TextView total_price;
        TextView inshop_click;
        LinearLayout item_click;

        public GalnoVexOrderOnLineListViewHolder(View itemView) {
            super(itemView);
            item_click = itemView.findViewById(R.id.yy_bmp_order_iool_item_layout);
            cus_name = itemView.findViewById(R.id.yy_bmp_order_iool_cusname);
            cus_tel = itemView.findViewById(R.id.yy_bmp_order_iool_custel);
            inshop_click = itemView.findViewById(R.id.yy_bmp_order_iool_inshop);
            cus_sex = itemView.findViewById(R.id.yy_bmp_order_iool_cussex);
            source = itemView.findViewById(R.id.yy_bmp_order_iool_source);
            to_msg = itemView.findViewById(R.id.yy_bmp_order_iool_tomsg);
            to_tel = itemView.findViewById(R.id.yy_bmp_order_iool_totel);
            carinfo_one = itemView.findViewById(R.id.yy_bmp_order_iool_carinfo_one);
            carinfo_two_layout = itemView.findViewById(R.id.yy_bmp_order_iool_carinfo_two_layout);
            carinfo_two = itemView.findViewById(R.id.yy_bmp_order_iool_carinfo_two);
            car_vin = itemView.findViewById(R.id.yy_bmp_order_iool_carvin);
            out_time = itemView.findViewById(R.id.yy_bmp_order_iool_outtime);
            total_price = itemView.findViewById(R.id.yy_bmp_order_iool_totalprice);
        }
    }
}
