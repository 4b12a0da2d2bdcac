/*
 * Shows a paged list of customers awaiting follow-up, ten rows per request, and opens a follow-up
 * detail screen for a tapped row. doActionGet is the single loader. It is called by
 * pull-to-refresh, load-more, first visibility, a visibility change with its flag set, and a
 * refresh-all request from the host. A refresh resets to page 1 and a load-more advances one page.
 * Filter values come from the arguments bundle captured in onAttach, and the fragment code set by
 * the host is sent as the mark parameter. Rows are appended on the main thread to a list shared
 * with the adapter, while currentpage and isRefreshingData tie loading, page rollback and clicks
 * together.
 */
package com.galnovex.baojun.business.business_cus.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.galnovex.baojun.appbasis.network.bean.YyCusFollowListPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusDetailFollowActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusFollowListActivity;
import com.galnovex.baojun.business.business_cus.adapter.GalnoVexCusFollowListAdapter;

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
 * 功能描述：客户管理-》待跟进客户列表
 */

public class GalnoVexCusFollowListFragment extends BL_BaseFragment {

    /**
     * Bound to data and notified after every request ends, whether it succeeded or failed.
     */
    private GalnoVexCusFollowListAdapter adapter;
    /**
     * Sent as the mark parameter on every request; it must be set through setFragmentCode before
     * the first load, otherwise 0 is sent.
     */
    private int                        fragment_code = 0;
    /**
     * Backing list owned by this fragment and shared with the adapter, so changes made here appear
     * once notifyDataSetChanged runs.
     */
    private List<YyCusFollowListPojo> data          = new ArrayList<>();
    /**
     * True only between the rows being changed and the adapter being notified; item clicks are
     * ignored meanwhile so a position is never read against a list in mid-change.
     */
    private boolean                    isRefreshingData;
    private int                        currentpage  = 1;//当前页码
    /**
     * Lets the anonymous listeners and Rx callbacks reach the fragment's activity.
     */
    private GalnoVexCusFollowListFragment fragment = this;

    /**
     * Filter criteria read in doActionGet; each key that is absent is sent as an empty string.
     */
    private Bundle                     filter_bundle;

    /**
     * recyclerview
     */
    private RecyclerView recyclerView;

    private SmartRefreshLayout refreshLayout;

    /**
     * Holds each list request so onDestroyView can drop any that are still running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void setFragmentCode(int fragmentcode) {
        this.fragment_code = fragmentcode;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // After this, filter_bundle is never null, because a fragment created without arguments
        // gets an empty bundle.
        if (null == getArguments()) {
            filter_bundle = new Bundle();
        } else {
            filter_bundle = getArguments();
        }

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.galnovex_fragment_cus_follow_list,
                container,
                false);
        this.refreshLayout = view.findViewById(R.id.yy_bmp_cus_fcfl_refreshlayout);
        this.recyclerView = view.findViewById(R.id.yy_bmp_cus_fcfl_recyclerview);


        this.adapter = new GalnoVexCusFollowListAdapter(getContext(),
                R.layout.galnovex_item_cus_waitfollow_list,
                data);
        this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter,
                                    View view, int position) {
                // Double taps and taps made while rows are being replaced are dropped before the
                // bounds check.
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }

                if (isRefreshingData) {
                    return;
                }
                if (position >= 0 && position < data.size() && data.get(position) != null) {

                    Intent intent = new Intent(fragment.getActivity(), GalnoVexCusDetailFollowActivity.class);
                    //线索ID
                    intent.putExtra("potential_customers_id", BL_StringUtil.toValidString(data.get(position)
                            .getPOTENTIAL_CUSTOMERS_ID()));
                    //跟进ID
                    intent.putExtra("action_id", BL_StringUtil.toValidString(data.get(position).getACTION_ID()));
                    // Started from the host activity, so the result carrying
                    // GOTO_CUS_DETAILS_FOLLOW is delivered to that activity rather than to this
                    // fragment.
                    fragment.getActivity()
                            .startActivityForResult(intent, AppConstant.GOTO_CUS_DETAILS_FOLLOW);

                }

            }
        });


        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.setAdapter(this.adapter);


        // Both gestures go through doActionGet, and finishRefresh and finishLoadMore are called
        // together in every outcome, so whichever gesture is active gets ended.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                doActionGet(false);

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                doActionGet(true);
                // Pull-to-refresh also asks the host to reload its count, but only when hosted by
                // GalnoVexCusFollowListActivity.
                if (fragment.getActivity() instanceof GalnoVexCusFollowListActivity) {
                    ((GalnoVexCusFollowListActivity) fragment.getActivity()).doActionGetCount();
                }
            }
        });
        return view;
    }


    @Override
    protected void onFragmentFirstVisible() {
        doActionGet(true);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isLoading) {
        if (isLoading) {
            doActionGet(true);
        }
    }

    /**
     * Only BL_FRAGMENT_REFRESH_ALL reloads from page 1; any other request code is ignored, and
     * object is not used.
     */
    @Override
    public void refreshLayout(int requestCode,
                              Object object) {
        switch (requestCode) {
            case BL_Configure.BL_FRAGMENT_REFRESH_ALL:
                doActionGet(true);
                break;
        }
    }


