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
import com.galnovex.baojun.appbasis.network.bean.YyOrderDeliveryListPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexBusinessMonitorMainActivity;
import com.galnovex.baojun.business.business_main.xs.adapter.GalnoVexMonitorOrderDeliveryListAdapter;
import com.galnovex.baojun.business.business_main.xs.util.ProcessingClicksUtil;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderDetailActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paged list of delivery items for one monitor tab, with ten rows per request. The tab is chosen
 * by fragment_code, and the filters come from the fragment arguments.
 */
public class GalnoVexMonitorOrderDeliveryListFragment extends BL_BaseFragment {

    /**
     * Sent as the "flag" request parameter, so it must be set before the fragment first becomes
     * visible and loads.
     */
    private int fragment_code = 0;

    public void setFragmentCode(int code) {

        fragment_code = code;
    }

    private GalnoVexMonitorOrderDeliveryListFragment fragment = this;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private GalnoVexMonitorOrderDeliveryListAdapter adapter;
    private List<YyOrderDeliveryListPojo> data = new ArrayList<>();

    /**
     * Clicks are ignored while this is true. onNext raises it during the list update, and both
     * callbacks lower it again.
     */
    private boolean isRefreshingData = false;
    /**
     * 1-based page index. Page n requests offset (n - 1) * 10, so page 3 asks for offset 20.
     */
    private int currentpage = 1;

    private Bundle filter_bundle = new Bundle();

    private String page_uuid = BL_StringUtil.getNewUuid();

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

        View view = inflater.inflate(R.layout.galnovex_fragment_order_delivery_list, container, false);

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.yy_bmp_order_fodl_refreshlayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.yy_bmp_order_fodl_recyclerview);

        adapter = new GalnoVexMonitorOrderDeliveryListAdapter(fragment.getContext(), data);
        adapter.setOnItemViewClickListener(new GalnoVexMonitorOrderDeliveryListAdapter.OnItemViewClickListener() {
            @Override
            public void onClick(View clickView, int position) {

                // The position is checked against the current list because a refresh may have
                // cleared or shortened it since the row was bound.
                if (!isRefreshingData && position >= 0 && position < data.size() && data.get(position) != null) {
                    if (ProcessingClicksUtil.isInvalidClick(clickView))
                        return;

                    if (clickView.getId() == R.id.yy_bmp_order_iodl_item_layout) {

                        // 跳转到订单详情
                        Intent intent = new Intent(fragment.getContext(), GalnoVexOrderDetailActivity.class);
                        intent.putExtra("order_id", BL_StringUtil.toValidString(data.get(position).getId()));
                        startActivity(intent);
                    }
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

                doAction(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {

                doAction(true);

                // Only pull-to-refresh asks the host to reload the delivery count; load-more
                // leaves it alone. Hosts other than the monitor main activity are skipped.
                if (fragment.getActivity() instanceof GalnoVexBusinessMonitorMainActivity) {
                    ((GalnoVexBusinessMonitorMainActivity) fragment.getActivity()).doActionDeliveryGetCount();
                }
            }
        });

        return view;
    }

    @Override
    public void refreshLayout(int event_code, Object extra_data) {

        switch (event_code) {
            // Only this event is handled; any other code is ignored.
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
            // Every time the tab becomes visible, the list is emptied and page 1 is reloaded, so
            // pages added by load-more are dropped.
            data.clear();
            adapter.notifyDataSetChanged();
            doAction(true);
        }
    }

    private void doAction(boolean isGetNew) {
        final int lastPage = currentpage;

        if (isGetNew) {
            currentpage = 1;
        } else {
            // Advanced before the request is sent; onFail steps it back if the request fails.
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
        // The request runs on a new thread and the callbacks run on the main thread, so data and
        // adapter are only changed there.
        NetRetrofit.getInstance(fragment.getActivity()).getRetrofit().create(GalnoVexNetApi.class).getBusinessToFollowConfirmCar(BL_SpUtil.getString(fragment.getActivity(), "cookie"), BL_SpUtil.getString(fragment.getActivity(), "approle"), map
        ).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber<NormalRowListResult<YyOrderDeliveryListPojo>>() {
            @Override
            public void onNext(NormalRowListResult<YyOrderDeliveryListPojo> result) {

                // A null result or row list keeps the current rows, but the refresh still finishes
                // as successful.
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
                // Both finish calls are made because one callback serves both refresh and
                // load-more.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
            }

            @Override
            protected void onFail(ExceptionHandle.ResponeThrowable ex) {

                closeLoadingDialog();
                adapter.notifyDataSetChanged();
                isRefreshingData = false;
                // Undo the load-more increment so the next load-more asks for the same page again.
                // A failed refresh restores the page reached before it when the old rows are still
                // shown.
                if (currentpage > 1) {
                    currentpage--;
                } else if (!data.isEmpty()) {
                    currentpage = lastPage;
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
