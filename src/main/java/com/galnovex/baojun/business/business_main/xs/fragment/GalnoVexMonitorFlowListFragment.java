/*
 * Shows a pull-to-refresh, paged list of flow warning entries on the monitor screen, ten per page,
 * with one `data` list shared with the adapter and refilled in place by `doAction`. Loads start on
 * first visibility, on each return to visibility, on a BL_FRAGMENT_REFRESH_ALL request and on
 * refresh or load-more gestures. Filter arguments from onAttach and the code from setFragmentCode
 * go into every request. Each response is merged into the list inside a flatMap step, after which
 * the success, error and completion callbacks settle the dialog, the adapter and the refresh
 * indicators. Tapping a row's item layout opens that flow's view screen.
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
import com.project.baselibrary.common.BL_Configure;
import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalRowListResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.BL_StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyFlowListPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_flow.activity.GalnoVexFlowViewActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexBusinessMonitorMainActivity;
import com.galnovex.baojun.business.business_main.xs.adapter.GalnoVexMonitorFlowListAdapter;
import com.galnovex.baojun.business.business_main.xs.util.ProcessingClicksUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：流程预警首页监听fragment界面
 */

public class GalnoVexMonitorFlowListFragment extends BL_BaseFragment {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private GalnoVexMonitorFlowListAdapter adapter;
    /**
     * Sent as the "flag" request parameter; set it through setFragmentCode before the first load.
     */
    private int fragment_code = 1;
    /**
     * After the adapter has been built, change this list only in place, because the adapter keeps
     * the same instance.
     */
    private List<YyFlowListPojo> data = new ArrayList<>();
    /**
     * Checked by the child click handler so that taps are ignored while the flatMap step is
     * rewriting the rows.
     */
    private boolean isRefreshingData = false;
    /**
     * 1-based page index; the request offset is (currentpage - 1) * 10.
     */
    private int currentpage = 1;
    /**
     * Overwritten in onAttach with the fragment arguments, or with a fresh Bundle when none were
     * given, so filter lookups fall back to empty strings.
     */
    private Bundle filter_bundle = new Bundle();
    /**
     * Explicit self reference used inside the anonymous listener and RxJava callback classes.
     */
    private GalnoVexMonitorFlowListFragment fragment = this;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() == null) {
            filter_bundle = new Bundle();
        } else {
            filter_bundle = getArguments();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.galnovex_fragment_cus_toshop_list, container, false);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.yy_bmp_cus_fctl_refreshlayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.yy_bmp_cus_fctl_recyclerview);
        adapter = new GalnoVexMonitorFlowListAdapter(R.layout.galnovex_monitor_item_flow_list, data);
        adapter.openLoadAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
        recyclerView.setAdapter(adapter);
        //进行操作，查看此流程
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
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
                // Only the row's item layout child starts navigation; any other child click does
                // nothing. The flow screen is started from the fragment, and no result is
                // expected.
                if (view.getId() == R.id.yy_bmp_flow_ifl_item_layout) {//进行操作
                    Intent intent = new Intent(getActivity(), GalnoVexFlowViewActivity.class);
                    intent.putExtra("flow_id", BL_StringUtil.toValidString(data.get(position).getID()));
                    startActivity(intent);
                }
            }
        });

        //刷新
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                doAction(false);
            }

            // Asks the host monitor activity to recount flows before reloading page one; with any
            // other host it only reloads.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //更新驾驶舱数量
                if (fragment.getActivity() instanceof GalnoVexBusinessMonitorMainActivity) {
                    ((GalnoVexBusinessMonitorMainActivity) fragment.getActivity()).doActionFlowGetCount();
                }
                doAction(true);
            }
        });

        return view;
    }

    public void setFragmentCode(int code) {
        fragment_code = code;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so the adapter built there receives this new list;
        // moving this assignment after the adapter is created would leave the adapter showing a
        // list that is no longer filled.
        data = new ArrayList<>();
    }

    @Override
    public void refreshLayout(int requestCode, Object response) {
        // Any other request code is ignored.
        if (requestCode == BL_Configure.BL_FRAGMENT_REFRESH_ALL) {
            data.clear();
            adapter.notifyDataSetChanged();
            doAction(true);
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        doAction(true);
    }

    /*刷新界面数据*/
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Clears the shown rows before reloading, so stale entries do not stay on screen while
        // page one is fetched.
        if (isVisible) {
            data.clear();
            adapter.notifyDataSetChanged();
            doAction(true);
        }
    }

    @SuppressLint("CheckResult")
    private void doAction(boolean refresh) {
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

        // The request is subscribed on a new thread, but observeOn comes before flatMap, so the
        // merge into data and all three subscriber callbacks run on the main thread, where the
        // adapter and views may be touched.
        NetRetrofit.getInstance(getActivity()).getRetrofit().create(GalnoVexNetApi.class)
                .getBusinessToFollowPassenger(BL_SpUtil.getString(fragment.getActivity(), "cookie"),
                        BL_SpUtil.getString(fragment.getActivity(), "approle"), params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<NormalRowListResult<YyFlowListPojo>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(NormalRowListResult<YyFlowListPojo> result) throws Exception {
                        // Any non-null rows list is accepted, including an empty one: on page one
                        // the list is cleared, and on a load-more nothing is appended while the
                        // incremented page is kept. Only a null result or null rows steps a
                        // load-more back one page.
                        if (result != null && result.getRows() != null) {
                            isRefreshingData = true;
                            if (currentpage <= 1) {
                                data.clear();
                            }
                            data.addAll(result.getRows());
                        } else if (currentpage > 1) {
                            currentpage--;
                        }
                        // Emits a single marker, so the success consumer runs once per response;
                        // an exception thrown in this step goes to the error consumer instead.
                        return Observable.just(true);
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    // Runs after each merged response to hide the dialog, redraw the list and end
                    // both indicators as successful, since the same pipeline serves refresh and
                    // load-more.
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
                        // A failed load-more gives back its page increment so the next attempt
                        // requests the same page again. A failed refresh restores the page reached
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
                        // Shows the throwable's message when it has text; otherwise the generic
                        // load-error string.
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(throwable.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Action() {
                    // Completion repeats the success cleanup, so the dialog and indicators are
                    // also settled when the request completes without emitting a response.
                    @Override
                    public void run() throws Exception {
                        closeLoadingDialog();
                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }
                });
    }

}
