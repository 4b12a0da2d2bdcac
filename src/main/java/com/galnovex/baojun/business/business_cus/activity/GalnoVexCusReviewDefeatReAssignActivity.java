/*
 * Lets the user pick one consultant from a server-provided list and submits that choice as the new
 * consultant for a defeated-customer review, as either a single or a batch reassignment. onCreate
 * reads the intent extras, binds the views, attaches the adapter to the shared data list and calls
 * doAction to load consultants into that list. Tapping a row makes it the only chosen entry. The
 * confirm button reads the chosen entry through getChooseData and, depending on page_from, calls
 * doActionCommitBatch or doActionCommit. Either commit sets RESULT_OK and finishes only when the
 * server reports success.
 */
package com.galnovex.baojun.business.business_cus.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.baselibrary.CustomDecoration;
import com.project.baselibrary.adapter.listener.OnItemViewClickListener;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.popup.BL_ToastBottomTips;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.NetUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.project.baselibrary.AppConstant;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyDictConsultantPojo;
import com.galnovex.baojun.appbasis.pojo.YybjChoosePojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.acommon.adapter.GalnoVexConsultantChooseAdapter;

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
 * 潜客管理/潜客审核/潜客重分配(包含单个重分配/批量重分配)
 */

public class GalnoVexCusReviewDefeatReAssignActivity extends BL_BaseActivity implements View.OnClickListener {

    private TextView tv_center_title,sure_click;
    private RelativeLayout left_back;
    private RecyclerView recyclerView;
    private GalnoVexConsultantChooseAdapter adapter;

    /**
     * The adapter renders this exact list instance, and rows are added or toggled in place, so
     * every change must be followed by notifyDataSetChanged for the screen to update.
     */
    private List<YybjChoosePojo<YyDictConsultantPojo>> data = new ArrayList<>();

