/*
 * Turns a list of follow-up clue records into RecyclerView rows, one row per element of the list
 * given to the constructor. The adapter keeps that list reference instead of copying it, and both
 * getItemCount and onBindViewHolder read it directly, so the caller must notify the adapter after
 * changing it. Each bind fills the row's name, type badges, gender icon, phone, arrival count,
 * intended car, source activity and time, then wires a row click to the optional listener. Set the
 * listener before rows are bound, because binding is the only place it is attached.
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
import android.widget.TextView;

import com.project.baselibrary.adapter.listener.OnItemViewClickListener;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.galnovex.baojun.appbasis.network.bean.YyClueFollowListPojo;
import com.galnovex.baojun.business.R;

import java.util.List;

/**
 * 描述：我的客户跟进adapter
 */
public class GalnoVexClueFollowListAdapter extends RecyclerView.Adapter<GalnoVexClueFollowListAdapter.GalnoVexClueFollowListViewHolder> {
    /**
     * Used in onBindViewHolder to load and format string resources.
     */
    private Context context;
    private LayoutInflater inflater;
    //构造函数传参
    private List<YyClueFollowListPojo> data;
    /**
     * Optional row-click callback; while it is null, bound rows get no click handler at all.
     */
    private OnItemViewClickListener listener;

    /**
     * data must be non-null, because getItemCount calls size() on it without a check.
     */
    public GalnoVexClueFollowListAdapter(Context context, List<YyClueFollowListPojo> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    /**
     * Only rows bound after this call see the new listener; rows already on screen keep whatever
     * handler they had.
     */
    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public GalnoVexClueFollowListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is still
        // passed so the layout params from the row XML are applied.
        View view = inflater.inflate(R.layout.galnovex_item_clue_follow_list, viewGroup, false);
        return new GalnoVexClueFollowListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GalnoVexClueFollowListViewHolder galnoVexClueFollowListViewHolder, int position) {
        YyClueFollowListPojo yyClueFollowListPojo = data.get(position);
        //线索名称
        galnoVexClueFollowListViewHolder.cusname.setText(BL_StringUtil.toShowText(yyClueFollowListPojo.getCustomerName()));
        //线索类型 约驾线索/到店线索/普通线索
        if (BL_StringUtil.toValidString(yyClueFollowListPojo.getMarkupTags()).equals("2")) {
            // Markup tag "2" shows only the drive badge, "1" shows only the offline badge, and any
            // other value hides both. Both views are set in every branch because a recycled holder
            // keeps the visibility from its previous row.
            galnoVexClueFollowListViewHolder.cluetype_drive.setVisibility(View.VISIBLE);
            galnoVexClueFollowListViewHolder.cluetype_offline.setVisibility(View.GONE);
        } else if (BL_StringUtil.toValidString(yyClueFollowListPojo.getMarkupTags()).equals("1")) {
            galnoVexClueFollowListViewHolder.cluetype_drive.setVisibility(View.GONE);
            galnoVexClueFollowListViewHolder.cluetype_offline.setVisibility(View.VISIBLE);
        } else {
            galnoVexClueFollowListViewHolder.cluetype_drive.setVisibility(View.GONE);
            galnoVexClueFollowListViewHolder.cluetype_offline.setVisibility(View.GONE);
        }
        //线索性别
        if (BL_StringUtil.toValidString(yyClueFollowListPojo.getGender()).equals("10021001")) {
            // Each of the two gender codes makes the icon visible and picks its own image; any
            // other value hides the icon. Visibility is set in every branch for the same recycling
            // reason as the badges.
            galnoVexClueFollowListViewHolder.cussex.setVisibility(View.VISIBLE);
            galnoVexClueFollowListViewHolder.cussex.setImageResource(R.mipmap.library_icon_man);
        } else if (BL_StringUtil.toValidString(yyClueFollowListPojo.getGender()).equals("10021002")) {
            galnoVexClueFollowListViewHolder.cussex.setVisibility(View.VISIBLE);
            galnoVexClueFollowListViewHolder.cussex.setImageResource(R.mipmap.library_base_icon_woman);
        } else {
            galnoVexClueFollowListViewHolder.cussex.setVisibility(View.GONE);
        }
        //线索电话
        galnoVexClueFollowListViewHolder.custel.setText(BL_StringUtil.toShowText(yyClueFollowListPojo.getTel()));
        //线索到店数
        galnoVexClueFollowListViewHolder.arrived_nums.setText(String.format(context.getString(R.string.module_clue_shop_number), String.valueOf(yyClueFollowListPojo.getARRIVED_NUMS())));
        //意向车型信息
        if (BL_StringUtil.isValidString(yyClueFollowListPojo.getBrandName()) || BL_StringUtil.isValidString(yyClueFollowListPojo.getSeriesName()) || BL_StringUtil.isValidString(yyClueFollowListPojo.getModelName())) {
            // Shown when at least one of brand, series or model is present, always as three parts
            // joined by single spaces; when none is present the row shows the no-data string
            // instead.
            galnoVexClueFollowListViewHolder.carinfo.setText(BL_StringUtil.toValidString(yyClueFollowListPojo.getBrandName()) + " " + BL_StringUtil.toValidString(yyClueFollowListPojo.getSeriesName()) + " " + BL_StringUtil.toValidString(yyClueFollowListPojo.getModelName()));
        } else {
            galnoVexClueFollowListViewHolder.carinfo.setText(context.getString(R.string.bl_no_data));
        }

        //来源活动信息
        galnoVexClueFollowListViewHolder.source_activity.setText(BL_StringUtil.toShowText(yyClueFollowListPojo.getSourceActivity()));
        //线索跟进时间
        galnoVexClueFollowListViewHolder.followtime.setText(BL_StringUtil.toShowText(yyClueFollowListPojo.getTime()));
        // The click handler is attached only when a listener exists at bind time.
        if (listener != null) {
            galnoVexClueFollowListViewHolder.item_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps that ButtonUtils reports as a fast repeat are dropped, so a quick
                    // double tap does not fire the listener twice.
                    if (ButtonUtils.isFastDoubleClick()) {
                        return;
                    }
                    // Passes the position captured when this row was bound, along with the tapped
                    // view.
                    listener.onClick(position, view);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Row count equals the list size, so an empty list shows no rows.
        return data.size();
    }

    /**
     * Holds the views of one row, looked up once per holder so each bind only sets their contents.
     */
    public class GalnoVexClueFollowListViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item_click;
        TextView cusname;
        TextView cluetype_offline;
        TextView cluetype_drive;
        ImageView cussex;
        TextView custel;
        TextView carinfo;
        TextView source_activity;
        TextView followtime;
        TextView arrived_nums;

        public GalnoVexClueFollowListViewHolder(@NonNull View itemView) {
            super(itemView);
            // These ids must exist in galnovex_item_clue_follow_list, the layout
            // onCreateViewHolder inflates; an id that is not found leaves its field null, and
            // binding would then fail on it.
            item_click = (LinearLayout) itemView.findViewById(R.id.yy_bmp_clue_ifl_item_layout);
            cusname = itemView.findViewById(R.id.yy_bmp_clue_ifl_item_cusname);
            cluetype_offline = itemView.findViewById(R.id.yy_bmp_clue_ifl_cluetype_offline);
            cluetype_drive = itemView.findViewById(R.id.yy_bmp_clue_ifl_cluetype_drive);
            cussex = itemView.findViewById(R.id.yy_bmp_clue_ifl_item_cussex);
            custel = itemView.findViewById(R.id.yy_bmp_clue_ifl_item_custel);
            carinfo = itemView.findViewById(R.id.yy_bmp_clue_ifl_item_carinfo);
            source_activity = itemView.findViewById(R.id.yy_bmp_clue_ifl_source_activity);
            followtime = itemView.findViewById(R.id.yy_bmp_clue_ifl_item_followtime);
            arrived_nums = itemView.findViewById(R.id.yy_module_clue_arrived_nums);
        }
    }
}
