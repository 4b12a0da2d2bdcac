/*
 * Runs a home tab that shows achievement indicators in a grid, two today/month circle views and a
 * paged list of flow records filtered by a radio group. onCreateView builds the views and
 * adapters, then checks the waiting filter, whose change listener loads page one. onResume,
 * pull-down refresh and refreshLayout reload both the list and the indicators, while pull-up loads
 * the next list page. doActionGetFlowList keeps currentpage, flow_data and isRefreshingData
 * consistent across requests, and both request methods track their requests in one
 * CompositeDisposable that onDestroyView clears.
 */
package com.galnovex.baojun.business.business_main.xs.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.baselibrary.CustomDecoration;
import com.project.baselibrary.common.BL_Configure;
import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.common_pojo.NormalRowListResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.DateUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyHomeAchievementPojo;
import com.galnovex.baojun.appbasis.network.bean.YyHomeReceptFlowListPojo;
import com.galnovex.baojun.appbasis.widget.YybjAchieveTwoCircleView;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_flow.activity.GalnoVexFlowEditActivity;
import com.galnovex.baojun.business.business_flow.activity.GalnoVexFlowViewActivity;
import com.galnovex.baojun.business.business_main.xs.adapter.GalnoVexHomeAchieveAdapter;
import com.galnovex.baojun.business.business_main.xs.adapter.GalnoVexHomeReceptFlowListAdapter;
import com.galnovex.baojun.business.business_main.xs.pojo.GalnoVexHomeAchievePojo;
import com.galnovex.baojun.business.business_main.xs.util.GalnoVexHomeUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 展厅作业，接车Fragment
 */
public class GalnoVexHomeReceptFragment extends BL_BaseFragment {

    // 业绩指标数据
    private ArrayList<GalnoVexHomeAchievePojo> achievePojos = new ArrayList<>();
    /**
     * Indicators actually shown in the grid. GalnoVexHomeUtil.initHomeAchieveShowData builds it
     * from achievePojos, and it is handed to achieve_adapter, so its size also sets the grid span
     * count.
     */
    private ArrayList<GalnoVexHomeAchievePojo> achieve_data = new ArrayList<>();
    /**
     * Backing list of the flow adapter. It is only changed on the main thread inside
     * doActionGetFlowList: cleared when page one loads and appended to for later pages.
     */
    private List<YyHomeReceptFlowListPojo> flow_data = new ArrayList<>();

    private SmartRefreshLayout refreshLayout;

    private RecyclerView achieve_recyclerview;
    private GalnoVexHomeAchieveAdapter achieve_adapter;

    private LinearLayout today_layout, month_layout;
    private YybjAchieveTwoCircleView today_circleview, month_circleview;
    private TextView today_first_num, month_first_num;

    private RadioGroup flowtype_rg;
    private RecyclerView recyclerView;
    private GalnoVexHomeReceptFlowListAdapter adapter;

    /**
     * True while flow_data is being replaced and the adapter has not yet been notified. Item
     * clicks are ignored meanwhile, so a position cannot point at a stale or removed row.
     */
    private boolean isRefreshingData = false;
    /**
     * One-based page of the flow list. It is reset to 1 on refresh, raised on load-more and
     * stepped back when a page brings no rows or fails.
     */
    private int currentpage = 1;

    /**
     * Holds the in-flight list and indicator requests, so they can be cancelled together when the
     * view is destroyed.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Latest flow-list request, kept so that a new refresh can cancel it before starting over.
     */
    private Disposable flowDisposable;

    public GalnoVexHomeReceptFragment() {

    }

