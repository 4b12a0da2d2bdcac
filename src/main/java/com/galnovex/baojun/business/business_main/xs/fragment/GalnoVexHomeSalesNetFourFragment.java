/*
 * Runs a sales home screen with three sections: achievement figures (a grid plus two arc views),
 * to-do counts shown in a paging banner, and a grid of quick-function shortcuts. onCreateView
 * binds the views, builds each section's starting lists through GalnoVexHomeUtil and attaches the
 * adapters. Three independent network requests then refresh the sections on every resume, on
 * pull-to-refresh and on a refresh-all notification. Each request changes the lists the adapters
 * already hold and then notifies them. All request subscriptions are collected in one
 * CompositeDisposable that is cleared when the view is destroyed.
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
 * 销售主页
 */
public class GalnoVexHomeSalesNetFourFragment extends BL_BaseFragment {

    //DATA
    private ArrayList<GalnoVexHomeAchievePojo> achievePojos = new ArrayList<>();
    /**
     * Rows the achievement adapter actually displays, filled once from achievePojos during
     * onCreateView; later responses update achievePojos, not this list directly.
     */
    private ArrayList<GalnoVexHomeAchievePojo> achieve_data = new ArrayList<>();
    private ArrayList<GalnoVexHomeToDoPojo> toDoPojos = new ArrayList<>();
    private ArrayList<ArrayList<GalnoVexHomeToDoPojo>> todo_data = new ArrayList<>();
    private ArrayList<GalnoVexHomeQuickPojo> quickPojos = new ArrayList<>();
    /**
     * Backing list of quick_adapter, rebuilt from scratch on every quick-function response.
     */
    private ArrayList<GalnoVexHomeQuickPojo> quick_data = new ArrayList<>();

