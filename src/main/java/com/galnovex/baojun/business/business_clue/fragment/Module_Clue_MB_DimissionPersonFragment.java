/*
 * Shows a paged list of clues for the employee id supplied by the host activity, lets the user
 * select some of them, and reassigns the selected ones to a second employee id. Loading goes
 * through doAction, which requests ten rows at a time and appends them to the shared data list
 * that the adapter renders. Refresh, load-more, refreshLayout and the visibility callbacks each
 * reset or advance currentpage before calling it. Each ClueSneakGuest carries its own selection
 * flag, which drives the choose-all label and the confirm button. Confirming calls doActionAssgin,
 * which posts the assignment and, on success, reloads page one.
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
import com.galnovex.baojun.business.business_clue.adapter.GalnoVexClueDimissionListAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**移动端-我的线索-离职待释放
 */
public class Module_Clue_MB_DimissionPersonFragment extends BL_BaseFragment implements View.OnClickListener
{
    /**
     * Gives the anonymous listeners below a direct handle to this fragment, so they can cast its
     * host activity to Module_Clue_MB_DimissionPersonActivity; any other host fails that cast with
     * a ClassCastException.
     */
    private Module_Clue_MB_DimissionPersonFragment fragment = this;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private GalnoVexClueDimissionListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private LinearLayout sure_layout;
    private TextView sure_click;
    /**
     * One-based page index, converted to a row offset as (currentpage - 1) * 10 when each request
     * is built.
     */
    private int currentpage = 1;
    /**
     * The adapter receives this same list, so it is cleared and appended in place and every change
     * is followed by a notify call rather than being replaced.
     */
    private List<ClueSneakGuest> data = new ArrayList<>();
    private TextView tv_module_clue_chooseall;//(全选、取消)

    private int fragment_code = -1;
    public void setFragmentCode(int fragment_code)
    {
        this.fragment_code = fragment_code;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        View view = inflater.inflate(R.layout.activity_module_clue_mb_dimission_person, container, false);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.module_clue_mb_activity_dimission_person_list_refreshlayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.module_clue_mb_activity_dimission_person_list_recyclerview);
        sure_layout = (LinearLayout)view.findViewById(R.id.yy_bmp_clue_acl_sure_layout);
        sure_click = (TextView)view.findViewById(R.id.yy_bmp_clue_acl_sure);

        tv_module_clue_chooseall = (TextView)view.findViewById(R.id.tv_module_clue_chooseall);//(全选、取消)
        // Choose-all stays disabled until doAction receives at least one row.
        tv_module_clue_chooseall.setEnabled(false);

        // Confirm starts disabled and is enabled only once at least one row is selected.
        sure_click.setEnabled(false);

