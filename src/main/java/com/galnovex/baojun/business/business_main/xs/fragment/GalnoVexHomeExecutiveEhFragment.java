/*
 * Builds a home screen with three areas: an achievement grid with order and delivery circle views,
 * a to-do banner, and a quick-service grid. Each area is first filled from lists that
 * GalnoVexHomeUtil prepares locally, and is then refreshed by a network request on resume, on
 * pull-to-refresh and on a refresh-all event. Each request runs on a new thread and delivers its
 * result on the main thread. The paired lists and adapters created in onCreateView are shared with
 * the request callbacks, so the requests rely on onCreateView having already run. Every
 * subscription goes into one CompositeDisposable, which is cleared when the view is destroyed.
 */
package com.galnovex.baojun.business.business_main.xs.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
 * The fragment holds its views, the data lists behind them and the pending request subscriptions
 * for as long as its view exists.
 */
public class GalnoVexHomeExecutiveEhFragment extends BL_BaseFragment {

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
     * achievePojos is filled by initHomeAchieveData and updated by each achievement response,
     * while achieve_data is derived from it and is the list the achievement adapter is given.
     */
    private ArrayList<GalnoVexHomeAchievePojo> achievePojos = new ArrayList<>();
    private ArrayList<GalnoVexHomeAchievePojo> achieve_data = new ArrayList<>();
    private GalnoVexHomeAchieveAdapter achieve_adapter;

    private ArrayList<GalnoVexHomeToDoPojo> toDoPojos = new ArrayList<>();
    private ArrayList<ArrayList<GalnoVexHomeToDoPojo>> todo_data = new ArrayList<>();

    private ArrayList<GalnoVexHomeQuickPojo> quickPojos = new ArrayList<>();
    /**
     * quick_data is the list the quick adapter displays; it is rebuilt from quickPojos plus the
     * server entries on each successful quick request.
     */
    private ArrayList<GalnoVexHomeQuickPojo> quick_data = new ArrayList<>();
    private GalnoVexHomeQuickAdapter quick_adapter;

    /**
     * Alias for this instance, used inside the anonymous callbacks below to reach getActivity and
     * getContext without qualifying the outer class.
     */
    private GalnoVexHomeExecutiveEhFragment fragment = GalnoVexHomeExecutiveEhFragment.this;

    /**
     * Collects every request subscription so that onDestroyView can dispose all of them in one
     * call.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host attaches the returned view itself.
        View view = inflater.inflate(R.layout.galnovex_fragment_home_executive_eh, container, false);
        // initView must run before initListener and everything below, because they dereference the
        // view fields it assigns.
        initView(view);
        initListener();
        //处理数据区域
        //处理业绩区域 Data
        GalnoVexHomeUtil.initHomeAchieveData(fragment.getActivity(),achievePojos,
                GalnoVexHomeUtil.getHomeAchieveShow(fragment.getActivity()));
        // The display list is derived from achievePojos, so it must be built after
        // initHomeAchieveData has filled that list.
        GalnoVexHomeUtil.initHomeAchieveShowData(achievePojos,achieve_data);
        //处理业绩区域 订单交车
        GalnoVexHomeUtil.initHomeAchieveOrderDeal(fragment.getActivity(),
                achieve_order_layout,achieve_deal_layout,
                achieve_order_circleview,achieve_deal_circleview);
        achieve_adapter = new GalnoVexHomeAchieveAdapter(fragment.getActivity(),achieve_data);
        achieve_recyclerview.setLayoutManager(new GridLayoutManager(fragment.getActivity(),GalnoVexHomeUtil.getHomeAchieveSpanCount(achieve_data)));
        achieve_recyclerview.addItemDecoration(new CustomDecoration(fragment.getActivity(),0,
                R.drawable.bl_decoration_gray_one,0));
        achieve_recyclerview.setItemAnimator(new DefaultItemAnimator());
        achieve_recyclerview.setAdapter(achieve_adapter);
        //处理待办区域 Data
        GalnoVexHomeUtil.initHomeToDoData(fragment.getActivity(),toDoPojos,
                GalnoVexHomeUtil.getHomeToDoShow(fragment.getActivity()));
        GalnoVexHomeUtil.initHomeToDoBannerData(toDoPojos,todo_data);
        GalnoVexHomeUtil.initHomeToDoBanner(fragment.getActivity(),
                todo_banner,todo_more_layout,
                todo_data);

        //处理快捷服务区域 Data
        GalnoVexHomeUtil.initHomeQuickData(fragment.getActivity(),quickPojos,
                GalnoVexHomeUtil.getHomeQuickShow(fragment.getActivity()));
        // The same step is repeated after clearing quick_data in doActionGetQuick, so the locally
        // built entries always come first in the grid.
        GalnoVexHomeUtil.initHomeQuickShowData(quickPojos,quick_data);
        quick_adapter = new GalnoVexHomeQuickAdapter(fragment.getActivity(),quick_data);
        // The quick-service grid uses a fixed four columns, unlike the achievement grid whose
        // column count is computed.
        quick_recyclerview.setLayoutManager(new GridLayoutManager(fragment.getActivity(),4));
        quick_recyclerview.setItemAnimator(new DefaultItemAnimator());
        quick_recyclerview.setAdapter(quick_adapter);

        return view;
    }

    /**
     * findViewById returns null for an id that is not in the inflated layout, and the later calls
     * on such a field would then throw a NullPointerException.
     */
    private void initView(View view) {
        refreshLayout = view.findViewById(R.id.yy_bmp_home_fee_refreshlayout);
        //业绩展示
        achieve_recyclerview = view.findViewById(R.id.yy_bmp_home_fee_achieve_recyclerview);
        achieve_order_layout = view.findViewById(R.id.yy_bmp_home_ihaon_layout);
        achieve_order_circleview = view.findViewById(R.id.yy_bmp_home_ihaon_circleview);
        achieve_deal_layout = view.findViewById(R.id.yy_bmp_home_ihadn_layout);
        achieve_deal_circleview = view.findViewById(R.id.yy_bmp_home_ihadn_circleview);
        //待办显示
        todo_more_layout = view.findViewById(R.id.yy_bmp_home_fee_todo_more_layout);
        todo_banner = view.findViewById(R.id.yy_bmp_home_fee_todo_banner);
        //快捷服务
        quick_recyclerview = view.findViewById(R.id.yy_bmp_home_fee_quick_recyclerview);
    }

