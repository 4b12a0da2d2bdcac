/*
 * Binds one monitoring category row whose title, day and total labels and counts all come straight
 * from the entity. A completion rate positions its label and drives an animated progress bar, and
 * the bar colour is parsed from the entity's colour string on every bind. The bar's width is
 * computed in a one-shot pre-draw listener once the default bar is measured, then animated from 0
 * over 1000 ms.
 */
package com.galnovex.baojun.business.business_main.xs.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.baselibrary.util.FormatUtil;
import com.galnovex.baojun.appbasis.network.bean.GalnoVexHomeMonitorEntity;
import com.galnovex.baojun.business.R;

import java.util.List;

/**
 * 首页监控
 **/
public class GalnoVexHomeMonitorListAdapter extends BaseQuickAdapter<GalnoVexHomeMonitorEntity, BaseViewHolder> {

    /**
     * Passes the layout and the raw list to BaseQuickAdapter and stores the context in the
     * inherited mContext.
     */
    public GalnoVexHomeMonitorListAdapter(Context mContext, int layoutResId, List data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }


    @Override
    protected void convert(BaseViewHolder helper, GalnoVexHomeMonitorEntity entity) {
        LinearLayout ll = helper.getView(R.id.monitor_item_layout_click);
        LinearLayout.LayoutParams ll_layoutParams = (LinearLayout.LayoutParams) ll.getLayoutParams();
        // The top margin is in pixels: 35 on the first row and 10 otherwise. It is set in both
        // branches so a recycled first-row view is reset.
        if (helper.getLayoutPosition() == 0) {//记录列表第一条
            ll_layoutParams.topMargin = 35;
        } else {
            ll_layoutParams.topMargin = 10;
        }
        ll.setLayoutParams(ll_layoutParams);

        // The day and total lines render as "label:count", for example a day title plus a count of
        // 3 becomes "title:3".
        helper.setText(R.id.monitor_item_title, entity.getTitle())
                .setText(R.id.day_monitor_item_title_num, entity.getDayTitle() + ":" + entity.getDayNum())
                .setText(R.id.total_monitor_item_title_num, entity.getTotalTitle() + ":" + entity.getTotalNum());

        // Every percent sign is removed before parsing, so "45%" becomes 45; a null or non-numeric
        // rate throws.
        String completionRate = entity.getRate().replaceAll("%", "");
        float finalTarget_value = Float.parseFloat(completionRate);
        // The thresholds pick the label slot: above 80 goes left and above 10 up to 80 goes right.
        // Otherwise the bar labels are hidden and the Html text in completion_rate_two shows the
        // rate.
        if (finalTarget_value > 80) {
            helper.setGone(R.id.monitor_item_completion_rate_one, true);
            helper.setGone(R.id.monitor_item_completion_rate_two, false);

            helper.setText(R.id.monitor_item_ratio_right, "");
            helper.setText(R.id.monitor_item_ratio_left, FormatUtil.getPointTwoString(finalTarget_value) + "%");
        } else if (finalTarget_value > 10) {
            helper.setGone(R.id.monitor_item_completion_rate_one, true);
            helper.setGone(R.id.monitor_item_completion_rate_two, false);

            helper.setText(R.id.monitor_item_ratio_left, "");
            helper.setText(R.id.monitor_item_ratio_right, finalTarget_value == 0 ? "0:00%" : FormatUtil.getPointTwoString(finalTarget_value) + "%");
        } else {
            helper.setGone(R.id.monitor_item_completion_rate_two, true);
            helper.setGone(R.id.monitor_item_completion_rate_one, false);
            helper.setText(R.id.monitor_item_ratio_left, "");
            Spanned text = Html.fromHtml(finalTarget_value == 0 ? "<font color='#000000'>完成率 0.00%</font>" : "完成率  <font color='#333333'>" + FormatUtil.getPointTwoString(finalTarget_value) + "%</font>");
            helper.setText(R.id.monitor_item_completion_rate_two, text);
        }

        // The entity colour must be a string Color.parseColor accepts, such as "#RRGGBB", or
        // binding throws.
        helper.setBackgroundColor(R.id.monitor_item_progress, Color.parseColor(entity.getColor()));


        // Deferred to pre-draw so the default bar has a measured width. The listener removes
        // itself on its first call, so each bind animates once.
        helper.itemView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                helper.itemView.getViewTreeObserver().removeOnPreDrawListener(this);
                int left = ((ViewGroup.MarginLayoutParams) helper.getView(R.id.monitor_item_progress).getLayoutParams()).leftMargin;
                int right = ((ViewGroup.MarginLayoutParams) helper.getView(R.id.monitor_item_progress).getLayoutParams()).rightMargin;

                int left_two = ((ViewGroup.MarginLayoutParams) helper.getView(R.id.monitor_item_progress).getLayoutParams()).leftMargin;
                int right_two = ((ViewGroup.MarginLayoutParams) helper.getView(R.id.monitor_item_progress).getLayoutParams()).rightMargin;

                // The available width is the default bar's measured width minus the progress
                // view's horizontal margins, taken twice. For example, 400 with 8 px margins gives
                // 400 - 32 = 368.
                int viewWidth = helper.getView(R.id.monitor_item_progress_default).getMeasuredWidth() - left - right - left_two - right_two;
                int progressValue = 0;
                if (viewWidth <= 0) {
                    progressValue = 0;
                } else {
                    // A rate of 45 gives a ratio of 0.45, which is 165 px of 368 after truncation;
                    // rates over 100 are capped at the full width, and a width of 0 or less gives
                    // 0.
                    float ratio = finalTarget_value / 100;
                    if (ratio > 1) {
                        ratio = 1;
                    }
                    progressValue = (int) (ratio * viewWidth);
                }
                //设置时长，并且要于start()之前
                ValueAnimator animator = ValueAnimator.ofInt(0, progressValue).setDuration(1000);
                // Every animation frame sets the bar's layout width to the current animated
                // integer and requests layout so the change shows.
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        //获取当前的值
                        helper.getView(R.id.monitor_item_progress).getLayoutParams().width = (int) animation.getAnimatedValue();
                        helper.getView(R.id.monitor_item_progress).requestLayout();//及时刷新
                    }
                });
                animator.start();//一定要开始这个动画
                return true;
            }
        });
        // Taps on the row layout go to the adapter's item-child click listener.
        helper.addOnClickListener(R.id.monitor_item_layout_click);
    }

}
