/*
 * Builds a home screen with three areas: an achievement grid with two circle views, a to-do
 * banner, and a grid of quick links. onCreateView fills full item lists through GalnoVexHomeUtil,
 * derives the display lists from them, and binds the adapters and the banner. onResume,
 * pull-to-refresh and the refresh-all event all call doActionGetData, which starts network
 * requests whose main-thread callbacks update the shared lists and notify the adapters or the
 * banner. The "approle" preference decides whether the to-do area is hidden and its request
 * skipped. Every subscription goes into one CompositeDisposable, which is cleared in
 * onDestroyView.
 */
package com.galnovex.baojun.business.business_main.xs.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.project.baselibrary.CustomDecoration;
import com.project.baselibrary.adapter.listener.OnItemViewClickListener;
import com.project.baselibrary.common.BL_Configure;
import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.NetUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.DateUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyHomeAchievementPojo;
import com.galnovex.baojun.appbasis.network.bean.YyHomeQuickPojo;
import com.galnovex.baojun.appbasis.network.bean.YyHomeToDoNumPojo;
import com.galnovex.baojun.appbasis.widget.YybjAchieveCircleView;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommWebViewThirdActivity;
import com.galnovex.baojun.business.business_main.xs.adapter.GalnoVexHomeAchieveAdapter;
import com.galnovex.baojun.business.business_main.xs.adapter.GalnoVexHomeQuickAdapter;
import com.galnovex.baojun.business.business_main.xs.pojo.GalnoVexHomeAchievePojo;
import com.galnovex.baojun.business.business_main.xs.pojo.GalnoVexHomeQuickPojo;
import com.galnovex.baojun.business.business_main.xs.pojo.GalnoVexHomeToDoPojo;
import com.galnovex.baojun.business.business_main.xs.util.GalnoVexHomeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

// 首页
public class GalnoVexHomeManagerFragment extends BL_BaseFragment {
    /**
     * Points at this instance and is set in the constructor, so the anonymous listener and
     * consumer classes below can reach the fragment without a qualified this.
     */
    private GalnoVexHomeManagerFragment fragment;

    /**
     * Each request callback ends the pull-to-refresh animation, so during one refresh
     * finishRefresh is called once per response: two or three times, depending on the role.
     */
    private SmartRefreshLayout refreshLayout;

    private RecyclerView achieve_recyclerview; // 业绩
    private LinearLayout achieve_order_layout;
    private YybjAchieveCircleView achieve_order_circleview;
    private LinearLayout achieve_deal_layout;
    private YybjAchieveCircleView achieve_deal_circleview;
    private GalnoVexHomeAchieveAdapter achieve_adapter;

    private LinearLayout todo_area_layout; // 待办事宜区域
    private LinearLayout todo_more_layout; // 查看更多
    private ConvenientBanner todo_banner;

    private RecyclerView quick_recyclerview; // 快捷栏
    private GalnoVexHomeQuickAdapter quick_adapter;

    /**
     * Each full list is filled in onCreateView, and the display list next to it is derived from
     * it. The display list objects are passed to the adapters and are later changed in place,
     * never reassigned.
     */
    private ArrayList<GalnoVexHomeAchievePojo> achievePojos; // 业绩完整集合
    private ArrayList<GalnoVexHomeAchievePojo> achieve_data; // Adapter待展示业绩数据
    private ArrayList<GalnoVexHomeToDoPojo> toDoPojos; // 待办事宜完整集合
    private ArrayList<ArrayList<GalnoVexHomeToDoPojo>> todo_data; // Banner待展示待办事宜数据
    private ArrayList<GalnoVexHomeQuickPojo> quickPojos; // 快捷栏完整集合
    private ArrayList<GalnoVexHomeQuickPojo> quick_data; // Adapter待展示快捷栏数据

