/*
 * Binds one employee row of a ranked monitoring list. The first three adapter positions show a
 * medal image, and later rows show a numeric rank. Two counts are picked from the entity according
 * to monitorMark and labelled with dayTitle and totalTitle. The rate string is parsed to a number
 * that decides where its label sits and, once the row is measured, sets the target width of an
 * animated progress bar. setMonitorMark, setDayTitle and setTotalTitle must all be called before
 * rows bind, because convert reads all three.
 */
package com.galnovex.baojun.business.business_main.xs.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.baselibrary.util.FormatUtil;
import com.galnovex.baojun.appbasis.network.bean.GalnoVexHomeMonitorDetailsEntity;
import com.galnovex.baojun.business.R;

import java.util.List;

/**
 * 首页监控
 **/
public class GalnoVexBusinessMonitorListAdapter extends BaseQuickAdapter<GalnoVexHomeMonitorDetailsEntity, BaseViewHolder> {
    /**
     * Must be non-null before any row binds, since convert calls equals on it directly; a value
     * outside the six handled strings leaves both counts at 0.
     */
    private String monitorMark;//监控类型 "1"-"6"，决定显示哪一组数量
    /**
     * Printed in front of the day count as "label:count"; a null label prints as "null" through
     * string concatenation.
     */
    private String dayTitle;
    private String totalTitle;

    /**
     * The raw list goes to BaseQuickAdapter and the context is stored in the inherited mContext.
     */
    public GalnoVexBusinessMonitorListAdapter(Context mContext, int layoutResId, List data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }


    @Override
    protected void convert(BaseViewHolder helper, GalnoVexHomeMonitorDetailsEntity entity) {
        LinearLayout ll = helper.getView(R.id.business_monitoring_item_layout_click);
        LinearLayout.LayoutParams ll_layoutParams = (LinearLayout.LayoutParams) ll.getLayoutParams();
        // The top margin is in pixels: 35 for the first row and 5 for the others. Both branches
        // assign it, because a recycled view may still carry the first row's margin.
        if (helper.getLayoutPosition() == 0) {//记录列表第一条
            ll_layoutParams.topMargin = 35;
        } else {
            ll_layoutParams.topMargin = 5;
        }
        ll.setLayoutParams(ll_layoutParams);

        // Positions 0 to 2 show the medal image and hide the rank text. Every later position hides
        // the image and shows position + 1; for example, position 3 shows "4".
        if (helper.getAdapterPosition() == 0) {//第一
            helper.setGone(R.id.business_monitoring_item_rank_img, true);
            helper.setImageResource(R.id.business_monitoring_item_rank_img, R.drawable.icon_monitor_first);
            helper.setGone(R.id.business_monitoring_item_rank_txt, false);
        } else if (helper.getAdapterPosition() == 1) {//第二
            helper.setGone(R.id.business_monitoring_item_rank_img, true);
            helper.setImageResource(R.id.business_monitoring_item_rank_img, R.drawable.icon_monitor_second);
            helper.setGone(R.id.business_monitoring_item_rank_txt, false);
        } else if (helper.getAdapterPosition() == 2) {//第三
            helper.setGone(R.id.business_monitoring_item_rank_img, true);
            helper.setImageResource(R.id.business_monitoring_item_rank_img, R.drawable.icon_monitor_third);
            helper.setGone(R.id.business_monitoring_item_rank_txt, false);
        } else {//其它
            helper.setGone(R.id.business_monitoring_item_rank_img, false);
            helper.setGone(R.id.business_monitoring_item_rank_txt, true);
            helper.setText(R.id.business_monitoring_item_rank_txt, helper.getLayoutPosition() + 1 + "");
        }

        // Both counts start at 0, so an unmatched mark still prints "title:0". For example, mark
        // "3" takes getNoyaoYueJinDian as the day count and getYaoYueJinDian as the total.
        int dayNum = 0, totalNum = 0;
        if (monitorMark.equals("1")) {
            dayNum = entity.getNoxianSuoDaiGenJin();
            totalNum = entity.getXianSuoDaiGenJin();
        } else if (monitorMark.equals("2")) {
            dayNum = entity.getNodaiBuChongKeLiu();
            totalNum = entity.getDaiBuChongKeLiu();
        } else if (monitorMark.equals("3")) {
            dayNum = entity.getNoyaoYueJinDian();
            totalNum = entity.getYaoYueJinDian();
        } else if (monitorMark.equals("4")) {
            dayNum = entity.getNoDaiGenJinQianKe();
            totalNum = entity.getDaiGenJinQianKe();
        } else if (monitorMark.equals("5")) {
            dayNum = entity.getNoDaiJiaoChe();
            totalNum = entity.getDaiJiaoChe();
        } else if (monitorMark.equals("6")) {
            dayNum = entity.getNoDaiHuiFang();
            totalNum = entity.getDaiHuiFang();
        }
        helper.setText(R.id.business_monitoring_item_title, entity.getEMPLOYEE_NAME())
                .setText(R.id.day_business_monitoring_item_title_num, getDayTitle() + ":" + dayNum)
                .setText(R.id.total_business_monitoring_item_title_num, getTotalTitle() + ":" + totalNum);

        // Every percent sign is removed before parsing, so "85.5%" becomes 85.5. A null rate or
        // text that is not a number throws here, so each entity must carry a numeric rate.
        String completionRate = entity.getRate().replaceAll("%", "");
        float finalTarget_value = Float.parseFloat(completionRate);
        // Above 80 the label goes in the left slot. Above 10 up to 80 it goes in the right slot.
        // At 10 or below, both bar labels are blanked and completion_rate_two shows the rate
        // instead. setGone(id, true) shows a view and false hides it.
        if (finalTarget_value > 80) {
            helper.setGone(R.id.business_monitoring_item_completion_rate_one, true);
            helper.setGone(R.id.business_monitoring_item_completion_rate_two, false);

            helper.setText(R.id.business_monitoring_item_ratio_right, "");
            helper.setText(R.id.business_monitoring_item_ratio_left, FormatUtil.getPointTwoString(finalTarget_value) + "%");
        } else if (finalTarget_value > 10) {
            helper.setGone(R.id.business_monitoring_item_completion_rate_one, true);
            helper.setGone(R.id.business_monitoring_item_completion_rate_two, false);

            helper.setText(R.id.business_monitoring_item_ratio_left, "");
            helper.setText(R.id.business_monitoring_item_ratio_right, finalTarget_value == 0 ? "0.00%" : FormatUtil.getPointTwoString(finalTarget_value) + "%");
        } else {
            helper.setGone(R.id.business_monitoring_item_completion_rate_two, true);
            helper.setGone(R.id.business_monitoring_item_completion_rate_one, false);

            helper.setText(R.id.business_monitoring_item_ratio_left, "");
            helper.setText(R.id.business_monitoring_item_ratio_right, "");

            // Exactly 0 gets a fixed zero-rate text; any other value is formatted and wrapped in a
            // coloured font tag.
            Spanned text = Html.fromHtml(finalTarget_value == 0 ? "<font color='#000000'>完成率 0.00%</font>" : "完成率  <font color='#333333'>" + FormatUtil.getPointTwoString(finalTarget_value) + "%</font>");
            helper.setText(R.id.business_monitoring_item_completion_rate_two, text);
        }
        // The width calculation waits for the pre-draw pass, when the default bar has a measured
        // width; read before layout, the measured width would be 0 and the bar would not grow.
        helper.itemView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first, so it runs once per bind and not on every
                // frame; returning true lets this frame draw.
                helper.itemView.getViewTreeObserver().removeOnPreDrawListener(this);
                int left = ((ViewGroup.MarginLayoutParams) helper.getView(R.id.business_monitoring_item_progress).getLayoutParams()).leftMargin;
                int right = ((ViewGroup.MarginLayoutParams) helper.getView(R.id.business_monitoring_item_progress).getLayoutParams()).rightMargin;

                int left_two = ((ViewGroup.MarginLayoutParams) helper.getView(R.id.business_monitoring_item_progress).getLayoutParams()).leftMargin;
                int right_two = ((ViewGroup.MarginLayoutParams) helper.getView(R.id.business_monitoring_item_progress).getLayoutParams()).rightMargin;

                // The progress view's left and right margins are each subtracted twice. For
                // example, a measured width of 300 with 10 px margins gives 300 - 40 = 260.
                int viewWidth = helper.getView(R.id.business_monitoring_item_progress_default).getMeasuredWidth() - left - right - left_two - right_two;
                int progressValue = 0;
                if (viewWidth <= 0) {
                    progressValue = 0;
                } else {
                    // The rate becomes a fraction capped at 1. A rate of 85.5 gives 0.855, which
                    // is 222 px of 260 after truncation, while 150 gives the full 260. A width of
                    // 0 or less gives 0.
                    float ratio = finalTarget_value / 100;
                    if (ratio > 1) {
                        ratio = 1;
                    }
                    progressValue = (int) (ratio * viewWidth);
                }
                //设置时长，并且要于start()之前
                ValueAnimator animator = ValueAnimator.ofInt(0, progressValue).setDuration(1000);
                // Each frame writes the current animated integer into the progress view's layout
                // width and requests layout, so the bar grows from 0 to progressValue over 1000
                // ms.
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        //获取当前的值
                        helper.getView(R.id.business_monitoring_item_progress).getLayoutParams().width = (int) animation.getAnimatedValue();
                        helper.getView(R.id.business_monitoring_item_progress).requestLayout();//及时刷新
                    }
                });
                animator.start();//一定要开始这个动画
                return true;
            }
        });
        // Registers the row layout as a child click target, so taps reach the adapter's item-child
        // click listener.
        helper.addOnClickListener(R.id.business_monitoring_item_layout_click);
    }


    public String getMonitorMark() {
        return monitorMark;
    }

    /**
     * Affects only rows bound afterwards; rows already on screen keep their counts until they are
     * rebound.
     */
    public void setMonitorMark(String monitorMark) {
        this.monitorMark = monitorMark;
    }


    public String getDayTitle() {
        return dayTitle;
    }

    /**
     * Like the total title, this is read on every bind, so changing it takes effect only after
     * rows are rebound.
     */
    public void setDayTitle(String dayTitle) {
        this.dayTitle = dayTitle;
    }

    public String getTotalTitle() {
        return totalTitle;
    }

    public void setTotalTitle(String totalTitle) {
        this.totalTitle = totalTitle;
    }
}
