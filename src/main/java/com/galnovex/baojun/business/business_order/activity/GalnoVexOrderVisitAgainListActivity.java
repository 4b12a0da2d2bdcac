/*
 * Shows pending return visits on four swipeable tabs: overdue, today, tomorrow and future. Each
 * tab is a list fragment with its own integer code. The screen opens on the today tab and fetches
 * per-tab totals, which are added to the tab titles in brackets. When the follow-up screen returns
 * RESULT_OK for the follow request code, it fetches the totals again and refreshes only the
 * visible fragment. The count subscriptions are kept in a CompositeDisposable that is cleared in
 * onDestroy.
 */
package com.galnovex.baojun.business.business_order.activity;

import android.annotation.SuppressLint;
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
import com.project.baselibrary.widget.BaseViewPager;
import com.project.baselibrary.AppConstant;
import com.project.baselibrary.common.BL_Configure;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyOrderVisitAgainListCountPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_order.fragment.GalnoVexOrderVisitagainListFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * discription：待回访列表
 */
public class GalnoVexOrderVisitAgainListActivity extends BL_BaseActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener {

    private RelativeLayout left_back;
    private TextView tv_center_title;
    private TabLayout head_tablayout;
    private BaseViewPager viewPager;
    private MainFragmentPagerAdapter adapter;
    /**
     * Index i here matches ViewPager page i and tab i. The refresh in onActivityResult depends on
     * that.
     */
    private List<BL_BaseFragment> fragmentList;                             //分页集合
    /**
     * Holds the plain titles without counts. Tab text is rebuilt from these every time the counts
     * change or fail to load.
     */
    private List<String> title_list;                                        //主Tab标题
    /**
     * Holds the count request subscriptions so onDestroy can drop them. Without that, a late
     * response could write to tab views of a destroyed screen.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /*----加载布局内容----*/
        setContentView(R.layout.galnovex_activity_order_visitagain_list);

        /*----初始化控件----*/
        initView();

        /*----初始化列表组件----*/
        initFragmentAndTab();