    /**
     * Sent as the path/parameter value for a single reassignment and as the "ids" field for a
     * batch one; it stays empty when the caller passes no extra.
     */
    private String action_id = "";
    /**
     * Sent as the CONSULTANT filter when the consultant list is requested.
     */
    private String consultant = ""; //原顾问ID
    /**
     * The default selects the batch submit; any other page_from value from the intent routes the
     * confirm button to the single submit instead.
     */
    private String page_from = "review_cusdefeat_batch";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_cus_review_defeat_reassign);
        // Each extra is read only when present, so the field defaults above remain for a caller
        // that omits it.
        if(getIntent() != null && getIntent().hasExtra("page_from")){
            page_from = getIntent().getStringExtra("page_from");
        }
        if(getIntent() != null && getIntent().hasExtra("action_id")){
            action_id = getIntent().getStringExtra("action_id");
        }
        if(getIntent() != null && getIntent().hasExtra("consultant_id")){
            consultant = getIntent().getStringExtra("consultant_id");
        }
        // initView must run before the following lines, which dereference left_back,
        // tv_center_title and recyclerView.
        initView();
        initListener();

        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);

        tv_center_title.setText(R.string.yy_bmp_cus_consultant_list);

        adapter = new GalnoVexConsultantChooseAdapter(this,data);
        adapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onClick(int position, View view) {
                // The bounds and null check ignores click positions that no longer match the list.
                if(position >= 0 && position < data.size() && data.get(position) != null){
                    // Only clicks on the row layout change the selection: every row is cleared
                    // first, then the tapped one is set, so after tapping row 0 and then row 2
                    // only row 2 is chosen.
                    if(view.getId() == R.id.yy_bmp_icc_item_layout){
                        //单选
                        for(int i = 0;i < data.size();i++){
                            data.get(i).setChoose(false);
                        }
                        data.get(position).setChoose(true);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(GalnoVexCusReviewDefeatReAssignActivity.this));
        recyclerView.addItemDecoration(new CustomDecoration(GalnoVexCusReviewDefeatReAssignActivity.this, LinearLayoutManager.VERTICAL, R.drawable.bl_decoration_gray_one,0));
        recyclerView.setAdapter(adapter);

        // Runs after setAdapter, so the notifyDataSetChanged calls in the load callbacks always
        // have an adapter to refresh.
        doAction();
    }

    private void initView() {
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
        sure_click = (TextView) findViewById(R.id.yy_bmp_cus_acrdra_sure);
        recyclerView = (RecyclerView)findViewById(R.id.yy_bmp_cus_acrdra_recyclerview);
    }

    private void initListener() {
        sure_click.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped, which also keeps one tap from sending a commit twice.
        if(ButtonUtils.isFastDoubleClick()){
            return;
        }
        if(v.getId() == R.id.bl_iha_left_back_layout){
            finish();
        }else if(v.getId() == R.id.yy_bmp_cus_acrdra_sure){
            YyDictConsultantPojo choosedata = getChooseData();
            // A submit needs a chosen row whose employee number is a valid string; otherwise a
            // tips dialog is shown and no request is sent.
            if(choosedata == null || !BL_StringUtil.isValidString(choosedata.getEMPLOYEE_NO())){
                showTipsDialog(R.string.yy_bmp_cus_error_none_consultant);
                return;
            }
            // page_from alone decides whether the batch or the single endpoint receives the chosen
            // employee number.
            if(page_from.equals("review_cusdefeat_batch")){
                doActionCommitBatch(BL_StringUtil.toValidString(choosedata.getEMPLOYEE_NO()));
            }else{
                doActionCommit(BL_StringUtil.toValidString(choosedata.getEMPLOYEE_NO()));
            }
        }
    }

    /**
     * Loads the selectable consultants: builds the query map, sends it with the stored cookie and
     * role, turns the result into choice rows, then refreshes the list and closes the loading
     * dialog in every terminal callback.
     */
    private void doAction(){
        showLoadingDialog();
        Map<String,String> map = new HashMap<>();
        map.put("mark","3");
        map.put("CONSULTANT",consultant);
        map.put("isOnjob",AppConstant.CONSULTANT_ONJOB);
        // The stored approleIsManage flag picks one of two fixed codes for isManage.
        map.put("isManage",BL_SpUtil.getBoolean(this, "approleIsManage") ? "10041001" : "10041002");
        NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class).getDictConsultant(BL_SpUtil.getString(this, "cookie"),
                BL_SpUtil.getString(this, "approle"),map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<List<YyDictConsultantPojo>, ObservableSource<Boolean>>() {
                    // observeOn(mainThread) comes before this flatMap, so the appends to data run
                    // on the UI thread that the adapter reads from.
                    @Override
                    public ObservableSource<Boolean> apply(List<YyDictConsultantPojo> pojo) throws Exception {
                        // A null response adds nothing. Otherwise each consultant is appended
                        // unchosen, with its employee number as the code and a label built from
                        // name and role: name X with role Y shows "X(Y)", and an empty role shows
                        // just "X".
                        if(pojo != null){
                            for(int i = 0;i < pojo.size();i++){
                                YybjChoosePojo<YyDictConsultantPojo> item = new YybjChoosePojo<>();
                                item.setChoose(false);
                                item.setCode(pojo.get(i).getEMPLOYEE_NO());
                                if(!BL_StringUtil.isValidString(pojo.get(i).getROLE_NAME())){
                                    item.setShow(BL_StringUtil.toValidString(pojo.get(i).getEMPLOYEE_NAME()));
                                }else{
                                    item.setShow(BL_StringUtil.toValidString(pojo.get(i).getEMPLOYEE_NAME()) + "(" + pojo.get(i).getROLE_NAME() + ")");
                                }
                                item.setPojo(pojo.get(i));
                                data.add(item);
                            }
                        }
                        // The single true value only signals that the rows are ready; the
                        // subscriber ignores its value.
                        return Observable.just(true);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                               @Override
                               public void accept(Boolean aBoolean) throws Exception {
                                   closeLoadingDialog();
                                   adapter.notifyDataSetChanged();
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                closeLoadingDialog();
                                // The list is still refreshed on error, so any rows already added
                                // are shown beside the error dialog.
                                adapter.notifyDataSetChanged();
                                // A non-empty exception message is shown as is; otherwise the
                                // generic load-error string is used.
                                if(throwable != null && BL_StringUtil.isValidString(throwable.getMessage())){
                                    showTipsDialog(throwable.getMessage());
                                }else{
                                    showTipsDialog(R.string.bl_error_getdata);
                                }
                            }
                        }, new Action() {
                            @Override
                            public void run() throws Exception {
                                closeLoadingDialog();
                                adapter.notifyDataSetChanged();
                            }
                        });
    }

    /**
     * 获取已选数据
     */
    private YyDictConsultantPojo getChooseData(){
        // Returns the first chosen row's consultant. The row click handler allows at most one
        // chosen row, so this is the user's pick, or null when nothing is chosen or the list is
        // empty.
        if(data != null && data.size() > 0){
            for(int i = 0;i < data.size();i++){
                if(data.get(i).isChoose()){
                    return data.get(i).getPojo();
                }
            }
            return null;
        }else{
            return null;
        }
    }

    /**
     * 潜客重分配提交
     */
    private void doActionCommit(String consultantId){
        // setCanAutoClose(false) keeps the dialog up for the whole request; each callback below
        // sets it back to true before closing it.
        if(getLoadingDialog() != null){
            getLoadingDialog().setCanAutoClose(false).show();
        }
        Map<String,Object> map = new HashMap<>();
        // The body carries only the new consultant; the review is identified by action_id, which
        // is passed as a separate argument.
        map.put("consultant",consultantId);
        NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class).reviewDefeatCusReAssign(BL_SpUtil.getString(this, "cookie"),
                BL_StringUtil.toValidString(action_id), NetUtil.mapToJsonBody(map))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<NormalPojoResult>() {
            @Override
            public void accept(NormalPojoResult normalPojoResult) throws Exception {
                if(getLoadingDialog() != null){
                    getLoadingDialog().setCanAutoClose(true).close();
                }
                // On success the server message, or a default success string, is toasted and the
                // screen finishes with RESULT_OK. On failure the screen stays open with a dialog,
                // so the user can pick again and resubmit.
                if(normalPojoResult != null && normalPojoResult.isStatus()){
                    if(BL_StringUtil.isValidString(normalPojoResult.getMsg())){
                        new BL_ToastBottomTips(GalnoVexCusReviewDefeatReAssignActivity.this,normalPojoResult.getMsg()).show();
                    }else{
                        new BL_ToastBottomTips(GalnoVexCusReviewDefeatReAssignActivity.this,R.string.bl_succ_savedata).show();
                    }
                    setResult(RESULT_OK);
                    finish();
                }else if(normalPojoResult != null && BL_StringUtil.isValidString(normalPojoResult.getMsg())){
                    showTipsDialog(normalPojoResult.getMsg());
                }else{
                    showTipsDialog(R.string.bl_error_savedata);
                }
            }
        },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(getLoadingDialog() != null){
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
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
                    }
                });
    }

    /**
     * 潜客批量重分配提交
     */
    private void doActionCommitBatch(String consultantId){
        // The batch variant sends everything in one JSON body: action_id as "ids", the stored
        // role, operationMark "1", an empty reviewResult and the chosen consultant.
        if(getLoadingDialog() != null){
            getLoadingDialog().setCanAutoClose(false).show();
        }
        Map<String,Object> map = new HashMap<>();
        map.put("ids", BL_StringUtil.toValidString(action_id));
        map.put("appRole",BL_SpUtil.getString(this,"approle"));
        map.put("operationMark","1");
        map.put("reviewResult","");
        map.put("consultant",BL_StringUtil.toValidString(consultantId));
        NetRetrofit.getInstance(this).getRetrofit()
                .create(GalnoVexNetApi.class)
                .reviewDefeatCusBatch(BL_SpUtil.getString(this, "cookie"), NetUtil.mapToJsonBody(map))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult>() {
                               @Override
                               public void accept(NormalPojoResult normalPojoResult) throws Exception {
                                   if(getLoadingDialog() != null){
                                       getLoadingDialog().setCanAutoClose(true).close();
                                   }
                                   // The response handling mirrors the single submit: a status of
                                   // true toasts a message and finishes with RESULT_OK, and
                                   // anything else shows the server message or the generic
                                   // save-error string.
                                   if(normalPojoResult != null && normalPojoResult.isStatus()){
                                       if(BL_StringUtil.isValidString(normalPojoResult.getMsg())){
                                           new BL_ToastBottomTips(GalnoVexCusReviewDefeatReAssignActivity.this,normalPojoResult.getMsg()).show();
                                       }else{
                                           new BL_ToastBottomTips(GalnoVexCusReviewDefeatReAssignActivity.this,R.string.bl_succ_savedata).show();
                                       }
                                       setResult(RESULT_OK);
                                       finish();
                                   }else if(normalPojoResult != null && BL_StringUtil.isValidString(normalPojoResult.getMsg())){
                                       showTipsDialog(normalPojoResult.getMsg());
                                   }else{
                                       showTipsDialog(R.string.bl_error_savedata);
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if(getLoadingDialog() != null){
                                    getLoadingDialog().setCanAutoClose(true).close();
                                }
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
                            }
                        });
    }
}
