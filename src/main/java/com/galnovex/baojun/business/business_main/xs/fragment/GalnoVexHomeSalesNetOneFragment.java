/*
 * Builds a sales-outlet home screen with three sections: an achievement grid with two circle
 * views, a to-do banner, and a grid of quick-entry shortcuts. onCreateView binds the views and
 * wires pull-to-refresh. It then fills each section's field lists through GalnoVexHomeUtil before
 * attaching adapters, so every section is populated before any request returns. onResume, a
 * pull-to-refresh and refreshLayout with the refresh-all code each fire the same three requests,
 * which send the cookie and role read from shared preferences. Results arrive on the main thread,
 * update the list fields and notify the matching adapter or banner, and every subscription is held
 * in one CompositeDisposable that is cleared when the view is destroyed.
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
 * 销售网点首页
 */
public class GalnoVexHomeSalesNetOneFragment extends BL_BaseFragment {
    private SmartRefreshLayout refreshLayout;//刷新插件
    private RecyclerView achieve_recyclerview;//成绩可视化布局
    private GalnoVexHomeAchieveAdapter achieve_adapter;//成绩可视化适配器

    /**
     * Order and deal layouts and circle views, handed to GalnoVexHomeUtil when the view is built
     * and updated again whenever an achievement reply carries data.
     */
    private LinearLayout achieve_order_layout;
    private YybjAchieveCircleView achieve_order_circleview;
    private LinearLayout achieve_deal_layout;
    private YybjAchieveCircleView achieve_deal_circleview;

    private ArrayList<GalnoVexHomeAchievePojo> achievePojos = new ArrayList<>();//成绩可视化所有数据列表（用于存储接口数据）
    private ArrayList<GalnoVexHomeAchievePojo> achieve_data = new ArrayList<>();//成绩可视化显示数据列表

    private ConvenientBanner todo_banner;//待办事宜面板
    private LinearLayout todo_more_layout;//待办事宜查看更多布局
    private ArrayList<GalnoVexHomeToDoPojo> toDoPojos = new ArrayList<>();//待办事宜所有数据列表
    private ArrayList<ArrayList<GalnoVexHomeToDoPojo>> todo_data = new ArrayList<>();//待办事宜显示面板数据列表

    private RecyclerView quick_recyclerview;//快捷入口布局
    private GalnoVexHomeQuickAdapter quick_adapter;//快捷入口适配器
    private ArrayList<GalnoVexHomeQuickPojo> quickPojos = new ArrayList<>();//快捷入口所有数据列表
    private ArrayList<GalnoVexHomeQuickPojo> quick_data = new ArrayList<>();//快捷入口显示数据列表

    /**
     * Self reference used inside the anonymous callbacks below to reach getActivity() and
     * getContext(), where a bare this would mean the callback object.
     */
    private GalnoVexHomeSalesNetOneFragment fragment;

    /**
     * Collects every request subscription so onDestroyView can stop them all at once; clear()
     * leaves the container usable, so requests started after the view is rebuilt can still be
     * added.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public GalnoVexHomeSalesNetOneFragment() {
        super();
        this.fragment = this;
    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    protected void onFragmentVisibleChange(boolean b) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached to the container by the
        // fragment machinery, not here.
        View rootview = inflater.inflate(R.layout.galnovex_fragment_home_sales_net_one, container, false);
        // initView must run first: initListener and every setup call below read the view fields it
        // assigns, and would hit null fields if the order were swapped.
        initView(rootview);
        initListener();
        //初始化成绩可视化数据
        GalnoVexHomeUtil.initHomeAchieveData(fragment.getActivity(), achievePojos, GalnoVexHomeUtil.getHomeAchieveShow(fragment.getActivity()));
        // Derives the displayed achievement list from achievePojos, so it relies on the previous
        // call having filled achievePojos.
        GalnoVexHomeUtil.initHomeAchieveShowData(achievePojos, achieve_data);
        GalnoVexHomeUtil.initHomeAchieveOrderDeal(fragment.getActivity(), achieve_order_layout, achieve_deal_layout, achieve_order_circleview, achieve_deal_circleview);
        achieve_adapter = new GalnoVexHomeAchieveAdapter(fragment.getActivity(), achieve_data);
        // Column count is computed from achieve_data after it has been filled, so the grid width
        // follows how many achievement items are displayed.
        achieve_recyclerview.setLayoutManager(new GridLayoutManager(fragment.getActivity(), GalnoVexHomeUtil.getHomeAchieveSpanCount(achieve_data)));
        achieve_recyclerview.addItemDecoration(new CustomDecoration(fragment.getActivity(), 0, R.drawable.bl_decoration_gray_one, 0));
        achieve_recyclerview.setItemAnimator(new DefaultItemAnimator());
        achieve_recyclerview.setAdapter(achieve_adapter);
        //初始化待办事宜数据
        GalnoVexHomeUtil.initHomeToDoData(fragment.getActivity(), toDoPojos, GalnoVexHomeUtil.getHomeToDoShow(fragment.getActivity()));
        GalnoVexHomeUtil.initHomeToDoBannerData(toDoPojos, todo_data);
        GalnoVexHomeUtil.initHomeToDoBanner(fragment.getActivity(), todo_banner, todo_more_layout, todo_data);
        //初始化快捷入口数据
        GalnoVexHomeUtil.initHomeQuickData(fragment.getActivity(), quickPojos, GalnoVexHomeUtil.getHomeQuickShow(fragment.getActivity()));
        GalnoVexHomeUtil.initHomeQuickShowData(quickPojos, quick_data);
        quick_adapter = new GalnoVexHomeQuickAdapter(fragment.getActivity(), quick_data);
        // Fixed four columns: six shortcuts, for example, lay out as one row of four and a second
        // row of two.
        quick_recyclerview.setLayoutManager(new GridLayoutManager(fragment.getActivity(), 4));
        quick_recyclerview.setItemAnimator(new DefaultItemAnimator());
        quick_recyclerview.setAdapter(quick_adapter);
        return rootview;
    }

    /**
     * 初始化视图
     *
     * @param rootview
     */
    private void initView(View rootview) {
        refreshLayout = rootview.findViewById(R.id.yy_bmp_home_net_one_refreshlayout);

        achieve_recyclerview = rootview.findViewById(R.id.yy_bmp_home_fsnone_achieve_recyclerview);
        achieve_order_layout = rootview.findViewById(R.id.yy_bmp_home_ihaon_layout);
        achieve_order_circleview = rootview.findViewById(R.id.yy_bmp_home_ihaon_circleview);
        achieve_deal_layout = rootview.findViewById(R.id.yy_bmp_home_ihadn_layout);
        achieve_deal_circleview = rootview.findViewById(R.id.yy_bmp_home_ihadn_circleview);

        todo_more_layout = rootview.findViewById(R.id.yy_bmp_home_fsnone_todo_more_layout);
        todo_banner = rootview.findViewById(R.id.yy_bmp_home_fsnone_todo_banner);

        quick_recyclerview = rootview.findViewById(R.id.yy_bmp_home_fsnone_quick_recyclerview);
    }

