/*
 * Shows one page-by-page list of flow rows in a RecyclerView, with pull-to-refresh and load-more
 * from a SmartRefreshLayout. The row list is owned here and shared with the adapter. Each request
 * goes through doAction, which works out the page and picks the "type" parameter from
 * fragment_code. It sends the cookie and role saved in shared preferences, then on the main thread
 * clears or appends rows before the subscribe callbacks close the loading dialog, redraw and
 * finish the refresh gesture. Tapping a row opens the flow detail screen with that row's ID. A
 * refresh also asks a GalnoVexFlowViewTabListActivity host to reload its counts.
 */
package com.galnovex.baojun.business.business_flow.fragment;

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
import com.galnovex.baojun.appbasis.network.bean.YyHomeReceptFlowListPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_flow.activity.GalnoVexFlowViewActivity;
import com.galnovex.baojun.business.business_flow.activity.GalnoVexFlowViewTabListActivity;
import com.galnovex.baojun.business.business_main.xs.adapter.GalnoVexHomeReceptFlowListAdapter;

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

public class GalnoVexFlowViewListFragment extends BL_BaseFragment {

    /**
     * Chooses the "type" request parameter: codes 0 to 3 each send one of four fixed values, and
     * any other code sends an empty type.
     */
    private int fragment_code = 0;
    /**
     * Lets the anonymous listeners below reach the fragment, since inside them `this` is the inner
     * object.
     */
    private GalnoVexFlowViewListFragment fragment = this;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private GalnoVexHomeReceptFlowListAdapter adapter;
    /**
     * This same list instance is handed to the adapter, so rows are replaced and appended in place
     * and only notifyDataSetChanged is needed. Assigning a new list here would cut the adapter off
     * from later loads.
     */
    private List<YyHomeReceptFlowListPojo> data = new ArrayList<>();
    /**
     * True from the moment a response is applied until a subscribe callback runs; row taps are
     * ignored during that window.
     */
    private boolean isRefreshingData = false;
    /**
     * One-based page number; the request offset is (currentpage - 1) * 10.
     */
    private int currentpage = 1;
    private Bundle filter_bundle = new Bundle();
    /**
     * Holds every request subscription so that onDestroyView can drop callbacks that would
     * otherwise touch the destroyed views.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Only read when doAction builds its parameters, so a new code takes effect on the next load.
     */
    public void setFragmentCode(int fragment_code) {
        this.fragment_code = fragment_code;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Falls back to an empty Bundle so that filter_bundle is never null after attach.
        if (getArguments() == null) {
            filter_bundle = new Bundle();
        } else {
            filter_bundle = getArguments();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.galnovex_fragment_flow_view_list, container, false);
        // initView must run before initListener, because the listener is set on refreshLayout,
        // which initView looks up.
        initView(view);
        initListener();
        adapter = new GalnoVexHomeReceptFlowListAdapter(R.layout.galnovex_item_home_recept_flow_list, data);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                // The bounds and null checks guard against a tap landing on a position the last
                // load removed.
                if (!isRefreshingData && position >= 0 && position < data.size() && data.get(position) != null) {
                    startActivity(new Intent(fragment.getActivity(),GalnoVexFlowViewActivity.class)
                            .putExtra("flow_id",BL_StringUtil.toValidString(data.get(position).getID())));
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        // clear() rather than dispose() keeps the container usable, so loads started after the
        // view is recreated can still be added to it.
        disposables.clear();
        super.onDestroyView();
    }

    private void initView(View view) {
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.yy_bmp_flow_ffvl_refreshlayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.yy_bmp_flow_ffvl_recyclerview);
    }
    private void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the next page; a pull-down refresh restarts from page one.
                doAction(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                doAction(true);
                // Only this host activity type has the count reload, so other hosts skip it.
                if (fragment.getActivity() instanceof GalnoVexFlowViewTabListActivity) {
                    ((GalnoVexFlowViewTabListActivity)fragment.getActivity()).doActionGetCount();
                }
            }
        });
    }

    @Override
    public void refreshLayout(int which, Object object) {
        // Only the refresh-all signal reloads the list; any other `which` value is ignored.
        if (which == BL_Configure.BL_FRAGMENT_REFRESH_ALL) {
            doAction(true);
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        doAction(true);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Every time the fragment becomes visible again, the list reloads from page one and drops
        // the rows loaded further down.
        if (isVisible) {
            doAction(true);
        }
    }

    private void doAction(boolean isFirstOrRefresh) {
        // Remembers the page before this call so the error path can restore it after a failed
        // refresh.
        final int lastPage = currentpage;
        //判断加载第几页数据
        if (isFirstOrRefresh)
            currentpage = 1;                                 //刷新至第一页
        else
            currentpage++;                                  //加载更多数据

        // Every terminal callback closes this dialog again.
        showLoadingDialog();                                //显示加载弹框
        NetRetrofit mNetRetrofit = NetRetrofit.getInstance(fragment.getActivity());
        GalnoVexNetApi mYyNetApi = mNetRetrofit.getRetrofit().create(GalnoVexNetApi.class);

        Map<String,String> params = new HashMap<>();

        // fragment_code 2, for example, sends the third of the four type values.
        if (fragment_code == 0) {
            params.put("type", "jrscdd");
        } else if (fragment_code == 1) {
            params.put("type", "jrzcdd");
        } else if (fragment_code == 2) {
            params.put("type", "byscdd");
        } else if (fragment_code == 3) {
            params.put("type", "byzcdd");
        } else {
            params.put("type", "");
        }

        params.put("limit", "10");
        // Worked example: loading page 3 sends limit 10 and offset 20, which asks for rows 21 to
        // 30.
        params.put("offset", ""+((currentpage - 1) * 10));

        // Credentials are read from shared preferences on every request, so a changed login or
        // role applies to the next load.
        disposables.add(mYyNetApi.getFlowViewYjList(
                BL_SpUtil.getString(fragment.getActivity(),"cookie"),
                BL_SpUtil.getString(fragment.getActivity(),"approle"),
                params
                )
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap(new Function<NormalRowListResult<YyHomeReceptFlowListPojo>, ObservableSource<Boolean>>() {
                // Runs on the main thread; the flag set here keeps item clicks ignored until a
                // subscribe callback clears it.
                @Override
                public ObservableSource<Boolean> apply(@NonNull NormalRowListResult<YyHomeReceptFlowListPojo> netpojo) throws Exception {
                    //设置是否加载中
                    isRefreshingData = true;

                    //网络请求结果获取
                    if (currentpage <= 1) {
                        //刷新直接赋值
                        data.clear();
                    }

                    // An empty or null result on page 2 or later steps the page back, so the next
                    // load-more asks for the same page. On page 1 the list simply stays cleared.
                    if (netpojo != null && netpojo.getRows() != null) {
                        //添加请求的新结果
                        data.addAll(netpojo.getRows());
                    } else if (currentpage > 1) {
                        currentpage--;
                    }

                    // Always emits true, so the subscriber's success step runs once for each
                    // response.
                    return Observable.just(true);
                }
            })
            .subscribe(
                    new Consumer<Boolean>() {
                        // Success step. It redraws the list and finishes both the refresh and
                        // load-more gestures, because this one callback serves whichever gesture
                        // started the request.
                        @Override
                        public void accept(Boolean booleanResult) throws Exception {
                            //关闭加载弹框
                            closeLoadingDialog();
                            //刷新视图
                            adapter.notifyDataSetChanged();
                            //设置是否加载中
                            isRefreshingData = false;
                            //设置完成刷新
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);
                        }
                    },
                    new Consumer<Throwable>() {
                        // Page is stepped back so the next load-more asks for the same page again;
                        // a failed refresh restores the page reached before it, since the old rows
                        // are kept.
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            //关闭加载弹框
                            closeLoadingDialog();
                            //刷新视图
                            adapter.notifyDataSetChanged();
                            //设置是否加载中
                            isRefreshingData = false;
                            //页码减回去
                            if (currentpage > 1)
                                currentpage--;
                            else
                                currentpage = lastPage;
                            //设置加载失败
                            refreshLayout.finishRefresh(false);
                            // After failing both gestures, the tip shows the throwable's message
                            // if it has one, otherwise the generic load-failure string.
                            refreshLayout.finishLoadMore(false);
                            //提示错误信息
                            if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage()))
                                showTipsDialog(throwable.getMessage());
                            else
                                showTipsDialog(R.string.bl_error_getdata);
                        }
                    },
                    new Action() {
                        // The completion step repeats the success steps, so the dialog and
                        // gestures are still finished if the request completes without emitting a
                        // result.
                        @Override
                        public void run() throws Exception {
                            //关闭加载弹框
                            closeLoadingDialog();
                            //刷新视图
                            adapter.notifyDataSetChanged();
                            //设置是否加载中
                            isRefreshingData = false;
                            //设置完成刷新
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);
                        }
                    }
            ));
    }
}
