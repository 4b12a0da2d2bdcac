/*
 * Shows one record, found by the wh_no_id intent extra, on a read-only detail screen and lets the
 * user review or delete it. The wh_dealer_type extra picks one of two pairs of server endpoints
 * for those actions. onCreate reads the three extras into fields, binds the views, sets which
 * buttons show, and then starts the detail request, whose response fills the text views on the
 * main thread. Clicks pass through onClick to one of four action methods, each posting the same
 * moveApplyId body with the stored cookie. A true status sets RESULT_OK and finishes; any other
 * outcome shows a tips dialog with the server message or a generic error.
 */
package com.galnovex.baojun.business.business_warehouse.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.popup.BL_ToastBottomTips;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.NetUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyWhYiKuDetailsPojo;
import com.galnovex.baojun.business.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements View.OnClickListener itself, so the back, review and delete controls share one
 * onClick dispatcher keyed on view id.
 */
public class GalnoVexWhYiKuApprovalActivity extends BL_BaseActivity implements View.OnClickListener {
    /**
     * View fields are bound once in initView. Each detail text view below takes exactly one getter
     * of YyWhYiKuDetailsPojo in doActionGetDetail.
     */
    private TextView tv_center_title;
    private RelativeLayout left_back;
    private TextView no_show;
    private TextView tune_out_code;
    private TextView tune_out;
    private TextView tune_in_code;
    private TextView tune_in;
    private TextView contact_person;
    private TextView contact_tel;
    private TextView contact_landline;
    private TextView vin;
    private TextView model;
    private TextView outwarehouse;
    private TextView inwarehouse;
    private TextView transfer_time;
    private TextView remark;
    /**
     * Parent of the review and delete buttons. When dealer_type matches neither known value, this
     * layout is hidden, and that hides delete as well as review.
     */
    private LinearLayout submit_layout;
    private Button review_submit;
    private Button delete_submit;

    /**
     * Taken from the wh_show_approval extra and false when it is absent. It only toggles
     * review_submit; delete visibility depends on submit_layout alone.
     */
    private boolean showApproval = false;

    /**
     * Compared against the literals wh_dealer_out and wh_dealer_in in both onCreate and onClick.
     * Any other value hides the buttons, and a click would then match no branch.
     */
    private String dealer_type = "";
    /**
     * Record id, sent as the id argument of the detail request and as moveApplyId in every review
     * and delete body. If the extra is missing, it keeps its initial value and the requests are
     * still sent.
     */
    private String wh_no_id = "";

    /**
     * Only the detail request's subscription is stored, so onDestroy can dispose it.
     */
    private Disposable detailDisposable;

    /**
     * The extras must be read before initView and the visibility logic, because the button setup
     * and the detail request both depend on showApproval, dealer_type and wh_no_id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_wh_activity_yiku_approval);

        // Each extra is read only when present, so a missing one leaves the field at its declared
        // default.
        if(getIntent() != null && getIntent().hasExtra("wh_show_approval")){
            showApproval = getIntent().getBooleanExtra("wh_show_approval", false);
        }

        if(getIntent() != null && getIntent().hasExtra("wh_dealer_type")){
            dealer_type = getIntent().getStringExtra("wh_dealer_type");
        }

        if(getIntent() != null && getIntent().hasExtra("wh_no_id")){
            wh_no_id = getIntent().getStringExtra("wh_no_id");
        }

        // Must run before any view field is used below, or those fields are still null.
        initView();

        tv_center_title.setText(R.string.yy_bmp_wh_yiku_view_title);
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);
        review_submit.setOnClickListener(this);
        delete_submit.setOnClickListener(this);

        // Sets review visibility only; the dealer_type branch below can still hide the whole
        // layout. For example, showApproval true with wh_dealer_in shows review with the
        // yy_bmp_wh_yk_approval_by_in label, while an unknown type hides it whatever showApproval
        // says.
        if(showApproval){
            review_submit.setVisibility(View.VISIBLE);
        }else{
            review_submit.setVisibility(View.GONE);
        }

        // The label chosen here matches the endpoint that onClick picks for the same dealer_type,
        // so button text and action stay paired.
        if(BL_StringUtil.toValidString(dealer_type).equals("wh_dealer_out")){
            submit_layout.setVisibility(View.VISIBLE);
            review_submit.setText(R.string.yy_bmp_wh_yk_approval_by_out);
        }else if(BL_StringUtil.toValidString(dealer_type).equals("wh_dealer_in")){
            submit_layout.setVisibility(View.VISIBLE);
            review_submit.setText(R.string.yy_bmp_wh_yk_approval_by_in);
        }else{
            submit_layout.setVisibility(View.GONE);
        }

        // Started last, so every view is bound before the success callback writes into it.
        doActionGetDetail();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a pending detail callback from closing the dialog or setting text after
        // the activity is destroyed.
        if(detailDisposable != null && !detailDisposable.isDisposed()){
            detailDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Called once from onCreate after setContentView, so each findViewById resolves against
     * galnovex_wh_activity_yiku_approval.
     */
    private void initView(){
        tv_center_title = findViewById(R.id.bl_iha_center_title);
        left_back = findViewById(R.id.bl_iha_left_back_layout);

        no_show = findViewById(R.id.yy_bmp_wh_awykap_no);
        tune_out_code = findViewById(R.id.yy_bmp_wh_awykap_tune_out_code);
        tune_out = findViewById(R.id.yy_bmp_wh_awykap_tune_out);
        tune_in_code = findViewById(R.id.yy_bmp_wh_awykap_tune_in_code);
        tune_in = findViewById(R.id.yy_bmp_wh_awykap_tune_in);
        contact_person = findViewById(R.id.yy_bmp_wh_awykap_contact_person);
        contact_tel = findViewById(R.id.yy_bmp_wh_awykap_contact_tel);
        contact_landline = findViewById(R.id.yy_bmp_wh_awykap_contact_landline);
        vin = findViewById(R.id.yy_bmp_wh_awykap_vin);
        model = findViewById(R.id.yy_bmp_wh_awykap_model);
        outwarehouse = findViewById(R.id.yy_bmp_wh_awykap_outwarehouse);
        inwarehouse = findViewById(R.id.yy_bmp_wh_awykap_inwarehouse);
        transfer_time = findViewById(R.id.yy_bmp_wh_awykap_transfer_time);
        remark = findViewById(R.id.yy_bmp_wh_awykap_remark);
        submit_layout = findViewById(R.id.yy_bmp_wh_awykap_operate_layout);
        review_submit = findViewById(R.id.yy_bmp_wh_awykap_review);
        delete_submit = findViewById(R.id.yy_bmp_wh_awykap_delete);
    }

