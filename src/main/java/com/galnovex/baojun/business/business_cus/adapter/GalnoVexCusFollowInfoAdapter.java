/*
 * Shows two kinds of follow-up history in one RecyclerView list: a header row, one row per
 * customer follow-up record, a second header row, then one row per clue follow-up record.
 * getItemViewType and getItemCount lay out these four sections from the current sizes of the two
 * lists, and onBindViewHolder subtracts the matching offset (1 for customer rows, cus_data.size()
 * + 2 for clue rows) to find the record for a position. Both lists are kept by reference from the
 * constructor and read on every layout pass. Rows with a recording report the tapped view and its
 * address through the OnItemViewClickListener. Double-tapping text opens
 * Module_Common_ContentActivity with the full text.
 */
package com.galnovex.baojun.business.business_cus.adapter;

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
import com.project.baselibrary.widget.CircleTextView;
import com.galnovex.baojun.appbasis.network.bean.CusClueRecordDetailsBean;
import com.galnovex.baojun.appbasis.network.bean.CusDetailBean;
import com.galnovex.baojun.appbasis.util.JudgeUtil;
import com.galnovex.baojun.appbasis.util.YY_AppUtil;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_common.activity.Module_Common_ContentActivity;

import java.util.List;

/**
 * 客户跟进信息adapter
 */
