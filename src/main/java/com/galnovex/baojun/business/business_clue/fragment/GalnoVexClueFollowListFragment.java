/*
 * Shows a paged list of clue follow-up records, fetched ten at a time with the filters from the
 * fragment arguments and a mark value set through setFragmentCode. Pull-to-refresh, first display,
 * becoming visible and an external refresh all reload from page 1; load-more fetches the next page
 * and appends it. Each request's rows are applied to the shared data list on the main thread, and
 * isRefreshingData blocks row clicks during that change until the adapter has been notified.
 * Tapping a row opens the follow-up screen for that record through the host activity, which
 * receives the result.
 */
package com.galnovex.baojun.business.business_clue.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.project.baselibrary.adapter.listener.OnItemViewClickListener;
import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalRowListResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.AppConstant;
import com.project.baselibrary.common.BL_Configure;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyClueFollowListPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_clue.activity.GalnoVexClueFollowActivity;
import com.galnovex.baojun.business.business_clue.activity.GalnoVexClueFollowListActivity;
import com.galnovex.baojun.business.business_clue.adapter.GalnoVexClueFollowListAdapter;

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

//线索-跟进Fragment
public class GalnoVexClueFollowListFragment extends BL_BaseFragment {

    private GalnoVexClueFollowListFragment fragment = this;
    /**
     * Sent to the server as the mark parameter and read on every request, so it must be set before
     * the first load. It is 0 if never set.
     */
    private int fragment_code = 0;
    public void setFragmentCode(int code){
        fragment_code = code;
    }

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    /**
     * This is the same list object the adapter is built with. It is cleared and filled in place
     * and never reassigned, so notifyDataSetChanged is enough to redraw.
     */
    private List<YyClueFollowListPojo> data = new ArrayList<>();
    private GalnoVexClueFollowListAdapter adapter;

    /**
     * Set while rows are being changed on the main thread and cleared in the main-thread
     * callbacks. Item clicks are ignored meanwhile, so an index never points into a list being
     * rebuilt.
     */
    private boolean isRefreshingData = false;
    /**
     * 1-based number of the page last requested. It is moved forward before a load-more, and
     * stepped back when a later page fails or comes back with null rows.
     */
    private int currentpage = 1;
    /**
     * Holds every list request so that onDestroy can dispose of them.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private Bundle filter_bundle = new Bundle();

    /**
     * Without arguments an empty Bundle is used, so every filter parameter is sent as an empty
     * string.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        //获取筛选条件
        if (getArguments() == null) {
            filter_bundle = new Bundle();
        } else {
            filter_bundle = getArguments();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.galnovex_fragment_clue_follow_list, container, false);

        initView(view);
        initListener();

        //初始化适配器
        adapter = new GalnoVexClueFollowListAdapter(fragment.getContext(), data);
        adapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onClick(int index, View v) {

                //拒绝点击
                if(isRefreshingData){
                    return;
                }

                // Out-of-range indexes and null rows are ignored.
                if(index >= 0 && index < data.size()){

                    if(data.get(index) == null){
                        return;
                    }

                    // Only the row layout itself opens the follow-up screen; clicks on other views
                    // inside the row do nothing here.
                    if(v.getId() == R.id.yy_bmp_clue_ifl_item_layout){
                        //点击item
                        Intent intent = new Intent(fragment.getContext(),GalnoVexClueFollowActivity.class);
                        intent.putExtra("clue_record_id",BL_StringUtil.toValidString(data.get(index).getId()));
                        // Started from the host activity, so the GOTO_CLUE_FOLLOW result is
                        // delivered to the activity's onActivityResult, not to this fragment.
                        fragment.getActivity().startActivityForResult(intent,AppConstant.GOTO_CLUE_FOLLOW);
                    }

                }

            }//onclick
        });

        //初始化RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        recyclerView.setAdapter(adapter);

        return view;
    }

    private void initView(View view) {
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.yy_bmp_clue_fcfl_refreshlayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.yy_bmp_clue_fcfl_recyclerview);
    }

    private void initListener() {

        //初始化刷新listener
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Load-more appends the page after currentpage.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                doActionGet(false);
            }

            // Refresh reloads page 1. When the host is a GalnoVexClueFollowListActivity, it also
            // asks the host to reload its counts.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                doActionGet(true);

                //刷新统计
                if(fragment.getActivity() instanceof  GalnoVexClueFollowListActivity){
                    ((GalnoVexClueFollowListActivity)fragment.getActivity()).doActionGetCount();
                }
            }
        });

    }

    /**
     * Only BL_FRAGMENT_REFRESH_ALL reloads page 1; the data argument is not read, and other codes
     * do nothing.
     */
    @Override
    public void refreshLayout(int code, Object data) {
        switch (code) {
            case BL_Configure.BL_FRAGMENT_REFRESH_ALL://跟进页面跟进完毕
                doActionGet(true);
                break;
        }
    }

