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

import com.project.baselibrary.AppConstant;
import com.project.baselibrary.adapter.MainFragmentPagerAdapter;
import com.project.baselibrary.common.BL_Configure;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.common.listener.OnFragmentOperateListener;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalListResult;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.listener.MessageEvent;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.DateUtil;
import com.project.baselibrary.widget.BaseViewPager;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyDictAreaBean;
import com.galnovex.baojun.appbasis.network.bean.YyDictCusLevelPojo;
import com.galnovex.baojun.appbasis.network.bean.YyDictTCCodePojo;
import com.galnovex.baojun.appbasis.network.bean.YyMessageCountPojo;
import com.galnovex.baojun.appbasis.util.JudgeUtil;
import com.galnovex.baojun.appbasis.util.YY_SqlLiteUtil;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusAddActivity;
import com.galnovex.baojun.business.business_main.GalnovexRolesChooseActivity;
import com.galnovex.baojun.business.business_main.xs.fragment.FragmentPersonalCenter;
import com.galnovex.baojun.business.business_main.xs.fragment.GalnoVexHomeExecutiveEhFragment;
import com.galnovex.baojun.business.business_main.xs.fragment.GalnoVexHomeExecutiveIdccFragment;
import com.galnovex.baojun.business.business_main.xs.fragment.GalnoVexHomeManagerFragment;
import com.galnovex.baojun.business.business_main.xs.fragment.GalnoVexHomeReceptFragment;
import com.galnovex.baojun.business.business_main.xs.fragment.GalnoVexHomeSalesEhFragment;
import com.galnovex.baojun.business.business_main.xs.fragment.GalnoVexHomeSalesNetFiveFragment;
import com.galnovex.baojun.business.business_main.xs.fragment.GalnoVexHomeSalesNetFourFragment;
import com.galnovex.baojun.business.business_main.xs.fragment.GalnoVexHomeSalesNetOneFragment;
import com.galnovex.baojun.business.business_main.xs.fragment.GalnoVexHomeSalesNetThreeFragment;
import com.galnovex.baojun.business.business_main.xs.fragment.GalnoVexHomeSalesNetTwoFragment;
import com.galnovex.baojun.business.business_main.xs.fragment.GalnoVexKpiFragment;
import com.galnovex.baojun.business.business_main.xs.fragment.GalnoVexMsgFragment;
import com.galnovex.baojun.business.business_main.xs.fragment.GalnoVexNoneFragment;
import com.galnovex.baojun.business.business_main.xs.pojo.GalnoVexMainTitleShowPojo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 销售顾问主页：底部 首页 / KPI / 消息 / 我的 四个Tab，另有新增Tab打开新增客户
 * The home tab's fragment is chosen by the current role (approle, approleIsManage). The title bar of
 * each tab is kept in a GalnoVexMainTitleShowPojo at the tab's index, so switching tabs restores it.
 */
public class GalnoVexMainXsActivity extends BL_BaseActivity implements View.OnClickListener {

    public static final int TAB_HOME = 0;
    public static final int TAB_KPI = 1;
    public static final int TAB_MSG = 2;
    public static final int TAB_MINE = 3;

    private RelativeLayout left_setting;
    private RelativeLayout left_back;
    private TextView right_sort;
    private TextView tv_center_title;
    private BaseViewPager mViewPager;
    private TextView msg_num;
    private LinearLayout add_click;

    /**
     * Tab views, fragments, titles and title states are parallel lists: list position equals tab
     * index.
     */
    private List<LinearLayout> bottom_click_list;
    private List<ImageView> bottom_img_list;
    private List<TextView> bottom_txt_list;

    private List<BL_BaseFragment> fragment_list;
    private List<GalnoVexMainTitleShowPojo> title_list;
    private MainFragmentPagerAdapter adapter;

