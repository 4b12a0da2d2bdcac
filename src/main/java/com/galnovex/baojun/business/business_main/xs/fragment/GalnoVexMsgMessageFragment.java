/*
 * Shows the user's messages as a paged list, fetched ten rows at a time over Retrofit with RxJava
 * and shown in a RecyclerView inside a SmartRefreshLayout. The view is built once: setup wires the
 * adapter and listeners and loads page one, and later refresh and load-more gestures change the
 * shared currentpage counter and call the same fetch. Tapping a child view of a row sends a
 * mark-as-read request. A successful status picks a screen by message type and posts an unread
 * event on EventBus, and any response then removes the row. Every request subscription goes into
 * one CompositeDisposable, which is cleared in onDestroy.
 */
package com.galnovex.baojun.business.business_main.xs.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.baselibrary.AppConstant;
import com.project.baselibrary.CustomDecoration;
import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.common.popup.BL_DialogCenterTips;
import com.project.baselibrary.common.util.BL_AppUtil;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.common_pojo.NormalRowListResult;
import com.project.baselibrary.listener.MessageEvent;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.NetUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyDictBasicParamPojo;
import com.galnovex.baojun.appbasis.network.bean.YyMsgListPojo;
import com.galnovex.baojun.appbasis.util.YY_SqlLiteUtil;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_clue.activity.GalnoVexClueFollowListActivity;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommWebViewThirdActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusFollowListActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusReviewDefeatListActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusToshopListActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusWholeListActivity;
import com.galnovex.baojun.business.business_flow.activity.GalnoVexFlowListActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMainXsActivity;
import com.galnovex.baojun.business.business_main.xs.adapter.GalnoVexMsgListAdapter;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderDeliveryListActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * description:消息中心
 */

public class GalnoVexMsgMessageFragment extends BL_BaseFragment {

    /**
     * Cached root view, kept across onCreateView calls; while it is non-null, setup and the first
     * load are skipped and the same view is returned.
     */
    private View view;
    private RecyclerView recyclerview;
    private SmartRefreshLayout refreshLayout;

    /**
     * One-based page index that the fetch turns into an offset of (currentpage - 1) * 10; it is
     * rolled back by one when a later page comes back empty or fails.
     */
    private int currentpage = 1;

    private GalnoVexMsgListAdapter adapter;
    /**
     * Rows in display order; the fetch appends to it and the click handler removes from it, and
     * each change is followed by an adapter notify call.
     */
    private List<YyMsgListPojo> mListMapData =new ArrayList<>();