    /**
     * 初始化事件
     */
    private void initListener() {
        // Only pull-down refresh is used; the screen has no paging, so load-more is turned off.
        refreshLayout.setEnableLoadMore(false);
        // A pull re-runs all three requests; only the achievement and to-do callbacks call
        // finishRefresh, so the spinner stops when either of those replies or fails.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                //刷新请求接口获取动态数据
                doActionGetAchievement();
                doActionGetTodo();
                doActionGetQuick();
            }
        });
    }

    @Override
    public void refreshLayout(int whatRefresh, Object extObject) {
        // Only the refresh-all code reloads the screen; any other code passed by the host is
        // ignored.
        if (whatRefresh == BL_Configure.BL_FRAGMENT_REFRESH_ALL) {
            doActionGetAchievement();
            doActionGetTodo();
            doActionGetQuick();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first after onCreateView, so the locally built data
        // is replaced by server data each time the screen comes back into view.
        doActionGetAchievement();
        doActionGetTodo();
        doActionGetQuick();
    }

    @Override
    public void onDestroyView() {
        // Disposing before the view is torn down stops pending callbacks from touching
        // refreshLayout or adapters whose views are gone.
        disposables.clear();
        // The quick-entry request opens a loading dialog, so it is closed here in case the view
        // goes away while that request is still running.
        closeLoadingDialog();
        super.onDestroyView();
    }

    /**
     * 网络请求获取成绩可视化数据
     */
    private void doActionGetAchievement() {
        // A new service proxy is created on each call; the request runs on a new thread and its
        // results are observed on the main thread, because the callbacks update views.
        disposables.add(NetRetrofit.getInstance(fragment.getContext()).getRetrofit()
                .create(GalnoVexNetApi.class)
                .getHomeAchievement(
                        BL_SpUtil.getString(fragment.getActivity(), "cookie")
                        , BL_SpUtil.getString(fragment.getActivity(), "approle")
                )
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyHomeAchievementPojo>>() {
                    @Override
                    public void accept(NormalPojoResult<YyHomeAchievementPojo> yyHomeAchievementPojoNormalPojoResult) throws Exception {
                        // Ends the refresh as successful whenever any reply arrives, even when
                        // status is false or data is null; only a thrown error reports failure.
                        refreshLayout.finishRefresh(true);
                        if (yyHomeAchievementPojoNormalPojoResult != null) {
                            // The screen changes only when the reply reports success and carries
                            // data; otherwise the current figures stay on screen.
                            if (yyHomeAchievementPojoNormalPojoResult.isStatus() && yyHomeAchievementPojoNormalPojoResult.getData() != null) {
                                GalnoVexHomeUtil.changeHomeAchieveOrderDeal(achieve_order_circleview, achieve_deal_circleview, yyHomeAchievementPojoNormalPojoResult.getData());
                                // Updates achievePojos from the reply and then notifies the
                                // achievement adapter so the grid redraws.
                                GalnoVexHomeUtil.changeHomeAchieveData(achievePojos, yyHomeAchievementPojoNormalPojoResult.getData());
                                achieve_adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors only end the refresh spinner; no message is shown for this
                        // request.
                        refreshLayout.finishRefresh(false);
                    }
                }));
    }

    /**
     * 网络请求获取待办事宜数据
     */
    private void doActionGetTodo() {
        String businessType = "";
        // The business type sent with the request is one of two fixed codes, chosen by the stored
        // manager flag.
        if (BL_SpUtil.getBoolean(fragment.getActivity(), "approleIsManage")) {
            businessType = "10041001";
        } else {
            businessType = "10041002";
        }
        // Besides cookie, role and business type, the request carries today's date formatted as
        // yyyy-MM-dd.
        disposables.add(NetRetrofit.getInstance(fragment.getContext()).getRetrofit()
                .create(GalnoVexNetApi.class)
                .getHomeTodoData(
                        BL_SpUtil.getString(fragment.getActivity(), "cookie")
                        , BL_SpUtil.getString(fragment.getActivity(), "approle")
                        , businessType
                        , DateUtil.longToDateString(System.currentTimeMillis(), "yyyy-MM-dd")
                )
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyHomeToDoNumPojo>>() {
                    @Override
                    public void accept(NormalPojoResult<YyHomeToDoNumPojo> yyHomeToDoNumPojoNormalPojoResult) throws Exception {
                        refreshLayout.finishRefresh(true);
                        if (yyHomeToDoNumPojoNormalPojoResult != null) {
                            if (yyHomeToDoNumPojoNormalPojoResult.isStatus() && yyHomeToDoNumPojoNormalPojoResult.getData() != null) {
                                GalnoVexHomeUtil.changeHomeToDoData(toDoPojos, yyHomeToDoNumPojoNormalPojoResult.getData());
                                todo_banner.notifyDataSetChanged();
                            }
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
     * 网络请求获取快捷入口数据
     */
    private void doActionGetQuick() {
        // Opened before subscribing; closed in the success, error and completion callbacks, and in
        // onDestroyView.
        showLoadingDialog();
        disposables.add(NetRetrofit.getInstance(fragment.getContext()).getRetrofit()
                .create(GalnoVexNetApi.class)
                .getHomeQuickData(
                        BL_SpUtil.getString(fragment.getActivity(), "cookie")
                        , BL_SpUtil.getString(fragment.getActivity(), "approle")
                        , "app"
                )
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<YyHomeQuickPojo>>() {
                    @Override
                    public void accept(List<YyHomeQuickPojo> yyHomeQuickPojos) throws Exception {
                        // Clearing first makes each reply rebuild the list instead of appending to
                        // the previous one, so repeated resumes do not duplicate shortcuts.
                        quick_data.clear();
                        // Refills the list from quickPojos before the server items are appended:
                        // if this step yields n entries and the reply has 2 items, quick_data ends
                        // with n + 2 entries, the server items at indexes n and n + 1.
                        GalnoVexHomeUtil.initHomeQuickShowData(quickPojos, quick_data);

                        if (yyHomeQuickPojos != null) {
                            for (int i = 0; i < yyHomeQuickPojos.size(); i++) {
                                GalnoVexHomeQuickPojo pojo = new GalnoVexHomeQuickPojo();
                                pojo.setShowTitle(BL_StringUtil.toValidString(yyHomeQuickPojos.get(i).getApplicationName()));
                                // The base image URL is used as a format pattern with the item's
                                // file id substituted into it, giving the image address for that
                                // shortcut.
                                pojo.setImgUrl(String.format(NetUtil.getBaseImgUrl(fragment.getActivity()), BL_StringUtil.toValidString(yyHomeQuickPojos.get(i).getFileId())));
                                pojo.setGoUrl(BL_StringUtil.toValidString(yyHomeQuickPojos.get(i).getApplicationUrl()));
                                pojo.setShow(true);
                                // A new listener is built for each item, but it reads quick_data
                                // at the clicked position when tapped, so it uses whatever entry
                                // sits there at that moment rather than this pojo.
                                pojo.setListener(new OnItemViewClickListener() {
                                    @Override
                                    public void onClick(int position, View view) {
                                        Intent intent = new Intent(fragment.getActivity(), GalnoVexCommWebViewThirdActivity.class);
                                        // The title and URL of the tapped entry are passed as
                                        // extras to the web view activity started on the next
                                        // lines.
                                        intent.putExtra("webview_title", BL_StringUtil.toValidString(quick_data.get(position).getShowTitle()));
                                        intent.putExtra("webview_url", BL_StringUtil.toValidString(quick_data.get(position).getGoUrl()));
                                        fragment.getActivity().startActivity(intent);
                                    }
                                });
                                quick_data.add(pojo);
                            }
                        }

                        // The dialog is closed before the adapter is notified; the completion
                        // callback later closes it again.
                        closeLoadingDialog();
                        quick_adapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        closeLoadingDialog();
                        // A non-empty error message is shown as it is; otherwise the generic
                        // load-failure string resource is displayed.
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(throwable.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Completion also closes the dialog, covering a stream that completes
                        // without emitting a list.
                        closeLoadingDialog();
                    }
                }));
    }
}
