/*
 * Shows a screen with two tabbed list pages, each a GalnoVexOrderSellInfoListFragment given a
 * fragment code of 0 or 1, and a search box above them. Both fragments receive the same filter
 * Bundle as their arguments, and the search button writes the keyword into that shared Bundle. The
 * search button then requests per-tab counts and refreshes the visible page. doActionGetCount
 * appends the returned counts to the tab titles and restores the plain titles when the response is
 * empty or fails. Returning from the detail screen with RESULT_OK repeats the count request and
 * the page refresh.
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GalnoVexOrderSellInfoListActivity extends BL_BaseActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener {
    private TextView tv_center_title;
    private RelativeLayout left_back;
    private EditText search_input;
    private ImageView search_tips;
    private TabLayout head_tablayout;
    private BaseViewPager viewPager;
    private List<BL_BaseFragment> fragmentList;
    private List<String> title_list;
    private MainFragmentPagerAdapter adapter;
    /**
     * Created at construction, so the null branch in initFilter only runs if the field has been
     * set to null.
     */
    private Bundle filter_bundle = new Bundle();
    private Disposable count_disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_order_sellinfo_list);
        // Order matters: initFilter reads search_input, so initView must run first; the fragments
        // take filter_bundle as arguments, so initFilter must run before initFragmentAndTab; and
        // the custom tab views used by onTabSelected exist only after initFragmentAndTab.
        initView();
        initFilter();
        initListener();
        initFragmentAndTab();
        tv_center_title.setText(R.string.yy_bmp_order_sellinfo);
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);
        // On a fresh pager the current item is already 0, so setCurrentItem(0) would not fire a
        // selection callback; calling onTabSelected directly marks tab 0's custom view as
        // selected.
        if (viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0);
        } else {
            onTabSelected(head_tablayout.getTabAt(0));
        }
        doActionGetCount();
    }

    private void initView() {
        tv_center_title = findViewById(R.id.bl_iha_center_title);
        left_back = findViewById(R.id.bl_iha_left_back_layout);
        search_input = findViewById(R.id.yy_bmp_order_aosil_search_input);
        search_tips = findViewById(R.id.yy_bmp_order_aosil_search_tips);
        head_tablayout = findViewById(R.id.yy_bmp_order_aosil_tablayout);
        viewPager = findViewById(R.id.yy_bmp_order_aosil_viewpager);
    }

    private void initFilter() {
        if (filter_bundle == null) {
            filter_bundle = new Bundle();
        }
        // Clearing first leaves likeValue as the only key in the Bundle.
        filter_bundle.clear();
        filter_bundle.putString("likeValue", BL_StringUtil.toValidString(search_input.getText().toString())); //查询关键词
    }

    private void initListener() {
        search_tips.setOnClickListener(this);
    }

    private void initFragmentAndTab() {
        fragmentList = new ArrayList<>();
        title_list = new ArrayList<>();
        GalnoVexOrderSellInfoListFragment w_fragment = new GalnoVexOrderSellInfoListFragment();
        // Both fragments get the same Bundle instance, so a keyword written into filter_bundle
        // later is visible through either fragment's arguments.
        w_fragment.setFragmentCode(0);
        w_fragment.setArguments(filter_bundle);
        fragmentList.add(w_fragment);
        title_list.add(getResources().getString(R.string.yy_basis_headtab_waitreview));

        GalnoVexOrderSellInfoListFragment y_fragment = new GalnoVexOrderSellInfoListFragment();
        y_fragment.setFragmentCode(1);
        y_fragment.setArguments(filter_bundle);
        fragmentList.add(y_fragment);
        title_list.add(getResources().getString(R.string.yy_basis_headtab_hasreview));

        adapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        head_tablayout.setupWithViewPager(viewPager);
        // setupWithViewPager creates one tab per adapter page; each tab gets a custom view holding
        // its title, and the selection callbacks and doActionGetCount depend on finding views
        // inside it.
        for (int i = 0; i < head_tablayout.getTabCount(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.library_base_item_head_tab, null);
            TextView tab_item_tv = view.findViewById(R.id.library_base_tv_item_head_tab_title);
            tab_item_tv.setText(title_list.get(i));
            head_tablayout.getTabAt(i).setCustomView(view);
        }
        // The listener is registered only after every tab has its custom view, so getCustomView()
        // is non-null when the callbacks run.
        head_tablayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        } else if (view.getId() == R.id.yy_bmp_order_aosil_search_tips) {
            // Updates the shared Bundle in place, so the count request and the fragment refresh
            // both see the new keyword.
            filter_bundle.putString("likeValue", BL_StringUtil.toValidString(search_input.getText().toString())); //查询关键词
            doActionGetCount();//获取统计结果
            // Only the page currently shown is asked to reload; null is passed because the
            // fragment takes its filter from its arguments.
            fragmentList.get(viewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only a successful return from the sell-detail request code triggers the reload.
        if (resultCode == RESULT_OK) {
            if (requestCode == AppConstant.GOTO_SELLDETAIL) {
                doActionGetCount();//获取统计结果
                fragmentList.get(viewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The selected state goes to both the icon and the title of the tab's custom view.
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

    @Override
    protected void onDestroy() {
        // Cancels any count request still in flight so its callbacks do not touch views after the
        // screen is gone.
        if (count_disposable != null) {
            count_disposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * A missing keyword is sent as "". Any earlier request is disposed first, so only the latest
     * response updates the titles. The call runs on a new thread and its result is delivered on
     * the main thread, where the tab views are changed.
     */
    public void doActionGetCount() {
        Map<String, String> params = new HashMap<>();
        params.put("likeValue", filter_bundle.getString("likeValue", ""));
        if (count_disposable != null) {
            count_disposable.dispose();
        }
        // The cookie and approle values come from shared preferences and are passed with every
        // count request.
        count_disposable = NetRetrofit.getInstance(this).getRetrofit()
                .create(GalnoVexNetApi.class)
                .getOrderSellInfoListCount(BL_SpUtil.getString(this, "cookie"), BL_SpUtil.getString(this, "approle"), params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((NormalPojoResult<YyOrderSellInfoListCountPojo> result) -> {
                    if (result != null && result.getData() != null) {
                        // Tab 0 shows getDaiShenHe and tab 1 shows getYiShenHe; if the first title
                        // is "A" and the count is 5, the tab reads "A(5)". Other tab indices are
                        // left unchanged.
                        for (int i = 0; i < head_tablayout.getTabCount(); i++) {
                            TextView tab_item_tv = head_tablayout.getTabAt(i).getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title);
                            if (i == 0) {
                                tab_item_tv.setText(title_list.get(i) + "(" + result.getData().getDaiShenHe() + ")");
                            } else if (i == 1) {
                                tab_item_tv.setText(title_list.get(i) + "(" + result.getData().getYiShenHe() + ")");
                            }
                        }
                    } else {
                        // A null result or null data resets every tab to its plain title, so stale
                        // counts are not kept.
                        for (int i = 0; i < head_tablayout.getTabCount(); i++) {
                            TextView tab_item_tv = head_tablayout.getTabAt(i).getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title);
                            tab_item_tv.setText("" + title_list.get(i));
                        }
                    }
                }, (Throwable e) -> {//加载失败
                    // On a request error the titles are also reset to their plain form.
                    for (int i = 0; i < head_tablayout.getTabCount(); i++) {
                        TextView tab_item_tv = head_tablayout.getTabAt(i).getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title);
                        tab_item_tv.setText("" + title_list.get(i));
                    }
                });
    }
}
