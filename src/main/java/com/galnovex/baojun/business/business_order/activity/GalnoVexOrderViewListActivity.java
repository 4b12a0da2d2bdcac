/*
 * Shows a paged list of sales orders, 10 rows per page, and opens an order's detail screen when
 * its row is tapped. An optional "page_from" extra picks the customer-type filter sent with every
 * request, and an optional "page_title" extra replaces the default title. doAction moves
 * currentpage, builds the query, fetches rows and changes the shared data list on the main thread.
 * It then refreshes the adapter and ends the refresh or load-more indicator. isRefreshingData is
 * set while rows are being replaced and blocks item clicks during that window. Pending requests
 * sit in one CompositeDisposable that is cleared on destroy.
 */
package com.galnovex.baojun.business.business_order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.baselibrary.CustomDecoration;
import com.project.baselibrary.adapter.listener.OnItemViewClickListener;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalRowListResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.BL_StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyOrderWholeListPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_order.adapter.GalnoVexOrderListAdapter;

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
 * 订单列表
 */
public class GalnoVexOrderViewListActivity extends BL_BaseActivity implements View.OnClickListener{
    private TextView tv_center_title;
    private RelativeLayout left_back;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private GalnoVexOrderListAdapter adapter;
    /**
     * Shared with the adapter and changed in place; it is reassigned once in initView, before the
     * adapter is created.
     */
    private List<YyOrderWholeListPojo> data = new ArrayList<>();
    /**
     * True from the moment a response starts changing data until a callback finishes, and item
     * clicks are ignored while it is set.
     */
    private boolean isRefreshingData = false;
    private int currentpage = 1;
    /**
     * Chooses the cusType filter in doAction; an empty value sends no cusType.
     */
    private String page_from = "";
    private String page_title = "";
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_order_view_list);
        // Both extras are read only when present and non-null, so the fields keep their empty
        // defaults otherwise and string comparisons on them cannot hit null.
        if(getIntent()!= null && getIntent().hasExtra("page_from") && getIntent().getStringExtra("page_from") != null){
            page_from = getIntent().getStringExtra("page_from");
        }
        if(getIntent()!= null && getIntent().hasExtra("page_title") && getIntent().getStringExtra("page_title") != null){
            page_title = getIntent().getStringExtra("page_title");
        }
        initView();
        initListener();
        // An invalid page_title falls back to the default title resource.
        if(BL_StringUtil.isValidString(page_title)){
            tv_center_title.setText(page_title);
        }else{
            tv_center_title.setText(R.string.yy_bmp_order_view_list);
        }
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);
        adapter = new GalnoVexOrderListAdapter(this,data);
        adapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onClick(int position, View view) {
                // Ignores taps while rows are being replaced, and positions that no longer point
                // at a non-null row in data.
                if(isRefreshingData || position<0 || position>=data.size() || data.get(position)==null){
                    return;
                }
                // Only the item's root layout opens the detail screen, passing the row id as
                // "order_id".
                if(view.getId() == R.id.yy_bmp_order_iol_item_layout){
                    Intent intent = new Intent(GalnoVexOrderViewListActivity.this,GalnoVexOrderDetailActivity.class);
                    intent.putExtra("order_id",BL_StringUtil.toValidString(data.get(position).getId()));
                    startActivity(intent);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Draws a divider between rows using the gray drawable.
        recyclerView.addItemDecoration(new CustomDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.bl_decoration_gray_one,0));
        recyclerView.setAdapter(adapter);

        //第一次加载数据
        doAction(true);
    }

    /**
     * 初始化视图
     */
    private void initView(){
        // Runs before the adapter is built in onCreate, so the adapter receives this new list;
        // moving it later would detach the adapter from the rows being loaded.
        data = new ArrayList<>();
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.yy_bmp_flow_aovl_refreshlayout);
        recyclerView = (RecyclerView) findViewById(R.id.yy_bmp_flow_aovl_recyclerview);

    }

    /**
     * 初始化控件监听器
     */
    private void initListener() {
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
    public void onClick(View view) {
        if(view.getId() == R.id.bl_iha_left_back_layout){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels requests still running so no callback updates this screen after it is destroyed.
        disposables.clear();
        super.onDestroy();
    }

    /**
     * 获取列表数据
     */
    private void doAction(boolean isRefresh) {
        // Saved so that a failed refresh can put back the page it had reached.
        final int lastPage = currentpage;
        if(isRefresh){
            currentpage = 1;
        }else{
            currentpage++;
        }
        showLoadingDialog();
        Map<String,String> map = new HashMap<>();
        map.put("limit","10");
        // Example: page 1 gives offset 0, page 4 gives offset 30.
        map.put("offset",""+ (currentpage-1)*10);
        map.put("mark","3");
        // "order_num" sends cusType "order", "order_num_complete" sends "succ", and any other
        // value leaves cusType out.
        if(page_from.equals("order_num")){
            map.put("cusType","order");
        }else if(page_from.equals("order_num_complete")){
            map.put("cusType","succ");
        }
        // Unlike the VIN list, the query map is passed directly rather than as a JSON body, and
        // approle is a separate argument.
        disposables.add(NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class)
                .getSalesOrdersList(BL_SpUtil.getString(this,"cookie"),BL_SpUtil.getString(this,"approle"), map)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).flatMap(new Function<NormalRowListResult<YyOrderWholeListPojo>, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(NormalRowListResult<YyOrderWholeListPojo> result) throws Exception {
                // The flag is raised before data is changed so that the item click guard rejects
                // taps while rows are swapped.
                isRefreshingData=true;
                // Reads the field at response time, and clears before the null check, so a page-1
                // response with no rows empties the list.
                if(currentpage<=1){
                    data.clear();
                }
                if(result != null && result.getRows() != null){
                    data.addAll(result.getRows());
                }else if(currentpage>1){
                    currentpage--;
                }
                return Observable.just(true);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean value) throws Exception {
                closeLoadingDialog();
                // Redraws after apply has changed the list; the indicators end as successful.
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
                // Both indicators are ended with false, since the failed call may have come from
                // either gesture.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                // The exception message is shown when valid, otherwise the generic load-failure
                // string.
                if(throwable!=null&& BL_StringUtil.isValidString(throwable.getMessage())){
                    showTipsDialog(throwable.getMessage());
                }else{
                    showTipsDialog(R.string.bl_error_getdata);
                }
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                // Completion repeats the success reset, closing the dialog and both indicators
                // once the stream ends.
                closeLoadingDialog();
                adapter.notifyDataSetChanged();
                isRefreshingData=false;
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
            }
        }));
    }
}
