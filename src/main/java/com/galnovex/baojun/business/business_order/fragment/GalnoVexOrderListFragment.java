/*
 * Loads a paged list of sales orders from the server into a pull-to-refresh RecyclerView. doAction
 * builds the query from currentpage, fragment_code and filter values taken from the fragment
 * arguments, then calls the Retrofit API. On the main thread it clears and refills, or appends to,
 * the data list that the adapter reads. loadGeneration tags each refresh so that responses to
 * requests started before the latest refresh are not applied, and currentpage is stepped back when
 * a page fails. A full reload runs on first visibility, on each later visibility, on
 * pull-to-refresh and on BL_FRAGMENT_REFRESH_ALL, while load-more requests the next page.
 */
package com.galnovex.baojun.business.business_order.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.project.baselibrary.common.BL_Configure;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyOrderWholeListPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderDetailActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderListActivity;
import com.galnovex.baojun.business.business_order.adapter.GalnoVexOrderListAdapter;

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

public class GalnoVexOrderListFragment extends BL_BaseFragment {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private GalnoVexOrderListAdapter adapter;

    /**
     * 当前页面类型
     */
    private int fragment_code = 1;

    /**
     * The adapter is built on this same list instance. The list is only changed in place through
     * clear and addAll, and changes appear after notifyDataSetChanged.
     */
    private List<YyOrderWholeListPojo> data = new ArrayList<>();

    /**
     * 是否正在刷新数据
     */
    private boolean isRefreshingData = false;

    /**
     * One-based page counter that sets the request offset. It is advanced before a load-more
     * request and stepped back if that page fails.
     */
    private int currentpage = 1;

    /**
     * Incremented by every refresh request, while load-more requests reuse the current value. A
     * response is applied only if its captured value still matches.
     */
    private int loadGeneration = 0;

