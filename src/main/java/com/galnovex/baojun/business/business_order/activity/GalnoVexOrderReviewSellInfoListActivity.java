/*
 * Lists sales orders for review on two tabs, pending and reviewed. Each tab is a
 * GalnoVexOrderSellInfoListFragment with code 2 or 3, and both get filter_bundle, which holds the
 * search text under "likeValue", as their arguments. doActionGetCount fetches both counts and
 * writes them into the tab titles. Tapping the search icon stores the new text, recounts and
 * refreshes the visible list. A RESULT_OK return for request GOTO_REVIEW_SELLDETAIL recounts and
 * refreshes without changing the filter. Every count request is added to countDisposables, which
 * onDestroy disposes.
 */
package com.galnovex.baojun.business.business_order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.galnovex.baojun.appbasis.network.bean.YyOrderSellInfoListCountPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_order.fragment.GalnoVexOrderSellInfoListFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GalnoVexOrderReviewSellInfoListActivity extends BL_BaseActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener {

    private TextView tv_center_title;
    private RelativeLayout left_back;
    private TabLayout head_tablayout;
    private BaseViewPager viewPager;
    private EditText search_input;
    private ImageView search_tips;

    /**
     * One Bundle is shared as the arguments of both list fragments. The search click writes into
     * this same object instead of creating a new one.
     */
    private Bundle filter_bundle;
    private List<BL_BaseFragment> fragmentList;
    private List<String> title_list;
    private MainFragmentPagerAdapter adapter;
    /**
     * Each search or return starts a new count request, so all of them are collected here and
     * cancelled together in onDestroy.
     */
    private final CompositeDisposable countDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_order_review_sellinfo_list);

        filter_bundle = new Bundle();
        fragmentList = new ArrayList<>();
        title_list = new ArrayList<>();

        // The order matters. initView must come before initFilter, which reads search_input.
        // initFilter must come before initFragmentAndTab, so the bundle given to the fragments
        // already holds "likeValue".
        initView();
        initFilter();
        initListener();
        initFragmentAndTab();

        tv_center_title.setText(R.string.yy_bmp_order_sellinfo_review);
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);

        // The tab listener was added after setupWithViewPager selected tab 0, so tab 0's selected
        // state is set here, either by hand or by moving the pager.
        if (viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0);
        } else {
            onTabSelected(head_tablayout.getTabAt(0));
        }

        doActionGetCount();
    }

    private void initView() {
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
        search_input = (EditText) findViewById(R.id.yy_bmp_order_aorsil_search_input);
        search_tips = (ImageView) findViewById(R.id.yy_bmp_order_aorsil_search_tips);

        head_tablayout = (TabLayout) findViewById(R.id.yy_bmp_order_aorsil_tablayout);
        viewPager = (BaseViewPager) findViewById(R.id.yy_bmp_order_aorsil_viewpager);
    }

    private void initFilter() {
        if (filter_bundle == null) {
            filter_bundle = new Bundle();
        }
        // Clearing drops any earlier keys, so the bundle holds only the current search text.
        filter_bundle.clear();
        filter_bundle.putString("likeValue", BL_StringUtil.toValidString(search_input.getText().toString()));
    }

    private void initListener() {
        search_tips.setOnClickListener(this);
    }

    private void initFragmentAndTab() {
        fragmentList = new ArrayList<>();
        title_list = new ArrayList<>();

        {
            /*销售—订单—待审核*/
            GalnoVexOrderSellInfoListFragment subfragment = new GalnoVexOrderSellInfoListFragment();
            // The pending tab gets code 2 and the reviewed tab gets code 3.
            subfragment.setFragmentCode(2);
            subfragment.setArguments(filter_bundle);
            fragmentList.add(subfragment);
            String title = getResources().getString(R.string.yy_basis_headtab_waitreview);
            title_list.add(title);
        }
        {
            /*销售—订单—已审核*/
            GalnoVexOrderSellInfoListFragment subfragment = new GalnoVexOrderSellInfoListFragment();
            subfragment.setFragmentCode(3);
            subfragment.setArguments(filter_bundle);
            fragmentList.add(subfragment);
            String title = getResources().getString(R.string.yy_basis_headtab_hasreview);
            title_list.add(title);
        }
        // Tab i, fragmentList[i] and title_list[i] refer to the same list. doActionGetCount relies
        // on index 0 being pending and index 1 being reviewed.
        adapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);

        head_tablayout.setupWithViewPager(viewPager);
        //加载自定义布局
        for (int i = 0; i < head_tablayout.getTabCount(); i++) {
            TabLayout.Tab tab = head_tablayout.getTabAt(i);
            View cView = LayoutInflater.from(this).inflate(R.layout.library_base_item_head_tab, null);
            TextView item_head_tab_title = (TextView) cView.findViewById(R.id.library_base_tv_item_head_tab_title);
            item_head_tab_title.setText(title_list.get(i));
            tab.setCustomView(cView);
        }
        head_tablayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bl_iha_left_back_layout) {
            GalnoVexOrderReviewSellInfoListActivity.this.finish();
        } else if (v.getId() == R.id.yy_bmp_order_aorsil_search_tips) {
            // Only "likeValue" is overwritten. The counts are refetched, and only the fragment on
            // screen is refreshed here; the other tab is not.
            filter_bundle.putString("likeValue", BL_StringUtil.toValidString(search_input.getText().toString()));
            doActionGetCount();
            (fragmentList.get(viewPager.getCurrentItem())).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from request GOTO_REVIEW_SELLDETAIL refreshes; the filter stays
        // as it was.
        if (resultCode == RESULT_OK && requestCode == AppConstant.GOTO_REVIEW_SELLDETAIL) {
            doActionGetCount();
            (fragmentList.get(viewPager.getCurrentItem())).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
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
        // Cancels every count request still running, so no callback updates tab titles after the
        // activity is destroyed.
        countDisposables.dispose();
        super.onDestroy();
    }

    /**
     * Fetches the pending and reviewed counts for the current search text, sending "likeValue"
     * from filter_bundle ("" if unset) with the "cookie" and "approle" values read through
     * BL_SpUtil.
     */
    public void doActionGetCount() {
        String cookie = BL_SpUtil.getString(this, "cookie");
        String approle = BL_SpUtil.getString(this, "approle");

        Map<String, String> urlParams = new HashMap<>();
        urlParams.put("likeValue", filter_bundle.getString("likeValue", ""));

        Observable<NormalPojoResult<YyOrderSellInfoListCountPojo>> readDataObservable = NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class).getOrderSellInfoListCount(cookie, approle, urlParams);
        countDisposables.add(readDataObservable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyOrderSellInfoListCountPojo>>() {
                               @Override
                               public void accept(@NonNull NormalPojoResult<YyOrderSellInfoListCountPojo> result) throws Exception {
                                   // With no result or no data, each title is reset to its plain
                                   // text, which removes counts left by an earlier request.
                                   if (result == null || result.getData() == null) {
                                       for (int i = 0; i < head_tablayout.getTabCount(); i++) {
                                           TabLayout.Tab tab = head_tablayout.getTabAt(i);
                                           TextView item_head_tab_title = (TextView) tab.getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title);
                                           item_head_tab_title.setText(title_list.get(i) + "");
                                       }
                                   } else {
                                       for (int i = 0; i < head_tablayout.getTabCount(); i++) {
                                           TabLayout.Tab tab = head_tablayout.getTabAt(i);
                                           TextView item_head_tab_title = (TextView) tab.getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title);
                                           // For example, if title_list[0] is "Pending" and
                                           // getDaiShenHe returns 5, tab 0 reads "Pending(5)". Tab
                                           // 1 uses getYiShenHe in the same way, and any further
                                           // tab would be left unchanged.
                                           if (i == 0) {
                                               item_head_tab_title.setText(title_list.get(i) + "(" + result.getData().getDaiShenHe() + ")");
                                           } else if (i == 1) {
                                               item_head_tab_title.setText(title_list.get(i) + "(" + result.getData().getYiShenHe() + ")");
                                           }
                                       }
                                   }
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable_error) throws Exception {
                                // On a failed request, the titles fall back to plain text without
                                // counts, and no error dialog is shown.
                                for (int i = 0; i < head_tablayout.getTabCount(); i++) {
                                    TabLayout.Tab tab = head_tablayout.getTabAt(i);
                                    TextView item_head_tab_title = (TextView) tab.getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title);
                                    item_head_tab_title.setText(title_list.get(i) + "");
                                }
                            }
                        }
                ));
    }
}
