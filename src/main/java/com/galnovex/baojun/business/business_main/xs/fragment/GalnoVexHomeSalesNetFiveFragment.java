/*
 * Builds a home screen with three sections: achievement figures shown as two arc views plus a
 * grid, a banner of to-do counts, and a four-column grid of quick-entry shortcuts. onCreateView
 * first fills each section from local defaults through GalnoVexHomeUtil, then binds the adapters
 * and the banner to the lists those calls populate. Every resume, every pull-to-refresh and every
 * BL_FRAGMENT_REFRESH_ALL request fire the same three network calls, whose main-thread handlers
 * rewrite the shared lists and redraw. All subscriptions go into one CompositeDisposable that
 * onPause clears, so cleared requests deliver no further results after the fragment pauses.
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
import android.widget.TextView;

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
import com.galnovex.baojun.appbasis.widget.YybjAchieveArcView;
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
 * 销售版本 --》 网点>=5 首页
 */

public class GalnoVexHomeSalesNetFiveFragment extends BL_BaseFragment {
    /**
     * Self reference used inside the anonymous listener and consumer classes below to reach
     * getActivity and getContext.
     */
    private GalnoVexHomeSalesNetFiveFragment fragment = this;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView achieve_recyclerview;
    private GalnoVexHomeAchieveAdapter achieve_adapter;
    private LinearLayout achieve_one_layout, achieve_two_layout;
    private TextView achieve_one_title, achieve_two_title;
    private YybjAchieveArcView achieve_one_arcview, achieve_two_arcview;
    private LinearLayout todo_more_layout;
    private ConvenientBanner todo_banner;
    private RecyclerView quick_recyclerview;
    private GalnoVexHomeQuickAdapter quick_adapter;
    /**
     * Full set of achievement entries, filled by initHomeAchieveData and later changed by server
     * responses; achieve_data is built from it and is the list the adapter holds.
     */
    private ArrayList<GalnoVexHomeAchievePojo> achievePojos = new ArrayList<>();
    private ArrayList<GalnoVexHomeAchievePojo> achieve_data = new ArrayList<>();
    private ArrayList<GalnoVexHomeToDoPojo> toDoPojos = new ArrayList<>();
    private ArrayList<ArrayList<GalnoVexHomeToDoPojo>> todo_data = new ArrayList<>();
    private ArrayList<GalnoVexHomeQuickPojo> quickPojos = new ArrayList<>();
    /**
     * List the quick adapter displays; rebuilt on every quick response as the local entries from
     * quickPojos followed by the server-supplied shortcuts.
     */
    private ArrayList<GalnoVexHomeQuickPojo> quick_data = new ArrayList<>();
    /**
     * Holds every in-flight request so onPause can cancel them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be looked up before any GalnoVexHomeUtil call, because those calls and
        // initListener use the fields initView assigns.
        View view = inflater.inflate(R.layout.galnovex_fragment_home_sales_net_five, container, false);
        initView(view);
        initListener();

        //初始化"我的达成"数据
        GalnoVexHomeUtil.initHomeAchieveData(fragment.getActivity(), achievePojos,
                GalnoVexHomeUtil.getHomeAchieveShow(fragment.getActivity()));
        //初始化"我的达成"展示数据
        GalnoVexHomeUtil.initHomeAchieveShowData(achievePojos, achieve_data);
        //初始化"我的达成"圆弧
        GalnoVexHomeUtil.initHomeAchieveArc(fragment.getActivity(), achieve_one_layout,
                achieve_two_layout, achieve_one_title, achieve_two_title, achieve_one_arcview,
                achieve_two_arcview);
        //初始化"我的达成"适配器
        achieve_adapter = new GalnoVexHomeAchieveAdapter(fragment.getActivity(), achieve_data);
        // The column count comes from the displayed achievement entries at creation time; later
        // server updates only notify the adapter and do not change it.
        achieve_recyclerview.setLayoutManager(new GridLayoutManager(fragment.getActivity(),
                GalnoVexHomeUtil.getHomeAchieveSpanCount(achieve_data)));
        // Draws dividers between achievement cells using the gray decoration drawable.
        achieve_recyclerview.addItemDecoration(new CustomDecoration(fragment.getActivity(),
                0, R.drawable.bl_decoration_gray_one, 0));
        achieve_recyclerview.setItemAnimator(new DefaultItemAnimator());
        achieve_recyclerview.setAdapter(achieve_adapter);

        //初始化"待办处理"数据
        GalnoVexHomeUtil.initHomeToDoData(fragment.getActivity(), toDoPojos,
                GalnoVexHomeUtil.getHomeToDoShow(fragment.getActivity()));
        //初始化"待办处理"展示数据
        GalnoVexHomeUtil.initHomeToDoBannerData(toDoPojos, todo_data);
        //初始化"待办处理"轮播图
        GalnoVexHomeUtil.initHomeToDoBanner(fragment.getActivity(), todo_banner, todo_more_layout, todo_data);

        //初始化"快捷入口"数据
        GalnoVexHomeUtil.initHomeQuickData(fragment.getActivity(), quickPojos,
                GalnoVexHomeUtil.getHomeQuickShow(fragment.getActivity()));
        //初始化"快捷入口"展示数据
        GalnoVexHomeUtil.initHomeQuickShowData(quickPojos, quick_data);
        //初始化"快捷入口"适配器
        quick_adapter = new GalnoVexHomeQuickAdapter(fragment.getActivity(), quick_data);
        // Shortcuts are laid out four per row however many there are; for example, six entries
        // take two rows with two cells in the second.
        quick_recyclerview.setLayoutManager(new GridLayoutManager(fragment.getActivity(), 4));
        quick_recyclerview.setItemAnimator(new DefaultItemAnimator());
        quick_recyclerview.setAdapter(quick_adapter);

        return view;
    }

    /**
     * Binds every view field; it must run before anything reads them.
     */
    private void initView(View view) {
        refreshLayout = view.findViewById(R.id.yy_bmp_home_net_five_refreshlayout);
        achieve_recyclerview = view.findViewById(R.id.yy_bmp_home_fsnfive_achieve_recyclerview);
        achieve_one_layout = view.findViewById(R.id.yy_bmp_home_ihaao_layout);
        achieve_two_layout = view.findViewById(R.id.yy_bmp_home_ihaat_layout);
        achieve_one_title = view.findViewById(R.id.yy_bmp_home_ihaao_title);
        achieve_two_title = view.findViewById(R.id.yy_bmp_home_ihaat_title);
        achieve_one_arcview = view.findViewById(R.id.yy_bmp_home_ihaao_arcview);
        achieve_two_arcview = view.findViewById(R.id.yy_bmp_home_ihaat_arcview);
        todo_more_layout = view.findViewById(R.id.yy_bmp_home_fsnfive_todo_more_layout);
        todo_banner = view.findViewById(R.id.yy_bmp_home_fsnfive_todo_banner);
        quick_recyclerview = view.findViewById(R.id.yy_bmp_home_fsnfive_quick_recyclerview);
    }

