/*
 * Shows a two-tab pager of customer list fragments, chosen by the "page_from" intent extra, and
 * appends a count from the server to each tab title. Each of the three recognised "page_from"
 * values creates two GalnoVexCusViewListFragment pages, each with its own fragment code, and a
 * matching pair of title strings. Any other value leaves the pager with no tabs. fragment_list and
 * title_list stay index-aligned with tab positions, and both the count callbacks and
 * onActivityResult depend on that alignment. Coming back from a detail screen with RESULT_OK
 * refreshes the visible list and fetches the counts again.
 */
package com.galnovex.baojun.business.business_cus.activity;

import android.app.Activity;
import android.content.Intent;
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
import com.project.baselibrary.AppConstant;
import com.project.baselibrary.common.BL_Configure;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyHomeAchieveRateCountPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_cus.fragment.GalnoVexCusViewListFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * name     :  潜客查看通用列表页面
 * overview : 按照从哪里进入的参数显示对应的内容
 */
public class GalnoVexCusViewTabListActivity extends BL_BaseActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener {
    private TextView tv_center_title;
    private RelativeLayout left_back;
    private TabLayout head_tablayout;
    private BaseViewPager viewPager;
    /**
     * Parallel to title_list: entry i is the page for tab i, so both lists must be filled in the
     * same order and to the same length.
     */
    private List<BL_BaseFragment> fragment_list = new ArrayList<>();
    private MainFragmentPagerAdapter adapter;
    private List<String> title_list = new ArrayList<>();
    /**
     * Defaults to an empty string, so the later page_from.equals(...) checks never meet null; an
     * unrecognised value builds no tabs.
     */
    private String page_from = "";
    private String page_title = "";

    // 筛选条件的bundle
    private Bundle filter_bundle = new Bundle();

