/*
 * Shows a pull-to-refresh, paged list of followed potential customers on the monitor screen, ten
 * rows per page. The adapter is bound to the one shared `data` list, which `doActionGet` fills in
 * place from the network and then signals with notifyDataSetChanged. Loading starts on first
 * visibility, each time the fragment becomes visible again, on a BL_FRAGMENT_REFRESH_ALL request,
 * and on pull or load-more gestures. The filter arguments read in onAttach and the code from
 * setFragmentCode shape every request. Tapping a row opens the customer detail screen through the
 * host activity.
 */
package com.galnovex.baojun.business.business_main.xs.fragment;

import android.annotation.SuppressLint;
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
import com.project.baselibrary.AppConstant;
import com.project.baselibrary.common.BL_Configure;
import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.network.ExceptionHandle;
import com.project.baselibrary.network.MySubscriber;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.netpojo.QueryResult;
import com.project.baselibrary.util.BL_StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyCusFollowListPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusDetailActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexBusinessMonitorMainActivity;
import com.galnovex.baojun.business.business_main.xs.adapter.GalnoVexMonitorCusWholeListAdapter;
import com.galnovex.baojun.business.business_main.xs.util.ProcessingClicksUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：驾驶舱关注潜客列表所有列表页面
 */

public class GalnoVexMonitorCusWholeListFragment extends BL_BaseFragment {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private GalnoVexMonitorCusWholeListAdapter adapter;
    /**
     * Sent as the "flag" request parameter; set it through setFragmentCode before the first load
     * so that the first request already carries it.
     */
    private int fragment_code = 1;
    /**
     * The same list instance is handed to the adapter in onCreateView, so it must be cleared and
     * filled in place, never reassigned.
     */
    private List<YyCusFollowListPojo> data = new ArrayList<>();
    /**
     * Checked by the row click handler so that taps are ignored while onNext is rewriting the
     * rows.
     */
    private boolean isRefreshingData = false;
    /**
     * 1-based page index; each request sends offset (currentpage - 1) * 10, so page 1 is offset 0
     * and page 3 is offset 20.
     */
    private int currentpage = 1;
    private Bundle filter_bundle; //筛选条件
    /**
     * Explicit self reference used inside the anonymous listener and subscriber classes, where
     * `this` would mean the inner object.
     */
    private GalnoVexMonitorCusWholeListFragment fragment = this;

