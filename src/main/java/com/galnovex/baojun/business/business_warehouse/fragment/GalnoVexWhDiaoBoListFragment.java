/*
 * Shows one page-by-page list of DiaoBo records in a RecyclerView, fetched through the network API
 * and filtered by `fragment_code` and by the strings in the fragment's arguments. Pull-to-refresh,
 * load-more, the first and each later show of the fragment, and `refreshLayout` all go through
 * `doAction`. `doAction` builds the query, runs it on a background thread and merges the returned
 * rows into `mData` on the main thread. Tapping a row opens an edit or view activity chosen from
 * `fragment_code` and that row's `applyStatus`. `setFragmentCode` must be called before
 * `onCreateView`, since the adapter's display mode is fixed there.
 */
package com.galnovex.baojun.business.business_warehouse.fragment;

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

import com.project.baselibrary.adapter.listener.OnItemViewClickListener;
import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalRowListResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.AppConstant;
import com.project.baselibrary.common.BL_Configure;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyWhDiaoBoListPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_warehouse.activity.GalnoVexWhDiaoBoEditActivity;
import com.galnovex.baojun.business.business_warehouse.activity.GalnoVexWhDiaoBoInEditActivity;
import com.galnovex.baojun.business.business_warehouse.activity.GalnoVexWhDiaoBoInListActivity;
import com.galnovex.baojun.business.business_warehouse.activity.GalnoVexWhDiaoBoManageListActivity;
import com.galnovex.baojun.business.business_warehouse.activity.GalnoVexWhDiaoBoOutEditActivity;
import com.galnovex.baojun.business.business_warehouse.activity.GalnoVexWhDiaoBoViewActivity;
import com.galnovex.baojun.business.business_warehouse.adapter.GalnoVexWhDiaoBoListAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GalnoVexWhDiaoBoListFragment extends BL_BaseFragment {

    /**
     * Selects the list's query and click behaviour: 0 to 4 send type "out", 5 and 6 send type
     * "in", and any other value sends neither type nor applyStatus. The default 0 gives the "out"
     * list with all four statuses.
     */
    private int fragment_code = 0;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * Backs the adapter directly, so every change must be followed by `notifyDataSetChanged` on
     * the main thread.
     */
    private List<YyWhDiaoBoListPojo> mData = new ArrayList<>();
    private GalnoVexWhDiaoBoListAdapter adapter;
    /**
     * Source of the text filters sent with each request; keys it lacks are sent as empty strings.
     */
    private Bundle filter_bundle;

    public void setFragmentCode(int fragment_code) {
        this.fragment_code = fragment_code;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Falls back to an empty Bundle so the `getString` calls in `doAction` never run on null.
        if (getArguments() == null) {
            filter_bundle = new Bundle();
        } else {
            filter_bundle = getArguments();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.galnovex_fragment_wh_diaobo_list, container, false);

        initView(view);
        initListener();
        adapter = new GalnoVexWhDiaoBoListAdapter(fragment.getActivity(), mData);
        // Codes 5 and 6 are the "in" lists; all other codes, including unknown ones, use the "in"
        // display mode only by falling through to else.
        if (fragment_code == 5 || fragment_code == 6) {
            adapter.setIsOutOrIn("wh_listshow_out");
        } else {
            adapter.setIsOutOrIn("wh_listshow_in");
        }
        adapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onClick(int position, View view) {
                // Ignores taps while `mData` is being replaced and taps whose position no longer
                // matches a row, which can happen after a refresh shrinks the list.
                if (isRefreshingData == true || position < 0 || position >= mData.size() || mData.get(position) == null) {
                    return;
                }
                // Only taps on the whole item layout navigate; other child views reported by the
                // adapter do nothing here.
                if (view.getId() == R.id.yy_bmp_wh_iwdbl_item_layout) {
                    if (fragment_code == 0 || fragment_code == 1 || fragment_code == 2 || fragment_code == 3 || fragment_code == 4) {
                        // For the "out" codes, status 14301002 opens the edit screen and 14301009
                        // the out-edit screen, both for a result. Any other status opens the
                        // read-only view.
                        if (BL_StringUtil.toValidString(mData.get(position).getApplyStatus()).equals("14301002")) {
                            Intent edit_intent = new Intent(fragment.getActivity(), GalnoVexWhDiaoBoEditActivity.class);
                            edit_intent.putExtra("wh_no_id", BL_StringUtil.toValidString(mData.get(position).getApplyId()));
                            // Started from the host activity, so the result with this request code
                            // is delivered to the activity, not to this fragment.
                            fragment.getActivity().startActivityForResult(edit_intent, AppConstant.GOTO_DIAOBO_EDIT);
                        } else if (BL_StringUtil.toValidString(mData.get(position).getApplyStatus()).equals("14301009")) {
                            Intent edit_intent = new Intent(fragment.getActivity(), GalnoVexWhDiaoBoOutEditActivity.class);
                            edit_intent.putExtra("wh_no_id", BL_StringUtil.toValidString(mData.get(position).getApplyId()));
                            fragment.getActivity().startActivityForResult(edit_intent, AppConstant.GOTO_DIAOBO_OUT);
                        } else {
                            Intent edit_intent = new Intent(fragment.getActivity(), GalnoVexWhDiaoBoViewActivity.class);
                            edit_intent.putExtra("wh_no_id", BL_StringUtil.toValidString(mData.get(position).getApplyId()));
                            fragment.getActivity().startActivity(edit_intent);
                        }
                    } else if (fragment_code == 5 || fragment_code == 6) {
                        // For the "in" codes only status 14301011 is editable; other statuses open
                        // the view screen.
                        if (BL_StringUtil.toValidString(mData.get(position).getApplyStatus()).equals("14301011")) {
                            Intent edit_intent = new Intent(fragment.getActivity(), GalnoVexWhDiaoBoInEditActivity.class);
                            edit_intent.putExtra("wh_no_id", BL_StringUtil.toValidString(mData.get(position).getApplyId()));
                            fragment.getActivity().startActivityForResult(edit_intent, AppConstant.GOTO_DIAOBO_IN);
                        } else {
                            Intent edit_intent = new Intent(fragment.getActivity(), GalnoVexWhDiaoBoViewActivity.class);
                            edit_intent.putExtra("wh_no_id", BL_StringUtil.toValidString(mData.get(position).getApplyId()));
                            fragment.getActivity().startActivity(edit_intent);
                        }
                    } else {
                        Intent edit_intent = new Intent(fragment.getActivity(), GalnoVexWhDiaoBoViewActivity.class);
                        edit_intent.putExtra("wh_no_id", BL_StringUtil.toValidString(mData.get(position).getApplyId()));
                        fragment.getActivity().startActivity(edit_intent);
                    }
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
        mRecyclerView.setAdapter(adapter);
        return view;
    }

    private void initView(View view) {
        mRefreshLayout = view.findViewById(R.id.yy_bmp_wh_fdbmtl_refreshlayout);
        mRecyclerView = view.findViewById(R.id.yy_bmp_wh_fdbmtl_recyclerview);
    }

    private void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                doAction(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Besides reloading page 1, asks the host to reload its counts, but only when the
                // host is one of these two activity types; other hosts get just the list reload.
                doAction(true);
                if (fragment.getActivity() instanceof GalnoVexWhDiaoBoInListActivity) {
                    ((GalnoVexWhDiaoBoInListActivity)fragment.getActivity()).doActionGetCount();
                } else if (fragment.getActivity() instanceof GalnoVexWhDiaoBoManageListActivity) {
                    ((GalnoVexWhDiaoBoManageListActivity)fragment.getActivity()).doActionGetCount();
                }
            }
        });
    }

    @Override
    public void refreshLayout(int status_code, Object object) {
        // Other status codes are ignored.
        if (status_code == BL_Configure.BL_FRAGMENT_REFRESH_ALL) {
            doAction(true);
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        doAction(true);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Each time the fragment becomes visible the list is reloaded from page 1, discarding any
        // extra pages already loaded.
        if (isVisible == true) {
            doAction(true);
        }
    }


    /**
     * Set only around the `clear`/`addAll` in the success handler; the click guard reads it.
     */
    private boolean isRefreshingData = false;
    /**
     * One-based page number; the request offset is derived from it.
     */
    private int currentPage = 1;
    /**
     * Lets the anonymous listener classes reach this fragment, where `this` would mean the inner
     * class.
     */
    private GalnoVexWhDiaoBoListFragment fragment = this;

    /**
     * `isUpOrDown` true reloads page 1, false fetches the next page.
     */
    @SuppressLint("CheckResult")
    private void doAction(boolean isUpOrDown) {
        // Saved so a failed refresh can return to the page reached before it.
        final int lastPage = currentPage;
        if (isUpOrDown == true) {
            currentPage = 1;
        } else {
            currentPage++;
        }
        // Closed again on every outcome: success, error and completion.
        showLoadingDialog();
        Map<String, String> requestMap = new HashMap<String, String>();
        int show_count = 10;
        requestMap.put("limit", "" + show_count);
        // Example: a load-more from page 2 moves `currentPage` to 3, giving offset (3 - 1) * 10 =
        // 20 with limit 10.
        requestMap.put("offset", "" + (currentPage - 1) * show_count);
        requestMap.put("tuneInLike", filter_bundle.getString("tuneInLike", ""));
        requestMap.put("tuneOutLike", filter_bundle.getString("tuneOutLike", ""));
        requestMap.put("applyNo", filter_bundle.getString("applyNo", ""));
        requestMap.put("applyDateStart", filter_bundle.getString("applyDateStart", ""));
        requestMap.put("applyDateEnd", filter_bundle.getString("applyDateEnd", ""));
        if (fragment_code == 0) {
            requestMap.put("type", "out");
            // Code 0 asks for all four statuses at once as a comma-separated list; codes 1 to 4
            // each ask for one of them.
            requestMap.put("applyStatus", "14301002,14301009,14301011,14301006");
        } else if (fragment_code == 1) {
            requestMap.put("type", "out");
            requestMap.put("applyStatus", "14301002");
        } else if (fragment_code == 2) {
            requestMap.put("type", "out");
            requestMap.put("applyStatus", "14301009");
        } else if (fragment_code == 3) {
            requestMap.put("type", "out");
            requestMap.put("applyStatus", "14301011");
        } else if (fragment_code == 4) {
            requestMap.put("type", "out");
            requestMap.put("applyStatus", "14301006");
        } else if (fragment_code == 5) {
            requestMap.put("type", "in");
            requestMap.put("applyStatus", "14301011");
        } else if (fragment_code == 6) {
            requestMap.put("type", "in");
            requestMap.put("applyStatus", "14301006");
        }

        // The stored cookie and approle strings from shared preferences are passed with the query
        // map. Work runs on a new thread and results are observed on the main thread, so `mData`,
        // the adapter and the refresh layout are only touched on the UI thread.
        NetRetrofit.getInstance(getActivity())
                .getRetrofit()
                .create(GalnoVexNetApi.class)
                .getWhDiaoBoMainPageListData(BL_SpUtil.getString(fragment.getActivity(), "cookie"),
                        BL_SpUtil.getString(fragment.getActivity(), "approle"),
                        requestMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalRowListResult<YyWhDiaoBoListPojo>>() {
                                @Override
                                public void accept(NormalRowListResult<YyWhDiaoBoListPojo> main_list_return_data) throws Exception {
                                    if (main_list_return_data != null && main_list_return_data.getRows() != null) {
                                        isRefreshingData = true;
                                        // A refresh replaces the rows; a load-more appends to
                                        // them.
                                        if (currentPage <= 1) {
                                            mData.clear();
                                        }
                                        mData.addAll(main_list_return_data.getRows());
                                        isRefreshingData = false;
                                    } else {
                                        // With no rows returned, a load-more steps the page back.
                                        // For example, page 3 that fails returns to 2, so the next
                                        // load-more asks for offset 20 again. A refresh stays at
                                        // page 1 and keeps the old rows.
                                        if (currentPage > 1) {
                                            currentPage--;
                                        }
                                        showTipsDialog(R.string.bl_error_getdata);
                                    }
                                    closeLoadingDialog();
                                    adapter.notifyDataSetChanged();
                                    // Both are finished because the handler does not track whether
                                    // a refresh or a load-more started the request.
                                    mRefreshLayout.finishRefresh(true);
                                    mRefreshLayout.finishLoadMore(true);
                                }
                            },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // The adapter is notified even though `mData` was not changed, so
                                // the list redraws from its current rows.
                                closeLoadingDialog();
                                adapter.notifyDataSetChanged();
                                isRefreshingData = false;
                                // Page 1 is never stepped back below 1. A failed refresh restores
                                // the page reached before it, since the old rows are kept.
                                if (currentPage > 1) {
                                    currentPage--;
                                } else {
                                    currentPage = lastPage;
                                }
                                // Passing false tells the refresh layout the operation failed.
                                mRefreshLayout.finishRefresh(false);
                                mRefreshLayout.finishLoadMore(false);
                                // Prefers the exception's own message; a null throwable or a blank
                                // message falls back to the generic error string.
                                if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                                    showTipsDialog(throwable.getMessage());
                                } else {
                                    showTipsDialog(R.string.bl_error_getdata);
                                }
                            }
                        },
                        new Action() {
                            @Override
                            public void run() throws Exception {
                                // Runs after the stream completes normally. It repeats the cleanup
                                // so the dialog and refresh indicators end even if the success
                                // path did not reach them.
                                closeLoadingDialog();
                                isRefreshingData = false;
                                mRefreshLayout.finishRefresh(true);
                                mRefreshLayout.finishLoadMore(true);
                            }
                        });
    }
}
