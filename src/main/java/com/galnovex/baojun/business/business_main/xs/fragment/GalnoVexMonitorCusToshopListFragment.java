/*
 * Shows a paged list of YyCusToshopListPojo rows in a pull-to-refresh RecyclerView, asking the
 * server for ten rows per request through Retrofit and RxJava. doAction builds the query from
 * fragment_code, the stored manager flag and the filter bundle. The reply then replaces the data
 * list handed to the adapter when on page 1, or is appended to it otherwise. currentpage and
 * isRefreshingData are shared between the request chains and the row click handler, and a failed
 * load rolls the page counter back. doActionUpdateDate and doActionCancle post one change each and
 * then reload the first page from a second list endpoint.
 */
package com.galnovex.baojun.business.business_main.xs.fragment;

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

import com.project.baselibrary.AppConstant;
import com.project.baselibrary.common.BL_Configure;
import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.common_pojo.NormalRowListResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.NetUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.DateUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyCusToshopListPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusDetailActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusToshopListActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexBusinessMonitorMainActivity;
import com.galnovex.baojun.business.business_main.xs.adapter.GalnoVexMonitorCusToshopListAdapter;
import com.galnovex.baojun.business.business_main.xs.util.ProcessingClicksUtil;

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

/**
 * 要到店 tab
 */
public class GalnoVexMonitorCusToshopListFragment extends BL_BaseFragment{

    private GalnoVexMonitorCusToshopListAdapter adapter;
    /**
     * Holds this instance so the anonymous listeners and RxJava callbacks below can reach the host
     * activity through fragment.getActivity().
     */
    private GalnoVexMonitorCusToshopListFragment fragment = this;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Sent as the "flag" parameter of each list request and as "mark" in the reloads after an
     * update or cancel. It stays 1 unless setFragmentCode is called before the first load.
     */
    private int fragment_code = 1;
    /**
     * The rows shown on screen. onCreate replaces this list, and onCreateView then hands that same
     * list object to the adapter, so later clear and addAll calls change what the adapter was
     * given.
     */
    private List<YyCusToshopListPojo> data = new ArrayList<>();
    /**
     * True only between merging a reply into data and the matching notifyDataSetChanged. Row
     * clicks are ignored in that window, so a position can't point into a list the adapter hasn't
     * been told about yet.
     */
    private boolean isRefreshingData = false;
    /**
     * One-based page number. Each request asks for offset (currentpage - 1) * 10, so page 3 asks
     * for offset 20.
     */
    private int currentpage = 1;
    /**
     * Only the subscriptions made by doAction are added here, so onDestroyView can stop them.
     */
    private CompositeDisposable disposables = new CompositeDisposable();


    @Override
    public void onAttach(Context context){
        super.onAttach(context);

        // Without arguments the filter stays an empty Bundle, so the empNo and businessStatus
        // lookups in doAction fall back to "" instead of hitting a null bundle.
        if(getArguments() == null){
            filter_bundle = new Bundle();
        }else{
            filter_bundle = getArguments();
        }
    }

