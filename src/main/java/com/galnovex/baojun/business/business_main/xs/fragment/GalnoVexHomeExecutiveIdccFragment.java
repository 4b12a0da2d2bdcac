/*
 * Builds a home screen with three sections: achievement figures with order and delivery circle
 * charts, a banner of to-do items, and a grid of quick-launch shortcuts. onCreateView inflates the
 * layout, wires the views and fills each section from local setup data through GalnoVexHomeUtil.
 * Three request methods then fetch fresh data, and each one updates the lists that back its
 * adapter. Requests run on every resume, on pull-to-refresh and on a full-refresh code passed to
 * refreshLayout. All subscriptions go into one CompositeDisposable that is cleared when the view
 * is destroyed.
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

//执行总监/执行经理
//首页
public class GalnoVexHomeExecutiveIdccFragment extends BL_BaseFragment {

    /**
     * Holds this instance, set in the constructor. Every getActivity and getContext call in the
     * class, including those inside anonymous callbacks, goes through it.
     */
    private GalnoVexHomeExecutiveIdccFragment fragment;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView achieve_recyclerview;
    private LinearLayout achieve_order_layout, achieve_deal_layout, todo_more_layout;
    private YybjAchieveCircleView achieve_order_circleview, achieve_deal_circleview;
    private ConvenientBanner todo_banner;
    private RecyclerView quick_recyclerview;
    /**
     * achievePojos is the full set that server data updates. achieve_data is the list bound to the
     * achievement adapter, derived from achievePojos once in onCreateView.
     */
    private ArrayList<GalnoVexHomeAchievePojo> achievePojos = new ArrayList<>();
    private ArrayList<GalnoVexHomeAchievePojo> achieve_data = new ArrayList<>();
    private GalnoVexHomeAchieveAdapter achieve_adapter;
    private ArrayList<GalnoVexHomeToDoPojo> toDoPojos = new ArrayList<>();
    private ArrayList<ArrayList<GalnoVexHomeToDoPojo>> todo_data = new ArrayList<>();
    /**
     * quickPojos holds the locally configured shortcuts. quick_data is what the grid shows: those
     * shortcuts plus any shortcuts returned by the server.
     */
    private ArrayList<GalnoVexHomeQuickPojo> quickPojos = new ArrayList<>();
    private ArrayList<GalnoVexHomeQuickPojo> quick_data = new ArrayList<>();
    private GalnoVexHomeQuickAdapter quick_adapter;
    /**
     * clear() in onDestroyView cancels requests still in flight but keeps the container usable, so
     * requests made after the view is recreated can still be added.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public GalnoVexHomeExecutiveIdccFragment() {
        fragment = GalnoVexHomeExecutiveIdccFragment.this;
    }

    /**
     * These visibility hooks do nothing; loading here is driven by onResume and the refresh paths
     * instead.
     */
    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment's container, as the fragment API
        // expects.
        View view = inflater.inflate(R.layout.galnovex_fragment_home_executive_idcc, container, false);
        //相关View
        initView(view);
        //点击事件监听
        initListener();

        //初始化成交数据
        GalnoVexHomeUtil.initHomeAchieveData(fragment.getActivity(), achievePojos, GalnoVexHomeUtil.getHomeAchieveShow(fragment.getActivity()));
        // This must run after initHomeAchieveData, because achieve_data is derived from the
        // achievePojos that call just filled.
        GalnoVexHomeUtil.initHomeAchieveShowData(achievePojos, achieve_data);
        //初始化本月订单和交车
        GalnoVexHomeUtil.initHomeAchieveOrderDeal(fragment.getActivity(), achieve_order_layout, achieve_deal_layout, achieve_order_circleview, achieve_deal_circleview);
        achieve_adapter = new GalnoVexHomeAchieveAdapter(fragment.getActivity(), achieve_data);
        // The column count is computed once from the achievement items present at creation. Later
        // server updates do not change the span.
        achieve_recyclerview.setLayoutManager(new GridLayoutManager(fragment.getActivity(), GalnoVexHomeUtil.getHomeAchieveSpanCount(achieve_data)));
        achieve_recyclerview.addItemDecoration(new CustomDecoration(fragment.getActivity(), 0, R.drawable.bl_decoration_gray_one, 0));
        achieve_recyclerview.setItemAnimator(new DefaultItemAnimator());
        achieve_recyclerview.setAdapter(achieve_adapter);

        //初始化代办
        GalnoVexHomeUtil.initHomeToDoData(fragment.getActivity(), toDoPojos, GalnoVexHomeUtil.getHomeToDoShow(fragment.getActivity()));
        GalnoVexHomeUtil.initHomeToDoBannerData(toDoPojos, todo_data);
        GalnoVexHomeUtil.initHomeToDoBanner(fragment.getActivity(), todo_banner, todo_more_layout, todo_data);

        //初始化快捷方式
        GalnoVexHomeUtil.initHomeQuickData(fragment.getActivity(), quickPojos, GalnoVexHomeUtil.getHomeQuickShow(fragment.getActivity()));
        // Local shortcuts are copied into quick_data first. The quick-data request later repeats
        // this step before appending server items.
        GalnoVexHomeUtil.initHomeQuickShowData(quickPojos, quick_data);
        quick_adapter = new GalnoVexHomeQuickAdapter(fragment.getActivity(), quick_data);
        // The shortcut grid always has four columns, so for example seven items fill two rows, the
        // second holding three.
        quick_recyclerview.setLayoutManager(new GridLayoutManager(fragment.getActivity(), 4));
        quick_recyclerview.setItemAnimator(new DefaultItemAnimator());
        quick_recyclerview.setAdapter(quick_adapter);
        return view;
    }

    private void initView(View view) {
        refreshLayout = view.findViewById(R.id.yy_bmp_home_fei_refreshlayout);
        achieve_recyclerview = view.findViewById(R.id.yy_bmp_home_fei_achieve_recyclerview);
        achieve_order_layout = view.findViewById(R.id.yy_bmp_home_ihaon_layout);
        achieve_order_circleview = view.findViewById(R.id.yy_bmp_home_ihaon_circleview);
        achieve_deal_layout = view.findViewById(R.id.yy_bmp_home_ihadn_layout);
        achieve_deal_circleview = view.findViewById(R.id.yy_bmp_home_ihadn_circleview);
        todo_more_layout = view.findViewById(R.id.yy_bmp_home_fei_todo_more_layout);
        todo_banner = view.findViewById(R.id.yy_bmp_home_fei_todo_banner);
        quick_recyclerview = view.findViewById(R.id.yy_bmp_home_fei_quick_recyclerview);
    }

    private void initListener() {
        //下拉刷新监听
        refreshLayout.setEnableLoadMore(false);
        // Load-more is turned off above, so pulling down only triggers this reload of all three
        // sections. The achievement and to-do callbacks each finish the refresh, so whichever
        // returns first ends the spinner.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                doActionGetAchievement();
                doActionGetTodo();
                doActionGetQuick();
            }
        });
    }

    //刷新数据
    @Override
    public void refreshLayout(int refresh_code, Object obj) {
        // Only the full-refresh code reloads anything; every other code is ignored.
        if (refresh_code == BL_Configure.BL_FRAGMENT_REFRESH_ALL) {
            doActionGetAchievement();
            doActionGetTodo();
            doActionGetQuick();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // All three sections are requested again each time the fragment resumes, including right
        // after onCreateView, so the locally set up data is replaced as soon as the server
        // answers.
        doActionGetAchievement();
        doActionGetTodo();
        doActionGetQuick();
    }

    @Override
    public void onDestroyView() {
        // Clearing before the base call drops pending callbacks that would otherwise touch views
        // of a destroyed layout.
        disposables.clear();
        super.onDestroyView();
    }

    //获取我的业绩
    private void doActionGetAchievement() {
        // A service instance is created for each call, and the stored cookie and role strings are
        // read at call time. Work runs on a new thread and results come back on the main thread,
        // where the views are touched.
        disposables.add(NetRetrofit.getInstance(fragment.getContext()).getRetrofit().create(GalnoVexNetApi.class).
                getHomeAchievement(BL_SpUtil.getString(fragment.getActivity(), "cookie"),
                        BL_SpUtil.getString(fragment.getActivity(), "approle")).
                subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<NormalPojoResult<YyHomeAchievementPojo>>() {
                    @Override
                    public void accept(NormalPojoResult<YyHomeAchievementPojo> pojoResult) throws Exception {
                        //结束刷新
                        refreshLayout.finishRefresh(true);
                        // The refresh ends as a success before this check, so a reply with a false
                        // status or no data still stops the spinner but leaves the figures
                        // unchanged.
                        if (pojoResult != null && pojoResult.isStatus() && pojoResult.getData() != null) {
                            //成功了
                            //刷新车辆成交界面数据
                            GalnoVexHomeUtil.changeHomeAchieveOrderDeal(achieve_order_circleview, achieve_deal_circleview, pojoResult.getData());
                            // The circle charts and achievePojos are updated from the same reply.
                            // The adapter is then notified so the grid rebinds achieve_data.
                            GalnoVexHomeUtil.changeHomeAchieveData(achievePojos, pojoResult.getData());
                            achieve_adapter.notifyDataSetChanged();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //结束刷新
                        refreshLayout.finishRefresh(false);
                    }
                }));
    }

    //获取待办
    private void doActionGetTodo() {
        disposables.add(NetRetrofit.getInstance(fragment.getContext()).getRetrofit().create(GalnoVexNetApi.class).
                getHomeTodoData(BL_SpUtil.getString(fragment.getActivity(), "cookie"),
                        BL_SpUtil.getString(fragment.getActivity(), "approle"),
                        BL_SpUtil.getBoolean(fragment.getActivity(), "approleIsManage") ? "10041001" : "10041002",
                        DateUtil.longToDateString(System.currentTimeMillis(), "yyyy-MM-dd")).
                subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<NormalPojoResult<YyHomeToDoNumPojo>>() {
                    @Override
                    public void accept(NormalPojoResult<YyHomeToDoNumPojo> pojoResult) throws Exception {
                        //结束刷新
                        refreshLayout.finishRefresh(true);
                        // As with achievements, only a successful reply with data changes the
                        // to-do items. The spinner has already been stopped either way.
                        if (pojoResult != null && pojoResult.isStatus() && pojoResult.getData() != null) {
                            //成功了
                            //刷新待办数据
                            GalnoVexHomeUtil.changeHomeToDoData(toDoPojos, pojoResult.getData());
                            todo_banner.notifyDataSetChanged();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //结束刷新
                        refreshLayout.finishRefresh(false);
                    }
                }));
    }

    //获取快捷应用
    private void doActionGetQuick() {
        //显示正在加载
        showLoadingDialog();
        // A loading dialog is shown before this request, and every callback below closes it. The
        // source is sent as the fixed string "app".
        disposables.add(NetRetrofit.getInstance(fragment.getContext()).getRetrofit().create(GalnoVexNetApi.class).
                getHomeQuickData(BL_SpUtil.getString(fragment.getActivity(), "cookie"),
                        BL_SpUtil.getString(fragment.getActivity(), "approle"),
                        "app").
                subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<List<YyHomeQuickPojo>>() {
                              @Override
                              public void accept(List<YyHomeQuickPojo> quickPojoList) throws Exception {
                                  // Clearing and then re-adding the local shortcuts keeps repeated
                                  // refreshes from stacking duplicate server items. For example,
                                  // with three local shortcuts and two from the server, the list
                                  // ends with five items.
                                  quick_data.clear();
                                  //刷新快捷方式
                                  GalnoVexHomeUtil.initHomeQuickShowData(quickPojos, quick_data);
                                  if (quickPojoList != null) {
                                      for (int i = 0; i < quickPojoList.size(); i++) {
                                          GalnoVexHomeQuickPojo quickPojo = new GalnoVexHomeQuickPojo();
                                          // toValidString is applied to each field so that a
                                          // missing name, file id or URL becomes a valid string
                                          // before it is stored.
                                          quickPojo.setShowTitle(BL_StringUtil.toValidString(quickPojoList.get(i).getApplicationName()));
                                          // The base image URL is used as a format pattern, and
                                          // the item's file id is substituted into it to build the
                                          // icon address.
                                          quickPojo.setImgUrl(String.format(NetUtil.getBaseImgUrl(fragment.getActivity()), BL_StringUtil.toValidString(quickPojoList.get(i).getFileId())));
                                          quickPojo.setGoUrl(BL_StringUtil.toValidString(quickPojoList.get(i).getApplicationUrl()));
                                          quickPojo.setShow(true);
                                          // The callback parameter i is the clicked position,
                                          // which shadows the loop index. The title and URL are
                                          // therefore read from quick_data at the time of the
                                          // click, not from this item.
                                          quickPojo.setListener(new OnItemViewClickListener() {
                                              @Override
                                              public void onClick(int i, View view) {
                                                  Intent intent = new Intent(fragment.getActivity(), GalnoVexCommWebViewThirdActivity.class);
                                                  intent.putExtra("webview_title", BL_StringUtil.toValidString(quick_data.get(i).getShowTitle()));
                                                  intent.putExtra("webview_url", BL_StringUtil.toValidString(quick_data.get(i).getGoUrl()));
                                                  fragment.getActivity().startActivity(intent);
                                              }
                                          });
                                          // Server shortcuts are appended after the local ones and
                                          // are always marked shown.
                                          quick_data.add(quickPojo);
                                      }
                                  }
                                  // The dialog is closed before the grid is redrawn with the
                                  // rebuilt list.
                                  closeLoadingDialog();
                                  quick_adapter.notifyDataSetChanged();
                              }
                          }, new Consumer<Throwable>() {
                              @Override
                              public void accept(Throwable throwable) throws Exception {
                                  closeLoadingDialog();
                                  // The error's own message is shown when it is a valid string;
                                  // otherwise a generic failure text from resources is shown.
                                  if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                                      showTipsDialog(throwable.getMessage());
                                  } else {
                                      showTipsDialog(R.string.bl_error_getdata);
                                  }
                              }
                          }, new Action() {
                              // The completion action also closes the dialog, so it is dismissed
                              // even when the stream ends without delivering a list.
                              @Override
                              public void run() throws Exception {
                                  closeLoadingDialog();
                              }
                          }
                ));
    }
}
