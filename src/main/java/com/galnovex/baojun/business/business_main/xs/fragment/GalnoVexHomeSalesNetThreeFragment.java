/*
 * Builds a sales home screen with three sections: an achievement grid with two arc gauges above
 * it, a to-do banner, and a four-column grid of quick-launch entries. onCreateView inflates the
 * layout and builds each section's initial lists through GalnoVexHomeUtil. It then binds those
 * field-held lists to adapters or to the banner. Each section then has its own RxJava request that
 * refreshes it in place. All three requests run together on every resume, on every pull-down
 * refresh, and on a full-refresh request from refreshLayout. Their subscriptions share one
 * CompositeDisposable, which is cleared when the view is destroyed.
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

public class GalnoVexHomeSalesNetThreeFragment extends BL_BaseFragment {
    /**
     * Self reference used inside the anonymous listeners and consumers to reach the fragment's
     * activity and context without a qualified this.
     */
    private GalnoVexHomeSalesNetThreeFragment fragment=this;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView achieve_recyclerview,quick_recyclerview;
    private LinearLayout achieve_one_layout,achieve_two_layout,todo_more_layout;
    private TextView achieve_one_title,achieve_two_title;
    private YybjAchieveArcView achieve_one_arcview,achieve_two_arcview;
    private ConvenientBanner todo_banner;
    /**
     * achievePojos is filled by the utility from the activity's settings, and achieve_data is
     * derived from it; the adapter is bound to achieve_data, so this list object must stay the
     * same one for the fragment's life.
     */
    private ArrayList<GalnoVexHomeAchievePojo>achievePojos=new ArrayList<>();
    private ArrayList<GalnoVexHomeAchievePojo>achieve_data=new ArrayList<>();
    private GalnoVexHomeAchieveAdapter achieve_adapter;
    private ArrayList<GalnoVexHomeToDoPojo>toDoPojos=new ArrayList<>();
    private ArrayList<ArrayList<GalnoVexHomeToDoPojo>>todo_data=new ArrayList<>();
    private ArrayList<GalnoVexHomeQuickPojo>quickPojos=new ArrayList<>();
    private ArrayList<GalnoVexHomeQuickPojo>quick_data=new ArrayList<>();
    private GalnoVexHomeQuickAdapter quick_adapter;
    /**
     * Collects every request subscription so that all of them can be dropped together in
     * onDestroyView.
     */
    private final CompositeDisposable disposables=new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run first, because every GalnoVexHomeUtil call below receives the views it
        // looks up; calling them earlier would pass null fields.
        View view=inflater.inflate(R.layout.galnovex_fragment_home_sales_net_three,container,false);
        initView(view);
        initListener();
        
        GalnoVexHomeUtil.initHomeAchieveData(fragment.getActivity(),achievePojos,GalnoVexHomeUtil.getHomeAchieveShow(fragment.getActivity()));
        GalnoVexHomeUtil.initHomeAchieveShowData(achievePojos,achieve_data);
        GalnoVexHomeUtil.initHomeAchieveArc(fragment.getActivity(),achieve_one_layout,achieve_two_layout,achieve_one_title
                ,achieve_two_title,achieve_one_arcview,achieve_two_arcview);
        achieve_adapter=new GalnoVexHomeAchieveAdapter(fragment.getActivity(),achieve_data);
        // The column count is computed once from achieve_data's size at creation, so later data
        // updates never change the grid's width.
        achieve_recyclerview.setLayoutManager(new GridLayoutManager(fragment.getActivity()
                ,GalnoVexHomeUtil.getHomeAchieveSpanCount(achieve_data)));
        achieve_recyclerview.addItemDecoration(new CustomDecoration(fragment.getActivity(),0,
                R.drawable.bl_decoration_gray_one,0));
        achieve_recyclerview.setItemAnimator(new DefaultItemAnimator());
        achieve_recyclerview.setAdapter(achieve_adapter);
        
        // To-do entries are built in the same two steps as achievements (source list, then a
        // display structure), but they are shown in a banner rather than a RecyclerView.
        GalnoVexHomeUtil.initHomeToDoData(fragment.getActivity(),toDoPojos,GalnoVexHomeUtil.getHomeToDoShow(fragment.getActivity()));
        GalnoVexHomeUtil.initHomeToDoBannerData(toDoPojos,todo_data);
        GalnoVexHomeUtil.initHomeToDoBanner(fragment.getActivity(),todo_banner,todo_more_layout,todo_data);
        
        GalnoVexHomeUtil.initHomeQuickData(fragment.getActivity(),quickPojos,GalnoVexHomeUtil.getHomeQuickShow(fragment.getActivity()));
        GalnoVexHomeUtil.initHomeQuickShowData(quickPojos,quick_data);
        quick_adapter=new GalnoVexHomeQuickAdapter(fragment.getActivity(),quick_data);
        // The quick grid always has four columns, whatever number of entries the server returns.
        quick_recyclerview.setLayoutManager(new GridLayoutManager(fragment.getActivity(),4));
        quick_recyclerview.setItemAnimator(new DefaultItemAnimator());
        quick_recyclerview.setAdapter(quick_adapter);
        
        return view;
    }

    /**
     * Binds each view field to its id in the inflated layout; every later method reads these
     * fields.
     */
    private void initView(View view) {
        refreshLayout=view.findViewById(R.id.yy_bmp_home_net_three_refreshlayout);
        achieve_recyclerview=view.findViewById(R.id.yy_bmp_home_fsnthree_achieve_recyclerview);
        achieve_one_layout=view.findViewById(R.id.yy_bmp_home_ihaao_layout);
        achieve_two_layout=view.findViewById(R.id.yy_bmp_home_ihaat_layout);
        achieve_one_title=view.findViewById(R.id.yy_bmp_home_ihaao_title);
        achieve_two_title=view.findViewById(R.id.yy_bmp_home_ihaat_title);
        achieve_one_arcview=view.findViewById(R.id.yy_bmp_home_ihaao_arcview);
        achieve_two_arcview=view.findViewById(R.id.yy_bmp_home_ihaat_arcview);
        todo_more_layout=view.findViewById(R.id.yy_bmp_home_fsnthree_todo_more_layout);
        todo_banner=view.findViewById(R.id.yy_bmp_home_fsnthree_todo_banner);
        quick_recyclerview=view.findViewById(R.id.yy_bmp_home_fsnthree_quick_recyclerview);
    }

    /**
     * Load-more is turned off, so the layout only offers pull-down refresh.
     */
    private void initListener() {
        //禁止加载更多数据
        refreshLayout.setEnableLoadMore(false);
        
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            // Pull-down starts all three loads at once; the achievement and to-do responses both
            // end the refresh animation, so whichever of them arrives first stops it.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                //获取首页销售数据
                doActionGetAchievement();
                //获取待办
                doActionGetTodo();
                //获取快捷功能
                doActionGetQuick();
            }
        });

    }
    
    /**
     * Left empty; data loading is driven by onResume, pull-down refresh and refreshLayout instead.
     */
    @Override
    protected void onFragmentFirstVisible() {
        
    }

    @Override
    protected void onFragmentVisibleChange(boolean b) {
        
    }

    @Override
    public void refreshLayout(int request_code, Object mData) {
        // Only BL_FRAGMENT_REFRESH_ALL triggers a reload; other codes are ignored, and mData is
        // not read.
        if(request_code==BL_Configure.BL_FRAGMENT_REFRESH_ALL)
        {
            //获取首页销售数据
            doActionGetAchievement();
            //获取待办
            doActionGetTodo();
            //获取快捷功能
            doActionGetQuick();
        }
    }

    @Override
    public void onResume() {
        // Reloads all three sections every time the fragment resumes, including the first time,
        // right after onCreateView has built the views.
        super.onResume();
        //获取首页销售数据
        doActionGetAchievement();
        //获取待办
        doActionGetTodo();
        //获取快捷功能
        doActionGetQuick();
    }

    @Override
    public void onDestroyView() {
        // clear() disposes every pending request, so no callback touches the destroyed views. The
        // container stays usable for a new view created later on the same instance.
        disposables.clear();
        super.onDestroyView();
    }

    /***
     * 获取首页销售数据
     * **/
    private void doActionGetAchievement()
    {
        // Sends the cookie and approle values read through BL_SpUtil at call time, so changed
        // stored values take effect on the next load. The network work runs on a new thread, and
        // the result is delivered on the main thread.
        disposables.add(NetRetrofit.getInstance(fragment.getContext())
                .getRetrofit()
                .create(GalnoVexNetApi.class)
                .getHomeAchievement(BL_SpUtil.getString(fragment.getActivity(),"cookie")
                ,BL_SpUtil.getString(fragment.getActivity(),"approle"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyHomeAchievementPojo>>() {
                    @Override
                    public void accept(NormalPojoResult<YyHomeAchievementPojo> result) throws Exception {
                        // Finishes the refresh as successful as soon as any response arrives, even
                        // one whose status is false or whose data is null.
                        refreshLayout.finishRefresh(true);
                        if(result!=null&&result.isStatus())
                        {
                            // The new figures go to the arc views and into achievePojos, not
                            // achieve_data; the adapter bound to achieve_data is then told to
                            // redraw everything.
                            if(result.getData()!=null)
                            {
                                //更新弧形view
                                GalnoVexHomeUtil.changeHomeAchieveArc(fragment.getActivity(),achieve_one_arcview,achieve_two_arcview,result.getData());
                                //更新数据
                                GalnoVexHomeUtil.changeHomeAchieveData(achievePojos,result.getData());
                                //更新adapter
                                achieve_adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network or parsing failure only ends the refresh as failed; the
                        // previous achievement data stays on screen and no message is shown.
                        refreshLayout.finishRefresh(false);
                    }
                }));
    }

    /***
     * 获取待办
     * **/
    private void doActionGetTodo()
    {
        // The third argument is one of two fixed codes, chosen by the stored approleIsManage flag.
        // The fourth is today's date in yyyy-MM-dd form, taken from the device clock at call time.
        disposables.add(NetRetrofit.getInstance(fragment.getContext())
                .getRetrofit()
                .create(GalnoVexNetApi.class)
                .getHomeTodoData(BL_SpUtil.getString(fragment.getActivity(), "cookie")
                        ,BL_SpUtil.getString(fragment.getActivity(),"approle")
                        ,BL_SpUtil.getBoolean(fragment.getActivity(),"approleIsManage")?
                                "10041001":"10041002"
                        ,DateUtil.longToDateString(System.currentTimeMillis(),"yyyy-MM-dd"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyHomeToDoNumPojo>>() {
                    @Override
                    public void accept(NormalPojoResult<YyHomeToDoNumPojo> result) throws Exception {
                        // Like the achievement load, this also finishes the pull-down refresh, so
                        // the indicator's outcome depends on which response arrives first.
                        refreshLayout.finishRefresh(true);
                        if(result!=null&&result.isStatus())
                        {
                            // With a false status or null data, the banner keeps its previous
                            // content.
                            if(result.getData()!=null)
                            {
                                //更新数据
                                GalnoVexHomeUtil.changeHomeToDoData(toDoPojos,result.getData());
                                //更新banner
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

    /***
     * 获取快捷应用功能
     * **/
    private void doActionGetQuick()
    {
        // This is the only load that shows a blocking dialog; each of the three callbacks below
        // closes it again.
        showLoadingDialog();
        disposables.add(NetRetrofit.getInstance(fragment.getContext())
                .getRetrofit()
                .create(GalnoVexNetApi.class)
                .getHomeQuickData(BL_SpUtil.getString(fragment.getActivity(),"cookie")
                        ,BL_SpUtil.getString(fragment.getActivity(),"approle")
                        ,"app")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<YyHomeQuickPojo>>() {
                    @Override
                    public void accept(List<YyHomeQuickPojo> result) throws Exception {
                        // The list is rebuilt from scratch on each success: first the entries
                        // derived from quickPojos, then the server entries appended after them.
                        // Reloading therefore never duplicates items.
                        quick_data.clear();
                        GalnoVexHomeUtil.initHomeQuickShowData(quickPojos,quick_data);
                        if(result!=null)
                        {
                            // Each server item becomes one visible entry in the order returned; a
                            // null list leaves only the quickPojos-derived entries.
                            for(int i=0;i<result.size();i++)
                            {
                                GalnoVexHomeQuickPojo pojo=new GalnoVexHomeQuickPojo();
                                pojo.setShowTitle(BL_StringUtil.toValidString(result.get(i).getApplicationName()));
                                // The base image URL is used as a format pattern with the file id
                                // as its single argument; if the pattern has no placeholder,
                                // String.format ignores the id.
                                pojo.setImgUrl(String.format(NetUtil.getBaseImgUrl(fragment.getActivity()),BL_StringUtil.toValidString(result.get(i).getFileId())));
                                pojo.setGoUrl(BL_StringUtil.toValidString(result.get(i).getApplicationUrl()));
                                pojo.setShow(true);
                                // The click handler looks the entry up by position in quick_data
                                // when the click happens, rather than using this pojo. Its title
                                // and URL are passed as extras to the web view activity.
                                pojo.setListener(new OnItemViewClickListener() {
                                    @Override
                                    public void onClick(int position, View view) {
                                        Intent intent=new Intent(fragment.getActivity(), GalnoVexCommWebViewThirdActivity.class);
                                        intent.putExtra("webview_title",BL_StringUtil.toValidString(quick_data.get(position).getShowTitle()));
                                        intent.putExtra("webview_url",BL_StringUtil.toValidString(quick_data.get(position).getGoUrl()));
                                        fragment.getActivity().startActivity(intent);
                                    }
                                });
                                quick_data.add(pojo);
                            }
                        }
                        // The dialog is closed before the grid is notified; notifyDataSetChanged
                        // redraws both the rebuilt local entries and the server entries.
                        closeLoadingDialog();
                        quick_adapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the existing grid is left unchanged. The server's error
                        // message is shown when it is non-empty; otherwise the generic
                        // bl_error_getdata text is shown.
                        closeLoadingDialog();
                        if(throwable!=null&&BL_StringUtil.isValidString(throwable.getMessage()))
                        {
                            showTipsDialog(throwable.getMessage());
                        }
                        else
                        {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Action() {
                    // The completion callback closes the dialog as well, so it also ends if the
                    // stream completes without emitting a list.
                    @Override
                    public void run() throws Exception {
                        closeLoadingDialog();
                    }
                }));
    }
}