    private void initListener() {
        // Only pull-to-refresh is enabled; the page never loads more content.
        refreshLayout.setEnableLoadMore(false);
        // A pull fires all three requests, but only the achievement and to-do callbacks call
        // finishRefresh, so the refresh indicator stops when the first of those two answers.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                //业绩展示
                doActionGetAchievement();
                //待办展示
                doActionGetTodo();
                //快捷服务
                doActionGetQuick();
            }
        });
    }

    /**
     * Left empty; loading happens in onResume instead.
     */
    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    /**
     * Only BL_FRAGMENT_REFRESH_ALL is handled, and any other event type is ignored.
     */
    @Override
    public void refreshLayout(int eventType, Object object) {
        switch (eventType){
            case BL_Configure.BL_FRAGMENT_REFRESH_ALL:
                //业绩展示
                doActionGetAchievement();
                //待办展示
                doActionGetTodo();
                //快捷服务
                doActionGetQuick();
                break;
        }
    }

    @Override
    public void onResume() {
        // The three requests run on every resume, not just the first one. Each call adds a new
        // subscription, so a fast resume or refresh can leave several requests of the same kind in
        // flight at once.
        super.onResume();
        //业绩展示
        doActionGetAchievement();
        //待办展示
        doActionGetTodo();
        //快捷服务
        doActionGetQuick();
    }

    private void doActionGetAchievement(){
        // The stored cookie and approle strings from shared preferences are sent as the request
        // parameters.
        disposables.add(NetRetrofit.getInstance(fragment.getContext()).getRetrofit().create(GalnoVexNetApi.class)
                .getHomeAchievement(BL_SpUtil.getString(fragment.getActivity(),"cookie"),
                        BL_SpUtil.getString(fragment.getActivity(),"approle"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyHomeAchievementPojo>>() {
                    @Override
                    public void accept(NormalPojoResult<YyHomeAchievementPojo> result) throws Exception {
                        // The refresh is reported as successful whenever a response arrives, even
                        // when its status is false or its data is null; only the view update is
                        // guarded.
                        refreshLayout.finishRefresh(true);
                        if(result!=null&&result.isStatus()&&result.getData()!=null){
                            //处理业绩展示
                            GalnoVexHomeUtil.changeHomeAchieveOrderDeal(achieve_order_circleview,achieve_deal_circleview,
                                    result.getData());
                            // The circle views are updated first, and then the list data is
                            // changed in place and the adapter is told to redraw.
                            GalnoVexHomeUtil.changeHomeAchieveData(achievePojos,result.getData());
                            achieve_adapter.notifyDataSetChanged();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any request failure ends the pull-to-refresh with a failed state and
                        // leaves the current data on screen.
                        refreshLayout.finishRefresh(false);
                    }
                }));
    }

    //获取待办
    private void doActionGetTodo(){
        disposables.add(NetRetrofit.getInstance(fragment.getContext()).getRetrofit().create(GalnoVexNetApi.class)
                .getHomeTodoData(BL_SpUtil.getString(fragment.getActivity(),"cookie"),
                        BL_SpUtil.getString(fragment.getActivity(),"approle"),
                        BL_SpUtil.getBoolean(fragment.getActivity(),"approleIsManage")?"10041001":"10041002",
                        DateUtil.longToDateString(System.currentTimeMillis(),"yyyy-MM-dd"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyHomeToDoNumPojo>>() {
                    @Override
                    public void accept(NormalPojoResult<YyHomeToDoNumPojo> result) throws Exception {
                        refreshLayout.finishRefresh(true);
                        if(result!=null&&result.isStatus()&&result.getData()!=null){
                            GalnoVexHomeUtil.changeHomeToDoData(toDoPojos,result.getData());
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

    //获取快捷服务
    private void doActionGetQuick(){
        // The loading dialog is shown on every call, including each resume, and is closed in the
        // success, error and completion callbacks, so every way the request can end closes it.
        showLoadingDialog();
        disposables.add(NetRetrofit.getInstance(fragment.getContext()).getRetrofit().create(GalnoVexNetApi.class)
                .getHomeQuickData(BL_SpUtil.getString(fragment.getActivity(),"cookie"),
                        BL_SpUtil.getString(fragment.getActivity(),"approle"),
                        "app")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<YyHomeQuickPojo>>() {
                    @Override
                    public void accept(List<YyHomeQuickPojo> data) throws Exception {
                        // Clearing first and then re-adding the local entries keeps repeated
                        // fetches from piling up duplicates. For example, if the local step yields
                        // 3 items and the server returns 2, the list holds 5 after every call
                        // rather than 5, then 7, then 9.
                        quick_data.clear();
                        GalnoVexHomeUtil.initHomeQuickShowData(quickPojos,quick_data);
                        // A null list from the server leaves only the local entries in the grid.
                        if(data!=null){
                            for(int i=0;i<data.size();i++){
                                GalnoVexHomeQuickPojo quickPojo = new GalnoVexHomeQuickPojo();
                                quickPojo.setShowTitle(BL_StringUtil.toValidString(data.get(i).getApplicationName()));
                                // The base image URL is used as a format pattern with the file id
                                // as its single argument; an invalid value is first turned into a
                                // valid string by toValidString.
                                quickPojo.setImgUrl(String.format(NetUtil.getBaseImgUrl(fragment.getActivity()),BL_StringUtil.toValidString(data.get(i).getFileId())));
                                quickPojo.setGoUrl(BL_StringUtil.toValidString(data.get(i).getApplicationUrl()));
                                quickPojo.setShow(true);
                                // The click handler reads quick_data at the clicked position when
                                // the click happens, instead of using this quickPojo, so it acts
                                // on whatever item holds that position at that moment.
                                quickPojo.setListener(new OnItemViewClickListener() {
                                    @Override
                                    public void onClick(int position, View view) {
                                        // The title and URL of the clicked entry are passed as
                                        // extras to the web view activity.
                                        Intent intent = new Intent(fragment.getActivity(),GalnoVexCommWebViewThirdActivity.class);
                                        intent.putExtra("webview_title",BL_StringUtil.toValidString(quick_data.get(position).getShowTitle()));
                                        intent.putExtra("webview_url",BL_StringUtil.toValidString(quick_data.get(position).getGoUrl()));
                                        fragment.getActivity().startActivity(intent);
                                    }
                                });
                                quick_data.add(quickPojo);
                            }
                        }
                        closeLoadingDialog();
                        quick_adapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        closeLoadingDialog();
                        // The exception message is shown when it is a valid string; otherwise a
                        // generic error string resource is shown.
                        if(throwable!=null&&BL_StringUtil.isValidString(throwable.getMessage())){
                            showTipsDialog(throwable.getMessage());
                        }else{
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
        // clear disposes the pending requests but leaves the container usable, which matters
        // because this field survives into the next onCreateView while the fragment instance is
        // kept.
        disposables.clear();
        super.onDestroyView();
    }
}
