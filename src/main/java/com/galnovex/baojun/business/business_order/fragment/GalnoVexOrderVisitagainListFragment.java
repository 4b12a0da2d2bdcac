/*
 * Shows a pull-to-refresh list of visit-again records for today's date and for the mark value set
 * through setFragmentCode. Each reload runs through doAction: it sends one request with the saved
 * cookie and role and refills the shared data list on the main thread. It then notifies the
 * adapter and ends the refresh animation. The list reloads on the first show, on each change to
 * visible, on a pull and on a refresh-all code from the host. Tapping a row opens the follow-up
 * screen with that record's id, name and phone.
 */
package com.galnovex.baojun.business.business_order.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.project.baselibrary.adapter.listener.OnItemViewClickListener;
import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalListResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.DateUtil;
import com.project.baselibrary.AppConstant;
import com.project.baselibrary.common.BL_Configure;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyOrderVisitAgainListPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderVisitAgainFollowActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderVisitAgainListActivity;
import com.galnovex.baojun.business.business_order.adapter.YyOrderVisitAgainListAdapter;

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
 * 订单回访
 */
public class GalnoVexOrderVisitagainListFragment extends BL_BaseFragment {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    /**
     * Sent as the "mark" request parameter, so each instance of this fragment can ask for a
     * different list; it stays 0 unless set.
     */
    private int fragment_code = 0;

    /**
     * Set this before the fragment first becomes visible, or the first request goes out with the
     * old mark value.
     */
    public void setFragmentCode(int fragment_code){
        this.fragment_code = fragment_code;
    }

    /**
     * This list is the adapter's backing store; the response handler clears and refills it in
     * place, so the adapter needs no new list.
     */
    private List<YyOrderVisitAgainListPojo> data = new ArrayList<>();
    private YyOrderVisitAgainListAdapter adapter;

