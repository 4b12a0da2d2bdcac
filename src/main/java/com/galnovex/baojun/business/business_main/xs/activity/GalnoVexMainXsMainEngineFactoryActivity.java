/*
 * Hosts a five-page home screen whose pages are each a GalnoVexHomeMainEngineFactoryFragment, told
 * apart by a fragment_code argument. A bottom tab bar and a header title stay in step with the
 * non-swipeable pager. Tab taps call changeTabSelected and setCurrentItem, and page changes feed
 * back through the pager listener. At startup initFragment builds the pages and asks the server
 * for a factory token. A non-blank token is stored under factoryToken and pushed into whichever
 * page is current when the reply arrives. A double back press within two seconds ends the process.
 */
package com.galnovex.baojun.business.business_main.xs.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.project.baselibrary.adapter.MainFragmentPagerAdapter;
import com.project.baselibrary.common.BL_Configure;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.widget.BaseViewPager;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_main.GalnovexRolesChooseActivity;
import com.galnovex.baojun.business.business_main.xs.fragment.GalnoVexHomeMainEngineFactoryFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GalnoVexMainXsMainEngineFactoryActivity extends BL_BaseActivity implements View.OnClickListener {

    private RelativeLayout left_setting;
    private ImageView right_title;
    private TextView tv_center_title;
    /**
     * Bottom bar views are kept in three parallel lists indexed by tab position 0 to 4, the same
     * index used for fragment_list, title_list and the pager page.
     */
    private List<LinearLayout> bottom_click_list;
    private List<ImageView> bottom_img_list;
    private List<TextView> bottom_txt_list;
    private BaseViewPager myviewpager;
    private List<BL_BaseFragment> fragment_list;
    private MainFragmentPagerAdapter adapter;
    private List<String> title_list;
    /**
     * Time in ms of the last back press that showed the exit toast; 0 means none yet, so the first
     * press always shows it.
     */
    private long mExitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_main_xs_main_engine_factory);
        initView();
        initFragment();
        for (LinearLayout v : bottom_click_list) {
            v.setOnClickListener(this);
        }
        left_setting.setOnClickListener(this);
        myviewpager.setScroll(false); //设置viewpager是否可滑动
        // 此处针对切换回首页的情况进行初始化
        if (myviewpager.getCurrentItem() != 0) {
            myviewpager.setCurrentItem(0);
        } else {
            // setCurrentItem on the page already shown does not fire onPageSelected, so the tab
            // highlight and title are set directly here.
            changeTabSelected(0);
        }
    }

    private void initView() {
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_setting = (RelativeLayout) findViewById(R.id.bl_iha_right_change_layout);
        right_title = (ImageView) findViewById(R.id.bl_iha_right_change_img);
        left_setting.setVisibility(View.VISIBLE);
        left_setting.setOnClickListener(this);
        right_title.setBackground(ContextCompat.getDrawable(this,R.mipmap.bl_icon_iha_right_setting));
        bottom_click_list = new ArrayList<>();
        // The order of these adds defines the tab indices: sale 0, funnel 1, ranking 2, portrait
        // 3, market 4. The image and text lists below follow the same order so one index reaches
        // all three views of a tab.
        bottom_click_list.add((LinearLayout) findViewById(R.id.yy_basis_main_bottomtab_sale_layout));
        bottom_click_list.add((LinearLayout) findViewById(R.id.yy_basis_main_bottomtab_funnel_layout));
        bottom_click_list.add((LinearLayout) findViewById(R.id.yy_basis_main_bottomtab_ranking_layout));
        bottom_click_list.add((LinearLayout) findViewById(R.id.yy_basis_main_bottomtab_portrait_layout));
        bottom_click_list.add((LinearLayout) findViewById(R.id.yy_basis_main_bottomtab_market_layout));
        bottom_img_list = new ArrayList<>();
        bottom_img_list.add((ImageView)findViewById(R.id.yy_basis_main_bottomtab_sale_img));
        bottom_img_list.add((ImageView) findViewById(R.id.yy_basis_main_bottomtab_funnel_img));
        bottom_img_list.add((ImageView) findViewById(R.id.yy_basis_main_bottomtab_ranking_img));
        bottom_img_list.add((ImageView) findViewById(R.id.yy_basis_main_bottomtab_portrait_img));
        bottom_img_list.add((ImageView) findViewById(R.id.yy_basis_main_bottomtab_market_img));
        bottom_txt_list = new ArrayList<>();
        bottom_txt_list.add((TextView) findViewById(R.id.yy_basis_main_bottomtab_sale_tv));
        bottom_txt_list.add((TextView) findViewById(R.id.yy_basis_main_bottomtab_funnel_tv));
        bottom_txt_list.add((TextView) findViewById(R.id.yy_basis_main_bottomtab_ranking_tv));
        bottom_txt_list.add((TextView) findViewById(R.id.yy_basis_main_bottomtab_portrait_tv));
        bottom_txt_list.add((TextView) findViewById(R.id.yy_basis_main_bottomtab_market_tv));
        myviewpager = (BaseViewPager) findViewById(R.id.yy_bmp_main_xs_depot_viewpager);
    }

    private void initFragment(){
        fragment_list = new ArrayList<>();
        title_list = new ArrayList<>();
        //进行添加到列表
        GalnoVexHomeMainEngineFactoryFragment saleFragment = new GalnoVexHomeMainEngineFactoryFragment();
        // Each page is the same fragment class, told apart only by its fragment_code argument,
        // which equals its index in fragment_list.
        Bundle params_view1 = new Bundle();
        params_view1.putInt("fragment_code", 0);
        saleFragment.setArguments(params_view1);
        fragment_list.add(saleFragment);
        title_list.add(BL_StringUtil.getResString(this,R.string.yy_depot_main_bottomtab_sale));
        GalnoVexHomeMainEngineFactoryFragment resourceFragment = new GalnoVexHomeMainEngineFactoryFragment();
        Bundle params_view2 = new Bundle();
        params_view2.putInt("fragment_code", 1);
        resourceFragment.setArguments(params_view2);
        fragment_list.add(resourceFragment);
        title_list.add(BL_StringUtil.getResString(this,R.string.yy_depot_main_bottomtab_funnel));
        GalnoVexHomeMainEngineFactoryFragment contractFragment = new GalnoVexHomeMainEngineFactoryFragment();
        Bundle params_view3 = new Bundle();
        params_view3.putInt("fragment_code", 2);
        contractFragment.setArguments(params_view3);
        fragment_list.add(contractFragment);
        title_list.add(BL_StringUtil.getResString(this,R.string.yy_depot_main_bottomtab_ranking));
        GalnoVexHomeMainEngineFactoryFragment logisticsFragment = new GalnoVexHomeMainEngineFactoryFragment();
        Bundle params_view4 = new Bundle();
        params_view4.putInt("fragment_code", 3);
        logisticsFragment.setArguments(params_view4);
        fragment_list.add(logisticsFragment);
        title_list.add(BL_StringUtil.getResString(this,R.string.yy_depot_main_bottomtab_portrait));
        GalnoVexHomeMainEngineFactoryFragment carFragment = new GalnoVexHomeMainEngineFactoryFragment();
        Bundle params_view5 = new Bundle();
        params_view5.putInt("fragment_code", 4);
        carFragment.setArguments(params_view5);
        fragment_list.add(carFragment);
        title_list.add(BL_StringUtil.getResString(this,R.string.yy_depot_main_bottomtab_market));
        // The adapter is given fragment_list itself, so a pager position, a bottom list index and
        // a title_list index all refer to the same tab.
        adapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), fragment_list);
        myviewpager.setAdapter(adapter);
        ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageSelected(int i) {
                // This also fires for page changes made by setCurrentItem, keeping the bar
                // highlight and header title in step with the pager.
                changeTabSelected(i);
            }
        };
        myviewpager.addOnPageChangeListener(onPageChangeListener);
        // The token request starts here, before onCreate selects page 0. Its result goes to
        // whichever fragment is current when the reply arrives.
        doActionToken();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.bl_iha_left_setting_layout){
            startActivity(new Intent(this, GalnovexRolesChooseActivity.class));
        } else if (v.getId() == R.id.yy_basis_main_bottomtab_sale_layout) {
            // A tab tap updates the highlight at once, then moves the pager. If the page actually
            // changes, onPageSelected runs changeTabSelected again with the same index.
            changeTabSelected(0);
            myviewpager.setCurrentItem(0);
        } else if (v.getId() == R.id.yy_basis_main_bottomtab_funnel_layout) {
            changeTabSelected(1);
            myviewpager.setCurrentItem(1);
        } else if (v.getId() == R.id.yy_basis_main_bottomtab_ranking_layout) {
            changeTabSelected(2);
            myviewpager.setCurrentItem(2);
        } else if (v.getId() == R.id.yy_basis_main_bottomtab_portrait_layout) {
            changeTabSelected(3);
            myviewpager.setCurrentItem(3);
        } else if (v.getId() == R.id.yy_basis_main_bottomtab_market_layout) {
            changeTabSelected(4);
            myviewpager.setCurrentItem(4);
        } else if (v.getId() == R.id.yy_basis_main_bottomtab_mine_layout) {
            changeTabSelected(5);
            myviewpager.setCurrentItem(5);
        } else if (v.getId() == R.id.bl_iha_right_change_layout) {
            startActivity(new Intent(this, GalnoVexMineCenterActivity.class));
        }
    }

    private void changeTabSelected(int n){
        if(n < 0 || n > fragment_list.size()){
            return;
        }
        // Walks every page index: only index n gets the selected state and the highlight colour,
        // and every other tab is reset to grey. For n = 2 the ranking image and label are selected
        // and the other four are cleared.
        for (int i=0;i<fragment_list.size();i++){
            if(i == n){
                bottom_img_list.get(i).setSelected(true);
                bottom_txt_list.get(i).setSelected(true);
                bottom_txt_list.get(i).setTextColor(ContextCompat.getColor(this, R.color.library_base_textColor_alert_button_others));
            } else {
                bottom_img_list.get(i).setSelected(false);
                bottom_txt_list.get(i).setSelected(false);
                bottom_txt_list.get(i).setTextColor(ContextCompat.getColor(this, R.color.bl_tc_dark_gray));
            }
        }
        // The header title follows the tab; for example, n = 0 shows the sale title string.
        tv_center_title.setText(title_list.get(n));
    }

    /**
     * 获取factory token
     */
    @SuppressLint("CheckResult")
    private void doActionToken(){
        // The loading dialog is closed in both the success and the error consumer, so it does not
        // stay up when the request fails.
        showLoadingDialog();
        // Sends the stored cookie and approle values and runs the call on a new thread. The result
        // is delivered on the main thread so the views and the fragment can be touched.
        NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class)
                .getFactoryToken(BL_SpUtil.getString(this, "cookie"),
                        BL_SpUtil.getString(this,"approle"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        closeLoadingDialog();
                        // A blank response is ignored: nothing is stored and no page is refreshed.
                        // A non-blank one is saved as factoryToken and passed to the visible page
                        // with the full-refresh flag.
                        if(BL_StringUtil.isNotBlank(result)){
                            BL_SpUtil.putString(GalnoVexMainXsMainEngineFactoryActivity.this,"factoryToken",result);
                            fragment_list.get(myviewpager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, result);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        closeLoadingDialog();
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back presses use a 2000 ms window. A press at 10000 ms with mExitTime 0 shows
                // the toast and records 10000. Another press at 11500 (1500 ms later) ends the
                // process, while one at 12500 shows the toast again.
                if ((System.currentTimeMillis() - mExitTime) > 2000) {
                    Toast.makeText(this, "再按一次返回键关闭程序", Toast.LENGTH_SHORT).show();
                    mExitTime = System.currentTimeMillis();
                } else {
                    System.exit(0);
                }
                return true;
            // The menu key is consumed and does nothing.
            case KeyEvent.KEYCODE_MENU:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