    public void setFragmentCode(int code) {
        fragment_code = code;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Missing arguments become an empty Bundle, so the filter lookups in doActionGet fall back
        // to empty strings.
        if (getArguments() == null) {
            filter_bundle = new Bundle();
        } else {
            filter_bundle = getArguments();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.galnovex_fragment_cus_whole_list, container, false);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.yy_bmp_cus_fcwl_refreshlayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.yy_bmp_cus_fcwl_recyclerview);
        adapter = new GalnoVexMonitorCusWholeListAdapter(R.layout.galnovex_monitor_item_cus_whole_list, data);
        adapter.openLoadAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        //列表点击，查看潜客详情
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Bounds check drops a tap whose position the list no longer holds, for example
                // right after a clear.
                if (isRefreshingData || (position < 0) || (position >= data.size())) {
                    return;
                }
                if (data.get(position) == null) {
                    return;
                }
                //规避可点击过快的情况，判断距离上次点击的时间间隔
                if (ProcessingClicksUtil.isInvalidClick(view)) {
                    return;
                }
                Intent intent = new Intent(fragment.getActivity(), GalnoVexCusDetailActivity.class);
                intent.putExtra("potential_customers_id", BL_StringUtil.toValidString(data.get(position).getPOTENTIAL_CUSTOMERS_ID()));
                intent.putExtra("extra_distribution_key", false);
                // Started from the host activity rather than the fragment, so the result for
                // GOTO_CUS_DETAILS_VIEW is delivered to the activity's onActivityResult.
                fragment.getActivity().startActivityForResult(intent, AppConstant.GOTO_CUS_DETAILS_VIEW);
            }
        });

        //刷新
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                doActionGet(false);
            }

            // Pull-to-refresh reloads page one and, when the host is the monitor main activity,
            // also asks it to recount the followed customers.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新数据
                doActionGet(true);
                //更新关注潜客个数
                if (fragment.getActivity() instanceof GalnoVexBusinessMonitorMainActivity) {
                    ((GalnoVexBusinessMonitorMainActivity) fragment.getActivity()).doActionToFollowPotenCusGetCount();
                }
            }
        });

        return view;
    }

    /*首次可见的时候加载数据*/
    @Override
    protected void onFragmentFirstVisible() {
        doActionGet(true);
    }

    /*刷新界面数据*/
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Clears the shown rows before reloading, so stale entries do not stay on screen while
        // page one is fetched.
        if (isVisible) {
            data.clear();
            adapter.notifyDataSetChanged();
            doActionGet(true);
        }
    }

    @Override
    public void refreshLayout(int requestCode, Object response) {
        // Any other request code is ignored.
        if (requestCode == BL_Configure.BL_FRAGMENT_REFRESH_ALL) {
            //刷新数据
            data.clear();
            adapter.notifyDataSetChanged();
            doActionGet(true);
        }
    }

    /*获取关注潜客列表*/
    @SuppressLint("CheckResult")
    private void doActionGet(boolean refresh) {
        // Page reached before this call, kept so that a failed refresh can restore it.
        final int lastPage = currentpage;
        if (refresh) {
            currentpage = 1;
        } else {
            // Example: with currentpage 2, a load-more moves to page 3 and requests offset 20.
            currentpage++;
        }
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("flag", "" + fragment_code);
        params.put("limit", "" + 10);
        params.put("offset", "" + (currentpage - 1) * 10);
        //是否为管理角色
        if (BL_SpUtil.getBoolean(getActivity(), "approleIsManage", false)) {
            params.put("isManage", "10041001");
        } else {
            // Also taken when the stored manager flag is absent, because getBoolean defaults to
            // false here.
            params.put("isManage", "10041002");
        }
        //筛选条件
        if (filter_bundle != null) {
            // Missing filter keys are still sent, as empty strings.
            params.put("empNo", filter_bundle.getString("employee_code", ""));
            params.put("businessStatus", filter_bundle.getString("monitor_Status", ""));
        }

        // The request runs on a new thread and its results are delivered on the main thread, so
        // the subscriber may touch the adapter and views directly; the session cookie and role
        // come from shared preferences.
        NetRetrofit.getInstance(getContext()).getRetrofit().create(GalnoVexNetApi.class).
                getBusinessToFollowPotenCus(BL_SpUtil.getString(fragment.getActivity(), "cookie"),
                        BL_SpUtil.getString(fragment.getActivity(), "approle"), params).subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new MySubscriber<QueryResult<YyCusFollowListPojo>>() {
                    @Override
                    public void onNext(QueryResult<YyCusFollowListPojo> result) {
                        // A non-empty page replaces the rows when on page one and is appended
                        // otherwise. A null or empty result during a load-more steps currentpage
                        // back, e.g. an empty page 4 returns to 3, so the next load-more asks for
                        // offset 30 again.
                        if (result != null && result.getRows() != null && (result.getRows().size() > 0)) {
                            isRefreshingData = true;
                            if (currentpage <= 1) {
                                data.clear();
                            }
                            data.addAll(result.getRows());
                        } else if (currentpage > 1) {
                            currentpage--;
                        }
                        closeLoadingDialog();
                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;
                        // Both finish calls are made because the same subscriber serves refresh
                        // and load-more.
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }

                    @Override
                    protected void onFail(ExceptionHandle.ResponeThrowable e) {
                        closeLoadingDialog();
                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;
                        // Roll back the increment made by a failed load-more so the next attempt
                        // asks for the same page again. A failed refresh restores the page reached
                        // before it when the old rows are still shown.
                        if (currentpage > 1) {
                            // Example: a load-more that moved from page 3 to 4 and failed drops
                            // back to 3.
                            currentpage--;
                        } else if (!data.isEmpty()) {
                            // Example: a refresh from page 3 reset to 1 and then failed; with rows
                            // still listed, page 3 is restored, so the next load-more requests
                            // offset 30.
                            currentpage = lastPage;
                        }
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                        // Shows the server's message when it has text; otherwise the generic
                        // load-error string.
                        if (e != null && BL_StringUtil.isValidString(e.getMessage())) {
                            showTipsDialog(e.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                });
    }

}
