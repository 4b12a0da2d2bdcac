/*
 * Renders a customer's follow-up history as a timeline, one row per FollowInfoPojo. Each row shows
 * the date and time split from the contact time, plus a line and icon set by
 * YY_AppUtil.changeLineAreaStatus from the position and a last-row flag. It also shows the result,
 * remark and follow-up person, and optional reason, call-duration and recording sections that are
 * hidden when their data is empty. Tapping the recording text hands the recording URL to the
 * caller's listener, and double-tapping the remark opens Module_Common_ContentActivity with the
 * full remark. The listener is read at bind time, so it has to be set before rows are bound.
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
import com.project.baselibrary.util.ButtonUtils;
import com.project.baselibrary.util.DateUtil;
import com.galnovex.baojun.appbasis.network.bean.YyClueDetailsPojo;
import com.galnovex.baojun.appbasis.util.YY_AppUtil;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_common.activity.Module_Common_ContentActivity;

import java.util.List;

/*********************
 *  客户卡片跟进信息
 */
public class GalnoVexClueFollowInfoAdapter extends RecyclerView.Adapter<GalnoVexClueFollowInfoAdapter.MB_ClueDetails_HistoryReturnVisitHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<YyClueDetailsPojo.FollowInfoPojo> data;

    public GalnoVexClueFollowInfoAdapter(Context context, List<YyClueDetailsPojo.FollowInfoPojo> data){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    /**
     * Checked while binding; if it is null, the recording text gets no click handler.
     */
    private OnItemViewClickListener listener;

    public void setOnItemViewClickListener(OnItemViewClickListener listener){
        this.listener = listener;
    }

    @NonNull
    @Override
    public MB_ClueDetails_HistoryReturnVisitHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.galnovex_item_clue_followinfo, parent, false);
        return new MB_ClueDetails_HistoryReturnVisitHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MB_ClueDetails_HistoryReturnVisitHolder holder, int position) {
        final YyClueDetailsPojo.FollowInfoPojo itempojo = data.get(position);

        //日期和时间
        if (BL_StringUtil.isBlank(itempojo.getContactTime())){
            holder.clueFollowdate.setText(
                    context.getResources().getString(R.string.module_clue_mb_activity_clue_followinfo_no_followdate)
            );
        }else{
            holder.clueFollowdate.setText(
                    DateUtil.longToDateString(
                            DateUtil.parseDate(itempojo.getContactTime(), "yyyy-MM-dd HH:mm").getTime(),
                            "MM-dd"
                    )
            );
        }
        // For a blank contact time, the time view is made INVISIBLE rather than GONE, so it keeps
        // its space and the row does not shift. A present time is shown as hours and minutes only,
        // parsed the same way as the date.
        if (BL_StringUtil.isBlank(itempojo.getContactTime())){
            holder.clueFollowtime.setVisibility(View.INVISIBLE);
        }else{
            holder.clueFollowtime.setVisibility(View.VISIBLE);
            holder.clueFollowtime.setText(
                    DateUtil.longToDateString(
                            DateUtil.parseDate(itempojo.getContactTime(), "yyyy-MM-dd HH:mm").getTime(),
                            "HH:mm"
                    )
            );
        }

        //图标和线状图
        YY_AppUtil.changeLineAreaStatus(context,
                holder.img_line,
                holder.img_icon,
                position,
                position == data.size()-1);

        //填充数据
        //跟进结果
        holder.result.setText(BL_StringUtil.toShowText(itempojo.getResult()));
        //备注
        holder.content.setText(BL_StringUtil.toShowText(itempojo.getRemark()));
        //跟进人
        holder.person.setText(BL_StringUtil.toShowText(itempojo.getSaleMan()));

        //原因
        if (BL_StringUtil.isValidString(itempojo.getReason())){
            // The reason row appears only for a non-empty reason; otherwise GONE removes it from
            // the layout.
            holder.reason_layout.setVisibility(View.VISIBLE);
            holder.reason.setText(BL_StringUtil.toShowText(itempojo.getReason()));
        }else{
            holder.reason_layout.setVisibility(View.GONE);
        }

        //跟进时长
        if (itempojo.getTALK_TIME() != 0){
            holder.call_time_layout.setVisibility(View.VISIBLE);
            // Talk time is split into whole minutes and leftover seconds with integer division and
            // remainder: 125 gives 125/60 = 2 and 125%60 = 5, shown as 2分5秒.
            holder.call_time.setText(itempojo.getTALK_TIME()/60 + "分" + itempojo.getTALK_TIME()%60 + "秒");
        }else{
            // A talk time of zero removes the whole duration row.
            holder.call_time_layout.setVisibility(View.GONE);
        }

        //跟进录音
        if (BL_StringUtil.isValidString(itempojo.getRECORD_URL())){
            // The recording section is shown whenever the URL is valid, but its text becomes
            // clickable only if a listener was set at bind time.
            holder.call_audio_layout.setVisibility(View.VISIBLE);
            if (listener != null){
                holder.call_audio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // isFastDoubleClick drops a tap that follows the previous one too closely,
                        // so one quick double tap does not send the URL twice.
                        if (ButtonUtils.isFastDoubleClick()) {
                            return;
                        }
                        // Any "&amp;" in the stored URL is turned back into "&" before the
                        // listener gets it, so query parameters separate properly.
                        String recordUrl = itempojo.getRECORD_URL().replace("&amp;","&");
                        listener.onClick(view,recordUrl);
                    }
                });
            }
        }else{
            holder.call_audio_layout.setVisibility(View.GONE);
        }

        //双击查看跟进内容
        holder.content.setOnTouchListener(new OnDoubleClickListener(
                new OnDoubleClickListener.DoubleClickCallback() {
                    // A new double-tap handler is installed on every bind, replacing the one left
                    // on a recycled view, so it always reads the remark of the item bound now.
                    @Override
                    public void onDoubleClick() {
                        if (BL_StringUtil.isNotBlank(itempojo.getRemark())){
                            // Only a non-blank remark opens the content screen, and the remark is
                            // carried in the intent under the _content_view_key extra.
                            Intent intent = new Intent(context, Module_Common_ContentActivity.class);
                            intent.putExtra("_content_view_key",itempojo.getRemark());
                            context.startActivity(intent);
                        }
                    }
                }
        ));


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the row's views, looked up once per holder; the line and icon views use the shared
     * line-area ids rather than this row's own prefix.
     */
    public class MB_ClueDetails_HistoryReturnVisitHolder extends RecyclerView.ViewHolder {

        TextView clueFollowdate;//日期
        TextView clueFollowtime;//时间

        ImageView img_line;//线
        ImageView img_icon;//图标

        LinearLayout item_click;

        TextView person;//跟进人
        TextView result;//跟进结果
        TextView content;//跟进内容
        LinearLayout reason_layout;
        TextView reason;
        LinearLayout call_time_layout;
        TextView call_time;
        LinearLayout call_audio_layout;
        TextView call_audio;

        public MB_ClueDetails_HistoryReturnVisitHolder(View itemView) {
            super(itemView);

            clueFollowdate = itemView.findViewById(R.id.yy_bmp_clue_iclf_followdate);
            clueFollowtime = itemView.findViewById(R.id.yy_bmp_clue_iclf_followtime);
            img_line = itemView.findViewById(R.id.yy_basis_linearea_line_img);
            img_icon = itemView.findViewById(R.id.yy_basis_linearea_icon_img);

            item_click = itemView.findViewById(R.id.yy_bmp_clue_iclf_item_layout);
            person = itemView.findViewById(R.id.yy_bmp_clue_iclf_person);
            result = itemView.findViewById(R.id.yy_bmp_clue_iclf_result);
            content = itemView.findViewById(R.id.yy_bmp_clue_iclf_remark);
            reason_layout = itemView.findViewById(R.id.yy_bmp_clue_iclf_reason_layout);
            reason = itemView.findViewById(R.id.yy_bmp_clue_iclf_reason);
            call_time_layout = itemView.findViewById(R.id.yy_bmp_clue_iclf_call_time_layout);
            call_time = itemView.findViewById(R.id.yy_bmp_clue_iclf_call_time);
            call_audio_layout = itemView.findViewById(R.id.yy_bmp_clue_iclf_call_audio_layout);
            call_audio = itemView.findViewById(R.id.yy_bmp_clue_iclf_call_audio);
        }
    }

    /**
     * Passes the record URL with its "&amp;" already turned into "&". The view is passed too, so
     * the caller knows which button was tapped.
     */
    public interface OnItemViewClickListener {
        public void onClick(View view, String recordUrl);
    }

}
