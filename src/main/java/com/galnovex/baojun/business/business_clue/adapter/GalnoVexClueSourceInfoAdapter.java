/*
 * Shows where a clue came from as a vertical timeline, one row per source entry. Each row has date
 * and time columns, a line-and-dot marker, the source text, a remark and the intended brand and
 * series. A double tap on the source or remark view starts Module_Common_ContentActivity and
 * passes that text as the _content_view_key extra.
 */
package com.galnovex.baojun.business.business_clue.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.baselibrary.listener.OnDoubleClickListener;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.DateUtil;
import com.galnovex.baojun.appbasis.network.bean.YyClueDetailsPojo;
import com.galnovex.baojun.appbasis.util.YY_AppUtil;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_common.activity.Module_Common_ContentActivity;

import java.util.List;

/**
 * 描述：线索来源信息adapter
 */
public class GalnoVexClueSourceInfoAdapter extends RecyclerView.Adapter<GalnoVexClueSourceInfoAdapter.MB_ClueDetails_ClueSourceHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Kept as the caller's list; its size drives both the row count and the last-row test.
     */
    private List<YyClueDetailsPojo.SourceInfoPojo> data;

    public GalnoVexClueSourceInfoAdapter(Context context, List<YyClueDetailsPojo.SourceInfoPojo> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }


    @NonNull
    @Override
    public MB_ClueDetails_ClueSourceHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // RecyclerView attaches the inflated row itself, so attachToRoot is false.
        View view = inflater.inflate(R.layout.galnovex_item_clue_sourceinfo, viewGroup, false);
        return new MB_ClueDetails_ClueSourceHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MB_ClueDetails_ClueSourceHolder mb_clueDetails_clueSourceHolder, int i) {
        // Declared final because both double-tap callbacks below capture it after this method
        // returns.
        final YyClueDetailsPojo.SourceInfoPojo itempojo = data.get(i);
        // A blank time shows a placeholder string instead of being parsed.
        if (BL_StringUtil.isBlank(itempojo.getTime())) {
            mb_clueDetails_clueSourceHolder.clueFollowdate.setText(context.getResources().getString(R.string.module_clue_mb_activity_clue_followinfo_no_followdate));
        } else {
            // The time must match the pattern yyyy-MM-dd HH:mm; the date column keeps only month
            // and day.
            mb_clueDetails_clueSourceHolder.clueFollowdate.setText(DateUtil.longToDateString(DateUtil.parseDate(itempojo.getTime(), "yyyy-MM-dd HH:mm").getTime(), "MM-dd"));
        }
        if (BL_StringUtil.isBlank(itempojo.getTime())) {
            // INVISIBLE keeps the time view's space, and the VISIBLE branch restores the view on
            // reused holders.
            mb_clueDetails_clueSourceHolder.clueFollowtime.setVisibility(View.INVISIBLE);
        } else {
            mb_clueDetails_clueSourceHolder.clueFollowtime.setVisibility(View.VISIBLE);
            mb_clueDetails_clueSourceHolder.clueFollowtime.setText(DateUtil.longToDateString(DateUtil.parseDate(itempojo.getTime(), "yyyy-MM-dd HH:mm").getTime(), "HH:mm"));
        }
        // Marks only the final entry: for a list of two, position 0 gives false and position 1
        // gives true.
        boolean onlydot = (i == (data.size() - 1));
        YY_AppUtil.changeLineAreaStatus(context, mb_clueDetails_clueSourceHolder.img_line, mb_clueDetails_clueSourceHolder.img_icon, i, onlydot);
        mb_clueDetails_clueSourceHolder.source.setText(BL_StringUtil.toShowText(itempojo.getClue()));
        mb_clueDetails_clueSourceHolder.remark.setText(BL_StringUtil.toShowText(itempojo.getRemark()));
        //意向车辆车型
        if (BL_StringUtil.isNotBlank(itempojo.getBrandName()) || BL_StringUtil.isNotBlank(itempojo.getSeriesName())) {
            // Brand and series are joined with one space when either is present, and the model is
            // not shown in this row. When both are blank the no-data string is shown.
            mb_clueDetails_clueSourceHolder.intention.setText(BL_StringUtil.toValidString(itempojo.getBrandName()) + " " + BL_StringUtil.toValidString(itempojo.getSeriesName()));
        } else {
            mb_clueDetails_clueSourceHolder.intention.setText(context.getString(R.string.bl_no_data));
        }
        //信息线索来源双击事件
        mb_clueDetails_clueSourceHolder.source.setOnTouchListener(new OnDoubleClickListener(new OnDoubleClickListener.DoubleClickCallback() {
            @Override
            public void onDoubleClick() {
                // The screen opens only when the source text is non-blank, so a double tap on an
                // empty source does nothing.
                if (BL_StringUtil.isNotBlank(itempojo.getClue())) {
                    Intent intent = new Intent(context, Module_Common_ContentActivity.class);
                    intent.putExtra("_content_view_key", itempojo.getClue());
                    context.startActivity(intent);
                }
            }
        }));
        //采集信息备注双击事件
        mb_clueDetails_clueSourceHolder.remark.setOnTouchListener(new OnDoubleClickListener(new OnDoubleClickListener.DoubleClickCallback() {
            @Override
            public void onDoubleClick() {
                // Same rule for the remark: a blank remark does not start the content screen.
                if (BL_StringUtil.isNotBlank(itempojo.getRemark())) {
                    Intent intent = new Intent(context, Module_Common_ContentActivity.class);
                    intent.putExtra("_content_view_key", itempojo.getRemark());
                    context.startActivity(intent);
                }
            }
        }));
    }


    @Override
    public int getItemCount() {
        // Row count is the list size; an empty list draws nothing.
        return data.size();
    }

    /**
     * Holder for one source row. Like the arrival holder, it looks up the shared yy_basis_linearea
     * line and icon ids for the timeline marker.
     */
    public class MB_ClueDetails_ClueSourceHolder extends RecyclerView.ViewHolder {
        TextView clueFollowdate;
        TextView clueFollowtime;
        ImageView img_line;
        ImageView img_icon;
        //来源信息
        LinearLayout item_click;
        TextView source;
        TextView intention;
        TextView remark;

        public MB_ClueDetails_ClueSourceHolder(@NonNull View itemView) {
            super(itemView);
            clueFollowdate = itemView.findViewById(R.id.yy_bmp_clue_icsi_followdate);
            clueFollowtime = itemView.findViewById(R.id.yy_bmp_clue_icsi_followtime);
            img_line = (ImageView) itemView.findViewById(R.id.yy_basis_linearea_line_img);
            img_icon = (ImageView) itemView.findViewById(R.id.yy_basis_linearea_icon_img);
            item_click = itemView.findViewById(R.id.yy_bmp_clue_icsi_item_layout);
            source = itemView.findViewById(R.id.yy_bmp_clue_icsi_source);
            intention = itemView.findViewById(R.id.yy_bmp_clue_icsi_intention);
            remark = itemView.findViewById(R.id.yy_bmp_clue_icsi_remark);

        }
    }
}