public class GalnoVexCusFollowInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate layouts, read resources and start the content activity from double-tap
     * handlers.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Stored as given, not copied, so the caller's list is what gets shown; both lists must be
     * non-null because their size() is read in getItemCount, getItemViewType and onBindViewHolder.
     */
    private List<CusDetailBean.HistoryListBean> cus_data; // 客户信息数据
    private List<CusClueRecordDetailsBean> clue_data; // 线索信息数据

    /**
     * The four view types follow the list order: header, customer rows, header, clue rows.
     * getItemViewType picks one from the position alone.
     */
    private static final int ONE_ITEM = 1; // 提示信息
    private static final int TWO_ITEM = 2; // 客户跟进信息内容
    private static final int THREE_ITEM = 3; // 提示信息
    private static final int FOUR_ITEM = 4; // 线索跟进信息内容

    /**
     * Read when a recording row is bound; rows bound before a listener is set get no tap handler
     * on their recording view.
     */
    private OnItemViewClickListener listener;

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        this.listener = listener;
    }

    public GalnoVexCusFollowInfoAdapter(Context context, List<CusDetailBean.HistoryListBean> cus_data, List<CusClueRecordDetailsBean> clue_data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.cus_data = cus_data;
        this.clue_data = clue_data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // ONE_ITEM and THREE_ITEM inflate the same tips layout and holder; they differ only in the
        // text and visibility set in onBindViewHolder. Any other type also falls back to that
        // layout.
        if (viewType == ONE_ITEM) {
            View itemView = inflater.inflate(R.layout.galnovex_item_cus_followinfo_tips, viewGroup, false);
            return new CusFollowInfo_TitleTipsViewHolder(itemView);
        } else if (viewType == TWO_ITEM) {
            View itemView = inflater.inflate(R.layout.galnovex_item_cus_followinfo_cus, viewGroup, false);
            return new CusFollowInfo_CusViewHolder(itemView);
        } else if (viewType == THREE_ITEM) {
            View itemView = inflater.inflate(R.layout.galnovex_item_cus_followinfo_tips, viewGroup, false);
            return new CusFollowInfo_TitleTipsViewHolder(itemView);
        } else if (viewType == FOUR_ITEM) {
            View itemView = inflater.inflate(R.layout.galnovex_item_cus_followinfo_clue, viewGroup, false);
            return new CusFollowInfo_ClueViewHolder(itemView);
        } else {
            View itemView = inflater.inflate(R.layout.galnovex_item_cus_followinfo_tips, viewGroup, false);
            return new CusFollowInfo_TitleTipsViewHolder(itemView);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The header is hidden when there are no customer records, so an empty section shows
        // nothing even though its header row is still counted.
        if (viewHolder.getItemViewType() == ONE_ITEM && position == 0) {
            CusFollowInfo_TitleTipsViewHolder holder = (CusFollowInfo_TitleTipsViewHolder) viewHolder;
            if (cus_data.size() <= 0) {
                holder.title_tips.setVisibility(View.GONE);
            } else {
                holder.title_tips.setVisibility(View.VISIBLE);
                holder.title_tips.setText(context.getResources().getText(R.string.module_cus_fragment_cus_followrecord_tips));
            }
        } else if (viewHolder.getItemViewType() == TWO_ITEM) {
            // Row 0 is the header, so customer record i sits at position i + 1.
            final CusDetailBean.HistoryListBean item = cus_data.get(position - 1);
            CusFollowInfo_CusViewHolder holder = (CusFollowInfo_CusViewHolder) viewHolder;
            // A time of zero or less is treated as missing: the date shows the placeholder string
            // and the time is left blank.
            if (item.getFACT_ACTION_DATE() > 0) {
                holder.cus_followdate.setText(DateUtil.longToDateString(item.getFACT_ACTION_DATE(), "MM-dd"));
                holder.cus_followtime.setText(DateUtil.longToDateString(item.getFACT_ACTION_DATE(), "HH:mm"));
            } else {
                holder.cus_followdate.setText(R.string.library_base_date_none_data);
                holder.cus_followtime.setText("");
            }

            // Gets the record's index within the customer list and whether it is the last one.
            // With 3 customer records, position 3 gives index 2 and 2 == 3 - 1, so the flag is
            // true.
            YY_AppUtil.changeLineAreaStatus(context, holder.img_line, holder.img_icon, position - 1, (position - 1) == (cus_data.size() - 1));

            // The level badge appears only for a valid level code; its label and background colour
            // are both looked up from that code, and the text is always set to white.
            if (BL_StringUtil.isValidString(item.getFACT_INTENT_LEVEL())) {
                holder.cus_level.setVisibility(View.VISIBLE);
                holder.cus_level.setText(JudgeUtil.getCusLevelNameByCode(context, BL_StringUtil.toValidString(item.getFACT_INTENT_LEVEL())));
                holder.cus_level.setBackColor(JudgeUtil.getCusLevelColor(context, BL_StringUtil.toValidString(item.getFACT_INTENT_LEVEL())));
                holder.cus_level.setTextColor(context.getResources().getColor(R.color.bl_tc_white));
            } else {
                holder.cus_level.setVisibility(View.GONE);
            }

            holder.cus_followtype.setText(BL_StringUtil.toShowText(item.getFACT_ACTION_MODE_NAME()));
            holder.cus_owner.setText(BL_StringUtil.toShowText(item.getEMPLOYEE_NAME()));

            // The reason row is shown only when a lose reason is present.
            if (BL_StringUtil.isValidString(item.getLOSE_REASON())) {
                holder.reason_layout.setVisibility(View.VISIBLE);
                holder.reason.setText(BL_StringUtil.toShowText(item.getLOSE_REASON()));
            } else {
                holder.reason_layout.setVisibility(View.GONE);
            }

            holder.remark.setText(BL_StringUtil.toShowText(item.getSCENE()));

            if (BL_StringUtil.isValidString(item.getReview_result())) {
                holder.approval_layout.setVisibility(View.VISIBLE);
                holder.approval.setText(BL_StringUtil.toShowText(item.getReview_result()));
            } else {
                holder.approval_layout.setVisibility(View.GONE);
            }

            // The value is shown as minutes and seconds: 125 gives 125 / 60 = 2 and 125 % 60 = 5,
            // so "2分5秒". A value of 0 hides the row.
            if (item.getTALK_TIME() != 0) {
                holder.call_time_layout.setVisibility(View.VISIBLE);
                holder.call_time.setText((item.getTALK_TIME() / 60) + "分" + (item.getTALK_TIME() % 60) + "秒");
            } else {
                holder.call_time_layout.setVisibility(View.GONE);
            }

            // The recording row is shown for any valid address, but the tap handler is attached
            // only if a listener exists at bind time.
            if (BL_StringUtil.isValidString(item.getRECORD_URL())) {
                holder.call_audio_layout.setVisibility(View.VISIBLE);
                if (listener != null) {
                    holder.call_audio.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Returns early when ButtonUtils reports a fast repeat click, so one
                            // tap does not reach the listener twice.
                            if (ButtonUtils.isFastDoubleClick()) {
                                return;
                            }
                            // The recording address can arrive with "&amp;" escapes. It is turned
                            // back into "&" so the query parameters separate, and no other entity
                            // is decoded.
                            String url = item.getRECORD_URL().replace("&amp;", "&");
                            listener.onClick(v, url);
                        }
                    });
                }
            } else {
                holder.call_audio_layout.setVisibility(View.GONE);
            }

            // On double tap the shown text is rebuilt: the lose reason, then "；" and the scene if
            // both are present, or just the scene. Nothing opens when the result is not a valid
            // string.
            holder.remark.setOnTouchListener(new OnDoubleClickListener(new OnDoubleClickListener.DoubleClickCallback() {
                @Override
                public void onDoubleClick() {
                    String content;
                    if (BL_StringUtil.isValidString(item.getLOSE_REASON())) {
                        content = BL_StringUtil.toValidString(item.getLOSE_REASON()) + (BL_StringUtil.isValidString(item.getSCENE()) ? "；" + item.getSCENE() : "");
                    } else {
                        content = BL_StringUtil.toValidString(item.getSCENE());
                    }
                    if (BL_StringUtil.isValidString(content)) {
                        Intent intent = new Intent(context, Module_Common_ContentActivity.class);
                        intent.putExtra("_content_view_key", content);
                        context.startActivity(intent);
                    }
                }
            }));

            // Double-tapping the approval text opens the raw review result in the content
            // activity.
            holder.approval.setOnTouchListener(new OnDoubleClickListener(new OnDoubleClickListener.DoubleClickCallback() {
                @Override
                public void onDoubleClick() {
                    if (BL_StringUtil.isValidString(item.getReview_result())) {
                        Intent intent = new Intent(context, Module_Common_ContentActivity.class);
                        intent.putExtra("_content_view_key", item.getReview_result());
                        context.startActivity(intent);
                    }
                }
            }));

        } else if (viewHolder.getItemViewType() == THREE_ITEM && position == cus_data.size() + 1) {
            // The second header is hidden when there are no clue records.
            CusFollowInfo_TitleTipsViewHolder holder = (CusFollowInfo_TitleTipsViewHolder) viewHolder;
            if (clue_data.size() <= 0) {
                holder.title_tips.setVisibility(View.GONE);
            } else {
                holder.title_tips.setVisibility(View.VISIBLE);
                holder.title_tips.setText(context.getResources().getText(R.string.module_cus_fragment_clue_followrecord_tips));
            }
        } else if (viewHolder.getItemViewType() == FOUR_ITEM) {
            // Clue rows come after the first header, the customer rows and the second header. With
            // 3 customer records, position 5 gives 5 - 3 - 2 = 0, the first clue.
            final CusClueRecordDetailsBean item = clue_data.get((position - cus_data.size()) - 2);
            CusFollowInfo_ClueViewHolder holder = (CusFollowInfo_ClueViewHolder) viewHolder;
            // The contact date string is tried against three patterns, from the longest to the
            // shortest. The first pattern that DateUtil accepts is parsed, and that value is
            // formatted into both the date and the time text. If none matches, the placeholder is
            // shown and the time is left blank.
            if (BL_StringUtil.isValidString(item.getContactDate()) && DateUtil.isValidDateString(item.getContactDate(), "yyyy-MM-dd HH:mm:ss")) {
                holder.clue_followdate.setText(DateUtil.longToDateString(DateUtil.dateStringToLong(item.getContactDate(), "yyyy-MM-dd HH:mm:ss"), "MM-dd"));
                holder.clue_followtime.setText(DateUtil.longToDateString(DateUtil.dateStringToLong(item.getContactDate(), "yyyy-MM-dd HH:mm:ss"), "HH:mm"));
            } else if (BL_StringUtil.isValidString(item.getContactDate()) && DateUtil.isValidDateString(item.getContactDate(), "yyyy-MM-dd HH:mm")) {
                holder.clue_followdate.setText(DateUtil.longToDateString(DateUtil.dateStringToLong(item.getContactDate(), "yyyy-MM-dd HH:mm"), "MM-dd"));
                holder.clue_followtime.setText(DateUtil.longToDateString(DateUtil.dateStringToLong(item.getContactDate(), "yyyy-MM-dd HH:mm"), "HH:mm"));
            } else if (BL_StringUtil.isValidString(item.getContactDate()) && DateUtil.isValidDateString(item.getContactDate(), "yyyy-MM-dd")) {
                // Only a date is parsed here, so the time text comes from that parsed value with
                // no time part in the source.
                holder.clue_followdate.setText(DateUtil.longToDateString(DateUtil.dateStringToLong(item.getContactDate(), "yyyy-MM-dd"), "MM-dd"));
                holder.clue_followtime.setText(DateUtil.longToDateString(DateUtil.dateStringToLong(item.getContactDate(), "yyyy-MM-dd"), "HH:mm"));
            } else {
                holder.clue_followdate.setText(R.string.library_base_date_none_data);
                holder.clue_followtime.setText("");
            }

            // Same index and last-row flag as for customer rows, but counted within the clue list.
            // With 3 customer and 2 clue records, position 6 gives index 1, which is last.
            YY_AppUtil.changeLineAreaStatus(context, holder.img_line, holder.img_icon, (position - cus_data.size()) - 2,
                    ((position - cus_data.size()) - 2) == (clue_data.size() - 1));

            holder.clue_followtype.setText(BL_StringUtil.toShowText(item.getFollowResult()));

            if (BL_StringUtil.isValidString(item.getReason())) {
                holder.reason_layout.setVisibility(View.VISIBLE);
                holder.reason.setText(BL_StringUtil.toShowText(item.getReason()));
            } else {
                holder.reason_layout.setVisibility(View.GONE);
            }

            holder.clue_owner.setText(BL_StringUtil.toShowText(item.getEmpName()));
            // Only the clue remark passes through ToDBC, so full-width punctuation and letters
            // show as their ASCII forms. The customer remark is shown as it is.
            holder.remark.setText(ToDBC(BL_StringUtil.toShowText(item.getRemark())));

            if (item.getTALK_TIME() != 0) {
                holder.call_time_layout.setVisibility(View.VISIBLE);
                holder.call_time.setText((item.getTALK_TIME() / 60) + "分" + (item.getTALK_TIME() % 60) + "秒");
            } else {
                holder.call_time_layout.setVisibility(View.GONE);
            }

            if (BL_StringUtil.isValidString(item.getRECORD_URL())) {
                holder.call_audio_layout.setVisibility(View.VISIBLE);
                if (listener != null) {
                    holder.call_audio.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ButtonUtils.isFastDoubleClick()) {
                                return;
                            }
                            // The same "&amp;" replacement as in the customer row is applied
                            // before the address is passed to the listener.
                            String url = item.getRECORD_URL().replace("&amp;", "&");
                            listener.onClick(v, url);
                        }
                    });
                }
            } else {
                holder.call_audio_layout.setVisibility(View.GONE);
            }

            // The double-tap view opens the remark as stored, without the ToDBC conversion used
            // for the displayed text.
            holder.remark.setOnTouchListener(new OnDoubleClickListener(new OnDoubleClickListener.DoubleClickCallback() {
                @Override
                public void onDoubleClick() {
                    if (BL_StringUtil.isValidString(item.getRemark())) {
                        Intent intent = new Intent(context, Module_Common_ContentActivity.class);
                        intent.putExtra("_content_view_key", item.getRemark());
                        context.startActivity(intent);
                    }
                }
            }));

        }
    }

    /**
     * 全角字符转半角字符 （全角：是指一个字符占用两个标准字符位置。 半角：是指一字符占用一个标准的字符位置。）
     * ！ ” ＃ ＄ ％ ＆ ’ （ ） ＊ ＋ ， － ． ／ ：：＜＝＞？＠［＼］＾＿、｛｜｝～
     * 全角字符unicode编码从65281~65374 （十六进制 0xFF01 ~ 0xFF5E）
     * 半角字符unicode编码从33~126 （十六进制为0x21~0x7E）
     * 空格比较特殊，全角为 12288（0x3000），半角为 32（0x20）
     * 除空格外，全角/半角按unicode编码排序在顺序上是对应的（半角 + 0xFEE0 = 全角）
     */
    public static String ToDBC(String input) {
        // Works on a new char array, so the input string is unchanged. The ideographic space 12288
        // becomes 32. Characters with 65280 < c < 65375 (0xFF01 to 0xFF5E inclusive) are shifted
        // down by 65248: '（' is 65288, and 65288 - 65248 = 40, which is '('. All other characters
        // are copied unchanged.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 customer and 2 clue records: position 0 is ONE_ITEM, 1 to 3 are TWO_ITEM, 4 is
        // THREE_ITEM, and 5 to 6 are FOUR_ITEM.
        if (position == 0) {
            return ONE_ITEM;
        } else if (position >= 1 && position < 1 + cus_data.size()) {
            return TWO_ITEM;
        } else if (position == 1 + cus_data.size()) {
            return THREE_ITEM;
        } else if (position >= 2 + cus_data.size() && position < 2 + cus_data.size() + clue_data.size()) {
            return FOUR_ITEM;
        } else {
            // Positions outside the counted range fall back to the header type.
            return ONE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // Both header rows are always counted, even when a list is empty; the headers hide
        // themselves in onBindViewHolder instead. With 3 and 2 records the count is 1 + 3 + 1 + 2
        // = 7.
        return 1 + cus_data.size() + 1 + clue_data.size();
    }

    /**
     * Holder for both header rows; it only holds the tips text view.
     */
    public class CusFollowInfo_TitleTipsViewHolder extends RecyclerView.ViewHolder {

        TextView title_tips;

        public CusFollowInfo_TitleTipsViewHolder(View itemView) {
            super(itemView);
            title_tips = itemView.findViewById(R.id.yy_bmp_cus_icft_tips);
        }
    }

    /**
     * Holder for a customer follow-up row. The line and icon views use the same ids as in the clue
     * holder, so both row layouts pass the same kind of views to YY_AppUtil.changeLineAreaStatus.
     */
    public class CusFollowInfo_CusViewHolder extends RecyclerView.ViewHolder {

        TextView cus_followdate; // 跟进日期
        TextView cus_followtime; // 跟进时间
        ImageView img_line; // 竖线
        ImageView img_icon; // 图标
        TextView cus_followtype; // 跟进类型
        TextView cus_owner; // 所有人
        CircleTextView cus_level;// 意向等级
        TextView remark; // 备注
        LinearLayout reason_layout; // 原因
        TextView reason;
        LinearLayout approval_layout; // 审批
        TextView approval;
        LinearLayout call_time_layout; // 通话时长
        TextView call_time;
        LinearLayout call_audio_layout; // 通话录音
        TextView call_audio;

        public CusFollowInfo_CusViewHolder(View itemView) {
            super(itemView);
            cus_followdate = itemView.findViewById(R.id.yy_bmp_cus_icfcu_followdate);
            cus_followtime = itemView.findViewById(R.id.yy_bmp_cus_icfcu_followtime);
            img_line = itemView.findViewById(R.id.yy_basis_linearea_line_img);
            img_icon = itemView.findViewById(R.id.yy_basis_linearea_icon_img);
            cus_followtype = itemView.findViewById(R.id.yy_bmp_cus_icfcu_followtype);
            cus_owner = itemView.findViewById(R.id.yy_bmp_cus_icfcu_followowner);
            cus_level = itemView.findViewById(R.id.yy_bmp_cus_icfcu_level);
            remark = itemView.findViewById(R.id.yy_bmp_cus_icfcu_remark);
            reason_layout = itemView.findViewById(R.id.yy_bmp_cus_icfcu_reason_layout);
            reason = itemView.findViewById(R.id.yy_bmp_cus_icfcu_reason);
            approval_layout = itemView.findViewById(R.id.yy_bmp_cus_icfcu_approval_layout);
            approval = itemView.findViewById(R.id.yy_bmp_cus_icfcu_approval);
            call_time_layout = itemView.findViewById(R.id.yy_bmp_cus_icfcu_call_time_layout);
            call_time = itemView.findViewById(R.id.yy_bmp_cus_icfcu_call_time);
            call_audio_layout = itemView.findViewById(R.id.yy_bmp_cus_icfcu_call_audio_layout);
            call_audio = itemView.findViewById(R.id.yy_bmp_cus_icfcu_call_audio);

        }
    }

    /**
     * Holder for a clue follow-up row. It has no level badge and no approval row, unlike the
     * customer holder.
     */
    public class CusFollowInfo_ClueViewHolder extends RecyclerView.ViewHolder {

        TextView clue_followdate; // 跟进日期
        TextView clue_followtime; // 跟进时间
        ImageView img_line; // 竖线
        ImageView img_icon; // 图标
        LinearLayout reason_layout; // 原因
        TextView reason;
        TextView clue_followtype; // 跟进类型
        TextView clue_owner; // 线索所有人
        TextView remark; // 备注
        LinearLayout call_time_layout; // 通话时长
        TextView call_time;
        LinearLayout call_audio_layout; // 通话录音
        TextView call_audio;

        public CusFollowInfo_ClueViewHolder(View itemView) {
            super(itemView);
            clue_followdate = itemView.findViewById(R.id.yy_bmp_cus_icfcl_followdate);
            clue_followtime = itemView.findViewById(R.id.yy_bmp_cus_icfcl_followtime);
            img_line = itemView.findViewById(R.id.yy_basis_linearea_line_img);
            img_icon = itemView.findViewById(R.id.yy_basis_linearea_icon_img);
            reason_layout = itemView.findViewById(R.id.yy_bmp_cus_icfcl_reason_layout);
            reason = itemView.findViewById(R.id.yy_bmp_cus_icfcl_reason);
            clue_followtype = itemView.findViewById(R.id.yy_bmp_cus_icfcl_followtype);
            clue_owner = itemView.findViewById(R.id.yy_bmp_cus_icfcl_followowner);
            remark = itemView.findViewById(R.id.yy_bmp_cus_icfcl_remark);
            call_time_layout = itemView.findViewById(R.id.yy_bmp_cus_icfcl_call_time_layout);
            call_time = itemView.findViewById(R.id.yy_bmp_cus_icfcl_call_time);
            call_audio_layout = itemView.findViewById(R.id.yy_bmp_cus_icfcl_call_audio_layout);
            call_audio = itemView.findViewById(R.id.yy_bmp_cus_icfcl_call_audio);

        }
    }

    /**
     * Gets the tapped recording view and the record address with "&amp;" already replaced by "&".
     */
    public interface OnItemViewClickListener {
        void onClick(View view, String url);
    }
}