    /**
     * Clearing in onDestroyView disposes pending requests, so no callback touches views after they
     * are destroyed. Unlike dispose, clear leaves the container usable if the view is created
     * again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Creates every list up front, so none is null when onCreateView and the util methods receive
     * it.
     */
    public GalnoVexHomeManagerFragment() {
        achievePojos = new ArrayList<>();
        achieve_data = new ArrayList<>();
        toDoPojos = new ArrayList<>();
        todo_data = new ArrayList<>();
        quickPojos = new ArrayList<>();
        quick_data = new ArrayList<>();
        fragment = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.galnovex_fragment_home_manager, container, false);

        // 初始化视图控件
        initView(view);
        // 初始化控件监听事件
        initListener();
        // 业绩
        GalnoVexHomeUtil.initHomeAchieveData(fragment.getActivity(),
                achievePojos, GalnoVexHomeUtil.getHomeAchieveShow(fragment.getActivity()));
        // Must run after initHomeAchieveData has filled achievePojos, and before the adapter and
        // span count read achieve_data.
        GalnoVexHomeUtil.initHomeAchieveShowData(achievePojos, achieve_data);
        // Prepares the order and deal circle views, which changeHomeAchieveOrderDeal updates later
        // when achievement data arrives.
        GalnoVexHomeUtil.initHomeAchieveOrderDeal(fragment.getActivity(),
                achieve_order_layout, achieve_deal_layout,
                achieve_order_circleview, achieve_deal_circleview);
        achieve_adapter = new GalnoVexHomeAchieveAdapter(fragment.getActivity(), achieve_data);
        // The column count is computed from achieve_data only here. Later refreshes call
        // notifyDataSetChanged and never replace the layout manager.
        achieve_recyclerview.setLayoutManager(new GridLayoutManager(fragment.getActivity(),
                GalnoVexHomeUtil.getHomeAchieveSpanCount(achieve_data)));
        achieve_recyclerview.addItemDecoration(new CustomDecoration(
                fragment.getActivity(), 0,
                R.drawable.bl_decoration_gray_one, 0));
        achieve_recyclerview.setItemAnimator(new DefaultItemAnimator());
        achieve_recyclerview.setAdapter(achieve_adapter);
        // 待办事宜
        if (BL_SpUtil.getString(fragment.getActivity(), "approle").equals("10061014")) {
            // For the role value "10061014" the whole to-do area is hidden. doActionGetData makes
            // the same check to skip the to-do request.
            todo_area_layout.setVisibility(View.GONE);
        } else {
            todo_area_layout.setVisibility(View.VISIBLE);
        }
        GalnoVexHomeUtil.initHomeToDoData(fragment.getActivity(),
                toDoPojos, GalnoVexHomeUtil.getHomeToDoShow(fragment.getActivity()));
        GalnoVexHomeUtil.initHomeToDoBannerData(toDoPojos, todo_data);
        GalnoVexHomeUtil.initHomeToDoBanner(fragment.getActivity(),
                todo_banner, todo_more_layout, todo_data);
        // 快捷栏
        GalnoVexHomeUtil.initHomeQuickData(fragment.getActivity(),
                quickPojos, GalnoVexHomeUtil.getHomeQuickShow(fragment.getActivity()));
        // Puts the locally prepared entries into quick_data. doActionGetQuick repeats this call
        // after clearing, so these entries always come before the server's entries.
        GalnoVexHomeUtil.initHomeQuickShowData(quickPojos, quick_data);
        quick_adapter = new GalnoVexHomeQuickAdapter(fragment.getActivity(), quick_data);
        // The quick grid always uses four columns, whatever the number of entries.
        quick_recyclerview.setLayoutManager(new GridLayoutManager(fragment.getActivity(), 4));
        quick_recyclerview.setItemAnimator(new DefaultItemAnimator());
        quick_recyclerview.setAdapter(quick_adapter);

