/*
 * Shows a paged, pull-to-refresh list of warehouse move applications in one of two modes chosen by
 * fragment_code: codes 0–4 request the out list and codes 5–7 the in list, and each code adds its
 * own applyStatus filter. Loading starts from getData, which visibility changes, host refreshes,
 * pull-to-refresh and load-more all call. The request runs on a new thread, and its callbacks run
 * on the main thread to update mData, currentPage and the refresh widget. mData is shared with the
 * adapter, so it is changed in place and then notifyDataSetChanged is called. Tapping a row opens
 * an edit, delete, approval, in-storage or view screen picked from the mode and the row's
 * applyStatus.
 */
package com.galnovex.baojun.business.business_warehouse.fragment;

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
import com.galnovex.baojun.appbasis.network.bean.YyWhYiKuListPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_warehouse.activity.GalnoVexWhYiKuApprovalActivity;
import com.galnovex.baojun.business.business_warehouse.activity.GalnoVexWhYiKuDeleteActivity;
import com.galnovex.baojun.business.business_warehouse.activity.GalnoVexWhYiKuEditActivity;
import com.galnovex.baojun.business.business_warehouse.activity.GalnoVexWhYiKuInEditActivity;
import com.galnovex.baojun.business.business_warehouse.activity.GalnoVexWhYiKuInListActivity;
import com.galnovex.baojun.business.business_warehouse.activity.GalnoVexWhYiKuManageListActivity;
import com.galnovex.baojun.business.business_warehouse.activity.GalnoVexWhYiKuViewActivity;
import com.galnovex.baojun.business.business_warehouse.adapter.GalnoVexWhYiKuListAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Search filters come from the fragment arguments, and the list mode must be set through
 * setFragmentCode before the view is created.
 */
public class GalnoVexWhYiKuListFragment extends BL_BaseFragment {

