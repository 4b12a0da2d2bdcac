/*
 * Shows a paged list of clue-claim rows that the user can tick one by one or all at once, and
 * posts the ticked clue ids as an assignment to a stored employee number. doAction loads pages of
 * ten through GalnoVexNetApi.getClueClaimList, using the filters from the fragment arguments, and
 * wraps each row in a YybjChoosePojo inside the data list that the adapter displays.
 * doActionAssgin sends the assignment and, on success, chains a reload of the first page into the
 * same stream. After each load or selection change, the choose-all box and the confirm text colour
 * are recomputed from the current ticks. isRefreshingData blocks item clicks while rows are being
 * rebuilt.
 */
package com.galnovex.baojun.business.business_clue.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.project.baselibrary.adapter.listener.OnItemViewClickListener;
import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.common.util.BL_ColorUtil;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.common_pojo.NormalRowListResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.NetUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.project.baselibrary.common.BL_Configure;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyClueClaimListPojo;
import com.galnovex.baojun.appbasis.pojo.YybjChoosePojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_clue.activity.GalnoVexClueFollowListActivity;
import com.galnovex.baojun.business.business_clue.adapter.GalnoVexClueClaimListAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click listener for the choose-all row and the confirm text; item clicks arrive
 * through the adapter listener set in onCreateView.
 */
public class GalnoVexClueClaimListFragment extends BL_BaseFragment implements View.OnClickListener {
    private RecyclerView recyclerView;
    private RadioButton choose_all;
    private LinearLayout choose_all_click;
    private TextView sure_click;
    private GalnoVexClueClaimListAdapter adapter;
    /**
     * Each row pairs a response row with its ticked flag. A page-1 response clears the list and
     * later pages append to it, so rows keep the server order across pages.
     */
    private List<YybjChoosePojo<YyClueClaimListPojo>> data = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;

    /**
     * Page number starting at 1; the request offset is (currentpage - 1) * 10, so page 3 asks for
     * offset 20. It is raised before a load-more request and lowered again when that page comes
     * back without rows or fails.
     */
    private int currentpage = 1;
    /**
     * True from when a response starts rebuilding data until the subscriber has updated the views.
     * Item clicks are dropped in that window so a position cannot point into a list being cleared.
     */
    private boolean isRefreshingData = false;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The latest list request from doAction, kept so that a refresh can cancel it before loading
     * page 1 again.
     */
    private Disposable listDisposable;
    /**
     * Search filters read as strings in doAction and doActionAssgin; a missing key is sent as an
     * empty string.
     */
    private Bundle filter_bundle = new Bundle();
    /**
     * Used inside the anonymous callbacks to reach getActivity.
     */
    private GalnoVexClueClaimListFragment fragment = this;