    @SuppressLint("CheckResult")
    private void doActionGet(final boolean isRefresh) {
        // Kept so a failed refresh can return to the page reached before it. For example, at page
        // 3 a refresh sets currentpage to 1, and on error it goes back to 3.
        final int lastPage = currentpage;

        if (isRefresh) {
            this.currentpage = 1;
        } else {
            this.currentpage += 1;
        }
        // Captured per request, so the decision to clear rows uses the page this request asked for
        // even if currentpage changes before the response arrives.
        final int requestPage = this.currentpage;

        showLoadingDialog();

        Map<String, String> params = new HashMap<>();

        params.put("mark",
                fragment_code + "");
        params.put("failuFollow", "11111111");
        params.put("limit", "10");
        // Converts the page number to a row offset: page 1 gives 0 and page 3 gives 20, matching
        // the limit of 10.
        params.put("offset", (currentpage - 1) * 10 + "");
        if (null != filter_bundle) {
            params.put("name", filter_bundle.getString("name", ""));
            params.put("docBeginTime", filter_bundle.getString("docBeginTime", ""));
            params.put("docEndTime", filter_bundle.getString("docEndTime", ""));
            params.put("driverBeginTime", filter_bundle.getString("driverBeginTime", ""));
            params.put("driverEndTime", filter_bundle.getString("driverEndTime", ""));
            params.put("clueLable", filter_bundle.getString("clueLable", ""));
            params.put("clueLevel", filter_bundle.getString("clueLevel", ""));
            params.put("seriesId", filter_bundle.getString("seriesId", ""));
            params.put("consultant", filter_bundle.getString("consultant", ""));
        }

        // Session cookie and role are read from shared preferences on each call. The request runs
        // on a new thread, and everything from flatMap onward runs on the main thread, where data
        // and the adapter may be touched.
        disposables.add(NetRetrofit.getInstance(fragment.getActivity())
                .getRetrofit()
                .create(GalnoVexNetApi.class)
                .getCusWaitFollowList(BL_SpUtil.getString(fragment.getActivity(),
                        "cookie"),
                        BL_SpUtil.getString(fragment.getActivity(),
                                "approle"),
                        params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<NormalRowListResult<YyCusFollowListPojo>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(NormalRowListResult<YyCusFollowListPojo> response) throws Exception {

                        // A null response or null rows changes nothing and undoes a load-more
                        // increment. An empty rows list is accepted as it is, so the page stays
                        // advanced.
                        if (null != response && null != response.getRows()) {
                            isRefreshingData = true;
                            // Only a first-page result replaces the list, and only once rows have
                            // arrived, so a refresh that returns nothing keeps the old rows.
                            if (requestPage <= 1) {
                                data.clear();
                            }

                            data.addAll(response.getRows());
                        } else if (currentpage > 1) {
                            currentpage -= 1;
                        }

                        return Observable.just(true);
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    // The success consumer and the completion action perform the same steps, so
                    // the UI ends in the same state whichever of them runs, or if both run.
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
                        // Undo the load-more increment so the next load-more asks for the same page
                        // again. A failed refresh restores the page reached before it, since the
                        // old rows are kept.
                        if (currentpage > 1) {
                            currentpage -= 1;
                        } else {
                            currentpage = lastPage;
                        }
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                        // Shows the error's own message when it has one, otherwise the generic
                        // load-failure string.
                        if (null != throwable && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(throwable.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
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
                }));
    }

    @Override
    public void onDestroyView() {
        // Clearing disposes pending requests so their callbacks cannot touch the adapter or
        // refresh layout after the view is gone.
        disposables.clear();
        super.onDestroyView();
    }


}
