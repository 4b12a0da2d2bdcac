/*
 * Fills each sell-info row with customer, review state, edit marker, clue channel, vehicle,
 * delivery time and bill amount from a YyOrderSellInfoListPojo. onCreateViewHolder inflates the
 * row and the holder caches its views. onBindViewHolder then sets every view from the item at the
 * bound position, setting visibility on each branch so recycled rows keep no earlier item's icons
 * or lines. EMPLOYEE_NAME3 drives two views at once: the review text, and whether the edit icon
 * can appear at all. A tap on the whole row goes to an optional listener, with fast double taps
 * filtered out.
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
import com.project.baselibrary.util.DateUtil;
import com.project.baselibrary.util.FormatUtil;
import com.galnovex.baojun.appbasis.network.bean.YyOrderSellInfoListPojo;
import com.galnovex.baojun.appbasis.util.YY_AppUtil;
import com.galnovex.baojun.business.R;

import java.util.List;

/**
 * Binds YyOrderSellInfoListPojo rows to galnovex_item_order_sellinfo_list. The list is held by
 * reference and its size is the row count, so changes must be followed by a notify call.
 */
public class GalnoVexOrderSellInfoListAdapter extends RecyclerView.Adapter<GalnoVexOrderSellInfoListAdapter.GalnoVexOrderSellInfoListViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private OnItemViewClickListener listener;

    /**
     * Must be non-null and is held by reference; the adapter only reads it.
     */
    private List<YyOrderSellInfoListPojo> data;

    public GalnoVexOrderSellInfoListAdapter(Context context, List<YyOrderSellInfoListPojo> data){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    public void setOnItemViewClickListener(OnItemViewClickListener listener){
        this.listener = listener;
    }

    @NonNull
    @Override
    public GalnoVexOrderSellInfoListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.galnovex_item_order_sellinfo_list, parent, false);
        return new GalnoVexOrderSellInfoListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GalnoVexOrderSellInfoListViewHolder holder, final int position) {
        final YyOrderSellInfoListPojo pojo = data.get(position);
        holder.cus_name.setText(BL_StringUtil.toShowText(pojo.getCUST_NAME()));
        holder.cus_tel.setText(BL_StringUtil.toShowText(pojo.getTEL()));

        // A valid EMPLOYEE_NAME3 selects the review-yes text and anything else selects the
        // review-no text, so status always gets one of the two strings.
        if (BL_StringUtil.isValidString(pojo.getEMPLOYEE_NAME3())){
            holder.status.setText(R.string.yy_basis_review_yes);
        }else {
            holder.status.setText(R.string.yy_basis_review_no);
        }
        // The first code shows the man icon and the second shows the woman icon; any other value
        // hides the icon, so a recycled row does not show a stale one.
        if (BL_StringUtil.toValidString(pojo.getGENDER()).equals("10021001")){
            holder.cus_sex.setVisibility(View.VISIBLE);
            holder.cus_sex.setImageResource(R.mipmap.library_icon_man);
        }else if (BL_StringUtil.toValidString(pojo.getGENDER()).equals("10021002")){
            holder.cus_sex.setVisibility(View.VISIBLE);
            holder.cus_sex.setImageResource(R.mipmap.library_base_icon_woman);
        }else {
            holder.cus_sex.setVisibility(View.GONE);
        }

        // The edit icon can appear only while EMPLOYEE_NAME3 is not valid: IS_EDITOR "1" shows the
        // edit-not icon and "2" shows the edit-has icon. For example, a row with EMPLOYEE_NAME3
        // set and IS_EDITOR "1" falls to the last branch and hides the icon, as does any IS_EDITOR
        // value other than "1" or "2".
        if (!BL_StringUtil.isValidString(pojo.getEMPLOYEE_NAME3()) && BL_StringUtil.toValidString(pojo.getIS_EDITOR()).equals("1")){
            holder.isedit.setVisibility(View.VISIBLE);
            holder.isedit.setImageResource(R.mipmap.yy_icon_edit_not);
        }else if (!BL_StringUtil.isValidString(pojo.getEMPLOYEE_NAME3()) && BL_StringUtil.toValidString(pojo.getIS_EDITOR()).equals("2")){
            holder.isedit.setVisibility(View.VISIBLE);
            holder.isedit.setImageResource(R.mipmap.yy_icon_edit_has);
        }else {
            holder.isedit.setVisibility(View.GONE);
        }

        holder.source.setText(BL_StringUtil.toShowText(pojo.getCLUE_CHANNEL()));


        //        车辆信息显示的规则 ：车辆车系        XX品品牌XX车 系得 XX 车型        产品名（惊喜版）
        holder.carinfo_one.setText(YY_AppUtil.spliceCarinfo("", pojo.getBRAND_NAME(), pojo.getSERIES_NAME(), BL_StringUtil.getResString(context, R.string.bl_no_data)));
        // Unlike the online list, the second line here joins model and color, and it is hidden
        // only when both are invalid.
        if (!BL_StringUtil.isValidString(pojo.getMODEL_NAME()) && !BL_StringUtil.isValidString(pojo.getCOLOR_NAME())) {
            holder.carinfo_two_layout.setVisibility(View.GONE);
        }else {
            holder.carinfo_two_layout.setVisibility(View.VISIBLE);
            holder.carinfo_two.setText(YY_AppUtil.spliceCarinfo("", "", "", pojo.getMODEL_NAME(), pojo.getCOLOR_NAME(), BL_StringUtil.getResString(context, R.string.bl_no_data)));
        }


        holder.car_vin.setText(BL_StringUtil.toShowText(pojo.getVIN()));
        // GIVE_DATE is converted from a long with minute precision, then passed through
        // toValidString before display.
        holder.out_time.setText(BL_StringUtil.toValidString(DateUtil.longToDateString(pojo.getGIVE_DATE(), "yyyy-MM-dd HH:mm")));
        // The currency prefix is added here, so FormatUtil only formats the BILL_AMOUNT value.
        holder.total_price.setText("¥ " + FormatUtil.getPointTwoString(pojo.getBILL_AMOUNT()));

        // Only item_click is wired. The handler is attached during binding, so the listener must
        // be set before rows are bound, and it receives the position captured at bind time.
        if (listener != null) {
            holder.item_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that ButtonUtils.isFastDoubleClick flags are dropped before they reach
                    // the listener.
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
     * Caches the row's views, each looked up once when the row is inflated, so binds only write to
     * fields.
     */
    public class GalnoVexOrderSellInfoListViewHolder extends RecyclerView.ViewHolder{

        TextView cus_name;
        TextView cus_tel ;
        TextView status;
        ImageView cus_sex;
        ImageView isedit;
        TextView source;
        TextView carinfo_one;
        LinearLayout carinfo_two_layout;
        TextView carinfo_two;
        TextView car_vin ;
        TextView out_time;
        TextView total_price;
        LinearLayout item_click;

        public GalnoVexOrderSellInfoListViewHolder(View itemView) {
            super(itemView);
            item_click = itemView.findViewById(R.id.yy_bmp_order_iosil_item_layout);
            cus_name = itemView.findViewById(R.id.yy_bmp_order_iosil_cusname);
            cus_tel = itemView.findViewById(R.id.yy_bmp_order_iosil_custel);
            isedit = itemView.findViewById(R.id.yy_bmp_order_iosil_isedit);
            status = itemView.findViewById(R.id.yy_bmp_order_iosil_status);
            cus_sex = itemView.findViewById(R.id.yy_bmp_order_iosil_cussex);
            source = itemView.findViewById(R.id.yy_bmp_order_iosil_source);
            carinfo_one = itemView.findViewById(R.id.yy_bmp_order_iosil_carinfo_one);
            carinfo_two_layout = itemView.findViewById(R.id.yy_bmp_order_iosil_carinfo_two_layout);
            carinfo_two = itemView.findViewById(R.id.yy_bmp_order_iosil_carinfo_two);
            car_vin = itemView.findViewById(R.id.yy_bmp_order_iosil_carvin);
            out_time = itemView.findViewById(R.id.yy_bmp_order_iosil_outtime);
            total_price = itemView.findViewById(R.id.yy_bmp_order_iosil_totalprice);
        }
    }
}
