/*
 * Drives a sales home dashboard with three sections: an achievement grid with order and deal
 * circle views, a paged to-do banner, and a four-column quick-entry grid. onCreateView builds each
 * section's local list through GalnoVexHomeUtil and binds it to its view. onResume,
 * pull-to-refresh and the refresh-all broadcast each fire the same three independent network
 * requests. The achievement and to-do responses update the existing backing lists in place and
 * notify their views, while the quick response rebuilds its list. Only the quick request is
 * tracked for cancellation, and it is cleared on pause and when the view is destroyed.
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
 * Extends BL_BaseFragment, whose refreshLayout hook, loading dialog and tips dialog are used
 * below.
 */
public class GalnoVexHomeSalesNetTwoFragment extends BL_BaseFragment {


    private SmartRefreshLayout refreshLayout;

    private RecyclerView achieve_recyclerview;
    private LinearLayout achieve_order_layout, achieve_deal_layout;
    private YybjAchieveCircleView achieve_order_circleview, achieve_deal_circleview;

    private LinearLayout todo_more_layout;
    private ConvenientBanner todo_banner;

    private RecyclerView quick_recyclerview;

    /**
     * achievePojos holds every achievement entry, and achieve_data holds the entries chosen for
     * display by initHomeAchieveShowData. The adapter is bound to achieve_data, but responses
     * update achievePojos before notifying it.
     */
    private ArrayList<GalnoVexHomeAchievePojo> achievePojos = new ArrayList<>();
    private ArrayList<GalnoVexHomeAchievePojo> achieve_data = new ArrayList<>();
    private GalnoVexHomeAchieveAdapter achieve_adapter;

    private ArrayList<GalnoVexHomeToDoPojo> toDoPojos = new ArrayList<>();
    private ArrayList<ArrayList<GalnoVexHomeToDoPojo>> todo_data = new ArrayList<>();

    /**
     * quickPojos holds the locally built quick entries. quick_data is what the adapter shows:
     * those shown entries followed by one entry per server item.
     */
    private ArrayList<GalnoVexHomeQuickPojo> quickPojos = new ArrayList<>();
    private ArrayList<GalnoVexHomeQuickPojo> quick_data = new ArrayList<>();
    private GalnoVexHomeQuickAdapter quick_adapter;

    /**
     * Alias for this, so the anonymous listener and callback classes below can reach the
     * fragment's activity and context.
     */
    private GalnoVexHomeSalesNetTwoFragment fragment = this;

    /**
     * Only the quick request is added here. The achievement and to-do subscriptions are not
     * tracked, so they are not cancelled on pause or on view destruction.
     */
    private final CompositeDisposable quickDisposables = new CompositeDisposable();

    /**
     * Left empty; data is fetched in onResume and on refresh instead.
     */
    @Override
    protected void onFragmentFirstVisible() {


    }