    /**
     * Holds every request subscription so they can be dropped together when the fragment is
     * destroyed.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onFragmentFirstVisible() {
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    @Override
    public void onDestroy() {
        // Clearing disposes pending requests first, so their consumers cannot touch the adapter or
        // refresh layout after the fragment is gone.
        mDisposables.clear();
        super.onDestroy();
    }

    //绘制fragment视图
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 视图只创建一次，之后复用
        if (view == null) {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            view = inflater.inflate(R.layout.galnovex_fragment_msg_message, container, false);

            InitView(view);
            InitListener();

            adapter = new GalnoVexMsgListAdapter(R.layout.galnovex_item_msg_list, mListMapData);
            adapter.setMessageType(0);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Quick repeat taps return here, so one double tap cannot send two status
                    // updates for the same row.
                    if (ButtonUtils.isFastDoubleClick()){
                        return;
                    }
                    // The position from the adapter indexes mListMapData directly; the row object
                    // is passed on so the later removal can find it by value.
                    YyMsgListPojo itemData = mListMapData.get(position);
                    if (itemData == null){
                        return;
                    }
                    doActionUpdateStauts(position,itemData);
                }
            });
            recyclerview.setAdapter(adapter);
            recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerview.addItemDecoration(new CustomDecoration(getContext(), LinearLayoutManager.VERTICAL, R.drawable.bl_decoration_gray_one, 0));
            if (mListMapData == null)
                mListMapData =new ArrayList<>();
            // Paging is reset before the first load so the first request uses offset 0 on an empty
            // list.
            currentpage = 1;
            mListMapData.clear();
            doActionGetData();
        }
        return view;
    }

    //初始化控件
    private void InitView(View view) {
        recyclerview = (RecyclerView) view.findViewById(R.id.yy_bmp_msg_fmm_recyclerview);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.yy_bmp_msg_fmm_refreshlayout);
    }

    //设置控件监听器
    private void InitListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page advances before the request; the fetch callbacks step it back if
                // nothing arrives, so a failed load-more can be retried on the same page.
                currentpage++;
                doActionGetData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A refresh also posts the unread event so that listeners can recount. The list is
                // cleared before the new first page arrives, so it stays empty while the request
                // is in flight.
                EventBus.getDefault().post(new MessageEvent<>(AppConstant.EB_MESSAGE_UNREAD));
                currentpage = 1;
                mListMapData.clear();
                doActionGetData();
            }
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    // 数据获取，与界面更新===========================================================
    ///////////////////////////////////////////////////////////////////////////

    //获取数据
    private void doActionGetData() {
        // Query values: an empty description filter, a page size of 10, and an offset from the
        // page, e.g. currentpage 3 gives offset 20.
        Map<String,String> map =new HashMap<>();
        map.put("MESSAGE_DESCRIPTION","");
        map.put("limit","10");
        map.put("offset",""+(currentpage-1)*10);

        // The cookie and dealer_no come from shared preferences on each call; the request runs on
        // a new thread and the consumers run on the main thread.
        mDisposables.add(NetRetrofit.getInstance(getContext()).getRetrofit().create(GalnoVexNetApi.class)
                .getMsgMessageList(BL_SpUtil.getString(getContext(),"cookie"),BL_SpUtil.getString(getContext(),"dealer_no"),map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalRowListResult<YyMsgListPojo>>() {
                    @Override
                    public void accept(NormalRowListResult<YyMsgListPojo> result) {
                        // Only non-empty rows are appended. An empty or null result past page one
                        // undoes the increment, e.g. an empty page 2 sets currentpage back to 1,
                        // so the next load-more asks for offset 10 again.
                        if (result != null && result.getRows()!=null && result.getRows().size()>0){
                            mListMapData.addAll(result.getRows());
                        }else if (currentpage!=1){
                            currentpage--;
                        }
                        adapter.notifyDataSetChanged();
                        // Both finish calls run because this one fetch serves the refresh gesture
                        // and the load-more gesture alike.
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // A failure undoes the page increment the same way an empty result does;
                        // page one is never decremented below 1.
                        if (currentpage!=1){
                            currentpage--;
                        }
                        adapter.notifyDataSetChanged();
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                }));
    }

    /**
     * The message switches the host to tab 0. This cast only holds while the fragment sits in
     * GalnoVexMainXsActivity.
     */
    private Handler mHandler = new Handler(){
        // The message content is ignored; each message sent here switches the host activity to tab
        // 0.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ((GalnoVexMainXsActivity)getActivity()).changeTab(0);
        }
    };

    //更新消息已读状态并跳转
    private void doActionUpdateStauts(final int position , final YyMsgListPojo messageCenterBean){
        // The JSON body carries the message id and a fixed isRead code; unlike the list call, only
        // the cookie is sent.
        Map<String , String> map =new HashMap<>();
        map.put("messageId", BL_StringUtil.toValidString(messageCenterBean.getMESSAGE_ID()));
        map.put("isRead", "10041001");
        mDisposables.add(NetRetrofit.getInstance(getActivity()).getRetrofit().create(GalnoVexNetApi.class)
                .updateMsgMessageStatus(BL_SpUtil.getString(getActivity(),"cookie"),NetUtil.mapToJsonBody(map)).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult>() {
                    @Override
                    public void accept(NormalPojoResult result) throws Exception {
                        if (result!=null){
                            // Navigation and the unread event happen only for a non-null result
                            // with a true status; a false status still reaches the row removal
                            // below.
                            if (result.isStatus()){
                                // A type with no matching case opens nothing, but the unread event
                                // is still posted.
                                switch (messageCenterBean.getMESSAGE_TYPE()){
                                    case 70101001://线索待分配
                                        Intent intent = new Intent(getActivity(), GalnoVexClueFollowListActivity.class);
                                        // Both clue cases open the same activity, and open_page
                                        // picks the page inside it: 0 here, 1 for the rejected
                                        // case below.
                                        intent.putExtra("open_page",0);
                                        startActivity(intent);
                                        break;
                                    case 70101002://线索被驳回
                                        Intent intent2 = new Intent(getActivity(), GalnoVexClueFollowListActivity.class);
                                        intent2.putExtra("open_page",1);
                                        startActivity(intent2);
                                        break;
                                    case 70101003://待到店
                                        Intent intent3 = new Intent(getActivity(), GalnoVexCusToshopListActivity.class);
                                        startActivity(intent3);
                                        break;
                                    case 70101005:
                                        Intent intent4 = new Intent(getActivity(), GalnoVexCusReviewDefeatListActivity.class);
                                        startActivity(intent4);
                                        break;
                                    case 70101007://待交车
                                        Intent intent5 = new Intent(getActivity(), GalnoVexOrderDeliveryListActivity.class);
                                        startActivity(intent5);
                                        break;
                                    case 70101008://待转化
                                        Intent intent6 = new Intent(getActivity(), GalnoVexCusWholeListActivity.class);
                                        startActivity(intent6);
                                        break;
                                    case 70101009://待审核
                                        Intent intent7 = new Intent(getActivity(), GalnoVexFlowListActivity.class);
                                        startActivity(intent7);
                                        break;
                                    case 70101010://物料申请已通过
                                        // This case goes through mHandler, so the tab change runs
                                        // on a later pass of the handler's message loop and not
                                        // inside this consumer.
                                        mHandler.sendMessage(new Message());
                                        break;
                                    case 70101011://待电话跟进
                                        Intent intent8 = new Intent(getActivity(), GalnoVexCusFollowListActivity.class);
                                        startActivity(intent8);
                                        break;
                                    case 70101016://营销活动即将开始
                                        // This case reads a basic-param record from local SQLite
                                        // by code, and the record decides among three outcomes.
                                        YyDictBasicParamPojo dictBean = YY_SqlLiteUtil.getBasicParamPojoByCode(getActivity(),AppConstant.BASICPARAM_CODE_MATERIALLIST);
                                        // When the record's status matches this code, a web page
                                        // opens, titled from a string resource and using the
                                        // record's paramValue as the URL.
                                        if (dictBean != null && BL_StringUtil.toValidString(dictBean.getStatus()).equals("10011001")){
                                            Intent webIntent = new Intent(getActivity(), GalnoVexCommWebViewThirdActivity.class);
                                            webIntent.putExtra("webview_title",BL_StringUtil.getResString(getActivity(),R.string.yy_bmp_home_quick_material));
                                            webIntent.putExtra("webview_url",BL_StringUtil.toValidString(dictBean.getParamValue()));
                                            getActivity().startActivity(webIntent);
                                        }else if (dictBean != null && BL_StringUtil.isValidString(dictBean.getRemark())){
                                            // Otherwise, if the record has a remark, the remark is
                                            // shown in a centered tip dialog 70% of the screen
                                            // width wide, with wrapped height.
                                            new BL_DialogCenterTips(getActivity(), (int)(0.7*BL_AppUtil.getScreenWidthPx(getActivity())), ViewGroup.LayoutParams.WRAP_CONTENT,BL_StringUtil.toValidString(dictBean.getRemark())).show();
                                        }else {
                                            // When there is no record, or no remark, a generic
                                            // unknown-error tip is shown instead.
                                            new BL_DialogCenterTips(getActivity(), (int)(0.7*BL_AppUtil.getScreenWidthPx(getActivity())), ViewGroup.LayoutParams.WRAP_CONTENT,R.string.bl_error_unknown).show();
                                        }
                                        break;
                                }
                                EventBus.getDefault().post(new MessageEvent<>(AppConstant.EB_MESSAGE_UNREAD));
                            }
                        }
                        // The row is found again by equals on the object and not by the tapped
                        // position, so removal follows the list as it is now; if a refresh has
                        // cleared it, indexOf returns -1 and nothing is removed.
                        int index = mListMapData.indexOf(messageCenterBean);
                        if (index >= 0){
                            mListMapData.remove(index);
                            adapter.notifyItemRemoved(index);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the row stays in the list; the tip shows the throwable's
                        // message when it has one, else the save-data error string.
                        if (throwable!=null && BL_StringUtil.isValidString(throwable.getMessage())){
                            showTipsDialog(throwable.getMessage());
                        }else {
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }));
    }
}
