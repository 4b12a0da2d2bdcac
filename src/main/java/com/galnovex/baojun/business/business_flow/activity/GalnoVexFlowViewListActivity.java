/*
 * Shows a paged, pull-to-refresh list of flow rows, filtered by the page_from extra. onCreate
 * reads page_from and page_title, binds the views, sets the title, builds the adapter over data,
 * then loads page 1. The SmartRefreshLayout listener calls doAction(true) on refresh and
 * doAction(false) on load-more. doAction moves currentpage, requests the matching offset, replaces
 * or extends data on the main thread, then notifies the adapter and ends the refresh and load-more
 * animations. The tap handler, doAction and its callbacks share isRefreshingData and currentpage,
 * and onDestroy clears every pending request.
 */
package com.galnovex.baojun.business.business_flow.activity;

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
import com.galnovex.baojun.appbasis.network.bean.YyHomeReceptFlowListPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_main.xs.adapter.GalnoVexHomeReceptFlowListAdapter;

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
 * Paged list of flow rows, ten per page. Tapping a row opens GalnoVexFlowViewActivity with that
 * row's ID as flow_id.
 */
public class GalnoVexFlowViewListActivity extends BL_BaseActivity implements View.OnClickListener
{
    // Data
    private List<YyHomeReceptFlowListPojo> data = new ArrayList<>();
    // - 处于刷新数据时候点击没效果
    private boolean isRefreshingData=false;
    // - 请求订阅
    private final CompositeDisposable disposables = new CompositeDisposable();
    // - 数据页面
    private int currentpage=1;
    /**
     * Selects the mark filter in doAction. It stays empty when the extra is missing, and mark 1 is
     * sent in that case.
     */
    private String page_from="";
    /**
     * Used as the title when it is a valid string; otherwise the fixed yy_bmp_flow_view_list text
     * is shown.
     */
    private String page_title="";

