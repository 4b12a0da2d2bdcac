/*
 * Binds a list of up to four GalnoVexHomeToDoPojo items into the four fixed slots of one banner
 * page. initView looks up each slot's root LinearLayout and its seven TextViews by resource id and
 * keeps them in fields. updateUI then reads the list by index 0 to 3, fills slot N from element N,
 * and wires the slot's click to that element's listener. Both methods share these view fields, so
 * initView has to have run before updateUI. Elements past the fourth are ignored, and a slot with
 * no element is set INVISIBLE.
 */
package com.galnovex.baojun.business.business_main.xs.pojo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.project.baselibrary.common.util.BL_FormatUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.galnovex.baojun.business.R;

import java.util.List;

/**
 * 销售：待办banner holder
 */

public class GalnoVexHomeToDoBannerHolder extends Holder<List<GalnoVexHomeToDoPojo>> {

    /**
     * Root layout of each slot: updateUI toggles its visibility by list size, attaches the click
     * handler to it, and passes it as the view argument to the element's listener.
     */
    LinearLayout one_item_click;
    LinearLayout two_item_click;
    LinearLayout three_item_click;
    LinearLayout four_item_click;

    /*第一个模块*/
    TextView one_title;
    /**
     * Each slot has a title plus three number/label pairs: fenzi, fenmu and rate. The fenmu number
     * view does not show getFenMuNum directly; it shows getFenMuNum minus getFenZiNum, computed in
     * updateUI.
     */
    TextView one_fenzi_num;
    TextView one_fenzi_tips;
    TextView one_fenmu_num;
    TextView one_fenmu_tips;
    TextView one_rate_num;
    TextView one_rate_tips;

    /*第二个模块*/
    TextView two_title;
    TextView two_fenzi_num;
    TextView two_fenzi_tips;
    TextView two_fenmu_num;
    TextView two_fenmu_tips;
    TextView two_rate_num;
    TextView two_rate_tips;

    /*第三个模块*/
    TextView three_title;
    TextView three_fenzi_num;
    TextView three_fenzi_tips;
    TextView three_fenmu_num;
    TextView three_fenmu_tips;
    TextView three_rate_num;
    TextView three_rate_tips;

    /*第四个模块*/
    TextView four_title;
    TextView four_fenzi_num;
    TextView four_fenzi_tips;
    TextView four_fenmu_num;
    TextView four_fenmu_tips;
    TextView four_rate_num;
    TextView four_rate_tips;

    /**
     * Hands itemView to Holder; the view lookup happens in initView, not here.
     */
    public GalnoVexHomeToDoBannerHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        // Each lookup must match an id in the inflated page layout. A missing id yields null here
        // and a NullPointerException once updateUI touches that field.
        one_item_click = (LinearLayout) itemView.findViewById(R.id.yy_bmp_home_ihtdp_one_item_layout);
        one_title = (TextView) itemView.findViewById(R.id.yy_bmp_home_ihtdp_one_title);
        one_fenzi_num = (TextView) itemView.findViewById(R.id.yy_bmp_home_ihtdp_one_fenzi_num);
        one_fenzi_tips = (TextView) itemView.findViewById(R.id.yy_bmp_home_ihtdp_one_fenzi_tips);
        one_fenmu_tips = (TextView) itemView.findViewById(R.id.yy_bmp_home_ihtdp_one_fenmu_tips);
        one_fenmu_num = (TextView) itemView.findViewById(R.id.yy_bmp_home_ihtdp_one_fenmu_num);
        one_rate_tips = (TextView) itemView.findViewById(R.id.yy_bmp_home_ihtdp_one_rate_tips);
        one_rate_num = (TextView) itemView.findViewById(R.id.yy_bmp_home_ihtdp_one_rate_num);

        two_item_click = (LinearLayout) itemView.findViewById(R.id.yy_bmp_home_ihtdp_two_item_layout);
        two_title = (TextView) itemView.findViewById(R.id.yy_bmp_home_ihtdp_two_title);
        two_fenzi_num = (TextView) itemView.findViewById(R.id.yy_bmp_home_ihtdp_two_fenzi_num);
        two_fenzi_tips = (TextView) itemView.findViewById(R.id.yy_bmp_home_ihtdp_two_fenzi_tips);
        two_fenmu_tips = (TextView) itemView.findViewById(R.id.yy_bmp_home_ihtdp_two_fenmu_tips);
        two_fenmu_num = (TextView) itemView.findViewById(R.id.yy_bmp_home_ihtdp_two_fenmu_num);
        two_rate_tips = (TextView) itemView.findViewById(R.id.yy_bmp_home_ihtdp_two_rate_tips);
        two_rate_num = (TextView) itemView.findViewById(R.id.yy_bmp_home_ihtdp_two_rate_num);

