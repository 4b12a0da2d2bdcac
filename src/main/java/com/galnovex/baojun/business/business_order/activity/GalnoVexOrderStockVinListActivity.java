/*
 * Shows a paged, searchable list of in-stock vehicle VIN records for one model and colour, taken
 * from the launching Intent. The screen fetches 10 rows per page. Pull-to-refresh, the search
 * button and the first load all restart at page 1, and load-more asks for the next page. Each
 * request goes through doActionGetData, which moves currentpage before the call and rolls it back
 * on failure. Results are written into the shared data list that the adapter renders. All pending
 * requests are held in one CompositeDisposable that is cleared when the activity is destroyed.
 */
package com.galnovex.baojun.business.business_order.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.NetUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyCarVinInfoListPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.acommon.adapter.GalnoVexCarVinInfoListAdapter;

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
 * 库存车型VIN码列表
 */
public class GalnoVexOrderStockVinListActivity extends BL_BaseActivity implements View.OnClickListener{
    private TextView tv_center_title;
    private RelativeLayout left_back;
    private EditText search_input;
    private ImageView search_tips;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private GalnoVexCarVinInfoListAdapter adapter;
    /**
     * The adapter holds this same list instance, so rows are changed in place and then announced
     * with notifyDataSetChanged; replacing the list after the adapter is built would leave the
     * adapter showing the old one.
     */
    private List<YyCarVinInfoListPojo> data = new ArrayList<>();
    private boolean isRefreshingData = false;
    /**
     * One-based page number; the request offset is derived from it as (currentpage-1)*10.
     */
    private int currentpage = 1;
    /**
     * Filled from the "config_name" extra and sent to the server as modelId; stays empty when the
     * extra is absent.
     */
    private String configId = "";
    private String colorCode = "";
    /**
     * Collects every request subscription so onDestroy can cancel them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_order_stock_vin_list);
        // Extras are read before the first load, because doActionGetData sends both values as
        // filters.
        if(getIntent()!= null && getIntent().hasExtra("config_name")){
            configId = getIntent().getStringExtra("config_name");
        }

        if(getIntent()!= null && getIntent().hasExtra("color_id")){
            colorCode = getIntent().getStringExtra("color_id");
        }

        initView();
        initListener();

        tv_center_title.setText(R.string.module_order_activity_vehicle_inventory_title);
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);

        // Must run after initView, since it uses the found RecyclerView and the data list the
        // requests fill.
        adapter = new GalnoVexCarVinInfoListAdapter(this,data);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        //第一次加载数据
        doActionGetData(true);
    }

    /**
     * 初始化视图
     */
    private void initView(){
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
        search_input = (EditText) findViewById(R.id.yy_bmp_order_aosvl_search_input);
        search_tips = (ImageView) findViewById(R.id.yy_bmp_order_aosvl_search_tips);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.yy_bmp_order_aosvl_refreshlayout);
        recyclerView = (RecyclerView) findViewById(R.id.yy_bmp_order_aosvl_recyclerview);

    }

    /**
     * 初始化控件监听器
     */
    private void initListener() {
        search_tips.setOnClickListener(this);
        // Refresh restarts from page 1; load-more appends the page after currentpage.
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
        if(view.getId() == R.id.bl_iha_left_back_layout){
            finish();
        }else if(view.getId() == R.id.yy_bmp_order_aosvl_search_tips){
            doActionGetData(true);
        }
    }

    /**
     * 获取现有车源VIN码列表
     */
    private void doActionGetData(boolean isRefresh) {
        // Kept so that a failed refresh, which has already reset currentpage to 1, can restore the
        // page reached before it.
        final int lastPage = currentpage;
        if(isRefresh){
            currentpage = 1;
        }else{
            currentpage++;
        }
        // Snapshot of the page this call asks for; the response handler uses it, not the mutable
        // field, to decide whether to drop the old rows.
        final int requestPage = currentpage;
        // Each of the three terminal callbacks closes this dialog again.
        showLoadingDialog();
        Map<String,String> map = new HashMap<>();
        map.put("limit","10");
        // Example: load-more from page 2 makes currentpage 3, so offset is 20 and rows 21 to 30
        // are requested.
        map.put("offset",""+ (currentpage-1)*10);
        map.put("appRole",BL_SpUtil.getString(this,"approle"));
        map.put("likeVin",BL_StringUtil.toValidString(search_input.getText().toString()));
        map.put("flag","10011001");
        map.put("dealerCode",BL_SpUtil.getString(this,"dealer_no"));
        map.put("modelId",BL_StringUtil.toValidString(configId));
        map.put("colorCode",BL_StringUtil.toValidString(colorCode));
        // The call runs on a new thread, and the result is switched to the main thread before
        // flatMap, so the list is changed on the UI thread.
        disposables.add(NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class)
                .getStockVinList(BL_SpUtil.getString(this,"cookie"), NetUtil.mapToJsonBody(map))
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).flatMap(new Function<List<YyCarVinInfoListPojo>, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(List<YyCarVinInfoListPojo> result) throws Exception {
                // A null result on a later page steps the counter back, so the next load-more asks
                // for the same page again; an empty non-null list keeps the advanced page.
                if(result != null){
                    isRefreshingData=true;
                    // A page-1 response replaces the list; any later page is appended.
                    if(requestPage<=1){
                        data.clear();
                    }
                    data.addAll(result);
                }else if(currentpage>1){
                    currentpage--;
                }
                return Observable.just(true);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean value) throws Exception {
                closeLoadingDialog();
                // Runs after the list has been changed in apply, so the adapter redraws the new
                // rows.
                adapter.notifyDataSetChanged();
                isRefreshingData=false;
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                closeLoadingDialog();
                adapter.notifyDataSetChanged();
                isRefreshingData=false;
                // Undo the load-more increment; a failed refresh restores the page reached before
                // it, since the old rows are kept.
                if(currentpage>1){
                    currentpage--;
                }else{
                    currentpage = lastPage;
                }
                // Ending both indicators with false marks the failure whether it came from refresh
                // or from load-more.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                // The server or exception message is preferred; a generic string resource is shown
                // when it is null or not valid.
                if(throwable!=null&& BL_StringUtil.isValidString(throwable.getMessage())){
                    showTipsDialog(throwable.getMessage());
                }else{
                    showTipsDialog(R.string.bl_error_getdata);
                }
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                // The completion callback repeats the success reset, so the dialog and indicators
                // are closed on completion as well.
                closeLoadingDialog();
                adapter.notifyDataSetChanged();
                isRefreshingData=false;
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
            }
        }));
    }

    @Override
    protected void onDestroy() {
        // Cancels in-flight requests so their callbacks do not touch views after the activity is
        // gone.
        disposables.clear();
        super.onDestroy();
    }
}