    /**
     * Collects the request subscriptions so that onDestroyView can cancel any still pending.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private Bundle filter_bundle = new Bundle();

    private GalnoVexOrderListFragment fragment = this;

    /**
     * 设置当前页面类型
     */
    public void setFragmentCode(int fragment_code) {
        // Sent to the server as "mark". It only affects requests made after this call.
        this.fragment_code = fragment_code;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() == null) {
            this.filter_bundle = new Bundle();
        } else {
            this.filter_bundle = getArguments();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.galnovex_fragment_order_list, container, false);
        refreshLayout = view.findViewById(R.id.yy_bmp_order_fol_refreshlayout);
        recyclerView = view.findViewById(R.id.yy_bmp_order_fol_recyclerview);
        adapter = new GalnoVexOrderListAdapter(getContext(), data);
        adapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onClick(int position, View view) {
                // Taps are ignored while a response is being merged into the list, and also for
                // positions outside the list or null rows.
                if (isRefreshingData || position < 0 || position >= data.size() || data.get(position) == null)
                    return;
                if (view.getId() == R.id.yy_bmp_order_iol_item_layout) {
                    Intent intent = new Intent(fragment.getContext(), GalnoVexOrderDetailActivity.class);
                    // The order id goes through toValidString and is sent under "order_id".
                    intent.putExtra("order_id", BL_StringUtil.toValidString(data.get(position).getId()));//订单id
                    startActivity(intent);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                doAction(true);
                // Pull-to-refresh also asks the host to reload its counts, but only when the host
                // is GalnoVexOrderListActivity.
                if (fragment.getActivity() instanceof GalnoVexOrderListActivity) {
                    ((GalnoVexOrderListActivity) fragment.getActivity()).doActionGetCount();
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                doAction(false);
            }
        });
        return view;
    }

    @Override
    public void refreshLayout(int what, Object obj) {
        if (what == BL_Configure.BL_FRAGMENT_REFRESH_ALL) {
            doAction(true);
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        doAction(true);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Each return to visibility reloads from page 1. When that response arrives, it clears any
        // rows added by load-more.
        if (isVisible) {
            doAction(true);
        }
    }

    private void doAction(boolean isNew) {
        // Kept so that a failed refresh can restore the page count reached before it.
        final int lastPage = currentpage;
        if (isNew) {
            currentpage = 1;
        } else {
            currentpage++;
        }
        showLoadingDialog();
        final Map<String, String> map = new HashMap<>();
        map.put("limit", "10");
        // Page size is fixed at 10, so the offset is (page - 1) * 10. For example, page 3 sends
        // limit 10 and offset 20.
        map.put("offset", "" + ((currentpage - 1) * 10));
        map.put("mark", "" + fragment_code);
        // Every filter key is always sent, with an empty string when the bundle lacks it.
        if (filter_bundle != null) {
            map.put("name", filter_bundle.getString("name", ""));//客户名称
            map.put("createBeginTime", filter_bundle.getString("createBeginTime", ""));//单据开始时间
            map.put("createEndTime", filter_bundle.getString("createEndTime", ""));//单据结束时间
            map.put("vehicleBeginTime", filter_bundle.getString("vehicleBeginTime", ""));//用车开始时间
            map.put("vehicleEndTime", filter_bundle.getString("vehicleEndTime", ""));//用车结束时间
            map.put("delBeginTime", filter_bundle.getString("delBeginTime", ""));//交车开始时间
            map.put("delEndTime", filter_bundle.getString("delEndTime", ""));//交车结束时间
            map.put("succBeginTime", filter_bundle.getString("succBeginTime", ""));//完成开始时间
            map.put("succEndTime", filter_bundle.getString("succEndTime", ""));//完成结束时间
            map.put("orderStatus", filter_bundle.getString("orderStatus", ""));//订单状态
            map.put("seriesId", filter_bundle.getString("seriesId", ""));//车系Id
            map.put("consultant", filter_bundle.getString("consultant", ""));//咨询师
        }
        // The session cookie and app role are read from shared preferences on each request and
        // passed alongside the query map.
        Observable<NormalRowListResult<YyOrderWholeListPojo>> observable = NetRetrofit.getInstance(fragment.getActivity()).getRetrofit().create(GalnoVexNetApi.class).getSalesOrdersList(BL_SpUtil.getString(fragment.getActivity(), "cookie"), BL_SpUtil.getString(fragment.getActivity(), "approle"), map);
        final int requestPage = currentpage;
        // Example: a refresh takes generation 1, and a load-more started while it is pending also
        // takes 1. A second refresh then makes it 2, so neither earlier response passes the check
        // in apply.
        final int generation = isNew ? ++loadGeneration : loadGeneration;
        // The request runs on a new thread, and its result is handled on the main thread. This
        // keeps the list changes and the adapter notification on the UI thread.
        disposables.add(observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).flatMap(new Function<NormalRowListResult<YyOrderWholeListPojo>, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(NormalRowListResult<YyOrderWholeListPojo> listResult) throws Exception {
                // Rows are applied only for a non-null result with non-null rows from the latest
                // generation. A current result without rows steps a load-more page back, and a
                // stale result changes nothing.
                if (listResult != null && listResult.getRows() != null && generation == loadGeneration) {
                    isRefreshingData = true;
                    // A page-1 response replaces the list, and any later page is appended.
                    if (requestPage <= 1) {
                        data.clear();
                    }
                    data.addAll(listResult.getRows());
                } else if (generation == loadGeneration && currentpage > 1) {
                    currentpage--;
                }
                // Emits one value so that the success consumer runs once and resets the UI.
                return Observable.just(true);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // The same callback ends both the refresh and load-more indicators, because one
                // request path serves both gestures.
                closeLoadingDialog();
                adapter.notifyDataSetChanged();
                isRefreshingData = false;
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // This handler does not compare generation with loadGeneration, so a failure from
                // any request adjusts currentpage and ends both indicators as failed.
                closeLoadingDialog();
                adapter.notifyDataSetChanged();
                isRefreshingData = false;
                // On failure, a load-more page is rolled back so the next load-more asks for the
                // same offset again. A failed refresh restores the page reached before it, since
                // the old rows are kept.
                if (currentpage > 1)
                    currentpage--;
                else
                    currentpage = lastPage;
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                // Shows the exception message if it has one, and otherwise the generic
                // load-failure string.
                if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                    showTipsDialog(throwable.getMessage());
                } else {
                    showTipsDialog(R.string.bl_error_getdata);
                }
            }
        }, new Action() {
            // On a successful single-value stream, onComplete follows onNext, so this same reset
            // runs a second time.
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

    @Override
    public void onDestroyView() {
        // clear cancels pending requests so their callbacks do not touch views after they are
        // destroyed. Unlike dispose, it keeps the container usable if the view is created again.
        disposables.clear();
        closeLoadingDialog();
        super.onDestroyView();
    }
}