        three_item_click = (LinearLayout) itemView.findViewById(R.id.yy_bmp_home_ihtdp_three_item_layout);
        three_title = (TextView) itemView.findViewById(R.id.yy_bmp_home_ihtdp_three_title);
        three_fenzi_num = (TextView) itemView.findViewById(R.id.yy_bmp_home_ihtdp_three_fenzi_num);
        three_fenzi_tips = (TextView) itemView.findViewById(R.id.yy_bmp_home_ihtdp_three_fenzi_tips);
        three_fenmu_tips = (TextView) itemView.findViewById(R.id.yy_bmp_home_ihtdp_three_fenmu_tips);
        three_fenmu_num = (TextView) itemView.findViewById(R.id.yy_bmp_home_ihtdp_three_fenmu_num);
        three_rate_tips = (TextView) itemView.findViewById(R.id.yy_bmp_home_ihtdp_three_rate_tips);
        three_rate_num = (TextView) itemView.findViewById(R.id.yy_bmp_home_ihtdp_three_rate_num);

        four_item_click = (LinearLayout) itemView.findViewById(R.id.yy_bmp_home_ihtdp_four_item_layout);
        four_title = (TextView) itemView.findViewById(R.id.yy_bmp_home_ihtdp_four_title);
        four_fenzi_num = (TextView) itemView.findViewById(R.id.yy_bmp_home_ihtdp_four_fenzi_num);
        four_fenzi_tips = (TextView) itemView.findViewById(R.id.yy_bmp_home_ihtdp_four_fenzi_tips);
        four_fenmu_tips = (TextView) itemView.findViewById(R.id.yy_bmp_home_ihtdp_four_fenmu_tips);
        four_fenmu_num = (TextView) itemView.findViewById(R.id.yy_bmp_home_ihtdp_four_fenmu_num);
        four_rate_tips = (TextView) itemView.findViewById(R.id.yy_bmp_home_ihtdp_four_rate_tips);
        four_rate_num = (TextView) itemView.findViewById(R.id.yy_bmp_home_ihtdp_four_rate_num);
    }

    @Override
    public void updateUI(final List<GalnoVexHomeToDoPojo> data) {
        // A null or empty list falls to the else branch and hides all four slots. Otherwise each
        // slot is handled on its own by comparing the size with its index, so a list of 2 shows
        // slots one and two and hides three and four.
        if (data != null && data.size() > 0) {
            if (data.size() > 0) {
                // VISIBLE is set before the null check, so a null element keeps the slot shown
                // with whatever text and listener it had from an earlier bind.
                one_item_click.setVisibility(View.VISIBLE);
                if (data.get(0) != null) {
                    one_title.setText(BL_StringUtil.toShowText(data.get(0).getTitle()));
                    // Counts are ints, turned into text by concatenating with an empty string.
                    one_fenzi_num.setText(data.get(0).getFenZiNum() + "");
                    one_fenzi_tips.setText(BL_StringUtil.toShowText(data.get(0).getFenZiTips()));
                    // The shown value is fenMu minus fenZi: fenMuNum 10 and fenZiNum 3 display 7.
                    // The value goes negative when fenZi exceeds fenMu.
                    one_fenmu_num.setText((data.get(0).getFenMuNum() - data.get(0).getFenZiNum()) + "");
                    one_fenmu_tips.setText(BL_StringUtil.toShowText(data.get(0).getFenMuTips()));
                    // rateNum is a fraction, scaled by 100 before BL_FormatUtil.getPointTwoString
                    // formats it and a percent sign is appended. After setRateShow(3, 10) the
                    // stored value of about 0.7 becomes about 70 before formatting.
                    one_rate_num.setText(BL_StringUtil.toShowText(BL_FormatUtil.getPointTwoString(data.get(0).getRateNum() * 100.0) + "%"));
                    one_rate_tips.setText(BL_StringUtil.toShowText(data.get(0).getRateTips()));
                    // The handler is only attached when the element has a listener. With a null
                    // listener setOnClickListener is not called, so the layout keeps any handler
                    // set earlier.
                    if (data.get(0).getListener() != null) {
                        one_item_click.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // When ButtonUtils.isFastDoubleClick returns true, the click is
                                // dropped before it reaches the element listener.
                                if (ButtonUtils.isFastDoubleClick())
                                    return;
                                // The final list is captured, and element 0 is re-read from it at
                                // click time, so a change to the list after binding changes which
                                // element handles the click. The listener always gets position 0
                                // and the slot layout.
                                data.get(0).getListener().onClick(0, one_item_click);
                            }
                        });
                    }
                }
            } else {
                one_item_click.setVisibility(View.INVISIBLE);
            }

            // Same steps as slot one, for index 1. The four blocks differ only in index and
            // fields, so an edit to the binding has to be repeated in all four to keep the slots
            // consistent.
            if (data.size() > 1) {
                two_item_click.setVisibility(View.VISIBLE);
                if (data.get(1) != null) {
                    two_title.setText(BL_StringUtil.toShowText(data.get(1).getTitle()));
                    two_fenzi_num.setText(data.get(1).getFenZiNum() + "");
                    two_fenzi_tips.setText(BL_StringUtil.toShowText(data.get(1).getFenZiTips()));
                    two_fenmu_num.setText((data.get(1).getFenMuNum() - data.get(1).getFenZiNum()) + "");
                    two_fenmu_tips.setText(BL_StringUtil.toShowText(data.get(1).getFenMuTips()));
                    two_rate_num.setText(BL_StringUtil.toShowText(BL_FormatUtil.getPointTwoString(data.get(1).getRateNum() * 100.0) + "%"));
                    two_rate_tips.setText(BL_StringUtil.toShowText(data.get(1).getRateTips()));
                    if (data.get(1).getListener() != null) {
                        two_item_click.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (ButtonUtils.isFastDoubleClick())
                                    return;
                                data.get(1).getListener().onClick(1, two_item_click);
                            }
                        });
                    }
                }
            } else {
                two_item_click.setVisibility(View.INVISIBLE);
            }

            if (data.size() > 2) {
                three_item_click.setVisibility(View.VISIBLE);
                if (data.get(2) != null) {
                    three_title.setText(BL_StringUtil.toShowText(data.get(2).getTitle()));
                    three_fenzi_num.setText(data.get(2).getFenZiNum() + "");
                    three_fenzi_tips.setText(BL_StringUtil.toShowText(data.get(2).getFenZiTips()));
                    three_fenmu_num.setText((data.get(2).getFenMuNum() - data.get(2).getFenZiNum()) + "");
                    three_fenmu_tips.setText(BL_StringUtil.toShowText(data.get(2).getFenMuTips()));
                    three_rate_num.setText(BL_StringUtil.toShowText(BL_FormatUtil.getPointTwoString(data.get(2).getRateNum() * 100.0) + "%"));
                    three_rate_tips.setText(BL_StringUtil.toShowText(data.get(2).getRateTips()));
                    if (data.get(2).getListener() != null) {
                        three_item_click.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (ButtonUtils.isFastDoubleClick())
                                    return;
                                data.get(2).getListener().onClick(2, three_item_click);
                            }
                        });
                    }
                }
            } else {
                three_item_click.setVisibility(View.INVISIBLE);
            }

            if (data.size() > 3) {
                four_item_click.setVisibility(View.VISIBLE);
                if (data.get(3) != null) {
                    four_title.setText(BL_StringUtil.toShowText(data.get(3).getTitle()));
                    four_fenzi_num.setText(data.get(3).getFenZiNum() + "");
                    four_fenzi_tips.setText(BL_StringUtil.toShowText(data.get(3).getFenZiTips()));
                    four_fenmu_num.setText((data.get(3).getFenMuNum() - data.get(3).getFenZiNum()) + "");
                    four_fenmu_tips.setText(BL_StringUtil.toShowText(data.get(3).getFenMuTips()));
                    four_rate_num.setText(BL_StringUtil.toShowText(BL_FormatUtil.getPointTwoString(data.get(3).getRateNum() * 100.0) + "%"));
                    four_rate_tips.setText(BL_StringUtil.toShowText(data.get(3).getRateTips()));
                    if (data.get(3).getListener() != null) {
                        four_item_click.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (ButtonUtils.isFastDoubleClick())
                                    return;
                                data.get(3).getListener().onClick(3, four_item_click);
                            }
                        });
                    }
                }
            } else {
                // INVISIBLE hides the slot but keeps its space in the layout, unlike GONE.
                four_item_click.setVisibility(View.INVISIBLE);
            }

        } else {
            // Null or empty input hides all slots; the texts and listeners already on them are
            // left as they were.
            one_item_click.setVisibility(View.INVISIBLE);
            two_item_click.setVisibility(View.INVISIBLE);
            three_item_click.setVisibility(View.INVISIBLE);
            four_item_click.setVisibility(View.INVISIBLE);
        }

    }
}
