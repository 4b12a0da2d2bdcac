/*
 * Shows a paged, searchable list of cars for one order, lets the user pick one, checks that car
 * with the server and then assigns it to the order after a confirmation dialog. The order id and
 * the mode arrive as intent extras in onCreate; the mode picks the wording of the confirmation,
 * and any other mode value shows no confirmation, so no assignment is sent. doActionGetData fills
 * the shared list ten rows at a time, driven by pull-to-refresh, load-more, the search icon and a
 * scanned QR code placed in the search box. The confirm button runs doActionCheckOrderCarInfo,
 * then showCenterChooseDialog, then doActionAssgin, all for the row that getChoosePojo finds
 * chosen. Every request is held in one CompositeDisposable that onDestroy disposes.
 */
package com.galnovex.baojun.business.business_order.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.baselibrary.adapter.listener.OnItemViewClickListener;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.popup.BL_DialogCenterChoose;
import com.project.baselibrary.common.popup.BL_ToastBottomTips;
import com.project.baselibrary.common.popup.listener.BL_PopupItemClickListener;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalListResult;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.project.baselibrary.AppConstant;
import com.project.baselibrary.common.BL_Configure;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyOrderEquippedcarListPojo;
import com.galnovex.baojun.appbasis.pojo.YybjChoosePojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommQrcodeActivity;
import com.galnovex.baojun.business.business_order.adapter.GalnoVexOrderEquippedcarListAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles taps on the back, confirm, search and QR views itself through onClick.
 */
public class GalnoVexOrderEquippedcarListActivity extends BL_BaseActivity implements View.OnClickListener {

    private TextView tv_center_title;
    private RelativeLayout left_back;
    private TextView right_title;

    private EditText search_input;
    private ImageView search_tips;
    private ImageView qrcode_click;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    /**
     * Each row wraps one server item with a chosen flag and its VIN as code. Rows are appended or
     * cleared only by doActionGetData, and tap handling keeps at most one row flagged.
     */
    private List<YybjChoosePojo<YyOrderEquippedcarListPojo>> data = new ArrayList<>();
    private GalnoVexOrderEquippedcarListAdapter adapter;

    /**
     * True from the moment a refresh clears data until a subscriber callback resets it; item taps
     * are ignored meanwhile.
     */
    private boolean isRefreshingData = false;
    /**
     * Page numbers start at 1; the request offset is derived from this value.
     */
    private int currentpage = 1;

    private String order_id = "";
    private String order_no = "";

    /**
     * Compared in showCenterChooseDialog; any value other than the two listed shows no
     * confirmation dialog.
     */
    private String page_from = "";//equipped_car 配车 change_car 换车

