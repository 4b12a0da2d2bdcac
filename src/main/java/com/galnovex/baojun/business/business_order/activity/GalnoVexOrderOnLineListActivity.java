/*
 * Shows a searchable, paged list of online orders fetched from the server ten rows at a time, with
 * pull-to-refresh and load-more. Rows reach the RecyclerView adapter through the shared data list,
 * and currentpage records which page was last requested. doActionGetData and the reload step in
 * doActionToshop both replace or extend that list on the main thread and then notify the adapter.
 * Each row offers three actions: open an SMS template screen with the customer's phone, ask the
 * server for a number to call and dial it, or confirm an in-shop visit, which posts the update and
 * then reloads page one. Every request goes into one CompositeDisposable, which onDestroy clears.
 */
package com.galnovex.baojun.business.business_order.activity;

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
import com.project.baselibrary.common.popup.listener.BL_PopupItemClickListener;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.common_pojo.NormalRowListResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.NetUtil;
import com.project.baselibrary.util.AppUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.common.BL_Configure;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyHuaweiCloudPojo;
import com.galnovex.baojun.appbasis.network.bean.YyOrderOnlineListPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_common.activity.Module_Common_SMSTemplateListActivity;
import com.galnovex.baojun.business.business_order.adapter.GalnoVexOrderOnLineListAdapter;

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
 * Acts as the click listener for the back button and the search icon; row buttons are handled
 * through the adapter's item listener instead.
 */
