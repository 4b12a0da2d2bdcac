/*
 * Shows four list tabs in a ViewPager driven by a radio group, with a keyword search and a batch
 * action. onCreate binds views, fills the shared filter Bundle, creates the fragments, attaches
 * listeners, and then asks the server for per-tab counts. The radio group and the pager each move
 * the other, so a tap or a swipe leaves both on the same tab. A search, or a successful return
 * from a started screen, re-fetches all four counts but refreshes only the fragment on screen.
 * filter_bundle is the one piece of state the activity shares with all four fragments.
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
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.project.baselibrary.widget.BaseViewPager;
import com.project.baselibrary.AppConstant;
import com.project.baselibrary.common.BL_Configure;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyCusReviewDefeatListCountPojo;
import com.galnovex.baojun.appbasis.network.bean.YyCusReviewDefeatListPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_cus.fragment.GalnoVexCusReviewDefeatListFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen with four tabs, each a GalnoVexCusReviewDefeatListFragment in a ViewPager. A keyword search
 * is shared by all tabs, each radio button shows its tab's count, and a batch action works on the
 * rows chosen in the current tab.
 */
public class GalnoVexCusReviewDefeatListActivity extends BL_BaseActivity implements View.OnClickListener {
    /**
     * One Bundle object holds the search keyword. initFragment passes this same object to every
     * fragment, and the search handlers write the new keyword into it rather than replacing it.
     */
    private Bundle filter_bundle = new Bundle();

    /**
     * The index in this list is the pager position. Tabs are looked up with
     * viewPager.getCurrentItem(), so the order here must match the radio-to-position mapping in
     * initListener.
     */
    private List<BL_BaseFragment> fragment_list;
    private MainFragmentPagerAdapter adapter;

    private TextView tv_center_title, right_title;//标题、右标题
    private RelativeLayout left_back;
    private EditText filter_input;
    private ImageView search_input_tips;

