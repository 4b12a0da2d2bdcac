/*
 * Turns the full customer clue list into RecyclerView rows, one per element of the caller's list.
 * Each bind fills the name, visit-type badges, gender icon, phone, intended car, arrival count,
 * source, source activity, distribution time and owner. It then shows one of four status icons,
 * chosen by comparing clueStatus with YybjConstant values. A row click passes a fast-repeat guard
 * and then reaches the optional listener. Set the listener before rows are bound, because binding
 * is the only place it is attached.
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
import com.project.baselibrary.util.DateUtil;
import com.galnovex.baojun.appbasis.network.bean.YyClueFollowListPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.appbasis.YybjConstant;

import java.util.List;

/**
 * 描述：我的客户全部列表adapter
 */
public class GalnoVexClueWholeListAdapter extends RecyclerView.Adapter<GalnoVexClueWholeListAdapter.GalnoVexClueWholeListViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    //构造函数传参
    private List<YyClueFollowListPojo> data;
    /**
     * While this is null, bound rows get no click handler.
     */
    private OnItemViewClickListener listener;

    /**
     * data must be non-null, because getItemCount reads its size directly.
     */
    public GalnoVexClueWholeListAdapter(Context context, List<YyClueFollowListPojo> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    /**
     * Rows already bound keep their previous handler, so the listener has to be set before those
     * rows are bound again.
     */
    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        this.listener = listener;
    }


    @NonNull
    @Override
    public GalnoVexClueWholeListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row view itself, while the parent
        // still supplies layout params.
        View view = inflater.inflate(R.layout.galnovex_item_clue_whole_list, viewGroup, false);
        return new GalnoVexClueWholeListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GalnoVexClueWholeListViewHolder galnoVexClueWholeListViewHolder, final int position) {
        // position is declared final so the click callback below can capture it.
        YyClueFollowListPojo yyClueFollowListPojo = data.get(position);
        //线索名称
        galnoVexClueWholeListViewHolder.cusname.setText(BL_StringUtil.toShowText(yyClueFollowListPojo.getCustomerName()));
        //线索类型 约驾线索/到店线索/普通线索
        if (BL_StringUtil.toValidString(yyClueFollowListPojo.getMarkupTags()).equals("2")) {
            // Tag "2" shows only the drive badge, "1" only the offline badge, and anything else
            // neither. Both are set each time because holders are recycled.
            galnoVexClueWholeListViewHolder.cluetype_drive.setVisibility(View.VISIBLE);
            galnoVexClueWholeListViewHolder.cluetype_offline.setVisibility(View.GONE);
        } else if (BL_StringUtil.toValidString(yyClueFollowListPojo.getMarkupTags()).equals("1")) {
            galnoVexClueWholeListViewHolder.cluetype_drive.setVisibility(View.GONE);
            galnoVexClueWholeListViewHolder.cluetype_offline.setVisibility(View.VISIBLE);
        } else {
            galnoVexClueWholeListViewHolder.cluetype_drive.setVisibility(View.GONE);
            galnoVexClueWholeListViewHolder.cluetype_offline.setVisibility(View.GONE);
        }
        //线索性别
        if (BL_StringUtil.toValidString(yyClueFollowListPojo.getGender()).equals("10021001")) {
            // The two gender codes each show the icon with their own image; any other value hides
            // it.
            galnoVexClueWholeListViewHolder.cussex.setVisibility(View.VISIBLE);
            galnoVexClueWholeListViewHolder.cussex.setImageResource(R.mipmap.library_icon_man);
        } else if (BL_StringUtil.toValidString(yyClueFollowListPojo.getGender()).equals("10021002")) {
            galnoVexClueWholeListViewHolder.cussex.setVisibility(View.VISIBLE);
            galnoVexClueWholeListViewHolder.cussex.setImageResource(R.mipmap.library_base_icon_woman);
        } else {
            galnoVexClueWholeListViewHolder.cussex.setVisibility(View.GONE);
        }
        //线索电话
        galnoVexClueWholeListViewHolder.custel.setText(BL_StringUtil.toShowText(yyClueFollowListPojo.getTel()));
        //意向车型信息
        if (BL_StringUtil.isValidString(yyClueFollowListPojo.getBrandName()) || BL_StringUtil.isValidString(yyClueFollowListPojo.getSeriesName()) || BL_StringUtil.isValidString(yyClueFollowListPojo.getModelName())) {
            // Shown when any of brand, series or model is present, always as three parts separated
            // by single spaces; otherwise the no-data string.
            galnoVexClueWholeListViewHolder.carinfo.setText(BL_StringUtil.toValidString(yyClueFollowListPojo.getBrandName()) + " " + BL_StringUtil.toValidString(yyClueFollowListPojo.getSeriesName()) + " " + BL_StringUtil.toValidString(yyClueFollowListPojo.getModelName()));
        } else {
            galnoVexClueWholeListViewHolder.carinfo.setText(context.getString(R.string.bl_no_data));
        }
        //线索到店次数
        galnoVexClueWholeListViewHolder.shop_number.setText(String.format(context.getString(R.string.module_clue_shop_number), String.valueOf(yyClueFollowListPojo.getARRIVED_NUMS())));
        //线索来源信息
        galnoVexClueWholeListViewHolder.source.setText(BL_StringUtil.toShowText(yyClueFollowListPojo.getClueSource()));
        //来源活动信息
        galnoVexClueWholeListViewHolder.source_activity.setText(BL_StringUtil.toShowText(yyClueFollowListPojo.getSourceActivity()));
        //线索跟进时间
        galnoVexClueWholeListViewHolder.followtime.setText(DateUtil.formatDate(yyClueFollowListPojo.getDistributionDate().longValue(), "yyyy-MM-dd HH:mm"));
        //线索负责人
        galnoVexClueWholeListViewHolder.owner.setText(BL_StringUtil.toShowText(yyClueFollowListPojo.getEmpMan()));
        //线索有效状态 有效状态
        if (BL_StringUtil.toValidString(yyClueFollowListPojo.getClueStatus()).equals(YybjConstant.CLUE_VALID)) {
            // clueStatus is compared in order with CLUE_VALID, CLUE_INVALID, CLUE_WAIT and
            // CLUE_FOLLOW, and the first match picks the icon. Each matching branch also makes the
            // status layout visible, so a row reused from a hidden one shows it again.
            galnoVexClueWholeListViewHolder.effect_layout.setVisibility(View.VISIBLE);
            galnoVexClueWholeListViewHolder.effect.setImageResource(R.mipmap.yy_icon_valid);
            //线索有效状态 无效状态
        } else if (BL_StringUtil.toValidString(yyClueFollowListPojo.getClueStatus()).equals(YybjConstant.CLUE_INVALID)) {
            galnoVexClueWholeListViewHolder.effect_layout.setVisibility(View.VISIBLE);
            galnoVexClueWholeListViewHolder.effect.setImageResource(R.mipmap.yy_icon_invalid);
            //线索有效状态 待处理阶段
        } else if (BL_StringUtil.toValidString(yyClueFollowListPojo.getClueStatus()).equals(YybjConstant.CLUE_WAIT)) {
            galnoVexClueWholeListViewHolder.effect_layout.setVisibility(View.VISIBLE);
            galnoVexClueWholeListViewHolder.effect.setImageResource(R.mipmap.yy_icon_wait);
            //线索有效状态 初次跟进未邀约
        } else if (BL_StringUtil.toValidString(yyClueFollowListPojo.getClueStatus()).equals(YybjConstant.CLUE_FOLLOW)) {
            galnoVexClueWholeListViewHolder.effect_layout.setVisibility(View.VISIBLE);
            galnoVexClueWholeListViewHolder.effect.setImageResource(R.mipmap.yy_icon_status_follow);
        } else {
            // An unmatched status hides the whole status layout, so no icon left from a previous
            // row stays visible.
            galnoVexClueWholeListViewHolder.effect_layout.setVisibility(View.GONE);
        }
        // The handler is attached only if a listener exists at bind time.
        if (listener != null) {
            galnoVexClueWholeListViewHolder.item_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap that ButtonUtils reports as a fast repeat is ignored, so one quick
                    // double tap reaches the listener once.
                    if (ButtonUtils.isFastDoubleClick()) {
                        return;
                    }
                    // Passes the position captured at bind time together with the tapped view.
                    listener.onClick(position, view);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Row count follows the list size exactly.
        return data.size();
    }

    /**
     * Holds one row's views, found once when the holder is created so binding only updates their
     * contents.
     */
    public class GalnoVexClueWholeListViewHolder extends RecyclerView.ViewHolder {
        //列表项点击
        LinearLayout item_click;
        //我的客户信息字段
        TextView cusname;
        TextView cluetype_offline;
        TextView cluetype_drive;
        ImageView cussex;
        TextView custel;
        TextView source;
        TextView carinfo;
        TextView source_activity;
        TextView followtime;
        TextView owner;
        LinearLayout effect_layout;
        ImageView effect;
        TextView shop_number;

        public GalnoVexClueWholeListViewHolder(@NonNull View itemView) {
            super(itemView);
            // Every id must exist in galnovex_item_clue_whole_list, the layout onCreateViewHolder
            // inflates; an id that is not found leaves its field null, and onBindViewHolder would
            // then fail on it.
            item_click = (LinearLayout) itemView.findViewById(R.id.yy_bmp_clue_iwl_item_layout);
            cusname = itemView.findViewById(R.id.yy_bmp_clue_iwl_cusname);
            cluetype_offline = itemView.findViewById(R.id.yy_bmp_clue_iwl_cluetype_offline);
            cluetype_drive = itemView.findViewById(R.id.yy_bmp_clue_iwl_cluetype_drive);
            cussex = itemView.findViewById(R.id.yy_bmp_clue_iwl_cussex);
            custel = itemView.findViewById(R.id.yy_bmp_clue_iwl_custel);
            source = itemView.findViewById(R.id.yy_bmp_clue_iwl_source);
            carinfo = itemView.findViewById(R.id.yy_bmp_clue_iwl_carinfo);
            source_activity = itemView.findViewById(R.id.yy_bmp_clue_iwl_source_activity);
            followtime = itemView.findViewById(R.id.yy_bmp_clue_iwl_followtime);
            owner = itemView.findViewById(R.id.yy_bmp_clue_iwl_follower);
            effect_layout = itemView.findViewById(R.id.yy_bmp_clue_iwl_effect_layout);
            effect = itemView.findViewById(R.id.yy_bmp_clue_iwl_effect);
            shop_number = itemView.findViewById(R.id.yy_module_clue_shop_number);

        }
    }
}