    @Override
    public void onAttach(Context context) {
        // Takes the filters from the arguments, or an empty bundle when there are none, so the
        // later filter reads never see null.
        super.onAttach(context);
        if (getArguments() == null) {
            filter_bundle = new Bundle();
        } else {
            filter_bundle = getArguments();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.galnovex_fragment_clue_claim_list, container, false);
        // initView must run before initListener, which registers listeners on the views that
        // initView found.
        initView(view);
        initListener();
        // The adapter gets the same data list that the load callbacks change, and each change is
        // followed by a notify call.
        adapter = new GalnoVexClueClaimListAdapter(fragment.getActivity(), data);
        adapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onClick(int position, View view) {
                // Clicks are ignored while rows are being rebuilt or when the position no longer
                // maps to a row.
                if (isRefreshingData || position < 0 || position >= data.size() || data.get(position) == null) {
                    return;
                }
                // Only the row layout toggles the tick; clicks on other child views do nothing
                // here.
                if (view.getId() == R.id.yy_bmp_clue_icl_item_layout) {
                    data.get(position).setChoose(!data.get(position).isChoose());
                    // Choose-all is checked only when every row is ticked; with 4 rows and 3
                    // ticked, 3 < 4 unchecks it.
                    int chooseCount = getChooseCount();
                    if (chooseCount < data.size()) {
                        choose_all.setChecked(false);
                    } else {
                        choose_all.setChecked(true);
                    }

                    // The confirm text turns black once at least one row is ticked and white
                    // otherwise.
                    if (chooseCount > 0) {
                        sure_click.setTextColor(BL_ColorUtil.getResColor(fragment.getActivity(), R.color.bl_tc_black));
                    } else {
                        sure_click.setTextColor(BL_ColorUtil.getResColor(fragment.getActivity(), R.color.bl_tc_white));
                    }

                    // Only this row is redrawn, because the choose-all box and the confirm text
                    // were set directly above.
                    adapter.notifyItemChanged(position);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        // clear disposes the pending requests so their callbacks cannot reach the destroyed views,
        // while leaving the container usable for requests made after the view is recreated.
        disposables.clear();
        super.onDestroyView();
    }

    private void initView(View view) {
        // Every other method uses these views without null checks, so the layout has to contain
        // all five ids.
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.yy_bmp_clue_fccl_refreshlayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.yy_bmp_clue_fccl_recyclerview);
        sure_click = (TextView) view.findViewById(R.id.yy_bmp_clue_fccl_sure);
        choose_all_click = (LinearLayout) view.findViewById(R.id.yy_bmp_clue_fccl_choose_layout);
        choose_all = (RadioButton) view.findViewById(R.id.yy_bmp_clue_fccl_choose);
    }

    private void initListener() {
        choose_all_click.setOnClickListener(this);
        sure_click.setOnClickListener(this);

        // Pull-to-refresh reloads from page 1, and pulling up asks for the next page.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                doAction(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                doAction(true);

                // A pull-to-refresh also asks the host activity to refresh its counts, but only
                // when hosted by GalnoVexClueFollowListActivity.
                if (fragment.getActivity() instanceof GalnoVexClueFollowListActivity) {
                    ((GalnoVexClueFollowListActivity) fragment.getActivity()).doActionGetCount();
                }
            }
        });
    }

    @Override
    public void refreshLayout(int resultcode, Object datamap) {
        // Only BL_FRAGMENT_REFRESH_ALL reloads page 1; any other code is ignored and datamap is
        // not read.
        if (resultcode == BL_Configure.BL_FRAGMENT_REFRESH_ALL) {
            doAction(true);
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        // The first time the fragment is shown it loads page 1.
        doAction(true);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Each time the fragment becomes visible it reloads page 1; becoming hidden does nothing.
        if (isVisible) {
            doAction(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps in quick succession are dropped, so a double tap cannot send the assignment twice.
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.yy_bmp_clue_fccl_choose_layout) {
            // The box's current state decides the direction: a checked box clears every tick, and
            // an unchecked one ticks every row.
            if (choose_all.isChecked()) {
                for (YybjChoosePojo<YyClueClaimListPojo> click : data) {
                    click.setChoose(false);
                }
            } else {
                for (YybjChoosePojo<YyClueClaimListPojo> click : data) {
                    click.setChoose(true);
                }
            }

            // The box is then set from the real count rather than simply flipped; for an empty
            // list 0 is not less than 0, so it ends up checked.
            int chooseCount = getChooseCount();
            if (chooseCount < data.size()) {
                choose_all.setChecked(false);
            } else {
                choose_all.setChecked(true);
            }

            if (chooseCount > 0) {
                sure_click.setTextColor(BL_ColorUtil.getResColor(fragment.getActivity(), R.color.bl_tc_black));
            } else {
                sure_click.setTextColor(BL_ColorUtil.getResColor(fragment.getActivity(), R.color.bl_tc_white));
            }

            // Any row may have changed, so the whole list is redrawn.
            adapter.notifyDataSetChanged();

        } else if (v.getId() == R.id.yy_bmp_clue_fccl_sure) {
            // Both checks are needed because a ticked row whose pojo is null adds to the count but
            // not to the id string.
            if (getChooseCount() > 0 && BL_StringUtil.isValidString(getChooseClueIds())) {
                doActionAssgin(getChooseClueIds());
            } else {
                showTipsDialog(R.string.yy_bmp_clue_error_none_choosedata);
            }
        }
    }

    private void doAction(boolean isrefresh) {
        // isrefresh true means page 1 replaces the rows, and false means the next page is
        // appended. lastPage is kept so that a failed refresh can restore the page count.
        final int lastPage = currentpage;
        if (isrefresh) {
            // Removing the old request from the composite also disposes it, so its late response
            // cannot clear or append rows after the refresh starts.
            if (listDisposable != null) {
                disposables.remove(listDisposable);
            }
            currentpage = 1;
        } else {
            // The page is raised before the request so the offset below points at the next ten
            // rows; the callbacks lower it again if that page fails or has no row list.
            currentpage++;
        }

        showLoadingDialog();

        Map<String, String> map = new HashMap<>();
        // The page size of 10 here must match the 10 used to compute the offset.
        map.put("limit", "10");
        map.put("offset", "" + ((currentpage - 1) * 10));

        if (filter_bundle != null) {
            // The argument key name is sent as likeValue; the other keys go out under their own
            // names.
            map.put("likeValue", filter_bundle.getString("name", ""));
            map.put("beginTime", filter_bundle.getString("beginTime", ""));
            map.put("endTime", filter_bundle.getString("endTime", ""));
            map.put("clueLable", filter_bundle.getString("clueLable", ""));
            map.put("clueLevel", filter_bundle.getString("clueLevel", ""));
            map.put("clueStatus", filter_bundle.getString("clueStatus", ""));
            map.put("seriesId", filter_bundle.getString("seriesId", ""));
            map.put("followMan", filter_bundle.getString("followMan", ""));
            map.put("consultant", filter_bundle.getString("consultant", ""));
        }

        // Runs on a new thread and delivers on the main thread, where the flatMap rebuilds data
        // and the subscriber updates the views. The cookie and approle values come from stored
        // preferences.
        listDisposable = NetRetrofit.getInstance(fragment.getActivity()).getRetrofit().create(GalnoVexNetApi.class)
                .getClueClaimList(BL_SpUtil.getString(fragment.getActivity(), "cookie"),
                        BL_SpUtil.getString(fragment.getActivity(), "approle"),
                        map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<NormalRowListResult<YyClueClaimListPojo>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(NormalRowListResult<YyClueClaimListPojo> result) throws Exception {
                        // From here until the subscriber runs, item clicks are ignored because
                        // data is being changed.
                        isRefreshingData = true;
                        // Page 1 replaces the rows, so earlier rows and their ticks are dropped.
                        if (currentpage <= 1) {
                            data.clear();
                        }
                        if (result != null && result.getRows() != null) {
                            for (int i = 0; i < result.getRows().size(); i++) {
                                YybjChoosePojo<YyClueClaimListPojo> listPojo = new YybjChoosePojo<>();
                                // The row id is also kept as the wrapper's code.
                                listPojo.setCode(result.getRows().get(i).getId());
                                listPojo.setPojo(result.getRows().get(i));
                                data.add(listPojo);
                            }
                        } else if (currentpage > 1) {
                            // Only a null result or a null row list takes the page back. An empty
                            // list keeps the raised page, so the next pull-up asks for the
                            // following offset.
                            currentpage--;
                        }
                        return Observable.just(true);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // The choose-all box and the confirm colour are recomputed because a
                        // refresh may have removed ticked rows and a load-more adds unticked ones.
                        closeLoadingDialog();
                        int chooseCount = getChooseCount();
                        if (chooseCount < data.size()) {
                            choose_all.setChecked(false);
                        } else {
                            choose_all.setChecked(true);
                        }

                        if (chooseCount > 0) {
                            sure_click.setTextColor(BL_ColorUtil.getResColor(fragment.getActivity(), R.color.bl_tc_black));
                        } else {
                            sure_click.setTextColor(BL_ColorUtil.getResColor(fragment.getActivity(), R.color.bl_tc_white));
                        }

                        adapter.notifyDataSetChanged();

                        isRefreshingData = false;
                        // Both finish calls are made whichever gesture started the load, because
                        // one method serves both.
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The rows from before the failure are still shown, so the selection state
                        // is recomputed from them.
                        closeLoadingDialog();
                        int chooseCount = getChooseCount();
                        if (chooseCount < data.size()) {
                            choose_all.setChecked(false);
                        } else {
                            choose_all.setChecked(true);
                        }

                        if (chooseCount > 0) {
                            sure_click.setTextColor(BL_ColorUtil.getResColor(fragment.getActivity(), R.color.bl_tc_black));
                        } else {
                            sure_click.setTextColor(BL_ColorUtil.getResColor(fragment.getActivity(), R.color.bl_tc_white));
                        }

                        adapter.notifyDataSetChanged();

                        isRefreshingData = false;
                        // This undoes the increment from doAction, so the next load-more asks for
                        // the same page again. A failed refresh restores the page reached before
                        // it, since the old rows are kept.
                        if (currentpage > 1) {
                            currentpage--;
                        } else {
                            currentpage = lastPage;
                        }
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                        // The error's own message is preferred; without one, a generic load error
                        // is shown.
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(throwable.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs when the stream completes. It repeats the close, redraw and finish
                        // steps but leaves the selection views as the success consumer set them.
                        closeLoadingDialog();

                        adapter.notifyDataSetChanged();

                        isRefreshingData = false;
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }
                });
        disposables.add(listDisposable);
    }

    private void doActionAssgin(String clueIds) {
        // Assigns the given comma-separated clue ids and then reloads page 1 within the same
        // stream.
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("clueIds", clueIds);
        // saleMans is the employee_no value saved in preferences.
        map.put("saleMans", BL_SpUtil.getString(fragment.getActivity(), "employee_no"));

        // No observeOn comes before the first flatMap, so it runs on the network thread; that is
        // why the success tip is posted with runOnUiThread.
        Disposable assignDisposable = NetRetrofit.getInstance(fragment.getActivity()).getRetrofit().create(GalnoVexNetApi.class)
                .commitClueAssign(BL_SpUtil.getString(fragment.getActivity(), "cookie"),
                        NetUtil.mapToJsonBody(map))
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<NormalPojoResult, Observable<NormalRowListResult<YyClueClaimListPojo>>>() {
                    @Override
                    public Observable<NormalRowListResult<YyClueClaimListPojo>> apply(final NormalPojoResult result) {
                        // A null result or a false status becomes an error that carries the server
                        // message, or a default save error, and the error consumer shows it.
                        if (result != null && result.isStatus()) {
                            fragment.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (result != null && BL_StringUtil.isValidString(result.getMsg())) {
                                        showTipsDialog(result.getMsg());
                                    } else {
                                        showTipsDialog(R.string.bl_succ_savedata);
                                    }
                                }
                            });

                            // As with pull-to-refresh, a successful assignment also asks the host
                            // activity for new counts.
                            if (fragment.getActivity() instanceof GalnoVexClueFollowListActivity) {
                                ((GalnoVexClueFollowListActivity) fragment.getActivity()).doActionGetCount();
                            }
                            // The page is reset to 1 so that the reload below clears data instead
                            // of appending to it; the filter map is built the same way as in
                            // doAction.
                            currentpage = 1;
                            Map<String, String> map = new HashMap<>();
                            map.put("limit", "10");
                            map.put("offset", "" + ((currentpage - 1) * 10));

                            if (filter_bundle != null) {
                                map.put("likeValue", filter_bundle.getString("name", ""));
                                map.put("beginTime", filter_bundle.getString("beginTime", ""));
                                map.put("endTime", filter_bundle.getString("endTime", ""));
                                map.put("clueLable", filter_bundle.getString("clueLable", ""));
                                map.put("clueLevel", filter_bundle.getString("clueLevel", ""));
                                map.put("clueStatus", filter_bundle.getString("clueStatus", ""));
                                map.put("seriesId", filter_bundle.getString("seriesId", ""));
                                map.put("followMan", filter_bundle.getString("followMan", ""));
                                map.put("consultant", filter_bundle.getString("consultant", ""));
                            }

                            // Returning the list request sends its response into the next flatMap.
                            return NetRetrofit.getInstance(fragment.getActivity()).getRetrofit().create(GalnoVexNetApi.class)
                                    .getClueClaimList(BL_SpUtil.getString(fragment.getActivity(), "cookie"),
                                            BL_SpUtil.getString(fragment.getActivity(), "approle"),
                                            map);

                        } else {
                            if (result != null && BL_StringUtil.isValidString(result.getMsg())) {
                                return Observable.error(new Throwable(result.getMsg()));
                            } else {
                                return Observable.error(new Throwable(BL_StringUtil.getResString(fragment.getActivity(), R.string.bl_error_savedata)));
                            }
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread()).flatMap(new Function<NormalRowListResult<YyClueClaimListPojo>, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(NormalRowListResult<YyClueClaimListPojo> result) throws Exception {
                // Unlike doAction's rebuild, this one has no page decrement, because the page was
                // just set to 1.
                isRefreshingData = true;
                if (currentpage <= 1) {
                    data.clear();
                }
                if (result != null && result.getRows() != null) {
                    for (int i = 0; i < result.getRows().size(); i++) {
                        YybjChoosePojo<YyClueClaimListPojo> listPojo = new YybjChoosePojo<>();
                        listPojo.setCode(result.getRows().get(i).getId());
                        listPojo.setPojo(result.getRows().get(i));
                        data.add(listPojo);
                    }
                }
                return Observable.just(true);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Updates the views the same way as a successful load in doAction.
                        closeLoadingDialog();
                        int chooseCount = getChooseCount();
                        if (chooseCount < data.size()) {
                            choose_all.setChecked(false);
                        } else {
                            choose_all.setChecked(true);
                        }

                        if (chooseCount > 0) {
                            sure_click.setTextColor(BL_ColorUtil.getResColor(fragment.getActivity(), R.color.bl_tc_black));
                        } else {
                            sure_click.setTextColor(BL_ColorUtil.getResColor(fragment.getActivity(), R.color.bl_tc_white));
                        }

                        adapter.notifyDataSetChanged();

                        isRefreshingData = false;
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure of either the assignment or the reload ends here. The tip
                        // shows the error's message, and the page number and selection views are
                        // left as they were.
                        closeLoadingDialog();
                        adapter.notifyDataSetChanged();

                        isRefreshingData = false;
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(throwable.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Repeats the close, redraw and finish steps when the stream completes.
                        closeLoadingDialog();

                        adapter.notifyDataSetChanged();

                        isRefreshingData = false;
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }
                });
        disposables.add(assignDisposable);
    }

    /**
     * Counts ticked rows with a full pass over data. It is called after every change to keep the
     * choose-all box and the confirm colour in step.
     */
    private int getChooseCount() {
        int chooseCount = 0;
        for (YybjChoosePojo<YyClueClaimListPojo> click : data) {
            if (click.isChoose()) {
                chooseCount++;
            }
        }

        return chooseCount;
    }

    /**
     * Joins the ids of ticked rows with commas, skipping rows without a pojo, then drops the
     * trailing comma. Ticked ids 12 and 15 give 12,15, and no ticked rows give an empty string.
     */
    private String getChooseClueIds() {
        StringBuilder clueIds = new StringBuilder("");
        for (YybjChoosePojo<YyClueClaimListPojo> click : data) {
            if (click.isChoose() && click.getPojo() != null) {
                clueIds.append(BL_StringUtil.toValidString(click.getPojo().getId()) + ",");
            }
        }
        // Without this check, an empty builder would be cut at index -1, and substring would
        // throw.
        if (clueIds.length() < 1) {
            return "";
        } else {
            return clueIds.substring(0, clueIds.length() - 1);
        }
    }
}