    private RadioGroup head_change_rg;//列表切换菜单
    private RadioButton rb_waitapproval, rb_hasapproval, rb_overdue, rb_activate;
    private BaseViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_cus_review_defeat_list);

        // Order matters: initFilter reads filter_input, so views come first. Fragments take
        // filter_bundle, so the filter is filled before they are built. Listeners are attached
        // last, once the adapter exists.
        initView();
        initFilter();
        initFragment();
        initListener();

        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);

        tv_center_title.setText(R.string.yy_bmp_cus_review_defeat_list);
        right_title.setVisibility(View.VISIBLE);
        right_title.setText(R.string.yy_bmp_cus_review_defeat_batch_operate);
        right_title.setOnClickListener(this);
        // Right after setAdapter the pager is on page 0, so normally the else branch runs and
        // checks the first radio. With the pager already on 0, its listener changes nothing.
        if (0 != viewPager.getCurrentItem()) {
            viewPager.setCurrentItem(0);
            right_title.setVisibility(View.VISIBLE);
        } else {
            //列表切换菜单
            head_change_rg.check(R.id.yy_bmp_cus_acrdl_review_wait_rb);
        }

        // Counts reach the radio labels asynchronously. Until the reply arrives, the buttons keep
        // whatever text they had.
        doActionGetCount();//获取各类型的数量
    }

    private void initView() {
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
        right_title = (TextView) findViewById(R.id.bl_iha_right_title);
        filter_input = (EditText) findViewById(R.id.yy_bmp_cus_acrdl_search_input);
        search_input_tips = (ImageView) findViewById(R.id.yy_bmp_cus_acrdl_search_input_tips);

        //列表切换菜单
        head_change_rg = (RadioGroup) findViewById(R.id.yy_bmp_cus_acrdl_reviewstatus_rg);
        rb_waitapproval = (RadioButton) findViewById(R.id.yy_bmp_cus_acrdl_review_wait_rb);
        rb_hasapproval = (RadioButton) findViewById(R.id.yy_bmp_cus_acrdl_review_has_rb);
        rb_overdue = (RadioButton) findViewById(R.id.yy_bmp_cus_acrdl_review_overdue_rb);
        rb_activate = (RadioButton) findViewById(R.id.yy_bmp_cus_acrdl_review_activate_rb);

        //数据加载列表
        viewPager = (BaseViewPager) findViewById(R.id.yy_bmp_cus_acrdl_viewpager);
    }

    private void initFilter() {
        // filter_bundle is set where it is declared, so this check matters only if it is later set
        // to null. clear() drops earlier keys, leaving keyword as the only entry.
        if (filter_bundle == null) {
            filter_bundle = new Bundle();
        }
        filter_bundle.clear();
        // keyword is the input's current text, an empty string when nothing is typed, never null.
        filter_bundle.putString("keyword", filter_input.getText().toString());
    }

    private void initFragment() {
        fragment_list = new ArrayList<>();

        // Tab codes and pager positions differ: position 0 takes code 0, 1 takes code 2, 2 takes
        // code 1, and 3 takes code 3, following the radio order wait, overdue, has, activate used
        // in initListener.
        GalnoVexCusReviewDefeatListFragment fragment_wait = new GalnoVexCusReviewDefeatListFragment();
        fragment_wait.setFragment_code(0);
        fragment_wait.setArguments(filter_bundle);
        fragment_list.add(fragment_wait);

        GalnoVexCusReviewDefeatListFragment fragment_overdue = new GalnoVexCusReviewDefeatListFragment();
        fragment_overdue.setFragment_code(2);
        fragment_overdue.setArguments(filter_bundle);
        fragment_list.add(fragment_overdue);

        GalnoVexCusReviewDefeatListFragment fragment_has = new GalnoVexCusReviewDefeatListFragment();
        fragment_has.setFragment_code(1);
        fragment_has.setArguments(filter_bundle);
        fragment_list.add(fragment_has);

        GalnoVexCusReviewDefeatListFragment fragment_activate = new GalnoVexCusReviewDefeatListFragment();
        fragment_activate.setFragment_code(3);
        fragment_activate.setArguments(filter_bundle);
        fragment_list.add(fragment_activate);

        // The adapter is given the same list, so fragment_list.get(position) is the fragment shown
        // at that pager position.
        adapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), fragment_list);
        viewPager.setAdapter(adapter);
    }

    private void initListener() {
        search_input_tips.setOnClickListener(this);
        filter_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search key is handled. Returning false for other actions
                // leaves them to the EditText's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (filter_bundle != null) {
                        // Writes into the shared Bundle, so fragments that hold it as their
                        // arguments see the new keyword without new arguments being set.
                        filter_bundle.putString("keyword", filter_input.getText().toString());
                    }
                    BL_AppUtil.hideInputMethod(GalnoVexCusReviewDefeatListActivity.this, filter_input);
                    doActionGetCount();
                    // Only the visible tab reloads its rows here; the other three are not
                    // refreshed by this handler, while doActionGetCount updates all four counts.
                    fragment_list.get(viewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
                    return true;
                }
                return false;
            }
        });
        //列表切换菜单
        head_change_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch moves the pager only when it is not already on the target page. This
                // guard also ends the cycle in which setCurrentItem fires onPageSelected, which
                // checks this same radio again. The batch button is shown for positions 0 and 1
                // and hidden for 2 and 3, but only when the guard lets a branch run.
                if (checkedId == R.id.yy_bmp_cus_acrdl_review_wait_rb) {
                    //待审批
                    if (0 != viewPager.getCurrentItem()) {
                        right_title.setVisibility(View.VISIBLE);
                        viewPager.setCurrentItem(0);
                    }
                } else if (checkedId == R.id.yy_bmp_cus_acrdl_review_overdue_rb) {
                    //逾期待审批
                    if (1 != viewPager.getCurrentItem()) {
                        right_title.setVisibility(View.VISIBLE);
                        viewPager.setCurrentItem(1);
                    }
                } else if (checkedId == R.id.yy_bmp_cus_acrdl_review_has_rb) {
                    //已审批
                    if (2 != viewPager.getCurrentItem()) {
                        right_title.setVisibility(View.GONE);
                        viewPager.setCurrentItem(2);
                    }
                } else if (checkedId == R.id.yy_bmp_cus_acrdl_review_activate_rb) {
                    //激活
                    if (3 != viewPager.getCurrentItem()) {
                        right_title.setVisibility(View.GONE);
                        viewPager.setCurrentItem(3);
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
                // A swipe moves the radio selection here. RadioGroup.check on an already checked
                // id does nothing. Otherwise onCheckedChanged runs, finds the pager already on
                // this position, and does not call setCurrentItem again.
                if (position == 0) {
                    head_change_rg.check(R.id.yy_bmp_cus_acrdl_review_wait_rb);
                } else if (position == 1) {
                    head_change_rg.check(R.id.yy_bmp_cus_acrdl_review_overdue_rb);
                } else if (position == 2) {
                    head_change_rg.check(R.id.yy_bmp_cus_acrdl_review_has_rb);
                } else if (position == 3) {
                    head_change_rg.check(R.id.yy_bmp_cus_acrdl_review_activate_rb);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Quick repeat taps are dropped, so a double tap cannot, for example, open the batch
        // screen twice.
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        } else if (v.getId() == R.id.bl_iha_right_title) {
            // The batch action takes only the rows chosen in the visible tab. A null or empty list
            // shows a tip and opens nothing.
            if (fragment_list.get(viewPager.getCurrentItem()) instanceof GalnoVexCusReviewDefeatListFragment) {
                ArrayList<YyCusReviewDefeatListPojo> data_list = ((GalnoVexCusReviewDefeatListFragment) fragment_list.get(viewPager.getCurrentItem())).getChooseListData();
                if (data_list == null || data_list.size() <= 0) {
                    showTipsDialog(R.string.yy_bmp_cus_error_none_choosedata);
                    return;
                }
                Intent defeat_batch_res = new Intent(this, GalnoVexCusReviewDefeatBatchActivity.class);
                // The result of the batch screen comes back in onActivityResult under
                // GOTO_CUS_REVIEW_DEFEAT_BATCH.
                defeat_batch_res.putExtra("defeat_cus_list", data_list);
                startActivityForResult(defeat_batch_res, AppConstant.GOTO_CUS_REVIEW_DEFEAT_BATCH);
            }
        } else if (v.getId() == R.id.yy_bmp_cus_acrdl_search_input_tips) {
            // Same steps as the keyboard search action: store the keyword, hide the keyboard,
            // reload the counts, and refresh the visible tab.
            if (filter_bundle != null) {
                filter_bundle.putString("keyword", filter_input.getText().toString());
            }
            BL_AppUtil.hideInputMethod(GalnoVexCusReviewDefeatListActivity.this, filter_input);
            doActionGetCount();
            fragment_list.get(viewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both request codes get the same handling, and only RESULT_OK triggers it. Any other
        // result code leaves the counts and lists as they are.
        if (RESULT_OK == resultCode && AppConstant.GOTO_CUS_REVIEW_DEFEAT == requestCode) {
            doActionGetCount();
            fragment_list.get(viewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
        } else if (RESULT_OK == resultCode && AppConstant.GOTO_CUS_REVIEW_DEFEAT_BATCH == requestCode) {
            doActionGetCount();
            fragment_list.get(viewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
        }
    }

    /**
     * 获取不同列表的数量
     */
    public void doActionGetCount() {
        // The keyword passes through toValidString before it goes into the request map. When
        // filter_bundle is null, the map is sent empty.
        Map<String, String> param_map = new HashMap<>();
        if (filter_bundle != null) {
            param_map.put("keyword", BL_StringUtil.toValidString(filter_bundle.getString("keyword")));
        }
        GalnoVexNetApi api = NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class);
        // cookie and approle are read from shared preferences. The stored approleIsManage flag
        // picks one of two fixed code strings for the third argument.
        api.getCusDefeateCount(BL_SpUtil.getString(this, "cookie"), BL_SpUtil.getString(this, "approle"),
                (BL_SpUtil.getBoolean(this, "approleIsManage") ? "10041001" : "10041002"),
                param_map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyCusReviewDefeatListCountPojo>>() {
                               // The request runs on a new thread and this callback runs on the
                               // main thread, which it needs because it sets text on views.
                               @Override
                               public void accept(NormalPojoResult<YyCusReviewDefeatListCountPojo> result) throws Exception {
                                   // Each label gets its count appended in parentheses; for
                                   // example, a wait count of 5 gives the wait label followed by
                                   // (5). A null result, a false status or null data all fall back
                                   // to the bare labels.
                                   if (result != null && result.isStatus() && result.getData() != null) {
                                       rb_waitapproval.setText(BL_StringUtil.getResString(GalnoVexCusReviewDefeatListActivity.this, R.string.yy_bmp_cus_review_wait) + "(" + result.getData().getDaiShenPiCount() + ")");
                                       rb_overdue.setText(BL_StringUtil.getResString(GalnoVexCusReviewDefeatListActivity.this, R.string.yy_bmp_cus_review_overdue) + "(" + result.getData().getYuQiDaiShenPiCount() + ")");
                                       rb_hasapproval.setText(BL_StringUtil.getResString(GalnoVexCusReviewDefeatListActivity.this, R.string.yy_bmp_cus_review_has) + "(" + result.getData().getYiShenPiCount() + ")");
                                       rb_activate.setText(BL_StringUtil.getResString(GalnoVexCusReviewDefeatListActivity.this, R.string.yy_bmp_cus_review_activate) + "(" + result.getData().getJihuoCount() + ")");
                                   } else {
                                       rb_waitapproval.setText(BL_StringUtil.getResString(GalnoVexCusReviewDefeatListActivity.this, R.string.yy_bmp_cus_review_wait));
                                       rb_overdue.setText(BL_StringUtil.getResString(GalnoVexCusReviewDefeatListActivity.this, R.string.yy_bmp_cus_review_overdue));
                                       rb_hasapproval.setText(BL_StringUtil.getResString(GalnoVexCusReviewDefeatListActivity.this, R.string.yy_bmp_cus_review_has));
                                       rb_activate.setText(BL_StringUtil.getResString(GalnoVexCusReviewDefeatListActivity.this, R.string.yy_bmp_cus_review_activate));
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable e) throws Exception {
                                   // Any error from the request also resets all four labels to
                                   // plain text, so counts from an earlier keyword do not stay on
                                   // screen.
                                   rb_waitapproval.setText(BL_StringUtil.getResString(GalnoVexCusReviewDefeatListActivity.this, R.string.yy_bmp_cus_review_wait));
                                   rb_overdue.setText(BL_StringUtil.getResString(GalnoVexCusReviewDefeatListActivity.this, R.string.yy_bmp_cus_review_overdue));
                                   rb_hasapproval.setText(BL_StringUtil.getResString(GalnoVexCusReviewDefeatListActivity.this, R.string.yy_bmp_cus_review_has));
                                   rb_activate.setText(BL_StringUtil.getResString(GalnoVexCusReviewDefeatListActivity.this, R.string.yy_bmp_cus_review_activate));
                               }
                           }
                );
    }

}