    /**
     * Filter values read by doAction under the keys "employee_code" and "monitor_Status". It
     * starts as an empty Bundle and is replaced in onAttach.
     */
    private Bundle filter_bundle = new Bundle();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.galnovex_fragment_cus_toshop_list, container, false);
        refreshLayout = (SmartRefreshLayout)view.findViewById(R.id.yy_bmp_cus_fctl_refreshlayout);
        recyclerView = (RecyclerView)view.findViewById(R.id.yy_bmp_cus_fctl_recyclerview);

        // Built after onCreate has set up data, so the adapter gets the list this fragment fills
        // later.
        adapter = new GalnoVexMonitorCusToshopListAdapter(getActivity(), data);
        adapter.setOnItemViewClickListener(new GalnoVexMonitorCusToshopListAdapter.OnItemViewClickListener() {
            @Override
            public void onClick(View v, int position) {

                // Guards run in order: no click while a reply is being merged, no position outside
                // the list, no null row, and no repeated tap as judged by ProcessingClicksUtil.
                if(isRefreshingData) return;
                if(position < 0 || position >= data.size()) return;
                if(data.get(position) == null) return;
                if(ProcessingClicksUtil.isInvalidClick(v)) return;

                // Only taps on the row layout open the detail screen; other views passed to this
                // listener do nothing.
                if(v.getId() == R.id.yy_bmp_cus_ictl_item_layout){
                    Intent it_cusdetail = new Intent(fragment.getActivity(), GalnoVexCusDetailActivity.class);
                    it_cusdetail.putExtra("page_from", "cus_toshop_list");
                    it_cusdetail.putExtra("potential_customers_id", BL_StringUtil.toValidString(data.get(position).getINVITATIONS_RESUME_ID()));
                    it_cusdetail.putExtra("cus_toshop_putfile", BL_StringUtil.toValidString(data.get(position).getPUT_FILE()));
                    it_cusdetail.putExtra("extra_distribution_key", false);

                    // Started through the activity, so the GOTO_TOSHOP_FOLLOW result goes to the
                    // host activity's onActivityResult, not to this fragment's.
                    fragment.getActivity().startActivityForResult(it_cusdetail, AppConstant.GOTO_TOSHOP_FOLLOW);
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

                // Loads the next page; doAction increments currentpage before building the offset.
                doAction(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {

                // Pull-to-refresh also asks the host to reload its counts, but only when hosted by
                // GalnoVexBusinessMonitorMainActivity.
                if(fragment.getActivity() instanceof GalnoVexBusinessMonitorMainActivity){
                    ((GalnoVexBusinessMonitorMainActivity)fragment.getActivity()).doActionShopGetCount();
                }

                doAction(true);
            }
        });

        return view;
    }

    /**
     * Must be called before the fragment first loads, since doAction reads fragment_code when it
     * builds each request.
     */
    public void setFragmentCode(int fragment_code){

        this.fragment_code = fragment_code;
    }

    @Override
    public void onDestroyView() {
        // clear disposes the pending list requests so their callbacks don't touch refreshLayout or
        // the adapter after the view is gone. Unlike dispose, it leaves the container usable when
        // the view is created again.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before onCreateView, so the adapter is created with this new list.
        this.data = new ArrayList<>();
    }

    @Override
    public void refreshLayout(int code, Object value){

        // Only the full-refresh code is handled: rows are cleared and shown empty before page 1 is
        // reloaded. Any other code leaves the list as it is.
        if(code == BL_Configure.BL_FRAGMENT_REFRESH_ALL){
            data.clear();
            adapter.notifyDataSetChanged();
            doAction(true);
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        doAction(true);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Each time the fragment becomes visible the list is emptied and page 1 is loaded again,
        // so the rows shown always come from a fresh request.
        if(isVisible) {
            data.clear();
            adapter.notifyDataSetChanged();
            doAction(true);
        }
    }

    @SuppressLint("CheckResult")
    private void doAction(final boolean isRefresh){
        // Remembers the page reached before a refresh resets the counter, so the error handler can
        // restore it when the old rows are still shown.
        final int lastPage = currentpage;

        if (isRefresh){
            currentpage = 1;
        }else {
            currentpage+=1;
        }
        showLoadingDialog();

        Map<String, String> requestMaps = new HashMap<>();
        requestMaps.put("flag", fragment_code + "");
        requestMaps.put("limit", "10");
        // Paging is offset based with a fixed page size of 10. A load-more from page 1 sets
        // currentpage to 2 and asks for offset 10.
        requestMaps.put("offset", (currentpage - 1) * 10 + "");
        // The stored "approleIsManage" flag picks one of two isManage codes; when nothing is
        // stored, false is used and the second code is sent.
        boolean b = BL_SpUtil.getBoolean(getActivity(), "approleIsManage",false);
        if(b) {
            requestMaps.put("isManage", "10041001");
        }else {
            requestMaps.put("isManage", "10041002");
        }
        // Empty strings are sent when the filter keys are absent, so both parameters are always
        // part of the request.
        if(filter_bundle!=null){
            requestMaps.put("empNo", filter_bundle.getString("employee_code","") );
            requestMaps.put("businessStatus", filter_bundle.getString("monitor_Status","") );
        }
        // The mapping step runs on the main thread after observeOn, so data and the adapter are
        // changed on the same thread.
        disposables.add(NetRetrofit.getInstance(getActivity()).getRetrofit()
                .create(GalnoVexNetApi.class)
                .getBusinessToFollowInvitation(BL_SpUtil.getString(fragment.getActivity(), "cookie"),BL_SpUtil.getString(fragment.getActivity(), "approle"),requestMaps)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<NormalRowListResult<YyCusToshopListPojo>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(NormalRowListResult<YyCusToshopListPojo> result) throws Exception {

                        // A reply with rows sets isRefreshingData before touching data. Page 1
                        // replaces the list and later pages append to it.
                        if(result != null && result.getRows() != null){
                            isRefreshingData = true;

                            if(currentpage <= 1){
                                data.clear();
                            }
                            data.addAll(result.getRows());
                        }else if(currentpage > 1){
                            // A load-more whose reply has no rows undoes the page increment. For
                            // example, going from page 2 to 3 gets back no row list, so
                            // currentpage returns to 2 and the next load-more asks for offset 20
                            // again. On a refresh the old rows stay, because data is cleared only
                            // when rows arrive.
                            currentpage -= 1;
                        }
                        // Emits a single item, so the stream ends with one onNext followed by
                        // onComplete. The two handlers below do the same finishing steps.
                        return Observable.just(true);
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {

                        closeLoadingDialog();

                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;

                        // Both finish calls are made because the same chain serves pull-to-refresh
                        // and load-more; the one that isn't running is not affected by its finish
                        // call.
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        closeLoadingDialog();

                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;

                        // A failed load-more rolls the page back, but never below 1. If going from
                        // page 2 to 3 fails, currentpage returns to 2, so the next load-more asks
                        // for offset 20 again. A failed refresh restores the page reached before it
                        // when the old rows are still shown.
                        if(currentpage > 1){
                            currentpage -= 1;
                        }else if(!data.isEmpty()){
                            currentpage = lastPage;
                        }

                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);

                        // A server or network message is shown when it has text; otherwise the
                        // generic load-error string is shown.
                        if(throwable != null && BL_StringUtil.isValidString(throwable.getMessage())){
                            showTipsDialog(throwable.getMessage());
                        }else{
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                        // Repeats the onNext steps so the dialog, flag and refresh layout are
                        // reset even if completion arrives without an item.
                        closeLoadingDialog();

                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;

                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }
                }));
    }

    /**
     * Sends a new estimated arrival date for the row at position, then reloads page 1 from
     * getInvitationResumeList with "mark", today's date as "queryDate", limit 10 and offset 0.
     */
    @SuppressLint("CheckResult")
    private void doActionUpdateDate(int position, String date){

        // A date not in yyyy-MM-dd form ends the call at once, with no loading dialog and no
        // message.
        if(!DateUtil.isValidDateString(date, "yyyy-MM-dd")){
            return;
        }
        showLoadingDialog();

        Map<String, String> requestMaps = new HashMap<>();
        // The task id is read from data when the request is built, so position must index the list
        // as it is at that moment.
        requestMaps.put("ID", BL_StringUtil.toValidString(data.get(position).getTASK_ID()));
        requestMaps.put("ESTIMATE_ARRIVE_DATE", BL_StringUtil.toValidString(date));

        // No observeOn comes before the two flatMap steps, so they run on the new thread given by
        // subscribeOn. Only the subscribe handlers run on the main thread.
        NetRetrofit.getInstance(getActivity()).getRetrofit()
                .create(GalnoVexNetApi.class)
                .updateInviteDate(BL_SpUtil.getString(fragment.getActivity(), "cookie"), NetUtil.mapToJsonBody(requestMaps))
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<NormalPojoResult, ObservableSource<NormalRowListResult<YyCusToshopListPojo>>>() {
                    @Override
                    public ObservableSource<NormalRowListResult<YyCusToshopListPojo>> apply(final NormalPojoResult result) throws Exception {

                        if(result != null && result.isStatus()){
                            // Posted to the UI thread because this step runs on the network thread
                            // and the dialog must be shown from the main thread.
                            fragment.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    if(result != null && BL_StringUtil.isValidString(result.getMsg())){
                                        showTipsDialog(BL_StringUtil.toValidString(result.getMsg()));
                                    }else{
                                        showTipsDialog(R.string.bl_succ_savedata);
                                    }
                                }
                            });

                            // The host count is refreshed only when hosted by
                            // GalnoVexCusToshopListActivity.
                            if(fragment.getActivity() instanceof GalnoVexCusToshopListActivity){
                                ((GalnoVexCusToshopListActivity)fragment.getActivity()).doActionGetCount();
                            }

                            // The reload always starts from the first page, so the offset built
                            // just below is 0.
                            currentpage = 1;

                            Map<String, String> requestMaps = new HashMap<>();
                            requestMaps.put("mark", String.valueOf(fragment_code));
                            // The reload filters by today's date in yyyy-MM-dd form, taken from
                            // the device clock.
                            requestMaps.put("queryDate", DateUtil.longToDateString(System.currentTimeMillis(), "yyyy-MM-dd"));
                            requestMaps.put("limit", "10");
                            requestMaps.put("offset", (currentpage - 1) * 10 + "");
                            return NetRetrofit.getInstance(fragment.getActivity())
                                    .getRetrofit()
                                    .create(GalnoVexNetApi.class)
                                    .getInvitationResumeList(BL_SpUtil.getString(fragment.getActivity(), "cookie"),BL_SpUtil.getString(fragment.getActivity(), "approle"), requestMaps);
                        }

                        // A refused save becomes an error carrying the server message, or the
                        // generic save-error string when the reply has no message. Either way it
                        // goes to the error handler below, which shows that message.
                        if(result != null && !result.isStatus() && BL_StringUtil.isValidString(result.getMsg())){
                            return Observable.error(new Throwable(result.getMsg()));
                        }
                        return Observable.error(new Throwable(BL_StringUtil.getResString(fragment.getActivity(), R.string.bl_error_savedata)));
                    }
                })
                .flatMap(new Function<NormalRowListResult<YyCusToshopListPojo>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(NormalRowListResult<YyCusToshopListPojo> result) throws Exception {

                        // Page 1 replaces the list. When the reload returns no rows the current
                        // list is left as it was.
                        if(result != null && result.getRows() != null){
                            isRefreshingData = true;

                            if(currentpage <= 1){
                                data.clear();
                            }
                            data.addAll(result.getRows());
                        }
                        return Observable.just(true);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    // Runs on the main thread because of the observeOn just above, so the adapter
                    // and refresh layout are updated from the UI thread.
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {

                        closeLoadingDialog();

                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;

                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        closeLoadingDialog();

                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;

                        // Reports the refresh as failed but leaves currentpage at 1, the value set
                        // before the reload.
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);

                        if(throwable != null && BL_StringUtil.isValidString(throwable.getMessage())){
                            showTipsDialog(throwable.getMessage());
                        }else{
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                        closeLoadingDialog();

                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;

                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }
                });
    }

    /**
     * Cancels the task identified by pid, then reloads page 1 the same way as doActionUpdateDate,
     * with the same success and error messages.
     */
    @SuppressLint("CheckResult")
    private void doActionCancle(String pid){
        // The loading dialog is shown with auto close turned off, so it stays up across both
        // requests until one of the three handlers below turns auto close back on and closes it.
        if(getLoadingDialog() != null){
            getLoadingDialog().setCanAutoClose(false).show();
        }

        Map<String, String> requestMaps = new HashMap<>();
        requestMaps.put("taskId", BL_StringUtil.toValidString(pid));
        NetRetrofit.getInstance(getActivity()).getRetrofit()
                .create(GalnoVexNetApi.class)
                .cancleInshop(BL_SpUtil.getString(fragment.getActivity(), "cookie"),BL_SpUtil.getString(fragment.getActivity(), "approle"),requestMaps)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<NormalPojoResult, ObservableSource<NormalRowListResult<YyCusToshopListPojo>>>() {
                    @Override
                    public ObservableSource<NormalRowListResult<YyCusToshopListPojo>> apply(final NormalPojoResult result) throws Exception {

                        // On a successful status the tip is posted to the UI thread and the host's
                        // count is refreshed only when it is GalnoVexCusToshopListActivity. The
                        // paging counter is then reset for the reload.
                        if(result != null && result.isStatus()){
                            fragment.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    if(result != null && BL_StringUtil.isValidString(result.getMsg())){
                                        showTipsDialog(BL_StringUtil.toValidString(result.getMsg()));
                                    }else{
                                        showTipsDialog(R.string.bl_succ_savedata);
                                    }
                                }
                            });

                            if(fragment.getActivity() instanceof GalnoVexCusToshopListActivity){
                                ((GalnoVexCusToshopListActivity)fragment.getActivity()).doActionGetCount();
                            }

                            currentpage = 1;

                            Map<String, String> requestMaps = new HashMap<>();
                            requestMaps.put("mark", String.valueOf(fragment_code));
                            requestMaps.put("queryDate", DateUtil.longToDateString(System.currentTimeMillis(), "yyyy-MM-dd"));
                            requestMaps.put("limit", "10");
                            requestMaps.put("offset", (currentpage - 1) * 10 + "");
                            return NetRetrofit.getInstance(fragment.getActivity())
                                    .getRetrofit()
                                    .create(GalnoVexNetApi.class)
                                    .getInvitationResumeList(BL_SpUtil.getString(fragment.getActivity(), "cookie"),BL_SpUtil.getString(fragment.getActivity(), "approle"), requestMaps);
                        }

                        if(result != null && !result.isStatus() && BL_StringUtil.isValidString(result.getMsg())){
                            return Observable.error(new Throwable(result.getMsg()));
                        }
                        return Observable.error(new Throwable(BL_StringUtil.getResString(fragment.getActivity(), R.string.bl_error_savedata)));
                    }
                })
                .flatMap(new Function<NormalRowListResult<YyCusToshopListPojo>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(NormalRowListResult<YyCusToshopListPojo> result) throws Exception {


                        // Unlike the other list steps, data is cleared on page 1 before the reply
                        // is checked, so a reload that returns no row list leaves the screen empty
                        // rather than showing the old rows.
                        isRefreshingData = true;

                        if(currentpage <= 1){
                            data.clear();
                        }

                        if(result != null && result.getRows() != null){
                            data.addAll(result.getRows());
                        }
                        return Observable.just(true);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {

                        // Each handler re-enables auto close before closing, which undoes the
                        // setting made when the dialog was opened.
                        if(getLoadingDialog() != null){
                            getLoadingDialog().setCanAutoClose(true).close();
                        }

                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;

                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        if(getLoadingDialog() != null){
                            getLoadingDialog().setCanAutoClose(true).close();
                        }

                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;

                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);

                        // Errors from either request end here: a refused cancel, a failed reload
                        // or a network failure, shown with its message or the generic save-error
                        // string.
                        if(throwable != null && BL_StringUtil.isValidString(throwable.getMessage())){
                            showTipsDialog(throwable.getMessage());
                        }else{
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                        if(getLoadingDialog() != null){
                            getLoadingDialog().setCanAutoClose(true).close();
                        }

                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;

                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }
                });

    }
}
