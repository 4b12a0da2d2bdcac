/*
 * Shows the store-visit flow lists as a tabbed pager. Both the set of tabs and the count request
 * depend on the "page_from" extra. onCreate reads the extras, builds one list fragment per tab,
 * binds the pager to the TabLayout and then requests the counts. Each tab uses a custom view: the
 * tab listener callbacks toggle its selected state, and the count response rewrites its title
 * text, so initFragmentAndTab must run before either. The single pending request is kept in a
 * CompositeDisposable that onDestroy clears.
 */
package com.galnovex.baojun.business.business_flow.activity;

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
import com.galnovex.baojun.business.business_flow.fragment.GalnoVexFlowViewListFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*查看进店流量单列表tab页*/
public class GalnoVexFlowViewTabListActivity extends BL_BaseActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener {
    private TextView tv_center_title;
    private RelativeLayout left_back;
    private TabLayout head_tablayout;
    private BaseViewPager viewPager;
    private MainFragmentPagerAdapter adapter;
    private List<BL_BaseFragment> fragment_list = new ArrayList<>();
    private List<String> title_list = new ArrayList<>();
    /**
     * The empty default keeps the equals checks below safe. With any value other than
     * "flow_num_today" or "flow_num_thismonth", no fragments or tabs are built and the count
     * request is sent without a "type" entry.
     */
    private String page_from = "";  //来源(今日或本月流量)
    private String page_title = "";  //页面标题
    /**
     * This one empty Bundle instance is passed as the arguments of every fragment created here.
     */
    private Bundle filter_bundle = new Bundle();   //fragment传值的Bundle
    private CompositeDisposable disposables = new CompositeDisposable();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_flow_view_tab_list);
        // Both extras must be read before initFragmentAndTab, because page_from decides which
        // fragments are built; the null checks keep the empty defaults when an extra is absent.
        if (getIntent() != null && getIntent().hasExtra("page_from")
                && getIntent().getStringExtra("page_from") != null) {
            page_from = getIntent().getStringExtra("page_from");
        }
        if (getIntent() != null && getIntent().hasExtra("page_title")
                && getIntent().getStringExtra("page_title") != null) {
            page_title = getIntent().getStringExtra("page_title");
        }
        initView();
        initFragmentAndTab();
        if (BL_StringUtil.isValidString(page_title)) { //设置标题
            tv_center_title.setText(page_title);
        } else {
            tv_center_title.setText(R.string.yy_bmp_flow_view_list);  //查看进店流量单
        }
        left_back.setVisibility(View.VISIBLE);  //左上角返回键默认显示
        left_back.setOnClickListener(this);
        // setupWithViewPager already selects tab 0 before this activity is added as a listener. So
        // when the pager is at item 0, onTabSelected is called by hand to mark the first custom
        // view as selected; otherwise moving the pager to 0 fires the callback through the
        // listener.
        if (fragment_list.size() > 0) {
            if (viewPager.getCurrentItem() != 0) {
                viewPager.setCurrentItem(0);
            } else {
                onTabSelected(head_tablayout.getTabAt(0));
            }
        }
        // Called after the tabs exist, because both response handlers look up each tab's custom
        // title view.
        doActionGetCount();
    }

    private void initView() {
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
        head_tablayout = (TabLayout) findViewById(R.id.yy_bmp_flow_afvtl_tablayout);
        viewPager = (BaseViewPager) findViewById(R.id.yy_bmp_flow_afvtl_viewpager);
    }

    //初始化Fragment和Tab的相关设置 （使用viewPager绑定导航栏方式）
    private void initFragmentAndTab() {
        // Clearing both lists keeps a repeated call from stacking duplicate fragments and titles.
        if (fragment_list == null) {
            fragment_list = new ArrayList<>();
        }
        fragment_list.clear();
        if (title_list == null) {
            title_list = new ArrayList<>();
        }
        title_list.clear();
        // Today builds fragment codes 0 and 1, and this month builds 2 and 3. In both cases index
        // 0 is first visit and index 1 is repeat visit, and the count handler relies on that
        // order.
        if (page_from.equals("flow_num_today")) { //今日流量
            GalnoVexFlowViewListFragment fragment1 = new GalnoVexFlowViewListFragment();
            fragment1.setFragmentCode(0);
            fragment1.setArguments(filter_bundle);
            fragment_list.add(fragment1);
            title_list.add(BL_StringUtil.getResString(this, R.string.yy_bmp_home_inshop_first)); //初次到店
            GalnoVexFlowViewListFragment fragment2 = new GalnoVexFlowViewListFragment();
            fragment2.setFragmentCode(1);
            fragment2.setArguments(filter_bundle);
            fragment_list.add(fragment2);
            title_list.add(BL_StringUtil.getResString(this, R.string.yy_bmp_home_inshop_again)); //再次到店
        } else if (page_from.equals("flow_num_thismonth")) { //本月流量
            GalnoVexFlowViewListFragment fragment1 = new GalnoVexFlowViewListFragment();
            fragment1.setFragmentCode(2);
            fragment1.setArguments(filter_bundle);
            fragment_list.add(fragment1);
            title_list.add(BL_StringUtil.getResString(this, R.string.yy_bmp_home_inshop_first)); //初次到店
            GalnoVexFlowViewListFragment fragment2 = new GalnoVexFlowViewListFragment();
            fragment2.setFragmentCode(3);
            fragment2.setArguments(filter_bundle);
            fragment_list.add(fragment2);
            title_list.add(BL_StringUtil.getResString(this, R.string.yy_bmp_home_inshop_again)); //再次到店
        }
        adapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), fragment_list);
        viewPager.setAdapter(adapter);
        head_tablayout.setupWithViewPager(viewPager);
        // setupWithViewPager creates the tabs from the adapter, and each tab's custom title is
        // read from title_list at the same index. Titles must therefore be added in step with
        // their fragments.
        for (int i = 0; i < head_tablayout.getTabCount(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.library_base_item_head_tab, null);
            TextView tv_title = (TextView) view.findViewById(R.id.library_base_tv_item_head_tab_title);
            tv_title.setText(title_list.get(i));
            head_tablayout.getTabAt(i).setCustomView(view);
        }
        // The listener is added only after every tab has its custom view, since the callbacks call
        // getCustomView.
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
        // Marking the image and the title as selected lets their state-based styling change;
        // onTabUnselected reverses it.
        tab.getCustomView().findViewById(R.id.library_base_iv_item_head_tab_img).setSelected(true);
        tab.getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title).setSelected(true);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tab.getCustomView().findViewById(R.id.library_base_iv_item_head_tab_img).setSelected(false);
        tab.getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title).setSelected(false);
    }

    @Override
    protected void onDestroy() {
        // Disposing the pending count request stops its callbacks from touching the tabs after the
        // activity is destroyed.
        disposables.clear();
        super.onDestroy();
    }

    /*流量数量请求接口*/
    public void doActionGetCount() {
        // Today maps to type "jrddl" and this month to "byddl". The request also sends the cookie
        // and approle values read from shared preferences.
        Map<String, String> map = new HashMap<>();
        if (page_from.equals("flow_num_today")) {
            map.put("type", "jrddl");//今日流量
        } else if (page_from.equals("flow_num_thismonth")) {
            map.put("type", "byddl");//本月流量
        }
        // The request runs on a new thread, and results are observed on the main thread because
        // both handlers set TextView text.
        disposables.add(NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class)
                .getClueViewYjListCount(BL_SpUtil.getString(this, "cookie"), BL_SpUtil.getString(this, "approle"), map)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyHomeAchieveRateCountPojo>>() {
                    @Override
                    public void accept(NormalPojoResult<YyHomeAchieveRateCountPojo> result) throws Exception {
                        // Only a response with a true status and non-null data changes the titles,
                        // and any other response leaves them as set. For example, with today
                        // selected and a first-visit count of 5, tab 0 shows its first-visit title
                        // followed by "(5)".
                        if (result != null && result.isStatus() && result.getData() != null) {
                            for (int i = 0; i < head_tablayout.getTabCount(); i++) {
                                TextView tv_title = (TextView) head_tablayout.getTabAt(i)
                                        .getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title);
                                if (page_from.equals("flow_num_today")) { //今日流量
                                    if (i == 0) {
                                        tv_title.setText(title_list.get(0) + "(" + result.getData().getJinRiShouCiDaoDianLiang() + ")");
                                    } else if (i == 1) {
                                        tv_title.setText(title_list.get(1) + "(" + result.getData().getJinRiZaiCiDaoDianLiang() + ")");
                                    }
                                } else if (page_from.equals("flow_num_thismonth")) { //本月流量
                                    if (i == 0) {
                                        tv_title.setText(title_list.get(0) + "(" + result.getData().getBenYueShouCiDaoDianLiang() + ")");
                                    } else if (i == 1) {
                                        tv_title.setText(title_list.get(1) + "(" + result.getData().getBenYueZaiCiDaoDianLiang() + ")");
                                    }
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On error, each tab falls back to its plain title at the same index in
                        // title_list.
                        for (int i = 0; i < head_tablayout.getTabCount(); i++) {
                            TextView tv_title = (TextView) head_tablayout.getTabAt(i)
                                    .getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title);
                            tv_title.setText("" + title_list.get(i));
                        }
                    }
                }));

    }
}