public class GalnoVexOrderOnLineListActivity extends BL_BaseActivity implements View.OnClickListener {
    private TextView tv_center_title;
    private RelativeLayout left_back;
    private EditText search_input;
    private ImageView search_tips;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    /**
     * Backing list handed to the adapter by reference, so changes here only show after
     * notifyDataSetChanged. Row clicks index into it by adapter position.
     */
    private List<YyOrderOnlineListPojo> data = new ArrayList<>();
    private GalnoVexOrderOnLineListAdapter adapter;
    /**
     * Set to true once a response starts rewriting data and back to false after the adapter is
     * notified. The row click handler ignores clicks in that window, so a position is never read
     * against a half-updated list.
     */
    private boolean isRefreshingData = false;
    /**
     * One-based number of the last page requested; page n maps to offset (n-1)*10, so page 1 sends
     * 0 and page 3 sends 20.
     */
    private int currentpage = 1;
    /**
     * Holds every request subscription so onDestroy can drop them all at once.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onDestroy() {
        // Disposing the pending requests first stops their callbacks from touching dialogs, the
        // adapter or the refresh layout after the activity is gone.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_order_online_list);
        // initView must run before initListener and the setup below, because both use the view
        // fields it fills.
        initView();
        initListener();

        tv_center_title.setText(R.string.yy_bmp_order_online_list);
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);

        // The adapter gets this same list instance, so later clear and addAll calls on data are
        // what it renders.
        adapter = new GalnoVexOrderOnLineListAdapter(this,data);
        adapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onClick(final int position, View v) {
                // Drops clicks that come while a response is rewriting the list or that carry a
                // stale position, e.g. position 9 after a refresh has shrunk the list to 8 rows.
                if (isRefreshingData || position < 0 || position >= data.size())
                {
                    return;
                }
                if(data.get(position) == null){
                    return;
                }
                if(v.getId() == R.id.yy_bmp_order_iool_tomsg){
                    Intent intentMsg = new Intent(GalnoVexOrderOnLineListActivity.this, Module_Common_SMSTemplateListActivity.class);
                    // The row's phone number goes to the SMS screen under a fixed key, together
                    // with a fixed type code.
                    intentMsg.putExtra("_sms_phone_key", BL_StringUtil.toValidString(data.get(position).getMOBILE_PHONE()));
                    intentMsg.putExtra("_sms_type_key", "80021001");
                    startActivity(intentMsg);
                }else if(v.getId() == R.id.yy_bmp_order_iool_totel){
                    // Dials nothing yet; the server is asked first for the number to call.
                    doActionGetHuaweiCloudTel(BL_StringUtil.toValidString(data.get(position).getMOBILE_PHONE()));
                }else if(v.getId() == R.id.yy_bmp_order_iool_inshop){
                    // The confirm dialog is 70% of nowwidth wide and sized to its content in
                    // height.
                    BL_DialogCenterChoose popInshop = new BL_DialogCenterChoose(GalnoVexOrderOnLineListActivity.this, (int) ((0.7) * nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT, R.string.yy_bmp_order_tips_toshop,
                            new BL_PopupItemClickListener() {
                                @Override
                                public void onItemClick(int which, Object obj) {
                                    // 10000: confirm button of the choose dialog
                                    if (which == BL_Configure.BL_POPUP_ITEM_CLICK_SURE)
                                    {
                                        // position is captured as final from the click, so the
                                        // confirm reads whichever row sits at that index when the
                                        // dialog button is pressed.
                                        doActionToshop(BL_StringUtil.toValidString(data.get(position).getSO_NO_ID()),
                                                BL_StringUtil.toValidString(data.get(position).getCUSTOMER_ID()));
                                    }
                                }
                            });
                    popInshop.show();
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Loads the first page as soon as the screen is built.
        doActionGetData(true);
    }

    /**
     * 刷新控件设置监听
     */
    private void initListener() {
        search_tips.setOnClickListener(this);
        // Pulling down restarts from page one; pulling up asks for the next page.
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

    /**
     * Binds the title bar, search box, refresh layout and list views from the inflated layout.
     */
    private void initView() {
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
        search_input = findViewById(R.id.yy_bmp_order_aool_search_input);
        search_tips = findViewById(R.id.yy_bmp_order_aool_search_tips);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.yy_bmp_order_aool_refreshlayout);
        recyclerView = findViewById(R.id.yy_bmp_order_aool_recyclerview);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        }else if(v.getId() == R.id.yy_bmp_order_aool_search_tips){
            // The search icon reruns a first-page query, using the current text of search_input as
            // the name filter.
            doActionGetData(true);
        }
    }

    /**
     * 刷新界面数据信息
     */
    private void doActionGetData(boolean isRefresh) {
        // Kept so that a failed refresh can put the page counter back; see the error handler
        // below.
        final int lastPage = currentpage;
        // The counter moves before the request so the offset uses the target page, e.g. a
        // load-more from page 2 sets 3 and sends offset 20.
        if (isRefresh) {
            currentpage = 1;
        } else {
            currentpage += 1;
        }

        showLoadingDialog();
        Map<String,String> params = new HashMap<>();
        params.put("limit","10");
        params.put("offset",""+((currentpage-1)*10));
        // appRole and the cookie come from stored preferences; name carries the search box text as
        // the filter.
        params.put("appRole",BL_SpUtil.getString(this,"approle"));
        params.put("name", BL_StringUtil.toValidString(search_input.getText().toString()));
        disposables.add(NetRetrofit.getInstance(this).getRetrofit().create(
                GalnoVexNetApi.class).getOrderOnlineList(
                BL_SpUtil.getString(this, "cookie"),
                params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<NormalRowListResult<YyOrderOnlineListPojo>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(NormalRowListResult<YyOrderOnlineListPojo> tpl) throws Exception {
                        if (tpl != null && tpl.getRows() != null) {
                            isRefreshingData = true;
                            // Page one replaces the list and later pages append to it. If the body
                            // or its rows are null, a load-more steps the counter back so the same
                            // page is asked for next time, and the list is left as it was.
                            if (currentpage <= 1) {
                                data.clear();
                            }
                            data.addAll(tpl.getRows());
                        } else if (currentpage > 1) {
                            currentpage -= 1;
                        }
                        return Observable.just(true);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    // Closes the loading dialog, redraws the list and ends both the refresh and
                    // the load-more animation, whichever of them started the request.
                    @Override
                    public void accept(Boolean success) throws Exception {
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
                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;
                        // Undoes the increment from a failed load-more, e.g. page 3 goes back to 2.
                        // A failed refresh restores the page reached before it, since the old rows
                        // are kept.
                        if (currentpage > 1) {
                            currentpage -= 1;
                        } else {
                            currentpage = lastPage;
                        }
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                        // Shows the exception's message when it has one, otherwise the generic
                        // load-error string.
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(throwable.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Action() {
                    // Runs after the single response and repeats the success consumer's cleanup.
                    @Override
                    public void run() throws Exception {
                        closeLoadingDialog();
                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }
                }));
    }

    /**
     * 更新到店信息并刷新列表数据
     */
    private void doActionToshop(String id,String custId) {
        // Auto-close is switched off while the update and the reload run as one chain; every
        // terminal callback switches it back on and closes the dialog.
        if (getLoadingDialog() != null) {
            getLoadingDialog().setCanAutoClose(false).show();
        }
        Map<String,String> params = new HashMap<>();
        params.put("appRole",BL_SpUtil.getString(this, "approle"));
        params.put("id",BL_StringUtil.toValidString(id));
        params.put("custId",BL_StringUtil.toValidString(custId));
        // Chains two requests: post the in-shop update, then on success fetch page one of the list
        // with the current search text.
        disposables.add(NetRetrofit.getInstance(this).getRetrofit().create(
                GalnoVexNetApi.class).updateOnlineOrderInshop(
                BL_SpUtil.getString(this, "cookie"),
                params)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<NormalPojoResult, ObservableSource<NormalRowListResult<YyOrderOnlineListPojo>>>() {
                    @Override
                    public ObservableSource<NormalRowListResult<YyOrderOnlineListPojo>> apply(final NormalPojoResult result) throws Exception {
                        // The success tip goes through runOnUiThread because this function still
                        // runs on the background thread chosen by subscribeOn.
                        if (result != null && result.isStatus()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (BL_StringUtil.isValidString(result.getMsg())) {
                                        showTipsDialog(result.getMsg());
                                    } else {
                                        showTipsDialog(R.string.bl_succ_savedata);
                                    }
                                }
                            });

                            // Going back to page one sets the reload offset to 0 and makes the
                            // next stage replace the list instead of appending to it.
                            currentpage = 1;
                            Map<String,String> newparams = new HashMap<>();
                            newparams.put("limit","10");
                            newparams.put("offset",""+((currentpage-1)*10));
                            newparams.put("appRole",BL_SpUtil.getString(GalnoVexOrderOnLineListActivity.this,"approle"));
                            newparams.put("name", BL_StringUtil.toValidString(search_input.getText().toString()));
                            return NetRetrofit.getInstance(GalnoVexOrderOnLineListActivity.this).getRetrofit()
                                    .create(GalnoVexNetApi.class).getOrderOnlineList(
                                            BL_SpUtil.getString(GalnoVexOrderOnLineListActivity.this, "cookie"),
                                            newparams);
                        } else {
                            // A failed update becomes an error carrying the server message, or the
                            // generic save-error string if there is none. The reload is skipped
                            // and control lands in the error consumer.
                            if (result != null && BL_StringUtil.isValidString(result.getMsg())) {
                                return Observable.error(new Throwable(result.getMsg()));
                            }
                            return Observable.error(new Throwable(BL_StringUtil.getResString(GalnoVexOrderOnLineListActivity.this, R.string.bl_error_savedata)));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<NormalRowListResult<YyOrderOnlineListPojo>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(NormalRowListResult<YyOrderOnlineListPojo> tpl) throws Exception {
                        // Unlike doActionGetData, a null body leaves the counter alone, since it
                        // is already 1 here.
                        if (tpl != null && tpl.getRows() != null) {
                            isRefreshingData = true;
                            if (currentpage <= 1) {
                                data.clear();
                            }
                            data.addAll(tpl.getRows());
                        }
                        return Observable.just(true);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    // Same cleanup as the list load, with the dialog closed explicitly because
                    // auto-close was switched off at the start.
                    @Override
                    public void accept(Boolean success) throws Exception {
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }
                }, new Consumer<Throwable>() {
                    // Reached on a failed update or a failed reload; in both cases the fallback
                    // message is the save-error string.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(throwable.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }
                }));
    }

    /**
     * 通过华为云获取电话号码
     */
    private void doActionGetHuaweiCloudTel(String phoneNum) {
        // Asks the server for a number to reach the customer on, then hands that number to the
        // dialer. The loading dialog is closed in both outcomes before any tip is shown.
        showLoadingDialog();

        Map<String,String> params = new HashMap<>();
        params.put("dealerCode",BL_SpUtil.getString(this,"dealer_no"));
        params.put("employeeNo",BL_SpUtil.getString(this,"employee_no"));
        // Dealer and employee numbers come from stored preferences. The callee number gets a fixed
        // +86 prefix before the map is sent as a JSON body.
        params.put("calleeNum","+86"+BL_StringUtil.toValidString(phoneNum));
        // Unlike the list calls, the cookie is read from sp and the parameters are sent as a JSON
        // request body, not as a plain map.
        disposables.add(NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class).getHuaweiCloudTel(
                sp.getString("cookie", ""),
                NetUtil.mapToJsonBody(params))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyHuaweiCloudPojo>>() {
                    @Override
                    public void accept(NormalPojoResult<YyHuaweiCloudPojo> yyHuaweiCloudPojoNormalResult) throws Exception {
                        closeLoadingDialog();
                        // A null result, a false status or missing data all show the server
                        // message if there is one, otherwise the generic load error. Only a full
                        // success goes on to dial.
                        if (yyHuaweiCloudPojoNormalResult==null || !yyHuaweiCloudPojoNormalResult.isStatus() || yyHuaweiCloudPojoNormalResult.getData()==null) {
                            if (yyHuaweiCloudPojoNormalResult!= null && BL_StringUtil.isValidString(yyHuaweiCloudPojoNormalResult.getMsg())) {
                                showTipsDialog(yyHuaweiCloudPojoNormalResult.getMsg());
                            } else {
                                showTipsDialog(R.string.bl_error_getdata);
                            }
                        } else {
                            // The dialer gets the private number returned by the server, not the
                            // customer's own phone.
                            AppUtil.callDial(GalnoVexOrderOnLineListActivity.this,
                                    BL_StringUtil.toValidString(yyHuaweiCloudPojoNormalResult.getData().getPrivateNum().toString()));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        closeLoadingDialog();
                        // Network or parsing failures show the exception's message, falling back
                        // to the generic load-error string.
                        if (throwable!= null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(throwable.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }));
    }
}
