/*
 * Runs the collision-order management screen: a keyword search box, two radio tabs and a two-page
 * pager of list fragments, one for untreated and one for processed orders. The shared
 * filter_bundle carries the keyword. Searching or coming back from a detail screen writes the
 * keyword, refreshes the visible page and calls doActionGetCount, which puts the server's counts
 * into both tab labels. Tab checks and pager selection are kept in step by two listeners. The
 * count requests are held in disposables and cleared in onDestroy.
 */
package com.galnovex.baojun.business.business_cus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.baselibrary.adapter.MainFragmentPagerAdapter;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.common.util.BL_AppUtil;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.AppUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.project.baselibrary.widget.BaseViewPager;
import com.project.baselibrary.AppConstant;
import com.project.baselibrary.common.BL_Configure;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyCusCollisionCountPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_cus.fragment.GalnoVexCusCollisionListFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>Description：撞单管理 <p>
 */

public class GalnoVexCusCollisionListActivity extends BL_BaseActivity implements View.OnClickListener {


    /**
     * Holds the search text under "keyword". The same object is handed to both fragments as
     * arguments and is read by doActionGetCount, so a keyword stored here later sits in the Bundle
     * both pages were given.
     */
    private Bundle filter_bundle = new Bundle();
    private RelativeLayout left_back;
    private TextView tv_center_title;
    private EditText filter_input;
    private ImageView search_input_tips;
    private RadioGroup head_change_rg;
    private RadioButton rb_customer_untreated, rb_customer_processed;
    private BaseViewPager viewPager;
    private MainFragmentPagerAdapter adapter;
    private List<BL_BaseFragment> fragment_list;
    /**
     * Collects each count subscription so onDestroy can cancel them all at once.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_cus_collision_list);
        // initView must run first, because the three init methods after it dereference the views
        // it looks up.
        initView();
        initFilter();
        initFragment();
        // Listeners are registered before the initial tab selection below, so that selection goes
        // through the same radio/pager sync path as a user tap.
        initListener();

        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);
        tv_center_title.setText(R.string.yy_bmp_cus_collision_list);

        // Loads the counts with the initial keyword, so the tab labels show numbers before any
        // search.
        doActionGetCount();

        // Moving the pager to the page it already shows does not report a page selection, so when
        // it is already at 0 the untreated radio is checked directly instead.
        if (viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0);
        } else {
            head_change_rg.check(R.id.yy_bmp_cus_accl_untreated_rb);
        }
    }

    private void initView() {
        tv_center_title = findViewById(R.id.bl_iha_center_title);
        left_back = findViewById(R.id.bl_iha_left_back_layout);

        filter_input = findViewById(R.id.yy_bmp_cus_accl_search_input);
        search_input_tips = findViewById(R.id.yy_bmp_cus_accl_search_input_tips);

        head_change_rg = findViewById(R.id.yy_bmp_cus_accl_reviewstatus_rg);
        rb_customer_untreated = findViewById(R.id.yy_bmp_cus_accl_untreated_rb);
        rb_customer_processed = findViewById(R.id.yy_bmp_cus_accl_treated_rb);

        viewPager = findViewById(R.id.yy_bmp_cus_accl_viewpager);

    }

    /**初始化筛选条件*/
    private void initFilter() {
        // filter_bundle is assigned at declaration, so this only guards a later null.
        if (null == filter_bundle) {
            filter_bundle = new Bundle();
        }
        // Clearing drops any earlier keys, leaving "keyword" as the only entry.
        filter_bundle.clear();

        filter_bundle.putString("keyword", filter_input.getText().toString());
    }

