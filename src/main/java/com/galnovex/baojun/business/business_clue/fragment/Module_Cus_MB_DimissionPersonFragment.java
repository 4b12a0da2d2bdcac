/*
 * Shows a paged, selectable list of clue records for the employees the host activity reports as
 * primary, and reassigns the selected records to the employees it reports as new. Loads go through
 * doAction, which asks for ten rows at a time and appends them to data, the list the adapter
 * displays. A refresh, a visibility change, a first show or a BL_FRAGMENT_REFRESH_ALL signal each
 * reset currentpage to 1 and clear data before reloading. Row taps and the choose-all button flip
 * each record's chosen flag and then recolour the choose-all and confirm controls. The confirm
 * button sends the chosen ids through doActionAssgin, which reloads the first page once the
 * assignment succeeds.
 */
package com.galnovex.baojun.business.business_clue.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.common.popup.BL_DialogCenterTips;
import com.project.baselibrary.common.popup.BL_ToastBottomTips;
import com.project.baselibrary.network.ExceptionHandle;
import com.project.baselibrary.network.MySubscriber;
import com.project.baselibrary.network.NetApi;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.NetUtil;
import com.project.baselibrary.network.netpojo.ClueSneakGuest;
import com.project.baselibrary.network.netpojo.QueryResult;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.common.BL_Configure;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_clue.activity.Module_Clue_MB_DimissionPersonActivity;
import com.galnovex.baojun.business.business_clue.adapter.Module_Clue_CusWaitFollowListAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 离职人员
 */

public class Module_Cus_MB_DimissionPersonFragment extends BL_BaseFragment implements View.OnClickListener {

    private SmartRefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    private Module_Clue_CusWaitFollowListAdapter adapter;

    /**
     * One-based page number, shared by load-more, refresh, visibility reloads and the
     * post-assignment reload; a request's offset is derived from it, and it is stepped back when a
     * later page comes back empty or fails.
     */
    private int currentpage = 1;
    private LinearLayoutManager layoutManager;

    /**
     * Backing list handed to the adapter, so it is mutated in place and followed by a notify call;
     * each element's chosen flag is the only selection state the fragment keeps.
     */
    private List<ClueSneakGuest> data = new ArrayList<>();
    private LinearLayout sure_layout;
    private TextView sure_click;
    private TextView tv_module_clue_chooseall;

    private int fragment_code = -1;

    public void setFragmentCode(int fragment_code) {
        this.fragment_code = fragment_code;
    }

