/*
 * Shows a paged list of messages from the server, ten rows per page, with pull-to-refresh and
 * load-more on a SmartRefreshLayout. `currentpage` and `mListMapData` are shared by the refresh
 * listener and the fetch callbacks: a refresh resets to page 1 and clears the list, load-more
 * moves one page ahead, and an empty or failed fetch moves the page back. The adapter is built on
 * the same list object, so rows are changed in place and then redrawn with notify calls. Tapping a
 * row child opens a detail web page at once if the message is already read. Otherwise the server
 * is first asked to mark it read, and the page opens only if that succeeds.
 */
package com.galnovex.baojun.business.business_main.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.baselibrary.AppConstant;
import com.project.baselibrary.CustomDecoration;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.common_pojo.NormalRowListResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyMsgListPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommWebViewCookieActivity;
import com.galnovex.baojun.business.business_main.xs.adapter.GalnoVexMsgListAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GalnoVexMsgMaterialListActivity extends BL_BaseActivity implements View.OnClickListener{
    private TextView tv_center_title;
    private RelativeLayout left_back;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * One-based page number. The request offset is derived from it as `(currentpage-1)*10`.
     */
    private int currentpage=1;

    /**
     * This list object is handed to the adapter, so the adapter shows whatever `clear` and
     * `addAll` leave here once a notify call runs.
     */
    private List<YyMsgListPojo> mListMapData = new ArrayList<>();
    private GalnoVexMsgListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_msg_material_list);

        initView();
        initListener();

        tv_center_title.setText(R.string.yy_bmp_home_quick_material);
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);

        adapter = new GalnoVexMsgListAdapter(R.layout.galnovex_item_msg_list, mListMapData);
        adapter.setMessageType(1);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Returns early when `isFastDoubleClick` reports true, so a quick second tap does
                // not send a second request or open a second screen.
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                // `position` indexes this list directly because the adapter was built on it.
                YyMsgListPojo messageCenterBean = mListMapData.get(position);
                if(messageCenterBean == null) return;

                // Unread messages go through the status update, and that path opens the details
                // only if the server reports success.
                if(messageCenterBean.getIS_READ() == AppConstant.JUDGE_YES){//已读
                    gotoNoticeDetails(messageCenterBean);
                }else{
                    doActionUpdateStauts(position, messageCenterBean);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new CustomDecoration(this, 1, R.drawable.bl_decoration_gray_one, 0));

        if(mListMapData == null){
            mListMapData = new ArrayList<>();
        }
        // The first load uses the same steps as a pull-to-refresh: page 1, an empty list, then a
        // fetch.
        currentpage = 1;
        mListMapData.clear();
        doActionGetData();
    }

    private void initView() {
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.yy_bmp_msg_amml_refreshlayout);
        recyclerView = (RecyclerView) findViewById(R.id.yy_bmp_msg_amml_recyclerview);
    }

    /**
     * 监听回调
     */
    private void initListener() {
        //注册下拉刷新监听
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is moved forward before the fetch. The fetch callbacks move it back if
                // nothing comes back.
                currentpage = currentpage + 1;
                doActionGetData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is cleared before the request returns, so it stays empty until the
                // response arrives or the request fails.
                currentpage = 1;
                mListMapData.clear();
                doActionGetData();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bl_iha_left_back_layout) {
            this.finish();
        }
    }

    /**
     * 获取列表数据
     */
    private void doActionGetData() {
        Map<String, String> mQueryMap = new HashMap<String, String>();
        mQueryMap.put("limit", "10");
        // Example: `currentpage` 3 gives offset (3-1)*10 = 20, so with limit 10 the server is
        // asked for rows 21 to 30.
        mQueryMap.put("offset", ""+((currentpage-1) * 10));
        mQueryMap.put("type", "10041001");

        // The cookie and user code are read from shared preferences on every call. The request
        // runs on a new thread and the callbacks run on the main thread, so they can touch the
        // list, the adapter and the refresh layout.
        NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class)
                .getMsgNoticeList(BL_SpUtil.getString(this, "cookie"), BL_SpUtil.getString(this, "user_code"), mQueryMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalRowListResult<YyMsgListPojo>>() {
                    @Override
                    public void accept(NormalRowListResult<YyMsgListPojo> result) {
                        // Non-empty rows are appended. A null or empty result on a later page
                        // undoes the load-more increment, so the next load-more asks for the same
                        // offset again. Example: page 2 comes back empty, so `currentpage` returns
                        // to 1. On page 1 the cleared list simply stays empty.
                        if(null != result && null != result.getRows() && result.getRows().size() > 0){
                            mListMapData.addAll(result.getRows());
                        }else if(currentpage != 1){
                            currentpage = currentpage - 1;
                        }
                        adapter.notifyDataSetChanged();
                        // Both indicators are closed because this one callback serves refresh and
                        // load-more alike.
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failure gets the same page rollback as an empty result, and both
                        // indicators are closed with `false`.
                        if(currentpage != 1) currentpage = currentpage - 1;
                        adapter.notifyDataSetChanged();
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                });
    }

    /**
     * 更新状态
     */
    private void doActionUpdateStauts(final int mPosition, final YyMsgListPojo messageCenterBean){

        Map<String, String> queryMap = new HashMap<>();
        // The request sends the message id and the `approle` value stored in preferences, together
        // with the saved cookie.
        queryMap.put("messageId", messageCenterBean.getMESSAGE_ID());

        queryMap.put("appRole", BL_SpUtil.getString(this, "approle"));

        NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class)
                .updateMsgNoticeStatus(BL_SpUtil.getString(this, "cookie"), queryMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult>() {
                    @Override
                    public void accept(NormalPojoResult result) {
                        // A null result or a false status does nothing: the row stays unread and
                        // no detail page opens.
                        if(null != result && result.isStatus()){//更新成功
                            // The tapped item itself is marked read, and only its current row, if it
                            // is still listed, is redrawn.
                            messageCenterBean.setIS_READ(AppConstant.JUDGE_YES);//已读
                            int currentIndex = mListMapData.indexOf(messageCenterBean);
                            if(currentIndex >= 0) adapter.notifyItemChanged(currentIndex);

                            gotoNoticeDetails(messageCenterBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The exception's message is shown when it is a valid string. Otherwise a
                        // generic save-data error string is shown.
                        if(null != throwable && BL_StringUtil.isValidString(throwable.getMessage())){
                            showTipsDialog(throwable.getMessage());
                        }else{
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                });
    }

    /**
     * 跳转通知详情
     */
    private void gotoNoticeDetails(final YyMsgListPojo messageCenterBean){
        Intent intent = new Intent(GalnoVexMsgMaterialListActivity.this, GalnoVexCommWebViewCookieActivity.class);
        // The title depends on `PUBLISH_TYPE`. It is normalized with `toValidString` and compared
        // with the same type code used in the list query. A matching type gets the material title,
        // and any other value gets the notice title.
        if(BL_StringUtil.toValidString(messageCenterBean.getPUBLISH_TYPE()).equals("10041001")){
            intent.putExtra("webview_title", BL_StringUtil.getResString(this, R.string.yy_basis_material));
        }else{
            intent.putExtra("webview_title", BL_StringUtil.getResString(this, R.string.yy_basis_notice));
        }
        // The detail URL is `base_url`, then `instore_kpi/#/notice?noticeId=`, then the message
        // id.
        intent.putExtra("webview_url", BL_StringUtil.getResString(this, R.string.base_url) + "instore_kpi/#/notice?noticeId=" + BL_StringUtil.toValidString(messageCenterBean.getMESSAGE_ID()));
        startActivity(intent);
    }
}