    private GalnoVexHomeAchieveAdapter achieve_adapter;
    private GalnoVexHomeQuickAdapter quick_adapter;
    /**
     * Holds every request subscription so that clearing it in onDestroyView stops callbacks from
     * touching views that no longer exist; after clear() the container can still accept new
     * subscriptions.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private SmartRefreshLayout refreshLayout;
    private RecyclerView achieve_recyclerview;
    private LinearLayout achieve_one_layout;
    private LinearLayout achieve_two_layout;
    private TextView achieve_one_title;
    private TextView achieve_two_title;
    private YybjAchieveArcView achieve_one_arcview;
    private YybjAchieveArcView achieve_two_arcview;

    private LinearLayout todo_more_layout;
    private ConvenientBanner todo_banner;

    private RecyclerView quick_recyclerview;

    /**
     * Lets the anonymous callbacks below reach the fragment, since "this" inside them refers to
     * the anonymous class.
     */
    private GalnoVexHomeSalesNetFourFragment fragment = this;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.galnovex_fragment_home_sales_net_four, container, false);

        // initView must run before initListener and the data setup below, since both use the view
        // fields it assigns.
        initView(view);
        initListener();

        //初始化数据
        {
            //--------业绩
            GalnoVexHomeUtil.initHomeAchieveData(fragment.getActivity(), achievePojos, GalnoVexHomeUtil.getHomeAchieveShow(fragment.getActivity()));
            GalnoVexHomeUtil.initHomeAchieveShowData(achievePojos, achieve_data);

            GalnoVexHomeUtil.initHomeAchieveArc(fragment.getActivity(), achieve_one_layout, achieve_two_layout,
                    achieve_one_title, achieve_two_title, achieve_one_arcview, achieve_two_arcview);

            achieve_adapter = new GalnoVexHomeAchieveAdapter(getActivity(), achieve_data);
            // The column count is computed from how many achievement rows are shown, so the grid
            // width follows the visible data.
            achieve_recyclerview.setLayoutManager(new GridLayoutManager(fragment.getActivity(), GalnoVexHomeUtil.getHomeAchieveSpanCount(achieve_data)));
            achieve_recyclerview.addItemDecoration(new CustomDecoration(fragment.getActivity(), 0, R.drawable.bl_decoration_gray_one, 0));
            achieve_recyclerview.setItemAnimator(new DefaultItemAnimator());
            achieve_recyclerview.setAdapter(achieve_adapter);

            //--------待办
            GalnoVexHomeUtil.initHomeToDoData(fragment.getActivity(), toDoPojos, GalnoVexHomeUtil.getHomeToDoShow(fragment.getActivity()));
            // Splits the to-do entries into banner pages, which the banner setup on the next step
            // consumes.
            GalnoVexHomeUtil.initHomeToDoBannerData(toDoPojos, todo_data);

            GalnoVexHomeUtil.initHomeToDoBanner(fragment.getActivity(), todo_banner, todo_more_layout, todo_data);

            //--------快捷功能
            GalnoVexHomeUtil.initHomeQuickData(fragment.getActivity(), quickPojos, GalnoVexHomeUtil.getHomeQuickShow(fragment.getActivity()));
            // Seeds quick_data with the locally configured shortcuts; doActionGetQuick repeats
            // this same call after clearing the list.
            GalnoVexHomeUtil.initHomeQuickShowData(quickPojos, quick_data);

            quick_adapter = new GalnoVexHomeQuickAdapter(getActivity(), quick_data);
            // The quick grid always has four columns, whatever the number of entries.
            quick_recyclerview.setLayoutManager(new GridLayoutManager(fragment.getActivity(), 4));
            quick_recyclerview.setItemAnimator(new DefaultItemAnimator());
            quick_recyclerview.setAdapter(quick_adapter);
        }

        return view;
    }

    private void initView(View view) {
        refreshLayout = view.findViewById(R.id.yy_bmp_home_net_four_refreshlayout);
        achieve_recyclerview = view.findViewById(R.id.yy_bmp_home_fsnfour_achieve_recyclerview);

        achieve_one_layout = view.findViewById(R.id.yy_bmp_home_ihaao_layout);
        achieve_two_layout = view.findViewById(R.id.yy_bmp_home_ihaat_layout);
        achieve_one_title = view.findViewById(R.id.yy_bmp_home_ihaao_title);
        achieve_two_title = view.findViewById(R.id.yy_bmp_home_ihaat_title);
        achieve_one_arcview = view.findViewById(R.id.yy_bmp_home_ihaao_arcview);
        achieve_two_arcview = view.findViewById(R.id.yy_bmp_home_ihaat_arcview);

        todo_more_layout = view.findViewById(R.id.yy_bmp_home_fsnfour_todo_more_layout);
        todo_banner = view.findViewById(R.id.yy_bmp_home_fsnfour_todo_banner);

        quick_recyclerview = view.findViewById(R.id.yy_bmp_home_fsnfour_quick_recyclerview);
    }

    private void initListener() {
        // Only pull-down refresh is used; loading more at the bottom is turned off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // All three requests start at once and finish independently; only the achievement
                // and to-do callbacks call finishRefresh, so the indicator stops when the first of
                // those two responds.
                doActionGetAchievement();
                doActionGetTodo();
                doActionGetQuick();
            }
        });
    }

    @Override
    public void refreshLayout(int requestCode, Object tag) {
        //接收到 刷新首页的 通知，则执行刷新机制
        if (requestCode == BL_Configure.BL_FRAGMENT_REFRESH_ALL) {
            this.doActionGetAchievement();
            this.doActionGetTodo();
            this.doActionGetQuick();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This also runs right after the first onCreateView, so the initial lists are soon
        // overwritten by server data, and again each time the fragment comes back to the
        // foreground.
        this.doActionGetAchievement();
        this.doActionGetTodo();
        this.doActionGetQuick();
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so pending responses are dropped while the view fields still point
        // at the old views.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    //获取业绩达成
    private void doActionGetAchievement() {
        // Sends the stored cookie and role from shared preferences; the request runs on a new
        // thread and its result is delivered on the main thread so the callbacks can touch views.
        disposables.add(NetRetrofit.getInstance(fragment.getContext())
                .getRetrofit()
                .create(GalnoVexNetApi.class)
                .getHomeAchievement(
                        BL_SpUtil.getString(fragment.getActivity(), "cookie"),
                        BL_SpUtil.getString(fragment.getActivity(), "approle")
                )
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyHomeAchievementPojo>>() {
                    @Override
                    public void accept(NormalPojoResult<YyHomeAchievementPojo> result) throws Exception {
                        // The refresh is reported as successful whenever a response arrives, even
                        // if its status is false.
                        refreshLayout.finishRefresh(true);
                        // The arcs and grid are changed only when status is true and data is
                        // present; otherwise they keep their previous values.
                        if (result != null && result.isStatus() && result.getData() != null) {
                            //修改圆环数据
                            GalnoVexHomeUtil.changeHomeAchieveArc(fragment.getActivity(), achieve_one_arcview, achieve_two_arcview, result.getData());

                            //修改业绩达成数据
                            GalnoVexHomeUtil.changeHomeAchieveData(achievePojos, result.getData());
                            // The adapter is bound to achieve_data, but achievePojos is what was
                            // changed, so it is notified as a whole.
                            achieve_adapter.notifyDataSetChanged();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On a network or parsing error the refresh is marked failed and the
                        // displayed figures stay as they were.
                        refreshLayout.finishRefresh(false);
                    }
                }));
    }

    //获取待办事项
    private void doActionGetTodo() {
        // The third argument is picked by the stored approleIsManage flag, and the fourth is
        // today's date formatted as yyyy-MM-dd.
        disposables.add(NetRetrofit.getInstance(fragment.getContext())
                .getRetrofit()
                .create(GalnoVexNetApi.class)
                .getHomeTodoData(
                        BL_SpUtil.getString(fragment.getActivity(), "cookie"),
                        BL_SpUtil.getString(fragment.getActivity(), "approle"),
                        BL_SpUtil.getBoolean(fragment.getActivity(), "approleIsManage") ?
                                "10041001" : "10041002",
                        DateUtil.longToDateString(System.currentTimeMillis(), "yyyy-MM-dd")
                )
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyHomeToDoNumPojo>>() {
                    @Override
                    public void accept(NormalPojoResult<YyHomeToDoNumPojo> result) throws Exception {
                        refreshLayout.finishRefresh(true);
                        if (result != null && result.isStatus() && result.getData() != null) {
                            //修改待办事项数量
                            GalnoVexHomeUtil.changeHomeToDoData(toDoPojos, result.getData());
                            todo_banner.notifyDataSetChanged();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failure ends the refresh with a failed state and leaves the banner
                        // untouched.
                        refreshLayout.finishRefresh(false);
                    }
                }));
    }

    //获取快捷功能
    private void doActionGetQuick() {
        // The loading dialog is closed in the success, error and completion callbacks alike.
        showLoadingDialog();
        disposables.add(NetRetrofit.getInstance(fragment.getContext())
                .getRetrofit()
                .create(GalnoVexNetApi.class)
                .getHomeQuickData(
                        BL_SpUtil.getString(fragment.getActivity(), "cookie"),
                        BL_SpUtil.getString(fragment.getActivity(), "approle"),
                        "app"
                )
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<YyHomeQuickPojo>>() {
                    @Override
                    public void accept(List<YyHomeQuickPojo> result) throws Exception {
                        // Clearing first keeps repeated refreshes from appending the same
                        // shortcuts again; local entries go first and server entries are appended
                        // after them. For example, if the local call yields 2 entries and the
                        // server returns 3, quick_data holds 5, with the server items at positions
                        // 2 to 4.
                        quick_data.clear();
                        GalnoVexHomeUtil.initHomeQuickShowData(quickPojos, quick_data);
                        // The null check in the loop condition treats a null result as an empty
                        // list.
                        for (int i = 0; result != null && i < result.size(); i++) {
                            GalnoVexHomeQuickPojo home = new GalnoVexHomeQuickPojo();
                            home.setShowTitle(BL_StringUtil.toValidString(result.get(i).getApplicationName()));
                            // The base image URL serves as the format pattern and the file id as
                            // its argument, so the id lands at the pattern's format specifier; if
                            // the pattern has no specifier, the id is simply dropped.
                            home.setImgUrl(
                                    String.format(
                                            NetUtil.getBaseImgUrl(fragment.getActivity()),
                                            BL_StringUtil.toValidString(result.get(i).getFileId())
                                    )
                            );
                            home.setGoUrl(BL_StringUtil.toValidString(result.get(i).getApplicationUrl()));
                            home.setShow(true);
                            // The click handler looks up quick_data by the clicked position rather
                            // than using the captured item, so the position the adapter passes
                            // must match an index in quick_data.
                            home.setListener(new OnItemViewClickListener() {
                                @Override
                                public void onClick(int position, View view) {
                                    Intent intent = new Intent(fragment.getActivity(), GalnoVexCommWebViewThirdActivity.class);
                                    intent.putExtra("webview_title", BL_StringUtil.toValidString(quick_data.get(position).getShowTitle()));
                                    intent.putExtra("webview_url", BL_StringUtil.toValidString(quick_data.get(position).getGoUrl()));
                                    // Opens the shared web-view screen with the shortcut's title
                                    // and target URL as extras.
                                    fragment.getActivity().startActivity(intent);
                                }
                            });
                            quick_data.add(home);
                        }
                        closeLoadingDialog();
                        quick_adapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        closeLoadingDialog();
                        // The error message is shown when it is non-empty; otherwise a generic
                        // data-loading error string is used.
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(throwable.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Closing here as well covers a stream that completes without emitting any
                        // list.
                        closeLoadingDialog();
                    }
                }));
    }
}