        //状态栏
        tv_center_title.setText(R.string.module_order_activity_wait_returnvisit_title);
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);

        //默认显示今日数据
        if (viewPager.getCurrentItem() != 1) {
            viewPager.setCurrentItem(1);
        } else {
            onTabSelected(head_tablayout.getTabAt(1));
        }

        //获取待回访总数
        doActionGetCount();
    }

    /*--------------------------------------------------------------------------------*/
    //初始化控件
    private void initView() {
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);

        head_tablayout = (TabLayout) findViewById(R.id.yy_bmp_order_aoval_tablayout);
        viewPager = (BaseViewPager) findViewById(R.id.yy_bmp_order_aoval_viewpager);
    }

    /*--------------------------------------------------------------------------------*/
    //初始化分页组件及头部Tab
    private void initFragmentAndTab() {
        fragmentList = new ArrayList<>();
        title_list = new ArrayList<>();

        //逾期
        GalnoVexOrderVisitagainListFragment overdue_fragment = new GalnoVexOrderVisitagainListFragment();
        // The fragment codes do not follow tab order. They go overdue 1, today 0, tomorrow 3,
        // future 2.
        overdue_fragment.setFragmentCode(1);
        fragmentList.add(overdue_fragment);
        title_list.add(getResources().getString(R.string.yy_basis_headtab_overdue));

        //今日
        GalnoVexOrderVisitagainListFragment today_fragment = new GalnoVexOrderVisitagainListFragment();
        today_fragment.setFragmentCode(0);
        fragmentList.add(today_fragment);
        title_list.add(getResources().getString(R.string.yy_basis_headtab_today));

        //明日
        GalnoVexOrderVisitagainListFragment tomorrow_fragment = new GalnoVexOrderVisitagainListFragment();
        tomorrow_fragment.setFragmentCode(3);
        fragmentList.add(tomorrow_fragment);
        title_list.add(getResources().getString(R.string.yy_basis_headtab_tomorrow));

        //未来
        GalnoVexOrderVisitagainListFragment future_fragment = new GalnoVexOrderVisitagainListFragment();
        future_fragment.setFragmentCode(2);
        fragmentList.add(future_fragment);
        title_list.add(getResources().getString(R.string.yy_basis_headtab_future));

        //关联适配器
        adapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        // The adapter gets the same list object, so page positions are the fragmentList indexes.
        viewPager.setAdapter(adapter);

        //关联Tab
        head_tablayout.setupWithViewPager(viewPager);
        for (int i = 0; i < head_tablayout.getTabCount(); i++) {
            View listhead_view = LayoutInflater.from(this).inflate(R.layout.library_base_item_head_tab, null);
            ((TextView) listhead_view.findViewById(R.id.library_base_tv_item_head_tab_title)).setText(title_list.get(i));
            head_tablayout.getTabAt(i).setCustomView(listhead_view);
        }

        //监听
        head_tablayout.addOnTabSelectedListener(this);
    }

    /*--------------------------------------------------------------------------------*/
    //返回
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        }
    }

    /*--------------------------------------------------------------------------------*/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the result code and the request code must match. Other results coming back to this
        // activity are ignored.
        if (resultCode == RESULT_OK && requestCode == AppConstant.GOTO_VISITAGAIN_FOLLOW) {
            //重新获取待回访总数
            doActionGetCount();

            //重新刷新Fragment
            fragmentList.get(viewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
        }
    }


    /*--------------------------------------------------------------------------------*/
    //选中Tab
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        View listhead_view = tab.getCustomView();
        // Marks both the icon and the title as selected, so selector drawables and colours show
        // which tab is active.
        listhead_view.findViewById(R.id.library_base_iv_item_head_tab_img).setSelected(true);
        listhead_view.findViewById(R.id.library_base_tv_item_head_tab_title).setSelected(true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View listhead_view = tab.getCustomView();
        // Reverses onTabSelected, so only one tab looks active at a time.
        listhead_view.findViewById(R.id.library_base_iv_item_head_tab_img).setSelected(false);
        listhead_view.findViewById(R.id.library_base_tv_item_head_tab_title).setSelected(false);
    }

    /**
     * Reselecting the current tab does nothing, so there is no reload on a repeat tap.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /*--------------------------------------------------------------------------------*/
    //获取待回访各个列表数量
    @SuppressLint("CheckResult")
    public void doActionGetCount() {
        //请求接口
        Observable<NormalPojoResult<YyOrderVisitAgainListCountPojo>> repos = NetRetrofit.getInstance(this).getRetrofit()
                .create(GalnoVexNetApi.class)
                .getVisitAgainListCount(BL_SpUtil.getString(this, "cookie"), BL_SpUtil.getString(this, "approle"));

        //请求调度
        disposables.add(repos.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyOrderVisitAgainListCountPojo>>() {
                    @Override
                    public void accept(NormalPojoResult<YyOrderVisitAgainListCountPojo> result) throws Exception {
                        // Counts are applied only when the body is present, the status is true and
                        // data is non-null. Any other result puts the plain titles back.
                        if (result != null && result.isStatus() && result.getData() != null) {
                            //获取成功 更新各个列表数量
                            for (int index = 0; index < head_tablayout.getTabCount(); index++) {
                                // The title TextView is found again inside the tab's custom view,
                                // which initFragmentAndTab set up.
                                TextView tv_title = (TextView) head_tablayout.getTabAt(index).getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title);

                                if (index == 0) {
                                    // Each index takes its own count getter in tab order. For
                                    // example, a base title T with a today count of 5 at index 1
                                    // becomes "T(5)".
                                    tv_title.setText(title_list.get(index) + "("+result.getData().getYuQiCount()+")");
                                } else if (index == 1) {
                                    tv_title.setText(title_list.get(index) + "("+result.getData().getJinRiCount()+")");
                                } else if (index == 2) {
                                    tv_title.setText(title_list.get(index) + "("+result.getData().getMingRiCount()+")");
                                } else if (index == 3) {
                                    tv_title.setText(title_list.get(index) + "("+result.getData().getWeiLaiCount()+")");
                                }
                            }
                        } else {
                            //获取失败 恢复标题
                            for (int index = 0; index < head_tablayout.getTabCount(); index++) {
                                TextView tv_title = (TextView) head_tablayout.getTabAt(index).getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title);
                                // Writing the base title back removes counts left over from an
                                // earlier successful request.
                                tv_title.setText(title_list.get(index)+"");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //获取失败 恢复标题
                        for (int index = 0; index < head_tablayout.getTabCount(); index++) {
                            TextView tv_title = (TextView) head_tablayout.getTabAt(index).getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title);
                            // A network or parsing error also puts the plain titles back, so an
                            // old count is never left showing.
                            tv_title.setText(title_list.get(index)+"");
                        }
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Dropping the subscriptions before super.onDestroy stops any later count callback from
        // touching the tabs.
        disposables.clear();
        super.onDestroy();
    }

}