    /**
     * Set to true on the main thread while the list is being cleared and refilled, and reset on
     * the main thread. Item clicks are ignored while it is true.
     */
    private boolean isRefreshingData = false;//是否正在刷新页面数据

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.galnovex_fragment_order_visitagain_list, container, false);
        initView(view);
        initListener();

        adapter = new YyOrderVisitAgainListAdapter(getContext(), data);
        adapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onClick(int position, View view) {
                // Drops clicks while the list is being refilled and clicks on stale positions,
                // such as position 5 arriving after a refresh left only 3 rows.
                if(isRefreshingData || position < 0 || position >= data.size()
                    || data.get(position) == null){
                    return;
                }

                if (view.getId() == R.id.yy_bmp_order_ioval_item_layout) {
                    // Started from the host activity rather than the fragment, so the result with
                    // GOTO_VISITAGAIN_FOLLOW goes to the activity's onActivityResult.
                    Intent intent = new Intent(fragment.getActivity(), GalnoVexOrderVisitAgainFollowActivity.class);
                    intent.putExtra("visitagain_id", BL_StringUtil.toValidString(data.get(position).getId()));
                    intent.putExtra("visitagain_name", BL_StringUtil.toValidString(data.get(position).getVisitName()));
                    intent.putExtra("visitagain_tel", BL_StringUtil.toValidString(data.get(position).getTel()));
                    fragment.getActivity().startActivityForResult(intent, AppConstant.GOTO_VISITAGAIN_FOLLOW);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        return view;
    }

    private void initView(View view){
        refreshLayout = view.findViewById(R.id.yy_bmp_order_fovl_refreshlayout);
        recyclerView = view.findViewById(R.id.yy_bmp_order_fovl_recyclerview);
    }

    private void initListener(){
        // Only pull-to-refresh is enabled; nothing in this class starts a load-more.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                doAction(true);
                // The count is reloaded only when the host is GalnoVexOrderVisitAgainListActivity;
                // any other host gets just the list reload.
                if(fragment.getActivity() instanceof GalnoVexOrderVisitAgainListActivity){
                    ((GalnoVexOrderVisitAgainListActivity) fragment.getActivity()).doActionGetCount();
                }
            }
        });
    }

    @Override
    public void refreshLayout(int code, Object obj) {
        // Other codes are ignored.
        if (code == BL_Configure.BL_FRAGMENT_REFRESH_ALL) {
            doAction(true);
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        doAction(true);
    }

    @Override
    protected void onFragmentVisibleChange(boolean b) {
        if(b) {
            doAction(true);
        }
    }

    private int currentpage = 1;
    /**
     * Lets the anonymous listener and RxJava callbacks below reach the fragment's activity and
     * context.
     */
    private GalnoVexOrderVisitagainListFragment fragment = this;
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onDestroyView() {
        // Disposes any request still running so its callbacks cannot touch the adapter or refresh
        // layout after the views are gone; clear keeps the container reusable for a later view.
        disposables.clear();
        super.onDestroyView();
    }

    /**
     * Every call in this class passes true, so currentpage is reset to 1 and the list is replaced;
     * false would add one to the page, and its rows would be appended.
     */
    private void doAction(boolean isRefresh){
        if(isRefresh){
            currentpage = 1;
        }else{
            currentpage++;
        }

        showLoadingDialog();

        Map<String, String> params = new HashMap<>();
        // Today's date from the device clock, for example "2024-05-03" style text in yyyy-MM-dd
        // form.
        params.put("date", DateUtil.longToDateString(System.currentTimeMillis(), "yyyy-MM-dd"));
        params.put("mark", fragment_code + "");

        // The first two arguments are read from shared preferences under "cookie" and "approle" on
        // each call, so an updated login is used on the next reload.
        disposables.add(NetRetrofit.getInstance(fragment.getContext())
                .getRetrofit()
                .create(GalnoVexNetApi.class)
                .getVisitAgainList(BL_SpUtil.getString(fragment.getActivity(), "cookie")
                        , BL_SpUtil.getString(fragment.getActivity(), "approle")
                        , params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<NormalListResult<YyOrderVisitAgainListPojo>, ObservableSource<Boolean>>() {
                    // Runs on the main thread because of the observeOn above, so the list changes
                    // on the same thread that the adapter reads it from.
                    @Override
                    public ObservableSource<Boolean> apply(NormalListResult<YyOrderVisitAgainListPojo> retdata) throws Exception {
                        // A null result, a false status or null data leaves the list untouched,
                        // yet true is still emitted so the success path closes the dialog.
                        if (retdata != null && retdata.isStatus() && retdata.getData() != null) {
                            isRefreshingData = true;

                            // Page 1 replaces the rows; a later page would append to them.
                            if(currentpage <= 1){
                                data.clear();
                            }
                            data.addAll(retdata.getData());
                        }
                        return Observable.just(true);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean responseData) throws Exception {
                        // Success path: hides the loader, redraws, re-enables clicks and ends the
                        // refresh as successful.
                        closeLoadingDialog();
                        adapter.notifyDataSetChanged();

                        isRefreshingData = false;
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Redraws even though the data is unchanged, and re-enables clicks so the
                        // old rows stay usable.
                        closeLoadingDialog();
                        adapter.notifyDataSetChanged();

                        isRefreshingData = false;
                        // Steps back a failed later page, for example from 3 to 2, so the next
                        // attempt asks for the same page again.
                        if(currentpage > 1){
                            currentpage--;
                        }
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);

                        // Shows the error's own message when it is non-empty, otherwise the
                        // generic load-error string.
                        if(throwable != null && BL_StringUtil.isValidString(throwable.getMessage())){
                            showTipsDialog(throwable.getMessage());
                        }else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs when the stream completes and repeats the same reset as onNext.
                        closeLoadingDialog();
                        adapter.notifyDataSetChanged();

                        isRefreshingData = false;
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }
                }));
    }
}
