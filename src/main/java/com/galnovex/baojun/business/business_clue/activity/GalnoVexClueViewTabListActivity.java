/*
 * Shows clue lists in tabs whose fragments and titles depend on the "page_from" extra, then
 * fetches counts to append to the tab titles. onCreate reads the extras, builds the fragments and
 * custom tab views in initFragmentAndTab, selects the first tab and calls doActionGetCount.
 * title_list and the tabs share indexes: entry i is the plain title of tab i. The count request
 * appends a number to that title on success and restores the plain title on failure. onTabSelected
 * and onTabUnselected mark a tab's custom icon and title as selected, so their look follows the
 * current page.
 */
package com.galnovex.baojun.business.business_clue.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.baselibrary.adapter.MainFragmentPagerAdapter;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.widget.BaseViewPager;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyHomeAchieveRateCountPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_clue.fragment.GalnoVexClueViewListFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 线索浏览列表 - 页签
 */

public class GalnoVexClueViewTabListActivity extends BL_BaseActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener {
    private TextView tv_center_title;
    private RelativeLayout left_back;

    private TabLayout head_tablayout;
    private BaseViewPager viewPager;
    private MainFragmentPagerAdapter adapter;
    /**
     * Fragment i is shown under tab i with title title_list.get(i); initFragmentAndTab fills both
     * lists together.
     */
    private List<BL_BaseFragment> fragment_list = new ArrayList<>();
    private List<String> title_list = new ArrayList<>();

    private String page_from = "";
    private String page_title = "";

