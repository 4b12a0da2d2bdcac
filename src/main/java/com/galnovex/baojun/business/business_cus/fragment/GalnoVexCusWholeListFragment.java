/*
 * Shows a paged customer list in a pull-to-refresh RecyclerView, fetching ten rows per request
 * with the mark from setFragmentCode and the filter values from the fragment arguments.
 * Pull-to-refresh, first visibility, becoming visible again and a refresh-all status all reload
 * from page one, while load-more appends the next page. Tapping a row opens the detail screen, and
 * tapping its choose area toggles a chosen flag that getChooseListData reads back for the host.
 * The data list is shared with the adapter and rewritten in place, and isRefreshingData blocks
 * clicks and selection reads while rows are being replaced.
 */
package com.galnovex.baojun.business.business_cus.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalRowListResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.project.baselibrary.AppConstant;
import com.project.baselibrary.common.BL_Configure;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyCusWholeListPojo;
import com.galnovex.baojun.appbasis.util.JudgeUtil;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusDetailActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusWholeListActivity;
import com.galnovex.baojun.business.business_cus.adapter.GalnoVexCusWholeListAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GalnoVexCusWholeListFragment extends BL_BaseFragment{
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private GalnoVexCusWholeListAdapter adapter;

    /**
     * Filter values read on every request; onAttach sets it to the arguments or to an empty
     * Bundle, so missing keys are sent as empty strings.
     */
    private Bundle filter_bundle;

    /**
     * Sent as the "mark" parameter; it must be set before the first load to affect it, since each
     * request reads it afresh.
     */
    private int fragment_code=1;
    public void setFragmentCode(int fragment_code) {
        this.fragment_code = fragment_code;
    }

    /**
     * Handed to the adapter at construction and only cleared or appended to, never reassigned, so
     * notifyDataSetChanged always shows this same list.
     */
    private List<YyCusWholeListPojo> data=new ArrayList<>();

    /**
     * True between rows being written into data and the request finishing; click handling and
     * getChooseListData return early while it is set.
     */
    private boolean isRefreshingData = false;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * One-based page index; the request offset is (currentpage-1)*10.
     */
    private int currentpage=1;
    private GalnoVexCusWholeListFragment fragment=this;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A fragment created without arguments still gets a non-null filter bundle.
        if(this.getArguments()==null){
            this.filter_bundle = new Bundle();
        }else{
            this.filter_bundle = this.getArguments();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.galnovex_fragment_cus_whole_list,container,false);
        refreshLayout= view.findViewById(R.id.yy_bmp_cus_fcwl_refreshlayout);
        recyclerView= view.findViewById(R.id.yy_bmp_cus_fcwl_recyclerview);

        adapter = new GalnoVexCusWholeListAdapter(fragment.getContext(),R.layout.galnovex_item_cus_whole_list,data);
        // The role is read from shared preferences, the same value later sent with the list
        // request.
        String role_code=BL_SpUtil.getString(fragment.getContext(),"approle");
        // manager roles get the adapter type with selectable items
        if(JudgeUtil.roleIsManagerRole(role_code)){
            adapter.setAdapterType(GalnoVexCusWholeListAdapter.ADAPTER_TYPE_TWO);
        }
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores taps during a reload and positions that no longer map to a non-null row,
                // since data may have changed since the view was bound.
                if(isRefreshingData||position<0||position>=data.size()||data.get(position)==null){
                    return;
                }else{
                    if(view.getId()==R.id.yy_bmp_cus_iwl_choose_layout){
                        // Only the flag changes; the full notify redraws the row with its new
                        // state.
                        data.get(position).setShowChoose(!data.get(position).isShowChoose());
                        adapter.notifyDataSetChanged();
                    }else if(view.getId()==R.id.yy_bmp_cus_iwl_item_layout){
                        // Stops a quick double tap from opening two detail screens.
                        if (ButtonUtils.isFastDoubleClick()){
                            return;
                        }
                        Intent intent=new Intent(fragment.getActivity(), GalnoVexCusDetailActivity.class);
                        intent.putExtra("potential_customers_id",BL_StringUtil.toValidString(data.get(position).getId()));
                        // Started through the host activity, so the result with
                        // GOTO_CUS_DETAILS_VIEW reaches the activity rather than this fragment.
                        fragment.getActivity().startActivityForResult(intent, AppConstant.GOTO_CUS_DETAILS_VIEW);
                    }
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                doActionGet(false);
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                doActionGet(true);
                // The host activity's count is reloaded only when the host is
                // GalnoVexCusWholeListActivity.
                if(fragment.getActivity() instanceof GalnoVexCusWholeListActivity){
                    ((GalnoVexCusWholeListActivity)fragment.getActivity()).doActionGetCount();
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        // Drops pending requests so a late response cannot touch the adapter or refresh layout of
        // a destroyed view; clear rather than dispose keeps the container usable if the view is
        // recreated.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    protected void onFragmentFirstVisible() {
        // First visibility loads page one.
        doActionGet(true);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible)
    {
        if (isVisible) {
            // Each return to visibility reloads from page one, discarding any extra pages loaded
            // before.
            doActionGet(true);
        }
    }

    @Override
    public void refreshLayout(int status, Object smartRefreshLayout) {
        // Other status values are ignored.
        if(status==BL_Configure.BL_FRAGMENT_REFRESH_ALL){
            doActionGet(true);
        }
    }

    /******************
     ***请求网络数据****
     ******************/
    @SuppressLint("CheckResult")
    private void doActionGet(boolean is_refresh) {
        // Remembered so a failed refresh can restore the page it reset.
        final int lastPage = currentpage;
        if(is_refresh){
            currentpage=1;
        }else{
            currentpage++;
        }
        showLoadingDialog();
        Map<String, String> params_map=new HashMap<>();
        params_map.put("mark",""+fragment_code);
        params_map.put("limit","10");
        // For example page 3 gives offset 20, so rows 21 to 30 are requested.
        params_map.put("offset",""+(currentpage-1)*10);
        if(filter_bundle!=null){
            params_map.put("name",filter_bundle.getString("name",""));
            params_map.put("docBeginTime",filter_bundle.getString("docBeginTime",""));
            params_map.put("docEndTime",filter_bundle.getString("docEndTime",""));
            params_map.put("driverBeginTime",filter_bundle.getString("driverBeginTime",""));
            params_map.put("driverEndTime",filter_bundle.getString("driverEndTime",""));
            params_map.put("clueLable",filter_bundle.getString("clueLable",""));
            params_map.put("clueLevel",filter_bundle.getString("clueLevel",""));
            params_map.put("seriesId",filter_bundle.getString("seriesId",""));
            params_map.put("consultant",filter_bundle.getString("consultant",""));
        }
        // Cookie and role from shared preferences go with the filter map; the disposable is kept
        // so onDestroyView can cancel it.
        disposables.add(NetRetrofit.getInstance(getContext()).getRetrofit().create(GalnoVexNetApi.class)
                .getCusWholeList(
                        BL_SpUtil.getString(fragment.getActivity(),"cookie"),
                        BL_SpUtil.getString(fragment.getActivity(),"approle"),
                        params_map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<NormalRowListResult<YyCusWholeListPojo>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(NormalRowListResult<YyCusWholeListPojo> result) throws Exception {
                        // A null result or null rows leaves data unchanged; for a load-more the
                        // page is stepped back, so the next load-more asks for the same page
                        // again, e.g. page 3 goes back to 2.
                        if(result!=null&&result.getRows()!=null){
                            isRefreshingData = true;
                            // Page one means a refresh, so old rows are cleared before the new
                            // ones are added.
                            if (currentpage <= 1) {
                                data.clear();
                            }
                            data.addAll(result.getRows());
                        }else if(currentpage>1){
                            currentpage--;
                        }
                        // Emits a single true so the handlers below finish the refresh on the main
                        // thread.
                        return Observable.just(true);
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                               @Override
                               public void accept(@NonNull Boolean aBoolean) throws Exception {
                                   // Hides the dialog, redraws, clears the busy flag and ends both
                                   // the refresh and load-more animations, whichever was running.
                                   closeLoadingDialog();
                                   adapter.notifyDataSetChanged();
                                   isRefreshingData = false;
                                   refreshLayout.finishRefresh(true);
                                   refreshLayout.finishLoadMore(true);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                closeLoadingDialog();
                                // Redraws even on failure, since a failed refresh keeps the old
                                // rows.
                                adapter.notifyDataSetChanged();
                                isRefreshingData =false;
                                // Roll back a load-more page. A failed refresh restores the page
                                // reached before it, since the old rows are kept.
                                if(currentpage>1){
                                    currentpage--;
                                }else{
                                    // For example a refresh from page 3 sets page 1, fails, and
                                    // returns to 3, so the next load-more asks for page 4 at
                                    // offset 30.
                                    currentpage = lastPage;
                                }
                                refreshLayout.finishRefresh(false);
                                refreshLayout.finishLoadMore(false);
                                // Shows the error's own message when it has one, otherwise a
                                // generic load-failed string.
                                if(throwable!=null&&BL_StringUtil.isValidString(throwable.getMessage())){
                                    showTipsDialog(throwable.getMessage());
                                }else{
                                    showTipsDialog(R.string.bl_error_getdata);
                                }
                            }
                        },
                        new Action() {
                            @Override
                            public void run() throws Exception {
                                // Observable.just completes right after its single item, so this
                                // runs straight after the success handler and repeats the same
                                // teardown.
                                closeLoadingDialog();
                                adapter.notifyDataSetChanged();
                                isRefreshingData =false;
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadMore(true);
                            }
                        }));
    }

    /**
     * Returns a new list of the rows flagged as chosen, in display order, or an empty list while a
     * reload is in progress or there are no rows.
     */
    public ArrayList<YyCusWholeListPojo> getChooseListData(){
        ArrayList<YyCusWholeListPojo> resultList=new ArrayList<>();
        if(isRefreshingData){
            return resultList;
        }
        if(data!=null&&data.size()>0){
            for(int i=0;i<data.size();i++){
                if(data.get(i)!=null&&data.get(i).isShowChoose()){
                    resultList.add(data.get(i));
                }
            }
        }
        return resultList;
    }
}