    private void initListener() {
        // Only pull-down refresh is offered, and it reloads the three sections as a whole.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The achievement and to-do handlers end the refresh animation themselves; the
                // quick request does not, and shows its own loading dialog instead.
                doActionGetAchievement();
                doActionGetTodo();
                doActionGetQuick();
            }
        });
    }

    @Override
    public void refreshLayout(int requestCode, Object datas) {
        // Only BL_FRAGMENT_REFRESH_ALL triggers a reload; other codes and the datas argument are
        // ignored.
        switch (requestCode) {
            case BL_Configure.BL_FRAGMENT_REFRESH_ALL:
                doActionGetAchievement();
                doActionGetTodo();
                doActionGetQuick();
                break;

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, not only the first, so the screen is refetched each time it
        // returns to the foreground.
        doActionGetAchievement();
        doActionGetTodo();
        doActionGetQuick();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Home requests started in onResume are cancelled here and started again on the next resume.
        disposables.clear();
        // Disposed requests deliver no callbacks, so the dialog shown by doActionGetQuick would
        // stay open unless it is closed here.
        closeLoadingDialog();
    }

    /**
     * Sends the stored cookie and approle values; the request runs on a new thread and is observed
     * on the main thread so the handlers can update views.
     */
    private void doActionGetAchievement() {
        disposables.add(NetRetrofit.getInstance(fragment.getContext()).getRetrofit().create(GalnoVexNetApi.class)
                .getHomeAchievement(BL_SpUtil.getString(fragment.getActivity(), "cookie"),
                        BL_SpUtil.getString(fragment.getActivity(), "approle"))
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyHomeAchievementPojo>>() {
                    @Override
                    public void accept(NormalPojoResult<YyHomeAchievementPojo> yyHomeAchievementPojoNormalPojoResult) throws Exception {
                        // Refresh is marked successful as soon as any response arrives, including
                        // one whose status is false or that carries no data.
                        refreshLayout.finishRefresh(true);
                        // Only a non-null result with a true status and non-null data updates the
                        // arcs and the entries; otherwise the section keeps what it showed.
                        if (yyHomeAchievementPojoNormalPojoResult != null && yyHomeAchievementPojoNormalPojoResult.isStatus()
                                && yyHomeAchievementPojoNormalPojoResult.getData() != null) {
                            //处理圆弧
                            GalnoVexHomeUtil.changeHomeAchieveArc(
                                    fragment.getActivity(), achieve_one_arcview, achieve_two_arcview,
                                    yyHomeAchievementPojoNormalPojoResult.getData());

                            //处理列表数据
                            GalnoVexHomeUtil.changeHomeAchieveData(
                                    achievePojos, yyHomeAchievementPojoNormalPojoResult.getData());
                            achieve_adapter.notifyDataSetChanged();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request ends the refresh as failed; the section keeps its
                        // previous values and no message is shown.
                        refreshLayout.finishRefresh(false);
                    }
                }));
    }

    /**
     * Besides cookie and approle, sends one of two fixed codes chosen by the stored
     * approleIsManage flag, plus today's date from the device clock formatted as yyyy-MM-dd.
     */
    private void doActionGetTodo() {
        disposables.add(NetRetrofit.getInstance(fragment.getContext()).getRetrofit().create(GalnoVexNetApi.class)
                .getHomeTodoData(BL_SpUtil.getString(fragment.getActivity(), "cookie"),
                        BL_SpUtil.getString(fragment.getActivity(), "approle"),
                        BL_SpUtil.getBoolean(fragment.getActivity(), "approleIsManage") ? "10041001" : "10041002",
                        DateUtil.longToDateString(System.currentTimeMillis(), "yyyy-MM-dd"))
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyHomeToDoNumPojo>>() {
                    @Override
                    public void accept(NormalPojoResult<YyHomeToDoNumPojo> yyHomeToDoNumPojoNormalPojoResult) throws Exception {
                        refreshLayout.finishRefresh(true);
                        // Data is applied only when the result is non-null, its status is true and
                        // data is present; any other response leaves the banner as it was.
                        if (yyHomeToDoNumPojoNormalPojoResult != null) {
                            if (yyHomeToDoNumPojoNormalPojoResult.isStatus()) {
                                if (yyHomeToDoNumPojoNormalPojoResult.getData() != null) {
                                    //处理列表数据
                                    GalnoVexHomeUtil.changeHomeToDoData(
                                            toDoPojos, yyHomeToDoNumPojoNormalPojoResult.getData());
                                    todo_banner.notifyDataSetChanged();
                                }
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

    private void doActionGetQuick() {
        // Unlike the other two requests, this one shows a loading dialog, which each of its three
        // handlers closes.
        showLoadingDialog();
        // Sends the fixed string app alongside cookie and approle; the response is a plain list,
        // not wrapped in NormalPojoResult, so there is no status check.
        disposables.add(NetRetrofit.getInstance(fragment.getContext()).getRetrofit().create(GalnoVexNetApi.class)
                .getHomeQuickData(BL_SpUtil.getString(fragment.getActivity(), "cookie"),
                        BL_SpUtil.getString(fragment.getActivity(), "approle"), "app")
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<YyHomeQuickPojo>>() {
                    @Override
                    public void accept(List<YyHomeQuickPojo> yyHomeQuickPojoList) throws Exception {
                        //处理列表数据
                        quick_data.clear();
                        // Clearing and then rebuilding from quickPojos keeps the local shortcuts
                        // at the front and stops server items from being appended again on every
                        // reload.
                        GalnoVexHomeUtil.initHomeQuickShowData(quickPojos, quick_data);
                        // A null or empty list leaves only the local entries.
                        if (yyHomeQuickPojoList != null) {
                            for (int i = 0; i < yyHomeQuickPojoList.size(); i++) {
                                GalnoVexHomeQuickPojo pojo = new GalnoVexHomeQuickPojo();
                                pojo.setShowTitle(BL_StringUtil.toValidString(yyHomeQuickPojoList.get(i).getApplicationName()));
                                // The base image URL acts as a format pattern, and the file id is
                                // substituted into its placeholder.
                                pojo.setImgUrl(String.format(NetUtil.getBaseImgUrl(fragment.getActivity()),
                                        BL_StringUtil.toValidString(yyHomeQuickPojoList.get(i).getFileId())));
                                pojo.setGoUrl(BL_StringUtil.toValidString(yyHomeQuickPojoList.get(i).getApplicationUrl()));
                                // Every entry that comes from the server is marked as shown.
                                pojo.setShow(true);
                                pojo.setListener(new OnItemViewClickListener() {
                                    @Override
                                    public void onClick(int position, View itemView) {
                                        // Title and URL are read from quick_data by the clicked
                                        // position at click time, so the click opens whatever
                                        // entry sits there in the current list; for example,
                                        // position 5 after a rebuild is the sixth item of the new
                                        // list.
                                        Intent commweb_intent = new Intent(fragment.getActivity(), GalnoVexCommWebViewThirdActivity.class);
                                        commweb_intent.putExtra("webview_title", BL_StringUtil.toValidString(quick_data.get(position).getShowTitle()));
                                        commweb_intent.putExtra("webview_url", BL_StringUtil.toValidString(quick_data.get(position).getGoUrl()));
                                        fragment.getActivity().startActivity(commweb_intent);
                                    }
                                });
                                quick_data.add(pojo);
                            }
                        }
                        closeLoadingDialog();
                        // The grid redraws only after the whole list is rebuilt, so the adapter
                        // never sees a half-filled list.
                        quick_adapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //onError
                        closeLoadingDialog();
                        // Shows the throwable's own message when it has a valid one, otherwise the
                        // generic load-error string; the quick grid keeps its previous entries.
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage()))
                            showTipsDialog(throwable.getMessage());
                        else
                            showTipsDialog(R.string.bl_error_getdata);
                    }
                }, new Action() {
                    // The item handler has already closed the dialog, so this close matters when
                    // the stream completes without emitting an item.
                    @Override
                    public void run() throws Exception {
                        //onComplete
                        closeLoadingDialog();
                    }
                }));
    }

    /**
     * The base fragment's visibility hooks are left empty; loading here is driven by onResume,
     * refresh requests and pull-to-refresh.
     */
    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    protected void onFragmentVisibleChange(boolean b) {

    }
}
