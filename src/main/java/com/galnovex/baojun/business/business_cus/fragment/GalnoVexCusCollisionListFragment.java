/*
 * Shows a paged list of collision records from the server, ten rows per page, with
 * pull-to-refresh, load-more and tab visibility all funnelling into doAction. doAction works out
 * the page and offset and builds the request body from the keyword in the filter bundle and the
 * status chosen by fragmentCode. It then cancels any earlier request and sends the new one. On the
 * main thread the result is written into the data list that the adapter shares, and the adapter is
 * notified. Tapping a row's child view opens the customer detail screen for that row, unless the
 * list is mid-update.
 */
package com.galnovex.baojun.business.business_cus.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalRowListResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.project.baselibrary.common.BL_Configure;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyCusCollisionListPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusCollisionListActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusDetailActivity;
import com.galnovex.baojun.business.business_cus.adapter.GalnoVexCusCollisionListAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GalnoVexCusCollisionListFragment extends BL_BaseFragment {

    /**
     * Set through setFragmentCode; 0 sends one isProcessed status value and any other code sends
     * the other, so it must be set before the first load for the right rows to appear.
     */
    private int fragmentCode = 0; // 页面标识
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private GalnoVexCusCollisionListAdapter adapter;
    /**
     * The adapter is built over this same list object, so doAction clears and appends in place;
     * assigning a new list here would leave the adapter showing the old one.
     */
    private List<YyCusCollisionListPojo> data = new ArrayList<>(); // 列表数据

    /**
     * True from the moment rows are written in flatMap until a callback notifies the adapter; taps
     * in that window are ignored so a position cannot index rows the screen has not redrawn yet.
     */
    private boolean isRefreshingData = false; // 是否列表正在刷新
    /**
     * One-based page number; the request offset is (currentPage - 1) * 10, so page 3 asks for rows
     * starting at offset 20.
     */
    private int currentPage = 1; //列表当前页码

    /**
     * Lets the anonymous listeners and callbacks reach this fragment's activity and context.
     */
    private GalnoVexCusCollisionListFragment fragment;

    /**
     * Holds the one request in flight; each new doAction disposes it first, so only the latest
     * response writes into data.
     */
    private Disposable disposable;

    public void setFragmentCode(int fCode) {
        fragmentCode = fCode;
    }

    private Bundle filter_bundle;

    public GalnoVexCusCollisionListFragment() {
        fragment = this;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // After attach, filter_bundle is never null; it is the fragment arguments, or an empty
        // bundle when none were supplied, which the keyword lookup in doAction reads.
        if (getArguments() == null)
            filter_bundle = new Bundle();
        else
            filter_bundle = getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.galnovex_fragment_cus_collision_list, container, false);

        initView(view);
        initListener();

        adapter = new GalnoVexCusCollisionListAdapter(R.layout.galnovex_item_cus_collision_list, data);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Drops taps that arrive too soon after the previous one, so one tap does not open
                // the detail screen twice.
                if(ButtonUtils.isFastDoubleClick()) {
                    return;
                }

                // The position comes from the adapter and may not match data while it is changing,
                // so the index and row are checked before use.
                if(!isRefreshingData && position >= 0 && position < data.size()
                        && data.get(position) != null) {
                    Intent intent = new Intent(fragment.getActivity(), GalnoVexCusDetailActivity.class);
                    // The detail screen receives the row's customer id and a fixed page_from value
                    // naming this list.
                    intent.putExtra("potential_customers_id", BL_StringUtil.toValidString(data.get(position).getCustomerId()));
                    intent.putExtra("page_from", "cus_collision_list");
                    startActivity(intent);
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Disposing here stops a late response from calling the adapter and refresh layout after
        // the view is gone.
        if (disposable != null) disposable.dispose();
        super.onDestroyView();
    }

    private void initView(View view){
        //下拉刷新
        refreshLayout = view.findViewById(R.id.yy_bmp_cus_fccl_refreshlayout);
        recyclerView = view.findViewById(R.id.yy_bmp_cus_fccl_recyclerview);
    }
    private void initListener(){
        //下拉刷新
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                doAction(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A pull-down reloads page 1 and also asks the host activity to reload its count,
                // but only when the host is GalnoVexCusCollisionListActivity.
                doAction(true);

                // 获取数量
                if(fragment.getActivity() instanceof GalnoVexCusCollisionListActivity)
                    ((GalnoVexCusCollisionListActivity) fragment.getActivity()).doActionGetCount();
            }
        });
    }

    @Override
    public void refreshLayout(int what, Object obj) {
        // Only the refresh-all message triggers a page-1 reload; any other code is ignored.
        if(what == BL_Configure.BL_FRAGMENT_REFRESH_ALL)
            doAction(true);
    }

    @Override
    protected void onFragmentFirstVisible() {
        doAction(true);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Every return to visibility reloads from page 1, so pages loaded earlier are dropped on
        // the next successful response.
        if(isVisible)
            doAction(true);
    }

    private void doAction(boolean isRefresh) {
        // Kept so a failed refresh can go back to the page reached before it; for example, at page
        // 3 a refresh sets page 1, and if it fails the error callback restores 3.
        final int lastPage = currentPage;
        // Load-more from page 2 moves to 3 (offset 20); refresh always goes to 1 (offset 0).
        if(isRefresh)
            currentPage = 1;
        else
            currentPage ++;

        showLoadingDialog();
        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("limit", "10"); // 每页条数
        bodyMap.put("offset", ((currentPage - 1) * 10) + "");
        // 填充查询条件
        if(filter_bundle != null) {
            // The keyword filter is sent on every request, both refresh and load-more, so later
            // pages stay filtered the same way.
            bodyMap.put("keyword", BL_StringUtil.toValidString(
                    filter_bundle.getString("keyword"))
            );
        }
        // 状态
        if(fragmentCode == 0)
            bodyMap.put("isProcessed", "10041002");
        else
            bodyMap.put("isProcessed", "10041001");

        // Cancels the previous request so two responses cannot both clear or append rows.
        if (disposable != null) disposable.dispose();
        // The cookie and approle saved in preferences go with the body; the call runs on a new
        // thread and results come back on the main thread.
        disposable = NetRetrofit.getInstance(fragment.getContext())
                .getRetrofit().create(GalnoVexNetApi.class)
                .getCollisionList(BL_SpUtil.getString(fragment.getActivity(), "cookie"),
                        BL_SpUtil.getString(fragment.getActivity(), "approle"),
                        bodyMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<NormalRowListResult<YyCusCollisionListPojo>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(NormalRowListResult<YyCusCollisionListPojo> listRecordBeans) throws Exception {
                        // Runs on the main thread, just before the callbacks notify the adapter.
                        // Null rows leave the list as is, or empty
                        // on page 1.
                        isRefreshingData = true;
                        // 数据添加
                        if (currentPage <= 1) data.clear();
                        if(listRecordBeans != null && listRecordBeans.getRows() != null)
                            data.addAll(listRecordBeans.getRows());
                        else if (currentPage > 1) currentPage--;

                        // A single true is emitted so the next consumer runs once per response and
                        // does the UI work.
                        return Observable.just(true);
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                               @Override
                               public void accept(Boolean flag) throws Exception {
                                   // Closes the dialog, redraws the rows and clears
                                   // isRefreshingData before the refresh and load-more indicators
                                   // are finished as successful.
                                   closeLoadingDialog();
                                   adapter.notifyDataSetChanged();
                                   isRefreshingData = false;
                                   refreshLayout.finishRefresh(true);
                                   refreshLayout.finishLoadMore(true);
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable t) throws Exception {
                                   closeLoadingDialog();
                                   adapter.notifyDataSetChanged();
                                   isRefreshingData = false;
                                   // Page 1 is never lowered. A failed refresh restores the page
                                   // reached before it, since the old rows are kept.
                                   if (currentPage > 1) currentPage--;
                                   else currentPage = lastPage;
                                   // Both indicators are finished as failed, whichever action was
                                   // running.
                                   refreshLayout.finishRefresh(false);
                                   refreshLayout.finishLoadMore(false);

                                   // The error's own message is shown when it is a valid string,
                                   // otherwise the generic load-error text.
                                   if (t != null && BL_StringUtil.isValidString(t.getMessage()))
                                       showTipsDialog(t.getMessage());
                                   else
                                       showTipsDialog(R.string.bl_error_getdata);
                               }
                           }, new Action() {
                               @Override
                               public void run() throws Exception {
                                   // Completion repeats the success steps, so the UI ends in the
                                   // same state whether or not the next consumer already ran.
                                   closeLoadingDialog();
                                   adapter.notifyDataSetChanged();
                                   isRefreshingData = false;
                                   refreshLayout.finishRefresh(true);
                                   refreshLayout.finishLoadMore(true);
                               }
                           });
    }
}
