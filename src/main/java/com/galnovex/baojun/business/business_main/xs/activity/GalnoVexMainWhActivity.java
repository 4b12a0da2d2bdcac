/*
 * Runs the warehouse home screen: a pager with two pages, a warehouse fragment and a personal
 * center, driven by two bottom tabs, with the message and KPI tabs hidden. Tab clicks and page
 * swipes both go through changeTabSelected, which keeps the tab highlight, the header title and
 * the role-switch button in step with the page index. The tab, fragment and title lists share
 * those indexes. onCreate must call initView before initFragment and initListener, because both
 * use the views it finds. On creation it also refreshes three data dictionaries at most once per
 * calendar day, by zipping three network calls and storing the results through YY_SqlLiteUtil.
 */
package com.galnovex.baojun.business.business_main.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.project.baselibrary.adapter.MainFragmentPagerAdapter;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalListResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.DateUtil;
import com.project.baselibrary.widget.BaseViewPager;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyDictAreaBean;
import com.galnovex.baojun.appbasis.network.bean.YyDictCusLevelPojo;
import com.galnovex.baojun.appbasis.network.bean.YyDictTCCodePojo;
import com.galnovex.baojun.appbasis.util.YY_SqlLiteUtil;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_main.GalnovexRolesChooseActivity;
import com.galnovex.baojun.business.business_main.xs.fragment.FragmentPersonalCenter;
import com.galnovex.baojun.business.business_main.xs.fragment.GalnoVexHomeWareHouseFragment;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 仓库主页布局实现
 */
public class GalnoVexMainWhActivity extends BL_BaseActivity implements View.OnClickListener {
    /**
     * Role-switch button in the header; it opens GalnovexRolesChooseActivity and is visible only
     * on page 0 when the current role count is not 1.
     */
    private RelativeLayout left_setting;
    private TextView tv_center_title;
    private BaseViewPager mViewPager;

    /**
     * The bottom tab lists are indexed like the pager pages: entry 0 is the home/inventory tab and
     * entry 1 is the mine tab.
     */
    private List<LinearLayout> bottom_click_list;
    private List<ImageView> bottom_img_list;
    private List<TextView> bottom_txt_list;
    private LinearLayout add_click;

    /**
     * fragment_list and title_list are filled in the same order as the tab lists, so one index
     * selects a page, its tab and its title.
     */
    private List<BL_BaseFragment> fragment_list;
    private MainFragmentPagerAdapter adapter;
    private List<String> title_list;