    /**
     * This self reference lets the anonymous listeners reach getActivity(). Every cast of its activity
     * assumes the host is Module_Clue_MB_DimissionPersonActivity, and any other host throws
     * ClassCastException.
     */
    private Module_Cus_MB_DimissionPersonFragment fragment = this;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_module_clue_mb_dimission_person, container, false);

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.module_clue_mb_activity_dimission_person_list_refreshlayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.module_clue_mb_activity_dimission_person_list_recyclerview);

        sure_layout = (LinearLayout)view.findViewById(R.id.yy_bmp_clue_acl_sure_layout);
        sure_click = (TextView)view.findViewById(R.id.yy_bmp_clue_acl_sure);

        tv_module_clue_chooseall = (TextView)view.findViewById(R.id.tv_module_clue_chooseall);
        tv_module_clue_chooseall.setEnabled(false);
        sure_click.setEnabled(false);

        // The adapter receives this same data list, so later clear and addAll calls change what it
        // shows without a new adapter.
        adapter = new Module_Clue_CusWaitFollowListAdapter(getActivity(),R.layout.module_clue_item_cus_waitfollow_list, data);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.yy_bmp_cus_ifl_item_layout) {
                    // A tap on the row layout flips that record's chosen flag; the labels and
                    // button state below are then recomputed from the whole list.
                    data.get(position).setChoose(!data.get(position).isChoose());

                    // Once every row is chosen, the choose-all button switches to its "not" label,
                    // so its next click clears the selection.
                    if(isAllChoose()){
                        tv_module_clue_chooseall.setText(R.string.module_clue_chooseall_not);
                    }else{
                        tv_module_clue_chooseall.setText(R.string.module_clue_chooseall);
                    }
                    // The confirm button is enabled and blue while at least one row is chosen, and
                    // disabled and grey otherwise.
                    if(getChooseCount()>0){
                        sure_click.setEnabled(true);
                        sure_click.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.bl_bg_blue));
                    }else{
                        sure_click.setEnabled(false);
                        sure_click.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.bl_bg_dark_gray));
                    }

                    adapter.notifyItemChanged(position);
                }
            }
        });


        layoutManager = new LinearLayoutManager(fragment.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // More pages are requested only while the host has primary employee ids; the page
                // is raised before the call, and doAction lowers it again if that page turns out
                // empty or fails.
                if(BL_StringUtil.isNotBlank(((Module_Clue_MB_DimissionPersonActivity)fragment.getActivity()).getPrimaryEmployeeNoData())){
                    currentpage++;
                    doAction(((Module_Clue_MB_DimissionPersonActivity)fragment.getActivity()).getPrimaryEmployeeNoData());
                }else{
                    // With no primary ids there is nothing to page through, so both spinners are
                    // simply stopped as successful.
                    refreshLayout.finishRefresh(true);
                    refreshLayout.finishLoadMore(true);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh restarts from page 1 with an empty list; doAction itself ends
                // the spinner when the primary ids are blank.
                currentpage = 1;
                data.clear();
                adapter.notifyDataSetChanged();

                doAction(((Module_Clue_MB_DimissionPersonActivity)fragment.getActivity()).getPrimaryEmployeeNoData());
            }
        });

        tv_module_clue_chooseall.setOnClickListener(this);
        sure_click.setOnClickListener(this);

        return view;
    }

    @Override
    protected void onFragmentFirstVisible() {
        // The first show starts from page 1, and nothing is requested until the host has primary
        // ids.
        currentpage = 1;
        data.clear();
        if(BL_StringUtil.isNotBlank(((Module_Clue_MB_DimissionPersonActivity)fragment.getActivity()).getPrimaryEmployeeNoData())){
            doAction(((Module_Clue_MB_DimissionPersonActivity)fragment.getActivity()).getPrimaryEmployeeNoData());
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Each time the fragment becomes visible the list is emptied and reloaded from page 1, so
        // a change to the host's ids shows up on return.
        if (isVisible){
            currentpage = 1;
            data.clear();
            adapter.notifyDataSetChanged();
            if(BL_StringUtil.isNotBlank(((Module_Clue_MB_DimissionPersonActivity)fragment.getActivity()).getPrimaryEmployeeNoData())){
                doAction(((Module_Clue_MB_DimissionPersonActivity)fragment.getActivity()).getPrimaryEmployeeNoData());
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Choose-all acts as a toggle: if every row is already chosen it clears them all,
        // otherwise it chooses them all.
        if(view.getId() == R.id.tv_module_clue_chooseall){
            if(isAllChoose()){
                for (ClueSneakGuest c:data) {
                    c.setChoose(false);
                }
            }else{
                for (ClueSneakGuest c:data) {
                    c.setChoose(true);
                }
            }

            // After the toggle a non-empty list is either fully chosen or fully cleared, so the
            // confirm button is enabled exactly when everything is chosen.
            if(isAllChoose()){
                sure_click.setEnabled(true);
                sure_click.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.bl_bg_blue));

                tv_module_clue_chooseall.setText(R.string.module_clue_chooseall_not);
            }else{
                sure_click.setEnabled(false);
                sure_click.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.bl_bg_dark_gray));

                tv_module_clue_chooseall.setText(R.string.module_clue_chooseall);
            }

            adapter.notifyDataSetChanged();

        }else if(view.getId() == R.id.yy_bmp_clue_acl_sure){
            // Assignment needs at least one chosen row and non-blank new employee ids; each
            // missing piece gets its own dialog and stops here.
            if(getChooseCount() <= 0){

                new BL_DialogCenterTips(getActivity(), (int) (0.7 * nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT, R.string.module_clue_error_clueassign_no_data).show();

                return;
            }

            if(BL_StringUtil.isBlank(((Module_Clue_MB_DimissionPersonActivity)fragment.getActivity()).getNewEmployeeNoData())){
                new BL_DialogCenterTips(getActivity(), (int) (0.7 * nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT, R.string.module_clue_mb_error_clueassign_no_responsibilities).show();

                return;
            }

            // The comma-joined id string is checked once more before the request is sent, and an
            // unusable string reports the no-data message.
            if(BL_StringUtil.isValidString(getChooseClueIds())){
                doActionAssgin(getChooseClueIds());
            }else{
                new BL_DialogCenterTips(getActivity(), (int) (0.7 * nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT, R.string.module_clue_error_clueassign_no_data).show();

                return;
            }

        }
    }


    /**
     * 获取更多数据
     */
    @SuppressLint("CheckResult")
    private void doAction(String employeeNos) {

        // Blank ids mean no request; both spinners end as successful so the refresh header and
        // load-more footer do not stay open.
        if(BL_StringUtil.isBlank(employeeNos)){
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);

            return;
        }

        showLoadingDialog();

        Map<String, String> map = new HashMap<>();
        map.put("mark", "2");
        map.put("empIds", employeeNos);

        // Offset skips the rows of earlier pages: page 3 gives (3 - 1) * 10 = 20, so rows 21 to 30
        // are requested.
        map.put("limit", "10");
        map.put("offset", "" + ((currentpage - 1) * 10));

        // The request runs on the io scheduler and its result is handled on the main thread, where
        // the views and the adapter are touched.
        NetRetrofit.getInstance(getActivity()).getRetrofit().create(NetApi.class)
                .getClueSneakGuest(sp.getString("cookie","").toString(),sp.getString("approle","").toString(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<QueryResult<ClueSneakGuest>>() {
                    @Override
                    public void onNext(QueryResult<ClueSneakGuest> clueSneakGuestQueryResult) {
                        // A page with rows enables choose-all and is appended to what earlier
                        // pages already loaded.
                        if(clueSneakGuestQueryResult!=null&&clueSneakGuestQueryResult.getRows()!=null&&clueSneakGuestQueryResult.getRows().size()>0){
                            tv_module_clue_chooseall.setEnabled(true);
                            tv_module_clue_chooseall.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.bl_bg_blue));
                            data.addAll(clueSneakGuestQueryResult.getRows());
                        }else if(currentpage != 1){
                            currentpage --;
                        }

                        // With nothing loaded at all, choose-all is disabled, greyed and given its
                        // default label.
                        if(data.size() == 0){
                            tv_module_clue_chooseall.setEnabled(false);
                            tv_module_clue_chooseall.setText(R.string.module_clue_chooseall);

                            tv_module_clue_chooseall.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.bl_bg_dark_gray));
                        }

                        closeLoadingDialog();

                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);

                        // isAllChoose reports true for an empty list, so the size check keeps an
                        // empty list from showing the "not" label.
                        if(data.size() > 0 && isAllChoose()){
                            tv_module_clue_chooseall.setText(R.string.module_clue_chooseall_not);
                        }else{
                            tv_module_clue_chooseall.setText(R.string.module_clue_chooseall);
                        }

                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(ExceptionHandle.ResponeThrowable responeThrowable) {
                        closeLoadingDialog();

                        if(currentpage != 1){
                            currentpage --;
                        }

                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);

                        new BL_DialogCenterTips(getActivity(), (int) (0.7 * nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT, responeThrowable.getMessage()).show();
                    }
                });
    }

    /**
     * 批量分派线索
     */
    @SuppressLint("CheckResult")
    private void doActionAssgin(String guestIds) {
        showLoadingDialog();

        // The body carries the comma-joined chosen ids under guestIds and the host's new employee
        // ids under saleMans, converted to JSON by NetUtil.mapToJsonBody.
        Map<String, Object> map = new HashMap<>();
        map.put("guestIds", guestIds);
        map.put("mark", "2");
        map.put("saleMans", ((Module_Clue_MB_DimissionPersonActivity)fragment.getActivity()).getNewEmployeeNoData());

        NetRetrofit.getInstance(getActivity()).getRetrofit().create(NetApi.class)
                .clueAssignQuit(sp.getString("cookie","").toString(), NetUtil.mapToJsonBody(map))
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<JsonObject, Observable<QueryResult<ClueSneakGuest>>>() {
                    @Override
                    public Observable<QueryResult<ClueSneakGuest>> apply(final JsonObject jsonObject) {

                        // Only a status field that is present and true counts as success; an
                        // absent or false status falls through to the error branch.
                        if (jsonObject.has("status") && jsonObject.get("status").getAsBoolean()) {

                            // The toast, the disabled grey confirm button and the cleared list are
                            // posted to the UI thread before the reload request is built.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    new BL_ToastBottomTips(getActivity(), jsonObject.has("msg") ? jsonObject.get("msg").getAsString() : "").show();

                                    sure_click.setEnabled(false);
                                    sure_click.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.bl_bg_dark_gray));

                                    data.clear();
                                    adapter.notifyDataSetChanged();
                                }
                            });

                            // 刷新分派数量
                            ((Module_Clue_MB_DimissionPersonActivity) fragment.getActivity()).doActionGetCount();


                            // The reload always asks for the first page, so currentpage is reset
                            // and the offset below works out to 0.
                            currentpage = 1;
                            //刷新全部
                            Map<String, String> map = new HashMap<>();
                            map.put("mark", "2");
                            // empIds is added only when the host's primary ids are non-blank;
                            // otherwise the page-1 request goes out without that key.
                            if(BL_StringUtil.isNotBlank(((Module_Clue_MB_DimissionPersonActivity)fragment.getActivity()).getPrimaryEmployeeNoData())){
                                map.put("empIds", ((Module_Clue_MB_DimissionPersonActivity)fragment.getActivity()).getPrimaryEmployeeNoData());
                            }
                            map.put("limit", "10");
                            map.put("offset", "" + ((currentpage - 1) * 10));

                            return NetRetrofit.getInstance(getActivity()).getRetrofit().create(NetApi.class)
                                    .getClueSneakGuest(sp.getString("cookie","").toString(),sp.getString("approle","").toString(), map);

                        } else {
                            // A rejected assignment becomes an error carrying the server's msg, or
                            // an empty message when there is none, and reaches the error consumer
                            // below.
                            return Observable.error(new Throwable((jsonObject.has("msg") ? jsonObject.get("msg").getAsString() : "")));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<QueryResult<ClueSneakGuest>>() {
                    @Override
                    public void accept(QueryResult<ClueSneakGuest> clueSneakGuestQueryResult) {
                        // Rows from the post-assignment reload are appended even when the list is
                        // empty. Choose-all is enabled exactly while the list has rows.
                        if(clueSneakGuestQueryResult!=null&&clueSneakGuestQueryResult.getRows()!=null){
                            data.addAll(clueSneakGuestQueryResult.getRows());
                        }
                        tv_module_clue_chooseall.setEnabled(data.size() > 0);
                        tv_module_clue_chooseall.setBackgroundColor(ContextCompat.getColor(getActivity(), data.size() > 0 ? R.color.bl_bg_blue : R.color.bl_bg_dark_gray));

                        if(data.size() > 0 && isAllChoose()){
                            tv_module_clue_chooseall.setText(R.string.module_clue_chooseall_not);
                        }else{
                            tv_module_clue_chooseall.setText(R.string.module_clue_chooseall);
                        }


                        adapter.notifyDataSetChanged();

                        closeLoadingDialog();
                    }
                }, new Consumer<Throwable>() {
                    // Network failures, a failed reload and a rejected assignment all end here,
                    // closing the loading dialog and showing the throwable's message.
                    @Override
                    public void accept(Throwable throwable) {

                        closeLoadingDialog();

                        new BL_DialogCenterTips(getActivity(), (int) (0.7 * nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT, throwable.getMessage()).show();
                    }
                });
    }

    /**
     * 判断是否全选
     */
    private boolean isAllChoose(){
        // Starts at true and returns at the first unchosen row, so an empty list counts as fully
        // chosen.
        boolean isallchoose = true;
        for (ClueSneakGuest clueSneakGuest:data) {
            if(!clueSneakGuest.isChoose()){
                isallchoose = false;
                break;
            }
        }

        return isallchoose;
    }

    /**
     * Counts the chosen rows; the row-tap handler and the confirm guard depend on it.
     */
    private int getChooseCount(){
        int count = 0;
        for (ClueSneakGuest clueSneakGuest:data) {
            if(clueSneakGuest.isChoose()){
                count++;
            }
        }
        return count;
    }

    /**
     * Joins the ids of chosen rows with commas in list order; for example, chosen ids 5 and 9
     * build "5,9," and the last comma is trimmed to give "5,9".
     */
    private String getChooseClueIds(){

        StringBuilder stringBuilder = new StringBuilder("");
        for(ClueSneakGuest clue : data){
            if(clue.isChoose()){
                stringBuilder.append(clue.getId() +",");
            }
        }

        // With nothing chosen the builder stays empty and an empty string is returned, which the
        // confirm handler then rejects.
        if(stringBuilder.length() < 1){
            return "";
        }else{
            return stringBuilder.substring(0, stringBuilder.length()-1);
        }

    }

    @Override
    public void refreshLayout(int fragment_code, Object msg) {
        // Only the refresh-all code is handled: the list is reset to page 1 and reloaded when
        // primary ids exist; msg is not used.
        if (fragment_code == BL_Configure.BL_FRAGMENT_REFRESH_ALL) {// 刷新列表

            currentpage = 1;
            data.clear();
            adapter.notifyDataSetChanged();

            if(BL_StringUtil.isNotBlank(((Module_Clue_MB_DimissionPersonActivity)fragment.getActivity()).getPrimaryEmployeeNoData())){
                doAction(((Module_Clue_MB_DimissionPersonActivity)fragment.getActivity()).getPrimaryEmployeeNoData());
            }
        }
    }
}