    @Override
    protected void onFragmentVisibleChange(boolean b) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.galnovex_fragment_home_sales_net_two, container, false);


        // Must run before initListener and the setup below, because both dereference the view
        // fields that initView assigns.
        initView(view);

        initListener();

        // Builds the achievement entries from the stored show setting, selects the ones to
        // display, then sets up the order and deal circle views.
        GalnoVexHomeUtil.initHomeAchieveData(fragment.getActivity(), achievePojos, GalnoVexHomeUtil.getHomeAchieveShow(fragment.getActivity()));
        GalnoVexHomeUtil.initHomeAchieveShowData(achievePojos, achieve_data);
        GalnoVexHomeUtil.initHomeAchieveOrderDeal(fragment.getActivity(), achieve_order_layout, achieve_deal_layout, achieve_order_circleview, achieve_deal_circleview);

        achieve_adapter = new GalnoVexHomeAchieveAdapter(fragment.getActivity(), achieve_data);
        // The column count comes from getHomeAchieveSpanCount, based on the entries selected for
        // display, so the grid width follows how many achievement items are shown.
        achieve_recyclerview.setLayoutManager(new GridLayoutManager(fragment.getActivity(), GalnoVexHomeUtil.getHomeAchieveSpanCount(achieve_data)));
        achieve_recyclerview.addItemDecoration(new CustomDecoration(fragment.getActivity(), 0, R.drawable.bl_decoration_gray_one, 0));
        achieve_recyclerview.setItemAnimator(new DefaultItemAnimator());
        achieve_recyclerview.setAdapter(achieve_adapter);


        // Same pattern for to-do: build the entries, page them, then bind the pages and the
        // more-layout to the banner.
        GalnoVexHomeUtil.initHomeToDoData(fragment.getActivity(), toDoPojos, GalnoVexHomeUtil.getHomeToDoShow(fragment.getActivity()));
        GalnoVexHomeUtil.initHomeToDoBannerData(toDoPojos, todo_data);
        GalnoVexHomeUtil.initHomeToDoBanner(fragment.getActivity(), todo_banner, todo_more_layout, todo_data);


        // The quick list starts with the local entries only; server entries are appended once the
        // quick response arrives.
        GalnoVexHomeUtil.initHomeQuickData(fragment.getActivity(), quickPojos, GalnoVexHomeUtil.getHomeQuickShow(fragment.getActivity()));
        GalnoVexHomeUtil.initHomeQuickShowData(quickPojos, quick_data);

        quick_adapter = new GalnoVexHomeQuickAdapter(fragment.getActivity(), quick_data);
        // The quick grid is fixed at four columns, whatever the number of entries.
        quick_recyclerview.setLayoutManager(new GridLayoutManager(fragment.getActivity(), 4));
        quick_recyclerview.setItemAnimator(new DefaultItemAnimator());
        quick_recyclerview.setAdapter(quick_adapter);


        return view;
    }

    /**
     * 视图操作区...
     */
    private void initView(View v) {

        // Every view lookup uses an id from galnovex_fragment_home_sales_net_two, so initView must
        // receive the view inflated from that layout.
        refreshLayout = (SmartRefreshLayout) v.findViewById(R.id.yy_bmp_home_net_two_refreshlayout);

        achieve_recyclerview = (RecyclerView) v.findViewById(R.id.yy_bmp_home_fsntwo_achieve_recyclerview);
        achieve_order_layout = (LinearLayout) v.findViewById(R.id.yy_bmp_home_ihaon_layout);
        achieve_order_circleview = (YybjAchieveCircleView) v.findViewById(R.id.yy_bmp_home_ihaon_circleview);
        achieve_deal_layout = (LinearLayout) v.findViewById(R.id.yy_bmp_home_ihadn_layout);
        achieve_deal_circleview = (YybjAchieveCircleView) v.findViewById(R.id.yy_bmp_home_ihadn_circleview);

        todo_more_layout = (LinearLayout) v.findViewById(R.id.yy_bmp_home_fsntwo_todo_more_layout);
        todo_banner = (ConvenientBanner) v.findViewById(R.id.yy_bmp_home_fsntwo_todo_banner);

        quick_recyclerview = (RecyclerView) v.findViewById(R.id.yy_bmp_home_fsntwo_quick_recyclerview);

    }


    /**
     * 用户操作区...
     */
    private void initListener() {

        // Only pull-down refresh is enabled; there is no paging, so load-more is turned off.
        refreshLayout.setEnableLoadMore(false);

        // Fires all three requests. The spinner is stopped by whichever of the achievement or
        // to-do callbacks arrives first, because the quick request never calls finishRefresh.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                doActionGetAchievement();

                doActionGetTodo();

                doActionGetQuick();
            }
        });

    }

    /**
     * Broadcast types other than BL_FRAGMENT_REFRESH_ALL are ignored.
     */
    @Override
    public void refreshLayout(int broadcastType, Object object) {
        // 10100: home page refresh broadcast
        if (broadcastType == BL_Configure.BL_FRAGMENT_REFRESH_ALL) {

            doActionGetAchievement();

            doActionGetTodo();

            doActionGetQuick();

        }

    }

    /**
     * onResume follows onCreateView, so this is also the first load. It runs again each time the
     * fragment resumes, which re-requests all three sections.
     */
    @Override
    public void onResume() {
        super.onResume();

        doActionGetAchievement();

        doActionGetTodo();

        doActionGetQuick();

    }

    @Override
    public void onPause() {
        super.onPause();

        // Quick requests are started again in onResume.
        quickDisposables.clear();
        // The dialog is closed here because clearing the disposables stops the quick callbacks
        // that would otherwise close it.
        closeLoadingDialog();
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so that no quick callback touches views after they are torn down.
        quickDisposables.clear();
        super.onDestroyView();
    }

    /**
     * 各种请求操作...
     */
    private void doActionGetAchievement() {

        // Sends the stored cookie and approle values. The request runs on a new thread and its
        // result is delivered on the main thread, where views can be changed.
        NetRetrofit.getInstance(fragment.getContext()).getRetrofit().create(GalnoVexNetApi.class)
                .getHomeAchievement(BL_SpUtil.getString(fragment.getActivity(), "cookie"),
                        BL_SpUtil.getString(fragment.getActivity(), "approle"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyHomeAchievementPojo>>() {
                               @Override
                               public void accept(NormalPojoResult<YyHomeAchievementPojo> pojoResult) throws Exception {

                                   // The refresh is marked successful on any delivered response,
                                   // even when the status is false or the data is null.
                                   refreshLayout.finishRefresh(true);

                                   // Views change only when the response is complete; a failed or
                                   // empty payload leaves the previous figures on screen.
                                   if (pojoResult != null && pojoResult.isStatus() && pojoResult.getData() != null) {

                                       GalnoVexHomeUtil.changeHomeAchieveOrderDeal(achieve_order_circleview, achieve_deal_circleview, pojoResult.getData());

                                       // Updates the existing achievePojos entries instead of
                                       // replacing the list, so the adapter only needs notifying.
                                       GalnoVexHomeUtil.changeHomeAchieveData(achievePojos, pojoResult.getData());

                                       achieve_adapter.notifyDataSetChanged();

                                   }

                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                                refreshLayout.finishRefresh(false);

                            }
                        });
    }

    private void doActionGetTodo() {

        // The role flag selects one of two fixed code strings. The date argument is the current
        // time formatted as yyyy-MM-dd, for example 2024-03-05.
        NetRetrofit.getInstance(fragment.getContext()).getRetrofit().create(GalnoVexNetApi.class)
                .getHomeTodoData(BL_SpUtil.getString(fragment.getActivity(), "cookie"),
                        BL_SpUtil.getString(fragment.getActivity(), "approle"),
                        BL_SpUtil.getBoolean(fragment.getActivity(), "approleIsManage") ? "10041001" : "10041002",
                        DateUtil.longToDateString(System.currentTimeMillis(), "yyyy-MM-dd"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyHomeToDoNumPojo>>() {
                               @Override
                               public void accept(NormalPojoResult<YyHomeToDoNumPojo> pojoResult) throws Exception {

                                   // As with achievements, any delivered response ends the refresh
                                   // as successful, whatever its content.
                                   refreshLayout.finishRefresh(true);

                                   if (pojoResult != null && pojoResult.isStatus() && pojoResult.getData() != null) {

                                       GalnoVexHomeUtil.changeHomeToDoData(toDoPojos, pojoResult.getData());

                                       todo_banner.notifyDataSetChanged();

                                   }

                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                                refreshLayout.finishRefresh(false);

                            }
                        });

    }

    private void doActionGetQuick() {

        // The dialog is closed by the success, error and completion callbacks, and by onPause if
        // the request is cancelled.
        showLoadingDialog();

        // Adding the subscription lets quickDisposables.clear() cancel it, so none of its
        // callbacks run afterwards.
        quickDisposables.add(NetRetrofit.getInstance(fragment.getContext()).getRetrofit().create(GalnoVexNetApi.class)
                .getHomeQuickData(BL_SpUtil.getString(fragment.getActivity(), "cookie"),
                        BL_SpUtil.getString(fragment.getActivity(), "approle"),
                        "app")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<YyHomeQuickPojo>>() {
                               @Override
                               public void accept(List<YyHomeQuickPojo> tmpQuickPojos) throws Exception {

                                   // Clears quick_data and re-adds the local entries first, so
                                   // repeated responses replace the server entries instead of
                                   // adding duplicates.
                                   quick_data.clear();

                                   GalnoVexHomeUtil.initHomeQuickShowData(quickPojos, quick_data);

                                   if (tmpQuickPojos != null) {

                                       for (int i = 0; i < tmpQuickPojos.size(); i++) {

                                           GalnoVexHomeQuickPojo pojo = new GalnoVexHomeQuickPojo();

                                           pojo.setShowTitle(BL_StringUtil.toValidString(tmpQuickPojos.get(i).getApplicationName()));

                                           // The base image URL is used as a format pattern, and
                                           // the item's fileId is substituted into it.
                                           pojo.setImgUrl(String.format(NetUtil.getBaseImgUrl(fragment.getActivity()), BL_StringUtil.toValidString(tmpQuickPojos.get(i).getFileId())));

                                           pojo.setGoUrl(BL_StringUtil.toValidString(tmpQuickPojos.get(i).getApplicationUrl()));

                                           pojo.setShow(true);
                                           // The click reads quick_data at the clicked position
                                           // when the click happens, not the pojo built here, so
                                           // it opens whatever entry is at that index.
                                           pojo.setListener(new OnItemViewClickListener() {
                                               @Override
                                               public void onClick(int position, View view) {
                                                   Intent intent = new Intent(fragment.getActivity(), GalnoVexCommWebViewThirdActivity.class);
                                                   intent.putExtra("webview_title", BL_StringUtil.toValidString(quick_data.get(position).getShowTitle()));
                                                   intent.putExtra("webview_url", BL_StringUtil.toValidString(quick_data.get(position).getGoUrl()));
                                                   fragment.getActivity().startActivity(intent);
                                               }
                                           });

                                           quick_data.add(pojo);

                                       }

                                   }

                                   // On success the dialog is closed here and again by the
                                   // completion action.
                                   closeLoadingDialog();

                                   quick_adapter.notifyDataSetChanged();

                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                                closeLoadingDialog();

                                // Shows the error's own message when it is non-empty; otherwise it
                                // falls back to the generic load-failure string.
                                if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {

                                    showTipsDialog(throwable.getMessage());

                                } else {

                                    showTipsDialog(R.string.bl_error_getdata);

                                }

                            }
                        },
                        new Action() {
                            // Runs when the stream completes after a successful response, closing
                            // the dialog as a final step.
                            @Override
                            public void run() throws Exception {

                                closeLoadingDialog();

                            }
                        }));

    }

}
