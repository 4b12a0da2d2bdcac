/*
 * Builds a sales home screen with three sections (an achievement grid with two circle views, a
 * to-do banner and a quick-entry grid) and keeps them filled from three server requests.
 * onCreateView inflates the layout, binds the views, wires pull-to-refresh and seeds each section
 * through GalnoVexHomeUtil before any network call is made. Resuming, pulling down and a
 * refresh-all request from the host each fire the same three requests. Each request runs off the
 * main thread, delivers its result on the main thread, and is held in one CompositeDisposable that
 * is cleared when the view is destroyed.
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

/**
 * Inherits from BL_BaseFragment the visibility hooks, the refreshLayout callback and the loading
 * and tips dialogs used below.
 */
public class GalnoVexHomeSalesEhFragment extends BL_BaseFragment {

    /**
     * Points to this same instance, set in the constructor, so fragment.getActivity() and
     * fragment.getContext() inside the anonymous callbacks reach the fragment's host and not the
     * listener object.
     */
    private GalnoVexHomeSalesEhFragment fragment;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView achieve_recyclerview;
    private LinearLayout achieve_order_layout;
    private YybjAchieveCircleView achieve_order_circleview;
    private LinearLayout achieve_deal_layout;
    private YybjAchieveCircleView achieve_deal_circleview;
    private LinearLayout todo_more_layout;
    private ConvenientBanner todo_banner;
    private RecyclerView quick_recyclerview;

    /**
     * The achievement response writes into achievePojos through changeHomeAchieveData, while the
     * adapter is built over achieve_data; during view creation both lists are passed to
     * initHomeAchieveShowData.
     */
    private ArrayList<GalnoVexHomeAchievePojo> achievePojos = new ArrayList<>();
    private ArrayList<GalnoVexHomeAchievePojo> achieve_data = new ArrayList<>();
    private GalnoVexHomeAchieveAdapter achieve_adapter;

    private ArrayList<GalnoVexHomeToDoPojo> toDoPojos = new ArrayList<>();
    private ArrayList<ArrayList<GalnoVexHomeToDoPojo>> todo_data = new ArrayList<>();

    /**
     * quickPojos holds the locally seeded entries. quick_data is the list the adapter shows; it is
     * rebuilt on each quick reply from quickPojos plus the server entries, and click positions
     * index into it.
     */
    private ArrayList<GalnoVexHomeQuickPojo> quickPojos = new ArrayList<>();
    private ArrayList<GalnoVexHomeQuickPojo> quick_data = new ArrayList<>();
    private GalnoVexHomeQuickAdapter quick_adapter;

