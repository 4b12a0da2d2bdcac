/*
 * Binds a list of selectable clue-claim rows to a RecyclerView. Each list entry wraps a
 * YyClueClaimListPojo together with a choose flag. onBindViewHolder copies that flag into a radio
 * button the user cannot tap directly. It also fills in the customer name, gender icon, phone,
 * source, brand-series text, source activity and time. The selection lives in the list the caller
 * passes in, and the caller learns of row taps through the listener given to
 * setOnItemViewClickListener. That listener is read at bind time, so it has to be set before rows
 * are bound.
 */
package com.galnovex.baojun.business.business_clue.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.project.baselibrary.adapter.listener.OnItemViewClickListener;
import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.appbasis.network.bean.YyClueClaimListPojo;
import com.galnovex.baojun.appbasis.pojo.YybjChoosePojo;
import com.galnovex.baojun.appbasis.util.YY_AppUtil;
import com.galnovex.baojun.business.R;

import java.util.List;

/**
 * 线索认领列表适配器
 */
public class GalnoVexClueClaimListAdapter extends RecyclerView.Adapter<GalnoVexClueClaimListAdapter.GalnoVexClueClaimListViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Stored as given, so getItemCount and binding read the caller's own list, and changes to it
     * show only after the adapter is refreshed.
     */
    private List<YybjChoosePojo<YyClueClaimListPojo>> data;

    public GalnoVexClueClaimListAdapter(Context context, List<YybjChoosePojo<YyClueClaimListPojo>> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    /**
     * Checked only while binding: rows bound while it is null get no click handler, and setting it
     * later affects only rows bound afterwards.
     */
    private OnItemViewClickListener listener;

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public GalnoVexClueClaimListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.galnovex_item_clue_claim_list, parent, false);
        return new GalnoVexClueClaimListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GalnoVexClueClaimListViewHolder holder, final int position) {
        // Both branches set the checked state because holders are reused; leaving one out would
        // carry a previous row's state into this one.
        if (data.get(position).isChoose()){
            holder.ischoose.setChecked(true);
        }else{
            holder.ischoose.setChecked(false);
        }
        // When the entry holds no pojo, a freshly constructed one is used, so the getters below
        // never run on null.
        YyClueClaimListPojo item = new YyClueClaimListPojo();
        if (data.get(position).getPojo() != null){
            item = data.get(position).getPojo();
        }
        // The radio button only mirrors the choose flag; taps are meant for the row layout's
        // listener instead.
        holder.ischoose.setClickable(false);
        holder.cusname.setText(BL_StringUtil.toShowText(item.getCustomerName()));
        // The first gender code shows the man icon and the second the woman icon; any other value
        // hides the icon with GONE, so it takes no space.
        if (BL_StringUtil.toValidString(item.getGender()).equals("10021001")) {
            holder.cussex.setVisibility(View.VISIBLE);
            holder.cussex.setImageResource(R.mipmap.library_icon_man);
        } else if (BL_StringUtil.toValidString(item.getGender()).equals("10021002")) {
            holder.cussex.setVisibility(View.VISIBLE);
            holder.cussex.setImageResource(R.mipmap.library_base_icon_woman);
        } else {
            holder.cussex.setVisibility(View.GONE);
        }
        holder.custel.setText(BL_StringUtil.toShowText(item.getTel()));
        holder.source.setText(BL_StringUtil.toShowText(item.getClueSource()));
        // Brand and series go to spliceCarinfo with an empty string as the third argument, whereas
        // the dismission adapter passes its no-data string there.
        holder.carinfo.setText(YY_AppUtil.spliceCarinfo(
                BL_StringUtil.toValidString(item.getBrandName()),
                BL_StringUtil.toValidString(item.getSeriesName()),
                ""
        ));
        holder.source_activity.setText(BL_StringUtil.toShowText(item.getSourceActivity()));
        holder.followtime.setText(BL_StringUtil.toShowText(item.getTime()));
        if (listener != null){
            // The listener receives the bound position first and the view second, which is the
            // argument order of the shared OnItemViewClickListener. The dismission adapter's
            // nested listener takes them the other way round.
            holder.item_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClick(position,view);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up every row view once, when the holder is created, so binding only has to set values.
     */
    public class GalnoVexClueClaimListViewHolder extends RecyclerView.ViewHolder {

        LinearLayout item_click;
        RadioButton ischoose;
        TextView cusname;
        ImageView cussex;
        TextView custel;
        TextView source;
        TextView carinfo;
        TextView source_activity;//渠道活动
        TextView followtime;

        public GalnoVexClueClaimListViewHolder(View itemView) {
            super(itemView);
            item_click = itemView.findViewById(R.id.yy_bmp_clue_icl_item_layout);
            ischoose = itemView.findViewById(R.id.yy_bmp_clue_icl_choose);
            cusname = itemView.findViewById(R.id.yy_bmp_clue_icl_cusname);
            cussex = itemView.findViewById(R.id.yy_bmp_clue_icl_cussex);
            custel = itemView.findViewById(R.id.yy_bmp_clue_icl_custel);
            source = itemView.findViewById(R.id.yy_bmp_clue_icl_source);
            carinfo = itemView.findViewById(R.id.yy_bmp_clue_icl_carinfo);
            source_activity = itemView.findViewById(R.id.yy_bmp_clue_icl_source_activity);
            followtime = itemView.findViewById(R.id.yy_bmp_clue_icl_followtime);
        }
    }

}