    /*点击两次返回键退出*/
    private long mExitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_main_wh);

        initView();
        initFragment();
        initListener();

        //设置缓存Fragment
        mViewPager.setOffscreenPageLimit(2);

        // The add button is not used on this screen.
        add_click.setVisibility(View.GONE);

        // When the pager already shows page 0, setCurrentItem(0) is not counted on to fire
        // onPageSelected, so the tab state is applied directly instead.
        if (mViewPager.getCurrentItem() != 0) {
            mViewPager.setCurrentItem(0);//切换默认页面
        } else {
            changeTabSelected(0);

        }

        //拉取数据字典
        doActionGetDictData();
    }

    /**
     * Finds the header views and collects the two visible tabs in the order home, mine. The home
     * tab is relabelled and given the inventory icon.
     */
    private void initView() {
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_setting = (RelativeLayout) findViewById(R.id.bl_iha_left_setting_layout);
        add_click = (LinearLayout) findViewById(R.id.yy_basis_main_bottomtab_add_layout);

        bottom_click_list = new ArrayList<>();
        bottom_click_list.add((LinearLayout) findViewById(R.id.yy_basis_main_bottomtab_home_layout));

        // The message and KPI tabs are hidden and never added, so each tab list ends up with
        // exactly two entries.
        findViewById(R.id.yy_basis_main_bottomtab_msg_layout).setVisibility(View.GONE);
        findViewById(R.id.yy_basis_main_bottomtab_kpi_layout).setVisibility(View.GONE);
        bottom_click_list.add((LinearLayout) findViewById(R.id.yy_basis_main_bottomtab_mine_layout));

        bottom_img_list = new ArrayList<>();
        ImageView bottomTabImg = (ImageView) findViewById(R.id.yy_basis_main_bottomtab_home_img);
        bottomTabImg.setImageResource(R.drawable.yy_selected_bottomtab_inventory);
        bottom_img_list.add(bottomTabImg);

        findViewById(R.id.yy_basis_main_bottomtab_msg_img).setVisibility(View.GONE);
        findViewById(R.id.yy_basis_main_bottomtab_kpi_img).setVisibility(View.GONE);
        bottom_img_list.add((ImageView) findViewById(R.id.yy_basis_main_bottomtab_mine_img));

        bottom_txt_list = new ArrayList<>();
        TextView bottomTabTxt = (TextView) findViewById(R.id.yy_basis_main_bottomtab_home_tv);
        bottomTabTxt.setText(R.string.yy_basis_main_bottomtab_inventory);
        bottom_txt_list.add(bottomTabTxt);

        findViewById(R.id.yy_basis_main_bottomtab_msg_tv).setVisibility(View.GONE);
        findViewById(R.id.yy_basis_main_bottomtab_kpi_tv).setVisibility(View.GONE);
        bottom_txt_list.add((TextView) findViewById(R.id.yy_basis_main_bottomtab_mine_tv));

        // The pager is looked up last; initFragment attaches the adapter to it, so initView must
        // run first.
        mViewPager = (BaseViewPager) findViewById(R.id.yy_bmp_main_wh_viewpager);
    }

    /**
     * Builds the two pages: warehouse at index 0 and personal center at index 1, each with its
     * title string.
     */
    private void initFragment() {
        fragment_list = new ArrayList<>();
        title_list = new ArrayList<>();

        fragment_list.add(new GalnoVexHomeWareHouseFragment());
        title_list.add(BL_StringUtil.getResString(this, R.string.yy_basis_main_bottomtab_warehouse));
        fragment_list.add(new FragmentPersonalCenter());
        title_list.add(BL_StringUtil.getResString(this, R.string.yy_basis_main_bottomtab_mine));

        adapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), fragment_list);
        mViewPager.setAdapter(adapter);
        // Swipes reach changeTabSelected through onPageSelected, so the tabs follow the page
        // without a click.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                changeTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initListener() {
        for (LinearLayout ll : bottom_click_list) {
            ll.setOnClickListener(this);
        }

        left_setting.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Tab clicks update the tab state at once and then move the pager. If the page changes,
        // the listener runs changeTabSelected again with the same index, which leaves the same
        // state.
        if (v.getId() == R.id.bl_iha_left_setting_layout) {
            startActivity(new Intent(this, GalnovexRolesChooseActivity.class));
        } else if (v.getId() == R.id.yy_basis_main_bottomtab_home_layout) {
            changeTabSelected(0);
            mViewPager.setCurrentItem(0);
        } else if (v.getId() == R.id.yy_basis_main_bottomtab_mine_layout) {
            changeTabSelected(1);
            mViewPager.setCurrentItem(1);
        }
    }

    /**
     * 更新底部Tab选中状态及标题
     */
    private void changeTabSelected(int position) {
        if (position < 0 || position > fragment_list.size()) {
            return;
        }

        // Marks only the tab at position as selected and clears the rest. For example, position 1
        // selects the mine icon and text and deselects home.
        for (int i = 0; i < fragment_list.size(); i++) {
            if (i == position) {
                bottom_img_list.get(i).setSelected(true);
                bottom_txt_list.get(i).setSelected(true);
            } else {
                bottom_img_list.get(i).setSelected(false);
                bottom_txt_list.get(i).setSelected(false);
            }
        }
        tv_center_title.setText(title_list.get(position));

        // The role-switch button shows only on page 0 and only when YY_SqlLiteUtil reports a role
        // count other than 1. For example, three roles on page 0 make it visible, while page 1
        // always hides it.
        if (position == 0) {
            if (YY_SqlLiteUtil.getRolesCountCurrent(this) == 1) {
                //只有一个角色,不显示角色切换按钮
                left_setting.setVisibility(View.GONE);
            } else {
                left_setting.setVisibility(View.VISIBLE);
            }
        } else {
            left_setting.setVisibility(View.GONE);
        }
    }

    /**
     * 修改点击切换Tab
     */
    public void changeTab(int position) {
        // Moves the pager only when it is on a different page; the page-change listener then
        // updates the tabs.
        if (mViewPager.getCurrentItem() != position) {
            mViewPager.setCurrentItem(position);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The first back press, or any press more than 2000 ms after the last recorded one,
            // shows a toast and records the time. A second press within 2000 ms ends the process.
            // Because mExitTime starts at 0, the first press always takes the toast branch.
            // Example: presses at 10000 and 11500 ms differ by 1500, so the second one exits.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次返回键关闭程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                System.exit(0);
            }
            return true;
        }
        // The menu key is consumed with no action.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 数据字典刷新
     */
    private void doActionGetDictData() {
        // loadTime holds the yyyy-MM-dd date of the last fully successful refresh. A missing
        // value, or a date from an earlier day, differs from today's string and triggers a fetch.
        final String loadTime = BL_SpUtil.getString(getApplicationContext(), "IS_LOAD_DATA");
        final String nowTime = DateUtil.formatDate(new Date().getTime(), "yyyy-MM-dd");

        if (!BL_StringUtil.isValidString(loadTime) || !loadTime.equals(nowTime)) {//一天重新拉取一次数据字典
            // Each of the three requests passes the value stored under "cookie", with an empty
            // string as the fallback.
            Observable<NormalListResult<YyDictTCCodePojo>> ob1 = NetRetrofit.getInstance(this).getRetrofit()
                    .create(GalnoVexNetApi.class)
                    .getDataDict(sp.getString("cookie", ""), "");

            Observable<YyDictAreaBean> ob2 = NetRetrofit.getInstance(this).getRetrofit()
                    .create(GalnoVexNetApi.class)
                    .getProvinceCityDist(sp.getString("cookie", ""));

            Observable<NormalListResult<YyDictCusLevelPojo>> ob3 = NetRetrofit.getInstance(this).getRetrofit()
                    .create(GalnoVexNetApi.class)
                    .getCusLevelListInfo(sp.getString("cookie", ""));

            // zip waits for one response from each request and folds all three into a single
            // Boolean. If any request fails, apply is not called, nothing is stored, and the error
            // consumer runs instead.
            Observable.zip(ob1, ob2, ob3, new Function3<NormalListResult<YyDictTCCodePojo>, YyDictAreaBean, NormalListResult<YyDictCusLevelPojo>, Boolean>() {
                @Override
                public Boolean apply(NormalListResult<YyDictTCCodePojo> response1, YyDictAreaBean response2, NormalListResult<YyDictCusLevelPojo> response3) throws Exception {
                    boolean isSuccess = true;
                    // Each dictionary is written only when its response holds data. An empty or
                    // null one clears isSuccess but does not stop the others being written, so a
                    // partial update leaves the date unrecorded and the next launch retries.
                    if (response2 == null || response2.getJSONArrayList() == null || response2.getJSONArrayList().size() == 0) {
                        isSuccess = false;
                    } else {
                        YY_SqlLiteUtil.resetDictDataArea(GalnoVexMainWhActivity.this, response2);
                    }

                    if (response1 == null || response1.getData() == null || response1.getData().size() == 0) {
                        isSuccess = false;
                    } else {
                        YY_SqlLiteUtil.resetDictDataTCCode(GalnoVexMainWhActivity.this, response1.getData());
                    }

                    if (response3 == null || response3.getData() == null || response3.getData().size() == 0) {
                        isSuccess = false;
                    } else {
                        YY_SqlLiteUtil.resetDictDataCusLevel(GalnoVexMainWhActivity.this, response3.getData());
                    }

                    return isSuccess;
                }
            })
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean result) throws Exception {
                            // Today's date is recorded only when all three dictionaries were
                            // stored, which skips further refreshes until the date changes.
                            if (result != null && result) {
                                BL_SpUtil.putString(getApplicationContext(), "IS_LOAD_DATA", DateUtil.formatDate(new Date().getTime(), "yyyy-MM-dd"));
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A failure is only printed; because no date is saved, the refresh is
                            // tried again on the next creation.
                            if (throwable != null) {
                                throwable.printStackTrace();
                            }
                        }
                    });
        }
    }
}