    /*点击两次返回键退出*/
    private long mExitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_main_xs);

        initView();
        initFragment();
        initListener();

        //设置缓存Fragment
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setScroll(false);

        if (mViewPager.getCurrentItem() != TAB_HOME) {
            mViewPager.setCurrentItem(TAB_HOME);//切换默认页面
        } else {
            changeTabSelected(TAB_HOME);
        }

        EventBus.getDefault().register(this);

        //拉取数据字典
        doActionGetDictData();

        //取通知全量
        EventBus.getDefault().post(new MessageEvent<>(AppConstant.EB_MESSAGE_COMPLETE));
    }

    @Override
    protected void onResume() {
        super.onResume();
        //未读消息数量
        doActionGetUnreadCount();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initView() {
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_setting = (RelativeLayout) findViewById(R.id.bl_iha_left_setting_layout);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
        right_sort = (TextView) findViewById(R.id.bl_iha_right_title);

        bottom_click_list = new ArrayList<>();
        bottom_click_list.add((LinearLayout) findViewById(R.id.yy_basis_main_bottomtab_home_layout));
        bottom_click_list.add((LinearLayout) findViewById(R.id.yy_basis_main_bottomtab_kpi_layout));
        bottom_click_list.add((LinearLayout) findViewById(R.id.yy_basis_main_bottomtab_msg_layout));
        bottom_click_list.add((LinearLayout) findViewById(R.id.yy_basis_main_bottomtab_mine_layout));

        bottom_img_list = new ArrayList<>();
        bottom_img_list.add((ImageView) findViewById(R.id.yy_basis_main_bottomtab_home_img));
        bottom_img_list.add((ImageView) findViewById(R.id.yy_basis_main_bottomtab_kpi_img));
        bottom_img_list.add((ImageView) findViewById(R.id.yy_basis_main_bottomtab_msg_img));
        bottom_img_list.add((ImageView) findViewById(R.id.yy_basis_main_bottomtab_mine_img));

        bottom_txt_list = new ArrayList<>();
        bottom_txt_list.add((TextView) findViewById(R.id.yy_basis_main_bottomtab_home_tv));
        bottom_txt_list.add((TextView) findViewById(R.id.yy_basis_main_bottomtab_kpi_tv));
        bottom_txt_list.add((TextView) findViewById(R.id.yy_basis_main_bottomtab_msg_tv));
        bottom_txt_list.add((TextView) findViewById(R.id.yy_basis_main_bottomtab_mine_tv));

        add_click = (LinearLayout) findViewById(R.id.yy_basis_main_bottomtab_add_layout);
        msg_num = (TextView) findViewById(R.id.yy_basis_main_bottomtab_msg_num);
        msg_num.setVisibility(View.GONE);

        mViewPager = (BaseViewPager) findViewById(R.id.yy_bmp_main_xs_viewpager);
    }

    private void initFragment() {
        fragment_list = new ArrayList<>();
        title_list = new ArrayList<>();

        //首页：标题为经销商名称，多角色时显示角色切换
        fragment_list.add(getHomeFragment());
        title_list.add(new GalnoVexMainTitleShowPojo(BL_StringUtil.toValidString(BL_SpUtil.getString(this, "dealer_name")),
                false, YY_SqlLiteUtil.getRolesCountCurrent(this) > 1, false));

        //KPI：返回、标题、排序由页面回传
        GalnoVexKpiFragment kpiFragment = new GalnoVexKpiFragment();
        kpiFragment.setFragmentOperateListener(new OnFragmentOperateListener() {
            @Override
            public void onFragmentReturn(Bundle bundle) {
                changeKpiTitle(bundle);
            }
        });
        fragment_list.add(kpiFragment);
        title_list.add(new GalnoVexMainTitleShowPojo(BL_StringUtil.getResString(this, R.string.yy_basis_main_bottomtab_kpi),
                false, false, false));

        //消息
        fragment_list.add(new GalnoVexMsgFragment());
        title_list.add(new GalnoVexMainTitleShowPojo(BL_StringUtil.getResString(this, R.string.yy_basis_main_bottomtab_msg),
                false, false, false));

        //我的
        fragment_list.add(new FragmentPersonalCenter());
        title_list.add(new GalnoVexMainTitleShowPojo(BL_StringUtil.getResString(this, R.string.yy_basis_main_bottomtab_mine),
                false, false, false));

        adapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), fragment_list);
        mViewPager.setAdapter(adapter);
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

    /**
     * 根据角色获取首页
     */
    private BL_BaseFragment getHomeFragment() {
        String role = BL_StringUtil.toValidString(BL_SpUtil.getString(this, "approle"));
        boolean isManage = BL_SpUtil.getBoolean(this, "approleIsManage", false);

        if (JudgeUtil.roleIsManagerRole(role)) {//经理/总经理
            return new GalnoVexHomeManagerFragment();
        } else if (role.equals("10061011")) {//前台接待
            return new GalnoVexHomeReceptFragment();
        } else if ((role.equals("10061001") && isManage) || role.equals("10061033")) {//IDCC主管
            return new GalnoVexHomeExecutiveIdccFragment();
        } else if ((role.equals("10061015") && isManage) || role.equals("10061034")) {//展厅主管
            return new GalnoVexHomeExecutiveEhFragment();
        } else if (role.equals("10061015")) {//展厅顾问
            return new GalnoVexHomeSalesEhFragment();
        } else if (role.equals("10061001")) {//网销顾问(全职)
            return new GalnoVexHomeSalesNetOneFragment();
        } else if (role.equals("10061025")) {//网销顾问(客户接待)
            return new GalnoVexHomeSalesNetTwoFragment();
        } else if (role.equals("10061012")) {//网销顾问(客户清洗)
            return new GalnoVexHomeSalesNetThreeFragment();
        } else if (role.equals("10061024")) {//网销顾问(客户邀约)
            return new GalnoVexHomeSalesNetFourFragment();
        } else if (role.equals("10061026")) {//网销顾问(清洗&邀约)
            return new GalnoVexHomeSalesNetFiveFragment();
        }
        return new GalnoVexNoneFragment();
    }

    private void initListener() {
        for (LinearLayout ll : bottom_click_list) {
            ll.setOnClickListener(this);
        }
        add_click.setOnClickListener(this);
        left_setting.setOnClickListener(this);
        left_back.setOnClickListener(this);
        right_sort.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bl_iha_left_setting_layout) {
            startActivity(new Intent(this, GalnovexRolesChooseActivity.class));
        } else if (v.getId() == R.id.bl_iha_left_back_layout) {
            //KPI页面内返回
            fragment_list.get(mViewPager.getCurrentItem()).refreshLayout(10100, null);
        } else if (v.getId() == R.id.bl_iha_right_title) {
            //KPI页面排序
            fragment_list.get(mViewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_SORT, null);
        } else if (v.getId() == R.id.yy_basis_main_bottomtab_home_layout) {
            changeTabSelected(TAB_HOME);
            mViewPager.setCurrentItem(TAB_HOME);
        } else if (v.getId() == R.id.yy_basis_main_bottomtab_kpi_layout) {
            changeTabSelected(TAB_KPI);
            mViewPager.setCurrentItem(TAB_KPI);
        } else if (v.getId() == R.id.yy_basis_main_bottomtab_msg_layout) {
            changeTabSelected(TAB_MSG);
            mViewPager.setCurrentItem(TAB_MSG);
        } else if (v.getId() == R.id.yy_basis_main_bottomtab_mine_layout) {
            changeTabSelected(TAB_MINE);
            mViewPager.setCurrentItem(TAB_MINE);
        } else if (v.getId() == R.id.yy_basis_main_bottomtab_add_layout) {
            startActivity(new Intent(this, GalnoVexCusAddActivity.class));
        }
    }

    /**
     * 更新底部Tab选中状态及标题
     */
    private void changeTabSelected(int position) {
        if (position < 0 || position >= fragment_list.size()) {
            return;
        }

        for (int i = 0; i < fragment_list.size(); i++) {
            if (i == position) {
                bottom_img_list.get(i).setSelected(true);
                bottom_txt_list.get(i).setSelected(true);
                bottom_txt_list.get(i).setTextColor(ContextCompat.getColor(this, R.color.library_base_textColor_alert_button_others));
            } else {
                bottom_img_list.get(i).setSelected(false);
                bottom_txt_list.get(i).setSelected(false);
                bottom_txt_list.get(i).setTextColor(ContextCompat.getColor(this, R.color.bl_tc_dark_gray));
            }
        }
        showTitle(title_list.get(position));
    }

    /**
     * 按Tab的标题参数显示标题栏
     */
    private void showTitle(GalnoVexMainTitleShowPojo pojo) {
        tv_center_title.setText(pojo.getTitle());
        left_setting.setVisibility(pojo.isShowSetting() && !pojo.isShowBack() ? View.VISIBLE : View.GONE);
        left_back.setVisibility(pojo.isShowBack() ? View.VISIBLE : View.GONE);
        right_sort.setVisibility(pojo.isShowSort() ? View.VISIBLE : View.GONE);
    }

    /**
     * KPI页面回传：show_back 是否显示返回，show_title 标题，show_sort 是否显示排序。
     * Keys missing from the bundle keep their last value.
     */
    private void changeKpiTitle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        GalnoVexMainTitleShowPojo pojo = title_list.get(TAB_KPI);
        if (bundle.containsKey("show_back")) {
            pojo.setShowBack(bundle.getBoolean("show_back", false));
        }
        if (bundle.containsKey("show_title")) {
            String title = bundle.getString("show_title");
            pojo.setTitle(BL_StringUtil.isValidString(title) ? title
                    : BL_StringUtil.getResString(this, R.string.yy_basis_main_bottomtab_kpi));
        }
        if (bundle.containsKey("show_sort")) {
            pojo.setShowSort(bundle.getBoolean("show_sort", false));
        }
        if (mViewPager.getCurrentItem() == TAB_KPI) {
            showTitle(pojo);
        }
    }

    /**
     * 修改点击切换Tab
     */
    public void changeTab(int position) {
        if (mViewPager.getCurrentItem() != position) {
            mViewPager.setCurrentItem(position);
        }
    }

    /**
     * 90004：消息/公告已读或刷新，90006：通知弹窗已读，均重新获取未读数量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent<String> event) {
        if (event != null && BL_StringUtil.isNotBlank(event.getMessageId())) {
            switch (event.getMessageId()) {
                case AppConstant.EB_MESSAGE_UNREAD:
                case AppConstant.EB_MESSAGE_REFRESH:
                    doActionGetUnreadCount();
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //KPI页面可返回时先返回上一页
            if (mViewPager.getCurrentItem() == TAB_KPI && title_list.get(TAB_KPI).isShowBack()) {
                fragment_list.get(TAB_KPI).refreshLayout(10100, null);
                return true;
            }
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次返回键关闭程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                System.exit(0);
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取未读消息、公告数量：显示在消息Tab上并交给消息页
     */
    @SuppressLint("CheckResult")
    private void doActionGetUnreadCount() {
        NetRetrofit.getInstance(this).getRetrofit()
                .create(GalnoVexNetApi.class)
                .getUnreadMsgCount(BL_SpUtil.getString(this, "cookie"), BL_SpUtil.getString(this, "approle"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyMessageCountPojo>>() {
                    @Override
                    public void accept(NormalPojoResult<YyMessageCountPojo> result) throws Exception {
                        if (result != null && result.isStatus() && result.getData() != null) {
                            int count = BL_StringUtil.getIntFromString(result.getData().getWeiDuXiaoXi())
                                    + BL_StringUtil.getIntFromString(result.getData().getWeiDuGongGao());
                            if (count > 0) {
                                msg_num.setText(count > 99 ? "99+" : String.valueOf(count));
                                msg_num.setVisibility(View.VISIBLE);
                            } else {
                                msg_num.setVisibility(View.GONE);
                            }
                            fragment_list.get(TAB_MSG).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, result.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable != null) {
                            throwable.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 数据字典刷新
     */
    @SuppressLint("CheckResult")
    private void doActionGetDictData() {
        final String loadTime = BL_SpUtil.getString(getApplicationContext(), "IS_LOAD_DATA");
        final String nowTime = DateUtil.formatDate(new Date().getTime(), "yyyy-MM-dd");

        if (!BL_StringUtil.isValidString(loadTime) || !loadTime.equals(nowTime)) {//一天重新拉取一次数据字典
            Observable<NormalListResult<YyDictTCCodePojo>> ob1 = NetRetrofit.getInstance(this).getRetrofit()
                    .create(GalnoVexNetApi.class)
                    .getDataDict(sp.getString("cookie", ""), "");

            Observable<YyDictAreaBean> ob2 = NetRetrofit.getInstance(this).getRetrofit()
                    .create(GalnoVexNetApi.class)
                    .getProvinceCityDist(sp.getString("cookie", ""));

            Observable<NormalListResult<YyDictCusLevelPojo>> ob3 = NetRetrofit.getInstance(this).getRetrofit()
                    .create(GalnoVexNetApi.class)
                    .getCusLevelListInfo(sp.getString("cookie", ""));

            Observable.zip(ob1, ob2, ob3, new Function3<NormalListResult<YyDictTCCodePojo>, YyDictAreaBean, NormalListResult<YyDictCusLevelPojo>, Boolean>() {
                @Override
                public Boolean apply(NormalListResult<YyDictTCCodePojo> response1, YyDictAreaBean response2, NormalListResult<YyDictCusLevelPojo> response3) throws Exception {
                    boolean isSuccess = true;
                    if (response2 == null || response2.getJSONArrayList() == null || response2.getJSONArrayList().size() == 0) {
                        isSuccess = false;
                    } else {
                        YY_SqlLiteUtil.resetDictDataArea(GalnoVexMainXsActivity.this, response2);
                    }

                    if (response1 == null || response1.getData() == null || response1.getData().size() == 0) {
                        isSuccess = false;
                    } else {
                        YY_SqlLiteUtil.resetDictDataTCCode(GalnoVexMainXsActivity.this, response1.getData());
                    }

                    if (response3 == null || response3.getData() == null || response3.getData().size() == 0) {
                        isSuccess = false;
                    } else {
                        YY_SqlLiteUtil.resetDictDataCusLevel(GalnoVexMainXsActivity.this, response3.getData());
                    }

                    return isSuccess;
                }
            })
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean result) throws Exception {
                            if (result) {
                                BL_SpUtil.putString(getApplicationContext(), "IS_LOAD_DATA", nowTime);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (throwable != null) {
                                throwable.printStackTrace();
                            }
                        }
                    });
        }
    }
}
