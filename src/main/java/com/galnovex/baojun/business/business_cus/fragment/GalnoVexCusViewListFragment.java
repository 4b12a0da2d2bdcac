/*
 * Shows a paged customer list in one of several modes chosen by the fragment code, ten rows per
 * request, and opens a customer detail screen for a tapped row. doAction routes each load. Codes 4
 * and 5 go to doActionGetShiJiaData on getCusWholeList, and every other code goes to
 * doActionGetYjData on getCusViewYjList with a type parameter. Pull-to-refresh, load-more, first
 * visibility, a visibility change with its flag set, and a refresh-all request from the host all
 * reach doAction, where a refresh resets currentpage to 1 and a load-more advances it. Both
 * loaders share data, currentpage and isRefreshingData, so changing the code does not reset the
 * list by itself; only the next page-1 result does.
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
import com.galnovex.baojun.appbasis.network.bean.YyCusWholeListPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusDetailActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusViewTabListActivity;
import com.galnovex.baojun.business.business_cus.adapter.GalnoVexCusWholeListAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：客户管理-》客户一览列表  客户一览列表 ；试驾潜客
 */

public class GalnoVexCusViewListFragment extends BL_BaseFragment {

    /**
     * Bound to data and notified after every request ends, whether it succeeded or failed.
     */
    private GalnoVexCusWholeListAdapter adapter;
    /**
     * Chooses both the loader and its query parameters; set it through setFragmentCode before the
     * first load, otherwise 0 selects the qkzyy type.
     */
    private int                       fragment_code = 0;
    /**
     * Backing list shared with the adapter; both loaders clear and fill this same list.
     */
    private List<YyCusWholeListPojo> data          = new ArrayList<>();
    /**
     * Set once a response reaches flatMap and cleared after the adapter is notified; item clicks
     * are ignored while it is true.
     */
    private boolean                   isRefreshingData;
    private int                       currentpage  = 1;//当前页码
    /**
     * Gives the anonymous listeners and Rx callbacks access to the fragment's activity and
     * context.
     */
    private GalnoVexCusViewListFragment fragment = this;

    private Bundle                    filter_bundle = new Bundle();
    /**
     * recyclerview
     */
    private RecyclerView recyclerView;

    private SmartRefreshLayout refreshLayout;

    public void setFragmentCode(int fragmentcode) {
        this.fragment_code = fragmentcode;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // After attach, filter_bundle is never null, because missing arguments are replaced by an
        // empty bundle.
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

        View view = inflater.inflate(R.layout.galnovex_fragment_cus_view_list,
                container,
                false);
        // initView must run before initListener, which registers on the refreshLayout that
        // initView looks up. The adapter is built after both and attached to the recycler view at
        // the end.
        initView(view);
        initListener();

        this.adapter = new GalnoVexCusWholeListAdapter(fragment.getActivity(),
                R.layout.galnovex_item_cus_whole_list, data);
        this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter,
                                    View view, int position) {
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }

                if (isRefreshingData) {
                    return;
                }
                // Guards against a stale position from a click that arrives after the list has
                // shrunk.
                if (position >= 0 && position < data.size() && data.get(position) != null) {

                    Intent intent = new Intent(fragment.getContext(), GalnoVexCusDetailActivity.class);
                    //潜客ID
                    intent.putExtra("potential_customers_id",
                            BL_StringUtil.toValidString(data.get(position).getId()));
                    // Launched from the host activity, so the result carrying
                    // GOTO_CUS_DETAILS_VIEW reaches that activity, not this fragment.
                    fragment.getActivity().startActivityForResult(intent, AppConstant.GOTO_CUS_DETAILS_VIEW);

                }

            }
        });


        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.setAdapter(this.adapter);

        return view;
    }

    /**
     * 初始化 View
     *
     * @param view
     */
    private void initView(View view){
        this.refreshLayout = view.findViewById(R.id.yy_bmp_cus_fcuvl_refreshlayout);
        this.recyclerView = view.findViewById(R.id.yy_bmp_cus_fcuvl_recyclerview);
    }

    /**
     * 初始化监听事件
     */
    private void initListener(){
        // Both gestures route through doAction, which picks the loader for the current fragment
        // code. finishRefresh and finishLoadMore are then called together in every outcome.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                doAction(false);

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                doAction(true);
                // Pull-to-refresh also asks the host to reload its count, but only when hosted by
                // GalnoVexCusViewTabListActivity.
                if (fragment.getActivity() instanceof GalnoVexCusViewTabListActivity) {

                    ((GalnoVexCusViewTabListActivity) fragment.getActivity()).doActionGetCount();
                }
            }
        });
    }

    /**
     * Only BL_FRAGMENT_REFRESH_ALL reloads from page 1; other request codes are ignored, and
     * object is not used.
     */
    @Override
    public void refreshLayout(int requestCode,
                              Object object) {
        switch (requestCode) {
            case BL_Configure.BL_FRAGMENT_REFRESH_ALL:
                doAction(true);
                break;
        }
    }


    @Override
    protected void onFragmentFirstVisible() {
        doAction(true);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isLoading) {
        // Reloads from page 1 only when the flag is true; a false call does nothing.
        if (isLoading) {
            doAction(true);
        }
    }

    /**
     * Codes 4 and 5 use getCusWholeList with the driver customer type, and all other codes use
     * getCusViewYjList. For example, code 2 goes to doActionGetYjData and sends type ddkh.
     */
    private void doAction(boolean isRefresh) {
        if (fragment_code == 4 || fragment_code == 5) {
            doActionGetShiJiaData(isRefresh);

        } else {
            doActionGetYjData(isRefresh);
        }
    }

    @SuppressLint("CheckResult")
    private void doActionGetShiJiaData(final boolean isRefresh) {
        // Saved so a failed refresh can return to the page it left. For example, at page 4 a
        // refresh sets currentpage to 1, and an error sets it back to 4.
        final int lastPage = currentpage;


        if (isRefresh) {
            this.currentpage = 1;
        } else {
            this.currentpage += 1;
        }


        showLoadingDialog();

        Map<String, String> params = new HashMap<>();
        // Every branch sends mark 4 and cusType driver; only the isFinshTest value varies with the
        // code.
        if (fragment_code == 4) {
            params.put("mark",
                    4 + "");
            params.put("cusType", "driver");
            params.put("isFinshTest", "10041002");
        } else if (fragment_code == 5) {
            params.put("mark",
                    4 + "");
            params.put("cusType", "driver");
            params.put("isFinshTest", "10041001");// 已完成试驾
        } else {
            params.put("mark",
                    4 + "");
            params.put("cusType", "driver");
            params.put("isFinshTest", "10041002");
        }


        params.put("limit", "10");
        // The offset counts the rows before the page: page 2 gives 10 and page 5 gives 40.
        params.put("offset", (currentpage - 1) * 10 + "");


        // Cookie and role come from shared preferences. The call runs on a new thread, while
        // flatMap and the subscribers run on the main thread, where data and the adapter may be
        // changed.
        NetRetrofit.getInstance(fragment.getActivity())
                .getRetrofit()
                .create(GalnoVexNetApi.class)
                .getCusWholeList(BL_SpUtil.getString(fragment.getActivity(),
                        "cookie"),
                        BL_SpUtil.getString(fragment.getActivity(),
                                "approle"),
                        params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<NormalRowListResult<YyCusWholeListPojo>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(NormalRowListResult<YyCusWholeListPojo> response) throws Exception {

                        isRefreshingData = true;
                        // Reads currentpage at response time. A page-1 response empties the list
                        // before its rows are checked, so an empty or null refresh result leaves
                        // the list empty.
                        if (currentpage <= 1) {
                            data.clear();
                        }

                        // Only a non-empty rows list is appended. An empty or missing one on a
                        // later page undoes the load-more increment: loading page 3 with no rows
                        // returns currentpage to 2, so the next load-more asks for page 3 again.
                        if (null != response && null != response.getRows() && response.getRows()
                                .size() > 0) {
                            data.addAll(response.getRows());
                        } else if (currentpage > 1) {
                            currentpage -= 1;
                        }
                        return Observable.just(true);
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    // Success and completion run the same steps, leaving the loading dialog closed
                    // and both refresh indicators finished whichever of them fires.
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
                        // Shows the error's message when it is non-empty, otherwise the generic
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
                });
    }


    /**
     * 客户员功列表 ： 潜客未转有效 ； 潜客进店未试驾
     *
     * @param isRefresh
     */
    @SuppressLint("CheckResult")
    private void doActionGetYjData(final boolean isRefresh) {
        // Serves the same purpose as in the other loader: the error handler uses it to return a
        // failed refresh to the page it left.
        final int lastPage = currentpage;


        if (isRefresh) {
            this.currentpage = 1;
        } else {
            this.currentpage += 1;
        }


        showLoadingDialog();

        Map<String, String> params = new HashMap<>();
        // Codes 0 to 3 each map to one type string, and any other code reaching this loader sends
        // an empty type. For example, code 1 sends qkjsyy.
        if (fragment_code == 0) {
            params.put("type",
                    "qkzyy");//潜客未转有效
        } else if (fragment_code == 1) {
            params.put("type",
                    "qkjsyy");//潜客进店未试驾
        } else if (fragment_code == 2) {
            params.put("type",
                    "ddkh");//当日客户
        } else if (fragment_code == 3) {
            params.put("type",
                    "yykh");//预约客户
        } else {
            params.put("type",
                    "");
        }
        params.put("limit", "10");
        // Uses the same offset rule as the other loader: page 1 gives 0 and page 2 gives 10.
        params.put("offset", (currentpage - 1) * 10 + "");


        // Uses the same threading as the other loader but calls getCusViewYjList, which carries
        // only type, limit and offset, with no mark or cusType.
        NetRetrofit.getInstance(fragment.getActivity())
                .getRetrofit()
                .create(GalnoVexNetApi.class)
                .getCusViewYjList(BL_SpUtil.getString(fragment.getActivity(),
                        "cookie"),
                        BL_SpUtil.getString(fragment.getActivity(),
                                "approle"),
                        params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<NormalRowListResult<YyCusWholeListPojo>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(NormalRowListResult<YyCusWholeListPojo> response) throws Exception {
                        isRefreshingData = true;
                        // As in the other loader, a page-1 response clears the list before its
                        // rows are checked, so an empty refresh result leaves no rows.
                        if (currentpage <= 1) {
                            data.clear();
                        }

                        // An empty or missing rows list on a later page steps currentpage back by
                        // one, so the same page is asked for on the next load-more.
                        if (null != response && null != response.getRows() && response.getRows()
                                .size() > 0) {
                            data.addAll(response.getRows());
                        } else if (currentpage > 1) {
                            currentpage -= 1;
                        }

                        return Observable.just(true);
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    // Closes the dialog, redraws the list and ends both refresh indicators as
                    // successful; the completion action below repeats these steps.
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

                        // Undo the load-more increment so a retry requests the same page. A failed
                        // refresh restores the page reached before it, since the old rows are kept.
                        if (currentpage > 1) {
                            currentpage -= 1;
                        } else {
                            currentpage = lastPage;
                        }

                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                        // Prefers the error's own message and falls back to the generic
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
                        // Completion mirrors the success consumer, so the dialog and both refresh
                        // indicators are closed whichever callback fires.
                        closeLoadingDialog();
                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;

                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }
                });
    }

}