        adapter = new GalnoVexClueDimissionListAdapter(getActivity(), data);
        adapter.setOnItemViewClickListener(new GalnoVexClueDimissionListAdapter.OnItemViewClickListener()
        {
            @Override
            public void onClick(View v, int position)
            {
                // Only taps on the row's item layout toggle selection; other views reported by the
                // adapter are ignored.
                if (v.getId() == R.id.yy_bmp_clue_icdl_item_layout)
                {
                    data.get(position).setChoose(!data.get(position).isChoose());
                    // Recomputes the label over the whole list after the toggle, so selecting the
                    // last unselected row switches it to the deselect text.
                    if (isAllChoose())
                    {
                        tv_module_clue_chooseall.setText(R.string.module_clue_chooseall_not);
                    }
                    else
                    {
                        tv_module_clue_chooseall.setText(R.string.module_clue_chooseall);
                    }

                    // Example: with three rows, deselecting the only selected row gives a count of
                    // 0, so confirm turns grey and disabled.
                    if (getChooseCount() > 0)
                    {
                        sure_click.setEnabled(true);
                        sure_click.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.bl_bg_blue));
                    }
                    else
                    {
                        sure_click.setEnabled(false);
                        sure_click.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.bl_bg_dark_gray));
                    }
                    // Only the toggled row is redrawn, not the whole list.
                    adapter.notifyItemChanged(position);
                }
            }
        });
        // The assignment and the orientation call both act on the same layoutManager field.
        recyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(fragment.getContext()));
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener()
        {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout)
            {
                // Load-more only fires a request when the activity has a non-blank id. The page is
                // advanced first, and doAction steps it back if that page comes back empty or
                // fails.
                if (BL_StringUtil.isNotBlank(((Module_Clue_MB_DimissionPersonActivity)fragment.getActivity()).getPrimaryEmployeeNoData()))
                {
                    currentpage++;
                    doAction(((Module_Clue_MB_DimissionPersonActivity)fragment.getActivity()).getPrimaryEmployeeNoData());
                }
                else
                {
                    // With no id there is nothing to load, so both indicators are stopped here to
                    // keep the spinner from hanging.
                    refreshLayout.finishRefresh(true);
                    refreshLayout.finishLoadMore(true);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout)
            {
                // Pull-to-refresh drops all rows and selections and restarts from page one. A
                // blank id is handled inside doAction, which just stops the indicators.
                currentpage = 1;
                data.clear();
                adapter.notifyDataSetChanged();
                doAction(((Module_Clue_MB_DimissionPersonActivity)fragment.getActivity()).getPrimaryEmployeeNoData());
            }
        });

        //(全选、取消)
        tv_module_clue_chooseall.setOnClickListener(this);

        sure_click.setOnClickListener(this);


        return view;
    }

    @Override
    public void onClick(View v)
    {

        if (v.getId() == R.id.tv_module_clue_chooseall)
        { // (全选、取消)

            // Acts as a toggle: if every row is selected, all are cleared; otherwise all are
            // selected. Example: three rows with one selected become three selected.
            if (isAllChoose())
            {
                for (ClueSneakGuest quota : data)
                {
                    quota.setChoose(false);
                }
            }
            else
            {
                for (ClueSneakGuest quota : data)
                {
                    quota.setChoose(true);
                }
            }

            // Checked after the toggle, so select-all enables confirm and deselect-all disables
            // it.
            if (isAllChoose())
            {
                sure_click.setEnabled(true);
                sure_click.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.bl_bg_blue));
                tv_module_clue_chooseall.setText(R.string.module_clue_chooseall_not);
            }
            else
            {
                sure_click.setEnabled(false);
                sure_click.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.bl_bg_dark_gray));
                tv_module_clue_chooseall.setText(R.string.module_clue_chooseall);
            }
            adapter.notifyDataSetChanged();
        }
        else if (v.getId() == R.id.yy_bmp_clue_acl_sure)
        {// (确认)
            // The checks run in order: no selection, then no target employee id, then an invalid
            // joined id string. Each shows a dialog 0.7 times nowwidth wide, e.g. 756 when
            // nowwidth is 1080.
            if (getChooseCount() <= 0)
            {//提示 ：请选择需要分配的线索
                new BL_DialogCenterTips(getActivity(), (int) (0.7 * nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT, R.string.module_clue_error_clueassign_no_data).show();
            }
            else if (BL_StringUtil.isBlank(((Module_Clue_MB_DimissionPersonActivity)fragment.getActivity()).getNewEmployeeNoData()))
            {//提示：请选择员工
                new BL_DialogCenterTips(getActivity(), (int) (0.7 * nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT, R.string.module_clue_mb_error_clueassign_no_responsibilities).show();
            }
            else if (!BL_StringUtil.isValidString(getChooseClueIds()))
            {//提示 ：请选择需要分配的线索
                new BL_DialogCenterTips(getActivity(), (int) (0.7 * nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT, R.string.module_clue_error_clueassign_no_data).show();
            }
            else
            {
                // The id string is built again here from the current selection, not reused from
                // the check above.
                doActionAssgin(getChooseClueIds());
            }
        }
    }

    //----------------------------------------
    //注意：RXjava中，观察者里OnNext不能有耗时操作，可以利用RXjava中map操作符，在子线程中完成耗时操作
    //----------------------------------------

    @SuppressLint("CheckResult")
    private void doAction(final String employeeId)
    {
        // A blank id sends no request but still stops both indicators so refresh or load-more can
        // finish.
        if (BL_StringUtil.isBlank(employeeId))
        {
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
            return;
        }

        showLoadingDialog();

        //分页查询离职人员相关的线索
        Map<String, String> map = new HashMap<>();
        // Example: on page 3 the request asks for limit 10 at offset (3 - 1) * 10 = 20.
        map.put("mark", "1");
        map.put("empIds", employeeId);
        map.put("limit", "10");
        map.put("offset", "" + (currentpage - 1) * 10);

        NetRetrofit.getInstance(getActivity()).getRetrofit().create(NetApi.class)
                .getClueSneakGuest(sp.getString("cookie", ""),sp.getString("approle", ""),map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<QueryResult<ClueSneakGuest>>()
                {
                    @Override
                    public void onNext(QueryResult<ClueSneakGuest> result)
                    {
                        if (result != null && result.getRows() != null && result.getRows().size() > 0)
                        {
                            // Any non-empty page enables choose-all and appends its rows after the
                            // existing ones.
                            tv_module_clue_chooseall.setEnabled(true);
                            tv_module_clue_chooseall.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.bl_bg_blue));
                            data.addAll(result.getRows());
                        }
                        else if (currentpage != 1)
                        {
                            // An empty page past the first is undone, so the next load-more asks
                            // for the same offset again instead of skipping ahead.
                            currentpage--;
                        }
                        // Covers an empty first page: choose-all is disabled, greyed and reset to
                        // its plain text.
                        if (data.size() == 0)
                        {
                            tv_module_clue_chooseall.setEnabled(false);
                            tv_module_clue_chooseall.setText(R.string.module_clue_chooseall);
                            tv_module_clue_chooseall.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.bl_bg_dark_gray));
                        }

                        closeLoadingDialog();
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);

                        // Runs after every load, including empty ones. An empty list keeps the
                        // plain choose-all text.
                        if (data.size() > 0 && isAllChoose())
                        {//(全选、取消)
                            tv_module_clue_chooseall.setText(R.string.module_clue_chooseall_not);
                        }
                        else
                        {
                            tv_module_clue_chooseall.setText(R.string.module_clue_chooseall);
                        }

                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(ExceptionHandle.ResponeThrowable e)
                    {
                        closeLoadingDialog();
                        // A failed load-more is undone the same way as an empty one. Page one is
                        // never decremented below 1.
                        if (currentpage != 1)
                        {
                            currentpage--;
                        }
                        // Both indicators are finished as failed, and the error message is shown
                        // in a centred dialog.
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                        new BL_DialogCenterTips(getActivity(), (int) (0.7 * nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT, e.message).show();
                    }
                });
    }

    //分配线索
    @SuppressLint("CheckResult")
    private void doActionAssgin(String clueIds)
    {
        showLoadingDialog();

        Map<String, String> map = new HashMap<>();
        map.put("clueIds", clueIds);
        map.put("mark", "1");
        // The target employee id goes under saleMans. The selected ids arrive already comma-joined
        // in clueIds.
        map.put("saleMans", ((Module_Clue_MB_DimissionPersonActivity)fragment.getActivity()).getNewEmployeeNoData());

        // flatMap is placed before observeOn, so apply runs off the main thread; this is why its
        // UI changes are posted with runOnUiThread.
        NetRetrofit.getInstance(getActivity()).getRetrofit().create(NetApi.class)
                .clueAssignQuit(sp.getString("cookie", ""), NetUtil.mapToJsonBody(map))
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<JsonObject, Observable<QueryResult<ClueSneakGuest>>>()
                { //第一步：进行分配线索操作
                    @Override
                    public Observable<QueryResult<ClueSneakGuest>> apply(final JsonObject jsonObject)
                    {
                        // Only an explicit true status counts as success. A missing or false
                        // status goes to the error branch.
                        if (jsonObject.has("status") && jsonObject.get("status").getAsBoolean())
                        { //分配成功
                            //1：轻提示分配线索的成功操作
                            //2：对界面做相关操作
                            //3：发起刷新重新请求
                            getActivity().runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    // Confirm is disabled, the server message or an empty string
                                    // is toasted, and all rows and selections are dropped before
                                    // the reload arrives.
                                    sure_click.setEnabled(false);
                                    sure_click.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.bl_bg_dark_gray));
                                    new BL_ToastBottomTips(getActivity(), (jsonObject.has("msg") ? jsonObject.get("msg").getAsString() : "")).show();
                                    data.clear();
                                    adapter.notifyDataSetChanged();
                                }
                            });

                            //更新离职待释放的线索数量
                            ((Module_Clue_MB_DimissionPersonActivity)fragment.getActivity()).doActionGetCount();

                            // 这边再去定位刷新
                            currentpage = 1;
                            // The list is reset to page 1 before the reload; it is cleared on the
                            // main thread above. The rows returned are
                            // appended in accept, so they replace the previous contents, and all
                            // earlier selections are dropped.

                            //发起分配操作后刷新列表
                            Map<String, String> map = new HashMap<>();
                            map.put("mark", "1");
                            // Unlike doAction, a blank id does not stop the reload; the request is
                            // sent without empIds.
                            if (BL_StringUtil.isNotBlank(((Module_Clue_MB_DimissionPersonActivity)fragment.getActivity()).getPrimaryEmployeeNoData()))
                            {
                                map.put("empIds", ((Module_Clue_MB_DimissionPersonActivity)fragment.getActivity()).getPrimaryEmployeeNoData());
                            }
                            map.put("limit", "10");
                            // currentpage was just set to 1, so this offset is always 0.
                            map.put("offset", "" + (currentpage - 1) * 10);
                            //重新查询所有离职线索信息
                            return NetRetrofit.getInstance(getActivity()).getRetrofit().create(NetApi.class)
                                    .getClueSneakGuest(sp.getString("cookie", ""),sp.getString("approle", ""),map);
                        }
                        else
                        {
                            // The server message, or the network_anomaly string when there is
                            // none, becomes the Throwable message that the error consumer shows.
                            return Observable.error(new Throwable(jsonObject.has("msg") ? jsonObject.get("msg").getAsString() : getString(R.string.network_anomaly)));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<QueryResult<ClueSneakGuest>>()
                {
                    @Override
                    public void accept(QueryResult<ClueSneakGuest> result)
                    {
                        //刷新列表显示
                        if (result != null && result.getRows() != null)
                        {
                            // A null result or null rows adds nothing, so the list stays empty and
                            // the code below greys out choose-all.
                            data.addAll(result.getRows());
                        }
                        // Choose-all is enabled exactly while the list has rows.
                        tv_module_clue_chooseall.setEnabled(data.size() > 0);
                        tv_module_clue_chooseall.setBackgroundColor(ContextCompat.getColor(getActivity(), data.size() > 0 ? R.color.bl_bg_blue : R.color.bl_bg_dark_gray));

                        // The size check is needed because isAllChoose returns true for an empty
                        // list.
                        if (data.size() > 0 && isAllChoose())
                        {
                            tv_module_clue_chooseall.setText(R.string.module_clue_chooseall_not);
                        }
                        else
                        {
                            tv_module_clue_chooseall.setText(R.string.module_clue_chooseall);
                        }
                        adapter.notifyDataSetChanged();
                        // The loading dialog is closed only after the list and labels are updated.
                        closeLoadingDialog();
                    }
                }, new Consumer<Throwable>()
                {
                    @Override
                    public void accept(Throwable e)

                    {
                        // Handles both a failed assignment and a failed reload, closing the dialog
                        // and showing the throwable's message.
                        closeLoadingDialog();
                        //提示异常信息
                        new BL_DialogCenterTips(getActivity(), (int) (0.7 * nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT, e.getMessage()).show();
                    }
                });
    }

    //数据全选判断
    private boolean isAllChoose()
    {
        // Returns false at the first unselected row. An empty list never enters the loop and
        // returns true, so callers that care test the size as well.
        for (ClueSneakGuest quota : data)
        {
            if (!quota.isChoose())
            {
                return false;
            }
        }
        return true;
    }

    //获取已选中数据
    private int getChooseCount()
    {
        // Counts selected rows across every loaded page, not just the visible ones.
        int count = 0;
        for (ClueSneakGuest quota : data)
        {
            if (quota.isChoose())
            {
                ++count;
            }
        }
        return count;
    }

    //获取选中的线索ids
    private String getChooseClueIds()
    {
        // Builds a comma-separated id list in list order. Example: selected ids 5 and 9 give
        // "5,9".
        StringBuilder sb = new StringBuilder("");
        for (ClueSneakGuest quota : data)
        {
            if (quota.isChoose())
            {
                sb.append(quota.getId() + ",");
            }
        }
        // With nothing selected the builder is empty, and an empty string is returned instead of
        // calling substring with a negative end.
        if (sb.length() < 1)
        {
            return "";
        }

        // Drops the trailing comma left by the last append.
        return sb.substring(0, sb.length() - 1);
    }

    @Override
    public void refreshLayout(int fragment_code, Object object)
    {

        // Only the refresh-all code triggers a reload; any other code is ignored. The
        // fragment_code tested here is the parameter, not the field.
        if(fragment_code ==BL_Configure.BL_FRAGMENT_REFRESH_ALL){
            //收到刷新请求，重新加载列表
            currentpage = 1;
            data.clear();
            adapter.notifyDataSetChanged();
            // Rows are cleared even when the id is blank, leaving an empty list and no request.
            if (BL_StringUtil.isNotBlank(((Module_Clue_MB_DimissionPersonActivity)fragment.getActivity()).getPrimaryEmployeeNoData()))
            {
                doAction(((Module_Clue_MB_DimissionPersonActivity)fragment.getActivity()).getPrimaryEmployeeNoData());
            }
        }
    }

    /**
     * 视图第一次可见时调用---懒加载
     */
    @Override
    protected void onFragmentFirstVisible()
    {

        // First-visible load starts at page one. With a blank id, nothing is requested and the
        // list stays empty.
        currentpage = 1;
        data.clear();
        if (BL_StringUtil.isNotBlank(((Module_Clue_MB_DimissionPersonActivity)fragment.getActivity()).getPrimaryEmployeeNoData()))
        {
            doAction(((Module_Clue_MB_DimissionPersonActivity)fragment.getActivity()).getPrimaryEmployeeNoData());
        }

    }

    /**
     * 视图是否可见状态
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible)
    {
        // Every time the fragment becomes visible, the list reloads from page one and earlier
        // selections are discarded.
        if (isVisible)
        {
            currentpage = 1;
            data.clear();
            adapter.notifyDataSetChanged();
            if (BL_StringUtil.isNotBlank(((Module_Clue_MB_DimissionPersonActivity)fragment.getActivity()).getPrimaryEmployeeNoData()))
            {
                doAction(((Module_Clue_MB_DimissionPersonActivity)fragment.getActivity()).getPrimaryEmployeeNoData());
            }
        }
    }
}