    /**
     * Reads the entry extras before building anything, because initFragmentAndTab and the count
     * requests branch on page_from.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_cus_view_tab_list);

        // The extra is copied only when it is present and non-null, so a missing extra keeps the
        // empty default.
        if (getIntent() != null && getIntent().hasExtra("page_from") && getIntent().getStringExtra("page_from") != null) {
            page_from = getIntent().getStringExtra("page_from");
        }
        if (getIntent() != null && getIntent().hasExtra("page_title") && getIntent().getStringExtra("page_title") != null) {
            page_title = getIntent().getStringExtra("page_title");
        }


        // initView must run first, because initFragmentAndTab uses viewPager and head_tablayout.
        initView();
        initFragmentAndTab();


        // Falls back to the built-in list title when no usable page_title was passed.
        if (BL_StringUtil.isValidString(page_title)) {
            tv_center_title.setText(page_title);
        } else {
            tv_center_title.setText(R.string.yy_bmp_cus_view_list);
        }
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);
        // Skipped when no tabs were built, since getTabAt(0) would then return null. The selection
        // listener is registered only after setupWithViewPager has already selected tab 0, so that
        // first selection never reaches onTabSelected and is replayed by hand here.
        if (fragment_list.size() > 0) {

            // 默认加载第一个,一定要判断是否选项卡是不是第一个 如果不是就设置选项卡为第一个
            if (viewPager.getCurrentItem() != 0) {
                viewPager.setCurrentItem(0);
            } else {
                // 模拟点击事件，这样让第一个选项卡出现选中条
                onTabSelected(head_tablayout.getTabAt(0));
            }
        }

        // 显示上方邀约统计数据
        doActionGetCount();

    }

    private void initView() {
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
        head_tablayout = (TabLayout) findViewById(R.id.yy_bmp_cus_acuvtl_tablayout);
        viewPager = (BaseViewPager) findViewById(R.id.yy_bmp_cus_acuvtl_viewpager);
    }

    /**
     * Rebuilds both lists from scratch and maps page_from to two fragment codes in tab order. For
     * example, "cus_rate_invite_inshop" gives tab 0 code 2 and tab 1 code 3. The same
     * filter_bundle instance is set as the arguments of every fragment.
     */
    private void initFragmentAndTab() {

        if (fragment_list == null) {
            fragment_list = new ArrayList<>();
        }
        fragment_list.clear();

        if (title_list == null) {
            title_list = new ArrayList<>();
        }
        title_list.clear();

        // 这点根据页面进入的不同而不同
        if (page_from.equals("cus_rate_invite_timely")) {
            // Tab order follows insertion order; here tab 0 uses code 1 and tab 1 uses code 0.
            GalnoVexCusViewListFragment fragment = new GalnoVexCusViewListFragment();
            fragment.setFragmentCode(1);
            fragment.setArguments(filter_bundle);
            fragment_list.add(fragment);
            title_list.add(BL_StringUtil.getResString(this, R.string.yy_bmp_home_cus_invitetimely));

            GalnoVexCusViewListFragment fragment1 = new GalnoVexCusViewListFragment();
            fragment1.setFragmentCode(0);
            fragment1.setArguments(filter_bundle);
            fragment_list.add(fragment1);
            title_list.add(BL_StringUtil.getResString(this, R.string.yy_bmp_home_cus_inviteall));
        } else if (page_from.equals("cus_rate_invite_inshop")) {
            GalnoVexCusViewListFragment fragment = new GalnoVexCusViewListFragment();
            fragment.setFragmentCode(2);
            fragment.setArguments(filter_bundle);
            fragment_list.add(fragment);
            title_list.add(BL_StringUtil.getResString(this, R.string.yy_bmp_home_cus_inshop));

            GalnoVexCusViewListFragment fragment1 = new GalnoVexCusViewListFragment();
            fragment1.setFragmentCode(3);
            fragment1.setArguments(filter_bundle);
            fragment_list.add(fragment1);
            title_list.add(BL_StringUtil.getResString(this, R.string.yy_bmp_home_cus_invite));
        } else if (page_from.equals("cus_num_drive")) {

            // Tab 0 lists customers not yet evaluated and tab 1 lists evaluated ones, matching the
            // order of the two drive counts.
            GalnoVexCusViewListFragment fragment = new GalnoVexCusViewListFragment();
            fragment.setFragmentCode(4);
            fragment.setArguments(filter_bundle);
            fragment_list.add(fragment);
            title_list.add(BL_StringUtil.getResString(this, R.string.yy_bmp_home_cus_evaluate_not));

            GalnoVexCusViewListFragment fragment1 = new GalnoVexCusViewListFragment();
            fragment1.setFragmentCode(5);
            fragment1.setArguments(filter_bundle);
            fragment_list.add(fragment1);
            title_list.add(BL_StringUtil.getResString(this, R.string.yy_bmp_home_cus_evaluate_has));
        }

        // setupWithViewPager creates one tab per adapter page, so the loop below reads title_list
        // at each tab index and needs a title for every page.
        adapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), fragment_list);
        viewPager.setAdapter(adapter);
        head_tablayout.setupWithViewPager(viewPager);
        // 为每个选项设置自定义样式
        for (int i = 0; i < head_tablayout.getTabCount(); i++) {
            // 获取tab
            View view = LayoutInflater.from(this).inflate(R.layout.library_base_item_head_tab, null);
            ((TextView) view.findViewById(R.id.library_base_tv_item_head_tab_title)).setText(title_list.get(i));
            // Each tab's default view is replaced with the inflated layout. onTabSelected,
            // onTabUnselected and the count callbacks all find their views through getCustomView,
            // which depends on this step.
            TabLayout.Tab tab = head_tablayout.getTabAt(i);
            tab.setCustomView(view);
        }
        // Registered last, so the selection made while the tabs were being built does not trigger
        // it.
        head_tablayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onClick(View v) {

        // Only the back layout has this listener, so a tap on it closes the screen.
        if (v.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        }
    }

    /**
     * 为回调刷新准备的数据
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reacts only to an OK result from the customer detail screen; any other request code or
        // result is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == AppConstant.GOTO_CUS_DETAILS_VIEW) {
                // The pager position indexes fragment_list directly. Only the visible page is
                // refreshed, while both tab counts are requested again.
                fragment_list.get(viewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
                doActionGetCount();
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Marking both the image and the title as selected lets their state-based resources show
        // the highlighted look; the views come from the custom tab layout.
        tab.getCustomView().findViewById(R.id.library_base_iv_item_head_tab_img).setSelected(true);
        tab.getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title).setSelected(true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tab.getCustomView().findViewById(R.id.library_base_iv_item_head_tab_img).setSelected(false);
        tab.getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title).setSelected(false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    /**
     * "cus_num_drive" takes the drive counts; every other value, including an unrecognised one,
     * goes to the invitation count request.
     */
    public void doActionGetCount() {
        if (page_from.equals("cus_num_drive")) {
            doActionGetShiJiaCount();
        } else {
            doActionGetYjCount();
        }
    }

    /**
     * 获取意向潜客的数量
     */
    public void doActionGetYjCount() {
        // The "type" entry depends on the entry point; for any other page_from the map is sent
        // empty.
        Map<String, String> map = new HashMap<>();

        if (page_from.equals("cus_rate_invite_timely")) {
            map.put("type", "qkjsyyl");
        } else if (page_from.equals("cus_rate_invite_inshop")) {
            map.put("type", "yyjdl");
        }


        // Sends the stored cookie and approle with the request. The call runs on a new thread, and
        // the result is delivered on the main thread because the callbacks change tab views.
        NetRetrofit.getInstance(this).getRetrofit().
                create(GalnoVexNetApi.class).getClueViewYjListCount(BL_SpUtil.getString(this, "cookie"), BL_SpUtil.getString(this, "approle"),

                map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyHomeAchieveRateCountPojo>>() {
                    @Override
                    public void accept(NormalPojoResult<YyHomeAchieveRateCountPojo> result) throws Exception {
                        // A failed status or missing data leaves the titles as they are. Otherwise
                        // each title is rebuilt from its base text; for example, a base title "A"
                        // and a count of 12 give "A(12)".
                        if (result != null && result.isStatus() && result.getData() != null) {
                            for (int i = 0; i < head_tablayout.getTabCount(); i++) {
                                TextView textView = (TextView) head_tablayout.getTabAt(i).getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title);
                                // The first entry point shows the timely invitation count and the
                                // total invitation count; the in-shop entry point shows the
                                // in-shop count and then the invited count, in tab order.
                                if (page_from.equals("cus_rate_invite_timely")) {
                                    if (i == 0) {
                                        textView.setText(title_list.get(0) + "(" + result.getData().getQianKeJiShiYaoYueLiang() + ")");
                                    } else if (i == 1) {
                                        textView.setText(title_list.get(1) + "(" + result.getData().getQianKeYaoYueZongLiang() + ")");
                                    }
                                } else if (page_from.equals("cus_rate_invite_inshop")) {
                                    if (i == 0) {
                                        textView.setText(title_list.get(0) + "(" + result.getData().getDaoDianKeHuLiang() + ")");
                                    } else if (i == 1) {
                                        textView.setText(title_list.get(1) + "(" + result.getData().getYaoYueKeHuLiang() + ")");
                                    }
                                }
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On any error every title goes back to its plain base text, which removes
                        // counts shown by an earlier success.
                        for (int i = 0; i < head_tablayout.getTabCount(); i++) {
                            TextView textView = (TextView) head_tablayout.getTabAt(i).getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title);
                            textView.setText("" + title_list.get(i));
                        }
                    }
                });
    }

    /**
     * 获取试驾潜客的数量
     */
    public void doActionGetShiJiaCount() {
        // Drive counts are requested with cusType "driver", whatever page_from holds.
        Map<String, String> map = new HashMap<>();
        map.put("cusType", "driver");

        NetRetrofit.getInstance(this).getRetrofit().
                create(GalnoVexNetApi.class).getCusDriveYjListCount(BL_SpUtil.getString(this, "cookie"), BL_SpUtil.getString(this, "approle"),

                map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyHomeAchieveRateCountPojo>>() {
                    @Override
                    public void accept(NormalPojoResult<YyHomeAchieveRateCountPojo> result) throws Exception {
                        // Tab 0 gets the count awaiting evaluation and tab 1 the count already
                        // evaluated, matching the titles added in the "cus_num_drive" branch.
                        if (result != null && result.isStatus() && result.getData() != null) {
                            for (int i = 0; i < head_tablayout.getTabCount(); i++) {
                                TextView textView = (TextView) head_tablayout.getTabAt(i).getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title);
                                if (i == 0) {
                                    textView.setText(title_list.get(0) + "(" + result.getData().getDaiPingJia() + ")");
                                } else if (i == 1) {
                                    textView.setText(title_list.get(1) + "(" + result.getData().getYiPingJia() + ")");
                                }
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Same reset as in the invitation request: the titles return to their base
                        // text without counts.
                        for (int i = 0; i < head_tablayout.getTabCount(); i++) {
                            TextView textView = (TextView) head_tablayout.getTabAt(i).getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title);
                            textView.setText("" + title_list.get(i));
                        }
                    }
                });
    }

}