    /**
     * Dispatches by view id. Review and delete each branch again on dealer_type; for example,
     * wh_dealer_out plus a tap on delete calls doActionOutDelete, and an unmatched type does
     * nothing.
     */
    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.bl_iha_left_back_layout){
            finish();
        }else if(view.getId() == R.id.yy_bmp_wh_awykap_review){
            if(BL_StringUtil.toValidString(dealer_type).equals("wh_dealer_out")){
                doActionOutReview();
            }else if(BL_StringUtil.toValidString(dealer_type).equals("wh_dealer_in")){
                doActionInReview();
            }
        }else if(view.getId() == R.id.yy_bmp_wh_awykap_delete){
            if(BL_StringUtil.toValidString(dealer_type).equals("wh_dealer_out")){
                doActionOutDelete();
            }else if(BL_StringUtil.toValidString(dealer_type).equals("wh_dealer_in")){
                doActionInDelete();
            }
        }
    }

    /**
     * Fetches the details using the stored cookie, the record id and the stored approle. The call
     * runs on a new thread and delivers on the main thread, so the callbacks may set text
     * directly. The loading dialog shown first is closed in all three callbacks, so any terminal
     * event hides it.
     */
    private void doActionGetDetail(){
        showLoadingDialog();
        detailDisposable = NetRetrofit.getInstance(GalnoVexWhYiKuApprovalActivity.this).getRetrofit()
                .create(GalnoVexNetApi.class).getWhYikuDetails(BL_SpUtil.getString(GalnoVexWhYiKuApprovalActivity.this, "cookie"), BL_StringUtil.toValidString(wh_no_id),
                        BL_SpUtil.getString(GalnoVexWhYiKuApprovalActivity.this, "approle"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<YyWhYiKuDetailsPojo>() {
                    @Override
                    public void accept(YyWhYiKuDetailsPojo besPojo) throws Exception {
                        closeLoadingDialog();
                        // A null body leaves every field as the layout defined it. Each non-null
                        // value goes through toShowText before it is displayed.
                        if(besPojo != null){
                            no_show.setText(BL_StringUtil.toShowText(besPojo.getMoApplyNo()));
                            tune_out_code.setText(BL_StringUtil.toShowText(besPojo.getOutDealerCode()));
                            tune_out.setText(BL_StringUtil.toShowText(besPojo.getOutDealerName()));
                            tune_in_code.setText(BL_StringUtil.toShowText(besPojo.getInDealerCode()));
                            tune_in.setText(BL_StringUtil.toShowText(besPojo.getInDealerName()));
                            contact_person.setText(BL_StringUtil.toShowText(besPojo.getContactPersonName()));
                            contact_tel.setText(BL_StringUtil.toShowText(besPojo.getContactTel()));
                            contact_landline.setText(BL_StringUtil.toShowText(besPojo.getContactPhone()));
                            vin.setText(BL_StringUtil.toShowText(besPojo.getVin()));
                            model.setText(BL_StringUtil.toShowText(besPojo.getModel()));
                            outwarehouse.setText(BL_StringUtil.toShowText(besPojo.getOutWarehouseName()));
                            inwarehouse.setText(BL_StringUtil.toShowText(besPojo.getInWarehouseName()));
                            transfer_time.setText(BL_StringUtil.toShowText(besPojo.getApplyDate()));
                            remark.setText(BL_StringUtil.toShowText(besPojo.getRemark()));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Shows the throwable's own message when it has one, and falls back to
                        // bl_error_getdata otherwise.
                        closeLoadingDialog();
                        if(throwable != null && BL_StringUtil.isValidString(throwable.getMessage())){
                            showTipsDialog(BL_StringUtil.toValidString(throwable.getMessage()));
                        }else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Completion also closes the dialog, which covers a stream that ends
                        // without emitting a value.
                        closeLoadingDialog();
                    }
                });
    }

    /**
     * Sends the out-side review for wh_no_id. The loading dialog opens with
     * setCanAutoClose(false), and each callback switches auto-close back on before closing it. The
     * returned subscription is not kept.
     */
    private void doActionOutReview(){
        if(getLoadingDialog() != null){
            getLoadingDialog().setCanAutoClose(false).show();
        }

        // The body has a single key, moveApplyId, turned into JSON by NetUtil.mapToJsonBody. The
        // other three actions build the same shape.
        Map<String, String> params = new HashMap<>();
        params.put("moveApplyId", BL_StringUtil.toValidString(wh_no_id));

        NetRetrofit.getInstance(GalnoVexWhYiKuApprovalActivity.this).getRetrofit()
                .create(GalnoVexNetApi.class).whYiKuOutCheck(BL_SpUtil.getString(GalnoVexWhYiKuApprovalActivity.this, "cookie"), NetUtil.mapToJsonBody(params))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult>() {
                    @Override
                    public void accept(NormalPojoResult normalPojoResult) throws Exception {
                        if(getLoadingDialog() != null){
                            getLoadingDialog().setCanAutoClose(true).close();
                        }

                        // There are three outcomes. A true status shows a bottom toast, sets
                        // RESULT_OK and finishes. A false status with a message shows that
                        // message. Anything else, including a null result, shows
                        // bl_error_savedata.
                        if(normalPojoResult != null && normalPojoResult.isStatus()){
                            new BL_ToastBottomTips(GalnoVexWhYiKuApprovalActivity.this, R.string.bl_succ_savedata).show();
                            setResult(Activity.RESULT_OK);
                            finish();
                        }else if(normalPojoResult != null && !normalPojoResult.isStatus() && BL_StringUtil.isValidString(normalPojoResult.getMsg())){
                            showTipsDialog(normalPojoResult.getMsg());
                        }else{
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The dialog is closed first, so the tips dialog below is not stacked
                        // under a loading indicator that stays open.
                        if(getLoadingDialog() != null){
                            getLoadingDialog().setCanAutoClose(true).close();
                        }

                        // A failed request shows its own message when it has one, and the generic
                        // save error otherwise.
                        if(throwable != null && BL_StringUtil.isValidString(throwable.getMessage())){
                            showTipsDialog(BL_StringUtil.toValidString(throwable.getMessage()));
                        }else {
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Completion takes the same close path, resetting auto-close before
                        // closing.
                        if(getLoadingDialog() != null){
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                    }
                });
    }

    /**
     * Same flow as doActionOutReview but posts to whYiKuInCheck. onClick calls it when dealer_type
     * is wh_dealer_in.
     */
    private void doActionInReview(){
        if(getLoadingDialog() != null){
            getLoadingDialog().setCanAutoClose(false).show();
        }

        Map<String, String> params = new HashMap<>();
        params.put("moveApplyId", BL_StringUtil.toValidString(wh_no_id));

        NetRetrofit.getInstance(GalnoVexWhYiKuApprovalActivity.this).getRetrofit()
                .create(GalnoVexNetApi.class).whYiKuInCheck(BL_SpUtil.getString(GalnoVexWhYiKuApprovalActivity.this, "cookie"), NetUtil.mapToJsonBody(params))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult>() {
                    @Override
                    public void accept(NormalPojoResult normalPojoResult) throws Exception {
                        if(getLoadingDialog() != null){
                            getLoadingDialog().setCanAutoClose(true).close();
                        }

                        // Success finishes with RESULT_OK, so an activity that started this screen
                        // for a result can tell that the record changed.
                        if(normalPojoResult != null && normalPojoResult.isStatus()){
                            new BL_ToastBottomTips(GalnoVexWhYiKuApprovalActivity.this, R.string.bl_succ_savedata).show();
                            setResult(Activity.RESULT_OK);
                            finish();
                        }else if(normalPojoResult != null && !normalPojoResult.isStatus() && BL_StringUtil.isValidString(normalPojoResult.getMsg())){
                            // Shows the server's reason only when the status is false and the
                            // message is valid; otherwise the fallback below applies.
                            showTipsDialog(normalPojoResult.getMsg());
                        }else{
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(getLoadingDialog() != null){
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        if(throwable != null && BL_StringUtil.isValidString(throwable.getMessage())){
                            showTipsDialog(BL_StringUtil.toValidString(throwable.getMessage()));
                        }else {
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
     * Deletes through whYiKuOutDelete, using the same body, dialog handling and three-way result
     * as the review calls.
     */
    private void doActionOutDelete(){
        if(getLoadingDialog() != null){
            getLoadingDialog().setCanAutoClose(false).show();
        }

        Map<String, String> params = new HashMap<>();
        params.put("moveApplyId", BL_StringUtil.toValidString(wh_no_id));

        NetRetrofit.getInstance(GalnoVexWhYiKuApprovalActivity.this).getRetrofit()
                .create(GalnoVexNetApi.class).whYiKuOutDelete(BL_SpUtil.getString(GalnoVexWhYiKuApprovalActivity.this, "cookie"), NetUtil.mapToJsonBody(params))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult>() {
                    @Override
                    public void accept(NormalPojoResult normalPojoResult) throws Exception {
                        if(getLoadingDialog() != null){
                            getLoadingDialog().setCanAutoClose(true).close();
                        }

                        // Success uses the same bl_succ_savedata toast as the reviews and then
                        // finishes with RESULT_OK.
                        if(normalPojoResult != null && normalPojoResult.isStatus()){
                            new BL_ToastBottomTips(GalnoVexWhYiKuApprovalActivity.this, R.string.bl_succ_savedata).show();
                            setResult(Activity.RESULT_OK);
                            finish();
                        }else if(normalPojoResult != null && !normalPojoResult.isStatus() && BL_StringUtil.isValidString(normalPojoResult.getMsg())){
                            showTipsDialog(normalPojoResult.getMsg());
                        }else{
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(getLoadingDialog() != null){
                            getLoadingDialog().setCanAutoClose(true).close();
                        }

                        if(throwable != null && BL_StringUtil.isValidString(throwable.getMessage())){
                            showTipsDialog(BL_StringUtil.toValidString(throwable.getMessage()));
                        }else {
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
     * In-side counterpart of doActionOutDelete, posting to whYiKuInDelete. onClick calls it when
     * dealer_type is wh_dealer_in.
     */
    private void doActionInDelete(){
        if(getLoadingDialog() != null){
            getLoadingDialog().setCanAutoClose(false).show();
        }

        Map<String, String> params = new HashMap<>();
        params.put("moveApplyId", BL_StringUtil.toValidString(wh_no_id));

        NetRetrofit.getInstance(GalnoVexWhYiKuApprovalActivity.this).getRetrofit()
                .create(GalnoVexNetApi.class).whYiKuInDelete(BL_SpUtil.getString(GalnoVexWhYiKuApprovalActivity.this, "cookie"), NetUtil.mapToJsonBody(params))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult>() {
                    @Override
                    public void accept(NormalPojoResult normalPojoResult) throws Exception {
                        if(getLoadingDialog() != null){
                            getLoadingDialog().setCanAutoClose(true).close();
                        }

                        // As in the other actions, a null result falls through to the
                        // bl_error_savedata dialog instead of finishing.
                        if(normalPojoResult != null && normalPojoResult.isStatus()){
                            new BL_ToastBottomTips(GalnoVexWhYiKuApprovalActivity.this, R.string.bl_succ_savedata).show();
                            setResult(Activity.RESULT_OK);
                            finish();
                        }else if(normalPojoResult != null && !normalPojoResult.isStatus() && BL_StringUtil.isValidString(normalPojoResult.getMsg())){
                            showTipsDialog(normalPojoResult.getMsg());
                        }else{
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(getLoadingDialog() != null){
                            getLoadingDialog().setCanAutoClose(true).close();
                        }

                        if(throwable != null && BL_StringUtil.isValidString(throwable.getMessage())){
                            showTipsDialog(BL_StringUtil.toValidString(throwable.getMessage()));
                        }else {
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Completion closes the dialog once more, keeping all three terminal paths
                        // consistent.
                        if(getLoadingDialog() != null){
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                    }
                });
    }
}
