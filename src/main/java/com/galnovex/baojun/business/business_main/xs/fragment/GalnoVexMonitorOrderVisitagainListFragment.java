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
import com.project.baselibrary.network.ExceptionHandle;
import com.project.baselibrary.network.MySubscriber;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.netpojo.QueryResult;
import com.project.baselibrary.util.BL_StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyOrderVisitAgainListPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexBusinessMonitorMainActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMonitorOrderVisitAgainFollowActivity;
import com.galnovex.baojun.business.business_main.xs.adapter.YyMonitorOrderVisitAgainListAdapter;
import com.galnovex.baojun.business.business_main.xs.util.ProcessingClicksUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * List of visit-again follow-ups for one monitor tab. Load-more is disabled, so only page 1 is
 * ever requested.
 */
public class GalnoVexMonitorOrderVisitagainListFragment extends BL_BaseFragment {

    /**
     * Sent as "flag", so set it before the fragment first becomes visible.
     */
    private int fragment_code = 0;

    public void setFragmentCode(int code) {

        fragment_code = code;
    }

    private GalnoVexMonitorOrderVisitagainListFragment fragment = this;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private YyMonitorOrderVisitAgainListAdapter adapter;
    private List<YyOrderVisitAgainListPojo> data = new ArrayList<>();

    /**
     * Clicks are ignored while this is true. onNext raises it during the list update, and both
     * callbacks lower it.
     */
    private boolean isRefreshingData = false;
    /**
     * Stays 1 here. doAction is only called with true, so every request uses offset 0 and limit
     * 10.
     */
    private int currentpage = 1;

    private Bundle filter_bundle = new Bundle();

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        // Without arguments an empty bundle is used, so the employee and status filters fall back
        // to "".
        if (getArguments() == null) {
            filter_bundle = new Bundle();
        } else {
            filter_bundle = getArguments();
        }
        
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.galnovex_fragment_order_visitagain_list, container, false);

        initView(view);
        initListener();

        adapter = new YyMonitorOrderVisitAgainListAdapter(R.layout.galnovex_monitor_item_order_visitagain_list, data);
        adapter.openLoadAnimation();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View clickView, int position) {

                // Checked against the current list because a refresh may have cleared it since the
                // row was bound.
                if (!isRefreshingData && position >= 0 && position < data.size() && data.get(position) != null) {
                    if (ProcessingClicksUtil.isInvalidClick(clickView))
                        return;

                    if (clickView.getId() == R.id.yy_bmp_order_ioval_item_layout) {
                        Intent intent = new Intent(fragment.getActivity(), GalnoVexMonitorOrderVisitAgainFollowActivity.class);
                        intent.putExtra("visitagain_id", BL_StringUtil.toValidString(data.get(position).getId()));
                        intent.putExtra("visitagain_name", BL_StringUtil.toValidString(data.get(position).getVisitName()));
                        intent.putExtra("visitagain_tel", BL_StringUtil.toValidString(data.get(position).getTel()));
                        // Started from the host activity, so request code 51200 comes back in the
                        // activity's onActivityResult, not in this fragment.
                        fragment.getActivity().startActivityForResult(intent, AppConstant.GOTO_VISITAGAIN_FOLLOW);
                    }
                }
            }
        });
        return view;
    }

    private void initView(View view) {

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.yy_bmp_order_fovl_refreshlayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.yy_bmp_order_fovl_recyclerview);
    }

    private void initListener() {

        // Only pull-to-refresh is offered, so the list never shows more than the first ten rows.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                doAction(true);

                // Pull-to-refresh also asks the host to reload the follow-up count, but only when
                // the host is the monitor main activity.
                if (fragment.getActivity() instanceof GalnoVexBusinessMonitorMainActivity) {
                    ((GalnoVexBusinessMonitorMainActivity) fragment.getActivity()).doActionToFollowTrackingGetCount();
                }
            }
        });
    }

    @Override
    public void refreshLayout(int event_code, Object extra_data) {

        switch (event_code) {
            // Only this event is handled; other codes are ignored.
            case BL_Configure.BL_FRAGMENT_REFRESH_ALL:   // UI刷新动作
                data.clear();
                adapter.notifyDataSetChanged();
                doAction(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onFragmentFirstVisible() {

        doAction(true);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

        if (isVisible) {
            // Each time the tab becomes visible, the list is emptied before page 1 is reloaded.
            data.clear();
            adapter.notifyDataSetChanged();
            doAction(true);
        }
    }

    private void doAction(boolean isGetNew) {

        if (isGetNew) {
            currentpage = 1;
        } else {
            currentpage++;
        }

        showLoadingDialog();
        Map<String, String> map = new HashMap<String, String>();
        map.put("flag", "" + fragment_code);
        map.put("limit", "10");
        map.put("offset", "" + ((currentpage - 1) * 10));
        if (BL_SpUtil.getBoolean(getActivity(), "approleIsManage", false)) {
            map.put("isManage", "10041001");
        } else {
            map.put("isManage", "10041002");
        }
        if (filter_bundle != null) {
            map.put("empNo", filter_bundle.getString("employee_code", ""));
            map.put("businessStatus", filter_bundle.getString("monitor_Status", ""));
        }
        // Runs on a new thread; callbacks come back on the main thread, where data and adapter are
        // changed.
        NetRetrofit.getInstance(fragment.getContext()).getRetrofit().create(GalnoVexNetApi.class).getBusinessToFollowTracking(BL_SpUtil.getString(fragment.getActivity(), "cookie"), BL_SpUtil.getString(fragment.getActivity(), "approle"), map
        ).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber<QueryResult<YyOrderVisitAgainListPojo>>() {
            @Override
            public void onNext(QueryResult<YyOrderVisitAgainListPojo> result) {

                // A missing result or row list leaves the current rows as they are. An empty row
                // list on page 1 clears the list, so it shows empty.
                if (result != null && result.getRows() != null) {
                    isRefreshingData = true;
                    // 在添加数据之前将原先数据移除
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
                // finishRefresh stops the pull header in both outcomes.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
            }

            @Override
            protected void onFail(ExceptionHandle.ResponeThrowable ex) {

                closeLoadingDialog();
                adapter.notifyDataSetChanged();
                isRefreshingData = false;
                // Only lowers a page above 1, so page 1 is the floor.
                if (currentpage > 1) {
                    currentpage--;
                }
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                // The server message is shown when present; otherwise the generic load error is
                // shown.
                if (ex != null && BL_StringUtil.isValidString(ex.getMessage())) {
                    showTipsDialog(ex.getMessage());
                } else {
                    showTipsDialog(R.string.bl_error_getdata);
                }
            }

        });
    }
}