    /**
     * The same Bundle instance is passed as arguments to every fragment; nothing is put into it
     * here.
     */
    private Bundle filter_bundle = new Bundle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_clue_view_tab_list);

        // page_from defaults to "" when the extra is missing, so the equals checks later never see
        // null.
        if (getIntent() != null && getIntent().hasExtra("page_from") && getIntent().getStringExtra("page_from") != null) {
            page_from = getIntent().getStringExtra("page_from");
        }
        if (getIntent() != null && getIntent().hasExtra("page_title") && getIntent().getStringExtra("page_title") != null) {
            page_title = getIntent().getStringExtra("page_title");
        }

        initView();
        initFragmentAndTab();

        if (BL_StringUtil.isValidString(page_title)) {
            tv_center_title.setText(page_title);
        } else {
            tv_center_title.setText(R.string.yy_bmp_clue_view_list_title);
        }
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);
        // With no fragments (page_from other than the two rate values) there are no tabs, and this
        // step is skipped.
        if (fragment_list.size() > 0) {
            // Moving the pager back to 0 fires the tab listener. When it is already on 0 no change
            // arrives, so the selected look is applied directly.
            if (viewPager.getCurrentItem() != 0) {
                viewPager.setCurrentItem(0);
            } else {
                onTabSelected(head_tablayout.getTabAt(0));
            }
        }
        doActionGetCount();
    }

    private void initView() {
        tv_center_title = (TextView) this.findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) this.findViewById(R.id.bl_iha_left_back_layout);
        head_tablayout = (TabLayout) this.findViewById(R.id.yy_bmp_clue_acvtl_tablayout);
        viewPager = (BaseViewPager) this.findViewById(R.id.yy_bmp_clue_acvtl_viewpager);
    }

    private void initFragmentAndTab() {
        // The lists are cleared before filling, so a repeated call doesn't duplicate tabs.
        if (fragment_list == null) {
            fragment_list = new ArrayList<>();
        }
        fragment_list.clear();
        if (title_list == null) {
            title_list = new ArrayList<>();
        }
        title_list.clear();
        // "clue_rate_follow_timely" gives fragment codes 2 then 0, and "clue_rate_valid" gives 1
        // then 0. Any other value leaves both lists empty. The second tab in each case gets the
        // "all" title.
        if (page_from.equals("clue_rate_follow_timely")) {
            //按时跟进率
            GalnoVexClueViewListFragment jsfragment = new GalnoVexClueViewListFragment();
            jsfragment.setFragmentCode(2);
            jsfragment.setArguments(filter_bundle);
            fragment_list.add(jsfragment);
            title_list.add(BL_StringUtil.getResString(this, R.string.yy_bmp_home_clue_followtimely));

            GalnoVexClueViewListFragment allfragment = new GalnoVexClueViewListFragment();
            allfragment.setFragmentCode(0);
            allfragment.setArguments(filter_bundle);
            fragment_list.add(allfragment);
            title_list.add(BL_StringUtil.getResString(this, R.string.yy_bmp_home_clue_all));
        } else if (page_from.equals("clue_rate_valid")) {
            //有效线索率
            GalnoVexClueViewListFragment validfragment = new GalnoVexClueViewListFragment();
            validfragment.setFragmentCode(1);
            validfragment.setArguments(filter_bundle);
            fragment_list.add(validfragment);
            title_list.add(BL_StringUtil.getResString(this, R.string.yy_bmp_home_clue_vaild));

            GalnoVexClueViewListFragment allfragment = new GalnoVexClueViewListFragment();
            allfragment.setFragmentCode(0);
            allfragment.setArguments(filter_bundle);
            fragment_list.add(allfragment);
            title_list.add(BL_StringUtil.getResString(this, R.string.yy_bmp_home_clue_all));
        }

        adapter = new MainFragmentPagerAdapter(this.getSupportFragmentManager(), fragment_list);
        viewPager.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page. The loop below gives each tab a
        // custom view carrying title_list entry i.
        head_tablayout.setupWithViewPager(viewPager);
        // Every tab gets a custom view here. onTabSelected, onTabUnselected and both count
        // callbacks call getCustomView without a null check and rely on this.
        for (int i = 0; i < head_tablayout.getTabCount(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.library_base_item_head_tab, null);
            ((TextView) view.findViewById(R.id.library_base_tv_item_head_tab_title)).setText(title_list.get(i));
            head_tablayout.getTabAt(i).setCustomView(view);
        }
        // Registered only after the tabs are populated, so the first tab's initial selection is
        // not delivered here; onCreate handles that case.
        head_tablayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // setSelected lets state-based drawables and colors in the custom view switch to their
        // selected look.
        tab.getCustomView().findViewById(R.id.library_base_iv_item_head_tab_img).setSelected(true);
        tab.getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title).setSelected(true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tab.getCustomView().findViewById(R.id.library_base_iv_item_head_tab_img).setSelected(false);
        tab.getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title).setSelected(false);
    }

    /**
     * Reselecting the current tab changes nothing.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    //有效线索率和按时跟进率数量
    public void doActionGetCount() {
        // Sends type "xsyxl" for the valid-rate page and "jsgjl" for the timely-follow page. For
        // any other page_from the map goes out empty.
        Map<String, String> map = new HashMap<String, String>();
        if (page_from.equals("clue_rate_valid")) {
            //有效线索率
            map.put("type", "xsyxl");
        } else if (page_from.equals("clue_rate_follow_timely")) {
            map.put("type", "jsgjl");
        }

        // The request runs on a new thread, and its callbacks run on the main thread, where the
        // tab views are changed.
        NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class)
                .getClueViewYjListCount(BL_SpUtil.getString(this, "cookie"), BL_SpUtil.getString(this, "approle"), map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyHomeAchieveRateCountPojo>>() {
                    @Override
                    public void accept(NormalPojoResult<YyHomeAchieveRateCountPojo> normalPojoResult) throws Exception {
                        // Counts are applied only when the response reports success and carries
                        // data; otherwise the titles keep their current text.
                        if (normalPojoResult != null && normalPojoResult.isStatus() && normalPojoResult.getData() != null) {
                            for (int i = 0; i < head_tablayout.getTabCount(); i++) {
                                TextView tv_clue_content = (TextView) head_tablayout.getTabAt(i).getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title);
                                if (page_from.equals("clue_rate_valid")) {
                                    //有效线索率
                                    if (i == 0) {
                                        // A first-tab title "T" with a count of 12 becomes
                                        // "T(12)". The second tab shows getXianSuoLiang in both
                                        // modes.
                                        tv_clue_content.setText(title_list.get(0) + "(" + normalPojoResult.getData().getYouXiaoXianSuoLiang() + ")");
                                    } else if (i == 1) {
                                        tv_clue_content.setText(title_list.get(1) + "(" + normalPojoResult.getData().getXianSuoLiang() + ")");
                                    }

                                } else if (page_from.equals("clue_rate_follow_timely")) {
                                    //按时跟进率
                                    if (i == 0) {
                                        tv_clue_content.setText(title_list.get(0) + "(" + normalPojoResult.getData().getJiShiGenJinLiang() + ")");
                                    } else if (i == 1) {
                                        tv_clue_content.setText(title_list.get(1) + "(" + normalPojoResult.getData().getXianSuoLiang() + ")");
                                    }
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure each tab title is reset to its plain text from title_list,
                        // dropping any count shown before.
                        for (int i = 0; i < head_tablayout.getTabCount(); i++) {
                            TextView tv_title = (TextView) head_tablayout.getTabAt(i).getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title);
                            tv_title.setText(title_list.get(i) + "");
                        }
                    }
                });
    }
}
