/*
 * Shows a paged list of clue follow records from getClueViewYjList, ten rows per request, with the
 * request type picked by fragment_code. Pull-to-refresh, the first showing, each return to
 * visibility and an external refresh-all signal call doAction(true), which restarts at page 1.
 * Pull-up calls doAction(false) for the next page. doAction cancels any request still running,
 * builds the query from fragment_code and currentpage, and on the main thread replaces or extends
 * the data list handed to the adapter, rolling currentpage back when a page fails. Tapping a row's
 * layout opens the detail screen for that row's id.
 */
package com.galnovex.baojun.business.business_clue.fragment;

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
import com.project.baselibrary.common.BL_Configure;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyClueFollowListPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_clue.activity.GalnoVexClueDetailActivity;
import com.galnovex.baojun.business.business_clue.activity.GalnoVexClueViewTabListActivity;
import com.galnovex.baojun.business.business_clue.adapter.GalnoVexClueWholeListAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GalnoVexClueViewListFragment extends BL_BaseFragment {

    // 根据CODE判定加载数据时的请求参数
    private int fragment_code = 0;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Handed to the adapter when it is created. doAction changes this list in place and then calls
     * notifyDataSetChanged, rather than handing the adapter a new list.
     */
    private List<YyClueFollowListPojo> data = new ArrayList<>();
    private GalnoVexClueWholeListAdapter adapter;
    // 刷新
    private boolean isRefreshingData = false;
    // 加载更多，默认只放十条
    private int currentpage = 1;
    // 传递过来的Bundle存放
    private Bundle filter_bundle = new Bundle(); // 这里的Bundle，是我们传递过来的数据。
    private GalnoVexClueViewListFragment fragment = this;
    // 当前进行中的请求
    private Disposable disposable;

    /**
     * Each later doAction reads this code. Codes 0, 1 and 2 select a type value, and any other
     * code sends an empty type.
     */
    public void setFragmentCode(int i) {
        this.fragment_code = i;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // 把传递过来的Bundle数据存储。
        if (getArguments() == null) {
            filter_bundle = new Bundle();
        } else {
            filter_bundle = getArguments();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // 加载View层面
        View view = inflater.inflate(R.layout.galnovex_fragment_clue_view_list, container, false);
        initView(view);
        initListener();

        // 加载Adapter
        adapter = new GalnoVexClueWholeListAdapter(fragment.getContext(), data);
        adapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onClick(int i, View view) {
                // 正在刷新数据或位置无效时不处理
                if (isRefreshingData || i < 0 || i >= data.size() || data.get(i) == null) {
                    return;
                }
                // 进入详情页
                if (view.getId() == R.id.yy_bmp_clue_iwl_item_layout) {
                    Intent intent = new Intent(fragment.getContext(), GalnoVexClueDetailActivity.class);
                    // The detail screen gets the row id as text under clue_record_id, after it
                    // passes through toValidString.
                    intent.putExtra("clue_record_id", BL_StringUtil.toValidString(data.get(i).getId()));
                    fragment.getActivity().startActivity(intent);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        recyclerView.setAdapter(adapter);

        return view;
    }

    private void initView(View view) {
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.yy_bmp_clue_fcvl_refreshlayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.yy_bmp_clue_fcvl_recyclerview);
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                doAction(true);
                // Only a pull-refresh also calls the host's doActionGetCount, and only when the
                // host is the tab list activity.
                if (fragment.getActivity() instanceof GalnoVexClueViewTabListActivity) {
                    ((GalnoVexClueViewTabListActivity) fragment.getActivity()).doActionGetCount();
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                doAction(false);
            }
        });

    }

    @Override
    public void refreshLayout(int i, Object object) {
        // Only the refresh-all code reloads the list, and the object argument is ignored.
        if (i == BL_Configure.BL_FRAGMENT_REFRESH_ALL) {
            doAction(true);
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        // 第一次加载的时候
        doAction(true);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // 切换到本页的时候……
        if (isVisible) {
            // Each return to visibility reloads from page 1, so rows that were loaded by scrolling
            // are dropped.
            doAction(true);
        }

    }

    private void doAction(boolean isRefresh) {
        // Saved before the page changes so that a failed refresh can return to it. Refreshing from
        // page 3 sets currentpage to 1, and the error handler then puts 3 back.
        final int lastPage = currentpage;
        // 取消上一次尚未完成的请求
        if (disposable != null) {
            // One request runs at a time. The callbacks read the currentpage field, so disposing a
            // stale request stops it from clearing or appending rows against a page number it did
            // not ask for.
            disposable.dispose();
        }
        // 1 判断是刷新还是加载更多
        if (isRefresh) {
            // 表示刷新数据
            currentpage = 1;
        } else {
            // 表示加载更多
            currentpage++;
        }

        // 展示加载弹窗
        showLoadingDialog();

        // 2 开始请求数据
        Map<String, String> queryMap = new HashMap<>();
        if (fragment_code == 0) {
            queryMap.put("type", "zxs");
        } else if (fragment_code == 1) {
            queryMap.put("type", "yxxs");
        } else if (fragment_code == 2) {
            queryMap.put("type", "jsgj");
        } else {
            queryMap.put("type", "");
        }
        queryMap.put("limit", "10");
        // The offset counts the rows already skipped. Page 1 gives 0 and page 3 gives 20, which
        // matches the limit of 10.
        queryMap.put("offset", (currentpage - 1) * 10 + "");

        // The stored cookie and approle strings are sent with every request, alongside the query
        // map.
        Observable<NormalRowListResult<YyClueFollowListPojo>> observable = NetRetrofit.getInstance(
                fragment.getActivity()).getRetrofit()
                // 创建请求接口实例对象
                .create(GalnoVexNetApi.class)
                // 把上面准备的参数都设置到接口的调用当中
                .getClueViewYjList(
                        BL_SpUtil.getString(fragment.getActivity(), "cookie"),
                        BL_SpUtil.getString(fragment.getActivity(), "approle"), queryMap);
        // 3 开始执行请求任务
        disposable = observable
                // 在新的线程中请求
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                // 当上面请求结束后，进入结果检查
                .flatMap(new Function<NormalRowListResult<YyClueFollowListPojo>, ObservableSource<Boolean>>() {
                    // This runs on the main thread because observeOn comes before flatMap, so the
                    // list and the adapter are only touched on the UI thread.
                    @Override
                    public ObservableSource<Boolean> apply(NormalRowListResult<YyClueFollowListPojo> normalpojo) throws Exception {
                        // Set while rows are swapped so that item clicks are ignored until a
                        // subscriber callback resets the flag.
                        isRefreshingData = true;

                        // The first page replaces the list and later pages append to it. Rows are
                        // cleared only once a response arrives, so a refresh that fails keeps the
                        // old rows on screen.
                        if (currentpage <= 1) {
                            data.clear();
                        }
                        // A null body or null rows on a load-more steps the page back, so the next
                        // pull asks for the same page again. On a refresh the page stays at 1 and
                        // the list is left empty.
                        if (normalpojo != null && normalpojo.getRows() != null) {
                            data.addAll(normalpojo.getRows());
                        } else if (currentpage > 1) {
                            currentpage--;
                        }
                        return Observable.just(true);
                    }
                })
                // 当上面的检查结束后，展示出结果UI
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // 关闭加载显示
                        closeLoadingDialog();
                        // Both finish calls are made because this one handler ends either a
                        // refresh or a load-more, whichever of the two is showing.
                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // 关闭加载显示
                        closeLoadingDialog();
                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;
                        if (currentpage > 1) {
                            // A failed load-more undoes its increment so the next pull asks for the
                            // same page again. A failed refresh restores the page reached before
                            // it, since the old rows are kept.
                            currentpage--;
                        } else {
                            // Reached on a failed refresh. For example, a refresh started on page
                            // 4 set the page to 1, and this line restores 4 to match the rows
                            // still shown.
                            currentpage = lastPage;
                        }
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);

                        // The exception's own message is shown when isValidString accepts it.
                        // Otherwise the generic load-error string is shown.
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(throwable.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Action() {
                    // The completion action repeats the success steps, so the loading dialog and
                    // the refresh header are also closed when the stream ends.
                    @Override
                    public void run() throws Exception {
                        // 关闭加载显示
                        closeLoadingDialog();
                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }
                });

    }

    @Override
    public void onDestroyView() {
        // Disposing here stops the callbacks that touch the adapter and refreshLayout from running
        // after the view is gone.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroyView();
    }


}