    // ViewGroup
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    // Data
    // 0-4 出库列表，5-7 入库列表
    private int fragment_code = 0;
    private GalnoVexWhYiKuListAdapter adapter;
    /**
     * The same list instance is handed to the adapter in onCreateView and is never reassigned, so
     * clear and addAll change what the adapter shows.
     */
    private List<YyWhYiKuListPojo> mData = new ArrayList<>();
    // Flag
    private boolean isRefreshingData = false;
    /**
     * The 1-based page of 10 rows last requested. The offset sent is (currentPage − 1) × 10, so
     * page 3 asks for offset 20. Error paths step it back so a retry repeats the failed page.
     */
    private int currentPage = 1;
    private GalnoVexWhYiKuListFragment fragment = this;
    /**
     * Read on every request and set in onAttach, so it already exists when any request runs.
     * Filter keys that are absent are sent as empty strings.
     */
    private Bundle filter_bundle;
    /**
     * Holds every list request so onDestroy can dispose the ones still pending.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * 设置Fragment的值
     *
     * @param fragmentCode
     */
    public void setFragmentCode(int fragmentCode) {
        // fragment_code is read when onCreateView builds the adapter and again on each getData.
        // Setting it after the view exists changes only the requests, not the adapter's display
        // mode.
        this.fragment_code = fragmentCode;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Falls back to an empty Bundle when no arguments were given, so the filter lookups in
        // doActionOut and doActionIn always have a bundle to read.
        if (this.getArguments() == null) {
            filter_bundle = new Bundle();
        } else {
            filter_bundle = this.getArguments();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 绑定Layout，初始化View、变量等
        View view = inflater.inflate(R.layout.galnovex_fragment_wh_yiku_list, container, false);
        // 初始化View控件
        initView(view);
        // 初始化监听器
        initListener();
        // The adapter gets mData itself, which is why the load callbacks only change the list and
        // then notify.
        adapter = new GalnoVexWhYiKuListAdapter(fragment.getActivity(), mData);
        // In-list codes 5–7 switch the adapter to the "wh_listshow_out" display, and out-list
        // codes keep its default.
        if(fragment_code == 5 || fragment_code == 6 || fragment_code == 7){
            adapter.setIsOutOrIn("wh_listshow_out");
        }
        // RecyclerView配置item点击事件
        adapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onClick(int position, View view) {
                // Each guard drops the tap: during a row swap, for a stale position outside mData,
                // or for a null row.
                if (isRefreshingData) return;
                if (position < 0 || position >= mData.size()) return;
                if (mData.get(position) == null) return;

                // Only taps on the whole item layout navigate. Other child views reported to this
                // listener are ignored.
                if (view.getId() == R.id.yy_bmp_wh_iwykl_item_layout) {
                    String status = BL_StringUtil.toValidString(mData.get(position).getApplyStatus());

                    // Out list: status 14311001 opens the editor for result GOTO_YIKU_EDIT,
                    // 14311002 or 14311003 opens the delete screen for result 51505, and any other
                    // status opens the read-only view. These screens are started from the host
                    // activity, so the activity's onActivityResult receives the results, not this
                    // fragment.
                    if (fragment_code == 0 || fragment_code == 1 || fragment_code == 2 || fragment_code == 3 || fragment_code == 4) {
                        if (status.equals("14311001")) {
                            Intent mIntent = new Intent(fragment.getActivity(), GalnoVexWhYiKuEditActivity.class);
                            mIntent.putExtra("wh_show_approval", true);
                            mIntent.putExtra("wh_no_id", BL_StringUtil.toValidString(mData.get(position).getMoveApplyId()));
                            // startActivity
                            fragment.getActivity().startActivityForResult(mIntent, AppConstant.GOTO_YIKU_EDIT);
                        } else if (status.equals("14311002") || status.equals("14311003")) {
                            // 删除
                            Intent mIntent = new Intent(fragment.getActivity(), GalnoVexWhYiKuDeleteActivity.class);
                            mIntent.putExtra("wh_dealer_type", "wh_dealer_out");
                            mIntent.putExtra("wh_no_id", BL_StringUtil.toValidString(mData.get(position).getMoveApplyId()));
                            fragment.getActivity().startActivityForResult(mIntent, 51505);
                        } else {
                            Intent mIntent = new Intent(fragment.getActivity(), GalnoVexWhYiKuViewActivity.class);
                            mIntent.putExtra("wh_no_id", BL_StringUtil.toValidString(mData.get(position).getMoveApplyId()));
                            // startActivity
                            fragment.getActivity().startActivity(mIntent);
                        }
                    } else if (fragment_code == 5 || fragment_code == 6 || fragment_code == 7) {
                        // In list: status 14311002 opens approval with dealer type "wh_dealer_in"
                        // for result 51505, 14311003 opens in-storage editing for result
                        // GOTO_YIKU_IN, and anything else opens the read-only view, which returns
                        // no result.
                        if (status.equals("14311002")) {
                            Intent mIntent = new Intent(fragment.getActivity(), GalnoVexWhYiKuApprovalActivity.class);
                            mIntent.putExtra("wh_show_approval", true);
                            mIntent.putExtra("wh_dealer_type", "wh_dealer_in");
                            mIntent.putExtra("wh_no_id", BL_StringUtil.toValidString(mData.get(position).getMoveApplyId()));
                            // startActivity
                            fragment.getActivity().startActivityForResult(mIntent, 51505);
                        } else if (status.equals("14311003")) {
                            Intent mIntent = new Intent(fragment.getActivity(), GalnoVexWhYiKuInEditActivity.class);
                            mIntent.putExtra("wh_show_instorage", true);
                            mIntent.putExtra("wh_no_id", BL_StringUtil.toValidString(mData.get(position).getMoveApplyId()));
                            // startActivity
                            fragment.getActivity().startActivityForResult(mIntent, AppConstant.GOTO_YIKU_IN);
                        } else {
                            Intent mIntent = new Intent(fragment.getActivity(), GalnoVexWhYiKuViewActivity.class);
                            mIntent.putExtra("wh_no_id", BL_StringUtil.toValidString(mData.get(position).getMoveApplyId()));
                            // startActivity
                            fragment.getActivity().startActivity(mIntent);
                        }
                    } else {
                        // Reached only when fragment_code is outside 0–7, and the row can still be
                        // viewed.
                        Intent mIntent = new Intent(fragment.getActivity(), GalnoVexWhYiKuViewActivity.class);
                        mIntent.putExtra("wh_no_id", BL_StringUtil.toValidString(mData.get(position).getMoveApplyId()));
                        // startActivity
                        fragment.getActivity().startActivity(mIntent);
                    }
                }
            }
        });
        // The layout manager and adapter are set after initView, because mRecyclerView is assigned
        // there.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
        // 配置适配器
        mRecyclerView.setAdapter(adapter);

