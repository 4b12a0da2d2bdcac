/*
 * Shows a paged list of failed customer-review records, fetched ten rows per page from the network
 * API and wrapped in selectable entries that back the RecyclerView adapter. The value of
 * fragment_code sets the mode: 0 and 2 allow row selection and open an editable details screen,
 * while other codes open a read-only view, and the code is also sent to the server as isAudit.
 * Pull-to-refresh, an external refresh command, first visibility and each later return to
 * visibility reload page one, and load-more asks for the next page; all of them share currentpage.
 * The activation dialog sends an activate request and then chains a reload of page one. The
 * select-all radio button is re-synced after every change to the selection or the rows.
 */
package com.galnovex.baojun.business.business_cus.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.common.popup.listener.BL_PopupItemClickListener;
import com.project.baselibrary.common.util.BL_AppUtil;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.common_pojo.NormalRowListResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.NetUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.project.baselibrary.AppConstant;
import com.project.baselibrary.common.BL_Configure;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyCusReviewDefeatListPojo;
import com.galnovex.baojun.appbasis.pojo.YybjChoosePojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusReviewDefeatDetailsActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusReviewDefeatListActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusReviewDefeatViewActivity;
import com.galnovex.baojun.business.business_cus.adapter.GalnoVexCusReviewDefeatListAdapter;
import com.galnovex.baojun.business.business_cus.pojo.GalnoVexCusActivePojo;
import com.galnovex.baojun.business.business_cus.popup.GalnoVexCusDialogActive;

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

public class GalnoVexCusReviewDefeatListFragment extends BL_BaseFragment implements View.OnClickListener {
    private LinearLayout chooseall_click;
    private RadioButton chooseall_rb;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private GalnoVexCusReviewDefeatListAdapter adapter;
    /**
     * The default is 0. Set it before onCreateView, which reads it once to pick the adapter type
     * and the select-all visibility. Every list request also reads it and sends it as isAudit.
     */
    private int fragment_code=0;
    /**
     * The same list object is passed to the adapter, so it is only changed in place and then
     * followed by notifyDataSetChanged. Replacing it would leave the adapter showing a stale list.
     */
    private List<YybjChoosePojo<YyCusReviewDefeatListPojo>> data=new ArrayList<>();

    /**
     * Set true while a network result is being copied into data and cleared afterwards. While it
     * is set, item clicks are ignored and getChooseListData returns an empty list, so neither
     * reads a half-rebuilt list.
     */
    private boolean isRefreshingData =false;

    /**
     * Created lazily on the first activate click and then reused. Each later open overwrites its
     * customer id and default level.
     */
    private GalnoVexCusDialogActive dialog_cus_active;

    /**
     * Alias for this, used inside the anonymous listeners and callbacks.
     */
    private GalnoVexCusReviewDefeatListFragment fragment=this;
    /**
     * One-based page number. The request offset is (currentpage-1)*10, so page 3 sends offset 20.
     */
    private int currentpage=1;

    /**
     * Never null after onAttach. Its "keyword" entry is read again on every request.
     */
    private Bundle filter_bundle;

    /**
     * Holds only the list request started by doAction, so onDestroyView can dispose it.
     */
    private Disposable listDisposable;

