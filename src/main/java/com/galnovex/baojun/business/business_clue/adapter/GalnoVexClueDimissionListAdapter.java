/*
 * Shows a list of ClueSneakGuest rows. Each row has a radio button that reflects the item's own
 * choose flag but cannot be tapped, along with the customer's name, gender icon, phone,
 * brand-series text and time. The caller owns the list and the choose flags. A tap on a row layout
 * is passed to the nested OnItemViewClickListener with the view and the bound position, so the
 * caller can toggle the flag and refresh. The listener is read while binding, so it must be set
 * before rows are bound.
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

import com.project.baselibrary.network.netpojo.ClueSneakGuest;
import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.appbasis.util.YY_AppUtil;
import com.galnovex.baojun.business.R;

import java.util.List;

/*********************
 *  线索待分配列表适配器
 */
public class GalnoVexClueDimissionListAdapter extends RecyclerView.Adapter<GalnoVexClueDimissionListAdapter.MB_ClueWaitFollowListHolder>{

    private Context context;
    private LayoutInflater inflater;
    /**
     * Stored as given; getItemCount and binding read it directly, so the caller must refresh the
     * adapter after changing it.
     */
    private List<ClueSneakGuest> data;

    public GalnoVexClueDimissionListAdapter(Context context, List<ClueSneakGuest> data){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    private OnItemViewClickListener listener;

    public void setOnItemViewClickListener(OnItemViewClickListener listener){
        this.listener = listener;
    }

    @NonNull
    @Override
    public MB_ClueWaitFollowListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.galnovex_item_clue_dimission_list, parent, false);
        return new MB_ClueWaitFollowListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MB_ClueWaitFollowListHolder holder, final int position) {
        ClueSneakGuest item = data.get(position);
        // The checked state is set in both branches because holders are recycled between rows.
        if (item.isChoose()){
            holder.ischoose.setChecked(true);
        }else{
            holder.ischoose.setChecked(false);
        }
        // Made unclickable so that a tap goes to the row layout's listener rather than toggling
        // the button by itself.
        holder.ischoose.setClickable(false);
        holder.cusname.setText(BL_StringUtil.toShowText(item.getCustomerName()));
        // The first gender code shows the man icon and the second the woman icon; any other value
        // hides the icon with GONE.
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
        // Brand and series are passed unfiltered, with the localized no-data string as the third
        // argument to spliceCarinfo.
        holder.carinfo.setText(YY_AppUtil.spliceCarinfo(
               item.getBrandName(),
                item.getSeriesName(),
                BL_StringUtil.getResString(context,R.string.bl_no_data)
        ));
        holder.followtime.setText(BL_StringUtil.toShowText(item.getTime()));
        // Without a listener at bind time, the row gets no click handler; the position sent on a
        // tap is the one captured when the row was bound.
        if (listener != null){
            holder.item_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClick(view,position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class MB_ClueWaitFollowListHolder extends RecyclerView.ViewHolder {

        RadioButton ischoose;
        LinearLayout item_click;
        TextView cusname;
        ImageView cussex;
        TextView custel;
        TextView carinfo;
        TextView followtime;

        public MB_ClueWaitFollowListHolder(View itemView) {
            super(itemView);
            ischoose = itemView.findViewById(R.id.yy_bmp_clue_icdl_choose);
            item_click = itemView.findViewById(R.id.yy_bmp_clue_icdl_item_layout);
            cusname = itemView.findViewById(R.id.yy_bmp_clue_icdl_cusname);
            cussex = itemView.findViewById(R.id.yy_bmp_clue_icdl_cussex);
            custel = itemView.findViewById(R.id.yy_bmp_clue_icdl_custel);
            carinfo = itemView.findViewById(R.id.yy_bmp_clue_icdl_carinfo);
            followtime = itemView.findViewById(R.id.yy_bmp_clue_icdl_followtime);
        }
    }

    /**
     * Callback for a row tap, which receives the tapped view first and then the adapter position
     * the row was bound at.
     */
    public interface OnItemViewClickListener {
        public void onClick(View view, int position);
    }

}