        return view;
    }

    private void initView(View view) {
        // 列表设置
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.yy_bmp_wh_fykmtl_refreshlayout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.yy_bmp_wh_fykmtl_recyclerview);
    }

    /**
     * One listener serves both gestures: load-more requests the next page, and refresh starts
     * again at page 1.
     */
    private void initListener() {
        // 下拉刷新监听
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // 调用数据加载
                getData(false);
            }

            // Besides reloading, a pull refresh asks the host activity to refetch its counts when
            // the host is one of the two list activities. Any other host gets only the reload.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // 从服务器重新获取数据
                getData(true);
                // 统计
                if (fragment.getActivity() instanceof GalnoVexWhYiKuInListActivity) {
                    ((GalnoVexWhYiKuInListActivity) fragment.getActivity()).doActionGetCount();
                } else if (fragment.getActivity() instanceof GalnoVexWhYiKuManageListActivity) {
                    ((GalnoVexWhYiKuManageListActivity) fragment.getActivity()).doActionGetCount();
                }
            }
        });
    }

    @Override
    public void refreshLayout(int code, Object object) {
        // 当前页面刷新
        if (code == BL_Configure.BL_FRAGMENT_REFRESH_ALL) {

            // Only BL_FRAGMENT_REFRESH_ALL triggers a reload from page 1. Other codes and the
            // object argument are ignored.
            getData(true);
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        // The first showing loads page 1 through the same path as a pull refresh.
        getData(true);
    }

    @Override
    public void onDestroy() {
        // clear disposes every pending list request before the base class teardown, so their
        // callbacks are not delivered afterwards.
        mDisposables.clear();
        super.onDestroy();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Each time the fragment becomes visible the list reloads from page 1, so a successful
        // reload drops pages added by load-more.
        if (isVisible)
            getData(true);
    }

    private void getData(boolean isInit) {
        // Codes 0–4 go to the out request and codes 5–7 to the in request. Any other value sends
        // nothing.
        if (fragment_code == 0 || fragment_code == 1 || fragment_code == 2 || fragment_code == 3 || fragment_code == 4) {
            doActionOut(isInit);
        } else if (fragment_code == 5 || fragment_code == 6 || fragment_code == 7) {
            doActionIn(isInit);
        }
    }

    private void doActionOut(boolean isInit) {
        // The page held before this call, kept for the error path. A failed refresh restores it,
        // because currentPage was reset to 1 while the old rows stayed in the list.
        final int lastPage = currentPage;
        if (isInit) {
            // 初始化列表
            currentPage = 1;
        } else {
            // 加载更多
            currentPage++;
        }
        // Dialog
        showLoadingDialog();
        // Params
        Map<String, String> mapParam = new HashMap<>();
        mapParam.put("limit", "10");
        // Load-more from page 2 moves to page 3 and sends offset (3 − 1) × 10 = 20 with limit 10.
        mapParam.put("offset", "" + (currentPage - 1) * 10);
        mapParam.put("type", "out");
        mapParam.put("applyNo", filter_bundle.getString("applyNo", ""));
        mapParam.put("tuneInLike", filter_bundle.getString("tuneInLike", ""));
        mapParam.put("tuneOutLike", filter_bundle.getString("tuneOutLike", ""));
        mapParam.put("vin", filter_bundle.getString("vin", ""));
        mapParam.put("applyDateStart", filter_bundle.getString("applyDateStart", ""));
        mapParam.put("applyDateEnd", filter_bundle.getString("applyDateEnd", ""));
        // Code 0 asks for all four statuses in one comma-separated value, and codes 1–4 each ask
        // for just one of them.
        if (fragment_code == 0) {
            mapParam.put("applyStatus", "14311001,14311002,14311003,14311004");
        } else if (fragment_code == 1) {
            mapParam.put("applyStatus", "14311001");
        } else if (fragment_code == 2) {
            mapParam.put("applyStatus", "14311002");
        } else if (fragment_code == 3) {
            mapParam.put("applyStatus", "14311003");
        } else if (fragment_code == 4) {
            mapParam.put("applyStatus", "14311004");
        }
        // 请求
        mDisposables.add(NetRetrofit.getInstance(fragment.getActivity()).getRetrofit().create(GalnoVexNetApi.class).getWhYikuOutListData(BL_SpUtil.getString(fragment.getActivity(), "cookie"), BL_SpUtil.getString(fragment.getActivity(), "approle"), mapParam)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalRowListResult<YyWhYiKuListPojo>>() {
                    @Override
                    public void accept(NormalRowListResult<YyWhYiKuListPojo> result1) throws Exception {
                        // A null result or null rows leaves the list as it is, steps a load-more's
                        // page back and shows the error tip. The loading dialog and the refresh
                        // state are still closed below.
                        if (result1 != null && result1.getRows() != null) {
                            isRefreshingData = true;
                            // Page 1 replaces the list and later pages append to it, so a refresh
                            // that returns zero rows leaves the list empty.
                            if (currentPage <= 1) {
                                mData.clear();
                            }
                            // 初始化或加载
                            mData.addAll(result1.getRows());
                            isRefreshingData = false;
                        } else {
                            if (currentPage > 1) {
                                currentPage--;
                            }
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                        // These steps run on both branches, so the spinner and refresh animation
                        // stop even when the rows were missing.
                        closeLoadingDialog();
                        adapter.notifyDataSetChanged();
                        mRefreshLayout.finishRefresh(true);
                        mRefreshLayout.finishLoadMore(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        closeLoadingDialog();
                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;
                        // A failed load-more steps the page back, so the next pull asks for the
                        // same offset again. A failed refresh restores the page reached before it,
                        // since the old rows are kept.
                        if (currentPage > 1) {
                            currentPage--;
                        } else {
                            currentPage = lastPage;
                        }
                        // Return
                        mRefreshLayout.finishRefresh(false);
                        mRefreshLayout.finishLoadMore(false);
                        // Dialog
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(throwable.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Completion runs after a delivered result. It repeats the closing steps
                        // and clears the flag, but it does not notify the adapter.
                        closeLoadingDialog();
                        isRefreshingData = false;
                        mRefreshLayout.finishRefresh(true);
                        mRefreshLayout.finishLoadMore(true);
                    }
                }));
    }

    private void doActionIn(boolean isInit) {
        // Paging works as in doActionOut. For example, at page 3 a refresh sets currentPage to 1.
        // If that refresh fails, currentPage > 1 is false, so lastPage restores 3.
        final int lastPage = currentPage;
        if (isInit) {
            // 初始化列表
            currentPage = 1;
        } else {
            // 加载更多
            currentPage++;
        }
        // Dialog
        showLoadingDialog();
        // Params
        Map<String, String> mapParam = new HashMap<>();
        mapParam.put("limit", "10");
        mapParam.put("offset", "" + (currentPage - 1) * 10);
        // Type "in" selects the incoming list. The filter keys are the same as in doActionOut.
        mapParam.put("type", "in");
        mapParam.put("applyNo", filter_bundle.getString("applyNo", ""));
        mapParam.put("tuneInLike", filter_bundle.getString("tuneInLike", ""));
        mapParam.put("tuneOutLike", filter_bundle.getString("tuneOutLike", ""));
        mapParam.put("vin", filter_bundle.getString("vin", ""));
        mapParam.put("applyDateStart", filter_bundle.getString("applyDateStart", ""));
        mapParam.put("applyDateEnd", filter_bundle.getString("applyDateEnd", ""));
        // Unlike the out list, no code asks for every status: 5, 6 and 7 each send one status,
        // 14311002 to 14311004.
        if (fragment_code == 5) {
            mapParam.put("applyStatus", "14311002");
        } else if (fragment_code == 6) {
            mapParam.put("applyStatus", "14311003");
        } else if (fragment_code == 7) {
            mapParam.put("applyStatus", "14311004");
        }
        // 请求
        mDisposables.add(NetRetrofit.getInstance(fragment.getActivity()).getRetrofit().create(GalnoVexNetApi.class).getWhYikuInListData(BL_SpUtil.getString(fragment.getActivity(), "cookie"), BL_SpUtil.getString(fragment.getActivity(), "approle"), mapParam)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalRowListResult<YyWhYiKuListPojo>>() {
                    @Override
                    public void accept(NormalRowListResult<YyWhYiKuListPojo> result1) throws Exception {
                        // A null result or null rows keeps the current list, steps a load-more's
                        // page back and shows the error tip.
                        if (result1 != null && result1.getRows() != null) {
                            isRefreshingData = true;
                            if (currentPage <= 1) {
                                mData.clear();
                            }
                            // 初始化或加载
                            mData.addAll(result1.getRows());
                            isRefreshingData = false;
                        } else {
                            if (currentPage > 1) {
                                currentPage--;
                            }
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                        closeLoadingDialog();
                        adapter.notifyDataSetChanged();
                        mRefreshLayout.finishRefresh(true);
                        mRefreshLayout.finishLoadMore(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        closeLoadingDialog();
                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;
                        // A load-more from page 3 to 4 that fails drops back to 3, while a failed
                        // refresh restores lastPage.
                        if (currentPage > 1) {
                            currentPage--;
                        } else {
                            currentPage = lastPage;
                        }
                        // Return
                        mRefreshLayout.finishRefresh(false);
                        mRefreshLayout.finishLoadMore(false);
                        // Dialog
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(throwable.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // As in the out list, this finishes the refresh state without notifying
                        // the adapter.
                        closeLoadingDialog();
                        isRefreshingData = false;
                        mRefreshLayout.finishRefresh(true);
                        mRefreshLayout.finishLoadMore(true);
                    }
                }));
    }

    /**
     * When both dealers share the same superior code, approval needs the out dealer at level 2,
     * the in dealer at level 1 or 2, and login level 1. For example, out 2, in 1, login 1 gives
     * true, while out level 1 gives false. When the superiors differ, only login level 1 is
     * needed.
     */
    private boolean canOutApproval(YyWhYiKuListPojo listPojo) {
        if (listPojo.getOUT_DEALER_CODE_SUPERIOR_DEALER_CODE().equals(listPojo.getIN_DEALER_CODE_SUPERIOR_DEALER_CODE())) {
            if (listPojo.getOUT_DEALER_CODE_LEVEL() == 2
                    && (listPojo.getIN_DEALER_CODE_LEVEL() == 2
                    || listPojo.getIN_DEALER_CODE_LEVEL() == 1)) {
                return listPojo.getLOGIN_LEVEL() == 1;
            } else {
                return false;
            }
        } else {
            return listPojo.getLOGIN_LEVEL() == 1;
        }
    }

    /**
     * Approval of an incoming move depends only on the login level being 1.
     */
    private boolean canInApproval(YyWhYiKuListPojo listPojo) {
        return listPojo.getLOGIN_LEVEL() == 1;
    }

    /**
     * Returns false only for a level-1 login whose in dealer code differs from the in dealer's
     * superior code. Any other login level, or equal codes, returns true.
     */
    private boolean canInStorage(YyWhYiKuListPojo listPojo) {
        if (listPojo.getLOGIN_LEVEL() == 1 && !BL_StringUtil.toValidString(listPojo.getInDealerCode()).equals(BL_StringUtil.toValidString(listPojo.getIN_DEALER_CODE_SUPERIOR_DEALER_CODE()))) {
            return false;
        } else {
            return true;
        }
    }

}
