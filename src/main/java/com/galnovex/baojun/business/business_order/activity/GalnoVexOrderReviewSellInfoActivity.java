/*
 * Shows one sales order's details on three tabs (customer, car, other) and lets the user approve
 * it. onCreate reads the order id from the intent, builds the header and tabs, then calls
 * doAction. doAction fetches the details, stores them in page_data and passes page_data to the
 * visible fragment's refreshLayout. page_data is created before the tabs so the same bean can go
 * into every fragment's arguments. The header's right title opens a confirm dialog, and confirming
 * runs doActionSubmit, which on success sets RESULT_OK and finishes.
 */
package com.galnovex.baojun.business.business_order.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.baselibrary.adapter.MainFragmentPagerAdapter;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.common.popup.BL_DialogCenterChoose;
import com.project.baselibrary.common.popup.BL_ToastBottomTips;
import com.project.baselibrary.common.popup.listener.BL_PopupItemClickListener;
import com.project.baselibrary.common.util.BL_AppUtil;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.project.baselibrary.widget.BaseViewPager;
import com.project.baselibrary.common.BL_Configure;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyOrderSellInfoPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_order.fragment.GalnoVexOrderSellCarInfoViewFragment;
import com.galnovex.baojun.business.business_order.fragment.GalnoVexOrderSellCusInfoViewFragment;
import com.galnovex.baojun.business.business_order.fragment.GalnoVexOrderSellOtherInfoViewFragment;
import com.galnovex.baojun.business.business_order.pojo.GalnoVexOrderSellDetailsBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GalnoVexOrderReviewSellInfoActivity extends BL_BaseActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener {

    private TextView tv_center_title, right_title;
    private RelativeLayout left_back;
    private TabLayout head_tablayout;
    private BaseViewPager viewPager;

    /**
     * Order id from the "act_sales_id" intent extra, or "" if that extra is absent; it is sent
     * with both the load request and the review request.
     */
    private String act_sales_id;
    /**
     * Created in onCreate before initFragmentAndTab so the arguments bundle never holds null;
     * doAction later sets the fetched pojo into this same object.
     */
    private GalnoVexOrderSellDetailsBean page_data;

    private List<BL_BaseFragment> fragmentList;
    private List<String> title_list;
    private MainFragmentPagerAdapter adapter;
    /**
     * Holds only the load subscription from doAction, so onDestroy can cancel it.
     */
    private Disposable disposable;

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops a late load result from closing dialogs or
        // refreshing fragments of a destroyed activity.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_order_review_sellinfo);

        // Defaults are set first so an intent without the extra still leaves a non-null id and
        // bean.
        act_sales_id = "";
        page_data = new GalnoVexOrderSellDetailsBean();

        if (getIntent() != null && getIntent().hasExtra("act_sales_id")) {
            act_sales_id = getIntent().getStringExtra("act_sales_id");
        }

        // Must run before the header setup below, because the view fields stay null until initView
        // assigns them.
        initView();

        // header
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);
        tv_center_title.setText(R.string.yy_bmp_order_review_sellinfo);
        right_title.setVisibility(View.VISIBLE);
        right_title.setOnClickListener(this);
        right_title.setText(R.string.yy_basis_review);

        // tab + fragment
        initFragmentAndTab();
        // The tab listener is registered only at the end of initFragmentAndTab, after
        // setupWithViewPager has already selected tab 0, so that first selection never reached
        // onTabSelected. If the pager is already on page 0, the callback is called by hand to mark
        // tab 0 selected. Otherwise moving the pager fires it.
        if (viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0);
        } else {
            onTabSelected(head_tablayout.getTabAt(0));
        }

        // Runs after the tabs exist because the success handler looks up fragmentList by the
        // pager's current item.
        doAction();
    }

    private void initView() {
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
        right_title = (TextView) findViewById(R.id.bl_iha_right_title);

        head_tablayout = (TabLayout) findViewById(R.id.yy_bmp_order_aorsi_tablayout);
        viewPager = (BaseViewPager) findViewById(R.id.yy_bmp_order_aorsi_viewpager);
    }

    /**
     * Builds three fragments in a fixed order (customer, car, other). Index i in fragmentList,
     * title_list and the tab strip refers to the same page.
     */
    private void initFragmentAndTab() {
        fragmentList = new ArrayList<>();
        title_list = new ArrayList<>();

        // One bundle is shared as the arguments of all three fragments, under the key
        // "sell_detail_pojo".
        Bundle tmp_bundle = new Bundle();
        tmp_bundle.putSerializable("sell_detail_pojo", page_data);

        {
            /*销售—订单—客户信息*/
            GalnoVexOrderSellCusInfoViewFragment subfragment = new GalnoVexOrderSellCusInfoViewFragment();
            subfragment.setArguments(tmp_bundle);
            fragmentList.add(subfragment);
            String title = getResources().getString(R.string.yy_bmp_order_sell_cusinfo);
            title_list.add(title);
        }
        {
            /*销售—订单—车辆信息*/
            GalnoVexOrderSellCarInfoViewFragment subfragment = new GalnoVexOrderSellCarInfoViewFragment();
            subfragment.setArguments(tmp_bundle);
            fragmentList.add(subfragment);
            String title = getResources().getString(R.string.yy_bmp_order_sell_carinfo);
            title_list.add(title);
        }
        {
            /*销售—订单—其他信息*/
            GalnoVexOrderSellOtherInfoViewFragment subfragment = new GalnoVexOrderSellOtherInfoViewFragment();
            subfragment.setArguments(tmp_bundle);
            fragmentList.add(subfragment);
            String title = getResources().getString(R.string.yy_bmp_order_sell_otherinfo);
            title_list.add(title);
        }

        adapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);

        head_tablayout.setupWithViewPager(viewPager);
        // With three pages, a limit of 2 keeps the pages on both sides of any page, so the pager
        // keeps all three fragments.
        viewPager.setOffscreenPageLimit(2);
        //加载自定义布局
        for (int i = 0; i < head_tablayout.getTabCount(); i++) {
            TabLayout.Tab tab = head_tablayout.getTabAt(i);
            // Each tab gets its own inflated view. onTabSelected and onTabUnselected look up the
            // image and title ids inside it, so this layout must contain both ids.
            View cView = LayoutInflater.from(this).inflate(R.layout.library_base_item_head_tab, null);
            TextView item_head_tab_title = (TextView) cView.findViewById(R.id.library_base_tv_item_head_tab_title);
            item_head_tab_title.setText(title_list.get(i));
            tab.setCustomView(cView);
        }
        // Added last so every callback finds a custom view already attached to its tab.
        head_tablayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click that ButtonUtils reports as a fast repeat is dropped, so finish or the confirm
        // dialog is not triggered twice.
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.bl_iha_left_back_layout) {
            GalnoVexOrderReviewSellInfoActivity.this.finish();
        } else if (v.getId() == R.id.bl_iha_right_title) {
            // Dialog width is 70% of the screen width, truncated by the cast; for example, 1080 px
            // gives 756 px.
            int popup_width = (int) (BL_AppUtil.getScreenWidthPx(this) * 0.70);
            BL_DialogCenterChoose pop = new BL_DialogCenterChoose(this, popup_width, ViewGroup.LayoutParams.WRAP_CONTENT, R.string.yy_bmp_order_tips_review_sellinfo, new BL_PopupItemClickListener() {
                @Override
                public void onItemClick(int position, Object object) {
                    // 10000: confirm button
                    if (position == BL_Configure.BL_POPUP_ITEM_CLICK_SURE) {
                        doActionSubmit();
                    }
                }
            });
            pop.show();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Marks both the image and the title as selected so the tab's views can show their
        // selected state; onTabUnselected clears it again.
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

    private void doAction() {
        String cookie = sp.getString("cookie", "");
        // This local copy of the field is what the request sends.
        String act_sales_id = BL_StringUtil.toValidString(GalnoVexOrderReviewSellInfoActivity.this.act_sales_id);

        // The loading dialog opened here is closed by whichever callback runs: success, error or
        // completion.
        showLoadingDialog();
        Observable<YyOrderSellInfoPojo> readDataObservable = NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class).getOrderSellInfoDetails(cookie, act_sales_id);
        // The request runs on a new thread and results arrive on the main thread, where the
        // dialogs and fragments may be touched.
        disposable = readDataObservable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<YyOrderSellInfoPojo>() {
                               @Override
                               public void accept(@NonNull YyOrderSellInfoPojo pojo) throws Exception {
                                   closeLoadingDialog();

                                   // Only the fragment on screen is refreshed, which at startup is
                                   // tab 0. The other fragments get page_data only through their
                                   // arguments or their own refresh.
                                   if (pojo != null) {
                                       // 加载数据
                                       page_data.setSellInfoPojo(pojo);
                                       (fragmentList.get(viewPager.getCurrentItem())).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, page_data);
                                   } else {
                                       showTipsDialog(R.string.bl_error_getdata);
                                   }
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable_error) throws Exception {
                                closeLoadingDialog();

                                // A non-empty error message is shown as it is; otherwise a generic
                                // load-failure text is used.
                                if (throwable_error != null && BL_StringUtil.isValidString(throwable_error.getMessage())) {
                                    showTipsDialog(throwable_error.getMessage());
                                } else {
                                    showTipsDialog(R.string.bl_error_getdata);
                                }
                            }
                        }
                        , new Action() {
                            @Override
                            public void run() throws Exception {
                                closeLoadingDialog();
                            }

                        });
    }

    /**
     * Sends the review for act_sales_id. The loading dialog is held open while the request runs,
     * and each callback turns auto-close back on before closing it.
     */
    private void doActionSubmit() {
        String cookie = BL_SpUtil.getString(this, "cookie");
        String act_sales_id = BL_StringUtil.toValidString(GalnoVexOrderReviewSellInfoActivity.this.act_sales_id);

        if (getLoadingDialog() != null) {
            // Auto-close is turned off so the dialog stays up until a callback below closes it.
            getLoadingDialog().setCanAutoClose(false).show();
        }
        Observable<NormalPojoResult> readDataObservable = NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class).orderSellInfoReviewCommit(cookie, act_sales_id);
        readDataObservable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult>() {
                               @Override
                               public void accept(@NonNull NormalPojoResult result) throws Exception {
                                   if (getLoadingDialog() != null) {
                                       getLoadingDialog().setCanAutoClose(true).close();
                                   }

                                   // Success needs a non-null result with status true. The server
                                   // message is shown if non-empty, otherwise a default saved
                                   // text. RESULT_OK then tells a caller waiting for a result that
                                   // the review went through.
                                   if (result != null && result.isStatus()) {
                                       // 提示处理结果
                                       if (BL_StringUtil.isValidString(result.getMsg())) {
                                           new BL_ToastBottomTips(GalnoVexOrderReviewSellInfoActivity.this, result.getMsg()).show();
                                       } else {
                                           new BL_ToastBottomTips(GalnoVexOrderReviewSellInfoActivity.this, R.string.bl_succ_savedata).show();
                                       }

                                       GalnoVexOrderReviewSellInfoActivity.this.setResult(RESULT_OK);
                                       GalnoVexOrderReviewSellInfoActivity.this.finish();
                                   } else if (result != null && BL_StringUtil.isValidString(result.getMsg())) {
                                       showTipsDialog(result.getMsg());
                                   } else {
                                       showTipsDialog(R.string.bl_error_savedata);
                                   }
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable_error) throws Exception {
                                if (getLoadingDialog() != null) {
                                    getLoadingDialog().setCanAutoClose(true).close();
                                }

                                // A non-empty exception message is shown; otherwise the generic
                                // save-failure text is shown.
                                if (throwable_error != null && BL_StringUtil.isValidString(throwable_error.getMessage())) {
                                    showTipsDialog(throwable_error.getMessage());
                                } else {
                                    showTipsDialog(R.string.bl_error_savedata);
                                }
                            }
                        }
                        , new Action() {
                            @Override
                            public void run() throws Exception {
                                if (getLoadingDialog() != null) {
                                    getLoadingDialog().setCanAutoClose(true).close();
                                }
                            }

                        });
    }
}
