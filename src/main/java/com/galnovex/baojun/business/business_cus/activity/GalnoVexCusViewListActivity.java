/*
 * Shows a pull-to-refresh customer list loaded ten rows per page and opens a detail screen for a
 * tapped row. The caller's "page_from" extra picks the mark and cusType values sent with the
 * query, and "page_title" can replace the default title. Every load goes through doAction, which
 * moves the page counter and sends the request. It then fills the shared data list on the main
 * thread, notifies the adapter and ends the refresh or load-more animation. Failed loads, and
 * load-more responses with null rows, roll the counter back so the next attempt asks for the same
 * page.
 */
package com.galnovex.baojun.business.business_cus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalRowListResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyCusWholeListPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_cus.adapter.GalnoVexCusWholeListAdapter;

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

public class GalnoVexCusViewListActivity extends BL_BaseActivity implements View.OnClickListener {

    private TextView tv_center_title;
    private RelativeLayout left_back;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    /**
     * Rows shown by the adapter; doAction clears and appends to this list in place rather than
     * replacing it.
     */
    private List<YyCusWholeListPojo> data = new ArrayList<>();
    /**
     * Set while a response is being written into data and cleared once the adapter has been
     * notified; item clicks are ignored while it is true.
     */
    private boolean isRefreshingData = false;
    private GalnoVexCusWholeListAdapter adapter;
    /**
     * One-based page number; the request offset is (currentpage - 1) * 10, so page 3 asks for rows
     * starting at offset 20 with limit 10.
     */
    private int currentpage  = 1;
    private final CompositeDisposable disposables = new CompositeDisposable();

    private String page_from = "";//判断从哪个页面跳转而来
    private String page_title = "";//标题

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_cus_view_list);
        // Extras are copied only when present and non-null, so both fields otherwise stay "" and
        // the equals calls in doAction never see null.
        if(getIntent() != null && getIntent().hasExtra("page_from") && getIntent().getStringExtra("page_from") != null){
            page_from = getIntent().getStringExtra("page_from");
        }
        if(getIntent() != null && getIntent().hasExtra("page_title") && getIntent().getStringExtra("page_title") != null){
            page_title = getIntent().getStringExtra("page_title");
        }
        initView();
        initListener();
        //配置标题
        if(BL_StringUtil.isValidString(page_title)){
            // Used only when BL_StringUtil judges the caller's title valid; otherwise the default
            // resource title is shown.
            tv_center_title.setText(page_title);
        }else {
            tv_center_title.setText(R.string.yy_bmp_cus_view_list);
        }
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);

        // Built after initView, which replaces data with a new list, so the adapter is given the
        // same list object that doAction later fills.
        adapter = new GalnoVexCusWholeListAdapter(this,R.layout.galnovex_item_cus_whole_list,data);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // A second tap in quick succession is dropped, so one touch does not open the
                // detail screen twice.
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                if(!isRefreshingData){
                    // The position is checked against data because the list may have been cleared
                    // or refilled since the adapter laid out its rows; the id passes through
                    // toValidString before it goes into the extra.
                    if(i>=0 && i<data.size()){
                        if(data.get(i)!=null){
                            Intent intent = new Intent(GalnoVexCusViewListActivity.this,GalnoVexCusDetailActivity.class);
                            intent.putExtra("potential_customers_id",BL_StringUtil.toValidString(data.get(i).getId()));
                            startActivity(intent);
                        }
                    }
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        doAction(true);
    }

    private void initView(){
        // Replaces the list created at declaration; this must happen before the adapter is made in
        // onCreate, or the adapter and doAction would use different lists.
        data = new ArrayList<>();
        tv_center_title = findViewById(R.id.bl_iha_center_title);
        left_back =findViewById(R.id.bl_iha_left_back_layout);
        refreshLayout = findViewById(R.id.yy_bmp_flow_acuvl_refreshlayout);
        recyclerView = findViewById(R.id.yy_bmp_flow_acuvl_recyclerview);
    }

    private void initListener(){
        // Pulling down reloads from page 1; pulling up loads the next page.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                doAction(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                doAction(true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.bl_iha_left_back_layout){
            finish();
        }
    }

    private void doAction(boolean isFresh){
        // Saved so a failed refresh can restore the page reached before it: on page 3 a refresh
        // sets currentpage to 1, and on error the handler puts it back to 3.
        final int lastPage = currentpage;
        if(isFresh){//下拉刷新
            currentpage = 1;
        }else {
            currentpage ++;
        }
        // The dialog is closed in each terminal callback below: next, error and complete.
        showLoadingDialog();
        Map<String,String> map = new HashMap<>();
        // Any unknown or empty page_from gets the same filter as "cus_num", which is mark 3 with
        // cusType JDL; "cus_num_nha" is the only case that sends mark 4.
        if(page_from.equals("cus_num_nha")){
            map.put("mark","4");
            map.put("cusType","NHA");
        }else if(page_from.equals("cus_num_invite")){
            map.put("mark","3");
            map.put("cusType","YYQK");
        }else if(page_from.equals("cus_num")){
            map.put("mark","3");
            map.put("cusType","JDL");
        }else {
            map.put("mark","3");
            map.put("cusType","JDL");
        }
        map.put("limit","10");
        // Offset counts rows, not pages: page 1 gives 0 and page 2 gives 10.
        map.put("offset",(currentpage-1)*10+"");
        disposables.add(NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class)
                .getCusWholeList(BL_SpUtil.getString(GalnoVexCusViewListActivity.this, "cookie"),
                        BL_SpUtil.getString(GalnoVexCusViewListActivity.this, "approle"),
                        map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<NormalRowListResult<YyCusWholeListPojo>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(NormalRowListResult<YyCusWholeListPojo> result) throws Exception {
                        // This runs on the main thread, so data is changed on the UI thread
                        // together with the adapter. isRefreshingData blocks item clicks until a
                        // main-thread callback clears it. Page 1 clears the list first so a
                        // refresh replaces rows instead of appending.
                        isRefreshingData = true;
                        if(currentpage <= 1){
                            data.clear();
                        }
                        if(result!=null && result.getRows()!=null){//保证不会空指针异常
                            data.addAll(result.getRows());
                        }else if(currentpage>1){
                            // Null rows on a load-more step the counter back, so a later load-more
                            // asks for the same page again; on page 1 the list simply stays
                            // cleared.
                            currentpage --;
                        }
                        return Observable.just(true);
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    // The flag is cleared only after the adapter is notified, so clicks resume
                    // once the visible rows match data.
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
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
                        // A failed load-more rolls the page counter back so the next attempt
                        // requests the same page again. A failed refresh restores the page reached
                        // before it, since the old rows are kept.
                        if(currentpage>1){
                            currentpage --; //请求异常 数据不变
                        }else {
                            currentpage = lastPage;
                        }
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                        // The throwable's message is shown when it has text; otherwise a generic
                        // load-error string is shown.
                        if(throwable != null && BL_StringUtil.isValidString(throwable.getMessage())){
                            showTipsDialog(throwable.getMessage());
                        }else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Action() {
                    // Completion repeats the success steps, so the dialog and both animations are
                    // closed even if the stream completes without emitting.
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

    @Override
    protected void onDestroy() {
        // clear disposes the pending request so no callback touches the adapter or views after
        // this point; unlike dispose, it leaves the container able to accept new requests.
        disposables.clear();
        super.onDestroy();
    }

}
