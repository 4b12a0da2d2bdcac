/*
 * Shows a paged list of clue follow records for a monitoring screen. Rows are fetched ten at a
 * time and filtered by the fragment code, the stored manager flag, and the employee and status
 * passed in the fragment arguments. Pull-to-refresh, load-more, first visibility, becoming visible
 * again and the refresh-all event each call doActionGet. doActionGet resets or advances
 * currentpage before sending the request. The response then replaces or extends the shared data
 * list that the adapter renders. Tapping an item opens the clue detail screen for a result, and a
 * refresh also asks a monitor main activity host to reload its counts.
 */
package com.galnovex.baojun.business.business_main.xs.fragment;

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
import com.project.baselibrary.common_pojo.NormalRowListResult;
import com.project.baselibrary.network.ExceptionHandle;
import com.project.baselibrary.network.MySubscriber;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.BL_StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyClueFollowListPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_clue.activity.GalnoVexClueDetailActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexBusinessMonitorMainActivity;
import com.galnovex.baojun.business.business_main.xs.adapter.GalnoVexMonitorClueFollowListAdapter;
import com.galnovex.baojun.business.business_main.xs.util.ProcessingClicksUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GalnoVexClueMonitorFragment extends BL_BaseFragment {

    /**
     * Sent as the "flag" request parameter; set through setFragmentCode and 0 until then.
     */
    private int fragment_code = 0;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * The adapter is built on this same list, so the callbacks clear or extend it in place and
     * then call notifyDataSetChanged rather than swapping in a new list.
     */
    private List<YyClueFollowListPojo> data = new ArrayList<>();
    private GalnoVexMonitorClueFollowListAdapter adapter;
    /**
     * True only while onNext rewrites data; the item click handler ignores taps while it is set.
     */
    private boolean isRefreshingData = false;
    /**
     * One-based page index that doActionGet turns into the request offset, so page 1 means offset
     * 0.
     */
    private int currentpage = 1;
    /**
     * Supplies the employee_code and monitor_Status filters read by doActionGet; onAttach replaces
     * it with the arguments when they exist.
     */
    private Bundle filter_bundle = new Bundle();

    private GalnoVexClueMonitorFragment fragment = this;

    public void setFragmentCode(int fragment_code) {
        this.fragment_code = fragment_code;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //获取上一页设置的参数
        if (getArguments() == null) {
            // onAttach runs before onCreateView and the visibility callbacks, so the filters are
            // in place before the first request.
            filter_bundle = new Bundle();
        } else {
            filter_bundle = getArguments();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.galnovex_fragment_monitor_follow_list, container, false);
        initView(view);
        initListener();
        adapter = new GalnoVexMonitorClueFollowListAdapter(R.layout.galnovex_monitor_item_clue_follow_list, data);
        recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Drops taps whose position lies outside the current rows or points at a null row,
                // such as a stale position after data was cleared.
                if (isRefreshingData || position < 0 || position >= data.size() || data.get(position) == null) {
                    return;
                }
                //防止快速点击的处理
                if (ProcessingClicksUtil.isInvalidClick(view)) {
                    return;
                }
                //点击了条目
                if (view.getId() == R.id.yy_bmp_clue_ifl_item_layout) {
                    Intent intent = new Intent(fragment.getContext(), GalnoVexClueDetailActivity.class);
                    intent.putExtra("clue_record_id", BL_StringUtil.toValidString(data.get(position).getId()));
                    // Started from the host activity rather than the fragment, so the
                    // GOTO_CLUE_FOLLOW result is delivered to the activity.
                    fragment.getActivity().startActivityForResult(intent, AppConstant.GOTO_CLUE_FOLLOW);
                }
            }
        });
        return view;
    }

    private void initView(View view) {
        refreshLayout = view.findViewById(R.id.yy_bmp_monitor_fcfl_refreshlayout);
        recyclerView = view.findViewById(R.id.yy_bmp_monitor_fcfl_recyclerview);
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                doActionGet(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reloads page 1, then has a monitor main activity host refetch its clue counts.
                doActionGet(true);
                if (fragment.getActivity() instanceof GalnoVexBusinessMonitorMainActivity) {
                    ((GalnoVexBusinessMonitorMainActivity) fragment.getActivity()).doActionClueGetCount();
                }
            }
        });
    }

    @Override
    public void refreshLayout(int event_type, Object event_result) {
        // Only the refresh-all event is handled; the rows are cleared and shown empty before page
        // 1 is requested.
        if (event_type == BL_Configure.BL_FRAGMENT_REFRESH_ALL) {
            data.clear();
            adapter.notifyDataSetChanged();
            doActionGet(true);
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        doActionGet(true);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Each time the fragment becomes visible, the list is emptied and reloaded from page 1, so
        // changes made elsewhere show up.
        if (isVisible) {
            data.clear();
            adapter.notifyDataSetChanged();
            doActionGet(true);
        }
    }

    //请求监控-待关注页面，获取线索列表
    private void doActionGet(boolean isRefresh) {
        // Kept so that a failed refresh can restore the page count that the still-visible rows
        // reach.
        final int lastPage = currentpage;
        if (isRefresh) {
            currentpage = 1;
        } else {
            // Advanced before the request; onNext and onFail step it back when no rows arrive or
            // the call fails.
            currentpage++;
        }
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("flag", fragment_code + "");
        map.put("limit", "10");
        // Ten rows per page: page 3 gives offset (3 - 1) * 10 = 20.
        map.put("offset", ((currentpage - 1) * 10) + "");
        // The stored approleIsManage flag picks one of two fixed isManage codes.
        if (BL_SpUtil.getBoolean(getActivity(), "approleIsManage", false)) {
            map.put("isManage", "10041001");
        } else {
            map.put("isManage", "10041002");
        }
        // Each filter falls back to an empty string when the arguments lack it.
        if (filter_bundle != null) {
            map.put("empNo", filter_bundle.getString("employee_code", ""));
            map.put("businessStatus", filter_bundle.getString("monitor_Status", ""));
        }
        // The cookie and approle come from shared preferences. The call runs on a new thread and
        // delivers on the main thread, where the list and views are touched.
        NetRetrofit.getInstance(fragment.getActivity())
                .getRetrofit()
                .create(GalnoVexNetApi.class)
                .getBusinessToFollowClue(BL_SpUtil.getString(fragment.getActivity(), "cookie"),
                        BL_SpUtil.getString(fragment.getActivity(), "approle"),
                        map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<NormalRowListResult<YyClueFollowListPojo>>() {

                    @Override
                    public void onNext(NormalRowListResult<YyClueFollowListPojo> followListResult) {
                        isRefreshingData = true;
                        // A refresh replaces the list; a load-more keeps the earlier rows and
                        // appends to them.
                        if (currentpage <= 1) {
                            data.clear();
                        }
                        if (followListResult != null && followListResult.getRows() != null) {
                            data.addAll(followListResult.getRows());
                        } else if (currentpage > 1) {
                            currentpage--;
                        }
                        closeLoadingDialog();
                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;
                        // Both finish calls are made because this one callback serves both refresh
                        // and load-more.
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }

                    @Override
                    protected void onFail(ExceptionHandle.ResponeThrowable responeThrowable) {
                        closeLoadingDialog();
                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;
                        // Stepping back lets the next load-more retry the same page. A failed
                        // refresh restores the page reached before it when the old rows are still
                        // shown.
                        if (currentpage > 1) {
                            currentpage--;
                        } else if (!data.isEmpty()) {
                            currentpage = lastPage;
                        }
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                        // Shows the server message when there is one, otherwise the generic load
                        // error string.
                        if (responeThrowable != null && BL_StringUtil.isValidString(responeThrowable.getMessage())) {
                            showTipsDialog(responeThrowable.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                });
    }

}
