/*
 * Shows a paged list of sale-info records, loaded ten rows at a time from the network into a
 * RecyclerView inside a pull-to-refresh layout. Every load goes through doAction. It is started by
 * first visibility, each return to visibility, an outside full-refresh request, pull-to-refresh or
 * load-more. doAction shares currentpage, data and isRefreshingData with the adapter and the row
 * click handler. The fragment code picks which review status is requested and which screen a
 * tapped row opens, while the argument bundle supplies the search keyword.
 */
package com.galnovex.baojun.business.business_order.fragment;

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
import com.galnovex.baojun.appbasis.network.bean.YyOrderSellInfoListPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderReviewSellInfoActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderReviewSellInfoListActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderSellInfoEditActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderSellInfoListActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderSellInfoViewActivity;
import com.galnovex.baojun.business.business_order.adapter.GalnoVexOrderSellInfoListAdapter;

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
 * @Description: 车源信息列表Fragment
 */
public class GalnoVexOrderSellInfoListFragment extends BL_BaseFragment {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    /**
     * Filter arguments, set in onAttach so that they are never null by the time doAction reads
     * likeValue from them.
     */
    private Bundle filter_bundle;

    /* 当前Fragment */
    private GalnoVexOrderSellInfoListFragment fragment = this;
    /* 列表适配器 */
    private GalnoVexOrderSellInfoListAdapter adapter;
    /* 数据源 */
    private List<YyOrderSellInfoListPojo> data = new ArrayList<>();
    /* 是否是刷新数据 */
    private boolean isRefreshingData = false;
    /* 当前页数 */
    private int currentpage = 1;
    /* 列表请求订阅 */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * 界面标示
     */
    private int fragment_code = 0;