    /**初始化Fragment*/
    private void initFragment() {
        fragment_list = new ArrayList<>();

        // Code 0 is page 0, which the radio listener ties to the untreated button; code 1 is the
        // processed page.
        GalnoVexCusCollisionListFragment one = new GalnoVexCusCollisionListFragment();
        one.setFragmentCode(0);
        one.setArguments(filter_bundle);
        fragment_list.add(one);

        GalnoVexCusCollisionListFragment two = new GalnoVexCusCollisionListFragment();
        two.setFragmentCode(1);
        two.setArguments(filter_bundle);
        fragment_list.add(two);



        // List order fixes pager positions: index 0 is the untreated fragment and index 1 the
        // processed one.
        adapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), fragment_list);
        viewPager.setAdapter(adapter);
    }

    /**监听*/
    private void initListener() {
        search_input_tips.setOnClickListener(this);

        filter_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning true consumes it; any
                // other action returns false and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (null != filter_bundle) {
                        filter_bundle.putString("keyword", filter_input.getText().toString());
                    }
                    AppUtil.hideKeyboard(GalnoVexCusCollisionListActivity.this, filter_input);

                    doActionGetCount();
                    // Only the visible page is told to reload; the other page is not refreshed
                    // here, while the count request updates both labels.
                    fragment_list.get(viewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);

                    return true;
                }
                return false;
            }
        });


        // Radio to pager direction: untreated maps to page 0 and treated to page 1. The inequality
        // checks skip the pager call when it already shows that page.
        head_change_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.yy_bmp_cus_accl_untreated_rb) {
                    if (viewPager.getCurrentItem() != 0) {
                        viewPager.setCurrentItem(0);
                    }
                } else if (checkedId == R.id.yy_bmp_cus_accl_treated_rb) {
                    if (viewPager.getCurrentItem() != 1) {
                        viewPager.setCurrentItem(1);
                    }
                }
            }
        });


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Pager to radio direction, so swiping moves the tab highlight. Positions other than 0
            // and 1 are ignored.
            @Override
            public void onPageSelected(int position) {
                //切换RadioButton选中状态跟随ViewPager
                if (position == 0) {
                    head_change_rg.check(R.id.yy_bmp_cus_accl_untreated_rb);
                } else if (position == 1) {
                    head_change_rg.check(R.id.yy_bmp_cus_accl_treated_rb);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void onClick(View view) {
        // Rapid repeat taps are dropped before any branch runs, so back and search fire once per
        // burst.
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        if (view.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        } else if (view.getId() == R.id.yy_bmp_cus_accl_search_input_tips) {

            if (null != filter_bundle) {
                // Same steps as the keyboard search: store the keyword, hide the input, reload the
                // counts and refresh the current page.
                filter_bundle.putString("keyword", BL_StringUtil.toValidString(filter_input.getText().toString()));
            }
            BL_AppUtil.hideInputMethod(this, filter_input);

            doActionGetCount();
            fragment_list.get(viewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only when the detail screen opened with GOTO_CUS_DETAILS_VIEW returns RESULT_OK,
        // because the counts and list may have changed there.
        if (resultCode == RESULT_OK && requestCode == AppConstant.GOTO_CUS_DETAILS_VIEW) {
            fragment_list.get(viewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
            doActionGetCount();
        }
    }

    //================================================= 网络请求 =========================
    public void doActionGetCount() {
        // With no bundle the map stays empty and the request is sent without a keyword.
        Map<String, String> mapParam = new HashMap<>();
        if (null != filter_bundle) {
            mapParam.put("keyword", BL_StringUtil.toValidString(filter_bundle.getString("keyword")));
        }

        // Sends the stored "cookie" and "approle" values with the keyword. The call is made on a
        // new thread and the result is delivered on the main thread, so the callbacks can set the
        // radio button texts.
        disposables.add(NetRetrofit.getInstance(this).getRetrofit()
                .create(GalnoVexNetApi.class)
                .getCollisionCount(BL_SpUtil.getString(this, "cookie"), BL_SpUtil.getString(this, "approle"), mapParam)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyCusCollisionCountPojo>>() {
                    @Override
                    public void accept(NormalPojoResult<YyCusCollisionCountPojo> result) throws Exception {
                        // With data present, a daiChuLi count of 5 turns the untreated label into
                        // its string followed by "(5)". A null result, a false status or missing
                        // data falls back to the bare labels.
                        if (result != null && result.isStatus() && result.getData()!=null) {
                            rb_customer_untreated.setText(BL_StringUtil.getResString(GalnoVexCusCollisionListActivity.this, R.string.yy_bmp_cus_review_untreated) + "(" + result.getData().getDaiChuLiCount() + ")");
                            rb_customer_processed.setText(BL_StringUtil.getResString(GalnoVexCusCollisionListActivity.this, R.string.yy_bmp_cus_review_treated) + "(" + result.getData().getYiChuLiCount() + ")");
                        } else {
                            rb_customer_untreated.setText(BL_StringUtil.getResString(GalnoVexCusCollisionListActivity.this, R.string.yy_bmp_cus_review_untreated));
                            rb_customer_processed.setText(BL_StringUtil.getResString(GalnoVexCusCollisionListActivity.this, R.string.yy_bmp_cus_review_treated));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // On a network or parsing error the labels lose any count shown earlier.
                        rb_customer_untreated.setText(BL_StringUtil.getResString(GalnoVexCusCollisionListActivity.this, R.string.yy_bmp_cus_review_untreated));
                        rb_customer_processed.setText(BL_StringUtil.getResString(GalnoVexCusCollisionListActivity.this, R.string.yy_bmp_cus_review_treated));
                    }
                }));

    }

    @Override
    protected void onDestroy() {
        // Cancelling pending count requests before the activity is torn down keeps their callbacks
        // from writing to its views afterwards.
        disposables.clear();
        super.onDestroy();
    }

}