        // 返回View
        return view;
    }

    /**
     * 初始化视图控件
     *
     * @param view 视图
     */
    private void initView(View view) {
        // Must run before initListener and the binding code in onCreateView, which use these
        // fields without null checks.
        refreshLayout = view.findViewById(R.id.yy_bmp_home_manager_refreshlayout);
        achieve_recyclerview = view.findViewById(R.id.yy_bmp_home_fsm_achieve_recyclerview);
        achieve_order_layout = view.findViewById(R.id.yy_bmp_home_ihaon_layout);
        achieve_order_circleview = view.findViewById(R.id.yy_bmp_home_ihaon_circleview);
        achieve_deal_layout = view.findViewById(R.id.yy_bmp_home_ihadn_layout);
        achieve_deal_circleview = view.findViewById(R.id.yy_bmp_home_ihadn_circleview);
        todo_area_layout = view.findViewById(R.id.yy_bmp_home_fsm_todo_area_layout);
        todo_more_layout = view.findViewById(R.id.yy_bmp_home_fsm_todo_more_layout);
        todo_banner = view.findViewById(R.id.yy_bmp_home_fsm_todo_banner);
        quick_recyclerview = view.findViewById(R.id.yy_bmp_home_fsm_quick_recyclerview);
    }

    /**
     * 初始化控件监听事件
     */
    private void initListener() {
        // 下拉刷新
        refreshLayout.setEnableLoadMore(false);
        // Load-more is switched off, so the only gesture is pull-down, which reloads every area of
        // the page.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 获取页面数据
                doActionGetData();
            }
        });
    }

    @Override
    public void refreshLayout(int eventCode, Object obj) {
        // Only the refresh-all code reloads the page; any other event code is ignored.
        if (eventCode == BL_Configure.BL_FRAGMENT_REFRESH_ALL) {
            // 获取页面数据
            doActionGetData();
        }
    }

    @Override
    public void onResume() {
        // Reloads on every resume, including when returning from the web view a quick link opened.
        super.onResume();

        // 获取页面数据
        doActionGetData();
    }

    /**
     * 获取页面数据
     */
    private void doActionGetData() {
        // The two branches differ only in the to-do request. Achievement and quick-link requests
        // run in both, and they may complete in any order.
        if (BL_SpUtil.getString(fragment.getActivity(), "approle")
                .equals("10061014")) {
            // 获取业绩
            doActionGetAchievement();

            // 获取快捷栏
            doActionGetQuick();
        } else {
            // 获取业绩
            doActionGetAchievement();

            // 获取待办事宜
            doActionGetTodo();

            // 获取快捷栏
            doActionGetQuick();
        }
    }

    /**
     * 获取业绩
     */
    private void doActionGetAchievement() {
        // Cookie and role come from preferences on each call. Work is subscribed on a new thread
        // and observed on the main thread, so the callbacks can touch views.
        disposables.add(NetRetrofit.getInstance(fragment.getContext())
                .getRetrofit().create(GalnoVexNetApi.class)
                .getHomeAchievement(BL_SpUtil.getString(fragment.getActivity(), "cookie"),
                        BL_SpUtil.getString(fragment.getActivity(), "approle"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyHomeAchievementPojo>>() {
                    @Override
                    public void accept(NormalPojoResult<YyHomeAchievementPojo> result) throws Exception {
                        // The refresh ends as successful for any emitted result, even one with a
                        // false status or null data. Only a valid result changes the circle views
                        // and the list.
                        refreshLayout.finishRefresh(true);
                        if (result != null && result.isStatus()
                                && result.getData() != null) {
                            GalnoVexHomeUtil.changeHomeAchieveOrderDeal(achieve_order_circleview,
                                    achieve_deal_circleview, result.getData());
                            // Updates achievePojos, the full list, and then notifies the adapter
                            // that was built over achieve_data.
                            GalnoVexHomeUtil.changeHomeAchieveData(achievePojos, result.getData());
                            achieve_adapter.notifyDataSetChanged();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request only ends the refresh as failed; unlike the quick-link
                        // request, it shows no message.
                        refreshLayout.finishRefresh(false);
                    }
                }));
    }

    /**
     * 获取待办事宜
     */
    private void doActionGetTodo() {
        // Sends "10041001" when approleIsManage is true and "10041002" otherwise, plus the current
        // device date formatted yyyy-MM-dd.
        disposables.add(NetRetrofit.getInstance(fragment.getContext())
                .getRetrofit().create(GalnoVexNetApi.class)
                .getHomeTodoData(BL_SpUtil.getString(fragment.getActivity(), "cookie"),
                        BL_SpUtil.getString(fragment.getActivity(), "approle"),
                        BL_SpUtil.getBoolean(fragment.getActivity(), "approleIsManage") ? "10041001" : "10041002",
                        DateUtil.longToDateString(System.currentTimeMillis(), "yyyy-MM-dd"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyHomeToDoNumPojo>>() {
                    @Override
                    public void accept(NormalPojoResult<YyHomeToDoNumPojo> result) throws Exception {
                        refreshLayout.finishRefresh(true);
                        if (result != null && result.isStatus()
                                && result.getData() != null) {
                            GalnoVexHomeUtil.changeHomeToDoData(toDoPojos, result.getData());
                            todo_banner.notifyDataSetChanged();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        refreshLayout.finishRefresh(false);
                    }
                }));
    }

    /**
     * 获取快捷栏
     */
    private void doActionGetQuick() {
        // Only this request shows the loading dialog. It is closed in the success, error and
        // completion handlers, so on success it is closed twice, which is harmless.
        showLoadingDialog();
        disposables.add(NetRetrofit.getInstance(fragment.getContext())
                .getRetrofit().create(GalnoVexNetApi.class)
                .getHomeQuickData(BL_SpUtil.getString(fragment.getActivity(), "cookie"),
                        BL_SpUtil.getString(fragment.getActivity(), "approle"),
                        "app")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<YyHomeQuickPojo>>() {
                    @Override
                    public void accept(List<YyHomeQuickPojo> list) throws Exception {
                        // Rebuilds the list in place: clear, add the local entries, then append
                        // the server entries. For example, two local entries and three from the
                        // server give five items, with the server items at positions 2 to 4.
                        quick_data.clear();
                        GalnoVexHomeUtil.initHomeQuickShowData(quickPojos, quick_data);
                        if (list != null) {
                            for (int i = 0; i < list.size(); i++) {
                                GalnoVexHomeQuickPojo pojo = new GalnoVexHomeQuickPojo();
                                // toValidString is applied to each server field before use, so a
                                // null name, file id or URL is not passed on as is.
                                pojo.setShowTitle(BL_StringUtil.toValidString(list.get(i).getApplicationName()));
                                // The base image URL serves as a String.format pattern, and the
                                // file id is substituted into its placeholder.
                                pojo.setImgUrl(String.format(NetUtil.getBaseImgUrl(fragment.getActivity()), BL_StringUtil.toValidString(list.get(i).getFileId())));
                                pojo.setGoUrl(BL_StringUtil.toValidString(list.get(i).getApplicationUrl()));
                                pojo.setShow(true);
                                // 监听
                                pojo.setListener(new OnItemViewClickListener() {
                                    @Override
                                    public void onClick(int position, View view) {
                                        // Reads quick_data at the clicked position when the click
                                        // happens, not the captured pojo, so title and URL come
                                        // from whatever item is currently at that position.
                                        Intent intent = new Intent(fragment.getActivity(),
                                                GalnoVexCommWebViewThirdActivity.class);
                                        intent.putExtra("webview_title",
                                                BL_StringUtil.toValidString(quick_data.get(position).getShowTitle()));
                                        intent.putExtra("webview_url",
                                                BL_StringUtil.toValidString(quick_data.get(position).getGoUrl()));
                                        fragment.getActivity().startActivity(intent);
                                    }
                                });
                                quick_data.add(pojo);
                            }
                        }
                        // The dialog is closed before notifying the adapter, and this happens even
                        // when the list is null and only the local entries remain.
                        closeLoadingDialog();
                        quick_adapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        closeLoadingDialog();
                        // Shows the error's own message if it is non-empty; otherwise shows the
                        // generic load-error string.
                        if (throwable != null
                                && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(throwable.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        closeLoadingDialog();
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        // Pending requests are dropped first, so no callback can reopen or touch the dialog or
        // views while the view is torn down.
        disposables.clear();
        closeLoadingDialog();
        super.onDestroyView();
    }

    /**
     * Left empty: loading is driven by onResume, pull-to-refresh and refreshLayout rather than by
     * visibility callbacks.
     */
    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }
}