    /**
     * Holds every in-flight request. clear() is used rather than dispose() so the same container
     * stays usable when the view is created again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public GalnoVexHomeSalesEhFragment() {
        fragment = this;
    }

    /**
     * Left empty; loading is driven by onResume and the refresh paths, not by visibility changes.
     */
    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    protected void onFragmentVisibleChange(boolean b) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.galnovex_fragment_home_sales_eh, container, false);
        // initView must run before initListener, because the listener setup dereferences
        // refreshLayout. Both must run before the section setup below, which uses the bound views.
        initView(v);
        initListener();

        // Seeds achievePojos according to the stored show setting, then derives achieve_data from
        // it. Doing this before any request gives the grid content while the first response is
        // pending.
        GalnoVexHomeUtil.initHomeAchieveData(fragment.getActivity(), achievePojos, GalnoVexHomeUtil.getHomeAchieveShow(fragment.getActivity()));
        GalnoVexHomeUtil.initHomeAchieveShowData(achievePojos, achieve_data);
        GalnoVexHomeUtil.initHomeAchieveOrderDeal(fragment.getActivity(), achieve_order_layout, achieve_deal_layout, achieve_order_circleview, achieve_deal_circleview);
        achieve_adapter = new GalnoVexHomeAchieveAdapter(fragment.getActivity(), achieve_data);
        // The column count is computed once from achieve_data as it stands here. Later responses
        // change item contents but never this span count.
        achieve_recyclerview.setLayoutManager(new GridLayoutManager(fragment.getActivity(), GalnoVexHomeUtil.getHomeAchieveSpanCount(achieve_data)));
        achieve_recyclerview.addItemDecoration(new CustomDecoration(fragment.getActivity(), 0, R.drawable.bl_decoration_gray_one, 0));
        achieve_recyclerview.setItemAnimator(new DefaultItemAnimator());
        achieve_recyclerview.setAdapter(achieve_adapter);

        GalnoVexHomeUtil.initHomeToDoData(fragment.getActivity(), toDoPojos, GalnoVexHomeUtil.getHomeToDoShow(fragment.getActivity()));
        GalnoVexHomeUtil.initHomeToDoBannerData(toDoPojos, todo_data);
        GalnoVexHomeUtil.initHomeToDoBanner(fragment.getActivity(), todo_banner, todo_more_layout, todo_data);

        GalnoVexHomeUtil.initHomeQuickData(fragment.getActivity(), quickPojos, GalnoVexHomeUtil.getHomeQuickShow(fragment.getActivity()));
        GalnoVexHomeUtil.initHomeQuickShowData(quickPojos, quick_data);
        quick_adapter = new GalnoVexHomeQuickAdapter(fragment.getActivity(), quick_data);
        // The quick grid has a fixed four columns, whatever the number of entries.
        quick_recyclerview.setLayoutManager(new GridLayoutManager(fragment.getActivity(), 4));
        quick_recyclerview.setItemAnimator(new DefaultItemAnimator());
        quick_recyclerview.setAdapter(quick_adapter);

        return v;
    }

    private void initView(View v) {
        refreshLayout = (SmartRefreshLayout) v.findViewById(R.id.yy_bmp_home_fse_refreshlayout);
        achieve_recyclerview = (RecyclerView) v.findViewById(R.id.yy_bmp_home_fse_achieve_recyclerview);
        achieve_order_layout = (LinearLayout) v.findViewById(R.id.yy_bmp_home_ihaon_layout);
        achieve_order_circleview = (YybjAchieveCircleView) v.findViewById(R.id.yy_bmp_home_ihaon_circleview);
        achieve_deal_layout = (LinearLayout) v.findViewById(R.id.yy_bmp_home_ihadn_layout);
        achieve_deal_circleview = (YybjAchieveCircleView) v.findViewById(R.id.yy_bmp_home_ihadn_circleview);

        todo_more_layout = (LinearLayout) v.findViewById(R.id.yy_bmp_home_fse_todo_more_layout);
        todo_banner = (ConvenientBanner) v.findViewById(R.id.yy_bmp_home_fse_todo_banner);

        quick_recyclerview = (RecyclerView) v.findViewById(R.id.yy_bmp_home_fse_quick_recyclerview);
    }

    private void initListener() {
        // Only pull-down refresh is used; loading more at the bottom is switched off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // All three sections reload together. Both the achievement and the to-do callbacks
                // end the refresh indicator, so it stops when the first of those two returns.
                doActionGetAchievement();
                doActionGetTodo();
                doActionGetQuick();
            }
        });
    }

    @Override
    public void refreshLayout(int action, Object actionValue) {
        // 10100: home page refresh request
        if (action == BL_Configure.BL_FRAGMENT_REFRESH_ALL) {
            // Any other action value is ignored.
            doActionGetAchievement();
            doActionGetTodo();
            doActionGetQuick();
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels pending requests so that none of their callbacks touch views of the destroyed
        // layout. The base teardown runs after.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one after onCreateView. This means
        // returning from the web page opened by a quick entry refreshes all three sections.
        doActionGetAchievement();
        doActionGetTodo();
        doActionGetQuick();
    }

    private void doActionGetAchievement() {
        // Creates a fresh service proxy per request from the shared Retrofit instance. Cookie and
        // approle are read from preferences on every call, so a changed value takes effect on the
        // next request.
        GalnoVexNetApi api = NetRetrofit.getInstance(fragment.getContext()).getRetrofit().create(GalnoVexNetApi.class);
        // The request runs on a new thread and its results arrive on the main thread, which the
        // callbacks need because they update views.
        disposables.add(api.getHomeAchievement(BL_SpUtil.getString(fragment.getActivity(), "cookie"), BL_SpUtil.getString(fragment.getActivity(), "approle"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyHomeAchievementPojo>>() {
                    @Override
                    public void accept(NormalPojoResult<YyHomeAchievementPojo> yyHomeAchievementPojoNormalPojoResult) throws Exception {
                        // The indicator is stopped before the reply is checked, so a refresh
                        // counts as successful even when the reply is rejected just below.
                        refreshLayout.finishRefresh(true);
                        // A null reply, a false status or missing data all leave the previously
                        // shown numbers unchanged.
                        if (yyHomeAchievementPojoNormalPojoResult == null || !yyHomeAchievementPojoNormalPojoResult.isStatus() || yyHomeAchievementPojoNormalPojoResult.getData() == null) {
                            return;
                        }

                        // Updates the two circle views and achievePojos from the reply, then has
                        // the adapter over achieve_data redraw.
                        GalnoVexHomeUtil.changeHomeAchieveOrderDeal(achieve_order_circleview, achieve_deal_circleview, yyHomeAchievementPojoNormalPojoResult.getData());
                        GalnoVexHomeUtil.changeHomeAchieveData(achievePojos, yyHomeAchievementPojoNormalPojoResult.getData());
                        achieve_adapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parse failures only mark the refresh as failed; no message is
                        // shown for this section.
                        refreshLayout.finishRefresh(false);
                    }
                }));
    }

    private void doActionGetTodo() {
        // The empty default is always replaced by one of the two branch codes below, chosen by the
        // stored manager flag.
        String role = "";
        if (BL_SpUtil.getBoolean(fragment.getActivity(), "approleIsManage")) {
            role = "10041001"; // 经理
        } else {
            role = "10041002"; // 人员
        }

        GalnoVexNetApi api = NetRetrofit.getInstance(fragment.getContext()).getRetrofit().create(GalnoVexNetApi.class);
        // Besides the stored cookie and approle and the chosen role code, sends the current device
        // time formatted with the yyyy-MM-dd pattern.
        disposables.add(api.getHomeTodoData(BL_SpUtil.getString(fragment.getActivity(), "cookie"), BL_SpUtil.getString(fragment.getActivity(), "approle"), role, DateUtil.longToDateString(System.currentTimeMillis(), "yyyy-MM-dd"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyHomeToDoNumPojo>>() {
                    @Override
                    public void accept(NormalPojoResult<YyHomeToDoNumPojo> yyHomeToDoNumPojoNormalPojoResult) throws Exception {
                        refreshLayout.finishRefresh(true);
                        if (yyHomeToDoNumPojoNormalPojoResult == null || !yyHomeToDoNumPojoNormalPojoResult.isStatus() || yyHomeToDoNumPojoNormalPojoResult.getData() == null) {
                            return;
                        }

                        GalnoVexHomeUtil.changeHomeToDoData(toDoPojos, yyHomeToDoNumPojoNormalPojoResult.getData());
                        todo_banner.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        refreshLayout.finishRefresh(false);
                    }
                }));
    }

    private void doActionGetQuick() {
        // The loading dialog is shown only for this request. It is closed in the success, error
        // and completion callbacks, so it is dismissed however the stream ends.
        showLoadingDialog();
        GalnoVexNetApi api = NetRetrofit.getInstance(fragment.getContext()).getRetrofit().create(GalnoVexNetApi.class);
        // Unlike the other two requests, none of this request's callbacks touch the refresh
        // indicator, and its errors are shown to the user.
        disposables.add(api.getHomeQuickData(BL_SpUtil.getString(fragment.getActivity(), "cookie"), BL_SpUtil.getString(fragment.getActivity(), "approle"), "app")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<YyHomeQuickPojo>>() {
                    @Override
                    public void accept(List<YyHomeQuickPojo> yyHomeQuickPojos) throws Exception {
                        // Rebuilds the list from scratch on each reply: the seeded entries from
                        // quickPojos come first, then one entry per server item. Repeated resumes
                        // therefore do not pile up duplicates.
                        quick_data.clear();
                        GalnoVexHomeUtil.initHomeQuickShowData(quickPojos, quick_data);

                        // A null list leaves only the seeded entries.
                        if (yyHomeQuickPojos != null) {
                            for (int i = 0; i < yyHomeQuickPojos.size(); i++) {
                                GalnoVexHomeQuickPojo data = new GalnoVexHomeQuickPojo();
                                data.setShowTitle(BL_StringUtil.toValidString(yyHomeQuickPojos.get(i).getApplicationName()));
                                // The base image URL serves as a format pattern with the file id
                                // as its argument, so the id lands wherever that pattern's
                                // placeholder sits.
                                data.setImgUrl(String.format(NetUtil.getBaseImgUrl(fragment.getActivity()), BL_StringUtil.toValidString(yyHomeQuickPojos.get(i).getFileId())));
                                data.setGoUrl(BL_StringUtil.toValidString(yyHomeQuickPojos.get(i).getApplicationUrl()));
                                data.setShow(true);
                                // The listener reads quick_data at the clicked position when the
                                // click happens, not the data object built here. The adapter's
                                // positions must therefore line up with indexes into quick_data.
                                data.setListener(new OnItemViewClickListener() {
                                    @Override
                                    public void onClick(int position, View v) {
                                        Intent webintent = new Intent(fragment.getActivity(), GalnoVexCommWebViewThirdActivity.class);
                                        webintent.putExtra("webview_title", BL_StringUtil.toValidString(quick_data.get(position).getShowTitle()));
                                        webintent.putExtra("webview_url", BL_StringUtil.toValidString(quick_data.get(position).getGoUrl()));
                                        // Opens the web activity with the entry's title and URL
                                        // passed as the webview_title and webview_url extras.
                                        fragment.getActivity().startActivity(webintent);
                                    }
                                });

                                quick_data.add(data);
                            }
                        }
                        closeLoadingDialog();
                        // After the rebuild, the whole grid redraws.
                        quick_adapter.notifyDataSetChanged();

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        closeLoadingDialog();

                        // Shows the error's own message when it has one, and otherwise falls back
                        // to the generic get-data error string.
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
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
}
