/*
 * Shows one sales clue: it loads the clue's details and renders them as a customer header above
 * three tabbed fragments. onCreate binds the views, builds the fragments and tabs, reads the clue
 * id from the Intent, and then calls doAction to fetch the details. The same page_data object
 * reaches all three fragments through one shared Bundle. doAction copies the response into that
 * object in place and then asks the visible fragment to refresh. Tab selection state is shown by
 * toggling the selected flag on each tab's custom icon and title.
 */
package com.galnovex.baojun.business.business_clue.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.baselibrary.adapter.MainFragmentPagerAdapter;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.listener.OnDoubleClickListener;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.widget.BaseViewPager;
import com.project.baselibrary.common.BL_Configure;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyClueDetailsPojo;
import com.galnovex.baojun.appbasis.util.YY_AppUtil;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_clue.fragment.GalnoVexClueFollowInfoFragment;
import com.galnovex.baojun.business.business_clue.fragment.GalnoVexClueShopInfoFragment;
import com.galnovex.baojun.business.business_clue.fragment.GalnoVexClueSourceInfoFragment;
import com.galnovex.baojun.business.business_common.activity.Module_Common_ContentActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GalnoVexClueDetailActivity extends BL_BaseActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener {
    private TextView tv_center_title;
    private RelativeLayout left_back;

    private ImageView cusimg;
    private TextView cusname;
    private ImageView cussex;
    private TextView custel;
    private TextView createtime;
    private TextView source;
    private TextView source_activity;
    private TextView intentcartype;
    private TabLayout headlayout;
    private BaseViewPager viewpager;

    /**
     * Set from the "clue_record_id" Intent extra in onCreate and sent to the server through
     * toValidString, so a missing extra does not pass null to the request.
     */
    private String clue_record_id = "";

    private MainFragmentPagerAdapter adapter;
    private List<BL_BaseFragment> fragmentList;
    private List<String> title_list;

    /**
     * Created together with the activity and never reassigned. The fragments hold this same
     * reference through their arguments, which is why doAction fills it with setters instead of
     * replacing it.
     */
    private YyClueDetailsPojo page_data = new YyClueDetailsPojo();

    /**
     * Kept so onDestroy can dispose the detail request.
     */
    private Disposable detailDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_clue_details);

        // initView has to run first, because initFragmentAndTab uses the viewpager and headlayout
        // fields that it binds.
        initView();
        initFragmentAndTab();

        // Read before doAction, which sends this id in the request.
        clue_record_id = getIntent().getStringExtra("clue_record_id");

        tv_center_title.setText(R.string.module_clue_mb_activity_clue_details_title);
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);

        doAction();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        tv_center_title = findViewById(R.id.bl_iha_center_title);
        left_back = findViewById(R.id.bl_iha_left_back_layout);

        cusimg = findViewById(R.id.yy_bmp_clue_acld_cusimg);
        cusname = findViewById(R.id.yy_bmp_clue_acld_cusname);
        cussex = findViewById(R.id.yy_bmp_clue_acld_cussex);
        custel = findViewById(R.id.yy_bmp_clue_acld_custel);
        createtime = findViewById(R.id.yy_bmp_clue_acld_createtime);
        source = findViewById(R.id.yy_bmp_clue_acld_source);
        source_activity = findViewById(R.id.yy_bmp_clue_acld_source_activity);
        intentcartype = findViewById(R.id.yy_bmp_clue_acld_carinfo);
        headlayout = findViewById(R.id.yy_bmp_clue_acld_tablayout);
        viewpager = findViewById(R.id.yy_bmp_clue_acld_viewpager);

        // A double tap on the source text opens Module_Common_ContentActivity with the full text
        // under "_content_view_key".
        source.setOnTouchListener(new OnDoubleClickListener(new OnDoubleClickListener.DoubleClickCallback() {
            @Override
            public void onDoubleClick() {
                // Blank text, for example before the data has loaded, does not open the content
                // screen.
                if (BL_StringUtil.isNotBlank(source.getText().toString())) {
                    Intent intent = new Intent(GalnoVexClueDetailActivity.this, Module_Common_ContentActivity.class);
                    intent.putExtra("_content_view_key", source.getText().toString());
                    startActivity(intent);
                }
            }
        }));
    }

    private void initFragmentAndTab() {
        fragmentList = new ArrayList<>();
        title_list = new ArrayList<>();

        // One Bundle carrying the still-empty page_data is given to all three fragments, so they
        // all see what doAction later writes into it.
        Bundle bundle = new Bundle();
        bundle.putSerializable("clue_detail_pojo", page_data);

        GalnoVexClueSourceInfoFragment galnoVexClueSourceInfoFragment = new GalnoVexClueSourceInfoFragment();
        galnoVexClueSourceInfoFragment.setArguments(bundle);
        fragmentList.add(galnoVexClueSourceInfoFragment);
        // title_list is filled in the same order as fragmentList, so index i in one list matches
        // page i in the other.
        title_list.add(getResources().getString(R.string.module_clue_mb_activity_clue_details_tablayout_cluesource));

        GalnoVexClueFollowInfoFragment galnoVexClueFollowInfoFragment = new GalnoVexClueFollowInfoFragment();
        galnoVexClueFollowInfoFragment.setArguments(bundle);
        fragmentList.add(galnoVexClueFollowInfoFragment);
        title_list.add(getResources().getString(R.string.module_clue_mb_activity_clue_details_tablayout_follow_history));

        GalnoVexClueShopInfoFragment galnoVexClueShopInfoFragment = new GalnoVexClueShopInfoFragment();
        galnoVexClueShopInfoFragment.setArguments(bundle);
        fragmentList.add(galnoVexClueShopInfoFragment);
        title_list.add(getResources().getString(R.string.module_clue_mb_activity_clue_details_tablayout_inshop_history));

        adapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(adapter);

        // setupWithViewPager creates one tab per adapter page; the loop below then swaps each
        // tab's default view for the custom layout.
        headlayout.setupWithViewPager(viewpager);

        // The title comes from title_list.get(i), not from the adapter. The two lists must stay
        // the same length, or this loop goes out of range.
        for (int i = 0; i < headlayout.getTabCount(); i++) {
            View view = LayoutInflater.from(GalnoVexClueDetailActivity.this).inflate(R.layout.library_base_item_head_tab, null);
            TextView tv = view.findViewById(R.id.library_base_tv_item_head_tab_title);
            // The size is set in SP units, so the tab titles scale with the user's font setting.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setText(title_list.get(i));
            headlayout.getTabAt(i).setCustomView(view);
        }

        // Registered only after every tab has a custom view, because the callbacks below call
        // findViewById on getCustomView().
        headlayout.addOnTabSelectedListener(this);
        // With three pages, a limit of 2 keeps every fragment alive, wherever the current page is.
        viewpager.setOffscreenPageLimit(2);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Marks both the icon and the title of the custom tab view as selected, so selector
        // drawables or colours in that layout can show the active tab.
        tab.getCustomView().findViewById(R.id.library_base_iv_item_head_tab_img).setSelected(true);
        tab.getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title).setSelected(true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // The reverse of onTabSelected, clearing the selected state on the tab that was left.
        tab.getCustomView().findViewById(R.id.library_base_iv_item_head_tab_img).setSelected(false);
        tab.getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title).setSelected(false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    protected void onDestroy() {
        // This guards the case where doAction never assigned the field. Disposing stops the
        // callbacks below from touching views after the activity is gone.
        if (detailDisposable != null) {
            detailDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * page_data is filled inside flatMap on the main thread, because its lists back the
     * fragments' adapters.
     */
    @SuppressLint("CheckResult")
    private void doAction() {
        // The loading dialog is closed in each of the three subscribe callbacks, so it closes on
        // success, error or completion.
        showLoadingDialog();
        detailDisposable = NetRetrofit.getInstance(this)
                .getRetrofit()
                .create(GalnoVexNetApi.class)
                .getClueDetails(BL_SpUtil.getString(this, "cookie"),
                        BL_StringUtil.toValidString(clue_record_id))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<NormalPojoResult<YyClueDetailsPojo>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(NormalPojoResult<YyClueDetailsPojo> normalResult) throws Exception {
                        // A response counts as a success only when it is non-null, its status is
                        // true and its data is non-null; anything else becomes an error.
                        if (normalResult != null && normalResult.isStatus() && normalResult.getData() != null) {
                            // The four history lists are set as returned, while each string field
                            // below goes through toValidString before it is stored.
                            page_data.setHistoryList(normalResult.getData().getHistoryList());
                            page_data.setClueSourceList(normalResult.getData().getClueSourceList());
                            page_data.setFailHistoryList(normalResult.getData().getFailHistoryList());
                            page_data.setShopHistoryList(normalResult.getData().getShopHistoryList());
                            page_data.setCustomerName(BL_StringUtil.toValidString(normalResult.getData().getCustomerName()));
                            page_data.setGender(BL_StringUtil.toValidString(normalResult.getData().getGender()));
                            page_data.setTel(BL_StringUtil.toValidString(normalResult.getData().getTel()));
                            page_data.setIssuedDate(BL_StringUtil.toValidString(normalResult.getData().getIssuedDate()));
                            page_data.setCustomerIncome(BL_StringUtil.toValidString(normalResult.getData().getCustomerIncome()));
                            page_data.setSourceActivity(BL_StringUtil.toValidString(normalResult.getData().getSourceActivity()));

                            page_data.setBrandId(BL_StringUtil.toValidString(normalResult.getData().getBrandId()));
                            page_data.setSeriesId(BL_StringUtil.toValidString(normalResult.getData().getSeriesId()));
                            page_data.setModelId(BL_StringUtil.toValidString(normalResult.getData().getModelId()));
                            page_data.setBrandName(BL_StringUtil.toValidString(normalResult.getData().getBrandName()));
                            page_data.setSeriesName(BL_StringUtil.toValidString(normalResult.getData().getSeriesName()));
                            page_data.setModel(BL_StringUtil.toValidString(normalResult.getData().getModel()));
                            return Observable.just(true);
                        } else {
                            // A non-empty server message is passed on as the error text. Otherwise
                            // the generic bl_error_getdata string is used, so the error handler
                            // always gets a message.
                            if (normalResult != null && BL_StringUtil.isValidString(normalResult.getMsg())) {
                                return Observable.error(new Throwable(normalResult.getMsg()));
                            } else {
                                return Observable.error(new Throwable(BL_StringUtil.getResString(GalnoVexClueDetailActivity.this, R.string.bl_error_getdata)));
                            }
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Runs once, with the true emitted by flatMap; page_data is already filled
                        // by this point.
                        closeLoadingDialog();
                        //基本信息渲染到主页面
                        cusname.setText(BL_StringUtil.toValidString(page_data.getCustomerName()));
                        // Two specific gender codes each choose an icon and make it visible; any
                        // other value, including an empty one, hides the icon.
                        if (BL_StringUtil.toValidString(page_data.getGender()).equals("10021002")) {
                            cussex.setVisibility(View.VISIBLE);
                            cussex.setImageResource(R.mipmap.library_base_icon_woman);
                        } else if (BL_StringUtil.toValidString(page_data.getGender()).equals("10021001")) {
                            cussex.setVisibility(View.VISIBLE);
                            cussex.setImageResource(R.mipmap.library_icon_man);
                        } else {
                            cussex.setVisibility(View.GONE);
                        }
                        custel.setText(BL_StringUtil.toValidString(page_data.getTel()));
                        createtime.setText(BL_StringUtil.toValidString(page_data.getIssuedDate()));
                        // The source field shows the customerIncome value, and the double-tap
                        // handler in initView opens this same text.
                        source.setText(BL_StringUtil.toValidString(page_data.getCustomerIncome()));
                        source_activity.setText(BL_StringUtil.toValidString(page_data.getSourceActivity()));
                        // Brand, series and model are passed to YY_AppUtil.spliceCarinfo together
                        // with the bl_no_data string, which that helper receives as a fourth
                        // argument.
                        intentcartype.setText(YY_AppUtil.spliceCarinfo(BL_StringUtil.toValidString(page_data.getBrandName()),
                                BL_StringUtil.toValidString(page_data.getSeriesName()), BL_StringUtil.toValidString(page_data.getModel()),
                                BL_StringUtil.getResString(GalnoVexClueDetailActivity.this, R.string.bl_no_data)));

                        //传递数据到fragment
                        fragmentList.get(viewpager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        closeLoadingDialog();
                        // Shows the throwable's message when it has one, such as the server
                        // message from flatMap, and otherwise the generic load-failure string.
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(throwable.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Called after onNext on success; closing the dialog a second time here
                        // comes after the header has already been filled.
                        closeLoadingDialog();
                    }
                });
    }
}