    /**
     * First display loads page 1 and shows the loading dialog.
     */
    @Override
    protected void onFragmentFirstVisible() {
        doActionGet(true);
    }

    /**
     * Every return to visibility reloads page 1, which drops any pages appended by load-more.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisibleToUser) {
        if(isVisibleToUser){
            doActionGet(true);
        }
    }

    /**
     * Builds one list request and applies its rows. isReset true requests page 1 and replaces the
     * rows, while false requests currentpage + 1 and appends. lastPage keeps the page from before
     * this call so a failed refresh can restore it. requestPage fixes the page this request asked
     * for, which decides whether the rows are cleared when it returns.
     */
    private void doActionGet(boolean isReset) {
        final int lastPage = currentpage;
        if(isReset){
            currentpage = 1;
        }else{
            currentpage++;
        }
        final int requestPage = currentpage;

        //显示loading
        showLoadingDialog();

        //参数
        Map<String, String> params = new HashMap<>();
        params.put("mark", fragment_code+"");
        params.put("limit", "10");//一页10条数据
        // offset counts the rows before this page: page 1 gives 0, and page 3 gives (3 - 1) * 10 =
        // 20.
        params.put("offset", (currentpage - 1) * 10 + "");
        if(filter_bundle != null){
            // Keys absent from the bundle are sent as empty strings.
            params.put("name", filter_bundle.getString("name",""));
            params.put("beginTime", filter_bundle.getString("beginTime",""));
            params.put("endTime", filter_bundle.getString("endTime",""));
            params.put("clueLable", filter_bundle.getString("clueLable",""));
            params.put("clueLevel", filter_bundle.getString("clueLevel",""));
            params.put("clueStatus", filter_bundle.getString("clueStatus",""));
            params.put("seriesId", filter_bundle.getString("seriesId",""));
            params.put("followMan", filter_bundle.getString("followMan",""));
            params.put("consultant", filter_bundle.getString("consultant",""));
        }

        // cookie and approle are read through BL_SpUtil on every call and sent alongside the
        // params.
        disposables.add(NetRetrofit.getInstance(fragment.getActivity())
                .getRetrofit()
                .create(GalnoVexNetApi.class)
                .getClueFollowList(BL_SpUtil.getString(fragment.getActivity(), "cookie"),
                        BL_SpUtil.getString(fragment.getActivity(), "approle"),
                        params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<NormalRowListResult<YyClueFollowListPojo>, ObservableSource<Boolean>>() {
                    // Runs after observeOn(mainThread), so data is changed on the same thread that
                    // the adapter and the click listener use.
                    @Override
                    public ObservableSource<Boolean> apply(NormalRowListResult<YyClueFollowListPojo> result) throws Exception {
                        isRefreshingData = true;

                        // Page 1 replaces the rows; later pages append to them.
                        if (requestPage <= 1) {
                            data.clear();
                        }

                        if (result != null && result.getRows() != null) {
                            data.addAll(result.getRows());
                        } else if (currentpage > 1) {
                            // Null rows on a later page undo the increment, so the next load-more
                            // asks for the same page again. An empty but non-null list keeps the
                            // page.
                            currentpage = currentpage - 1;
                        }

                        // The Boolean only signals that the rows have been applied.
                        return Observable.just(true);
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    // notifyDataSetChanged runs before isRefreshingData is cleared, so clicks
                    // resume only once the adapter matches data. Both finish calls run whichever
                    // gesture started the request.
                    @Override
                    public void accept(Boolean result) throws Exception {

                        //关闭loading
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

                        // Stepping back means the next load-more asks for the same page again. A
                        // failed refresh restores the page reached before it, since the old rows
                        // are kept.
                        if (currentpage > 1) {
                            // Example: a load-more from page 2 to 3 that fails sets currentpage
                            // back to 2.
                            currentpage = currentpage - 1;
                        } else {
                            // Reached only when currentpage is 1, which means a failed refresh.
                            // For example, a refresh begun on page 4 returns to 4, so the next
                            // load-more asks for page 5.
                            currentpage = lastPage;
                        }

                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);

                        // The throwable's message is preferred; a null throwable or an empty
                        // message shows the generic get-data error.
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(throwable.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }

                    }
                }, new Action() {
                    // Completion repeats the success steps. After a normal one-item response they
                    // have already run, and if the stream completes with no item they still close
                    // the dialog and end the refresh.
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
     * clear disposes every pending request, so their callbacks do not run after the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }
}