    /**
     * Takes effect only if called before the view is created.
     */
    public void setFragment_code(int fragment_code) {
        this.fragment_code = fragment_code;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Falls back to an empty Bundle so the request builders can read "keyword" without their
        // own null handling.
        if(getArguments()==null)filter_bundle=new Bundle();
        else filter_bundle=getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.galnovex_fragment_cus_review_defeat_list,container,false);
        // Views are looked up and listeners attached before the adapter exists. The adapter is
        // then built over the shared data list.
        initView(view);
        initListener();
        adapter=new GalnoVexCusReviewDefeatListAdapter(fragment.getContext(),
                R.layout.galnovex_item_cus_review_defeat_list,data);
        // Codes 0 and 2 use the not-handled item type, 3 uses the activated type, and any other
        // value uses the handled type.
        if(fragment_code== 0||fragment_code== 2){
            adapter.setAdapterType(GalnoVexCusReviewDefeatListAdapter.ADAPTER_TYPE_NOT_HANDLER);
        }else if(fragment_code== 3){
            adapter.setAdapterType(GalnoVexCusReviewDefeatListAdapter.ADAPTER_TYPE_HAS_ACTIVATE);
        }else {
            adapter.setAdapterType(GalnoVexCusReviewDefeatListAdapter.ADAPTER_TYPE_HAS_HANDLER);
        }
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Drops clicks while rows are being replaced, and drops stale positions that fall
                // outside data.
                if(isRefreshingData||position<0||position>=data.size()||data.get(position)==null)return;
                if (view.getId() == R.id.yy_bmp_cus_irdl_level_choose_layout) {
                    // Selection toggling works only in modes 0 and 2. Elsewhere the choose area
                    // does nothing.
                    if((fragment_code== 0||fragment_code== 2)){
                        data.get(position).setChoose(!data.get(position).isChoose());
                        adapter.notifyDataSetChanged();

                        // The radio button is checked only when every row is chosen. For example,
                        // with 3 rows of which 2 are chosen, 2<3 leaves it unchecked. With no
                        // rows, 0 equals 0 and it becomes checked.
                        if(getChooseCount()<data.size()){
                            chooseall_rb.setChecked(false);
                        }else {
                            chooseall_rb.setChecked(true);
                        }
                    }
                } else if (view.getId() == R.id.yy_bmp_cus_irdl_item_layout) {
                    if(ButtonUtils.isFastDoubleClick())return;
                    if(data.get(position).getPojo()==null)return;
                    // Modes 0 and 2 start the details screen through the host activity with a
                    // request code, so the result is delivered to that activity, not to this
                    // fragment. Other modes open the view screen without waiting for a result.
                    if(fragment_code== 0||fragment_code== 2){
                        Intent intent=new Intent(fragment.getActivity(), GalnoVexCusReviewDefeatDetailsActivity.class);
                        intent.putExtra("action_id",BL_StringUtil.toValidString(data.get(position).getPojo().getACTION_ID()));
                        fragment.getActivity().startActivityForResult(intent,AppConstant.GOTO_CUS_REVIEW_DEFEAT);
                    }else {
                        Intent intent=new Intent(fragment.getActivity(),GalnoVexCusReviewDefeatViewActivity.class);
                        intent.putExtra("action_id",BL_StringUtil.toValidString(data.get(position).getPojo().getACTION_ID()));
                        fragment.getActivity().startActivity(intent);
                    }
                }else if (view.getId() == R.id.yy_bmp_cus_irdl_active) {
                    if(ButtonUtils.isFastDoubleClick())return;
                    // Activation needs the row's customer business id. Without it, a generic error
                    // tip is shown and the dialog does not open.
                    if(!BL_StringUtil.isValidString(data.get(position).getPojo().getCUSTOMER_BUSINESS_ID())){
                        showTipsDialog(R.string.bl_error_unknown);
                        return;
                    }
                    // The dialog is sized to 80% of the screen width and 60% of its height. On a
                    // 1080x1920 screen that gives 864x1152 pixels.
                    if(dialog_cus_active==null){
                        dialog_cus_active=new GalnoVexCusDialogActive(fragment.getActivity(),(int)(BL_AppUtil.getScreenWidthPx(fragment.getActivity())*0.8),
                                (int)(BL_AppUtil.getScreenHeightPx(fragment.getActivity())*0.6),
                                BL_StringUtil.toValidString(data.get(position).getPojo().getCUSTOMER_BUSINESS_ID()), new BL_PopupItemClickListener() {
                            @Override
                            public void onItemClick(int type, Object obj) {
                                // On confirm, the returned object must be a GalnoVexCusActivePojo
                                // with a customer id, a level id and a consultant id. Each missing
                                // part shows its own tip and leaves the dialog open for
                                // correction.
                                if(type==BL_Configure.BL_POPUP_ITEM_CLICK_SURE){
                                    if(obj==null||!(obj instanceof GalnoVexCusActivePojo)||
                                            !BL_StringUtil.isValidString(((GalnoVexCusActivePojo)obj).getCus_id())){
                                        showTipsDialog(R.string.bl_error_unknown);
                                        return;
                                    }
                                    GalnoVexCusActivePojo temp=(GalnoVexCusActivePojo)obj;
                                    if(!BL_StringUtil.isValidString(temp.getLevel_id())){
                                        showTipsDialog(R.string.yy_bmp_cus_error_none_level);
                                        return;
                                    }
                                    if(!BL_StringUtil.isValidString(temp.getConsultant_id())){
                                        showTipsDialog(R.string.yy_bmp_cus_error_none_consultant);
                                        return;
                                    }
                                    // The dialog closes only after a fully valid confirmation has
                                    // started the activation request. Cancel just closes it.
                                    doActionActive(temp);
                                    if(dialog_cus_active!=null){
                                        dialog_cus_active.close();
                                    }
                                }else if(type==BL_Configure.BL_POPUP_ITEM_CLICK_CANCLE){
                                    if(dialog_cus_active!=null){
                                        dialog_cus_active.close();
                                    }
                                }
                            }
                        });
                    }
                    // Each open rebinds the reused dialog to the tapped row: it sets the customer
                    // id and default level from that row and clears any consultant left from an
                    // earlier use.
                    dialog_cus_active.setCus_id(BL_StringUtil.toValidString(data.get(position).getPojo().getCUSTOMER_BUSINESS_ID())).
                            setDefaultLevel(BL_StringUtil.toValidString(data.get(position).getPojo().getLEVEL())).clearConsultant().show();
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        recyclerView.setAdapter(adapter);
        // The select-all control is shown only in the modes that allow selection.
        if(fragment_code== 0||fragment_code== 2){
            chooseall_click.setVisibility(View.VISIBLE);
        }else {
            chooseall_click.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Disposing the pending list request stops its callbacks from touching the adapter and
        // views after they are gone.
        if(listDisposable!=null&&!listDisposable.isDisposed())listDisposable.dispose();
        super.onDestroyView();
    }

    private void initView(View view) {
        chooseall_click=view.findViewById(R.id.yy_bmp_cus_fcrdl_choose_layout);
        chooseall_rb=view.findViewById(R.id.yy_bmp_cus_fcrdl_choose);
        refreshLayout=view.findViewById(R.id.yy_bmp_cus_fcrdl_refreshlayout);
        recyclerView=view.findViewById(R.id.yy_bmp_cus_fcrdl_recyclerview);
    }

    private void initListener() {
        chooseall_click.setOnClickListener(this);
        // Refresh reloads page one and, when hosted by the list activity, also asks it to reload
        // its counts. Load-more only advances the page.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                doAction(true);
                if(fragment.getActivity() instanceof GalnoVexCusReviewDefeatListActivity){
                    ((GalnoVexCusReviewDefeatListActivity)fragment.getActivity()).doActionGetCount();
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                doAction(false);
            }
        });
    }

    /**
     * 设置刷新
     * @param command 10100 时重新加载第一页
     */
    @Override
    public void refreshLayout(int command, Object obj) {
        // Any other command is ignored.
        if (command == BL_Configure.BL_FRAGMENT_REFRESH_ALL) {
            doAction(true);
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        // Loads page one the first time the fragment becomes visible.
        doAction(true);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Each return to visibility reloads page one, so the list also refreshes when its tab is
        // revisited.
        if(isVisible){
            doAction(true);
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.yy_bmp_cus_fcrdl_choose_layout){
            // The radio state before the click decides the action: checked clears every row,
            // unchecked selects every row. The re-sync below then sets the final state. With an
            // empty list, selecting all leaves it checked because 0 is not less than 0.
            if(chooseall_rb.isChecked()){
                for(YybjChoosePojo<YyCusReviewDefeatListPojo> temp:data){
                    temp.setChoose(false);
                }
            }else {
                for(YybjChoosePojo<YyCusReviewDefeatListPojo> temp:data){
                    temp.setChoose(true);
                }
            }
            adapter.notifyDataSetChanged();

            if(getChooseCount()<data.size()){
                chooseall_rb.setChecked(false);
            }else {
                chooseall_rb.setChecked(true);
            }
        }
    }

    private void doAction(boolean isRefresh){
        // Kept so that a failed refresh can restore the page the list had reached, since the old
        // rows stay on screen.
        final int lastPage = currentpage;
        // A refresh resets to page 1 and load-more moves one page ahead. The request below uses
        // the new value.
        if(isRefresh){
            currentpage=1;
        }else {
            currentpage++;
        }
        // The loading dialog is closed by whichever terminal callback runs.
        showLoadingDialog();
        Map<String,String> map=new HashMap<>();
        map.put("limit","10");
        map.put("offset",""+(((currentpage-1)*10)));
        // toValidString turns a missing keyword into a non-null string, so the key is always sent.
        if(filter_bundle!=null){
            String filter_text=BL_StringUtil.toValidString(filter_bundle.getString("keyword"));
            map.put("keyword",filter_text);
        }
        // isAudit carries the fragment mode. isFailed and intentlevel are fixed values sent with
        // every list request.
        map.put("isAudit",""+fragment_code);
        map.put("isFailed","YES");
        map.put("intentlevel","15191007");
        // The cookie and approle headers come from shared preferences. The third header is one of
        // two fixed strings, chosen by the approleIsManage flag.
        listDisposable=NetRetrofit.getInstance(fragment.getContext()).getRetrofit().create(GalnoVexNetApi.class).
                getCusDefeateList(BL_SpUtil.getString(fragment.getActivity(),"cookie"),
                        BL_SpUtil.getString(fragment.getActivity(),"approle"),
                        BL_SpUtil.getBoolean(fragment.getActivity(),"approleIsManage")?"10041001":"10041002",map)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<NormalRowListResult<YyCusReviewDefeatListPojo>>() {
                    @Override
                    public void accept(NormalRowListResult<YyCusReviewDefeatListPojo> result) throws Exception {
                        isRefreshingData =true;
                        // Page one replaces the rows, and any later page is appended to them.
                        if(currentpage<=1)
                            data.clear();
                        if(result!=null&&result.getRows()!=null) {
                            for(int i = 0; i<result.getRows().size(); i++) {
                                YybjChoosePojo<YyCusReviewDefeatListPojo> temp1 = new YybjChoosePojo<>();
                                // New rows always start unselected, so a refresh drops any earlier
                                // selection.
                                temp1.setChoose(false);
                                temp1.setPojo(result.getRows().get(i));
                                data.add(temp1);
                            }
                        }else if(currentpage>1){
                            currentpage--;
                        }
                        adapter.notifyDataSetChanged();
                        closeLoadingDialog();

                        if(getChooseCount()<data.size()){
                            chooseall_rb.setChecked(false);
                        }else {
                            chooseall_rb.setChecked(true);
                        }

                        isRefreshingData =false;
                        // Both indicators are finished because the same callback serves refresh
                        // and load-more.
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the rows already in data are kept and only redrawn.
                        closeLoadingDialog();
                        adapter.notifyDataSetChanged();

                        if(getChooseCount()<data.size()){
                            chooseall_rb.setChecked(false);
                        }else {
                            chooseall_rb.setChecked(true);
                        }

                        isRefreshingData =false;
                        // Undoes the increment from a failed load-more. A failed refresh restores
                        // the page reached before it, since the old rows are kept.
                        if(currentpage>1)currentpage--;
                        else currentpage = lastPage;
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);

                        // The server or transport message is shown when there is one. Otherwise a
                        // generic load-error tip appears.
                        if(throwable!=null&& BL_StringUtil.isValidString(throwable.getMessage())){
                            showTipsDialog(throwable.getMessage());
                        }else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs after the result handler for a normal single response. It repeats
                        // the cleanup, which is harmless when already done.
                        closeLoadingDialog();
                        adapter.notifyDataSetChanged();

                        isRefreshingData =false;
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }
                });
    }

    private void doActionActive(GalnoVexCusActivePojo temp){
        // Auto-close is turned off so the loading dialog stays up across both chained requests.
        // Every terminal callback turns it back on before closing it.
        if(getLoadingDialog()!=null) getLoadingDialog().setCanAutoClose(false).show();
        Map<String,String> map=new HashMap<>();
        map.put("bunissId", BL_StringUtil.toValidString(temp.getCus_id()));
        map.put("intentLevel", BL_StringUtil.toValidString(temp.getLevel_id()));
        map.put("consultant", BL_StringUtil.toValidString(temp.getConsultant_id()));
        // Only the cookie header is sent here, and the map goes as a JSON request body.
        NetRetrofit.getInstance(fragment.getActivity()).getRetrofit().create(GalnoVexNetApi.class).
                cusActivate(BL_SpUtil.getString(fragment.getActivity(),"cookie"), NetUtil.mapToJsonBody(map))
                .subscribeOn(Schedulers.newThread()).flatMap(new Function<NormalPojoResult, ObservableSource<NormalRowListResult<YyCusReviewDefeatListPojo>>>() {
            @Override
            public ObservableSource<NormalRowListResult<YyCusReviewDefeatListPojo>> apply(final NormalPojoResult result) throws Exception {
                if(result!=null&&result.isStatus()){
                    // flatMap runs on the background thread, so the tip is posted to the UI
                    // thread. If the fragment has no activity, the tip is skipped.
                    final Activity activity=fragment.getActivity();
                    if(activity!=null) activity.runOnUiThread(new Runnable(){
                        public void run() {
                            if(result!=null&& BL_StringUtil.isValidString(result.getMsg())){
                                showTipsDialog(result.getMsg());
                            }else {
                                showTipsDialog(R.string.bl_succ_savedata);
                            }
                        }
                    });

                    if(fragment.getActivity() instanceof GalnoVexCusReviewDefeatListActivity){
                        ((GalnoVexCusReviewDefeatListActivity)fragment.getActivity()).doActionGetCount();
                    }

                    // Resetting to page 1 makes the result handler below clear data before adding
                    // the reloaded rows.
                    currentpage=1;
                    // Builds the same parameters as doAction for page one, so the reloaded list
                    // matches the current filter and mode.
                    Map<String,String> map1=new HashMap<>();
                    map1.put("limit","10");
                    map1.put("offset",""+(((currentpage-1)*10)));
                    if(filter_bundle!=null){
                        String filter_text=BL_StringUtil.toValidString(filter_bundle.getString("keyword"));
                        map1.put("keyword",filter_text);
                    }
                    map1.put("isAudit",""+fragment_code);
                    map1.put("isFailed","YES");
                    map1.put("intentlevel","15191007");
                    return NetRetrofit.getInstance(fragment.getContext()).getRetrofit().create(GalnoVexNetApi.class).
                            getCusDefeateList(BL_SpUtil.getString(fragment.getActivity(),"cookie"),
                                    BL_SpUtil.getString(fragment.getActivity(),"approle"),
                                    BL_SpUtil.getBoolean(fragment.getActivity(),"approleIsManage")?"10041001":"10041002",map1);
                }else {
                    if(result!=null&& BL_StringUtil.isValidString(result.getMsg())) {
                        // Wrapping the server message in a Throwable lets the shared error
                        // consumer show it as a tip.
                        return Observable.error(new Throwable(result.getMsg()));
                    }else {
                        return Observable.error(new Throwable(BL_StringUtil.getResString(fragment.getActivity(), R.string.bl_error_savedata)));
                    }
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalRowListResult<YyCusReviewDefeatListPojo>>() {
                    @Override
                    public void accept(NormalRowListResult<YyCusReviewDefeatListPojo> normalRowListResult) throws Exception {
                        // Re-enables auto-close before closing, undoing the setting made when the
                        // request started.
                        if(getLoadingDialog()!=null) getLoadingDialog().setCanAutoClose(true).close();

                        isRefreshingData =true;
                        if(currentpage<=1)
                            data.clear();
                        // No page step-back is needed here because this reload always targets page
                        // one.
                        if(normalRowListResult!=null&&normalRowListResult.getRows()!=null) {
                            for(int i = 0; i<normalRowListResult.getRows().size(); i++) {
                                YybjChoosePojo<YyCusReviewDefeatListPojo> temp1 = new YybjChoosePojo<>();
                                temp1.setChoose(false);
                                temp1.setPojo(normalRowListResult.getRows().get(i));
                                data.add(temp1);
                            }
                        }
                        adapter.notifyDataSetChanged();

                        if(getChooseCount()<data.size()){
                            chooseall_rb.setChecked(false);
                        }else {
                            chooseall_rb.setChecked(true);
                        }

                        isRefreshingData =false;
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(getLoadingDialog()!=null) getLoadingDialog().setCanAutoClose(true).close();
                        adapter.notifyDataSetChanged();

                        if(getChooseCount()<data.size()){
                            chooseall_rb.setChecked(false);
                        }else {
                            chooseall_rb.setChecked(true);
                        }

                        // Reached both when activation fails and when the following reload fails.
                        // Existing rows are kept in either case.
                        isRefreshingData =false;
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);

                        if(throwable!=null&& BL_StringUtil.isValidString(throwable.getMessage())){
                            showTipsDialog(throwable.getMessage());
                        }else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Completion also closes the dialog and indicators, covering a flow that
                        // ends without emitting a list result.
                        if(getLoadingDialog()!=null) getLoadingDialog().setCanAutoClose(true).close();
                        adapter.notifyDataSetChanged();

                        isRefreshingData =false;
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }
                });
    }

    /**
     * Counts the chosen rows by scanning the whole list. A null list counts as 0.
     */
    private int getChooseCount(){
        int count=0;
        if(data!=null){
            for(YybjChoosePojo<YyCusReviewDefeatListPojo> temp:data){
                if(temp.isChoose()){
                    count++;
                }
            }
        }

        return count;
    }

    /**
     * Builds a new list of the chosen records, skipping entries whose record is null. For example,
     * 5 rows with 2 chosen, one of them without a record, yields 1 entry. The result is empty
     * while a refresh is rewriting data.
     */
    public ArrayList<YyCusReviewDefeatListPojo> getChooseListData(){
        ArrayList<YyCusReviewDefeatListPojo> temp=new ArrayList<>();
        if(isRefreshingData)return temp;
        if(data!=null&&data.size()>0){
            for(int i = 0; i<data.size(); i++) {
                if(data.get(i).isChoose()&&data.get(i).getPojo()!=null) {
                    temp.add(data.get(i).getPojo());
                }
            }
        }
        return temp;
    }
}
