/*
 * Shows the details of one record, chosen by the "act_sales_id" intent extra, across three tabbed
 * pages. The three fragments share one Bundle that holds the activity's page_data object. onCreate
 * builds the tabs and then calls doAction, which shows a loading dialog and fetches the details
 * off the main thread. On success the result is stored in page_data and passed to the visible
 * fragment through refreshLayout. A null result or a failure shows a tip dialog instead.
 */
package com.galnovex.baojun.business.business_order.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.baselibrary.adapter.MainFragmentPagerAdapter;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.widget.BaseViewPager;
import com.project.baselibrary.common.BL_Configure;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyOrderSellInfoPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_order.fragment.GalnoVexOrderSellCarInfoViewFragment;
import com.galnovex.baojun.business.business_order.fragment.GalnoVexOrderSellCusInfoViewFragment;
import com.galnovex.baojun.business.business_order.fragment.GalnoVexOrderSellOtherInfoViewFragment;
import com.galnovex.baojun.business.business_order.pojo.GalnoVexOrderSellDetailsBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GalnoVexOrderSellInfoViewActivity extends BL_BaseActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener {
    private TextView tv_center_title;
    private RelativeLayout left_back;
    private TabLayout head_tablayout;
    private BaseViewPager viewPager;
    private List<BL_BaseFragment> fragmentList;
    private List<String> title_list;
    private MainFragmentPagerAdapter adapter;
    //接口访问参数
    private String act_sales_id = "";
    //页面数据
    private GalnoVexOrderSellDetailsBean page_data = new GalnoVexOrderSellDetailsBean();
    /**
     * Holds the details request so onDestroy can cancel it.
     */
    private Disposable disposable;

    @Override
    protected void onDestroy() {
        // Cancels a pending details request so its callbacks do not run after the screen is
        // destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_order_sellinfo_view);
        // When the extra is absent, act_sales_id stays "" and the request is sent with that value.
        if (getIntent() != null && getIntent().hasExtra("act_sales_id")) {
            act_sales_id = getIntent().getStringExtra("act_sales_id");
        }
        initView();
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);
        tv_center_title.setText(getResources().getString(R.string.yy_bmp_order_sellinfo_details));
        // The custom tab views must exist before onTabSelected is called below.
        initFragmentAndTab();
        // On a fresh pager the current item is already 0, so no selection callback would fire;
        // calling onTabSelected directly highlights tab 0.
        if (viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0);
        } else {
            onTabSelected(head_tablayout.getTabAt(0));
        }
        doAction();
    }

    private void initView() {
        tv_center_title = findViewById(R.id.bl_iha_center_title);
        left_back = findViewById(R.id.bl_iha_left_back_layout);
        head_tablayout = findViewById(R.id.yy_bmp_order_aosiv_tablayout);
        viewPager = findViewById(R.id.yy_bmp_order_aosiv_viewpager);
    }

    private void initFragmentAndTab() {
        fragmentList = new ArrayList<>();
        title_list = new ArrayList<>();
        //页面数据
        Bundle bundle = new Bundle();
        // All three fragments receive this same Bundle, which holds the page_data object that
        // doAction later fills.
        bundle.putSerializable("sell_detail_pojo", page_data);
        GalnoVexOrderSellCusInfoViewFragment cusInfoViewFragment = new GalnoVexOrderSellCusInfoViewFragment();
        cusInfoViewFragment.setArguments(bundle);
        fragmentList.add(cusInfoViewFragment);
        title_list.add(getResources().getString(R.string.yy_bmp_order_sell_cusinfo));

        GalnoVexOrderSellCarInfoViewFragment carInfoViewFragment = new GalnoVexOrderSellCarInfoViewFragment();
        carInfoViewFragment.setArguments(bundle);
        fragmentList.add(carInfoViewFragment);
        title_list.add(getResources().getString(R.string.yy_bmp_order_sell_carinfo));

        GalnoVexOrderSellOtherInfoViewFragment otherInfoViewFragment = new GalnoVexOrderSellOtherInfoViewFragment();
        otherInfoViewFragment.setArguments(bundle);
        fragmentList.add(otherInfoViewFragment);
        title_list.add(getResources().getString(R.string.yy_bmp_order_sell_otherinfo));

        adapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        // setupWithViewPager creates one tab per page. With three pages, the offscreen limit of 2
        // set next keeps both other pages within range of any current page, so ViewPager keeps all
        // three fragments alive while swiping.
        head_tablayout.setupWithViewPager(viewPager);
        //预先加载fragment
        viewPager.setOffscreenPageLimit(2);
        // Each tab gets a custom view with its title; the selection callbacks look up the icon and
        // title inside it.
        for (int i = 0; i < head_tablayout.getTabCount(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.library_base_item_head_tab, null);
            TextView tab_item_tv = view.findViewById(R.id.library_base_tv_item_head_tab_title);
            tab_item_tv.setText(title_list.get(i));
            head_tablayout.getTabAt(i).setCustomView(view);
        }
        // The listener is registered after the custom views are set, so getCustomView() is
        // non-null in the callbacks.
        head_tablayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bl_iha_left_back_layout) {
            this.finish();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Marks both the icon and the title of the tab's custom view as selected.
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

    private void doAction() {
        showLoadingDialog();
        // The cookie is read from sp with a default of "", and the id is passed through
        // BL_StringUtil.toValidString.
        disposable = NetRetrofit.getInstance(this).getRetrofit()
                .create(GalnoVexNetApi.class)
                .getOrderSellInfoDetails(sp.getString("cookie", ""), BL_StringUtil.toValidString(act_sales_id))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((YyOrderSellInfoPojo pojo) -> {//加载成功
                            closeLoadingDialog();
                            if (pojo != null) {
                                // Only the visible fragment is refreshed, and it receives the
                                // updated page_data directly.
                                page_data.setSellInfoPojo(pojo);
                                BL_BaseFragment fragment = fragmentList.get(viewPager.getCurrentItem());
                                fragment.refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, page_data);
                            } else {//加载失败
                                // A null response shows the generic data-loading error.
                                showTipsDialog(R.string.bl_error_getdata);
                            }
                        },
                        (Throwable e) -> {//加载失败
                            closeLoadingDialog();
                            // The throwable's message is shown when isValidString accepts it;
                            // otherwise the generic error string is used.
                            if (e != null && BL_StringUtil.isValidString(e.getMessage())) {
                                showTipsDialog(e.getMessage());
                            } else {
                                showTipsDialog(R.string.bl_error_getdata);
                            }
                        },
                        () -> {//完成
                            // closeLoadingDialog is called on the success, error and completion
                            // paths.
                            closeLoadingDialog();
                        });
    }
}