    /**
     * Stores the mode read by doAction and by the row click handler. Call this before the first
     * load, because the value is read each time a request is built and each time a row is tapped.
     */
    public void setFragmentCode(int fragment_code) {
        this.fragment_code = fragment_code;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A new empty Bundle is used when no arguments were given, so getString with a default
        // returns an empty keyword.
        if (getArguments() == null) {
            filter_bundle = new Bundle();
        } else {
            filter_bundle = getArguments();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.galnovex_fragment_order_sellinfo_list, container, false);
        initView(view);
        initListener();

        // 实例适配器
        adapter = new GalnoVexOrderSellInfoListAdapter(fragment.getActivity(), data);
        // 设置监听
        adapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onClick(int position, View v) {
                // Taps are dropped while the flatMap step is rewriting data, and for positions
                // outside the current list, because the adapter may still show rows that data no
                // longer holds.
                if (isRefreshingData || position < 0 || position >= data.size() || data.get(position) == null) {
                    return;
                }

                if (v.getId() == R.id.yy_bmp_order_iosil_item_layout) {
                    // A row with EMPLOYEE_NAME3 set opens the read-only view with a plain
                    // startActivity. Any other row opens the editor, or the review screen in mode
                    // 2.
                    if (BL_StringUtil.isValidString(data.get(position).getEMPLOYEE_NAME3())) {
                        Intent intent = new Intent(fragment.getActivity(), GalnoVexOrderSellInfoViewActivity.class);
                        intent.putExtra("act_sales_id", BL_StringUtil.toValidString(data.get(position).getACT_SALES_ID()));
                        startActivity(intent);
                    } else {
                        if (fragment_code == 2) {
                            Intent intent = new Intent(fragment.getActivity(), GalnoVexOrderReviewSellInfoActivity.class);
                            intent.putExtra("act_sales_id", BL_StringUtil.toValidString(data.get(position).getACT_SALES_ID()));
                            // Started through the host activity, not the fragment, so the result
                            // with this request code is delivered to the activity's
                            // onActivityResult.
                            fragment.getActivity().startActivityForResult(intent, AppConstant.GOTO_REVIEW_SELLDETAIL);
                        } else {
                            Intent intent = new Intent(fragment.getActivity(), GalnoVexOrderSellInfoEditActivity.class);
                            intent.putExtra("act_sales_id", BL_StringUtil.toValidString(data.get(position).getACT_SALES_ID()));
                            fragment.getActivity().startActivityForResult(intent, AppConstant.GOTO_SELLDETAIL);
                        }
                    }
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
        recyclerView.setAdapter(adapter);

        return view;
    }

    /**
     * 初始化view
     */
    private void initView(View view) {
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.yy_bmp_order_fosil_refreshlayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.yy_bmp_order_fosil_recyclerview);
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        // Pull-down reloads page 1 and pull-up asks for the next page. Both go through doAction,
        // which finishes the layout's refresh and load-more states itself.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                doAction(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                doAction(true);
                // Pull-to-refresh also asks the host to reload its counts, but only when the host
                // is one of these two list activities. The outside refresh through refreshLayout
                // does not do this.
                if (fragment.getActivity() instanceof GalnoVexOrderSellInfoListActivity) {
                    ((GalnoVexOrderSellInfoListActivity) fragment.getActivity()).doActionGetCount();
                } else if (fragment.getActivity() instanceof GalnoVexOrderReviewSellInfoListActivity) {
                    ((GalnoVexOrderReviewSellInfoListActivity) fragment.getActivity()).doActionGetCount();
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        // Clearing drops any pending list request so that its callbacks cannot touch the destroyed
        // views. Using clear rather than dispose keeps the container usable when the view is
        // created again.
        compositeDisposable.clear();
        super.onDestroyView();
    }

    @Override
    public void refreshLayout(int status, Object data) {
        // Only the full-refresh status reloads the list; other statuses and the data argument are
        // ignored.
        if (status == BL_Configure.BL_FRAGMENT_REFRESH_ALL) {
            doAction(true);
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        doAction(true);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if (isVisible) {
            // Each time the fragment becomes visible again the list restarts at page 1, so extra
            // pages already loaded are replaced when the request succeeds.
            doAction(true);
        }
    }

    /**
     * 查询列表项
     */
    private void doAction(boolean isRefresh) {
        // Keeps the page reached before this call, so that a failed refresh can restore it.
        final int lastPage = currentpage;
        if (isRefresh) {
            currentpage = 1;
        } else {
            // The offset is derived from the new page. For example, load-more from page 2 makes
            // page 3, giving offset (3 - 1) * 10 = 20 with limit 10.
            currentpage++;
        }
        // 显示加载框
        showLoadingDialog();

        // 准备参数
        Map<String, String> map = new HashMap<>();
        // 限制数
        map.put("limit", "10");
        // 偏移数
        map.put("offset", "" + ((currentpage - 1) * 10));
        // 用户角色
        map.put("appRole", BL_SpUtil.getString(fragment.getActivity(), "approle"));
        // 查询关键字
        map.put("likeValue", filter_bundle.getString("likeValue", ""));
        // 审核状态
        if (fragment_code == 1 || fragment_code == 3) {
            // Modes 1 and 3 ask for reviewed rows; every other code, including the default 0, asks
            // for rows waiting for review.
            map.put("checkStatus", AppConstant.ORDER_SELL_STATUS_HASREVIEW);
        } else {
            map.put("checkStatus", AppConstant.ORDER_SELL_STATUS_WAITREVIEW);
        }

        // The request runs on a new thread, and the list update and all view and adapter work
        // are moved to the main thread below.
        compositeDisposable.add(NetRetrofit.getInstance(fragment.getActivity()).getRetrofit().create(GalnoVexNetApi.class)
                .getOrderSellInfoList(BL_SpUtil.getString(fragment.getActivity(), "cookie"), map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<NormalRowListResult<YyOrderSellInfoListPojo>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(NormalRowListResult<YyOrderSellInfoListPojo> result) throws Exception {
                        // A response with no row list leaves data untouched. On load-more the page
                        // counter is wound back so the next pull-up asks for the same page again.
                        if (result != null && result.getRows() != null) {
                            // Set while data is being changed, so row taps are ignored until the
                            // subscriber has notified the adapter and cleared the flag.
                            isRefreshingData = true;
                            // A refresh replaces the list and a later page appends to it. For
                            // example, the page 1 result clears the list and adds 10 rows, then
                            // page 2 brings it to 20.
                            if (currentpage <= 1) {
                                data.clear();
                            }
                            data.addAll(result.getRows());
                        } else if (currentpage > 1) {
                            currentpage--;
                        }
                        return Observable.just(true);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) throws Exception {
                        // When the source emits and then completes, both this handler and the
                        // completion action run. Closing the dialog, notifying the adapter and
                        // finishing the layout therefore happen twice and must tolerate repeating.
                        closeLoadingDialog();
                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // On failure the old rows stay in data, and the adapter is still notified
                        // so the list matches data.
                        closeLoadingDialog();
                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;
                        // Undo the increment from a failed load-more so the next attempt requests
                        // the same page again. A failed refresh restores the page reached before
                        // it, since the old rows are kept.
                        if (currentpage > 1) {
                            currentpage--;
                        } else {
                            // For example, at page 3 a refresh sets currentpage to 1. If it fails,
                            // currentpage returns to 3, so the next load-more asks for page 4,
                            // after the rows that were kept.
                            currentpage = lastPage;
                        }
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                        // Shows the error's own message when it has text, and otherwise the
                        // generic load-error string.
                        if (e != null && BL_StringUtil.isValidString(e.getMessage())) {
                            showTipsDialog(e.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Repeats the success steps on completion, so the dialog and the layout
                        // states end even when no item was emitted.
                        closeLoadingDialog();
                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }
                }));
    }
}
