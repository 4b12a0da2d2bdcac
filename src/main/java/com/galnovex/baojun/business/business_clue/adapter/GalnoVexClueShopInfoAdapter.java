/*
 * Shows the store arrivals of one clue as a vertical timeline, one row per shop-info entry. Each
 * row has a date column, a time column, a line-and-dot marker, the visitor count and the receiving
 * employee. YY_AppUtil.changeLineAreaStatus styles the marker from the row's position and from
 * whether it is the last row.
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

import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.DateUtil;
import com.galnovex.baojun.appbasis.network.bean.YyClueDetailsPojo;
import com.galnovex.baojun.appbasis.util.YY_AppUtil;
import com.galnovex.baojun.business.R;

import java.util.List;

/**
 * 描述：到店信息adapter
 */
public class GalnoVexClueShopInfoAdapter extends RecyclerView.Adapter<GalnoVexClueShopInfoAdapter.MB_ClueDetails_HistoryInshoptHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Read by both getItemCount and the last-row test in onBindViewHolder, so it must not change
     * without notifying the adapter.
     */
    private List<YyClueDetailsPojo.ShopInfoPojo> data;

    public GalnoVexClueShopInfoAdapter(Context context, List<YyClueDetailsPojo.ShopInfoPojo> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }


    @NonNull
    @Override
    public MB_ClueDetails_HistoryInshoptHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Not attached to the parent here, because RecyclerView attaches the row view itself.
        View view = inflater.inflate(R.layout.galnovex_item_clue_shopinfo, viewGroup, false);
        return new MB_ClueDetails_HistoryInshoptHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MB_ClueDetails_HistoryInshoptHolder mb_clueDetails_historyInshoptHolder, int i) {
        YyClueDetailsPojo.ShopInfoPojo shopinfo_pojo = data.get(i);
        // A blank arrival date shows a placeholder string instead of being parsed.
        if (BL_StringUtil.isBlank(shopinfo_pojo.getArriveDate())) {
            mb_clueDetails_historyInshoptHolder.clueFollowdate.setText(context.getResources().getString(R.string.module_clue_mb_activity_clue_followinfo_no_followdate));
        } else {
            // The stored value must follow the pattern yyyy-MM-dd HH:mm. It is parsed to
            // milliseconds and formatted again, so the date column keeps only month and day.
            mb_clueDetails_historyInshoptHolder.clueFollowdate.setText(DateUtil.longToDateString(DateUtil.parseDate(shopinfo_pojo.getArriveDate(), "yyyy-MM-dd HH:mm").getTime(), "MM-dd"));
        }
        if (BL_StringUtil.isBlank(shopinfo_pojo.getArriveDate())) {
            // INVISIBLE rather than GONE keeps the time view's space in the layout. The other
            // branch sets VISIBLE again because holders are reused.
            mb_clueDetails_historyInshoptHolder.clueFollowtime.setVisibility(View.INVISIBLE);
        } else {
            mb_clueDetails_historyInshoptHolder.clueFollowtime.setVisibility(View.VISIBLE);
            // Same parse as the date column, formatted to hour and minute only.
            mb_clueDetails_historyInshoptHolder.clueFollowtime.setText(DateUtil.longToDateString(DateUtil.parseDate(shopinfo_pojo.getArriveDate(), "yyyy-MM-dd HH:mm").getTime(), "HH:mm"));
        }
        // True only for the last row: with three entries, positions 0 and 1 give false and
        // position 2 gives true.
        boolean onlydot = (i == (data.size() - 1));
        YY_AppUtil.changeLineAreaStatus(context, mb_clueDetails_historyInshoptHolder.img_line, mb_clueDetails_historyInshoptHolder.img_icon, i, onlydot);
        //线索到店次数
        mb_clueDetails_historyInshoptHolder.count.setText(BL_StringUtil.toShowText(shopinfo_pojo.getArriveNum()) + "人");
        //跟进人员
        mb_clueDetails_historyInshoptHolder.recept.setText(BL_StringUtil.toShowText(shopinfo_pojo.getEmpName()));
    }


    @Override
    public int getItemCount() {
        // One timeline row per entry; an empty list draws no timeline.
        return data.size();
    }

    /**
     * Holder for one arrival row. The line and icon images use the shared yy_basis_linearea ids,
     * which changeLineAreaStatus receives to draw the marker.
     */
    public class MB_ClueDetails_HistoryInshoptHolder extends RecyclerView.ViewHolder {
        LinearLayout item_click;
        TextView clueFollowdate;
        TextView clueFollowtime;
        ImageView img_line;
        ImageView img_icon;
        TextView count;
        TextView recept;

        public MB_ClueDetails_HistoryInshoptHolder(@NonNull View itemView) {
            super(itemView);
            item_click = itemView.findViewById(R.id.yy_bmp_clue_icshi_item_layout);
            clueFollowdate = itemView.findViewById(R.id.yy_bmp_clue_icshi_followdate);
            clueFollowtime = itemView.findViewById(R.id.yy_bmp_clue_icshi_followtime);
            img_line = (ImageView) itemView.findViewById(R.id.yy_basis_linearea_line_img);
            img_icon = (ImageView) itemView.findViewById(R.id.yy_basis_linearea_icon_img);
            count = itemView.findViewById(R.id.yy_bmp_clue_icshi_count);
            recept = itemView.findViewById(R.id.yy_bmp_clue_icshi_receptor);


        }
    }
}
