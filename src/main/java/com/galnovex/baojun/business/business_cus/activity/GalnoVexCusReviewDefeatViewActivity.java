/*
 * Shows one defeated-customer review as read-only text, loaded by the action_id passed in the
 * intent. onCreate sets up the title bar, then doActionGetDetails fills the text views from the
 * server response. The same response supplies potential_customers_id, which the right-title tap
 * passes to GalnoVexCusDetailActivity to open that customer's full detail page.
 */
package com.galnovex.baojun.business.business_cus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyCusReviewDefeatDetailsPojo;
import com.galnovex.baojun.appbasis.util.JudgeUtil;
import com.galnovex.baojun.business.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 潜客管理/战败审核/战败查看
 */

public class GalnoVexCusReviewDefeatViewActivity extends BL_BaseActivity implements View.OnClickListener {

    private TextView cusname,custel,cuslevel,owner,defeat_model,failreason,failreason_description,reviewopinion,tv_center_title,right_title;
    private RelativeLayout left_back;

    private String action_id = "";
    /**
     * Stays empty until a successful load sets it, so a detail tap before then passes an empty
     * string.
     */
    private String potential_customers_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_cus_review_defeat_view);
        // Without this extra the request is sent with an empty action_id.
        if(getIntent() != null && getIntent().hasExtra("action_id")){
            action_id = getIntent().getStringExtra("action_id");
        }
        initView();

        tv_center_title.setText(R.string.yy_bmp_cus_review_defeat_view);

        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);

        right_title.setVisibility(View.VISIBLE);
        right_title.setText(R.string.yy_basis_detail);
        right_title.setOnClickListener(this);

        // Runs after initView, because the success callback writes into the text views found
        // there.
        doActionGetDetails();
    }

    private void initView(){
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
        right_title = (TextView) findViewById(R.id.bl_iha_right_title);
        cusname = (TextView) findViewById(R.id.yy_bmp_cus_acrdv_cusname);
        custel = (TextView) findViewById(R.id.yy_bmp_cus_acrdv_contactphone);
        cuslevel = (TextView) findViewById(R.id.yy_bmp_cus_acrdv_cuslevel);
        owner = (TextView) findViewById(R.id.yy_bmp_cus_acrdv_consultant);
        defeat_model = (TextView) findViewById(R.id.yy_bmp_cus_acrdv_defeatmodel);
        failreason = (TextView) findViewById(R.id.yy_bmp_cus_acrdv_failreason);
        failreason_description = (TextView) findViewById(R.id.yy_bmp_cus_acrdv_faildescription);
        reviewopinion = (TextView) findViewById(R.id.yy_bmp_cus_acrdv_reviewopinion);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are ignored, so one tap cannot open the detail page twice.
        if(ButtonUtils.isFastDoubleClick()){
            return;
        }
        if(v.getId() == R.id.bl_iha_left_back_layout){
            finish();
        }else if(v.getId() == R.id.bl_iha_right_title){
            Intent intent = new Intent(GalnoVexCusReviewDefeatViewActivity.this,GalnoVexCusDetailActivity.class);
            intent.putExtra("potential_customers_id", BL_StringUtil.toValidString(potential_customers_id));
            // This page_from value tells the detail activity which screen opened it.
            intent.putExtra("page_from", "review_cusdefeat_details");
            startActivity(intent);
        }
    }

    /**
     * 获取详情数据
     */
    private void doActionGetDetails(){
        // The loading dialog opened here is closed in all three subscriber callbacks, whichever
        // way the request ends.
        showLoadingDialog();
        NetRetrofit.getInstance(this).getRetrofit()
                .create(GalnoVexNetApi.class)
                .getCusDefeatDetails(BL_SpUtil.getString(this, "cookie"), BL_StringUtil.toValidString(action_id),BL_SpUtil.getString(GalnoVexCusReviewDefeatViewActivity.this, "approle"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyCusReviewDefeatDetailsPojo>>() {
                               @Override
                               public void accept(NormalPojoResult<YyCusReviewDefeatDetailsPojo> normalPojoResult) throws Exception {
                                   closeLoadingDialog();
                                   // The views are filled only when status is true and data is
                                   // non-null. Otherwise the server message is shown if it is
                                   // non-empty, or else the generic load-error string.
                                   if(normalPojoResult != null && normalPojoResult.isStatus() && normalPojoResult.getData() != null){
                                       // The id is stored with toValidString for the later intent,
                                       // while each displayed field goes through toShowText.
                                       potential_customers_id = BL_StringUtil.toValidString(normalPojoResult.getData().getPOTENTIAL_CUSTOMERS_ID());
                                       cusname.setText(BL_StringUtil.toShowText(normalPojoResult.getData().getCUSTOMER_NAME()));
                                       custel.setText(BL_StringUtil.toShowText(normalPojoResult.getData().getMOBILE_PHONE()));
                                       // The response holds a level code, which JudgeUtil converts
                                       // to a display name before it is shown.
                                       cuslevel.setText(BL_StringUtil.toShowText(JudgeUtil.getCusLevelNameByCode(
                                               GalnoVexCusReviewDefeatViewActivity.this, BL_StringUtil.toValidString(normalPojoResult.getData().getORIGINAL_LEVEL()))));
                                       owner.setText(BL_StringUtil.toShowText(normalPojoResult.getData().getEMPLOYEE_NAME()));
                                       defeat_model.setText(BL_StringUtil.toShowText(normalPojoResult.getData().getFAIL_MODEL_DESC()));
                                       failreason.setText(BL_StringUtil.toShowText(normalPojoResult.getData().getDR_DESC()));
                                       failreason_description.setText(BL_StringUtil.toShowText(normalPojoResult.getData().getSCENE()));
                                       reviewopinion.setText(BL_StringUtil.toShowText(normalPojoResult.getData().getReview_result()));
                                   }else if(normalPojoResult != null && BL_StringUtil.isValidString(normalPojoResult.getMsg())){
                                       showTipsDialog(normalPojoResult.getMsg());
                                   }else{
                                       showTipsDialog(R.string.bl_error_getdata);
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                closeLoadingDialog();
                                // A non-empty exception message is preferred over the generic
                                // load-error string.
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
                            }
                        });
    }
}