    // View
    private TextView             tv_center_title;
    private RelativeLayout       left_back;
    private SmartRefreshLayout   refreshLayout;
    private RecyclerView         recyclerView;
    private GalnoVexHomeReceptFlowListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_flow_view_list);
        // 获取参数
        if (getIntent() != null && getIntent().hasExtra("page_from")
                && getIntent().getStringExtra("page_from") != null) {
            page_from = getIntent().getStringExtra("page_from");
        }
        if (getIntent() != null && getIntent().hasExtra("page_title")
                && getIntent().getStringExtra("page_title") != null) {
            page_title = getIntent().getStringExtra("page_title");
        }
        // View
        initView();
        // Listener
        initListener();
        // Setting
        // 标题
        if(BL_StringUtil.isValidString(page_title)){
            tv_center_title.setText(page_title);
        }else {
            tv_center_title.setText(R.string.yy_bmp_flow_view_list);
        }
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);
        // 列表
        adapter = new GalnoVexHomeReceptFlowListAdapter(R.layout.galnovex_item_home_recept_flow_list,data);
        // A tap is dropped when ButtonUtils reports a fast double click, while isRefreshingData is
        // set, or when the position is out of range or the row is null.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                // 双击
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                // 在刷新数据时
                if(isRefreshingData){
                    return;
                }
                // 判断有效性
                if (position < 0 || position >= data.size() || data.get(position)==null)
                {
                    return;
                }
                // 跳转页面
                Intent intent = new Intent(GalnoVexFlowViewListActivity.this, GalnoVexFlowViewActivity.class);
                intent.putExtra("flow_id", BL_StringUtil.toValidString(data.get(position).getID()));
                startActivity(intent);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // 获取数据
        doAction(true);
    }

    /**********************************************************************
     * 功    能：点击事件
     **********************************************************************/
    @Override
    public void onClick(View view)
    {
        // Only the back layout is registered with this listener, in onCreate.
        if (view.getId() == R.id.bl_iha_left_back_layout) { // 返回
            finish();
        }
    }

    /**********************************************************************
     * 功    能：View
     **********************************************************************/
    private void initView()
    {
        // data is replaced here, before onCreate creates the adapter. After that the list is only
        // cleared and appended to, never reassigned, so the adapter and doAction always work on
        // the same list.
        data = new ArrayList<>();
        // - 标题
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
        // - 刷新布局
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.yy_bmp_flow_afvl_refreshlayout);
        // - 列表
        recyclerView = (RecyclerView) findViewById(R.id.yy_bmp_flow_afvl_recyclerview);
    }

    /**********************************************************************
     * 功    能：监听
     **********************************************************************/
    private void initListener(){
        // - 刷新布局
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener()
        {
            // Load-more moves to the next page and appends rows. Refresh restarts at page 1 and
            // replaces the rows.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout)
            {
                doAction(false);
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout)
            {
                doAction(true);
            }
        });
    }

    /**********************************************************************
     * 功    能：逻辑
     **********************************************************************/
    private void doAction(boolean refresh){
        // The page number from before this call, kept so the error handler can restore it after a
        // failed refresh.
        final int lastPage = currentpage;
        if(refresh){
            currentpage = 1;
        }else {
            currentpage++;
        }
        showLoadingDialog();
        Map<String,String> map=new HashMap<>();
        map.put("limit","10");
        // The offset counts the rows before the page: page 1 gives 0 and page 3 gives 20, matching
        // the limit of ten.
        map.put("offset",""+(currentpage-1)*10);
        // Any page_from other than the four listed, including the empty default, falls back to
        // mark 1, the same as flow_num_valid.
        if(page_from.equals("flow_num_valid")){
            map.put("mark","1");
        }else if(page_from.equals("flow_num_invalid")){
            map.put("mark","2");
        }else if(page_from.equals("flow_num_recept")){
            map.put("mark","3");
        }else if(page_from.equals("flow_num_toshop")){
            map.put("mark","4");
        }else {
            map.put("mark","1");
        }
        // Added to the CompositeDisposable so that onDestroy can drop every request still running,
        // including a refresh and a load-more that overlap.
        disposables.add(NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class).getFlowViewList(BL_SpUtil.getString(this,"cookie"),BL_SpUtil.getString(this,"approle"),map)
                // 在新线程中请求网络
                .subscribeOn(Schedulers.newThread())
                // 切换到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //解析data，生成Observable
                .flatMap(new Function<NormalRowListResult<YyHomeReceptFlowListPojo>, ObservableSource<Boolean>>() {
                    // observeOn comes before flatMap, so this runs on the main thread where the
                    // adapter reads data. A page-1 result replaces the rows and a later page
                    // appends them. If the result or its rows are null on a later page,
                    // currentpage steps back so the next load-more asks for that page again. The
                    // single emitted value only triggers the handlers below.
                    @Override
                    public ObservableSource<Boolean> apply(NormalRowListResult<YyHomeReceptFlowListPojo> yyHomeClueListResult) throws Exception {
                        // - 标记刷新数据的过程
                        isRefreshingData = true;
                        // 如果是刷新 清理缓存数据
                        if (currentpage <= 1)
                            data.clear();
                        // 判有效性
                        if(yyHomeClueListResult != null && yyHomeClueListResult.getRows() != null)
                            data.addAll(yyHomeClueListResult.getRows());
                        else if (currentpage > 1)
                            currentpage--;
                        // Emits one value just to move on to the result handlers; the rows are
                        // already in data.
                        return Observable.just(true);
                    }
                })
                // 处理结果
                .subscribe(new Consumer<Boolean>() {
                    // Runs right after flatMap for each result. It redraws the list, clears
                    // isRefreshingData and calls both animation finish methods, whichever gesture
                    // started the request.
                    @Override
                    public void accept(Boolean data) throws Exception
                    {
                        closeLoadingDialog();
                        adapter.notifyDataSetChanged();
                        // - 标记刷新结束
                        isRefreshingData = false;
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }
                }, new Consumer<Throwable>() {
                    // Errors leave data untouched, because rows are cleared only in flatMap on
                    // success. Both animations are ended with a failed result.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        closeLoadingDialog();
                        adapter.notifyDataSetChanged();
                        // - 标记刷新结束
                        isRefreshingData = false;
                        // - 刷新失败 页码减一
                        if (currentpage > 1) {
                            // Example: a load-more from page 2 went to 3 and returns to 2 on
                            // failure. A failed refresh had set page 1, so the else branch
                            // restores lastPage (say 3), matching the rows still shown.
                            currentpage--;
                        } else {
                            currentpage = lastPage;
                        }
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                }, new Action() {
                    // Completion repeats the success steps, so the list and animations are reset
                    // even if the stream ends without emitting.
                    @Override
                    public void run() throws Exception {
                        closeLoadingDialog();
                        adapter.notifyDataSetChanged();
                        // - 标记刷新结束
                        isRefreshingData = false;
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }
                }));
    }

    @Override
    protected void onDestroy()
    {
        // Disposes every added request so that no callback touches the adapter or the refresh
        // layout after the activity is destroyed.
        disposables.clear();
        super.onDestroy();
    }
}