    /**
     * Alias of this same instance, used for the getActivity and getContext calls below.
     */
    private GalnoVexHomeReceptFragment fragment = GalnoVexHomeReceptFragment.this;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.galnovex_fragment_home_recept, container, false);
        initView(view);
        // 设置控件监听
        initListener();
        // 初始化业绩指标配置数据
        GalnoVexHomeUtil.initHomeAchieveData(fragment.getActivity(), achievePojos, GalnoVexHomeUtil.getHomeAchieveShow(fragment.getActivity()));
        GalnoVexHomeUtil.initHomeAchieveShowData(achievePojos, achieve_data);
        // 初始化累计圆圈
        GalnoVexHomeUtil.initHomeAchieveFlow(fragment.getActivity(), today_layout, month_layout, today_circleview, month_circleview);
        // 初始化业绩指标列表
        achieve_adapter = new GalnoVexHomeAchieveAdapter(fragment.getActivity(), achieve_data);
        // The span count is taken from the number of shown indicators, so the grid follows the
        // configuration loaded just above.
        achieve_recyclerview.setLayoutManager(new GridLayoutManager(fragment.getActivity(), GalnoVexHomeUtil.getHomeAchieveSpanCount(achieve_data)));
        achieve_recyclerview.addItemDecoration(new CustomDecoration(fragment.getActivity(), 0, R.drawable.bl_decoration_gray_one, 0));
        achieve_recyclerview.setItemAnimator(new DefaultItemAnimator());
        achieve_recyclerview.setAdapter(achieve_adapter);
        // 初始化列表
        adapter = new GalnoVexHomeReceptFlowListAdapter(R.layout.galnovex_item_home_recept_flow_list, flow_data);
        // 设置数据项点击监听
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks are dropped while a reload is rebuilding flow_data, and out-of-range or
                // null rows are skipped.
                if (!isRefreshingData) {
                    if (position >= 0 && position < flow_data.size()) {
                        if (flow_data.get(position) != null) {
                            // 未分配顾问且状态不是10011002时进入编辑，否则进入查看
                            if (!BL_StringUtil.isValidString(flow_data.get(position).getCONSULTANT_NO()) &&
                                    !BL_StringUtil.toValidString(flow_data.get(position).getSTATUS()).equals("10011002")) {
                                Intent intent = new Intent(fragment.getActivity(), GalnoVexFlowEditActivity.class);
                                intent.putExtra("flow_id", BL_StringUtil.toValidString(flow_data.get(position).getID()));
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(fragment.getActivity(), GalnoVexFlowViewActivity.class);
                                intent.putExtra("flow_id", BL_StringUtil.toValidString(flow_data.get(position).getID()));
                                startActivity(intent);
                            }
                            return;
                        }
                    }
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        // Selecting the waiting filter goes through the change listener set in initListener, which
        // loads page one of the list.
        if (flowtype_rg.getCheckedRadioButtonId() != R.id.yy_bmp_home_recept_flowtype_waitadd) {
            flowtype_rg.check(R.id.yy_bmp_home_recept_flowtype_waitadd);
        }
        return view;
    }

    /**
     * Looks up every view the fragment keeps. It must run before initListener and the adapter
     * setup, which use these fields.
     */
    private void initView(View view) {
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.yy_bmp_home_recept_refreshlayout);

        achieve_recyclerview = (RecyclerView) view.findViewById(R.id.yy_bmp_home_recept_achieve_recyclerview);

        today_layout = (LinearLayout) view.findViewById(R.id.yy_bmp_home_ihaftn_today_layout);
        today_circleview = (YybjAchieveTwoCircleView) view.findViewById(R.id.yy_bmp_home_ihaftn_today_circleview);
        today_first_num = (TextView) view.findViewById(R.id.yy_bmp_home_ihaftn_today_first_num);

        month_layout = (LinearLayout) view.findViewById(R.id.yy_bmp_home_ihaftn_month_layout);
        month_circleview = (YybjAchieveTwoCircleView) view.findViewById(R.id.yy_bmp_home_ihaftn_month_circleview);
        month_first_num = (TextView) view.findViewById(R.id.yy_bmp_home_ihaftn_month_first_num);

        flowtype_rg = (RadioGroup) view.findViewById(R.id.yy_bmp_home_recept_flowtype_rg);
        recyclerView = (RecyclerView) view.findViewById(R.id.yy_bmp_home_recept_recyclerview);
    }

    /**
     * Pull-up loads the next list page. Pull-down reloads page one and the indicators. Changing
     * the filter reloads only the list, since the indicator request sends no filter.
     */
    private void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 上拉加载更多
                doActionGetFlowList(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 下拉刷新
                doActionGetFlowList(true);
                doActionGetAchievement();
            }
        });
        flowtype_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                doActionGetFlowList(true);
            }
        });
    }

    /**
     * Only BL_FRAGMENT_REFRESH_ALL is handled; any other action is ignored, and data is unused.
     */
    @Override
    public void refreshLayout(int action, Object data) {
        // 刷新布局
        if (action == BL_Configure.BL_FRAGMENT_REFRESH_ALL) {
            doActionGetFlowList(true);
            doActionGetAchievement();
        }
    }

    @Override
    public void onResume() {
        // Reloads both parts on every resume, so returning from the edit or view screen shows
        // current rows. On first show the radio check has already started a list load, and this
        // second refresh cancels it.
        super.onResume();
        doActionGetFlowList(true);
        doActionGetAchievement();
    }

    /**
     * 加载任务列表数据
     *
     * @param isNewFlow 是否为新的刷新，为true时，结果将覆盖之前的数据
     */
    private void doActionGetFlowList(boolean isNewFlow) {
        // Page held before this call. The error handler uses it to restore the position after a
        // failed refresh.
        final int lastPage = currentpage;
        if (isNewFlow) {
            // 刷新
            currentpage = 1;
            // CompositeDisposable.remove also disposes the previous request, so a slower earlier
            // response cannot append rows after page one has been reset.
            if (flowDisposable != null) {
                disposables.remove(flowDisposable);
            }
        } else {
            // 加载
            currentpage++;
        }
        // 显示加载框
        showLoadingDialog();
        // 加载天数据
        Map<String, String> params = new HashMap<>();
        // 查询条件-当前时间
        params.put("queryDate", DateUtil.longToDateString(System.currentTimeMillis(), "yyyy-MM-dd"));
        // 查询条件-待接车/全部
        if (flowtype_rg.getCheckedRadioButtonId() == R.id.yy_bmp_home_recept_flowtype_waitadd) {
            // mark 0 asks for waiting entries and 1 for all. If neither button is checked, no mark
            // is sent.
            params.put("mark", "0");
        } else if (flowtype_rg.getCheckedRadioButtonId() == R.id.yy_bmp_home_recept_flowtype_all) {
            params.put("mark", "1");
        }
        // 分页
        params.put("limit", "10");
        // Offset comes from the one-based page with ten rows each: page 1 gives offset 0, page 3
        // gives offset 20, with limit 10.
        params.put("offset", "" + (currentpage - 1) * 10);
        // The call runs on a new thread and its result is delivered on the main thread, so flatMap
        // and the callbacks below may touch flow_data and the views directly.
        flowDisposable = NetRetrofit.getInstance(fragment.getContext()).getRetrofit()
                .create(GalnoVexNetApi.class)
                .getHomeReceptFlowList(BL_SpUtil.getString(fragment.getActivity(), "cookie"),
                        BL_SpUtil.getString(fragment.getActivity(), "approle"),
                        params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<NormalRowListResult<YyHomeReceptFlowListPojo>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(NormalRowListResult<YyHomeReceptFlowListPojo> r) throws Exception {
                        // This runs on the main thread while flow_data is being rebuilt.
                        // Item taps are ignored until the main-thread callback sets the flag back
                        // to false after notifying the adapter.
                        isRefreshingData = true;
                        // Page one replaces the list; later pages append to it.
                        if (currentpage <= 1) {
                            flow_data.clear();
                        }
                        if (r != null && r.getRows() != null) {
                            flow_data.addAll(r.getRows());
                            return Observable.just(true);
                        } else {
                            // A null body or null rows adds nothing. The counter is stepped back,
                            // so the next load-more asks for the same page again.
                            if (currentpage > 1) {
                                currentpage--;
                            }
                            return Observable.just(true);
                        }
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    // Called once for the single true value. The completion action below then
                    // repeats the same steps.
                    @Override
                    public void accept(Boolean b) throws Exception {
                        // 关闭加载框
                        closeLoadingDialog();
                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;
                        // 刷新结束
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // 关闭加载框
                        closeLoadingDialog();
                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;
                        // A failed load-more undoes its page increment so the next pull asks for
                        // the same page again. A failed refresh restores the page reached before
                        // it, since the old rows are kept.
                        if (currentpage > 1) {
                            currentpage--;
                        } else {
                            currentpage = lastPage;
                        }
                        // 刷新结束
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                }, new Action() {
                    // Runs after onNext on normal completion, so the loading dialog and the
                    // refresh indicators end up closed in every outcome.
                    @Override
                    public void run() throws Exception {
                        // 关闭加载框
                        closeLoadingDialog();
                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;
                        // 刷新结束
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }
                });
        // Tracked so that onDestroyView or the next refresh can cancel it.
        disposables.add(flowDisposable);
    }

    /**
     * 加载业绩指标
     */
    private void doActionGetAchievement() {
        // Fetches the indicator values. It also ends the pull-to-refresh state, so whichever of
        // the two requests started by a refresh answers first ends that state.
        disposables.add(NetRetrofit.getInstance(fragment.getContext()).getRetrofit()
                .create(GalnoVexNetApi.class)
                .getHomeAchievement(BL_SpUtil.getString(fragment.getActivity(), "cookie"),
                        BL_SpUtil.getString(fragment.getActivity(), "approle"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyHomeAchievementPojo>>() {
                    @Override
                    public void accept(NormalPojoResult<YyHomeAchievementPojo> r) throws Exception {
                        // 刷新结束
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                        // Only a body with status true and non-null data updates the circles and
                        // the indicator grid; otherwise the old values stay on screen.
                        if (r != null && r.isStatus() && r.getData() != null) {
                            // 改变累计数据显示
                            GalnoVexHomeUtil.changeHomeAchieveFlow(today_circleview, month_circleview,
                                    today_first_num, month_first_num, r.getData());
                            GalnoVexHomeUtil.changeHomeAchieveData(achievePojos, r.getData());
                            // 更新指标显示
                            achieve_adapter.notifyDataSetChanged();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // 刷新结束
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        // clear disposes every pending request, so no callback touches destroyed views. The
        // container stays usable if the view is created again.
        disposables.clear();
        super.onDestroyView();
    }

    /**
     * The base fragment's visibility hooks are left empty. Loading is driven by onResume, the
     * radio group and the refresh gestures instead.
     */
    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

}