    /**
     * Holds every request subscription of this screen so onDestroy can stop them all at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_order_equippedcar_list);

        // getStringExtra gives null for an absent extra; each request passes order_id through
        // toValidString.
        order_id = getIntent().getStringExtra("order_id");
        order_no = getIntent().getStringExtra("order_no");
        page_from = getIntent().getStringExtra("equippedcar_from");

        // initView must run first, because initListener and the lines below use the views it looks
        // up.
        initView();
        initListener();

        tv_center_title.setText(R.string.yy_bmp_order_aecl_order_equipped_car);
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);

        right_title.setVisibility(View.VISIBLE);
        right_title.setText(R.string.yy_basis_sure);
        right_title.setOnClickListener(this);

        // The adapter is built on the same data list, and later changes to it are shown through
        // notifyDataSetChanged.
        adapter = new GalnoVexOrderEquippedcarListAdapter(this, data);
        adapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onClick(int position, View view) {
                // Taps are ignored while a page is being rebuilt, because data may be cleared or
                // half-filled before the adapter is notified. The bounds and null checks stop a stale
                // position from reaching data.get.
                if (isRefreshingData || position < 0 || position >= data.size() || data.get(position) == null) {
                    return;
                }

                // Clicks reported for any other view id change nothing.
                if (view.getId() == R.id.yy_bmp_order_equippedcar_item_layout) {
                    // Clearing every flag first keeps at most one row chosen, which getChoosePojo
                    // relies on when it returns the first chosen row.
                    for (YybjChoosePojo pojo : data) {
                        pojo.setChoose(false);
                    }

                    data.get(position).setChoose(true);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(GalnoVexOrderEquippedcarListActivity.this));
        recyclerView.setAdapter(adapter);

        // The first load runs as a refresh, asking for page 1.
        doActionGetData(true);
    }

    @Override
    protected void onDestroy() {
        // Disposing stops pending callbacks from touching the views and dialogs of a finished
        // activity.
        disposables.dispose();
        super.onDestroy();
    }

    private void initView() {
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
        right_title = (TextView) findViewById(R.id.bl_iha_right_title);
        search_input = (EditText) findViewById(R.id.yy_bmp_order_aecl_search_input);
        search_tips = (ImageView) findViewById(R.id.yy_bmp_order_aecl_search_tips);
        qrcode_click = (ImageView) findViewById(R.id.yy_bmp_order_aecl_qrcode);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.yy_bmp_order_aecl_refreshlayout);
        recyclerView = (RecyclerView) findViewById(R.id.yy_bmp_order_aecl_recyclerview);
    }

    private void initListener() {
        search_tips.setOnClickListener(this);
        qrcode_click.setOnClickListener(this);

        // Pull-down restarts from page 1; pull-up asks for the next page.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                doActionGetData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                doActionGetData(true);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // A tap that isFastDoubleClick reports as a repeat is dropped, so one quick double tap
        // cannot start two checks.
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }

        if (view.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        } else if (view.getId() == R.id.bl_iha_right_title) {
            // With no row chosen, no request is sent and a tip dialog is shown instead.
            if (getChoosePojo() == null) {
                showTipsDialog(R.string.yy_bmp_order_error_choose_nodata);
            } else {
                // 验证车架
                doActionCheckOrderCarInfo();
            }
        } else if (view.getId() == R.id.yy_bmp_order_aecl_search_tips) {
            // Search restarts at page 1 with the current input as the likeVin filter.
            doActionGetData(true);
        } else if (view.getId() == R.id.yy_bmp_order_aecl_qrcode) {// 扫码扫二维码
            // The scanner's answer comes back in onActivityResult under request code GOTO_QRCODE.
            Intent intent = new Intent(GalnoVexOrderEquippedcarListActivity.this, GalnoVexCommQrcodeActivity.class);
            startActivityForResult(intent, AppConstant.GOTO_QRCODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for the scan request carrying a qrcode_result that isValidString
        // accepts is used; a cancel or any other result leaves the search box and list unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == AppConstant.GOTO_QRCODE && data != null && data.hasExtra("qrcode_result") &&
                BL_StringUtil.isValidString(data.getStringExtra("qrcode_result"))) {
            // The scanned text replaces the search input and a refresh runs, so the list shows
            // matches for it.
            search_input.setText(BL_StringUtil.toValidString(data.getStringExtra("qrcode_result")));
            doActionGetData(true);
        }
    }

    /**
     * 拉取数据
     *
     * @param refresh 是否刷新
     */
    private void doActionGetData(final boolean refresh) {
        // Saved so the error handler can return to the page reached before a failed refresh.
        final int lastPage = currentpage;
        // The page changes before the request is sent: after pages 1 and 2 are loaded, load-more
        // sets it to 3, while refresh sets it to 1.
        if (refresh) {
            currentpage = 1;
        } else {
            currentpage += 1;
        }

        showLoadingDialog();

        Map<String, String> map = new HashMap<>();
        map.put("limit", 10 + "");
        // Example: page 3 gives offset (3 - 1) * 10 = 20, so with limit 10 the rows 21 to 30 are
        // requested.
        map.put("offset", (currentpage - 1) * 10 + "");
        // The role here and the cookie below are read from saved preferences.
        map.put("appRole", BL_SpUtil.getString(GalnoVexOrderEquippedcarListActivity.this, "approle"));
        map.put("likeVin", BL_StringUtil.toValidString(search_input.getText().toString()));

        // The request runs on a new thread; results, the flatMap below and all callbacks come back
        // on the main thread, where data and the views may be touched.
        disposables.add(NetRetrofit.getInstance(GalnoVexOrderEquippedcarListActivity.this).getRetrofit()
                .create(GalnoVexNetApi.class).orderGetEquippedcarList(
                BL_SpUtil.getString(GalnoVexOrderEquippedcarListActivity.this, "cookie"), BL_StringUtil.toValidString(order_id), map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<NormalListResult<YyOrderEquippedcarListPojo>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(NormalListResult<YyOrderEquippedcarListPojo> assignListResult) throws Exception {
                        // Runs on the main thread before the response is checked, so a refresh
                        // clears the list even when the call then fails. A failed refresh
                        // therefore leaves the list empty. isRefreshingData blocks item taps until
                        // a subscriber callback resets it on the main thread.
                        if (currentpage <= 1) {
                            isRefreshingData = true;
                            data.clear();
                        }

                        // A null result, a false status or missing data all become an error
                        // carrying the server message if present, else a generic text, so the
                        // error consumer handles every failure.
                        if (assignListResult == null || !assignListResult.isStatus() || assignListResult.getData() == null) {
                            if (assignListResult != null && BL_StringUtil.isValidString(assignListResult.getMsg())) {
                                return Observable.error(new Throwable(assignListResult.getMsg()));
                            }

                            return Observable.error(new Throwable(BL_StringUtil.getResString(GalnoVexOrderEquippedcarListActivity.this, R.string.bl_error_getdata)));
                        } else {
                            // Each item becomes an unchosen row with its VIN as code; rows are
                            // appended, so load-more extends the list rather than replacing it.
                            for (int i = 0; i < assignListResult.getData().size(); i++) {
                                YybjChoosePojo<YyOrderEquippedcarListPojo> pojo = new YybjChoosePojo<>();
                                pojo.setChoose(false);
                                pojo.setCode(assignListResult.getData().get(i).getVin());
                                pojo.setPojo(assignListResult.getData().get(i));
                                data.add(pojo);
                            }

                            return Observable.just(true);
                        }
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean o) throws Exception {
                        // On success the list is redrawn, taps are enabled again and both the
                        // refresh and load-more indicators end as successful.
                        closeLoadingDialog();

                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        closeLoadingDialog();

                        // The list is redrawn even on failure, because a refresh may already have
                        // cleared it.
                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;
                        // Undoes the increment made by a failed load-more, so the next load-more
                        // asks for the same page again. A failed refresh restores the page reached
                        // before it when the old rows are still shown.
                        if (currentpage > 1) currentpage -= 1;
                        else if (!data.isEmpty()) currentpage = lastPage;
                        // Both indicators are finished whichever gesture started the load.
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);

                        // The server message carried by the error from flatMap is shown if
                        // present, else a generic load error.
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(throwable.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs on completion after the success consumer and repeats its steps; if
                        // the stream completes without an item, this alone ends the loading state.
                        closeLoadingDialog();

                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }
                }));
    }

    /**
     * 验证车架，验证不通过时弹框提示
     */
    private void doActionCheckOrderCarInfo() {
        showLoadingDialog();
        // Read again here and kept final for the dialogs below; onClick calls this only after
        // getChoosePojo returned a row.
        final YyOrderEquippedcarListPojo pojo = getChoosePojo();
        Map<String, String> map = new HashMap<>();
        // The chosen car's vin and vsn are sent together with the order id.
        map.put("vin", BL_StringUtil.toValidString(pojo.getVin()));
        map.put("vsn", BL_StringUtil.toValidString(pojo.getVsn()));

        disposables.add(NetRetrofit.getInstance(GalnoVexOrderEquippedcarListActivity.this).getRetrofit()
                .create(GalnoVexNetApi.class).equippedCarCheckOrderCarInfo(
                BL_SpUtil.getString(GalnoVexOrderEquippedcarListActivity.this, "cookie"), BL_StringUtil.toValidString(order_id), map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult>() {
                    @Override
                    public void accept(NormalPojoResult normalPojoResult) throws Exception {
                        closeLoadingDialog();

                        // A pass goes straight to the confirmation; a rejection shows the server
                        // message, or an unknown-error text, in a choose dialog whose sure button
                        // still leads to the confirmation; a null result shows a generic error.
                        if (normalPojoResult != null && normalPojoResult.isStatus()) {
                            // 弹出配车或者换车确认框
                            showCenterChooseDialog(BL_StringUtil.toValidString(pojo.getVin()));
                        } else if (normalPojoResult != null && !normalPojoResult.isStatus()) {
                            String msg = BL_StringUtil.getResString(GalnoVexOrderEquippedcarListActivity.this, R.string.bl_error_unknown);
                            if (BL_StringUtil.isValidString(normalPojoResult.getMsg())) {
                                msg = normalPojoResult.getMsg();
                            }

                            // The dialog is 70 percent of nowwidth wide, with its height wrapping
                            // its content.
                            new BL_DialogCenterChoose(GalnoVexOrderEquippedcarListActivity.this, (int) (0.7 * nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT, msg, new BL_PopupItemClickListener() {
                                @Override
                                public void onItemClick(int position, Object msg) {
                                    if (position == BL_Configure.BL_POPUP_ITEM_CLICK_SURE) {
                                        showCenterChooseDialog(BL_StringUtil.toValidString(pojo.getVin()));
                                    }
                                }
                            }).show();
                        } else {
                            // Reached only when the result object itself is null.
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        closeLoadingDialog();

                        // Network and parsing errors show their message if present, else a generic
                        // load error.
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(throwable.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Completion closes the loading dialog as well, so it is closed whichever
                        // callback runs last.
                        closeLoadingDialog();
                    }
                }));
    }

    /**
     * 为订单分配选中的车辆
     */
    private void doActionAssgin() {
        // The loading dialog is held open with auto-close turned off for the whole save and
        // switched back on before each close below.
        if (getLoadingDialog() != null) {
            getLoadingDialog().setCanAutoClose(false).show();
        }
        Map<String, String> map = new HashMap<>();
        YyOrderEquippedcarListPojo pojo = getChoosePojo();
        // Same vin and vsn fields as the check request, taken from the row chosen at this moment.
        map.put("vin", BL_StringUtil.toValidString(pojo.getVin()));
        map.put("vsn", BL_StringUtil.toValidString(pojo.getVsn()));

        disposables.add(NetRetrofit.getInstance(GalnoVexOrderEquippedcarListActivity.this).getRetrofit()
                .create(GalnoVexNetApi.class).orderEquippedcar(
                BL_SpUtil.getString(GalnoVexOrderEquippedcarListActivity.this, "cookie"), BL_StringUtil.toValidString(order_id), map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult>() {
                    @Override
                    public void accept(NormalPojoResult resultPojo) throws Exception {
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }

                        // On success a bottom toast shows the server message, or a default saved
                        // text, before the result is returned.
                        if (resultPojo != null && resultPojo.isStatus()) {
                            if (BL_StringUtil.isValidString(resultPojo.getMsg())) {
                                new BL_ToastBottomTips(GalnoVexOrderEquippedcarListActivity.this, resultPojo.getMsg()).show();
                            } else {
                                new BL_ToastBottomTips(GalnoVexOrderEquippedcarListActivity.this, R.string.bl_succ_savedata).show();
                            }

                            // 关闭本页并回调保存成功
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else if (resultPojo != null && BL_StringUtil.isValidString(resultPojo.getMsg())) {
                            showTipsDialog(resultPojo.getMsg());
                        } else {
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }

                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(throwable.getMessage());
                        } else {
                            // Network errors show their message if present, else a generic save
                            // error.
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Completion also restores auto-close and closes the dialog, matching the
                        // other two callbacks.
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                    }
                }));
    }

    /**
     * 获取选中的车辆
     *
     * @return 选中的车辆，没有选中时为 null
     */
    private YyOrderEquippedcarListPojo getChoosePojo() {
        // Returns the wrapped item of the first chosen row; an empty list or a list with nothing
        // chosen gives null.
        for (YybjChoosePojo<YyOrderEquippedcarListPojo> pojo : data) {
            if (pojo.isChoose()) return pojo.getPojo();
        }
        return null;
    }

    /**
     * 配车或换车确认弹窗
     *
     * @param vin 车架号
     */
    private void showCenterChooseDialog(String vin) {
        // Both branches differ only in the tip string, a format string filled with the VIN; its
        // sure button triggers doActionAssgin.
        if (BL_StringUtil.toValidString(page_from).equals("equipped_car")) {// 配车
            String tip = BL_StringUtil.getResString(GalnoVexOrderEquippedcarListActivity.this, R.string.yy_bmp_order_tips_equipped_car);
            new BL_DialogCenterChoose(GalnoVexOrderEquippedcarListActivity.this, (int) (0.7 * nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT,
                    String.format(tip, BL_StringUtil.toValidString(vin))
                    , new BL_PopupItemClickListener() {
                        @Override
                        public void onItemClick(int position, Object msg) {
                            // Any other button closes the dialog without sending the assignment.
                            if (position == BL_Configure.BL_POPUP_ITEM_CLICK_SURE) {
                                doActionAssgin();
                            }
                        }
                    }).show();
        } else if (BL_StringUtil.toValidString(page_from).equals("change_car")) {// 换车
            // Change-car mode uses its own tip text but sends the same assignment request as
            // equipped-car mode.
            String tip = BL_StringUtil.getResString(GalnoVexOrderEquippedcarListActivity.this, R.string.yy_bmp_order_tips_change_car);
            new BL_DialogCenterChoose(GalnoVexOrderEquippedcarListActivity.this, (int) (0.7 * nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT,
                    String.format(tip, BL_StringUtil.toValidString(vin))
                    , new BL_PopupItemClickListener() {
                        @Override
                        public void onItemClick(int position, Object msg) {
                            // As in equipped-car mode, only the sure button sends the request.
                            if (position == BL_Configure.BL_POPUP_ITEM_CLICK_SURE) {
                                doActionAssgin();
                            }
                        }
                    }).show();
        }
    }
}
