/*
 * Lets a reviewer inspect a customer marked as lost and reject, approve or reassign that loss.
 * onCreate reads action_id from the launching Intent, binds the views and listeners, then calls
 * doActionGetDetails, which fills the text views and keeps potential_customers_id and consultant
 * for later clicks. Reject and agree call doActionCommit with review type "0" or "2" plus the
 * typed opinion, while reassign opens another screen for a result. A successful commit or a
 * RESULT_OK from reassign sets RESULT_OK here and closes the screen. Every request subscription
 * goes into one CompositeDisposable that onDestroy clears.
 */
package com.galnovex.baojun.business.business_cus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.galnovex.baojun.appbasis.network.bean.YyCusReviewDefeatDetailsPojo;
import com.galnovex.baojun.appbasis.util.JudgeUtil;
import com.galnovex.baojun.business.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

//流失客户信息详情-客户流失审核
public class GalnoVexCusReviewDefeatDetailsActivity extends BL_BaseActivity implements View.OnClickListener {
    private TextView tv_center_title, right_title;
    private RelativeLayout left_back;

    /**
     * action_id keeps this empty default when the extra is absent; potential_customers_id and
     * consultant stay empty until the details request succeeds, so a click on detail or reassign
     * before then passes the empty values on.
     */
    private String action_id="",potential_customers_id="",consultant="";
    private TextView cusname,custel,cuslevel,owner,defeat_model,failreason,failreason_description;
    private EditText reviewopinion_input;
    private TextView remark_tips;
    private Button reject_click, assgin_click, agree_click;
    /**
     * Holds the subscriptions of both requests so onDestroy can dispose them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_cus_review_defeat_details);

        // The guard keeps the empty default when the screen is started without the extra, instead
        // of overwriting it with whatever getStringExtra returns for a missing key.
        if (getIntent() != null && getIntent().hasExtra("action_id")) {
            action_id = getIntent().getStringExtra("action_id");
        }

        // initView must run before initListener and the title setup below, since both use the
        // fields it assigns; in the other order they would throw NullPointerException.
        initView();
        initListener();

        tv_center_title.setText(R.string.yy_bmp_cus_review_defeat_details);
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);
        right_title.setVisibility(View.VISIBLE);
        right_title.setText(R.string.yy_basis_detail);
        right_title.setOnClickListener(this);

        // The request is started last because its callback writes into the views bound above.
        doActionGetDetails();
    }

    private void initView(){
        tv_center_title=findViewById(R.id.bl_iha_center_title);
        left_back=findViewById(R.id.bl_iha_left_back_layout);
        right_title=findViewById(R.id.bl_iha_right_title);
        cusname=findViewById(R.id.yy_bmp_cus_acrdd_cusname);
        custel=findViewById(R.id.yy_bmp_cus_acrdd_contactphone);
        cuslevel=findViewById(R.id.yy_bmp_cus_acrdd_cuslevel);
        owner=findViewById(R.id.yy_bmp_cus_acrdd_consultant);
        defeat_model=findViewById(R.id.yy_bmp_cus_acrdd_defeatmodel);
        failreason=findViewById(R.id.yy_bmp_cus_acrdd_failreason);
        failreason_description=findViewById(R.id.yy_bmp_cus_acrdd_faildescription);
        reviewopinion_input=findViewById(R.id.yy_bmp_cus_acrdd_reviewopinion_input);
        remark_tips = findViewById(R.id.yy_bmp_cus_acrdd_reviewopinion_tips);
        reject_click = findViewById(R.id.yy_bmp_cus_acrdd_reject);
        assgin_click = findViewById(R.id.yy_bmp_cus_acrdd_assgin);
        agree_click = findViewById(R.id.yy_bmp_cus_acrdd_agree);
    }
    private void initListener(){
        reject_click.setOnClickListener(this);
        assgin_click.setOnClickListener(this);
        agree_click.setOnClickListener(this);
        // 显示审核意见字数
        reviewopinion_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The count is the length of the whole untrimmed text, recomputed on every edit:
                // typing "ok " shows 3, though doActionCommit later sends the trimmed "ok".
                remark_tips.setText(editable.toString().length()+ "");
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat clicks are dropped for every button here, back included, which keeps a
        // double tap from sending the same review twice.
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        if (view.getId() == R.id.bl_iha_left_back_layout) {// 返回
            finish();
        }else if (view.getId() == R.id.bl_iha_right_title) {// 详情
            Intent intent = new Intent(GalnoVexCusReviewDefeatDetailsActivity.this, GalnoVexCusDetailActivity.class);
            // This id is only filled by a successful details response; before that the detail
            // screen gets the initial empty string.
            intent.putExtra("potential_customers_id", BL_StringUtil.toValidString(potential_customers_id));
            intent.putExtra("page_from", "review_cusdefeat_details");
            startActivity(intent);
        }else if (view.getId() == R.id.yy_bmp_cus_acrdd_reject) {//驳回
            doActionCommit("0");
        }else if (view.getId() == R.id.yy_bmp_cus_acrdd_assgin) {//重新分配
            Intent intent = new Intent(GalnoVexCusReviewDefeatDetailsActivity.this, GalnoVexCusReviewDefeatReAssignActivity.class);
            intent.putExtra("page_from", "review_cusdefeat_details");
            intent.putExtra("action_id",  BL_StringUtil.toValidString(action_id));
            intent.putExtra("consultant_id",  BL_StringUtil.toValidString(consultant));
            // The outcome comes back through onActivityResult under the same request code.
            startActivityForResult(intent, AppConstant.GOTO_CUS_REASSIGN);
        }else if (view.getId() == R.id.yy_bmp_cus_acrdd_agree) {//同意
            doActionCommit("2");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK from the reassign screen closes this one, and it passes RESULT_OK on so
        // the caller sees the review as handled; any other result leaves this screen open.
        if (resultCode == RESULT_OK && requestCode == AppConstant.GOTO_CUS_REASSIGN) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // clear disposes pending requests so their callbacks no longer touch the views or dialogs
        // of a destroyed activity.
        disposables.clear();
        super.onDestroy();
    }

    // 获取页面详情
    private void doActionGetDetails() {
        // Each of the three callbacks below closes this dialog, so it is dismissed whether the
        // request succeeds, fails or completes.
        showLoadingDialog();
        disposables.add(NetRetrofit.getInstance(GalnoVexCusReviewDefeatDetailsActivity.this).getRetrofit()
                .create(GalnoVexNetApi.class)
                .getCusDefeatDetails(
                        BL_SpUtil.getString(GalnoVexCusReviewDefeatDetailsActivity.this,"cookie"),
                        BL_StringUtil.toValidString(action_id),
                        BL_SpUtil.getString(GalnoVexCusReviewDefeatDetailsActivity.this,"approle"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyCusReviewDefeatDetailsPojo>>() {
                    @Override
                    public void accept(NormalPojoResult<YyCusReviewDefeatDetailsPojo> bodyResult) throws Exception {
                        closeLoadingDialog();
                        // Success needs a non-null body, a true status and non-null data;
                        // otherwise the server message is shown when present, else a generic load
                        // error, and the stored ids keep their earlier values.
                        if (bodyResult != null && bodyResult.isStatus() && bodyResult.getData() != null) {
                            potential_customers_id=BL_StringUtil.toValidString(bodyResult.getData().getPOTENTIAL_CUSTOMERS_ID());
                            consultant=BL_StringUtil.toValidString(bodyResult.getData().getCONSULTANT());
                            cusname.setText(BL_StringUtil.toShowText(bodyResult.getData().getCUSTOMER_NAME()));
                            custel.setText(BL_StringUtil.toShowText(bodyResult.getData().getMOBILE_PHONE()));
                            // The stored level code is turned into a display name by JudgeUtil
                            // before being shown.
                            cuslevel.setText(BL_StringUtil.toShowText(JudgeUtil.getCusLevelNameByCode(GalnoVexCusReviewDefeatDetailsActivity.this,BL_StringUtil.toValidString(bodyResult.getData().getORIGINAL_LEVEL()))));
                            owner.setText(BL_StringUtil.toShowText(bodyResult.getData().getEMPLOYEE_NAME()));
                            defeat_model.setText(BL_StringUtil.toShowText(bodyResult.getData().getFAIL_MODEL_DESC()));
                            failreason.setText(BL_StringUtil.toShowText(bodyResult.getData().getDR_DESC()));
                            failreason_description.setText(BL_StringUtil.toShowText(bodyResult.getData().getSCENE()));
                        } else {
                            if (bodyResult != null && BL_StringUtil.isValidString(bodyResult.getMsg())) {
                                showTipsDialog(bodyResult.getMsg());
                            } else {
                                showTipsDialog(R.string.bl_error_getdata);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        closeLoadingDialog();
                        if (e != null && BL_StringUtil.isValidString(e.getMessage())) {
                            showTipsDialog(e.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        closeLoadingDialog();
                    }
                }));
    }

    // 审核意见提交    0 驳回  2 同意
    private void doActionCommit(String reviewType) {
        // The dialog is marked not to close by itself for the whole request; each callback below
        // sets the flag back to true before closing it, undoing this setting.
        if (getLoadingDialog() != null) {
            getLoadingDialog().setCanAutoClose(false).show();
        }
        Map<String, Object> params = new HashMap<>();
        // The opinion is trimmed before sending, so "  ok " goes out as "ok"; an empty opinion is
        // not rejected and is sent as it stands.
        params.put("reviewResult", BL_StringUtil.toValidString(reviewopinion_input.getText().toString().trim()));

        disposables.add(NetRetrofit.getInstance(GalnoVexCusReviewDefeatDetailsActivity.this).getRetrofit()
                .create(GalnoVexNetApi.class)
                .reviewDefeatCusOperate(
                        BL_SpUtil.getString(GalnoVexCusReviewDefeatDetailsActivity.this,"cookie"),
                        BL_StringUtil.toValidString(action_id),
                        BL_StringUtil.toValidString(reviewType),
                        BL_SpUtil.getString(GalnoVexCusReviewDefeatDetailsActivity.this,"approle"),
                        NetUtil.mapToJsonBody(params)
                )
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult>() {
                    @Override
                    public void accept(NormalPojoResult bodyResult) throws Exception {
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        // On success the server message, or a default saved notice, is shown as a
                        // bottom toast, then RESULT_OK is set and the screen closes; on failure it
                        // stays open so the reviewer can try again.
                        if (bodyResult != null && bodyResult.isStatus()) {
                            if (BL_StringUtil.isValidString(bodyResult.getMsg())) {
                                new BL_ToastBottomTips(GalnoVexCusReviewDefeatDetailsActivity.this, bodyResult.getMsg()).show();
                            } else {
                                new BL_ToastBottomTips(GalnoVexCusReviewDefeatDetailsActivity.this, R.string.bl_succ_savedata).show();
                            }
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            if (bodyResult != null && BL_StringUtil.isValidString(bodyResult.getMsg())) {
                                showTipsDialog(bodyResult.getMsg());
                            } else {
                                showTipsDialog(R.string.bl_error_savedata);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        // Network or parse errors show the exception message when there is one,
                        // else the generic save error, and the screen stays open.
                        if (e != null && BL_StringUtil.isValidString(e.getMessage())) {
                            showTipsDialog(e.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Completion closes the dialog again in the same way, so it does not stay
                        // up if the stream ends without the success callback having closed it.
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                    }
                }));
    }
}
