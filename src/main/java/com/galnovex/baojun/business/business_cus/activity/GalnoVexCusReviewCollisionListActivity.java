/*
 * Shows collision review records on two pager tabs, pending and handled. Each tab is a
 * GalnoVexCusReviewCollisionListFragment with code 0 or 1, and both receive the same filter Bundle
 * as arguments. A search, by keyboard action or by the search icon, writes the keyword into that
 * Bundle, reloads the counts and refreshes the tab on screen. The RadioGroup and the ViewPager are
 * kept in step by two listeners. doActionGetCount puts the server's pending and handled counts
 * into the two radio labels.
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
import com.galnovex.baojun.appbasis.network.bean.YyCusReviewCollisionCountPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_cus.fragment.GalnoVexCusReviewCollisionListFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GalnoVexCusReviewCollisionListActivity extends BL_BaseActivity implements View.OnClickListener {

    /**
     * Index matches the pager page and the radio button: 0 is untreated, 1 is treated. Refresh
     * calls pick the fragment by viewPager.getCurrentItem().
     */
    private List<BL_BaseFragment> fragment_list;
    private MainFragmentPagerAdapter adapter;
    /**
     * The same Bundle object is given to both fragments as arguments, and keyword updates are
     * written into it in place.
     */
    private Bundle filter_bundle = new Bundle();

    //top layout component start
    private TextView tv_center_title;
    private RelativeLayout left_back;
    //top layout component end

    //search input component start
    private EditText filter_input;
    private ImageView search_input_tips;
    //search input component end

    //head change component start
    private RadioGroup head_change_rg;
    private RadioButton rb_customer_untreated;
    private RadioButton rb_customer_processed;
    //head change component end

    //中间内容区域
    private BaseViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_cus_review_collision_list);

        // initView must come first. initFilter runs before initFragment because the fragments take
        // filter_bundle as arguments. initListener runs before the tab selection below so the
        // listeners handle it.
        initView();
        initFilter();
        initFragment();
        initListener();

        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);
        tv_center_title.setText(R.string.yy_bmp_cus_review_collision_list);

        doActionGetCount();

        // If the pager is not on page 0, moving it fires onPageSelected, which checks the radio.
        // Otherwise no page event would fire, so the radio is checked directly.
        if (viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0);
        } else {
            head_change_rg.check(R.id.yy_bmp_cus_acrcl_untreated_rb);
        }
    }

    private void initView() {
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);

        filter_input = (EditText) findViewById(R.id.yy_bmp_cus_acrcl_search_input);
        search_input_tips = (ImageView) findViewById(R.id.yy_bmp_cus_acrcl_search_input_tips);

        head_change_rg = (RadioGroup) findViewById(R.id.yy_bmp_cus_acrcl_reviewstatus_rg);
        rb_customer_untreated = (RadioButton) findViewById(R.id.yy_bmp_cus_acrcl_untreated_rb);
        rb_customer_processed = (RadioButton) findViewById(R.id.yy_bmp_cus_acrcl_treated_rb);

        viewPager = (BaseViewPager) findViewById(R.id.yy_bmp_cus_acrcl_viewpager);
    }

    private void initFilter() {
        // Replaces the whole Bundle content with the keyword from the input's current text.
        if (filter_bundle == null) filter_bundle = new Bundle();
        filter_bundle.clear();
        filter_bundle.putString("keyword", filter_input.getText().toString());
    }

    private void initFragment() {
        fragment_list = new ArrayList<>();

        //未处理
        GalnoVexCusReviewCollisionListFragment f_untreated = new GalnoVexCusReviewCollisionListFragment();
        // The code distinguishes the two tabs: 0 for untreated, 1 for treated.
        f_untreated.setFragmentCode(0);
        f_untreated.setArguments(filter_bundle);
        fragment_list.add(f_untreated);

        //已处理
        GalnoVexCusReviewCollisionListFragment f_treated = new GalnoVexCusReviewCollisionListFragment();
        f_treated.setFragmentCode(1);
        f_treated.setArguments(filter_bundle);
        fragment_list.add(f_treated);

        adapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), fragment_list);
        viewPager.setAdapter(adapter);
    }

    private void initListener() {
        search_input_tips.setOnClickListener(this);
        filter_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled and consumed by returning true; any other
                // editor action returns false and is left to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (filter_bundle != null) {
                        filter_bundle.putString("keyword", filter_input.getText().toString());
                    }
                    AppUtil.hideKeyboard(GalnoVexCusReviewCollisionListActivity.this, filter_input);
                    doActionGetCount();
                    // Only the fragment on screen is refreshed here.
                    fragment_list.get(viewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
                    return true;
                }
                return false;
            }
        });

        head_change_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.yy_bmp_cus_acrcl_untreated_rb) {
                    // The current-item guard keeps the two listeners from looping: the pager move
                    // checks the radio, and that check finds the pager already on the matching
                    // page.
                    if (viewPager.getCurrentItem() != 0) {
                        viewPager.setCurrentItem(0);
                    }
                } else if (checkedId == R.id.yy_bmp_cus_acrcl_treated_rb) {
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

            @Override
            public void onPageSelected(int position) {
                // Pages other than 0 and 1 leave the radio selection unchanged.
                if (position == 0) {
                    head_change_rg.check(R.id.yy_bmp_cus_acrcl_untreated_rb);
                } else if (position == 1) {
                    head_change_rg.check(R.id.yy_bmp_cus_acrcl_treated_rb);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClick(View v) {

        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }

        if (v.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        } else if (v.getId() == R.id.yy_bmp_cus_acrcl_search_input_tips) {
            // Same steps as the keyboard search, except the text goes through toValidString and
            // the keyboard is hidden with BL_AppUtil.hideInputMethod.
            if (filter_bundle != null) {
                filter_bundle.putString("keyword", BL_StringUtil.toValidString(filter_input.getText().toString()));
            }
            BL_AppUtil.hideInputMethod(GalnoVexCusReviewCollisionListActivity.this, filter_input);
            doActionGetCount();
            fragment_list.get(viewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the customer details request triggers a refresh; other results
        // are ignored.
        if (resultCode == RESULT_OK && requestCode == AppConstant.GOTO_CUS_DETAILS_VIEW) {
            //刷新
            fragment_list.get(viewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
            doActionGetCount();
        }
    }

    /**
     * Sends the current keyword and, based on the approleIsManage preference, one of two fixed
     * codes. The labels are rebuilt from the response.
     */
    public void doActionGetCount() {

        Map<String, String> paramsMap = new HashMap<>();
        if (filter_bundle != null) {
            paramsMap.put("keyword", BL_StringUtil.toValidString(filter_bundle.getString("keyword")));
        }

        NetRetrofit.getInstance(GalnoVexCusReviewCollisionListActivity.this).getRetrofit()
                .create(GalnoVexNetApi.class)
                .getReviewCollisionCount(BL_SpUtil.getString(this, "cookie"),
                        BL_SpUtil.getString(this, "approle"),
                        BL_SpUtil.getBoolean(this, "approleIsManage") ? "10041001" : "10041002",
                        paramsMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyCusReviewCollisionCountPojo>>() {
                               @Override
                               public void accept(NormalPojoResult<YyCusReviewCollisionCountPojo> result) throws Exception {
                                   // With a successful result and data present, each label becomes
                                   // "text(count)", e.g. 5 pending gives the untreated label
                                   // followed by "(5)". Otherwise both labels revert to plain
                                   // text.
                                   if (result != null && result.isStatus() && result.getData() != null) {

                                       rb_customer_untreated.setText(BL_StringUtil.getResString(GalnoVexCusReviewCollisionListActivity.this, R.string.yy_bmp_cus_review_untreated) + "(" + result.getData().getDaiChuLiCount() + ")");
                                       rb_customer_processed.setText(BL_StringUtil.getResString(GalnoVexCusReviewCollisionListActivity.this, R.string.yy_bmp_cus_review_treated) + "(" + result.getData().getYiChuLiCount() + ")");
                                   } else {
                                       rb_customer_untreated.setText(BL_StringUtil.getResString(GalnoVexCusReviewCollisionListActivity.this, R.string.yy_bmp_cus_review_untreated));
                                       rb_customer_processed.setText(BL_StringUtil.getResString(GalnoVexCusReviewCollisionListActivity.this, R.string.yy_bmp_cus_review_treated));
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   // A failed request also shows the labels without counts, so
                                   // stale counts from an earlier keyword are not left on screen.
                                   rb_customer_untreated.setText(BL_StringUtil.getResString(GalnoVexCusReviewCollisionListActivity.this, R.string.yy_bmp_cus_review_untreated));
                                   rb_customer_processed.setText(BL_StringUtil.getResString(GalnoVexCusReviewCollisionListActivity.this, R.string.yy_bmp_cus_review_treated));
                               }
                           }
                );
    }
}
